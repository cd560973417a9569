/*
 * Draws one rounded rectangle that sits in the left or right half of the view and slides between
 * the two halves to show an on or off state. A size change makes the rectangle half the padded
 * width and places it for the current state. setChecked jumps straight to a position, while toggle
 * flips the state and moves the rectangle with a CountDownTimer that redraws every 20 ms. When a
 * move ends, the rectangle is snapped to its end position and the optional ToggleCallback is told;
 * toggles requested during a move are ignored.
 */
package com.quadevik.presentation.widgets.toggle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.quadevik.presentation.R;

import app.ui.support.DisplayUtils;

public class ToggleButtonFoldingView extends View {

    private final String TAG = this.getClass().getSimpleName();

    public interface ToggleCallback {
        void onToggleFinish();
    }

    private int mWidth, mHeight;
    private int mButtonWidth;
    private int mButtonHeight;
    private int mButtonRadius;
    private int mButtonPadding;
    private Paint mTogglePaint;
    private CountDownTimer mAnimationTimer;
    private ToggleCallback mCallback;
    private RectF mButtonBodyRectF;
    private boolean mIsChecked = false;
    private boolean mIsAnimating = false;

    private long mToggleDuration;

    public ToggleButtonFoldingView(Context context) {
        this(context, null);
    }

    public ToggleButtonFoldingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToggleButtonFoldingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();

        // Makes sure onDraw is called for this view.
        setWillNotDraw(false);
    }

    /**
     * Places the rectangle at once with no animation: it goes inside the right padding when
     * checked and inside the left padding otherwise. The top is always at the padding, and the
     * height is the fixed value from init, whatever the view height.
     */
    private void calculateButtonBounds(){
        if (mIsChecked) {
            mButtonBodyRectF.set(mWidth - mButtonPadding - mButtonWidth,
                    mButtonPadding,
                    mWidth - mButtonPadding,
                    mButtonPadding + mButtonHeight);
        } else {
            mButtonBodyRectF.set(mButtonPadding,
                    mButtonPadding,
                    mButtonWidth + mButtonPadding,
                    mButtonPadding + mButtonHeight);
        }
    }

    private void init() {
        // These dp values are placeholders until layout; onSizeChanged replaces the width.
        mButtonWidth = (int) DisplayUtils.dpToPx(getContext(), 140);
        mButtonHeight = (int)DisplayUtils.dpToPx(getContext(), 36);
        mButtonRadius = (int)DisplayUtils.dpToPx(getContext(), 18);
        mButtonPadding = (int)DisplayUtils.dpToPx(getContext(), 4);

        mTogglePaint = new Paint();
        mTogglePaint.setColor(
                ContextCompat.getColor(getContext(), R.color.colorSinglesDoublesSelector));
        mTogglePaint.setAntiAlias(true);
        mTogglePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mTogglePaint.setStrokeJoin(Paint.Join.ROUND);
        mTogglePaint.setStrokeCap(Paint.Cap.ROUND);

        mToggleDuration = 400;

        mButtonBodyRectF = new RectF();
    }

    private void startAnimation(long timeout) {
        stopAnimation();
        mIsAnimating = true;

        // Distance the button travels between its two positions
        final int width = (mWidth - mButtonWidth - mButtonPadding) - mButtonPadding;
        mAnimationTimer = new CountDownTimer(timeout, 20) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The fraction of the duration already elapsed, from 0 toward 1. When moving right
                // with the numbers above, a fraction of 0.5 puts left at 8 + 71 = 79 and right at
                // 221.
                float percentage = (float)(timeout - millisUntilFinished) / timeout;
                if (mIsChecked) {
                    mButtonBodyRectF.left = mButtonPadding + width * percentage;
                } else {
                    // Moving left starts at padding plus the button width, which equals the
                    // checked position when the padded width splits evenly, and travels back
                    // toward the padding.
                    mButtonBodyRectF.left = mButtonPadding + mButtonWidth - width * percentage;
                }
                mButtonBodyRectF.right = mButtonBodyRectF.left + mButtonWidth;
                invalidate();
            }

            @Override
            public void onFinish() {
                // The last tick rarely lands at exactly 100%, so the end position is set exactly
                // from the view width before the callback runs.
                if (mIsChecked) {
                    mButtonBodyRectF.right = mWidth - mButtonPadding;
                    mButtonBodyRectF.left = mButtonBodyRectF.right - mButtonWidth;
                } else {
                    mButtonBodyRectF.left = mButtonPadding;
                    mButtonBodyRectF.right = mButtonPadding + mButtonWidth;
                }
                invalidate();
                mIsAnimating = false;
                if (mCallback != null) {
                    mCallback.onToggleFinish();
                }
            }
        }.start();
    }

    private void stopAnimation() {
        if (mAnimationTimer != null) {
            // A cancelled timer delivers no more ticks and no onFinish, so the callback is not
            // fired for it.
            mAnimationTimer.cancel();
            mAnimationTimer = null;
            mIsAnimating = false;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawRoundRect(mButtonBodyRectF, mButtonRadius, mButtonRadius, mTogglePaint);
    }

    public void setCallback(ToggleCallback callback) {
        mCallback = callback;
    }

    public void setToggleColor(int color) {
        mTogglePaint.setColor(color);
        invalidate();
    }

    public void setToggleDuration(long duration) {
        // Given in milliseconds and used only from the next toggle on.
        mToggleDuration = duration;
    }

    public void toggle(){
        if (mIsAnimating) return;

        // The state is flipped before the animation starts because the timer callbacks read
        // mIsChecked to choose the direction.
        mIsChecked = !mIsChecked;
        startAnimation(mToggleDuration);
    }

    public void setChecked(boolean checked) {
        // Unlike toggle, this does not animate and does not notify the callback.
        mIsChecked = checked;
        calculateButtonBounds();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        mWidth = w;
        mHeight = h;

        // The button takes half of the width inside the padding, for example (300 - 16) / 2 = 142;
        // integer division drops any odd pixel.
        mButtonWidth = (w - mButtonPadding * 2) / 2;
        calculateButtonBounds();

        super.onSizeChanged(w, h, oldw, oldh);
    }

}
