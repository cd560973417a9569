/*
 * Circular image view that can paint one filled ranking badge, with a white centered label, in its
 * top-right corner. initView runs from every constructor to set sizes, paints and font. The
 * setters store the ranking string and badge color, re-measure the label height and invalidate.
 * onDraw paints the badge only when the string is non-empty, at the center that onSizeChanged
 * computes.
 */
package com.quadevik.presentation.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.ui.support.DisplayUtils
import com.quadevik.presentation.R
import de.hdodenhof.circleimageview.CircleImageView

class PlayerImageView : CircleImageView {
    // Ranking badge
    private var rankingBadgeRadius = 0f
    private var rankingTextSize = 0f
    private var rankingBadgeBgPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var rankingBadgeTextPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Empty means no badge; nullable input is mapped to "" rather than stored as null.
     */
    private var playerRanking = ""
    private var rankingBadgeCenterX = 0f
    private var rankingBadgeCenterY = 0f
    /**
     * Pixel height of the label's glyph bounds; onDraw drops the baseline by half of it so the
     * text centers vertically.
     */
    private var rankingTextHeight = 0

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initView(context)
    }

    private fun initView(context: Context) {
        rankingBadgeRadius = DisplayUtils.dpToPx(context, 10f)
        rankingTextSize = DisplayUtils.dpToPx(context, 10f)
        rankingBadgeBgPaint.style = Paint.Style.FILL
        rankingBadgeBgPaint.color = ContextCompat.getColor(context, R.color.colorSingleLeague)
        rankingBadgeTextPaint.style = Paint.Style.FILL
        rankingBadgeTextPaint.color = Color.WHITE
        rankingBadgeTextPaint.strokeJoin = Paint.Join.ROUND
        rankingBadgeTextPaint.strokeCap = Paint.Cap.ROUND
        rankingBadgeTextPaint.textSize = rankingTextSize
        rankingBadgeTextPaint.textAlign = Paint.Align.CENTER
        val typeface = ResourcesCompat.getFont(context, R.font.museo_sans_500)
        rankingBadgeTextPaint.typeface = typeface
    }

    private fun updateTextHeight() {
        if (playerRanking.isNotEmpty()) {
            val rect = Rect()
            rankingBadgeTextPaint.textSize = rankingTextSize
            rankingBadgeTextPaint.getTextBounds(playerRanking, 0, playerRanking.length, rect)
            rankingTextHeight = rect.height()
        } else {
            rankingTextHeight = 0
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // rankingTextHeight / 2 is integer division, so a height of 9 moves the baseline down 4
        // pixels.
        if (playerRanking.isNotEmpty()) {
            canvas.drawCircle(
                rankingBadgeCenterX,
                rankingBadgeCenterY,
                rankingBadgeRadius,
                rankingBadgeBgPaint
            )
            canvas.drawText(
                playerRanking,
                rankingBadgeCenterX,
                rankingBadgeCenterY + rankingTextHeight / 2,
                rankingBadgeTextPaint
            )
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Insets the center by the radius so the circle touches the top and right edges; width 120
        // and radius 30 give the center (90, 30).
        rankingBadgeCenterX = w - rankingBadgeRadius
        rankingBadgeCenterY = rankingBadgeRadius
    }

    /**
     * The color is set before delegating, so the single invalidate in setPlayerRanking(String)
     * repaints both changes; null becomes "" and hides the badge.
     */
    fun setPlayerRanking(playerRanking: String?, @ColorRes rankingColorResId: Int) {
        rankingBadgeBgPaint.color = ContextCompat.getColor(context, rankingColorResId)
        setPlayerRanking(playerRanking ?: "")
    }

    /**
     * Changes only the badge color; the label and its measured height stay as they were.
     */
    fun setPlayerRankingColor(@ColorRes rankingColorResId: Int) {
        rankingBadgeBgPaint.color = ContextCompat.getColor(context, rankingColorResId)
        invalidate()
    }

    fun setPlayerRanking(playerRanking: String) {
        this.playerRanking = playerRanking
        updateTextHeight()
        invalidate()
    }
}
