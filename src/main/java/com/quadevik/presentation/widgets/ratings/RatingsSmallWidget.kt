/*
 * A compact view that shows one avatar and up to three rating labels: tennis singles, tennis
 * doubles and padel. Each public setter picks which labels to show from the sport or match data it
 * gets. It then fills them through setProfileRanking, which shows a label only when its text is
 * non-empty. The three string fields record the last rankings handed to some setters. When a
 * setter gets a null user or player, it clears those fields and leaves the views as they were.
 */
package com.quadevik.presentation.widgets.ratings

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.RatingsSmallLayoutBinding
import app.extensions.getPadelRanking
import app.extensions.getTennisRanking
import app.extensions.hasPadel
import app.extensions.hasTennis
import app.ui.helpers.makeInvisible
import app.ui.helpers.showView
import app.ui.support.ImageLoader
import com.quadevik.domain.entities.match.MatchMeta
import com.quadevik.domain.entities.match.MatchType
import com.quadevik.domain.entities.players.AnonymousPlayer
import com.quadevik.domain.entities.players.IPlayer
import com.quadevik.domain.entities.players.Player
import com.quadevik.domain.entities.sport.SportType
import com.quadevik.domain.entities.user.IUser
import com.quadevik.presentation.R

class RatingsSmallWidget @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

  private var tennisSinglesRanking: String? = null
  private var tennisDoublesRanking: String? = null
  private var paddlesRanking: String? = null
  private var ratingsLayoutBinding: RatingsSmallLayoutBinding? = null

  /**
   * Each inner view gets a freshly generated id, so several instances of this widget in one
   * hierarchy do not share view ids.
   */
  init {
    val inflater = LayoutInflater.from(context)
    ratingsLayoutBinding = RatingsSmallLayoutBinding.inflate(inflater, this)
    ratingsLayoutBinding?.avatar?.id = View.generateViewId()
    ratingsLayoutBinding?.tennisSinglesRating?.id = View.generateViewId()
    ratingsLayoutBinding?.tennisDoublesRating?.id = View.generateViewId()
    ratingsLayoutBinding?.paddleRating?.id = View.generateViewId()
  }

  /**
   * Always shows the bundled placeholder drawable, with no image loading.
   */
  private fun setAnonymousAvatar() {
    val avatar = ratingsLayoutBinding!!.avatar
    avatar.setImageResource(R.drawable.placeholder_user_avatar)
  }

  /**
   * A Player gets its profile image loaded with its gender. An AnonymousPlayer gets the
   * placeholder. Any other IPlayer leaves the avatar unchanged.
   */
  private fun setPlayerAvatar(player: IPlayer) {
    if (player is Player) {
      val avatarUrl = player.profile.avatarUrl
      ImageLoader.loadGenderImage(avatarUrl, ratingsLayoutBinding?.avatar, player.gender())
    } else if (player is AnonymousPlayer) {
      setAnonymousAvatar()
    }
  }

  /**
   * Records all three strings, then pushes each one to its label, so a null or empty argument
   * hides that label.
   */
  private fun setPlayerRanking(tennisRanking: String?, tennisDoubleRanking: String?, padelRanking: String?) {
    tennisSinglesRanking = tennisRanking
    tennisDoublesRanking = tennisDoubleRanking
    paddlesRanking = padelRanking
    setProfileRanking(ratingsLayoutBinding!!.tennisSinglesRating, tennisRanking)
    setProfileRanking(ratingsLayoutBinding!!.tennisDoublesRating, tennisDoubleRanking)
    setProfileRanking(ratingsLayoutBinding!!.paddleRating, padelRanking)
    invalidate()
  }

  /**
   * Null and empty text both count as empty here, so either one hides the label.
   */
  private fun setProfileRanking(ratingTv: TextView, ranking: String?) {
    if (!TextUtils.isEmpty(ranking)) {
      ratingTv.text = ranking
      ratingTv.showView()
    } else {
      ratingTv.makeInvisible()
    }
  }

  private fun setUserAvatar(user: IUser) {
    val avatarUrl = user.profile().avatarUrl
    ImageLoader.loadGenderImage(avatarUrl, ratingsLayoutBinding?.avatar, user.profile().gender)
  }

  /**
   * A sportId of 1 shows "?" for both tennis labels and hides padel. Null or any other id shows
   * "?" only for padel. For example, sportId 2 gives padel "?" with both tennis labels hidden.
   */
  fun setAnonymousUser(sportId: Int?) {
    setAnonymousAvatar()
    if (sportId == null || sportId != 1) {
      setPlayerRanking(null, null, "?")
    } else {
      setPlayerRanking("?", "?", null)
    }
  }

  /**
   * Hides every rating label but leaves the avatar as it was.
   */
  fun setInvitedUser() {
    ratingsLayoutBinding?.tennisSinglesRating!!.makeInvisible()
    ratingsLayoutBinding?.tennisDoublesRating!!.makeInvisible()
    ratingsLayoutBinding?.paddleRating!!.makeInvisible()
    tennisSinglesRanking = null
    tennisDoublesRanking = null
    paddlesRanking = null
  }

  /**
   * With sportId 1, only the two tennis labels are updated. With any other non-null id, only the
   * padel label is updated, from the padel doubles string. Labels for the other sport keep
   * whatever they showed before. A null sportId only records rankings through the IUser overload
   * and changes no label.
   */
  fun setPlayer(player: IPlayer?, sportId: Int?) {
    if (player != null) {
      setPlayerAvatar(player)
      if (sportId != null) {
        if (sportId == 1) {
          setProfileRanking(ratingsLayoutBinding?.tennisSinglesRating!!, player.sportProfile().getTennisRanking().string())
          setProfileRanking(ratingsLayoutBinding?.tennisDoublesRating!!, player.sportProfile().getTennisRanking().stringDoubleRating())
        } else {
          setProfileRanking(ratingsLayoutBinding?.paddleRating!!, player.sportProfile().getPadelRanking().stringDoubleRating())
        }
      } else {
        setPlayerRanking(player)
      }
    } else {
      tennisSinglesRanking = null
      tennisDoublesRanking = null
      paddlesRanking = null
    }
  }

  /**
   * Exactly one label stays visible. Tennis singles matches show the singles rating, other tennis
   * match types show the doubles rating, and any non-tennis sport shows the padel rating.
   */
  fun setUserMatchRatings(user: IUser?, matchMeta: MatchMeta) {
    if (user != null) {
      setUserAvatar(user)
      matchMeta.sport.id()
      if (matchMeta.sport.id() == SportType.TENNIS.id()) {
        // The match type is compared by identity, so only the SINGLE instance itself counts as
        // singles.
        if (matchMeta.type === MatchType.SINGLE) {
          setProfileRanking(ratingsLayoutBinding?.tennisSinglesRating!!, user.sportProfile().getTennisRanking().string())
          ratingsLayoutBinding?.paddleRating!!.makeInvisible()
          ratingsLayoutBinding?.tennisDoublesRating!!.makeInvisible()
        } else {
          setProfileRanking(ratingsLayoutBinding?.tennisDoublesRating!!, user.sportProfile().getTennisRanking().stringDoubleRating())
          ratingsLayoutBinding?.tennisSinglesRating!!.makeInvisible()
          ratingsLayoutBinding?.paddleRating!!.makeInvisible()
        }
      } else {
        setProfileRanking(ratingsLayoutBinding?.paddleRating!!, user.sportProfile().getPadelRanking().stringDoubleRating())
        ratingsLayoutBinding?.tennisSinglesRating!!.makeInvisible()
        ratingsLayoutBinding?.tennisDoublesRating!!.makeInvisible()
      }
    } else {
      tennisSinglesRanking = null
      tennisDoublesRanking = null
      paddlesRanking = null
    }
  }

  /**
   * Shows every sport the profile has, not just one sport.
   */
  fun setUserProfile(user: IUser?) {
    if (user != null) {
      setUserAvatar(user)
      if (user.sportProfile().hasTennis()) {
        // A tennis rating that is empty or exactly the text "0.0" is hidden rather than shown.
        if (!TextUtils.isEmpty(user.sportProfile().getTennisRanking().string()) && user.sportProfile().getTennisRanking().string() != "0.0") {
          setProfileRanking(ratingsLayoutBinding?.tennisSinglesRating!!, user.sportProfile().getTennisRanking().string())
        } else {
          ratingsLayoutBinding?.tennisSinglesRating!!.makeInvisible()
        }
        if (!TextUtils.isEmpty(user.sportProfile().getTennisRanking().stringDoubleRating()) && user.sportProfile().getTennisRanking().stringDoubleRating() != "0.0") {
          setProfileRanking(ratingsLayoutBinding?.tennisDoublesRating!!, user.sportProfile().getTennisRanking().stringDoubleRating())
        } else {
          ratingsLayoutBinding?.tennisDoublesRating!!.makeInvisible()
        }
      } else {
        ratingsLayoutBinding?.tennisSinglesRating!!.makeInvisible()
        ratingsLayoutBinding?.tennisDoublesRating!!.makeInvisible()
      }
      // Padel has no "0.0" check, so a padel rating of "0.0" is still displayed.
      if (user.sportProfile().hasPadel()) {
        setProfileRanking(ratingsLayoutBinding?.paddleRating!!, user.sportProfile().getPadelRanking().stringDoubleRating())
      } else {
        ratingsLayoutBinding?.paddleRating!!.makeInvisible()
      }
    } else {
      tennisSinglesRanking = null
      tennisDoublesRanking = null
      paddlesRanking = null
    }
  }

  /**
   * Only updates the recorded fields and redraws. No label text or visibility is changed. A sport
   * the profile lacks sets its fields to null.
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
