/*
 * Builds one tab of a bottom navigation bar from an inflated binding that holds an icon image, a
 * title text and a badge text, and switches the tab between an inactive look and an active look.
 * Attributes read once during init set the title, both icons and both title colors. applyTitle and
 * applyIcon then size the icon and style the text from the shared isActive flag. Callers later
 * flip that flag through setActiveState, which jumps straight to the new sizes, or
 * setActiveStateWithAnimation, which tweens them. Both branch on whether the title text is
 * visible, and only applyTitle sets that visibility.
 */
package com.quadevik.presentation.widgets.navigation

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import app.binding.WidgetBottomNavigationTabBinding
import app.ui.helpers.hideView
import app.ui.helpers.showView
import app.ui.support.AnimationUtils.animateMargins
import app.ui.support.AnimationUtils.animateTextSize
import com.quadevik.presentation.R

/**
 * The suppression covers the literal durations and the badge text size used below.
 */
@Suppress("MagicNumber")
class BottomNavigationTabWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Current tab state. It is false unless ntw_is_active says otherwise, and both state setters
     * return early when asked for the state already held.
     */
    private var isActive: Boolean = false

    /**
     * A null or empty title hides the title text and makes applyTitle switch the icon to its
     * no-title sizes.
     */
    private var title: String? = null

    /**
     * Drawables shown by applyIcon. A null one leaves whatever image the icon view already holds.
     */
    private var icon: Drawable? = null
    private var iconActive: Drawable? = null

    /**
     * White is kept when the matching attribute is absent, because getColor receives the current
     * value as its default.
     */
    private var titleColorActive: Int = Color.WHITE
    private var titleColor: Int = Color.WHITE

    /**
     * Nullable, but assigned in init before anything else uses it. Every member dereferences it
     * with !!.
     */
    private var bottomNavigationTabBinding: WidgetBottomNavigationTabBinding? = null

    init {
        // Inflation must come first, because initAttributes ends by calling applyTitle and
        // applyIcon, which reach into the binding's views.
        bottomNavigationTabBinding = WidgetBottomNavigationTabBinding.inflate(
            LayoutInflater.from(context),
            this
        )
        initAttributes(attrs)
    }

    /**
     * Picks the drawable for the current state with no fallback to the other one, so a missing
     * drawable for that state keeps the previous image.
     */
    private fun applyIcon() {
        if (isActive) {
            if (iconActive != null) {
                bottomNavigationTabBinding!!.iconImage.setImageDrawable(iconActive)
            }
        } else {
            if (icon != null) {
                bottomNavigationTabBinding!!.iconImage.setImageDrawable(icon)
            }
        }
    }

    private fun applyTitle() {
        // The icon's existing ConstraintLayout params are edited in place, then reassigned at the
        // end so the view picks up the change.
        val layoutParams = bottomNavigationTabBinding!!.iconImage.layoutParams as LayoutParams
        // With a title, the icon takes the titled height and only its top margin depends on state.
        // Without a title, its width, height and margin all change.
        if (!title.isNullOrEmpty()) {
            bottomNavigationTabBinding!!.navTabTitleText.text = title
            bottomNavigationTabBinding!!.navTabTitleText.visibility = View.VISIBLE
            layoutParams.height = this.resources.getDimensionPixelSize(R.dimen.nav_tab_icon_size)
            if (isActive) {
                // getDimension returns a float and toInt truncates it, so a 10.7 px margin becomes
                // 10 px; sizes use getDimensionPixelSize instead.
                layoutParams.topMargin = this.resources
                    .getDimension(R.dimen.nav_tab_icon_margin_top_active)
                    .toInt()
            } else {
                layoutParams.topMargin = this.resources
                    .getDimension(R.dimen.nav_tab_icon_margin_top)
                    .toInt()
            }
        } else {
            // Clearing the text and setting GONE marks the tab as untitled. Both state setters
            // read this visibility to choose their layout branch.
            bottomNavigationTabBinding!!.navTabTitleText.text = ""
            bottomNavigationTabBinding!!.navTabTitleText.visibility = View.GONE
            if (isActive) {
                layoutParams.width = this.resources
                    .getDimensionPixelSize(R.dimen.nav_tab_icon_size_no_title_active)
                layoutParams.height = this.resources
                    .getDimensionPixelSize(R.dimen.nav_tab_icon_size_no_title_active)
                layoutParams.topMargin = this.resources
                    .getDimension(R.dimen.nav_tab_icon_margin_no_title_top_active)
                    .toInt()
            } else {
                layoutParams.width = this.resources
                    .getDimensionPixelSize(R.dimen.nav_tab_icon_size_no_title)
                layoutParams.height = this.resources
                    .getDimensionPixelSize(R.dimen.nav_tab_icon_size_no_title)
                layoutParams.topMargin = this.resources
                    .getDimension(R.dimen.nav_tab_icon_margin_no_title_top)
                    .toInt()
            }
        }
        bottomNavigationTabBinding!!.iconImage.layoutParams = layoutParams

        // Color and font are applied even while the title is hidden.
        if (isActive) {
            bottomNavigationTabBinding!!.navTabTitleText.setTextColor(titleColorActive)
            bottomNavigationTabBinding!!.navTabTitleText.typeface =
                ResourcesCompat.getFont(context, R.font.museo_sans_700)
        } else {
            bottomNavigationTabBinding!!.navTabTitleText.setTextColor(titleColor)
            bottomNavigationTabBinding!!.navTabTitleText.typeface =
                ResourcesCompat.getFont(context, R.font.museo_sans_500)
        }
    }

    private fun initAttributes(attrs: AttributeSet?) {
        // Reads this widget's styleable set. The recycle in finally returns the TypedArray even if
        // a read throws.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.BottomNavigationTabWidget)
        try {
            // Current field values act as defaults, so missing boolean and color attributes keep
            // false and white, while a missing title or drawable becomes null.
            isActive = ta.getBoolean(R.styleable.BottomNavigationTabWidget_ntw_is_active, isActive)
            title = ta.getString(R.styleable.BottomNavigationTabWidget_ntw_title)
            icon = ta.getDrawable(R.styleable.BottomNavigationTabWidget_ntw_icon)
            iconActive = ta.getDrawable(R.styleable.BottomNavigationTabWidget_ntw_icon_active)
            titleColor = ta.getColor(R.styleable.BottomNavigationTabWidget_ntw_title_color, titleColor)
            titleColorActive = ta.getColor(R.styleable.BottomNavigationTabWidget_ntw_title_color_active, titleColorActive)
        } finally {
            ta.recycle()
        }
        // The attributes are applied once here; nothing re-reads them later.
        applyTitle()
        applyIcon()
    }

    /**
     * Tweens the four margins of view from initialMargin to targetMargin, reading both arrays as
     * left, top, right and bottom at indices 0 to 3, over duration milliseconds.
     */
    private fun setMargin(
        view: View,
        initialMargin: IntArray,
        targetMargin: IntArray,
        duration: Int
    ) {
        val animation = object : Animation() {

            // Runs on every animation frame, with interpolatedTime moving from 0 to 1. Each margin
            // moves in proportion to it, for example top from 8 to 16 at 0.5 gives 8 + 8 × 0.5 =
            // 12, then toInt truncates.
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                val targetLeft = targetMargin[0]
                val initialLeft = initialMargin[0]

                val targetTop = targetMargin[1]
                val initialTop = initialMargin[1]

                val targetRight = targetMargin[2]
                val initialRight = initialMargin[2]

                val targetBottom = targetMargin[3]
                val initialBottom = initialMargin[3]


                val layoutParams = view.layoutParams as LayoutParams

                layoutParams.setMargins(
                    (initialLeft + (targetLeft - initialLeft) * interpolatedTime).toInt(),
                    (initialTop + (targetTop - initialTop) * interpolatedTime).toInt(),
                    (initialRight + (targetRight - initialRight) * interpolatedTime).toInt(),
                    (initialBottom + (targetBottom - initialBottom) * interpolatedTime).toInt()
                )
                // Margin changes in layout params only take effect after a layout pass, hence the
                // request on every frame.
                view.requestLayout()
            }
        }
        animation.duration = duration.toLong()
        view.startAnimation(animation)
    }

    /**
     * Applies the new state at once. The titled branch resizes the title text and moves the icon's
     * top margin. The untitled branch resizes the icon and its margin. Color, font and icon follow
     * either way.
     */
    fun setActiveState(active: Boolean) {
        if (this.isActive != active) {
            this.isActive = active

            val layoutParams = bottomNavigationTabBinding!!.iconImage.layoutParams as LayoutParams
            if (bottomNavigationTabBinding!!.navTabTitleText.visibility == View.VISIBLE) {
                if (this.isActive) {
                    // Raw pixel units are used because getDimension has already converted the
                    // resource to px.
                    bottomNavigationTabBinding!!.navTabTitleText.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        this.resources
                            .getDimension(R.dimen.nav_tab_text_size_active)
                    )
                    layoutParams.topMargin = this.resources
                        .getDimension(R.dimen.nav_tab_icon_margin_top_active)
                        .toInt()
                } else {
                    bottomNavigationTabBinding!!.navTabTitleText.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        this.resources
                            .getDimension(R.dimen.nav_tab_text_size)
                    )
                    layoutParams.topMargin = this.resources
                        .getDimension(R.dimen.nav_tab_icon_margin_top)
                        .toInt()
                }
            } else {
                // An untitled tab shows its state only through icon size and top margin; for
                // example, activating it applies the no_title_active size to both width and
                // height.
                if (this.isActive) {
                    layoutParams.width = this.resources
                        .getDimensionPixelSize(R.dimen.nav_tab_icon_size_no_title_active)
                    layoutParams.height = this.resources
                        .getDimensionPixelSize(R.dimen.nav_tab_icon_size_no_title_active)
                    layoutParams.topMargin = this.resources
                        .getDimension(R.dimen.nav_tab_icon_margin_no_title_top_active)
                        .toInt()
                } else {
                    layoutParams.width = this.resources
                        .getDimensionPixelSize(R.dimen.nav_tab_icon_size_no_title)
                    layoutParams.height = this.resources
                        .getDimensionPixelSize(R.dimen.nav_tab_icon_size_no_title)
                    layoutParams.topMargin = this.resources
                        .getDimension(R.dimen.nav_tab_icon_margin_no_title_top)
                        .toInt()
                }
            }

            if (this.isActive) {
                bottomNavigationTabBinding!!.navTabTitleText.setTextColor(titleColorActive)
                bottomNavigationTabBinding!!.navTabTitleText.typeface =
                    ResourcesCompat.getFont(context, R.font.museo_sans_700)
            } else {
                bottomNavigationTabBinding!!.navTabTitleText.setTextColor(titleColor)
                bottomNavigationTabBinding!!.navTabTitleText.typeface =
                    ResourcesCompat.getFont(context, R.font.museo_sans_500)
            }
            // Reassigning once after all edits triggers a single relayout.
            bottomNavigationTabBinding!!.iconImage.layoutParams = layoutParams
            applyIcon()
        }
    }

    /**
     * Reaches the same end state as setActiveState but tweens it with duration 200. The parameter
     * shadows the field, so this.isActive refers to the field.
     */
    fun setActiveStateWithAnimation(isActive: Boolean) {
        if (this.isActive != isActive) {
            this.isActive = isActive

            val layoutParams = bottomNavigationTabBinding!!.iconImage.layoutParams as LayoutParams
            if (bottomNavigationTabBinding!!.navTabTitleText.visibility == View.VISIBLE) {
                // Only index 1, the current top margin, carries a real value. setMargin writes the
                // zeros to the other three sides on every frame.
                val initialMargin = intArrayOf(0, layoutParams.topMargin, 0, 0)
                if (this.isActive) {
                    animateTextSize(
                        bottomNavigationTabBinding!!.navTabTitleText,
                        this.resources.getDimension(R.dimen.nav_tab_text_size_active),
                        200
                    )

                    val targetMargin = intArrayOf(
                        0,
                        this.resources.getDimension(R.dimen.nav_tab_icon_margin_top_active).toInt(),
                        0,
                        0
                    )

                    setMargin(
                        view = bottomNavigationTabBinding!!.iconImage,
                        initialMargin = initialMargin,
                        targetMargin = targetMargin,
                        duration = 200
                    )
                } else {
                    animateTextSize(
                        bottomNavigationTabBinding!!.navTabTitleText,
                        this.resources.getDimension(R.dimen.nav_tab_text_size),
                        200
                    )

                    val targetMargin = intArrayOf(
                        0,
                        this.resources.getDimension(R.dimen.nav_tab_icon_margin_top).toInt(),
                        0,
                        0
                    )

                    setMargin(
                        view = bottomNavigationTabBinding!!.iconImage,
                        initialMargin = initialMargin,
                        targetMargin = targetMargin,
                        duration = 200
                    )
                }
            } else {
                // Packs the current width and height at indices 0 and 1 and the top margin at
                // index 3, matching the target arrays below. animateMargins receives both arrays
                // and the duration.
                val initialMargin = intArrayOf(
                    layoutParams.width,
                    layoutParams.height,
                    0,
                    layoutParams.topMargin,
                    0,
                    0
                )

                if (this.isActive) {
                    val size = this.resources
                        .getDimensionPixelSize(R.dimen.nav_tab_icon_size_no_title_active)

                    val targetMargin = intArrayOf(
                        size,
                        size,
                        0,
                        this.resources
                            .getDimension(R.dimen.nav_tab_icon_margin_no_title_top_active)
                            .toInt(),
                        0,
                        0
                    )

                    animateMargins(
                        bottomNavigationTabBinding!!.iconImage,
                        initialMargin,
                        targetMargin,
                        200
                    )
                } else {
                    val size = this.resources
                        .getDimensionPixelSize(R.dimen.nav_tab_icon_size_no_title)

                    val targetMargin = intArrayOf(
                        size,
                        size,
                        0,
                        this.resources
                            .getDimension(R.dimen.nav_tab_icon_margin_no_title_top)
                            .toInt(),
                        0,
                        0
                    )

                    animateMargins(
                        bottomNavigationTabBinding!!.iconImage,
                        initialMargin,
                        targetMargin,
                        200
                    )
                }
            }

            // Color and font switch immediately instead of being tweened.
            if (this.isActive) {
                bottomNavigationTabBinding!!.navTabTitleText.setTextColor(titleColorActive)
                bottomNavigationTabBinding!!.navTabTitleText.typeface =
                    ResourcesCompat.getFont(context, R.font.museo_sans_700)
            } else {
                bottomNavigationTabBinding!!.navTabTitleText.setTextColor(titleColor)
                bottomNavigationTabBinding!!.navTabTitleText.typeface =
                    ResourcesCompat.getFont(context, R.font.museo_sans_500)
            }

            // The icon drawable also swaps immediately, after the size animations have been
            // started.
            applyIcon()
        }
    }

    /**
     * Any positive count shows the badge with empty text at 6 dip, so the number itself is never
     * displayed. Zero or a negative count hides the badge.
     */
    fun setNotificationsCount(count: Int) {
        if (count > 0) {
            bottomNavigationTabBinding!!.badgeText.setTextSize(
                TypedValue.COMPLEX_UNIT_DIP,
                6F
            )
            bottomNavigationTabBinding!!.badgeText.text = ""
            bottomNavigationTabBinding!!.badgeText.showView()
        } else {
            bottomNavigationTabBinding!!.badgeText.hideView()
        }
    }

    /**
     * Stores the new title and re-lays out the tab. An empty string hides the title text and
     * switches the icon to its no-title size for the current state.
     */
    fun setTitle(title: String) {
        this@BottomNavigationTabWidget.title = title
        applyTitle()
    }
}
