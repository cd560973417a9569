package com.quadevik.presentation.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.quadevik.presentation.R

/**
 * A row of dots, one per page, with the current page's dot highlighted (the intro's indicator).
 * Setting itemsCount starts again at the first dot; the switches stop at either end.
 */
class PageIndicatorWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    var itemsCount: Int = 0
        set(value) {
            field = value
            currentItem = 0
            render()
        }

    var currentItem: Int = 0
        private set

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    fun switchToNextItem() {
        if (currentItem < itemsCount - 1) {
            currentItem++
            render()
        }
    }

    fun switchToPreviousItem() {
        if (currentItem > 0) {
            currentItem--
            render()
        }
    }

    private fun render() {
        removeAllViews()
        val size = (8 * resources.displayMetrics.density).toInt()
        repeat(itemsCount) { index ->
            addView(View(context).apply {
                setBackgroundResource(R.drawable.bg_primary_circle)
                alpha = if (index == currentItem) 1f else 0.3f
                layoutParams = LayoutParams(size, size).apply { setMargins(size / 2, size, size / 2, size) }
            })
        }
    }
}
