/*
 * Draws a circular avatar image with up to three filled ranking badges on its rim, in the tennis,
 * tennis-double and padel slots. Callers pass a player, a user or raw strings; each path ends by
 * storing nullable ranking strings. The setPlayerRanking overloads then re-measure the label
 * height and call invalidate so onDraw repaints. Badge positions come from onSizeChanged, and the
 * badge points stay at (0,0) until the view has been sized. A null or empty ranking string
 * suppresses its badge.
 */
package com.quadevik.presentation.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.extensions.getPadelRanking
import app.extensions.getTennisRanking
import app.extensions.hasPadel
import app.extensions.hasTennis
import app.ui.helpers.dpToPx
import app.ui.support.ImageLoader
import com.quadevik.domain.entities.players.AnonymousPlayer
import com.quadevik.domain.entities.players.IPlayer
import com.quadevik.domain.entities.players.Player
import com.quadevik.domain.entities.user.IUser
import com.quadevik.presentation.R
import com.quadevik.scala.data.entities.app.ScalaUser
import de.hdodenhof.circleimageview.CircleImageView
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

class OldAvatarWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CircleImageView(context, attrs, defStyleAttr) {

    /**
     * Pixel inset applied on all four sides of the image; onSizeChanged also subtracts it from the
     * radius so badges sit on the visible circle rather than on the view edge.
     */
    private val padding = context.dpToPx(8)
    private val rankingBadgeRadius =
        context.dpToPx(10).toFloat()
    private val rankingTextSize = context.dpToPx(9).toFloat()
    private val rankingBadgeTextPaint: Paint =
        Paint(Paint.ANTI_ALIAS_FLAG)
    private val tennisBadgePoint =
        Point()
    private val tennisBadgeBgPaint: Paint =
        Paint(Paint.ANTI_ALIAS_FLAG)
    private val tennisDoubleBadgePoint =
        Point()
    private val tennisDoubleBadgeBgPaint: Paint =
        Paint(Paint.ANTI_ALIAS_FLAG)
    private val padelBadgePoint =
        Point()
    private val padelBadgeBgPaint: Paint =
        Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * These three strings are the only state onDraw checks; null or empty means no badge is drawn
     * for that slot.
     */
    private var tennisRanking: String? = null
    private var tennisDoubleRanking: String? = null
    private var padelRanking: String? = null
    /**
     * One vertical label offset shared by all three badges, measured from a single ranking string;
     * 0 when nothing was measured.
     */
    private var rankingTextHeight = 0

    init {
        setPadding(padding, padding, padding, padding)
        tennisDoubleBadgeBgPaint.style = Paint.Style.FILL
        tennisDoubleBadgeBgPaint.color = ContextCompat.getColor(
            context,
            R.color.colorPrimary
        )
        tennisBadgeBgPaint.style = Paint.Style.FILL
        tennisBadgeBgPaint.color = ContextCompat.getColor(
            context,
            R.color.colorAppOrange2
        )
        padelBadgeBgPaint.style = Paint.Style.FILL
        padelBadgeBgPaint.color = ContextCompat.getColor(context, R.color.colorAppBlue)
        rankingBadgeTextPaint.style = Paint.Style.FILL
        rankingBadgeTextPaint.color = Color.WHITE
        rankingBadgeTextPaint.strokeJoin = Paint.Join.ROUND
        rankingBadgeTextPaint.strokeCap = Paint.Cap.ROUND
        rankingBadgeTextPaint.textSize = rankingTextSize
        rankingBadgeTextPaint.textAlign = Paint.Align.CENTER
        val typeface = ResourcesCompat.getFont(
            context, R.font.museo_sans_500
        )
        rankingBadgeTextPaint.typeface = typeface
    }

