/*
 * Builds a custom toolbar row. The constructor inflates the binding into this layout and applies
 * XML attributes for the title, back icon, back-icon hiding and action icon. It then sends
 * back-arrow clicks to the optional callback. Action clicks are wired only when an action icon
 * attribute is given, and that icon is shown only outside production. The title and back icon can
 * be changed later through the setters or updateUi.
 */
package com.quadevik.presentation.widgets.toolbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ToolbarBinding
import app.ui.helpers.hideView
import app.ui.helpers.showView
import app.ui.support.AppUtils
import com.quadevik.presentation.R

class ToolbarView : ConstraintLayout {
    /**
     * This is set once in the constructor and never cleared, so the non-null assertions below hold
     * after construction.
     */
    private var toolbarBinding: ToolbarBinding? = null
    /**
     * Clicks that arrive while this is null are ignored.
     */
    var callback: Callback? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        toolbarBinding = ToolbarBinding.inflate(LayoutInflater.from(context), this)
        // This must run after inflation because it writes into the binding's views.
        initAttributes(attrs)
        toolbarBinding!!.toolbarBackArrowIv.setOnClickListener { callback?.onToolbarBackClick() }
    }

    private fun initAttributes(attrs: AttributeSet?) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.ToolbarView)
        try {
            val titleAttr = R.styleable.ToolbarView_toolbar_title
            if (array.hasValue(titleAttr)) {
                toolbarBinding!!.viewToolbarTitleTv.text = array.getString(titleAttr)
            }
            val backIconAttr = R.styleable.ToolbarView_toolbar_back_icon
            if (array.hasValue(backIconAttr)) {
                toolbarBinding!!.toolbarBackArrowIv.setImageDrawable(array.getDrawable(backIconAttr))
            }
            val hideBackIconAttr = R.styleable.ToolbarView_toolbar_hide_back_icon
            // The icon is hidden only when the attribute is present and true; if it is false or
            // absent, the back icon stays as laid out.
            if (array.hasValue(hideBackIconAttr) && array.getBoolean(hideBackIconAttr, false)) {
                toolbarBinding!!.toolbarBackArrowIv.hideView()
            }
            val actionIconAttr = R.styleable.ToolbarView_toolbar_action_icon
            if (array.hasValue(actionIconAttr)) {
                toolbarBinding!!.toolbarActionIv.setImageDrawable(array.getDrawable(actionIconAttr))
                if (!AppUtils.isProduction()) {
                    toolbarBinding!!.toolbarActionIv.showView()
                }
                toolbarBinding!!.toolbarActionIv.setOnClickListener { callback?.onToolbarActionClick() }
            }
        } finally {
            // The array is recycled in finally so it is released even if reading an attribute
            // throws.
            array.recycle()
        }
    }

    fun setBackImageResource(iconResId: Int) {
        toolbarBinding!!.toolbarBackArrowIv.setImageResource(iconResId)
    }

    fun setTitle(title: String) {
        toolbarBinding!!.viewToolbarTitleTv.text = title
    }

    fun updateUi(model: IToolbarView) {
        toolbarBinding!!.viewToolbarTitleTv.text = model.getTitle()
    }

    interface Callback {
        fun onToolbarBackClick()
        fun onToolbarActionClick()
    }
}
