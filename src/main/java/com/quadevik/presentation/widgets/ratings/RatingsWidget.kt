/*
 * Shows a person's avatar next to up to three rating labels (tennis singles, tennis doubles,
 * padel) inside a ConstraintLayout. Callers pick one public entry point for the context: a match
 * player, match ratings, a full profile, an anonymous user or an invited user. Each entry point
 * loads the avatar and then decides per label whether to show text, mostly through
 * setProfileRanking, which hides any label whose value is null or empty. Three ranking string
 * fields are also kept and cleared alongside the labels, but the labels' text and visibility are
 * set directly on the views.
 */
package com.quadevik.presentation.widgets.ratings

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.binding.RatingsLayoutBinding
import app.extensions.getPadelRanking
import app.extensions.getTennisRanking
import app.extensions.hasPadel
import app.extensions.hasTennis
import app.ui.helpers.makeInvisible
import app.ui.helpers.showView
import app.ui.support.AppUtils
import app.ui.support.ImageLoader.loadGenderImage
import com.quadevik.domain.entities.match.MatchMeta
import com.quadevik.domain.entities.match.MatchType
import com.quadevik.domain.entities.players.AnonymousPlayer
import com.quadevik.domain.entities.players.IPlayer
import com.quadevik.domain.entities.players.Player
import com.quadevik.domain.entities.sport.SportType
import com.quadevik.domain.entities.user.IUser
import com.quadevik.presentation.R

class RatingsWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Nullable only in its type; init assigns it, so the later !! accesses succeed once
     * construction has finished.
     */
    private var ratingsLayoutBinding:RatingsLayoutBinding?=null

    private var tennisSinglesRanking: String? = null
    private var tennisDoublesRanking: String? = null
    private var paddlesRanking: String? = null

    init {

        // Passing this as the parent attaches the inflated layout's children directly to this
        // widget.
        ratingsLayoutBinding = RatingsLayoutBinding.inflate(LayoutInflater.from(context),this)
        // Fresh ids keep each instance's children distinct from those of other instances in the
        // same hierarchy; setProfileRanking identifies the padel label by comparing against these
        // ids.
        ratingsLayoutBinding?.avatar?.id=View.generateViewId()
        ratingsLayoutBinding?.tennisSinglesRating?.id=View.generateViewId()
        ratingsLayoutBinding?.tennisDoublesRating?.id=View.generateViewId()
        ratingsLayoutBinding?.paddleRating?.id=View.generateViewId()

    }

    private fun setAnonymousAvatar() {
        ratingsLayoutBinding!!.avatar.setImageResource(R.drawable.placeholder_user_avatar)
    }

    /**
     * A Player gets its profile image chosen with its gender, and an AnonymousPlayer gets the
     * placeholder; any other IPlayer leaves the current avatar unchanged.
     */
    private fun setPlayerAvatar(player: IPlayer) {
        if (player is Player) {
            val avatarUrl = player.profile.avatarUrl
            loadGenderImage(avatarUrl, ratingsLayoutBinding?.avatar, player.gender())
        } else if (player is AnonymousPlayer) {
            setAnonymousAvatar()
        }
    }

    /**
     * Only records the values and requests a redraw; no label text or visibility is changed here.
     */
    private fun setPlayerRanking(
        tennisRanking: String?,
        tennisDoubleRanking: String?,
        padelRanking: String?
    ) {
        tennisSinglesRanking = tennisRanking
        tennisDoublesRanking = tennisDoubleRanking
        paddlesRanking = padelRanking
        invalidate()
    }

    /**
     * A null or empty ranking hides the label; otherwise the text is set and the label is shown,
     * with a separate visibility check reserved for the padel label.
     */
    private fun setProfileRanking(ratingTv: TextView, ranking: String?) {
        if (!TextUtils.isEmpty(ranking)) {
            ratingTv.text = ranking
            var isPaddle = false
            ratingsLayoutBinding?.let {
                if (ratingTv.id == it.paddleRating.id) {
                    isPaddle = true
                }
            }
            // Handle rating visibility
            if (isPaddle && "production".equals("ltaproduction", ignoreCase = true)) {
                ratingTv.makeInvisible()
            } else {
                ratingTv.showView()
            }
        } else {
            ratingTv.makeInvisible()
        }
    }

    private fun setUserAvatar(user: IUser) {
        val avatarUrl = user.profile().avatarUrl
        loadGenderImage(avatarUrl, ratingsLayoutBinding?.avatar, user.profile().gender)
    }

    /**
     * Sport id 1 is treated as tennis, as in setPlayer. For example, null or 2 stores "?" for
     * padel only, and 1 stores "?" for both tennis values. The labels themselves keep whatever
     * they showed before.
     */
    fun setAnonymousUser(sportId: Int?) {
        setAnonymousAvatar()
        if (sportId == null || sportId != 1)
            setPlayerRanking(null,null,"?")
        else setPlayerRanking("?","?",null)
    }
    /**
     * Hides all three labels outright and clears the stored values, without touching the avatar.
     */
    fun setInvitedUser() {
        ratingsLayoutBinding!!.tennisSinglesRating.makeInvisible()
        ratingsLayoutBinding!!.tennisDoublesRating.makeInvisible()
        ratingsLayoutBinding!!.paddleRating.makeInvisible()
        tennisSinglesRanking=null
        tennisDoublesRanking=null
        paddlesRanking=null
    }
    /**
     * With sportId 1 both tennis labels are filled; any other non-null id fills the padel label
     * from the double-rating string. Labels not targeted keep their previous state, so the padel
     * label is not hidden in the tennis case. A null sportId only updates the stored values.
     */
    fun setPlayer(player: IPlayer?,sportId: Int?) {
        player?.let {
            setPlayerAvatar(it)
            if (sportId!=null){
                if (sportId==1) {
                    setProfileRanking(
                        ratingsLayoutBinding!!.tennisSinglesRating,
                        it.sportProfile().getTennisRanking().string()
                    )
                    setProfileRanking(
                        ratingsLayoutBinding!!.tennisDoublesRating,
                        it.sportProfile().getTennisRanking().stringDoubleRating()
                    )
                }
                else
                    setProfileRanking(ratingsLayoutBinding!!.paddleRating, it.sportProfile().getPadelRanking().stringDoubleRating())
            }else setPlayerRanking(it)
        } ?: run {
            // A null player clears the stored values but leaves the avatar and labels as they
            // were.
            tennisSinglesRanking=null
            tennisDoublesRanking=null
            paddlesRanking=null
        }

    }
    /**
     * Exactly one label is kept: singles for a tennis SINGLE match, doubles for any other tennis
     * match type, and padel for non-tennis sports. The other two are always hidden.
     */
    fun setUserMatchRatings(user: IUser?,matchMeta:MatchMeta) {
        user?.let { user ->
            setUserAvatar(user)
            if (matchMeta.sport.id()==SportType.TENNIS.id()) {
                if (matchMeta.type == MatchType.SINGLE) {
                    setProfileRanking(
                        ratingsLayoutBinding!!.tennisSinglesRating,
                        user.sportProfile().getTennisRanking().string()
                    )
                    ratingsLayoutBinding!!.paddleRating.makeInvisible()
                    ratingsLayoutBinding!!.tennisDoublesRating.makeInvisible()
                } else {
                    setProfileRanking(
                        ratingsLayoutBinding!!.tennisDoublesRating,
                        user.sportProfile().getTennisRanking().stringDoubleRating()
                    )
                    ratingsLayoutBinding!!.tennisSinglesRating.makeInvisible()
                    ratingsLayoutBinding!!.paddleRating.makeInvisible()
                }
            }else{
                setProfileRanking(ratingsLayoutBinding!!.paddleRating, user.sportProfile().getPadelRanking().stringDoubleRating())
                ratingsLayoutBinding!!.tennisSinglesRating.makeInvisible()
                ratingsLayoutBinding!!.tennisDoublesRating.makeInvisible()
            }
        } ?: run {
            // Same null handling as setPlayer: stored values cleared, views untouched.
            tennisSinglesRanking=null
            tennisDoublesRanking=null
            paddlesRanking=null
        }

    }

    /**
     * Shows every sport the profile has, not just one. Tennis labels go through a value filter,
     * with an extra verification gate in production. Padel is shown only outside production.
     */
    fun setUserProfile(user: IUser?) {
         user?.let { user ->
            setUserAvatar(user)
               if (user.sportProfile().hasTennis()) {
                   // In production, tennis ratings appear only for a verified profile; that case
                   // also swaps both labels to the WTN background drawables.
                   if (AppUtils.isProduction()) {
                       // The explicit == true makes a null flag count as unverified, so both
                       // labels are hidden.
                       if (user.profile().wtnVerified == true) {
                           ratingsLayoutBinding!!.tennisSinglesRating.background =
                               ContextCompat.getDrawable(
                                   ratingsLayoutBinding!!.tennisSinglesRating.context,
                                   R.drawable.bg_tennis_wtn_singles_rating_square
                               )
                           ratingsLayoutBinding!!.tennisDoublesRating.background =
                               ContextCompat.getDrawable(
                                   ratingsLayoutBinding!!.tennisDoublesRating.context,
                                   R.drawable.bg_tennis_wtn_doubles_rating_square
                               )

                           // "0.0" is treated as no rating. For example, a singles string of "0.0"
                           // hides the label even though it is non-empty.
                           if (!TextUtils.isEmpty(user.sportProfile().getTennisRanking().string()) && user.sportProfile()
                                   .getTennisRanking().string() != "0.0")
                               setProfileRanking(
                                   ratingsLayoutBinding!!.tennisSinglesRating,
                                   user.sportProfile().getTennisRanking().string()
                               )
                           else ratingsLayoutBinding!!.tennisSinglesRating.makeInvisible()

                           if (!TextUtils.isEmpty(user.sportProfile().getTennisRanking().stringDoubleRating()) && user.sportProfile()
                                   .getTennisRanking().stringDoubleRating() != "0.0")
                               setProfileRanking(
                                   ratingsLayoutBinding!!.tennisDoublesRating,
                                   user.sportProfile().getTennisRanking().stringDoubleRating()
                               )
                           else ratingsLayoutBinding!!.tennisDoublesRating.makeInvisible()
                       }else{
                           ratingsLayoutBinding!!.tennisSinglesRating.makeInvisible()
                           ratingsLayoutBinding!!.tennisDoublesRating.makeInvisible()
                       }
                   }else{
                       // Outside production, the same empty and "0.0" filter applies, but without
                       // the verification gate or the background change.
                       if (!TextUtils.isEmpty(user.sportProfile().getTennisRanking().string()) && user.sportProfile()
                               .getTennisRanking().string() != "0.0")
                           setProfileRanking(
                               ratingsLayoutBinding!!.tennisSinglesRating,
                               user.sportProfile().getTennisRanking().string()
                           )
                       else ratingsLayoutBinding!!.tennisSinglesRating.makeInvisible()

                       if (!TextUtils.isEmpty(user.sportProfile().getTennisRanking().stringDoubleRating()) && user.sportProfile()
                               .getTennisRanking().stringDoubleRating() != "0.0")
                           setProfileRanking(
                               ratingsLayoutBinding!!.tennisDoublesRating,
                               user.sportProfile().getTennisRanking().stringDoubleRating()
                           )
                       else ratingsLayoutBinding!!.tennisDoublesRating.makeInvisible()
                   }
                }else{
                   ratingsLayoutBinding!!.tennisSinglesRating.makeInvisible()
                   ratingsLayoutBinding!!.tennisDoublesRating.makeInvisible()
               }

             // Padel needs both a padel profile and a non-production build; otherwise the label is
             // hidden.
             if (user.sportProfile().hasPadel() && !AppUtils.isProduction()){
                 setProfileRanking(ratingsLayoutBinding!!.paddleRating, user.sportProfile().getPadelRanking().stringDoubleRating())
             }else
                 ratingsLayoutBinding!!.paddleRating.makeInvisible()
        } ?: run {
            // A null user clears only the stored values.
            tennisSinglesRanking=null
            tennisDoublesRanking=null
            paddlesRanking=null
        }

    }

    /**
     * Fills the stored values for each sport the profile has and nulls the rest, then requests a
     * redraw. Here the padel value comes from string(), while the view paths use
     * stringDoubleRating().
     */
    private fun setPlayerRanking(user: IUser) {
        if (user.sportProfile().hasTennis()) {
            tennisSinglesRanking = user.sportProfile().getTennisRanking().string()
            tennisDoublesRanking = user.sportProfile().getTennisRanking().stringDoubleRating()
        } else {
            tennisSinglesRanking = null
            tennisDoublesRanking = null
        }
        if (user.sportProfile().hasPadel()) {
            paddlesRanking = user.sportProfile().getPadelRanking().string()
        } else {
            paddlesRanking = null
        }
        invalidate()
    }
}
