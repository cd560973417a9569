/*
 * Builds a horizontal settings row from a view binding with an icon, a label and a data text. The
 * constructor first inflates the binding and styles the row, then fills the three views from XML
 * attributes. Afterwards the setters replace the icon or the data, or all three at once. Every
 * access goes through the nullable binding with safe calls.
 */
package com.quadevik.presentation.widgets

import android.content.Context
import android.content.res.TypedArray
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.binding.WidgetUserSettingBinding
import app.ui.helpers.dpToPx
import app.ui.support.DisplayUtils
import com.quadevik.presentation.R

class UserSettingWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet?
= null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Set in initView; the other methods reach it only through safe calls.
     */
    private var usetSettingBinding: WidgetUserSettingBinding? = null

    init {
        // initView must run first, because initAttributes writes into the binding and, while it is
        // still null, its safe calls would skip every attribute without error.
        initView()
        initAttributes(attrs)
    }

    private fun initAttributes(attrs: AttributeSet?) {

        if (attrs != null) {

            val arr: TypedArray = context.obtainStyledAttributes(attrs,
                R.styleable.UserSettingWidget, 0, 0)

            try {

                if (arr.hasValue(R.styleable.UserSettingWidget_usw_icon)) {

                    usetSettingBinding?.icon
                        ?.setImageDrawable(arr.getDrawable(R.styleable.UserSettingWidget_usw_icon))

                }

                // A missing label or data attribute sets the text to an empty string instead of
                // keeping the layout's text.
                val label =
                    if (arr.hasValue(R.styleable.UserSettingWidget_usw_label))
                        arr.getString(R.styleable.UserSettingWidget_usw_label)
                    else
                        ""

                usetSettingBinding?.labelText?.text = label

                val data =
                    if (arr.hasValue(R.styleable.UserSettingWidget_usw_data))
                        arr.getString(R.styleable.UserSettingWidget_usw_data)
                    else
                        ""

                usetSettingBinding?.dataText?.text = data

            } finally {
                arr.recycle()
            }

        }

    }

    private fun initView() {

        // Passing this as the parent attaches the inflated views to this row.
        usetSettingBinding = WidgetUserSettingBinding.inflate(LayoutInflater.from(context), this)

        // Adds 4 dp of padding at top and bottom and none at the sides, with a minimum height of
        // 56 dp set below.
        context.dpToPx(4).let {verticalPadding ->

            setPadding(0, verticalPadding, 0, verticalPadding)

        }

        orientation = HORIZONTAL
        minimumHeight = DisplayUtils.dpToPx(context, 56f).toInt()
        setBackgroundResource(R.drawable.btn_white_solid)

        //assigning unique Ids
        usetSettingBinding?.icon?.id = View.generateViewId()
        // Generated ids are unique, so several rows in one hierarchy do not share the same child
        // ids.
        usetSettingBinding?.labelText?.id = View.generateViewId()
        usetSettingBinding?.dataText?.id = View.generateViewId()

    }

    fun setIcon(iconResId: Int) {

        usetSettingBinding?.icon?.setImageResource(iconResId)

    }

    fun setData(data: String?) {

        usetSettingBinding?.dataText?.text = data

    }

    fun setViewContent(iconResId: Int, label: String?, data: String?) {

        usetSettingBinding?.icon?.setImageResource(iconResId)
        usetSettingBinding?.labelText?.text = label
        usetSettingBinding?.dataText?.text = data

    }
    /**
     * Limits the data to one line that ends in an ellipsis. These settings stay in place for later
     * setData and setViewContent calls.
     */
    fun setClubData(data: String?) {
        usetSettingBinding?.dataText?.maxLines = 1
        usetSettingBinding?.dataText?.ellipsize = TextUtils.TruncateAt.END
        usetSettingBinding?.dataText?.text = data

    }
}
