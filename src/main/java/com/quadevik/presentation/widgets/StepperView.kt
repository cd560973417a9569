/*
 * Makes every step of the vertical stepper form inflate the same step_layout. Both navigation
 * overrides are synchronized on this view, so goToNextStep and goToStep never run at the same time
 * on one instance.
 */
package com.quadevik.presentation.widgets

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.button.MaterialButton
import com.quadevik.presentation.R
import ernestoyaquello.com.verticalstepperform.VerticalStepperFormView

class StepperView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : VerticalStepperFormView(context, attrs, defStyleAttr) {
    // The first step's button (each step's buttons come from step_layout); there is none before init().
    internal val stepButton: MaterialButton
        get() = findViewById(R.id.step_button)

    /**
     * Position and isLast are ignored, so the first and last steps get the same layout as every
     * other step.
     */
    override fun getStepLayoutResourceId(position: Int, isLast: Boolean): Int {
        return R.layout.step_layout;
    }

    @Synchronized
    override fun goToNextStep(useAnimations: Boolean): Boolean {
        return super.goToNextStep(useAnimations)
    }

    @Synchronized
    override fun goToStep(stepPosition: Int, useAnimations: Boolean): Boolean {
        return super.goToStep(stepPosition, useAnimations)
    }

}
