/*
 * Gives empty default bodies for three MotionLayout transition callbacks, so an implementer only
 * has to write onTransitionCompleted, the one left abstract.
 */
package app.ui.support

import androidx.constraintlayout.motion.widget.MotionLayout

interface MotionTransitionListener : MotionLayout.TransitionListener {
    override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {}
    override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {}
    override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {}
}
