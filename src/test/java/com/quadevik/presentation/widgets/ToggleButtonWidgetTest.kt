/*
 * Builds ToggleButtonWidget under AppTheme, both from a Robolectric attribute set and without one.
 * The first test reads the checked state set by tbw_checked, then toggles once and expects the
 * listener to report exactly the new value, false. The second measures the widget at a fixed width
 * of 360 with at most 640 of height, and expects a positive height no greater than a quarter of
 * that.
 */
package com.quadevik.presentation.widgets

import android.view.ContextThemeWrapper
import android.view.View
import com.quadevik.presentation.R
import com.quadevik.presentation.widgets.toggle.ToggleButtonWidget
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The two-state switch of the match screens: its XML state holds, and a toggle reports the new state. */
@RunWith(RobolectricTestRunner::class)
class ToggleButtonWidgetTest {

    @Test
    fun checkedFromXmlThenToggledReportsUnchecked() {
        // The theme wrapper lets theme attributes the widget reads resolve outside an activity.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.tbw_checked, "true").build()
        val toggle = ToggleButtonWidget(context, attrs)
        assertTrue(toggle.isChecked)

        val reported = mutableListOf<Boolean>()
        // The listener is set after construction, so the checked state from XML is not reported;
        // only later changes reach the list.
        toggle.setOnCheckChanged { reported += it }
        toggle.toggle()
        // listOf(false) fails on zero calls, on repeated calls and on a report of the old state.
        assertEquals(listOf(false), reported)
    }

    @Test
    fun theSwitchIsOneRowHighSoTheControlsBelowItKeepTheirPlace() {
        val toggle = ToggleButtonWidget(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
        toggle.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.AT_MOST))
        // Division binds tighter than the range operator, so the range is 1..160.
        assertTrue(toggle.measuredHeight in 1..640 / 4)
    }
}
