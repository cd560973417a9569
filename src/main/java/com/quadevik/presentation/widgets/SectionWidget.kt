/*
 * A vertical LinearLayout that inflates a section header into itself and fills its title and
 * description from XML attributes.
 */
package com.quadevik.presentation.widgets

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import app.binding.SectionHeaderBinding2

import com.quadevik.presentation.R

class SectionWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    private var sectionBinding: SectionHeaderBinding2? = null

    init {
        sectionBinding = SectionHeaderBinding2.inflate(LayoutInflater.from(context), this)
        orientation = VERTICAL

        // Title comes from android:text and description from android:hint; a missing attribute
        // gives null, leaving that text empty.
        val array: TypedArray =
            getContext().obtainStyledAttributes(attrs, R.styleable.SectionWidget)
        try {
            sectionBinding?.widgetSectionTitle?.text =
                array.getString(R.styleable.SectionWidget_android_text)
            sectionBinding?.sectionDescription?.text =
                array.getString(R.styleable.SectionWidget_android_hint)
        } finally {
            // Recycling in finally returns the TypedArray even if setting either text throws.
            array.recycle()
        }
    }
}
