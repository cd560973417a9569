/*
 * Loading overlay that swaps the parent's translucent color fill for a drawable background; the
 * override runs during the parent's constructor, before this class finishes initializing.
 */
package com.quadevik.presentation.widgets.loading

import android.content.Context
import android.util.AttributeSet

import com.quadevik.presentation.R

class DialogLoadingWidget @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LoadingWidget(context, attrs, defStyleAttr) {

    override fun applyBackground() {
        setBackgroundResource(R.drawable.bg_dialog_loading_folding)
    }

}
