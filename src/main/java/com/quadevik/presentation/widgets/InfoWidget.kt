/*
 * Shows an icon, a label, data text, level-range text and an optional "more" image in a rounded
 * gray row, filled either from XML attributes or from setters. Construction runs initView before
 * initAttributes, because the attribute values are written into the views the binding has just
 * inflated. Any orientation attribute then overrides the horizontal default set in initView. The
 * public setters later change single views, or a view's line and gravity settings.
 */
package com.quadevik.presentation.widgets

import android.content.Context
import android.content.res.TypedArray
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.binding.WidgetInfoBinding
import app.ui.helpers.hideView
import app.ui.helpers.showView
import app.ui.support.DisplayUtils
import com.quadevik.presentation.R

class InfoWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    private var widgetInfoBinding: WidgetInfoBinding? = null

    init {
        initView()
        initAttributes(attrs)
    }

    private fun initAttributes(attrs: AttributeSet?){
        var typedArray: TypedArray? = null
        if (attrs != null) {
            typedArray = context.obtainStyledAttributes(attrs, R.styleable.InfoWidget, 0, 0)
            // Recycling in finally releases the typed array even if reading a value throws.
            try {
                typedArray?.run{
                    // A given icon is tinted with the secondary icon color. Without the attribute,
                    // the layout's own image is kept.
                    if(hasValue(R.styleable.InfoWidget_info_icon)) {
                                widgetInfoBinding?.iconImage?.setImageDrawable(
                                    getDrawable(R.styleable.InfoWidget_info_icon))
                                widgetInfoBinding?.iconImage?.setColorFilter(
                                    ContextCompat.getColor(context,R.color.colorIconSecondaryColor),
                                    PorterDuff.Mode.SRC_IN)
                    }
                    // A missing text attribute sets an empty string, replacing any text from the
                    // layout.
                    widgetInfoBinding?.labelText?.text = if (hasValue(R.styleable.InfoWidget_info_label))
                        getString(R.styleable.InfoWidget_info_label) else ""
                    widgetInfoBinding?.dataText?.text = if (hasValue(R.styleable.InfoWidget_info_data))
                        getString(R.styleable.InfoWidget_info_data) else ""
                    widgetInfoBinding?.levelRangeText?.text = if (hasValue(R.styleable.InfoWidget_info_level_range))
                        getString(R.styleable.InfoWidget_info_level_range) else ""
                    // Orientation changes only when the attribute is present, and HORIZONTAL is
                    // just getInt's fallback.
                    if (hasValue(R.styleable.InfoWidget_info_orientation)){
                        orientation = getInt(R.styleable.InfoWidget_info_orientation, HORIZONTAL)
                    }
                }
            } finally {
                typedArray!!.recycle()
            }
        }
    }

    private fun initView(){
        widgetInfoBinding = WidgetInfoBinding.inflate(LayoutInflater.from(context), this)
        orientation                 = HORIZONTAL
        // Converts 4dp of horizontal padding to pixels for the current density.
        val padding = DisplayUtils.dpToPx(context, 4f).toInt()
        setPadding(padding, 0, padding, 0)
        // Each child gets a runtime-generated id, so children of different InfoWidget instances do
        // not share the layout's ids.
        widgetInfoBinding?.iconImage?.id = View.generateViewId()
        widgetInfoBinding?.labelText?.id = View.generateViewId()
        widgetInfoBinding?.dataText?.id = View.generateViewId()
        widgetInfoBinding?.levelRangeText?.id = View.generateViewId()
        widgetInfoBinding?.moreImage?.id = View.generateViewId()
        setBackgroundResource(R.drawable.bg_gray_rounded)
    }

    fun setData(data: String?){
        widgetInfoBinding?.dataText?.text = data
        // Setting data hides the label, so the row shows the value without it.
        widgetInfoBinding?.labelText?.let { it.hideView() }
    }

    fun setIcon(iconResId: Int){
        widgetInfoBinding?.iconImage?.setImageResource(iconResId)
    }

    fun setLevelRange(levelRange: String){
        // Allows the range text two centered lines.
        widgetInfoBinding?.levelRangeText?.maxLines = 2
        widgetInfoBinding?.levelRangeText?.gravity = Gravity.CENTER
        widgetInfoBinding?.levelRangeText?.text = levelRange
    }

    fun setMaxLines(){
        widgetInfoBinding?.dataText?.maxLines = 2
        widgetInfoBinding?.dataText?.gravity = Gravity.CENTER
    }

    fun setMoreButton(){
        widgetInfoBinding?.moreImage?.let { it.showView() }
    }

    override fun setOrientation(orientation: Int) {
        super.setOrientation(orientation)
    }

    /**
     * Unlike setData, this writes the label and leaves its visibility as it is.
     */
    fun setViewContent(iconResId: Int, label: String?, data: String?){
        widgetInfoBinding?.iconImage?.setImageResource(iconResId)
        widgetInfoBinding?.labelText?.text = label
        widgetInfoBinding?.dataText?.text = data
    }
}
