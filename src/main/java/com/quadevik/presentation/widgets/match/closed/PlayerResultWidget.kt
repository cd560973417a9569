/*
 * Shows one side of a closed match: one or two player avatars with names, the per-set scores and a
 * winner mark. The public setPlayerResult splits a single or double participant into one or two
 * players. The private overload then fills each player slot through setPlayerImage, has the
 * ResultWidget base write the three set scores, and decides whether the winner mark shows. A slot
 * holding a player reports that player to the listener when clicked, while an empty slot has its
 * click removed. The binding is inflated once in init and read with !! afterwards.
 */
package com.quadevik.presentation.widgets.match.closed

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import app.binding.WidgetPlayerResultBinding
import app.extensions.getPadelRanking
import app.extensions.getTennisRanking
import app.ui.helpers.clearClickListener
import app.ui.helpers.hideView
import app.ui.helpers.setOnThrottledClickListener
import app.ui.helpers.showView
import app.ui.support.ImageLoader
import com.quadevik.domain.entities.match.IParticipant
import com.quadevik.domain.entities.players.AnonymousPlayer
import com.quadevik.domain.entities.players.DoubleParticipant
import com.quadevik.domain.entities.players.IPlayer
import com.quadevik.domain.entities.players.Player
import com.quadevik.domain.entities.players.SingleParticipant
import com.quadevik.domain.entities.sport.SportType
import com.quadevik.presentation.R
import com.quadevik.presentation.widgets.PlayerImageView

class PlayerResultWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ResultWidget(context, attrs, defStyleAttr) {

    /**
     * Set in init and never cleared in the shown code, so every !! read below depends on init
     * having run.
     */
    private var playerResultBinding: WidgetPlayerResultBinding? = null

    /**
     * Receives clicks on a filled player slot; while it is null, those clicks do nothing.
     */
    var listener: PlayerResultListener? = null

    init {
        playerResultBinding =
            WidgetPlayerResultBinding.inflate(LayoutInflater.from(context), this)
    }

    /**
     * Fills one avatar and wires its slot's click. An anonymous player gets the placeholder avatar
     * and a "?" ranking. A Player gets a gender-based image and the ranking for the given sport. A
     * null player gets a question-mark image, an empty ranking and no click. Padel uses
     * colorAppBlue and any other sport colorSingleLeague. An IPlayer that is neither anonymous nor
     * a Player keeps the image and ranking the view already shows, but its slot still becomes
     * clickable.
     */
    private fun setPlayerImage(
        playerIv: PlayerImageView,
        player: IPlayer?,
        sportType: SportType,
        layout: View
    ) {
        if (player != null) {
            if (player is AnonymousPlayer) {
                playerIv.setImageResource(R.drawable.placeholder_user_avatar)

                playerIv.setPlayerRanking(
                    "?", if (sportType == SportType.PADEL) {
                        R.color.colorAppBlue
                    } else {
                        R.color.colorSingleLeague
                    }
                )
            } else if (player is Player) {
                ImageLoader.loadGenderImage(
                    player.profile.avatarUrl,
                    playerIv,
                    player.gender()
                )

                if (sportType == SportType.PADEL) {
                    val padelRanking = player.sportProfile().getPadelRanking()

                    playerIv.setPlayerRanking(
                        padelRanking.string(),
                        R.color.colorAppBlue
                    )
                } else {
                    val tennisRanking = player.sportProfile().getTennisRanking()

                    playerIv.setPlayerRanking(
                        tennisRanking.string(),
                        R.color.colorSingleLeague
                    )
                }
            }

            // Set for every non-null player, anonymous ones included, so the listener can receive
            // an AnonymousPlayer.
            layout.setOnThrottledClickListener {
                listener?.onPlayerClick(player)
            }
        } else {
            playerIv.setImageResource(R.drawable.ic_question_mark_new)

            playerIv.setPlayerRanking(
                "", if (sportType == SportType.PADEL) {
                    R.color.colorAppBlue
                } else {
                    R.color.colorSingleLeague
                }
            )

            // Removes a listener left by an earlier call, so an empty slot does not report a
            // player it showed before.
            layout.clearClickListener()
        }
    }

    /**
     * Any IParticipant that is neither single nor double changes nothing, and the widget keeps
     * what it showed before.
     */
    fun setPlayerResult(participant: IParticipant, sportType: SportType) {
        if (participant is SingleParticipant) {
            setPlayerResult(
                participant = participant,
                player1 = participant.player,
                player2 = null,
                sportType = sportType
            )
        } else if (participant is DoubleParticipant) {
            setPlayerResult(
                participant = participant,
                player1 = participant.player1,
                player2 = participant.player2,
                sportType = sportType
            )
        }
    }

    /**
     * A null player2 means a single match, so the second slot is hidden. hasAnonymousPlayer
     * becomes true if either slot holds an AnonymousPlayer.
     */
    private fun setPlayerResult(
        participant: IParticipant,
        player1: IPlayer?,
        player2: IPlayer?,
        sportType: SportType
    ) {
        var hasAnonymousPlayer = false

        if (player1 is AnonymousPlayer) {
            hasAnonymousPlayer = true
        }

        setPlayerImage(
            playerResultBinding!!.firstPlayerAvatar,
            player1,
            sportType,
            playerResultBinding!!.firstPlayerLayout
        )

        // A null player1 leaves the first name empty.
        playerResultBinding!!.firstPlayerNameText.text = player1?.name()

        if (player2 != null) {
            if (player2 is AnonymousPlayer) {
                hasAnonymousPlayer = true
            }

            playerResultBinding!!.secondPlayerLayout.showView()

            setPlayerImage(
                playerResultBinding!!.secondPlayerAvatar,
                player2,
                sportType,
                playerResultBinding!!.secondPlayerLayout
            )

            playerResultBinding!!.secondPlayerNameText.text = player2.name()
        } else {
            playerResultBinding!!.secondPlayerLayout.hideView()
        }

        // A null result blanks all three set scores and hides the winner mark.
        val result = participant.result()
        val scores = result?.scores

        setScores(
            scores,
            playerResultBinding!!.firstSetScoreText,
            playerResultBinding!!.secondSetScoreText,
            playerResultBinding!!.thirdSetScoreText
        )

        // The winner mark is never shown when an anonymous player takes part
        if (hasAnonymousPlayer) {
            playerResultBinding!!.winnerIcon.hideView()
        } else {
            // Example: a double with two named players and result.winner true shows the icon, but
            // the same result with one anonymous partner hides it through the branch above.
            playerResultBinding!!.winnerIcon.visibility =
                if (result != null && result.winner) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        }
    }

    /**
     * Always called with the non-null player of the clicked slot.
     */
    interface PlayerResultListener {
        fun onPlayerClick(player: IPlayer)
    }
}