    /**
     * Measures the tennis string first, then the padel string. The tennis-double string is never
     * measured, so when it is the only ranking set the offset is 0 and its baseline sits on the
     * badge center.
     */
    private fun updateTextHeight() {
        if (!tennisRanking.isNullOrEmpty()) rankingTextHeight = updateTextHeight(tennisRanking!!)
        else if (!padelRanking.isNullOrEmpty()) rankingTextHeight = updateTextHeight(padelRanking!!)
        else rankingTextHeight = 0
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Each badge is a filled circle at its precomputed point, with the label centered
        // horizontally by CENTER alignment. Adding half the text height to y drops the baseline so
        // the glyphs sit vertically centered. rankingTextHeight / 2 is integer division, so a
        // height of 7 adds 3 pixels.
        if(!tennisRanking.isNullOrEmpty()) {
            canvas.drawCircle(tennisBadgePoint.x.toFloat(), tennisBadgePoint.y.toFloat(), rankingBadgeRadius, tennisBadgeBgPaint)
            canvas.drawText(
                tennisRanking!!,
                tennisBadgePoint.x.toFloat(),
                tennisBadgePoint.y.toFloat() + rankingTextHeight / 2,
                rankingBadgeTextPaint
            )
        }
        if(!tennisDoubleRanking.isNullOrEmpty()) {
            canvas.drawCircle(
                tennisDoubleBadgePoint.x.toFloat(), tennisDoubleBadgePoint.y.toFloat(), rankingBadgeRadius, tennisDoubleBadgeBgPaint)
            canvas.drawText(
                tennisDoubleRanking!!,
                tennisDoubleBadgePoint.x.toFloat(),
                tennisDoubleBadgePoint.y.toFloat() + rankingTextHeight / 2,
                rankingBadgeTextPaint
            )
        }
        if(!padelRanking.isNullOrEmpty()) {
            canvas.drawCircle(
                padelBadgePoint.x.toFloat(),
                padelBadgePoint.y.toFloat(),
                rankingBadgeRadius,
                padelBadgeBgPaint
            )
            canvas.drawText(
                padelRanking!!,
                padelBadgePoint.x.toFloat(),
                padelBadgePoint.y.toFloat() + rankingTextHeight / 2,
                rankingBadgeTextPaint
            )
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val centerX = w / 2
        val centerY = h / 2
        // Worked example: for w = h = 100 and padding 8, radius is 42. Padel then lands at (92,
        // 50), tennis at (84, 25) and tennis-double at (64, 10), because toInt truncates
        // fractions. Screen y grows downward, so the negative angles move badges up toward the
        // top-right.
        val radius = min(w, h) / 2 - padding
        // Badges sit on the avatar's circle at -70°, -35° and 0°
        tennisDoubleBadgePoint.x = (centerX + radius * cos(Math.toRadians(-70.0))).toInt()
        tennisDoubleBadgePoint.y = (centerY + radius * sin(Math.toRadians(-70.0))).toInt()
        tennisBadgePoint.x = (centerX + radius * cos(Math.toRadians(-35.0))).toInt()
        tennisBadgePoint.y = (centerY + radius * sin(Math.toRadians(-35.0))).toInt()
        padelBadgePoint.x = (centerX + radius * cos(Math.toRadians(0.0))).toInt()
        padelBadgePoint.y = (centerY + radius * sin(Math.toRadians(0.0))).toInt()
    }

    /**
     * Only swaps the image; stored rankings and their badges are left as they are.
     */
    fun setAnonymousAvatar() {
        setImageResource(R.drawable.placeholder_user_avatar)
    }

    /**
     * Clears all three rankings directly, without re-measuring the text height or calling
     * invalidate.
     */
    fun setInvitedUser() {
        setImageResource(R.drawable.ic_game_invited_user_placeholder)
        tennisRanking = null
        tennisDoubleRanking = null
        padelRanking = null
    }

    /**
     * A sportId of 1 shows "?" in both tennis slots; any other value, null included, shows "?"
     * only in the padel slot.
     */
    fun setAnonymousUser(sportId: Int?) {
        setAnonymousAvatar()
        if(sportId == 1) setPlayerRanking("?", "?", null)
        else setPlayerRanking(null, null, "?")
    }

    /**
     * Only a Player loads a remote image, using its profile avatar URL and gender, and an
     * AnonymousPlayer gets the placeholder. Any other IPlayer leaves the current image unchanged.
     */
    fun setPlayerAvatar(player: IPlayer) {
        if(player is Player) ImageLoader.loadGenderImage(player.profile.avatarUrl, this, player.gender())
        else if(player is AnonymousPlayer) setAnonymousAvatar()
    }

    /**
     * With a sportId of 1, the tennis and tennis-double slots are filled from the tennis ranking.
     * Any other non-null id puts the padel double rating in the tennis-double slot and the padel
     * rating in the padel slot. A null sportId defers to setPlayerRanking(IPlayer).
     */
    fun setPlayer(player: IPlayer?, sportId: Int?) {
        if(player != null) {
            setPlayerAvatar(player)
            if(sportId != null)
                if(sportId == 1)
                    setPlayerRanking(
                        player.sportProfile().getTennisRanking().string(),
                        player.sportProfile().getTennisRanking().stringDoubleRating(),
                        null
                    )
                else setPlayerRanking(
                    null,
                    player.sportProfile().getPadelRanking().stringDoubleRating(),
                    player.sportProfile().getPadelRanking().string()
                )
            else setPlayerRanking(player)
        } else {
            // A null player gets the fallback image and all slots cleared, again without
            // invalidate.
            setImageResource(R.drawable.ic_avatar)
            tennisRanking = null
            tennisDoubleRanking = null
            padelRanking = null
        }
    }

    /**
     * Each sport is shown only when its ranking reports hasRanking; otherwise its slots are set to
     * null, so values from an earlier player are not kept.
     */
    fun setPlayerRanking(player: IPlayer) {
        if(player.sportProfile().getTennisRanking().hasRanking()) {
            tennisRanking = player.sportProfile().getTennisRanking().string()
            tennisDoubleRanking =
                player.sportProfile().getTennisRanking().stringDoubleRating()
        }
        else {
            tennisRanking = null
            tennisDoubleRanking = null
        }
        if(player.sportProfile().getPadelRanking().hasRanking())
            padelRanking =
                player.sportProfile().getPadelRanking().string()
        else padelRanking = null
        updateTextHeight()
        invalidate()
    }

    /**
     * Both setUserAvatar overloads hand the avatar URL and gender to ImageLoader.loadGenderImage.
     */
    fun setUserAvatar(user: ScalaUser) {
        ImageLoader.loadGenderImage(user.avatarUrl, this, user.gender)
    }

    fun setUserAvatar(user: IUser) {
        ImageLoader.loadGenderImage(user.profile().avatarUrl, this, user.profile().gender)
    }

    /**
     * For a ScalaUser the sport id selects raw rating fields. An id of 1 fills both tennis slots,
     * and any other id puts padelRating in both the tennis-double and padel slots. A null sportId
     * leaves the previous rankings untouched.
     */
    fun setUser(user: ScalaUser?, sportId: Int?) {
        if(user != null) {
            setUserAvatar(user)
            if(sportId != null) {
                if (sportId == 1) setPlayerRanking(
                    user.tennisRating,
                    user.tennisDoubleRating,
                    null
                )
                else setPlayerRanking(null, user.padelRating, user.padelRating)
            }
        } else {
            // A null user gets the placeholder and all slots cleared without invalidate.
            setImageResource(R.drawable.placeholder_user_avatar)
            tennisRanking = null
            tennisDoubleRanking = null
            padelRanking = null
        }
    }

    /**
     * Equivalent to a null sportId, so the rankings come from setPlayerRanking(IUser).
     */
    fun setUser(user: IUser?) {
        setUser(user, null)
    }

    /**
     * Same slot mapping as setPlayer, but for an IUser; a null sportId falls back to
     * setPlayerRanking(IUser).
     */
    fun setUser(user: IUser?, sportId: Int?) {
        if(user != null) {
            setUserAvatar(user)
            if(sportId != null) {
                if (sportId == 1) setPlayerRanking(
                    user.sportProfile().getTennisRanking().string(),
                    user.sportProfile().getTennisRanking().stringDoubleRating(),
                    null
                )
                else setPlayerRanking(
                    null,
                    user.sportProfile().getPadelRanking().stringDoubleRating(),
                    user.sportProfile().getPadelRanking().string()
                )
            } else setPlayerRanking(user)
        } else {
            setImageResource(R.drawable.placeholder_user_avatar)
            tennisRanking = null
            tennisDoubleRanking = null
            padelRanking = null
        }
    }

    /**
     * Unlike the IPlayer overload, this one gates each sport on the sport profile's hasTennis and
     * hasPadel checks rather than on hasRanking.
     */
    fun setPlayerRanking(user: IUser) {
        if(user.sportProfile().hasTennis()) {
            tennisRanking = user.sportProfile().getTennisRanking().string()
            tennisDoubleRanking =
                user.sportProfile().getTennisRanking().stringDoubleRating()
        }
        else {
            tennisRanking = null
            tennisDoubleRanking = null
        }
        if(user.sportProfile().hasPadel()) padelRanking = user.sportProfile().getPadelRanking().string()
        else padelRanking = null
        updateTextHeight()
        invalidate()
    }

    /**
     * Shared final step for the other ranking paths that take a sport id; it re-measures before
     * invalidate so the next onDraw uses the offset for the new strings.
     */
    fun setPlayerRanking(
        tennisRanking: String?,
        tennisDoubleRanking: String?,
        padelRanking: String?
    ) {
        this.tennisRanking = tennisRanking
        this.tennisDoubleRanking = tennisDoubleRanking
        this.padelRanking = padelRanking
        updateTextHeight()
        invalidate()
    }

    /**
     * Sets the text size first so the measured bounds match the size onDraw uses. The returned
     * height is the height of the actual glyph bounds in pixels, so it varies with the characters
     * in the string.
     */
    private fun updateTextHeight(ranking: String): Int {
        val rect = Rect()
        rankingBadgeTextPaint.textSize = rankingTextSize
        rankingBadgeTextPaint.getTextBounds(ranking, 0, ranking.length, rect)
        return rect.height()
    }
}
