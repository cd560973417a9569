/*
 * Shows a circular avatar image that can overlay up to two small ranking badges, an orange tennis
 * badge and a blue padel badge, on the upper-right part of its edge. Callers pass a player, a
 * user, an anonymous state or an invited state; each path sets the picture and then the two
 * ranking strings. The setPlayerRanking overloads store those strings, recompute the shared text
 * height and call invalidate so onDraw repaints. Badge centres are computed in onSizeChanged from
 * the view size. onDraw draws a badge only when its string is non-empty, so a null or empty
 * ranking hides that badge.
 */
package com.quadevik.presentation.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect
import android.text.TextUtils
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

/**
 * Avatar widget
 * Used to display avatar images.
 */
class AvatarWidget
@JvmOverloads
constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : CircleImageView(context, attrs, defStyleAttr) {

    // Padding is zero, so the badge circle computed in onSizeChanged lies on the full view radius.
    private val padding = context.dpToPx(0)
    private val rankingBadgeRadius = context.dpToPx(10).toFloat()
    private val rankingTextSize = context.dpToPx(10).toFloat()
    // White centred text: Align.CENTER makes the x passed to drawText the horizontal centre of the
    // badge.
    private val rankingBadgeTextPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val tennisBadgePoint = Point()
    private val tennisBadgeBgPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val padelBadgePoint = Point()
    private val padelBadgeBgPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var tennisRanking: String? = null
    private var padelRanking: String? = null

    // Pixel height of the ranking text bounds, shared by both badges to offset their baselines.
    private var rankingTextHeight = 0

    init {
        setPadding(padding, padding, padding, padding)

        tennisBadgeBgPaint.style = Paint.Style.FILL
        tennisBadgeBgPaint.color = ContextCompat.getColor(context, R.color.colorAppOrange)
        padelBadgeBgPaint.style = Paint.Style.FILL
        padelBadgeBgPaint.color = ContextCompat.getColor(context, R.color.colorAppBlue)

        rankingBadgeTextPaint.style = Paint.Style.FILL
        rankingBadgeTextPaint.color = Color.WHITE
        rankingBadgeTextPaint.strokeJoin = Paint.Join.ROUND
        rankingBadgeTextPaint.strokeCap = Paint.Cap.ROUND
        rankingBadgeTextPaint.textSize = rankingTextSize
        rankingBadgeTextPaint.textAlign = Paint.Align.CENTER
        rankingBadgeTextPaint.typeface = ResourcesCompat.getFont(context, R.font.museo_sans_500)
    }

    /*
     * Helper
     */
    private fun updateTextHeight() {
        // Measured from the tennis string if present, otherwise from the padel string, and 0 when
        // neither is set. When both badges show, the padel text is centred using the tennis text's
        // height.
        this.rankingTextHeight =
                if (!TextUtils.isEmpty(tennisRanking)) {
                    updateTextHeight(tennisRanking!!)
                } else if (!TextUtils.isEmpty(padelRanking)) {
                    updateTextHeight(padelRanking!!)
                } else {
                    0
                }
    }

    /*
     * Rendering
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (!TextUtils.isEmpty(tennisRanking)) {
            canvas.drawCircle(tennisBadgePoint.x.toFloat(), tennisBadgePoint.y.toFloat(), this.rankingBadgeRadius, tennisBadgeBgPaint)
            // The baseline is the centre y plus half the text height, which puts the text's
            // vertical middle on the circle centre. For example, a 10px-high string at centre y 9
            // gets baseline 14.
            canvas.drawText(this.tennisRanking!!, tennisBadgePoint.x.toFloat(), tennisBadgePoint.y.toFloat() + this.rankingTextHeight / 2, rankingBadgeTextPaint)
        }

        if (!TextUtils.isEmpty(padelRanking)) {
            canvas.drawCircle(padelBadgePoint.x.toFloat(), padelBadgePoint.y.toFloat(), this.rankingBadgeRadius, padelBadgeBgPaint)
            canvas.drawText(this.padelRanking!!, padelBadgePoint.x.toFloat(), padelBadgePoint.y.toFloat() + this.rankingTextHeight / 2, rankingBadgeTextPaint)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        val center = Point(w / 2, h / 2)
        // Half the shorter side minus padding, so the badges sit on the edge of the circular image
        // even in a non-square view.
        val radius = Math.min(w, h) / 2 - padding

        // Screen y grows downward, so a negative angle points up and to the right. For a 100x100
        // view the centre is (50,50) and the radius 50. cos(-55°)≈0.574 and sin(-55°)≈-0.819,
        // which give the tennis badge (78, 9) after toInt truncation.
        tennisBadgePoint.x = (center.x + radius * Math.cos(Math.toRadians((-55).toDouble()))).toInt()
        tennisBadgePoint.y = (center.y + radius * Math.sin(Math.toRadians((-55).toDouble()))).toInt()

        // In the same view, cos(-20°)≈0.940 and sin(-20°)≈-0.342 give the padel badge (96, 32),
        // lower and further right than the tennis badge.
        padelBadgePoint.x = (center.x + radius * Math.cos(Math.toRadians((-20).toDouble()))).toInt()
        padelBadgePoint.y = (center.y + radius * Math.sin(Math.toRadians((-20).toDouble()))).toInt()
    }

    /*
     * Anonymous
     */
    fun setAnonymousAvatar() {
        setImageResource(R.drawable.placeholder_user_avatar)
    }

    // A sportId of 1 shows "?" in the tennis badge; a null or any other id shows it in the padel
    // badge.
    fun setAnonymousUser(sportId: Int?) {
        setAnonymousAvatar()
        if(sportId != null && sportId == 1) {
            setPlayerRanking("?", null)
        } else {
            setPlayerRanking(null, "?")
        }
    }

    /*
     * Invite
     */
    fun setInvitedUser() {
        setImageResource(R.drawable.ic_avatar)
        tennisRanking = null
        padelRanking = null
    }

    /*
     * Player
     */
    fun setPlayer(player: IPlayer?, sportId: Int?) {
        // With a sportId, only that sport's ranking is shown (1 is tennis, anything else is padel)
        // and the other badge is cleared. Without a sportId, both rankings are shown where the
        // player has them.
        player?.run {
            setPlayerAvatar(this)

            if(sportId != null) {
                if(sportId == 1) {
                    setPlayerRanking(player.sportProfile().getTennisRanking().string(), null)
                } else {
                    setPlayerRanking(null, player.sportProfile().getPadelRanking().string())
                }
            } else {
                setPlayerRanking(player)
            }
        } ?: run {
            // A null player resets to the default avatar and clears both rankings.
            setImageResource(R.drawable.ic_avatar)
            tennisRanking = null
            padelRanking = null
        }

    }

    fun setPlayerAvatar(player: IPlayer) {
        // Any other IPlayer type leaves the current image unchanged.
        when(player) {
            is Player -> {
                ImageLoader.loadGenderImage(player.profile.avatarUrl, this, player.gender())
            }
            is AnonymousPlayer -> {
                setAnonymousAvatar()
            }
        }
    }

    fun setPlayerRanking(tennisRanking: String?, padelRanking: String?) {
        this.tennisRanking = tennisRanking
        this.padelRanking = padelRanking
        updateTextHeight()
        invalidate()
    }

    // A badge appears only for a sport whose ranking reports hasRanking; otherwise that ranking is
    // null and its badge hidden.
    fun setPlayerRanking(player: IPlayer) {
        tennisRanking =
                if(player.sportProfile().getTennisRanking().hasRanking()) {
                    player.sportProfile().getTennisRanking().string()
                } else {
                    null
                }
        padelRanking =
                if(player.sportProfile().getPadelRanking().hasRanking()) {
                    player.sportProfile().getPadelRanking().string()
                } else {
                    null
                }
        updateTextHeight()
        invalidate()
    }

    /*
     * User
     */
    fun setUser(user: IUser?) {
        setUser(user,null)
    }

    fun setUser(user: IUser?, sportId: Int?) {
        user?.run {
            setUserAvatar(this)

            if(sportId != null) {
                if(sportId == 1) {
                    setPlayerRanking(user.sportProfile().getTennisRanking().string(), null)
                } else {
                    setPlayerRanking(null, user.sportProfile().getPadelRanking().string())
                }
            } else {
                setPlayerRanking(user)
            }
        } ?: run {
            // A null user gets the placeholder avatar, not the ic_avatar used for a null player.
            setImageResource(R.drawable.placeholder_user_avatar)
            tennisRanking = null
            padelRanking = null
        }

    }

    fun setUser(user: ScalaUser?, sportId: Int?) {
        user?.run {
            setUserAvatar(this)
            // Rankings come straight from the rating fields. When sportId is null, rankings from
            // an earlier call stay as they were.
            if(sportId != null) {
                if(sportId == 1) {
                    setPlayerRanking(user.tennisRating, null)
                } else {
                    setPlayerRanking(null, user.padelRating)
                }
            }
        } ?: run {
            setImageResource(R.drawable.placeholder_user_avatar)
            tennisRanking = null
            padelRanking = null
        }
    }

    fun setUserAvatar(user: IUser) {
        ImageLoader.loadGenderImage(user.profile().avatarUrl, this, user.profile().gender)
    }

    fun setUserAvatar(user: ScalaUser) {
        ImageLoader.loadGenderImage(user.avatarUrl, this, user.gender)
    }

    // Unlike the IPlayer overload, the badges here depend on hasTennis and hasPadel rather than
    // hasRanking.
    fun setPlayerRanking(user: IUser) {
        tennisRanking =
                if(user.sportProfile().hasTennis()) {
                    user.sportProfile().getTennisRanking().string()
                } else {
                    null
                }
        padelRanking =
                if(user.sportProfile().hasPadel()) {
                    user.sportProfile().getPadelRanking().string()
                } else {
                    null
                }
        updateTextHeight()
        invalidate()
    }

    /*
     * Text
     */
    private fun updateTextHeight(ranking: String): Int {
        val bounds = Rect()
        // Sets the text size before measuring, so the bounds match the paint that onDraw uses.
        rankingBadgeTextPaint.textSize = this.rankingTextSize
        rankingBadgeTextPaint.getTextBounds(ranking, 0, ranking.length, bounds)
        // This is the height of the tight bounds of the drawn glyphs, not the font's full line
        // height.
        return bounds.height()
    }
}
