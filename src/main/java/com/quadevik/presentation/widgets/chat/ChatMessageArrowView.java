/*
 * Draws a filled, antialiased triangular pointer for a chat bubble. Color and direction come from
 * XML attributes when they are given, otherwise from the primary theme color and the outgoing
 * direction. The triangle's path is rebuilt on each size change and filled in onDraw.
 */
package com.quadevik.presentation.widgets.chat;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.quadevik.presentation.R;

public class ChatMessageArrowView extends View {

    /**
     * Compared with the integer read from the cmav_type attribute; any value other than
     * TYPE_OUTCOME is drawn as incoming.
     */
    private final int TYPE_INCOME = 1;
    private final int TYPE_OUTCOME = 2;

    private Path mPath;
    private Paint mPaint;

    private int mWidth;
    private int mHeight;
    private int mColor;
    private int mType;

    public ChatMessageArrowView(Context context) {
        this(context, null);
    }

    public ChatMessageArrowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatMessageArrowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // init must run first: it creates the paint that initAttributes recolors and sets the
        // default color that the attribute lookup falls back to.
        init();
        initAttributes(context, attrs);
    }

    private void init() {
        mColor = ContextCompat.getColor(getContext(), R.color.colorPrimary);
        mPath = new Path();

        mPaint = new Paint();
        mPaint.setColor(mColor);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        mType = TYPE_OUTCOME;
        if (attrs != null) {
            TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.ChatMessageArrowView, 0, 0);
            try {
                mColor = arr.getColor(R.styleable.ChatMessageArrowView_cmav_color, mColor);
                mType = arr.getInt(R.styleable.ChatMessageArrowView_cmav_type, TYPE_OUTCOME);
            } finally {
                arr.recycle();
            }
        }
        // The paint was colored in init before the XML color was read, so it has to be colored
        // again here, including when no attributes are given.
        mPaint.setColor(mColor);
    }

    // Right triangle along the top edge; its vertical side is on the right
    // for outgoing messages and on the left for incoming ones.
    private void updatePath() {
        mPath.reset();
        mPath.moveTo(0, 0);
        mPath.lineTo(mWidth, 0);
        // Example: for a 20 by 10 view, outgoing gives the corners (0,0), (20,0) and (20,10), and
        // incoming gives (0,0), (20,0) and (0,10).
        if (mType == TYPE_OUTCOME) {
            mPath.lineTo(mWidth, mHeight);
        } else {
            mPath.lineTo(0, mHeight);
        }
        mPath.lineTo(0, 0);
        mPath.close();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The path stays empty until the first onSizeChanged, so nothing appears before layout.
        canvas.drawPath(mPath, mPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        mWidth = w;
        mHeight = h;

        updatePath();

        super.onSizeChanged(w, h, oldw, oldh);
    }
}
