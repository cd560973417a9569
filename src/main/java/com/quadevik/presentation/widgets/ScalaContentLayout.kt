/*
 * Draws a filled background shape behind the children of a MotionLayout: either a plain rectangle
 * over the whole view or a shape whose top edge is a cubic curve rising to the top-right corner.
 * calculateBackgroundPath builds the path from the view size and the coefficient fields. It is
 * rebuilt whenever onSizeChanged reports a new size or setClear switches between the two shapes,
 * while onDraw only paints the stored path. The fill colour starts as white and an XML attribute
 * may override it. The corner and control points are drawn as circles only when debugView is true.
 */
package com.quadevik.presentation.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.util.AttributeSet
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.content.ContextCompat
import com.quadevik.presentation.R

/**
 * This Class initializes a new [MotionLayout], which get customized paint and shape
 * by this class, during creation progress.
 *
 */
class ScalaContentLayout @JvmOverloads constructor(
        context: Context?,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : MotionLayout(context!!, attrs, defStyleAttr) {


    /**
     * Reused and reset on each rebuild rather than reallocated; it holds the shape from the latest
     * calculateBackgroundPath call and stays empty until the first size change.
     */
    private var backgroundPath = Path()
    private val backgroundPaint = Paint()
    private val pointPaint = Paint()
    /**
     * True selects the full rectangle and false the curved-top shape; changing it from code must
     * go through setClear so that the path is rebuilt.
     */
    private var clear: Boolean = false


    /** The basic points for the painting events */
    private var pointRadius = 15f
    /**
     * Read only during init and in onDraw; pointPaint is configured in initDefaultConfiguration
     * only if this is true at that moment.
     */
    private var debugView: Boolean = false
    /**
     * aPoint1 and aPoint2 are the two control points of the cubic curve; point1 to point4 are the
     * curve start and the three corners the path passes through.
     */
    private var aPoint1 = Point()
    private var aPoint2 = Point()
    private var point1 = Point()
    private var point2 = Point()
    private var point3 = Point()
    private var point4 = Point()

    /** The coefficients for the shape paint measurements */
    private val curveHeightCoefficient = 0.15f //x-view width
    private val curvePoint1HeightCoefficient = 0.5f //x-curve height
    /**
     * Both control points use 0.9 of the curve height, lower than point1 at 0.5, so the top edge
     * dips below its start before rising to the top-right corner.
     */
    private val curveAnchorPointsHeightCoefficient = 0.9f //x-curve height
    private val curveAnchorPoint1XPositionCoefficient = 0.15f //x-view width
    private val curveAnchorPoint2XPositionCoefficient = 0.6f //x-view width


    init {
        // ViewGroups skip onDraw by default; without this call the background path would never be
        // painted.
        this.setWillNotDraw(false)
        // The defaults must be set before the attributes are read, so that initAttributes can
        // override the white fill and fall back to it as getColor's default.
        initDefaultConfiguration()
        initAttributes(attrs)
    }


    private fun calculateBackgroundPath(w: Int, h: Int) {

        // This branch leaves the point fields unchanged, so debug circles keep the positions from
        // the last curved build.
        if (clear) {
            backgroundPath.reset()
            backgroundPath.moveTo(0f, 0f)
            backgroundPath.lineTo(w.toFloat(), 0f)
            backgroundPath.lineTo(w.toFloat(), h.toFloat())
            backgroundPath.lineTo(0f, h.toFloat())
        } else {
            // Only the width sets the curve height. For w = 1000 and h = 600: curveHeight = 150,
            // point1 = (0, 75), point2 = (1000, 0), point3 = (1000, 600), point4 = (0, 600),
            // aPoint1 = (150, 135) and aPoint2 = (600, 135).
            val curveHeight =
                    (w * curveHeightCoefficient).toInt()

            point1.set(0, (curveHeight * curvePoint1HeightCoefficient).toInt())
            point2.set(w, 0)
            point3.set(w, h)
            point4.set(0, h)

            aPoint1.set(
                    (w * curveAnchorPoint1XPositionCoefficient).toInt(),
                    (curveHeight * curveAnchorPointsHeightCoefficient).toInt()
            )
            aPoint2.set(
                    (w * curveAnchorPoint2XPositionCoefficient).toInt(),
                    (curveHeight * curveAnchorPointsHeightCoefficient).toInt()
            )

            backgroundPath.reset()
            // The path runs from the top-right corner down the right edge, along the bottom and up
            // the left edge to point1, then curves back to its start, which lets the fill enclose
            // the whole shape.
            backgroundPath.moveTo(point2.x.toFloat(), point2.y.toFloat())
            backgroundPath.lineTo(point3.x.toFloat(), point3.y.toFloat())
            backgroundPath.lineTo(point4.x.toFloat(), point4.y.toFloat())

            backgroundPath.lineTo(point1.x.toFloat(), point1.y.toFloat())
            backgroundPath.cubicTo(
                    aPoint1.x.toFloat(),
                    aPoint1.y.toFloat(),
                    aPoint2.x.toFloat(),
                    aPoint2.y.toFloat(),
                    point2.x.toFloat(),
                    point2.y.toFloat()
            )
        }

    }

    private fun initAttributes(attrs: AttributeSet?) {
        attrs?.let {
            val typedArray =
                    context.obtainStyledAttributes(it, R.styleable.ScalaContentLayout)
            typedArray.apply {
                try {
                    if (hasValue(R.styleable.ScalaContentLayout_scl_background_color)) {
                        backgroundPaint.color =
                                getColor(
                                        R.styleable.ScalaContentLayout_scl_background_color,
                                        backgroundPaint.color
                                )
                    }

                } finally {
                    recycle()
                }
            }
        }
    }


    /**
     * Default configurations for the custom paint objects
     */
    private fun initDefaultConfiguration() {
        backgroundPaint.color = ContextCompat.getColor(context, R.color.white)
        backgroundPaint.isAntiAlias = true
        backgroundPaint.style = Paint.Style.FILL_AND_STROKE
        backgroundPaint.strokeJoin = Paint.Join.ROUND
        backgroundPaint.strokeCap = Paint.Cap.ROUND
        if (debugView) {
            pointPaint.color = ContextCompat.getColor(context, R.color.red)
            pointPaint.isAntiAlias = true
            pointPaint.style = Paint.Style.FILL
            pointPaint.strokeJoin = Paint.Join.ROUND
            pointPaint.strokeCap = Paint.Cap.ROUND
        }

    }


    /**
     * Draws background path and the main points
     */
    override fun onDraw(canvas: Canvas) {
        // Children are drawn after onDraw, so the path painted here appears behind them.
        super.onDraw(canvas)

        canvas.drawPath(backgroundPath, backgroundPaint)
        if (debugView) {
            canvas.drawCircle(
                    point1.x.toFloat(),
                    point1.y.toFloat(),
                    pointRadius,
                    pointPaint
            )
            canvas.drawCircle(
                    point2.x.toFloat(),
                    point2.y.toFloat(),
                    pointRadius,
                    pointPaint
            )
            canvas.drawCircle(
                    point3.x.toFloat(),
                    point3.y.toFloat(),
                    pointRadius,
                    pointPaint
            )
            canvas.drawCircle(
                    point4.x.toFloat(),
                    point4.y.toFloat(),
                    pointRadius,
                    pointPaint
            )
            canvas.drawCircle(
                    aPoint1.x.toFloat(),
                    aPoint1.y.toFloat(),
                    pointRadius,
                    pointPaint
            )
            canvas.drawCircle(
                    aPoint2.x.toFloat(),
                    aPoint2.y.toFloat(),
                    pointRadius,
                    pointPaint
            )
        }

    }


    /**
     * Will be called after [onMeasure] event.
     * @param w the width of this view - for customize [calculateBackgroundPath] method.
     * @param h the height of this view - for customize [calculateBackgroundPath] method
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The path stores absolute pixel coordinates for the current size, so every resize has to
        // rebuild it here before the next draw.
        calculateBackgroundPath(w, h)
    }

    fun setClear(isClear:Boolean){
        clear = isClear

        // Uses the current width and height. Before the first layout both are 0, so the path stays
        // degenerate until onSizeChanged rebuilds it with the new flag.
        calculateBackgroundPath(width,height)
        invalidate()

    }

}
