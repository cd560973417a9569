/*
 * Static helpers that animate a single view's alpha, vertical translation, rotation, size, text
 * size or layout margins, and report progress through two small callback interfaces. Alpha fades
 * run through the AndroidX ViewPropertyAnimator. Every other effect is an anonymous Animation
 * whose applyTransformation writes the property straight onto the view, interpolating each value
 * as from + (to - from) * interpolatedTime. Each helper touches view state and starts the
 * animation at once, so callers should be on the UI thread. Durations are in milliseconds.
 */
package app.ui.support;

import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListener;

@SuppressWarnings("WeakerAccess")
public class AnimationUtils {

    /**
     * Fades with a fixed 200 ms duration, no delay and no end callback.
     */
    public static void animateAlpha(View view, float fromAlpha, float toAlpha) {
        final int duration = 200;
        animateAlphaWithListener(view, fromAlpha, toAlpha, duration, 0, null);
    }

    public static void animateAlphaWithDuration(View view, float fromAlpha, float toAlpha, int duration) {
        animateAlphaWithListener(view, fromAlpha, toAlpha, duration, 0, null);
    }

    /**
     * The view is set to fromAlpha and made VISIBLE before the animator starts, so a view that was
     * GONE or INVISIBLE fades in from the requested value instead of popping in. The drawing cache
     * is on only while the fade runs. The listener fires only on a normal end; onAnimationCancel
     * is empty, so a cancelled fade calls nothing.
     */
    public static void animateAlphaWithListener(View view, float fromAlpha, float toAlpha, int duration, long delay, final AnimationEndListener listener) {
        view.setAlpha(fromAlpha);
        view.setVisibility(View.VISIBLE);
        ViewCompat.animate(view)
                .alpha(toAlpha)
                .setStartDelay(delay)
                .setDuration(duration)
                .setListener(new ViewPropertyAnimatorListener() {
                    @Override
                    public void onAnimationStart(View view) {
                        view.setDrawingCacheEnabled(true);
                    }

                    @Override
                    public void onAnimationEnd(View view) {
                        view.setDrawingCacheEnabled(false);
                        if (listener != null) {
                            listener.onAnimationEnd();
                        }
                    }

                    @Override
                    public void onAnimationCancel(View view) {
                    }
                });
    }

    public static void animateAlphaWithEndListener(View view, float fromAlpha, float toAlpha, AnimationEndListener listener) {
        final int duration = 200;
        animateAlphaWithListener(view, fromAlpha, toAlpha, duration, 0, listener);
    }

    /**
     * Passes a null end listener, so only the state listener's start and end are reported.
     */
    public static void animateSlideVertical(final View view, final float fromY, final float toY, final long duration, AnimationStateListener stateListener) {
        AnimationUtils.animateTranslationY(view, fromY, toY, duration, null, stateListener);
    }

