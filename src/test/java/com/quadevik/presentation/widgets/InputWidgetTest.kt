/*
 * Builds InputWidget from a Robolectric attribute set inside a resumed AppCompatActivity, and
 * builds LocationView the same way. The first test counts clicks on the action icon through
 * onActionClick and checks that setText keeps only iw_max_length characters. The second checks
 * that the city field of LocationView shows its action icon and no error icon while empty,
 * forwards icon clicks to the view's callback, and places the icon at the field's right edge. Both
 * tests advance the main looper clock after clicking, so a callback posted with a delay is still
 * counted.
 */
package com.quadevik.presentation.widgets

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.quadevik.presentation.R
import com.quadevik.presentation.feature.account.steps.LocationView
import com.quadevik.presentation.widgets.input.InputWidget
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The text field of the sign-in and account screens: a read-only field's action icon, the length cap, the location step's pickers with their action at the end. */
@RunWith(RobolectricTestRunner::class)
class InputWidgetTest {

    @Test
    fun theActionIconReachesTheCallerAndTextIsCappedAtTheMaxLength() {
        // setup() resumes the activity, so the widget inflates with the activity's theme and can
        // be attached to a window.
        val context = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.iw_mode, "1").addAttribute(R.attr.iw_max_length, "5").build()
        val input = InputWidget(context, attrs)
        // Attached as the content view so the icon is laid out and clickable.
        context.setContentView(input)
        var clicks = 0
        input.onActionClick = { clicks++ }

        input.findViewById<View>(R.id.actionIv).performClick()
        // Moves the main looper clock forward one second, running anything the click posted within
        // that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(1, clicks)

        input.setText("abcdefg")
        // "abcdefg" has seven characters; a cap of 5 keeps the first five, "abcde".
        assertEquals("abcde", input.getText())
    }

    @Test
    fun theLocationStepOpensTheCityPickerFromItsInputWhichShowsNoErrorWhileEmpty() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val step = LocationView(host).also { host.setContentView(it) }
        var asked = 0
        // The club callback does nothing; only city icon clicks are counted.
        step.callback = object : LocationView.Callback { override fun onCityActionClick() { asked++ }; override fun onClubActionClick() {} }
        val city = step.findViewById<View>(R.id.cityIw)
        // isShown is true only when the icon and all its ancestors are visible and attached to a
        // window.
        assertTrue(city.findViewById<View>(R.id.actionIv).isShown)
        assertFalse(city.findViewById<View>(R.id.errorIconTv).isShown)
        city.findViewById<View>(R.id.actionIv).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(1, asked)
        // right is measured in the field's own coordinates, so it equals the field's width only
        // when the icon ends flush with the field's right edge.
        assertEquals(city.width, city.findViewById<View>(R.id.actionIv).right) // at the field's end
    }
}
