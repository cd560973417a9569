/*
 * Detects a horizontal swipe on a view and reports it at most once per gesture through
 * SwipeListener. ACTION_DOWN records the start x, and each ACTION_MOVE compares the distance from
 * that start with the threshold. ACTION_UP or ACTION_CANCEL resets the state so the next gesture
 * can report again.
 */
package app.ui.support;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

public class SwipeTouchListener implements View.OnTouchListener {

    private final String tag = getClass().getSimpleName();
    private final float defaultThreshold = 100.0f;
    private float swipeThreshold = defaultThreshold;
    private boolean swiping;

    private float lastX;
    private float deltaX;
    /**
     * Boxed so that null can mean no start recorded. A MOVE that arrives without a preceding DOWN
     * takes its own x as the start.
     */
    private Float startX;

    private SwipeListener swipeListener;

    public void setSwipeThreshold(final float threshold) {
        this.swipeThreshold = threshold;
    }

    public void setSwipeListener(final SwipeListener listener) {
        swipeListener = listener;
    }

    @Override
    public boolean onTouch(final View v, final MotionEvent ev) {
        Log.d(tag, "onTouch -> event.getAction(): " + ev.getAction());

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                startX = ev.getX();
                lastX = ev.getX();
                Log.d(tag, "ACTION_DOWN -> mStartX: " + startX + ", mLastX: " + lastX + ", mDeltaX: " + deltaX);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (!swiping) {
                    if (startX == null) {
                        startX = ev.getX();
                    }
                    lastX = ev.getX();
                    deltaX = lastX - startX;
                    Log.d(tag, "ACTION_MOVE -> mStartX: " + startX + ", mLastX: " + lastX + ", mDeltaX: " + deltaX);
                    if (Math.abs(deltaX) < swipeThreshold) {
                        break;
                    }
                    if (deltaX > 0) {
                        // Blocks further callbacks until ACTION_UP or ACTION_CANCEL, the only
                        // actions that clear this flag.
                        swiping = true;
                        if (swipeListener != null) {
                            swipeListener.onSwipeRight();
                        }
                    } else if (deltaX < 0) {
                        swiping = true;
                        if (swipeListener != null) {
                            swipeListener.onSwipeLeft();
                        }
                    }
                    startX = null;
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                swiping = false;
                startX = null;
                Log.d(tag, "ACTION_UP -> mStartX: " + startX + ", mLastX: " + lastX + ", mDeltaX: " + deltaX);
                break;
            }
        }
        // Returning false never consumes the event, so the view's own touch handling still runs.
        // MOVE events keep arriving only if that handling takes the DOWN.
        return false;
    }

    public interface SwipeListener {
        void onSwipeRight();

        void onSwipeLeft();
    }
}