    /**
     * The state listener's start runs synchronously before the animation is queued, and both end
     * callbacks run from the frame whose interpolated time is exactly 1. No interpolator is set,
     * so Animation's default accelerate-decelerate curve shapes the motion. For example, fromY 0
     * and toY 300 give a translation of 150 on the frame where interpolatedTime is 0.5.
     */
    public static void animateTranslationY(final View view, final float fromY, final float toY, final long duration, final AnimationEndListener listener, final AnimationStateListener stateListener) {
        if (stateListener != null) {
            stateListener.onAnimationStart();
        }
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                view.setTranslationY(fromY + (toY - fromY) * interpolatedTime);
                if (interpolatedTime == 1f) {
                    if (listener != null) {
                        listener.onAnimationEnd();
                    }
                    if (stateListener != null) {
                        stateListener.onAnimationEnd();
                    }
                }
            }
        };

        animation.setDuration(duration);
        view.startAnimation(animation);
    }

    /**
     * Rotates over a fixed 200 ms.
     */
    public static void animateRotation(final View target, final float from, final float to) {
        final long duration = 200;
        animateRotationWithDuration(target, from, to, duration);
    }

    /**
     * Rotation in degrees is set on the view itself each frame, so the final angle persists after
     * the animation ends. A transformation-only animation would snap back instead.
     */
    public static void animateRotationWithDuration(final View target, final float from, final float to, final long duration) {
        Animation a2 = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                target.setRotation(from + (to - from) * interpolatedTime);
            }
        };
        a2.setDuration(duration);
        target.startAnimation(a2);
    }

    /**
     * Sizes are in pixels, and startWidth and startHeight are the end size. The from size is
     * written into the layout params and the view made VISIBLE before the animation starts, so the
     * first frame already shows fromWidth by fromHeight. willChangeBounds returning true tells the
     * framework that the animation alters layout bounds.
     */
    public static void animateSize(final View view, final int fromWidth, final int fromHeight, final int startWidth, final int startHeight, int duration, final AnimationStateListener listener) {
        if (listener != null) {
            listener.onAnimationStart();
        }

        view.getLayoutParams().width = fromWidth;
        view.getLayoutParams().height = fromHeight;
        view.setVisibility(View.VISIBLE);

        Animation a = new Animation() {
            @Override
            public boolean willChangeBounds() {
                return true;
            }

            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {

                // The last frame applies the target size. If either target dimension is 0 the
                // view is also set to GONE.
                if (interpolatedTime == 1) {
                    view.getLayoutParams().width = startWidth;
                    view.getLayoutParams().height = startHeight;
                    view.requestLayout();
                    if ((startWidth == 0) || startHeight == 0) {
                        view.setVisibility(View.GONE);
                    }
                    if (listener != null) {
                        listener.onAnimationEnd();
                    }
                } else {
                    // Intermediate sizes are truncated to int. For example, fromWidth 200,
                    // startWidth 0 and interpolated time 0.25 give a width of 150. Each frame
                    // calls requestLayout so the new params take effect.
                    view.getLayoutParams().width = (int) (fromWidth + (startWidth - fromWidth) * interpolatedTime);
                    view.getLayoutParams().height = (int) (fromHeight + (startHeight - fromHeight) * interpolatedTime);
                    view.requestLayout();
                }
            }
        };

        a.setDuration(duration);
        view.startAnimation(a);
    }

    /**
     * Starts from the measured size, which is 0 by 0 if the view has not had a measure pass yet,
     * so such a view grows from nothing.
     */
    public static void animateSizeFromMeasured(final View view, final int toWidth, final int toHeight, int duration, final AnimationStateListener listener) {
        animateSize(view, view.getMeasuredWidth(), view.getMeasuredHeight(), toWidth, toHeight, duration, listener);
    }

    /**
     * Reads the current size in pixels and writes each frame with COMPLEX_UNIT_PX, so no sp
     * scaling is applied on top. toSizePx must therefore also be in pixels.
     */
    public static void animateTextSize(final TextView view, final float toSizePx, int duration) {
        final float fromSizePx = view.getTextSize();
        final Animation animation = new Animation() {

            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                view.setTextSize(TypedValue.COMPLEX_UNIT_PX, fromSizePx + (toSizePx - fromSizePx) * interpolatedTime);
            }
        };
        animation.setDuration(duration);
        view.startAnimation(animation);
    }

    public static void animateMargins(final View view, final int[] from, final int[] to, final int duration) {
        animateMarginsWithListener(view, from, to, duration, null);
    }

    // [0] -> width
    // [1] -> height
    // [2] -> margin left
    // [3] -> margin top
    // [4] -> margin right
    // [5] -> margin bottom
    public static void animateMarginsWithListener(final View view, final int[] from, final int[] to, final int duration, final AnimationEndListener listener) {
        // Both arrays need at least six entries in the order listed above. The view's layout
        // params must be RelativeLayout.LayoutParams, or the cast throws ClassCastException on the
        // first frame. Every value is interpolated and truncated; for example, a left margin going
        // from 0 to 40 becomes 20 at interpolated time 0.5.
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                view.getLayoutParams().width = (int) ((to[0] - from[0]) * interpolatedTime + from[0]);
                view.getLayoutParams().height = (int) ((to[1] - from[1]) * interpolatedTime + from[1]);

                int left = (int) ((to[2] - from[2]) * interpolatedTime + from[2]);
                int top = (int) ((to[3] - from[3]) * interpolatedTime + from[3]);
                int right = (int) ((to[4] - from[4]) * interpolatedTime + from[4]);
                int bottom = (int) ((to[5] - from[5]) * interpolatedTime + from[5]);
                ((RelativeLayout.LayoutParams) view.getLayoutParams()).setMargins(left, top, right, bottom);
                view.requestLayout();
            }
        };
        animation.setDuration(duration);
        view.startAnimation(animation);
    }

    /**
     * Single end callback used by the alpha and translation helpers.
     */
    public interface AnimationEndListener {
        void onAnimationEnd();
    }

    /**
     * Start and end callbacks used by the translation and size helpers. Start is called
     * synchronously before the animation begins.
     */
    public interface AnimationStateListener {
        void onAnimationEnd();

        void onAnimationStart();
    }
}
