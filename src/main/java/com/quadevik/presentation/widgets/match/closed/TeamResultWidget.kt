/*
 * Shows a two-player team side of a closed match: both players' avatars and names, a rating badge
 * for the sport, the three set scores and a winner mark. setTeamResult accepts a DoubleParticipant
 * or a Team, casts it to ITeamRanking, and fills players, rating and result in that order. Any
 * other participant clears every view. The binding is inflated once in init and read with !!
 * afterwards.
 */
package com.quadevik.presentation.widgets.match.closed

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import app.binding.TeamResultBinding
import app.extensions.isCurrent
import app.ui.helpers.hideView
import app.ui.helpers.setViewVisible
import app.ui.support.ImageLoader
import com.quadevik.domain.entities.match.IParticipant
import com.quadevik.domain.entities.players.DoubleParticipant
import com.quadevik.domain.entities.players.IPlayer
import com.quadevik.domain.entities.players.ITeamRanking
import com.quadevik.domain.entities.players.Team
import com.quadevik.domain.entities.sport.SportType
import com.quadevik.presentation.R

class TeamResultWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ResultWidget(context, attrs, defStyleAttr) {

    private var teamResultBinding: TeamResultBinding? = null

    init {
        teamResultBinding = TeamResultBinding.inflate(
            LayoutInflater.from(context), this
        )
    }

    /**
     * Picks the placeholder by comparing the profile's gender case-insensitively with "female" and
     * "male"; any other value falls back to the male placeholder. The current user is labelled
     * with label_you instead of their name. A null player gets the male placeholder with no image
     * URL and an empty name.
     */
    private fun applyParticipantView(
        player: IPlayer?,
        nameTv: TextView,
        avatarIv: ImageView
    ) {
        if (player != null) {
            if (player.profile().gender.toString().equals("female", true)) {
                ImageLoader.loadImage(player.profile().avatarUrlThumb, avatarIv, R.drawable.gender_female_placeholder)
            } else if (player.profile()?.gender.toString().equals("male", true)) {
                ImageLoader.loadImage(player.profile().avatarUrlThumb, avatarIv, R.drawable.gender_male_placeholder)

            } else {
                ImageLoader.loadImage(player.profile().avatarUrlThumb, avatarIv, R.drawable.gender_male_placeholder)
            }
            if (player.isCurrent())
                nameTv.setText(R.string.label_you)
            else
                nameTv.text = player.name()
        } else {
            ImageLoader.loadImage(null, avatarIv, R.drawable.gender_male_placeholder)
            nameTv.text = null
        }
    }

    /**
     * Gives the same result as applyParticipantView with a null player.
     */
    private fun clearParticipantView(nameTv: TextView, avatarIv: ImageView) {
        ImageLoader.loadImage(null, avatarIv, R.drawable.gender_male_placeholder)
        nameTv.text = null
    }

    /**
     * Resets both players, the rating badge, the winner mark and the scores, so nothing from an
     * earlier participant stays visible.
     */
    private fun clearTeamResult() {
        clearParticipantView(
            teamResultBinding!!.topNameTv,
            teamResultBinding!!.topAvatarIv
        )

        clearParticipantView(
            teamResultBinding!!.bottomNameTv,
            teamResultBinding!!.bottomAvatarIv
        )

        teamResultBinding!!.teamRankTv.text = null
        teamResultBinding!!.teamRankTv.background = null

        teamResultBinding!!.winnerIv.hideView()

        teamResultBinding!!.firstSetScoreTv.text = ""
        teamResultBinding!!.secondSetScoreTv.text = ""
        teamResultBinding!!.thirdSetScoreTv.text = ""
    }

    private fun setParticipantResult(participant: IParticipant) {
        val result = participant.result()
        val scores = result?.scores

        setScores(
            scores,
            teamResultBinding!!.firstSetScoreTv,
            teamResultBinding!!.secondSetScoreTv,
            teamResultBinding!!.thirdSetScoreTv
        )

        // Visible only when the result is non-null and winner is true.
        teamResultBinding!!.winnerIv.setViewVisible(result != null && result.winner)
    }

    private fun setTeamPlayers(player1: IPlayer?, player2: IPlayer?) {
        applyParticipantView(player1, teamResultBinding!!.topNameTv, teamResultBinding!!.topAvatarIv)
        applyParticipantView(player2, teamResultBinding!!.bottomNameTv, teamResultBinding!!.bottomAvatarIv)
    }

    /**
     * Padel shows the padel rating on a blue circle and tennis shows the tennis ranking on an
     * orange circle. Any other sport clears both the text and the background.
     */
    private fun setTeamRating(participant: ITeamRanking, sportType: SportType) {
        when (sportType) {
            SportType.PADEL -> {
                teamResultBinding!!.teamRankTv.text = participant.padelRating().string()
                teamResultBinding!!.teamRankTv.setBackgroundResource(R.drawable.bg_blue_circle)
            }

            SportType.TENNIS -> {
                teamResultBinding!!.teamRankTv.text = participant.tennisRanking().string()
                teamResultBinding!!.teamRankTv.setBackgroundResource(R.drawable.bg_orange_circle)
            }

            else -> {
                teamResultBinding!!.teamRankTv.text = null
                teamResultBinding!!.teamRankTv.background = null
            }
        }
    }

    fun setTeamResult(participant: IParticipant, sportType: SportType) {
        when (participant) {
            is DoubleParticipant -> {
                setTeamPlayers(participant.player1, participant.player2)

                // Requires DoubleParticipant to implement ITeamRanking; otherwise the cast throws
                // ClassCastException.
                setTeamRating((participant as ITeamRanking), sportType)

                setParticipantResult(participant)
            }

            is Team -> {
                setTeamPlayers(participant.player1, participant.player2)

                // The same requirement applies to Team, since the cast throws if Team does not
                // implement ITeamRanking.
                setTeamRating((participant as ITeamRanking), sportType)

                setParticipantResult(participant)
            }

            else -> clearTeamResult()
        }
    }
}
