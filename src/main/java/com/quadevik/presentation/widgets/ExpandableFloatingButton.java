/*
 * A floating button built on ConstraintLayout shows an icon and a label, and animates between a
 * wide expanded state and a square 56dp collapsed state. init inflates the views and sets
 * defaults, initAttributes applies text, icon and tint from XML, and onSizeChanged records the
 * expanded target width. collapse and expand share mIsAnimating and mIsExpanded: each does nothing
 * while an animation runs or when the button is already in its target state, and its end callback
 * flips the state and pins the layout width. A long click toggles between them, and collapse(long)
 * schedules a collapse on the main thread.
 */
package com.quadevik.presentation.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.support.AnimationUtils;
import app.ui.support.DisplayUtils;
import app.ui.support.ViewUtils;

import com.quadevik.presentation.R;

public class ExpandableFloatingButton extends ConstraintLayout {

    /**
     * Length of both resize animations in milliseconds; the label fades are timed to fit inside
     * it.
     */
    private int ANIM_DURATION = 600;

    protected ImageView mIconIv;
    protected TextView mTextTv;

    private int mHeight;
    private int mWidthMin;
    private int mWidthMax;

    private boolean mIsExpanded;
    private boolean mIsAnimating;

    public ExpandableFloatingButton(Context context) {
        this(context, null);
    }

    public ExpandableFloatingButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandableFloatingButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // init must run first, because initAttributes writes to the views that init looks up.
        init();
        initAttributes(attrs);
    }

    protected void init() {
        inflate(getContext(), R.layout.widget_expandable_floating_button, this);
        mIconIv = findViewById(R.id.expandable_floating_button_icon_iv);
        mTextTv = findViewById(R.id.expandable_floating_button_text_tv);
        // After the views get generated ids, the fields rather than the layout ids are the handle
        // to these views.
        mIconIv.setId(ViewUtils.generateId());
        mTextTv.setId(ViewUtils.generateId());
        mIsExpanded = true;
        // The value is 56dp in pixels; at density 2 it is 112 px. The same value is used for the
        // collapsed width, so the collapsed button is square.
        mHeight = (int) (56f * DisplayUtils.getDensity(getContext()));
        mWidthMin = (int) (56f * DisplayUtils.getDensity(getContext()));
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Returning false during an animation leaves the long click unconsumed instead of
                // queuing a toggle.
                if (mIsAnimating) {
                    return false;
                }
                if (mIsExpanded) {
                    collapse();
                }
                else {
                    expand();
                }
                return true;
            }
        });
    }

    private void initAttributes(AttributeSet attributeSet) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, R.styleable.ExpandableFloatingButton);
        try {
            String text = typedArray.getString(R.styleable.ExpandableFloatingButton_efb_text);
            mTextTv.setText(text);

            Drawable icon = typedArray.getDrawable(R.styleable.ExpandableFloatingButton_efb_icon);
            mIconIv.setImageDrawable(icon);

            // The default of -1 is opaque white (0xFFFFFFFF). With MULTIPLY, white leaves the icon
            // colours unchanged when no tint is set.
            int tintColor = typedArray.getColor(R.styleable.ExpandableFloatingButton_efb_tint_color, -1);
            mIconIv.setColorFilter(tintColor, PorterDuff.Mode.MULTIPLY);
            mTextTv.setTextColor(tintColor);
        }
        finally {
            typedArray.recycle();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The first measured width is the expanded width
        if (mWidthMax == 0) {
            mWidthMax = w;
        }
    }

    public void collapse() {
        if (mIsAnimating || !mIsExpanded) {
            return;
        }
        mIsAnimating = true;
        // This background is shown only while resizing; onAnimationEnd restores the btn_ drawable.
        setBackgroundResource(R.drawable.bg_blue_corners_36dp);
        AnimationUtils.animateSizeFromMeasured(this, mWidthMin, mHeight, ANIM_DURATION, new AnimationUtils.AnimationStateListener() {
            @Override
            public void onAnimationStart() {
                // The label fades out over the first 200 ms of the 600 ms shrink, with no delay.
                AnimationUtils.animateAlphaWithListener(mTextTv, 1f, 0f, 200, 0, null);
            }

            @Override
            public void onAnimationEnd() {
                setBackgroundResource(R.drawable.btn_blue_corners_36dp);
                mIsAnimating = false;
                mIsExpanded = false;
                // Writing the final width into the layout params keeps the collapsed size for
                // later layout passes.
                ViewGroup.LayoutParams layoutParams = getLayoutParams();
                layoutParams.width = mWidthMin;
                setLayoutParams(layoutParams);
            }
        });
    }

    public void expand() {
        if (mIsAnimating || mIsExpanded) {
            return;
        }
        mIsAnimating = true;
        setBackgroundResource(R.drawable.bg_blue_corners_36dp);
        AnimationUtils.animateSizeFromMeasured(this, mWidthMax, mHeight, ANIM_DURATION, new AnimationUtils.AnimationStateListener() {
            @Override
            public void onAnimationStart() {
                // The fade-in is delayed 400 ms and lasts 200 ms, so it ends at 600 ms together
                // with the resize.
                AnimationUtils.animateAlphaWithListener(mTextTv, 0f, 1f, 200, 400, null);
            }

            @Override
            public void onAnimationEnd() {
                setBackgroundResource(R.drawable.btn_blue_corners_36dp);
                mIsAnimating = false;
                mIsExpanded = true;
                ViewGroup.LayoutParams layoutParams = getLayoutParams();
                layoutParams.width = mWidthMax;
                setLayoutParams(layoutParams);
            }
        });
    }

    public void collapse(long millis) {
        // Posting to the main looper lets callers on any thread use this. When the delay ends,
        // collapse's own guard still applies, so the call does nothing if the button is animating
        // or already collapsed.
        new Handler(Looper.getMainLooper()).postDelayed(this::collapse, millis);
    }

}
