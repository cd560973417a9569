/*
 * Loading overlay that inflates its own layout, takes taps and focus, and switches between shown
 * and hidden. applyLoading routes to showLoading or hideLoading, which either animate alpha or
 * switch at once, depending on the current visibility.
 */
package com.quadevik.presentation.widgets.loading

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.quadevik.presentation.R

import app.ui.support.AnimationUtils.animateAlpha
import app.ui.support.AnimationUtils.animateAlphaWithEndListener

open class LoadingWidget @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

	init {
		initView()
	}

	protected fun initView() {
		inflate(context, R.layout.widget_loading ,this)
		// Being clickable lets the overlay consume touches, so views beneath it get none while it
		// is shown.
		isClickable = true
		isFocusable = true

		applyBackground()
	}

	protected open fun applyBackground() {
		setBackgroundColor(ContextCompat.getColor(context, R.color.white_50_opacity))
	}

	fun applyLoading(isLoading: Boolean) {
		if (isLoading) {
			showLoading()
		} else {
			hideLoading()
		}
	}

	fun showLoading() {
		if (visibility == GONE) {
			animateAlpha(this, 0f, 1f)
		} else {
			clearAnimation()
			alpha = 1f
			visibility = VISIBLE
		}
	}

	fun hideLoading() {
		if (visibility == VISIBLE) {
			animateAlphaWithEndListener(this, 1f, 0f) {
				visibility = GONE
			}
		} else {
			clearAnimation()
			alpha = 0f
			visibility = GONE
		}
	}
}
