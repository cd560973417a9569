/*
 * Shows the full details of one match and lets the user act on it: the match id comes from the
 * launching intent, every user action goes to MatchDetailsViewModel as a dispatched action, and
 * each emitted view state re-renders all sections. Rendering runs through applyMatchInfo (player
 * slots, action buttons, scores, header and dates), then the filter, city and club appliers, the
 * invitee row and the connections panel, in that order, because later steps override visibility
 * set by earlier ones. One-off effects such as toasts, dialogs, chat, sharing and the result
 * dialog arrive on a separate effects stream. The companion holds static state shared across
 * instances: the pending-invite flag, score mode and the last saved match. The binding must be
 * inflated in onCreate before any helper runs, and it is nulled in onDestroy.
 */
package com.quadevik.presentation.feature.match.details

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.quadevik.domain.entities.PlayersFilter
import com.quadevik.domain.entities.match.ClosedMatch
import com.quadevik.domain.entities.match.IMatch
import com.quadevik.domain.entities.match.IParticipant
import com.quadevik.domain.entities.match.MatchInviteeType
import com.quadevik.domain.entities.match.MatchResultStatus
import com.quadevik.domain.entities.match.MatchType
import com.quadevik.domain.entities.match.OpenMatch
import com.quadevik.domain.entities.match.ScheduledMatch
import com.quadevik.domain.entities.places.City
import com.quadevik.domain.entities.places.Club
import com.quadevik.domain.entities.players.DoubleParticipant
import com.quadevik.domain.entities.players.IPlayer
import com.quadevik.domain.entities.players.MatchSet
import com.quadevik.domain.entities.players.Score
import com.quadevik.domain.entities.players.SingleParticipant
import com.quadevik.domain.entities.players.Team
import com.quadevik.domain.entities.sport.SportType
import com.quadevik.presentation.R
import com.quadevik.presentation.core.NotificationBaseActivity
import com.quadevik.presentation.dialog.user.UserDialogContract
import com.quadevik.presentation.feature.main.feed.FeedViewModel
import com.quadevik.presentation.feature.match.addscore.AddScoreFragment
import com.quadevik.presentation.feature.match.changedate.ChangeDateDialog
import com.quadevik.presentation.feature.match.filter.MatchFilterDialog
import com.quadevik.presentation.widgets.ratings.RatingsSmallWidget

import app.binding.DoublePlayersBinding
import app.binding.GameFilterBinding
import app.binding.GameInfoBinding
import app.binding.GameInvitesBinding
import app.binding.MatchDetailsBinding2
import app.binding.PlayerVsBinding
import app.data.PreferencesStore
import app.settings2.DateUtils2
import app.extensions.canEditScores
import app.extensions.getAcceptedPlayers
import app.extensions.getMatchLeague
import app.extensions.hasCurrentPlayerAccepted
import app.extensions.isCurrent
import app.extensions.isDoubles
import app.extensions.isFirstAcceptedCurrentOrNone
import app.extensions.isSingles
import app.ui.helpers.SportLabels
import app.ui.helpers.dpToPx
import app.ui.helpers.hideView
import app.ui.helpers.observe
import app.ui.helpers.setViewVisible
import app.ui.helpers.showDialog
import app.ui.helpers.showToastResource
import app.ui.helpers.showToastText
import app.ui.helpers.showView
import app.invites.InvitedPlayersAdapter
import app.invites.MatchInviteAdapter
import app.invites.MatchInviteItem
import app.invites.PlayerAdapter
import app.invites.PlayerItem
import app.matchresult.MatchResultDialog
import app.spacing.EdgeSpacingDecoration
import app.ui.support.AnimationUtils
import app.ui.support.AppRestarter
import app.ui.support.DialogUtils

import kotlinx.coroutines.runBlocking
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Implements the adapter click listeners and the dialog callbacks itself. Each callback either
 * dispatches a MatchDetailsAction or, in onMatchSaved, pushes the match straight to the view
 * model.
 */
class MatchDetailsActivityNew : NotificationBaseActivity(),
    PlayerAdapter.OnPlayerClickListener,
    MatchInviteAdapter.OnInviteClickListener,
    ChangeDateDialog.OnDialogListener,
    AddScoreFragment.MatchSavedListener,
    MatchFilterDialog.OnDialogListener {

    /**
     * The three adapters are assigned in onCreate before the observers are registered. Reading one
     * of them earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var matchInviteAdapter: MatchInviteAdapter
    private lateinit var playersAdapter: PlayerAdapter
    private lateinit var invitedPlayersAdapter: InvitedPlayersAdapter
    /**
     * Guards both slide animations: it is set in onAnimationStart and cleared in onAnimationEnd,
     * so a second request made while a slide runs is ignored rather than queued.
     */
    private var isAnimating: Boolean = false
    /**
     * Nullable backing field for the main binding. Code reads it through matchDetailsNewBinding,
     * which asserts it is non-null.
     */
    private var matchBinding: MatchDetailsBinding2? = null
    /**
     * Each of these is bound onto the same root view as matchBinding, so bind() finds its views by
     * id inside the main layout. Every use goes through !!, so they are only valid between
     * onCreate and destruction.
     */
    private var gameFilterBinding: GameFilterBinding? = null
    private var gameInfoBinding: GameInfoBinding? = null
    private var gameInvitesBinding: GameInvitesBinding? = null
    private var scheduleDoubleBinding: DoublePlayersBinding? = null
    private var scheduleSingleBinding: PlayerVsBinding? = null
    /**
     * Resolved lazily through Koin's viewModel delegate on first access, which here is in
     * onCreate.
     */
    private val matchDetailsViewModel: MatchDetailsViewModel by viewModel()
    private val feedViewModel: FeedViewModel by viewModel()

    /**
     * Static fields outlive any one activity instance and are shared by all of them. onDestroy
     * resets hasPendingInvite, but nothing in this class resets scoreMode or scoreMatch.
     */
    companion object {
        // Set from outside through setPendingInvite. While it is true, applyActions shows accept
        // and reject and hides pending, teams and chat, unless a later block in applyActions
        // overrides that.
        private var hasPendingInvite: Boolean = false
        // Becomes true in onMatchSaved and can be read by other screens through isScoreModeActive.
        private var scoreMode: Boolean = false
        // The last match passed to onMatchSaved, exposed through currentScoreMatch.
        private var scoreMatch: IMatch? = null

        // Neither launcher adds a MATCH_ID extra. loadMatchFromIntent dispatches Back when that
        // extra is absent, so a caller that wants a match loaded has to supply it on the intent.
        fun open(activity: Activity) {
            val intent = Intent(activity, MatchDetailsActivityNew::class.java)
            intent.putExtra("IS_EDIT", false)
            activity.startActivity(intent)
        }

        // Alias with the same behaviour as open.
        fun openMatchDetails(activity: Activity) = open(activity)

        // Starts the screen with no extras. Whatever result it finishes with is delivered to the
        // caller's onActivityResult under requestCode.
        fun openForResult(activity: Activity, requestCode: Int) {
            val intent = Intent(activity, MatchDetailsActivityNew::class.java)
            activity.startActivityForResult(intent, requestCode)
        }

        // Callers should set this before the screen renders, because applyActions reads it again
        // on every view state.
        fun setPendingInvite(value: Boolean) {
            hasPendingInvite = value
        }

        fun setScoreModeEnabled(value: Boolean) {
            scoreMode = value
        }

        fun isScoreModeActive(): Boolean = scoreMode

        fun currentScoreMatch(): IMatch? = scoreMatch
    }

    /**
     * Slides the connections panel from one root height below its resting place up to translation
     * 0 over 400 ms. The start callback shows the panel, pins translationY to the off-screen
     * offset and switches the header to the invite title.
     */
    private fun animateConnectionsIn() {
        if (isAnimating) return
        AnimationUtils.animateSlideVertical(
            matchDetailsNewBinding.connectionsLayout,
            matchDetailsNewBinding.rootFrame.height.toFloat(),
            0f,
            400L,
            object : AnimationUtils.AnimationStateListener {
                override fun onAnimationStart() {
                    isAnimating = true
                    matchDetailsNewBinding.headerTitle.text = getString(R.string.action_invite_more)
                    matchDetailsNewBinding.connectionsLayout.showView()
                    matchDetailsNewBinding.connectionsLayout.translationY = matchDetailsNewBinding.rootFrame.height.toFloat()
                }

                override fun onAnimationEnd() {
                    isAnimating = false
                }
            }
        )
    }

    /**
     * Reverse slide from 0 down to one root height. The panel is hidden only in onAnimationEnd, so
     * isConnectionsVisible stays true for the whole slide.
     */
    private fun animateConnectionsOut() {
        if (isAnimating) return
        AnimationUtils.animateSlideVertical(
            matchDetailsNewBinding.connectionsLayout,
            0f,
            matchDetailsNewBinding.rootFrame.height.toFloat(),
            400L,
            object : AnimationUtils.AnimationStateListener {
                override fun onAnimationStart() {
                    isAnimating = true
                    matchDetailsNewBinding.headerTitle.text = getString(R.string.title_game_details)
                }

                override fun onAnimationEnd() {
                    matchDetailsNewBinding.connectionsLayout.hideView()
                    isAnimating = false
                }
            }
        )
    }

    /**
     * The dialog reports back through onChangeDateConfirmed, which dispatches OnMatchUpdated.
     */
    private fun openChangeDate() {
        showDialog(ChangeDateDialog.newInstance())
    }

    private fun openFilter() {
        showDialog(MatchFilterDialog.newInstance())
    }

    /**
     * Wired to inviteFriendsBtn in onCreate.
     */
    private fun dispatchRetry() {
        getViewModel().dispatch(MatchDetailsAction.Retry)
    }

    /**
     * Wired to inviteConnectionsBtn, whose enabled state and label come from updateSelectedCount.
     */
    private fun dispatchRefresh() {
        getViewModel().dispatch(MatchDetailsAction.Refresh)
    }

    private fun getViewModel(): MatchDetailsViewModel = matchDetailsViewModel

    /**
     * Throws NullPointerException if read before onCreate inflates the binding or after onDestroy
     * clears it.
     */
    private val matchDetailsNewBinding: MatchDetailsBinding2
        get() = matchBinding!!

    /**
     * Snackbars raised by the base activity attach to rootFrame.
     */
    override fun getSnackbarRootView(): View =
        matchDetailsNewBinding.rootFrame

    /**
     * Only MatchType.DOUBLE takes the doubles path; every other type is laid out as singles. Only
     * the singles path also fills the score-section names through applyPlayerNames.
     */
    private fun applyPlayersLayout(match: IMatch) {
        if (match.meta().type == MatchType.DOUBLE) {
            bindDoublePlayers(match)
            matchDetailsNewBinding.playersSection.teamATv.showView()
            matchDetailsNewBinding.playersSection.teamBTv.showView()
            matchDetailsNewBinding.playersSection.singlesMatch.root.hideView()
            matchDetailsNewBinding.playersSection.doublesMatch.root.showView()
        } else {
            bindSinglePlayers(match)
            applyPlayerNames(match)
            matchDetailsNewBinding.playersSection.teamATv.hideView()
            matchDetailsNewBinding.playersSection.teamBTv.hideView()
            matchDetailsNewBinding.playersSection.singlesMatch.root.showView()
            matchDetailsNewBinding.playersSection.doublesMatch.root.hideView()
        }
    }

    /**
     * Score rows show participant1 on top and participant2 below. A ClosedMatch always renders, a
     * ScheduledMatch renders only while its status equals NOT_COMPLETED, and any other match
     * leaves the section exactly as the previous state drew it. A friendly match shows the
     * friendly marker and skips both scores and forfeit handling.
     */
    private fun applyScoreSection(match: IMatch) {
        if (match is ClosedMatch) {
            if (match.isFriendly) {
                matchDetailsNewBinding.scoreSection.scores.friendlyHitView.showView()
                matchDetailsNewBinding.scoreSection.scores.friendlyHitTv.showView()
            } else {
                matchDetailsNewBinding.scoreSection.scores.friendlyHitView.hideView()
                matchDetailsNewBinding.scoreSection.scores.friendlyHitTv.hideView()
                if (match.meta().type == MatchType.DOUBLE) {
                    applyDoubleResult(
                        participant = match.participant1,
                        wonImageView = matchDetailsNewBinding.scoreSection.scores.wonTopIv,
                        firstSetScore = matchDetailsNewBinding.scoreSection.scores.s1Score1,
                        secondSetScore = matchDetailsNewBinding.scoreSection.scores.s2Score1,
                        thirdSetScore = matchDetailsNewBinding.scoreSection.scores.s3Score1,
                        sportType = match.meta.sport,
                        matchStatus = match.matchStatus
                    )
                    applyDoubleResult(
                        participant = match.participant2,
                        wonImageView = matchDetailsNewBinding.scoreSection.scores.wonBottomIv,
                        firstSetScore = matchDetailsNewBinding.scoreSection.scores.s1Score2,
                        secondSetScore = matchDetailsNewBinding.scoreSection.scores.s2Score2,
                        thirdSetScore = matchDetailsNewBinding.scoreSection.scores.s3Score2,
                        sportType = match.meta.sport,
                        matchStatus = match.matchStatus
                    )
                    // applyForfeit must run after both result calls. Those calls hide the forfeit
                    // markers for non-walkover statuses, and applyForfeit then re-shows them and
                    // decides whether the score grid is visible.
                    applyForfeit(
                        match.forfeited,
                        match.participant1,
                        match.participant2
                    )
                } else {
                    applySingleResult(
                        participant = match.participant1,
                        wonImageView = matchDetailsNewBinding.scoreSection.scores.wonTopIv,
                        firstSetScore = matchDetailsNewBinding.scoreSection.scores.s1Score1,
                        secondSetScore = matchDetailsNewBinding.scoreSection.scores.s2Score1,
                        thirdSetScore = matchDetailsNewBinding.scoreSection.scores.s3Score1,
                        sportType = match.meta.sport,
                        matchStatus = match.matchStatus
                    )
                    applySingleResult(
                        participant = match.participant2,
                        wonImageView = matchDetailsNewBinding.scoreSection.scores.wonBottomIv,
                        firstSetScore = matchDetailsNewBinding.scoreSection.scores.s1Score2,
                        secondSetScore = matchDetailsNewBinding.scoreSection.scores.s2Score2,
                        thirdSetScore = matchDetailsNewBinding.scoreSection.scores.s3Score2,
                        sportType = match.meta.sport,
                        matchStatus = match.matchStatus
                    )
                    applyForfeit(
                        match.forfeited,
                        match.participant1,
                        match.participant2
                    )
                }
            }
        } else if (match is ScheduledMatch) {
            // Scheduled matches in any other status keep whatever the score section last showed.
            if (match.matchStatus == MatchResultStatus.NOT_COMPLETED.value()) {
                if (match.isFriendly) {
                    matchDetailsNewBinding.scoreSection.scores.friendlyHitView.showView()
                    matchDetailsNewBinding.scoreSection.scores.friendlyHitTv.showView()
                } else {
                    matchDetailsNewBinding.scoreSection.scores.friendlyHitView.hideView()
                    matchDetailsNewBinding.scoreSection.scores.friendlyHitTv.hideView()
                    if (match.meta().type == MatchType.DOUBLE) {
                        applyDoubleResult(
                            participant = match.participant1,
                            wonImageView = matchDetailsNewBinding.scoreSection.scores.wonTopIv,
                            firstSetScore = matchDetailsNewBinding.scoreSection.scores.s1Score1,
                            secondSetScore = matchDetailsNewBinding.scoreSection.scores.s2Score1,
                            thirdSetScore = matchDetailsNewBinding.scoreSection.scores.s3Score1,
                            sportType = match.meta.sport,
                            matchStatus = match.matchStatus
                        )
                        applyDoubleResult(
                            participant = match.participant2,
                            wonImageView = matchDetailsNewBinding.scoreSection.scores.wonBottomIv,
                            firstSetScore = matchDetailsNewBinding.scoreSection.scores.s1Score2,
                            secondSetScore = matchDetailsNewBinding.scoreSection.scores.s2Score2,
                            thirdSetScore = matchDetailsNewBinding.scoreSection.scores.s3Score2,
                            sportType = match.meta.sport,
                            matchStatus = match.matchStatus
                        )
                        applyForfeit(
                            match.forfeited,
                            match.participant1,
                            match.participant2
                        )
                    } else {
                        applySingleResult(
                            participant = match.participant1,
                            wonImageView = matchDetailsNewBinding.scoreSection.scores.wonTopIv,
                            firstSetScore = matchDetailsNewBinding.scoreSection.scores.s1Score1,
                            secondSetScore = matchDetailsNewBinding.scoreSection.scores.s2Score1,
                            thirdSetScore = matchDetailsNewBinding.scoreSection.scores.s3Score1,
                            sportType = match.meta.sport,
                            matchStatus = match.matchStatus
                        )
                        applySingleResult(
                            participant = match.participant2,
                            wonImageView = matchDetailsNewBinding.scoreSection.scores.wonBottomIv,
                            firstSetScore = matchDetailsNewBinding.scoreSection.scores.s1Score2,
                            secondSetScore = matchDetailsNewBinding.scoreSection.scores.s2Score2,
                            thirdSetScore = matchDetailsNewBinding.scoreSection.scores.s3Score2,
                            sportType = match.meta.sport,
                            matchStatus = match.matchStatus
                        )
                        applyForfeit(
                            match.forfeited,
                            match.participant1,
                            match.participant2
                        )
                    }
                }
            }
        }
    }

    /**
     * For a forfeit, each side shows the won marker when its winner flag is true and the walkover
     * label when the flag is explicitly false. A null result hides both markers for that side. For
     * example, p1 winner true and p2 winner false shows forfeitWonUpper and woBelowTv and hides
     * the score grid. With no forfeit, the grid is shown and the markers keep the state the result
     * helpers left.
     */
    private fun applyForfeit(
        forfeited: Boolean,
        p1: IParticipant,
        p2: IParticipant,
    ) {
        if (forfeited) {
            matchDetailsNewBinding.scoreSection.forfeitWonUpper.setViewVisible(isVisible = p1.result()?.winner ?: false)
            matchDetailsNewBinding.scoreSection.woUpperTv.setViewVisible(isVisible = p1.result()?.winner == false)
            matchDetailsNewBinding.scoreSection.forfeitWonBelow.setViewVisible(isVisible = p2.result()?.winner ?: false)
            matchDetailsNewBinding.scoreSection.woBelowTv.setViewVisible(isVisible = p2.result()?.winner == false)
            matchDetailsNewBinding.scoreSection.scores.root.hideView()
        } else {
            matchDetailsNewBinding.scoreSection.scores.root.showView()
        }
    }

    /**
     * The invitee section is visible only for an OpenMatch whose first accepted player is the
     * current user, or that has no accepted player, with the CLOSED invitee type and a non-empty
     * list. The row shows at most four avatars plus a count: six items shows four and "+2".
     * playersAdapter always gets the full list.
     */
    private fun updateInvitees(invitees: List<PlayerItem>?, match: IMatch?) {
        if (match is OpenMatch && match.isFirstAcceptedCurrentOrNone()
                && match.meta.inviteeType == MatchInviteeType.CLOSED) {
            matchDetailsNewBinding.inviteesSection.rootLayout.showView()
            if (invitees.isNullOrEmpty()) {
                matchDetailsNewBinding.inviteesSection.rootLayout.hideView()
            }
        } else {
            matchDetailsNewBinding.inviteesSection.rootLayout.hideView()
        }

        // A null list leaves both adapters and changeInvitees untouched. A non-null list hides
        // changeInvitees here, and applyInvites, which the observer calls next, may show it again.
        invitees?.let { playerItems ->
            if (playerItems.size > 4) {
                matchDetailsNewBinding.inviteesSection.moreInviteesCount.text = "+${playerItems.size - 4}"
                matchDetailsNewBinding.inviteesSection.moreInvitees.visibility = View.VISIBLE
                invitedPlayersAdapter.setData(
                    playerItems.take(4)
                )
            } else {
                matchDetailsNewBinding.inviteesSection.moreInvitees.visibility = View.GONE
                invitedPlayersAdapter.setData(
                    playerItems
                )
            }
            playersAdapter.setData(playerItems)
            matchDetailsNewBinding.inviteesSection.changeInvitees.hideView()
        }
    }

    /**
     * Names come from the first two accepted players. The current user shows as the "you" label,
     * and missing slots stay blank, as bindPlayer leaves them.
     */
    private fun applyPlayerNames(match: IMatch) {
        match.getAcceptedPlayers().apply {
            if (isNotEmpty()) {
                if (this[0].isCurrent()) {
                    matchDetailsNewBinding.scoreSection.name1Tv.text = getString(R.string.label_you)
                } else {
                    matchDetailsNewBinding.scoreSection.name1Tv.text = this[0].profile().firstName
                }
                if (size > 1) {
                    if (this[1].isCurrent()) {
                        matchDetailsNewBinding.scoreSection.name2Tv.text = getString(R.string.label_you)
                    } else {
                        matchDetailsNewBinding.scoreSection.name2Tv.text = this[1].profile().firstName
                    }
                } else {
                    matchDetailsNewBinding.scoreSection.name2Tv.text = ""
                }
            } else {
                matchDetailsNewBinding.scoreSection.name1Tv.text = ""
                matchDetailsNewBinding.scoreSection.name2Tv.text = ""
            }
        }
    }

    /**
     * Each set is looked up on its own. A list holding only a SET_1 score of 6 fills "6", "" and
     * "". A null list clears all three cells.
     */
    private fun setSetScores(
        scores: List<Score>?,
        firstSetScoreTv: TextView,
        secondSetScoreTv: TextView,
        thirdSetScoreTv: TextView,
    ) {
        if (scores != null) {
            firstSetScoreTv.text = scores.scoreToString(MatchSet.SET_1)
            secondSetScoreTv.text  = scores.scoreToString(MatchSet.SET_2)
            thirdSetScoreTv.text = scores.scoreToString(MatchSet.SET_3)
        } else {
            firstSetScoreTv.text = ""
            secondSetScoreTv.text  = ""
            thirdSetScoreTv.text  = ""
        }
    }

    // Score of the given set as text, or an empty string when that set has no score
    private fun List<Score>?.scoreToString(set: MatchSet): String {
        if (this != null) {
            // Linear scan; if the list holds two entries for the same set, the first one wins.
            for (score in this) {
                if (score.set == set) {
                    return score.value.toString()
                }
            }
        }
        return ""
    }

    /**
     * For any status other than WALKOVER, all four forfeit markers are hidden and the won icon
     * reflects this participant. For WALKOVER, the markers and won icon keep their previous state.
     * Because both participants share the forfeit views, the second call hides them again, which
     * is why applyForfeit runs last.
     */
    private fun applySingleResult(
        participant: IParticipant,
        wonImageView: ImageView,
        firstSetScore: TextView,
        secondSetScore: TextView,
        thirdSetScore: TextView,
        sportType: SportType,
        matchStatus: String
    ) {
        if (matchStatus != MatchResultStatus.WALKOVER.value()) {
            matchDetailsNewBinding.scoreSection.forfeitWonUpper.hideView()
            matchDetailsNewBinding.scoreSection.woUpperTv.hideView()
            matchDetailsNewBinding.scoreSection.forfeitWonBelow.hideView()
            matchDetailsNewBinding.scoreSection.woBelowTv.hideView()
            // A NOT_COMPLETED match never shows a winner. For example, a participant whose result
            // says winner true still gets hasWon false, and a null result also gives false.
            val hasWon = if (matchStatus == MatchResultStatus.NOT_COMPLETED.value()) false else participant.result()?.winner ?: false
            wonImageView.setViewVisible(isVisible = hasWon)
        }

        // Only SingleParticipant and DoubleParticipant get their scores written. Any other
        // participant type leaves the three score texts as they were.
        when (participant) {
            is SingleParticipant -> {
                setSetScores(
                    scores = participant.result()?.scores,
                    firstSetScoreTv = firstSetScore,
                    secondSetScoreTv =  secondSetScore,
                    thirdSetScoreTv =  thirdSetScore,
                )
            }
            is DoubleParticipant -> {
                setSetScores(
                    scores = participant.result()?.scores,
                    firstSetScoreTv = firstSetScore,
                    secondSetScoreTv =  secondSetScore,
                    thirdSetScoreTv =  thirdSetScore,
                )
            }
        }
    }

    /**
     * Same marker and won-icon rules as applySingleResult, but scores are written only for
     * DoubleParticipant or Team. A SingleParticipant leaves the score texts unchanged.
     */
    private fun applyDoubleResult(
        participant: IParticipant,
        wonImageView: ImageView,
        firstSetScore: TextView,
        secondSetScore: TextView,
        thirdSetScore: TextView,
        sportType: SportType,
        matchStatus: String
    ) {
        if (matchStatus != MatchResultStatus.WALKOVER.value()) {
            matchDetailsNewBinding.scoreSection.forfeitWonUpper.hideView()
            matchDetailsNewBinding.scoreSection.woUpperTv.hideView()
            matchDetailsNewBinding.scoreSection.forfeitWonBelow.hideView()
            matchDetailsNewBinding.scoreSection.woBelowTv.hideView()
            val hasWon = if (matchStatus == MatchResultStatus.NOT_COMPLETED.value()) false else participant.result()?.winner ?: false
            wonImageView.setViewVisible(isVisible = hasWon)
        }

        when (participant) {
            is DoubleParticipant -> {
                setSetScores(
                    scores = participant.result()?.scores,
                    firstSetScoreTv = firstSetScore,
                    secondSetScoreTv =  secondSetScore,
                    thirdSetScoreTv =  thirdSetScore,
                )
            }
            is Team -> {
                setSetScores(
                    scores = participant.result()?.scores,
                    firstSetScoreTv = firstSetScore,
                    secondSetScoreTv =  secondSetScore,
                    thirdSetScoreTv =  thirdSetScore,
                )
            }
        }
    }

    /**
     * Hands the share helper the sport value, the match date as "yyyy-MM-dd", the start time in
     * the pattern from DateUtils2.timePattern, and the deep link carried by the
     * ShareMatchDynamicLink effect.
     */
    private fun shareMatch(match: IMatch, deepLink: String) {
        val sport = match.meta().sport.value()
        AppRestarter.shareDeepLink(
            this,
            sport,
            DateUtils2.formatDateTime(match.date().date, "yyyy-MM-dd"),
            DateUtils2.formatDateTime(match.date().startDateTime, DateUtils2.timePattern(this)),
            deepLink
        )
    }

    /**
     * Shared entry point for both change-invitee controls wired in onCreate.
     */
    private fun openConnectionsPanel() {
        animateConnectionsIn()
    }

    /**
     * While the panel is visible, back slides it out instead of leaving. During either slide the
     * panel counts as visible and isAnimating is set, so a back press in that window does nothing.
     */
    override fun onBackPressed() {
        if (isConnectionsVisible()) {
            animateConnectionsOut()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Visibility flips only at the start of animate-in and at the end of animate-out, so this
     * reads true for the whole of both slides.
     */
    private fun isConnectionsVisible(): Boolean =
        matchDetailsNewBinding.connectionsLayout.visibility == View.VISIBLE

    /**
     * Zero selections disable the button at half opacity. For example, 3 selections give an
     * enabled button at full opacity with 3 formatted into the invite label.
     */
    private fun updateSelectedCount(selectedCount: Int) {
        matchDetailsNewBinding.inviteConnectionsBtn.isEnabled = selectedCount != 0
        matchDetailsNewBinding.inviteConnectionsBtn.alpha = if (selectedCount != 0) 1.0f else 0.5f
        matchDetailsNewBinding.inviteConnectionsBtn.text = getString(R.string.placeholder_edit_game_invite, selectedCount)
    }

    /**
     * Accepted players at indices 0 and 1 fill team one and 2 and 3 fill team two. The same four
     * indices are bound into two layouts: the schedule layout and the doubles block in
     * playersSection. Each bindPlayer call reads getAcceptedPlayers again.
     */
    private fun bindDoublePlayers(match: IMatch) {
        scheduleDoubleBinding!!.let { binding ->
            bindPlayer(
                playerAw = binding.team1player1AvatarIv,
                playerNameTv = binding.team1player1NameTv,
                match = match,
                userIndex = 0
            )

            bindPlayer(
                playerAw = binding.team1player2AvatarIv,
                playerNameTv = binding.team1player2NameTv,
                match = match,
                userIndex = 1
            )

            bindPlayer(
                playerAw = binding.team2player1AvatarIv,
                playerNameTv = binding.team2player1NameTv,
                match = match,
                userIndex = 2
            )

            bindPlayer(
                playerAw = binding.team2player2AvatarIv,
                playerNameTv = binding.team2player2NameTv,
                match = match,
                userIndex = 3
            )
        }

        matchDetailsNewBinding.playersSection.doublesMatch.apply {
            bindPlayer(
                playerAw = leftPlayer1.playerAvatarIv,
                playerNameTv = leftPlayer1.playerName,
                match = match,
                userIndex = 0,
            )
            bindPlayer(
                playerAw = leftPlayer2.playerAvatarIv,
                playerNameTv = leftPlayer2.playerName,
                match = match,
                userIndex = 1,
            )
            bindPlayer(
                playerAw = rightPlayer1.ratingsWidget,
                playerNameTv = rightPlayer1.nameTv,
                match = match,
                userIndex = 2,
            )
            bindPlayer(
                playerAw = rightPlayer2.ratingsWidget,
                playerNameTv = rightPlayer2.nameTv,
                match = match,
                userIndex = 3,
            )
        }
    }

    /**
     * Accepted player 0 is the left or first slot and player 1 the right or second, bound into
     * both the schedule layout and the singles block.
     */
    private fun bindSinglePlayers(match: IMatch) {
        scheduleSingleBinding!!.let { binding ->
            bindPlayer(
                playerAw = binding.player1Avatar,
                playerNameTv = binding.player1Name,
                match = match,
                userIndex = 0
            )

            bindPlayer(
                playerAw = binding.player2Avatar,
                playerNameTv = binding.player2Name,
                match = match,
                userIndex = 1
            )
        }

        matchDetailsNewBinding.playersSection.singlesMatch.apply {
            bindPlayer(
                playerAw = leftPlayer.playerAvatarIv,
                playerNameTv = leftPlayer.playerName,
                match = match,
                userIndex = 0,
            )
            bindPlayer(
                playerAw = rightPlayer.ratingsWidget,
                playerNameTv = rightPlayer.nameTv,
                match = match,
                userIndex = 1,
            )
        }
    }

    /**
     * A null match, for example while the first load is still running, leaves every section as it
     * was. The order of players, then actions, then score matters because the layout choice and
     * action visibility are settled before scores and forfeit markers are drawn.
     */
    private fun applyMatchInfo(match: IMatch?) {
        match?.let {
            matchDetailsNewBinding.playersSection.root.showView()
            sessionRepository.logWarning(tagName, "applyMatchInfo -> $it")
            applyPlayersLayout(it)
            applyActions(it)
            applyScoreSection(it)

            // Padel gets its own icon, and every other sport falls back to the tennis icon.
            if (it.meta().sport == SportType.PADEL) {
                gameInfoBinding!!.gameTypeUsw.setIcon(R.drawable.ic_paddle)
            } else {
                gameInfoBinding!!.gameTypeUsw.setIcon(R.drawable.ic_tennis)
            }
            gameInfoBinding!!.gameTypeUsw.setData(SportLabels.getMatchTypeLabel(context = this, sportType = it.meta().sport, matchType = it.meta().type, leagueGender = it.meta().leagueGender))
            // "(TBC)" is appended directly, with no space, only for a scheduled match whose status
            // equals NOT_COMPLETED.
            matchDetailsNewBinding.headerTitle.text = SportLabels.getMatchTypeLabel(context = this, sportType = it.meta().sport, matchType = it.meta().type, leagueGender = it.meta().leagueGender) +
                        if (it is ScheduledMatch && it.matchStatus == MatchResultStatus.NOT_COMPLETED.value()) "(TBC)" else ""

            // Date, start and end are formatted separately, then joined through the date-time
            // placeholder string resource.
            val date: String = DateUtils2.formatDateTime(it.date().date, "E MMM d")
            val start: String = DateUtils2.formatDateTime(it.date().startDateTime, DateUtils2.timePattern(this))
            val end = DateUtils2.formatDateTime(it.date().endDateTime, DateUtils2.timePattern(this))
            gameInfoBinding!!.dateUsw.setData(getString(R.string.placeholder_date_time_with_time_divider, date, start, end))

            // In the pattern, '' produces a literal apostrophe before the two-digit year. The bold
            // span covers a fixed 14 characters, and setSpan throws IndexOutOfBoundsException if
            // the formatted text is shorter than that.
            val dateText = DateUtils2.formatDateTime(it.date().startDateTime, "E MMM d ''yy "+DateUtils2.timePattern(this))
            val builder = SpannableStringBuilder(dateText)
            builder.setSpan(
                StyleSpan(Typeface.BOLD), // Span to add
                0, // Start of the span (inclusive)
                14, // End of the span (exclusive)
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE // Do not extend the span when text is added later
            )
            matchDetailsNewBinding.generalInfoSection.dateTime.text = builder
            // The competition name is only ever made visible here. A later state without a league
            // keeps the previous name and visibility.
            if (it.getMatchLeague() != null) {
                matchDetailsNewBinding.generalInfoSection.competitionName.visibility = View.VISIBLE
                matchDetailsNewBinding.generalInfoSection.competitionName.text = it.getMatchLeague()?.leagueName
            }
        }
    }

    /**
     * If the accepted list is too short for userIndex, the slot shows the invited placeholder with
     * a blank name, and its click listener is removed so a listener from an earlier render cannot
     * fire. For example, doubles with three accepted players leaves index 3 as a placeholder. A
     * filled slot dispatches OnUserClick for the player captured at bind time.
     */
    private fun bindPlayer(
        playerAw: RatingsSmallWidget,
        playerNameTv: TextView,
        match: IMatch,
        userIndex: Int
    ) {
        val users: List<IPlayer> = match.getAcceptedPlayers()
        if (users.size > userIndex) {
            val player = users[userIndex]
            playerAw.setUserMatchRatings(player, match.meta())
            if (player.isCurrent()) {
                playerNameTv.text = getString(R.string.label_you)
            } else {
                playerNameTv.text = player.profile().firstName
            }

            playerAw.setOnClickListener {
                getViewModel().dispatch(
                    MatchDetailsAction.OnUserClick(
                        player
                    )
                )
            }
        } else {
            playerAw.setInvitedUser()
            playerNameTv.text = ""
            playerAw.setOnClickListener(null)
        }
    }

    /**
     * Applied in passes where later blocks override the visibility and enabled state set by
     * earlier ones, so reordering them changes what the user sees. The last block hides editing,
     * chat and calendar for any match the current player has not accepted.
     */
    private fun applyActions(match: IMatch) {
        val isScheduleMatch = match is ScheduledMatch
        if (isScheduleMatch) {
            // The calendar icon shows only while WRITE_CALENDAR is not granted. The click listener
            // is attached even when the icon is hidden, and it either asks for permission or
            // inserts the event.
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.WRITE_CALENDAR
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                matchDetailsNewBinding.generalInfoSection.dateImage.hideView()
            } else {
                matchDetailsNewBinding.generalInfoSection.dateImage.showView()
            }
            matchDetailsNewBinding.generalInfoSection.dateImage.setOnClickListener {
                requestCalendarPermission(match as ScheduledMatch)
            }
        } else {
            matchDetailsNewBinding.generalInfoSection.dateImage.hideView()
        }

        val isOpenInvitedMatch = match is OpenMatch
        // Changing invitees is allowed only on an open match whose first accepted player is the
        // current user or that has no accepted players.
        if (isOpenInvitedMatch && (match as OpenMatch).isFirstAcceptedCurrentOrNone()) {
            matchDetailsNewBinding.inviteesSection.changeInvitees.setTextColor(Color.parseColor("#A6B5C4"))
            matchDetailsNewBinding.inviteesSection.changeInvitees.isEnabled = true
        } else {
            matchDetailsNewBinding.inviteesSection.changeInvitees.setTextColor(Color.parseColor("#F2F2F2"))
            matchDetailsNewBinding.inviteesSection.changeInvitees.isEnabled = false
        }

        if (isOpenInvitedMatch) {
            matchDetailsNewBinding.playersSection.chatLabel.hideView()
        } else {
            matchDetailsNewBinding.playersSection.chatLabel.showView()
        }

        // Only scheduled and closed matches get the chat action. A match that is neither singles
        // nor doubles keeps whatever teamsTv and chatTv showed before.
        if (isScheduleMatch || match is ClosedMatch) {
            if (match.isSingles()) {
                matchDetailsNewBinding.playersSection.teamsTv.hideView()
                matchDetailsNewBinding.playersSection.chatTv.showView()
                matchDetailsNewBinding.playersSection.chatTv.setOnClickListener {
                    getViewModel().dispatch(
                        MatchDetailsAction.OnMatchChatClicked(match)
                    )
                }
            } else if (match.isDoubles()) {
                matchDetailsNewBinding.playersSection.teamsTv.hideView()
                matchDetailsNewBinding.playersSection.chatTv.showView()
                matchDetailsNewBinding.playersSection.chatTv.setOnClickListener {
                    getViewModel().dispatch(
                        MatchDetailsAction.OnMatchChatClicked(match)
                    )
                }
            }
        }

        // Runs after the chat block, so a pending invite hides chat and teams that were just
        // shown.
        if (hasPendingInvite) {
            matchDetailsNewBinding.playersSection.rejectTv.showView()
            matchDetailsNewBinding.playersSection.acceptTv.showView()
            matchDetailsNewBinding.playersSection.pendingTv.hideView()
            matchDetailsNewBinding.playersSection.teamsTv.hideView()
            matchDetailsNewBinding.playersSection.chatTv.hideView()
        } else {
            matchDetailsNewBinding.playersSection.rejectTv.hideView()
            matchDetailsNewBinding.playersSection.acceptTv.hideView()
        }

        // Runs after the pending-invite block. An open match whose first accepted player is the
        // current user, or that has no accepted players, shows the pending label and hides accept
        // and reject even when hasPendingInvite is set.
        if (isOpenInvitedMatch && (match as OpenMatch).isFirstAcceptedCurrentOrNone()) {
            matchDetailsNewBinding.playersSection.pendingTv.showView()
            matchDetailsNewBinding.playersSection.rejectTv.hideView()
            matchDetailsNewBinding.playersSection.acceptTv.hideView()
            matchDetailsNewBinding.playersSection.teamsTv.hideView()
            matchDetailsNewBinding.playersSection.chatTv.hideView()
        } else {
            matchDetailsNewBinding.playersSection.pendingTv.hideView()
        }

        val isEditable = match is ClosedMatch && match.canEditScores()
        sessionRepository.logWarning(tagName, "IS_EDITABLE:-> $isEditable")
        // && binds tighter than ||, so this reads as scheduled, or closed with canEditScores.
        if (isScheduleMatch || (match is ClosedMatch) && match.canEditScores()) {
            matchDetailsNewBinding.scoreSection.changeScoresTv.setTextColor(getColor(R.color.white))
            matchDetailsNewBinding.scoreSection.changeScoresTv.isEnabled = true
            matchDetailsNewBinding.scoreSection.changeScoresTv.setOnClickListener {
                requestScoreEdit(match)
            }
            if (isScheduleMatch) {
                matchDetailsNewBinding.scoreSection.changeScoresTv.text = getString(R.string.add_scores)
                sessionRepository.logWarning(tagName, "MATCH_ADD_SCHEDULED")
                // Score entry on a scheduled match stays enabled only when the stored user's id
                // matches one of the accepted players. A null stored user makes any() false and
                // disables it.
                val currentUser = PreferencesStore().getUser(this)
                val isUserAvailable = (match as ScheduledMatch).accepted.any { player ->
                    currentUser?.id?.value == player.id().value
                }
                if (isUserAvailable) {
                    sessionRepository.logWarning(tagName, "IS_USER_AVAILABLE")
                    matchDetailsNewBinding.scoreSection.changeScoresTv.setTextColor(getColor(R.color.white))
                    matchDetailsNewBinding.scoreSection.changeScoresTv.isEnabled = true
                } else {
                    sessionRepository.logWarning(tagName, "IS_USER_AVAILABLE_NO")
                    matchDetailsNewBinding.scoreSection.changeScoresTv.setTextColor(Color.parseColor("#F2F2F2"))
                    matchDetailsNewBinding.scoreSection.changeScoresTv.isEnabled = false
                }
            } else if (match is ClosedMatch) {
                matchDetailsNewBinding.scoreSection.changeScoresTv.text = getString(R.string.edit_scores)
            }
        }  else {
            matchDetailsNewBinding.scoreSection.changeScoresTv.setTextColor(Color.parseColor("#F2F2F2"))
            matchDetailsNewBinding.scoreSection.changeScoresTv.isEnabled = false
        }

        // Closed matches never allow editing date or general info. Every other type starts
        // enabled, and the open-match check below may disable it again.
        if (match is ClosedMatch) {
            matchDetailsNewBinding.generalInfoSection.changeGeneralInfo.isEnabled = false
            matchDetailsNewBinding.generalInfoSection.changeGeneralInfo.setTextColor(Color.parseColor("#F2F2F2"))
        } else {
            matchDetailsNewBinding.generalInfoSection.changeGeneralInfo.isEnabled = true
            matchDetailsNewBinding.generalInfoSection.changeGeneralInfo.setTextColor(getColor(R.color.white))
        }

        // hide chat and invite actions for players who have not accepted
        if (match is ClosedMatch && !match.hasCurrentPlayerAccepted()) {
            matchDetailsNewBinding.playersSection.chatLabel.hideView()
            matchDetailsNewBinding.playersSection.pendingTv.hideView()
            matchDetailsNewBinding.playersSection.rejectTv.hideView()
            matchDetailsNewBinding.playersSection.acceptTv.hideView()
            matchDetailsNewBinding.playersSection.teamsTv.hideView()
            matchDetailsNewBinding.playersSection.chatTv.hideView()
        }

        // An open match led by someone else locks general info, invitee and filter editing,
        // overriding the enabled state set above.
        if (isOpenInvitedMatch && !(match as OpenMatch).isFirstAcceptedCurrentOrNone()) {
            matchDetailsNewBinding.generalInfoSection.changeGeneralInfo.setTextColor(Color.parseColor("#F2F2F2"))
            matchDetailsNewBinding.generalInfoSection.changeGeneralInfo.isEnabled = false
            matchDetailsNewBinding.inviteesSection.changeInvitees.setTextColor(Color.parseColor("#F2F2F2"))
            matchDetailsNewBinding.inviteesSection.changeInvitees.isEnabled = false
            matchDetailsNewBinding.filterSection.changeFilterInfo.setTextColor(Color.parseColor("#F2F2F2"))
            matchDetailsNewBinding.filterSection.changeFilterInfo.isEnabled = false
        }

        // Any open match shows the delete icon. The view model then decides what
        // OnMatchCancelClick does, and the confirmation dialog arrives as the
        // ShowMatchCancelDialog effect.
        if (isOpenInvitedMatch) {
            matchDetailsNewBinding.deleteImage.showView()
            matchDetailsNewBinding.deleteImage.setOnClickListener {
                getViewModel().dispatch(
                    MatchDetailsAction.OnMatchCancelClick(match as OpenMatch)
                )
            }
        } else {
            matchDetailsNewBinding.deleteImage.hideView()
        }

        if (match is ClosedMatch && !match.hasCurrentPlayerAccepted()) {
            matchDetailsNewBinding.generalInfoSection.dateImage.hideView()
            matchDetailsNewBinding.generalInfoSection.changeGeneralInfo.hideView()
            matchDetailsNewBinding.scoreSection.changeScoresTv.hideView()
            matchDetailsNewBinding.playersSection.chatLabel.hideView()
        }

        // Applies to every match type, so a user who has not accepted never sees score, chat,
        // calendar or general-info controls, whatever earlier blocks set.
        if (!match.hasCurrentPlayerAccepted()) {
            matchDetailsNewBinding.scoreSection.changeScoresTv.hideView()
            matchDetailsNewBinding.playersSection.chatTv.hideView()
            matchDetailsNewBinding.playersSection.chatLabel.hideView()
            matchDetailsNewBinding.generalInfoSection.dateImage.hideView()
            matchDetailsNewBinding.generalInfoSection.changeGeneralInfo.hideView()
        }
    }

    /**
     * Dispatches the add-score action. Its NavigateBack effect opens AddScoreFragment, which
     * reports back through onMatchSaved.
     */
    private fun requestScoreEdit(match: IMatch) {
        getViewModel().dispatch(
            MatchDetailsAction.OnMatchAddScoreClick(match)
        )
    }

    /**
     * Writes the companion's static fields, so the saved match stays readable through
     * currentScoreMatch after this activity is gone. The match then goes straight to showMatch
     * instead of through dispatch.
     */
    override fun onMatchSaved(match: IMatch) {
        scoreMode = true
        sessionRepository.logWarning(tagName, "IS_MATCH_SCORE: $scoreMode")
        if (scoreMode) {
            scoreMatch = match
        }
        getViewModel().showMatch(match, true)
    }

    /**
     * Forwarded the same way as a confirmed date change: both become OnMatchUpdated.
     */
    override fun onMatchSelected(match: IMatch) {
        getViewModel().dispatch(
            MatchDetailsAction.OnMatchUpdated(match)
        )
    }

    override fun onChangeDateConfirmed(match: IMatch) {
        getViewModel().dispatch(
            MatchDetailsAction.OnMatchUpdated(match)
        )
    }

    /**
     * The id is read as an Int, with -1 when the extra holds no Int. A missing extra dispatches
     * Back instead. This runs last in onCreate so observers already exist, and again when a
     * MatchResultDialog effect arrives, to reload the match.
     */
    private fun loadMatchFromIntent() {
        if (intent.hasExtra("MATCH_ID")) {
            getViewModel().dispatch(
                MatchDetailsAction.OnMatchDetails(
                    intent.getIntExtra(
                        "MATCH_ID",
                        -1
                    )
                )
            )
        } else {
            getViewModel().dispatch(
                MatchDetailsAction.Back
            )
        }
    }

    /**
     * The cast throws ClassCastException for any match that is not an OpenMatch. The activity
     * finishes right after dispatching, without waiting for any result of the reject.
     */
    private fun dispatchLeaveMatch(match: IMatch) {
        getViewModel().dispatch(MatchDetailsAction.OnMatchRejectClick(match as OpenMatch))
        finish()
    }

    /**
     * A non-null list replaces the adapter data and shows the change-invitees control. A null or
     * empty list hides it, and a null list leaves the adapter data as it was.
     */
    private fun applyInvites(matchInviteItems: List<MatchInviteItem>?) {
        matchInviteItems?.let {
            matchInviteAdapter.setData(it)
            matchDetailsNewBinding.inviteesSection.changeInvitees.showView()
        }

        if (matchInviteItems.isNullOrEmpty()) {
            matchDetailsNewBinding.inviteesSection.changeInvitees.hideView()
        }
    }

    /**
     * The filter section is the counterpart of the invitee section: same open-match and
     * first-accepted rule, but it needs the OPEN invitee type. Null ranking bounds fall back to 10
     * for the minimum and 1 for the maximum, each converted with toInt.
     */
    private fun applyPlayerFilter(filter: PlayersFilter?, match: IMatch?) {
        if (match is OpenMatch && match.isFirstAcceptedCurrentOrNone()
            && match.meta.inviteeType == MatchInviteeType.OPEN) {
            matchDetailsNewBinding.filterSection.root.showView()
        } else {
            matchDetailsNewBinding.filterSection.root.hideView()
        }

        filter?.let {
            gameFilterBinding!!.ratingRangeUsw.setData(getString(
                R.string.placeholder_digit_with_horizontal_divider,
                filter.minRanking?.value?.toInt() ?: 10,
                filter.maxRanking?.value?.toInt() ?: 1
            ))
            matchDetailsNewBinding.filterSection.range.text = getString(
                R.string.placeholder_digit_with_horizontal_divider,
                filter.minRanking?.value?.toInt() ?: 10,
                filter.maxRanking?.value?.toInt() ?: 1
            )
            // capitalize only upper-cases the first character of the gender value. A null gender
            // shows the "any" label in both places.
            filter.gender?.let {
                gameFilterBinding!!.genderUsw.setData(it.value().capitalize())
                matchDetailsNewBinding.filterSection.genderText.text = it.value().capitalize()
            } ?: run {
                gameFilterBinding!!.genderUsw.setData(getString(R.string.label_any))
                matchDetailsNewBinding.filterSection.genderText.text = getString(R.string.label_any)
            }
        }
    }

    /**
     * A filter city id of -1 selects the all-cities label. Otherwise the city name is shown only
     * when both the city and a filter city id are present. For example, a city given with a null
     * filter city still shows the all-cities label. The gameFilterBinding row and the filter
     * section always receive the same text.
     */
    private fun applyCityFilter(city: City?, filter: PlayersFilter?) {
        val isAllCity = filter?.city?.id?.value == -1
        city?.let {
            if (isAllCity) {
                gameFilterBinding!!.cityUsw.setData(getString(R.string.label_cities_all))
                matchDetailsNewBinding.filterSection.cityName.text = getString(R.string.label_cities_all)
            } else {
                if (filter?.city?.id?.value != null) {
                    gameFilterBinding!!.cityUsw.setData(it.name)
                    matchDetailsNewBinding.filterSection.cityName.text = it.name
                } else {
                    gameFilterBinding!!.cityUsw.setData(getString(R.string.label_cities_all))
                    matchDetailsNewBinding.filterSection.cityName.text =
                        getString(R.string.label_cities_all)
                }
            }
        } ?: run {
            gameFilterBinding!!.cityUsw.setData(getString(R.string.label_cities_all))
            matchDetailsNewBinding.filterSection.cityName.text = getString(R.string.label_cities_all)
        }
    }

    /**
     * Same rules as applyCityFilter: a filter club id of -1 or a missing filter club id shows the
     * all-clubs label, and the club name is shown only when both the club and a non-sentinel
     * filter club id are present.
     */
    private fun applyClubFilter(club: Club?, filter: PlayersFilter?) {
        val isAllClubs = filter?.club?.id?.value == -1
        club?.let {
            if (isAllClubs) {
                gameFilterBinding!!.clubUsw.setData(getString(R.string.label_clubs_all))
                matchDetailsNewBinding.filterSection.clubText.text = getString(R.string.label_clubs_all)
            } else {
                if (filter?.club?.id?.value != null) {
                    gameFilterBinding!!.clubUsw.setData(it.name)
                    matchDetailsNewBinding.filterSection.clubText.text = it.name
                } else {
                    gameFilterBinding!!.clubUsw.setData(getString(R.string.label_clubs_all))
                    matchDetailsNewBinding.filterSection.clubText.text =
                        getString(R.string.label_clubs_all)
                }
            }
        } ?: run {
            gameFilterBinding!!.clubUsw.setData(getString(R.string.label_clubs_all))
            matchDetailsNewBinding.filterSection.clubText.text = getString(R.string.label_clubs_all)
        }
    }

    /**
     * Order matters here. The binding is inflated and the sub-bindings attached before
     * setContentView, adapters and listeners are set up before the observers, and
     * loadMatchFromIntent runs last so the first state it triggers finds every lateinit adapter
     * assigned.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        matchBinding = MatchDetailsBinding2.inflate(layoutInflater)
        gameFilterBinding = GameFilterBinding.bind(matchDetailsNewBinding.root)
        gameInfoBinding = GameInfoBinding.bind(matchDetailsNewBinding.root)
        gameInvitesBinding = GameInvitesBinding.bind(matchDetailsNewBinding.root)
        scheduleDoubleBinding = DoublePlayersBinding.bind(matchDetailsNewBinding.root)
        scheduleSingleBinding = PlayerVsBinding.bind(matchDetailsNewBinding.root)
        setContentView(matchDetailsNewBinding.root)

        // Accept and reject at activity level stay hidden. Pending invites use acceptTv and
        // rejectTv in playersSection instead, driven by applyActions.
        matchDetailsNewBinding.acceptInviteBtn.visibility = View.GONE
        matchDetailsNewBinding.rejectInviteBtn.visibility = View.GONE

        matchDetailsNewBinding.toolbarBackArrow.setOnClickListener {
            onBackPressed()
        }

        playersAdapter = PlayerAdapter().also {
            it.listener = this
        }
        gameInvitesBinding!!.playersRv.adapter = playersAdapter
        // Four players per row in the invite grid.
        gameInvitesBinding!!.playersRv.layoutManager = GridLayoutManager(this, 4)
        val itemPadding4 = dpToPx(2)
        gameInvitesBinding!!.playersRv.addItemDecoration(
            EdgeSpacingDecoration(
                0,
                0,
                itemPadding4,
                itemPadding4,
                itemPadding4,
                itemPadding4
            )
        )

        invitedPlayersAdapter = InvitedPlayersAdapter()
        matchDetailsNewBinding.inviteesSection.invitedConnectionsRv.adapter = invitedPlayersAdapter
        matchDetailsNewBinding.inviteesSection.invitedConnectionsRv.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        val space2 = dpToPx(-20)
        matchDetailsNewBinding.inviteesSection.invitedConnectionsRv.addItemDecoration(
            EdgeSpacingDecoration(
                0,
                0,
                0,
                0,
                space2,
                0
            )
        )

        // The adapter receives this activity as its context before it is attached to
        // connectionsRv.
        matchInviteAdapter = MatchInviteAdapter().also {
            it.context = this
        }
        matchInviteAdapter.listener = this
        matchDetailsNewBinding.connectionsRv.adapter = matchInviteAdapter
        matchDetailsNewBinding.connectionsRv.layoutManager = LinearLayoutManager(this)
        val itemPadding6 = dpToPx(60)
        val itemPadding5 = dpToPx(1)
        matchDetailsNewBinding.connectionsRv.addItemDecoration(
            EdgeSpacingDecoration(
                0,
                itemPadding6,
                itemPadding5,
                0,
                0,
                0
            )
        )

        matchDetailsNewBinding.generalInfoSection.changeGeneralInfo.setOnClickListener { openChangeDate() }
        gameInfoBinding!!.generalEditIv.setOnClickListener { openChangeDate() }

        matchDetailsNewBinding.inviteesSection.changeInvitees.setOnClickListener { openConnectionsPanel() }
        gameInvitesBinding!!.invitesEditIv.setOnClickListener { openConnectionsPanel() }
        matchDetailsNewBinding.inviteConnectionsBtn.setOnClickListener { dispatchRefresh() }
        matchDetailsNewBinding.filterSection.changeFilterInfo.setOnClickListener { openFilter() }
        gameFilterBinding!!.filterEditIv.setOnClickListener { openFilter() }
        matchDetailsNewBinding.inviteFriendsBtn.setOnClickListener { dispatchRetry() }

        // Every state re-renders all sections in a fixed order: updateInvitees must precede
        // applyInvites because both set changeInvitees. The accept and reject listeners are
        // rebuilt each time around this state's match, and tapping one while state.match is null
        // throws from !!.
        observe(getViewModel().viewState) { state ->
            matchDetailsNewBinding.loadingWidget.applyLoading(state.isLoading)
            applyMatchInfo(state.match)
            applyPlayerFilter(state.filter, state.match)
            applyCityFilter(state.city, state.filter)
            applyClubFilter(state.club, state.filter)
            updateInvitees(state.players, state.match)
            applyInvites(state.connections)
            updateSelectedCount(state.selectedCount)
            matchDetailsNewBinding.playersSection.acceptTv.setOnClickListener {
                requestMatchEdit(state.match!!)
            }
            matchDetailsNewBinding.playersSection.rejectTv.setOnClickListener {
                dispatchLeaveMatch(state.match!!)
            }
        }

        // Effects are one-off events handled apart from view state. NavigateBack opens the
        // add-score dialog rather than leaving, Dismiss slides the connections panel out, and
        // ShowUserProfile opens the user dialog.
        observe(getViewModel().effects) {
            when (it) {
                is MatchDetailsEffect.ShowMatchChat ->
                    preferencesStore.openMatch(this@MatchDetailsActivityNew, it.matchId)
                is MatchDetailsEffect.ShowToast -> this@MatchDetailsActivityNew.showToastText(it.message)
                is MatchDetailsEffect.ShowMatchCancelDialog -> {
                    // Confirming dispatches the cancel and finishes immediately. The close button
                    // passes a null listener, so it only dismisses the dialog.
                    DialogUtils.showDialog(
                        this@MatchDetailsActivityNew,
                        getString(R.string.title_match_cancel),
                        getString(R.string.info_match_confirm_cancel),
                        getString(R.string.action_match_cancel),
                        { _, _ ->
                            getViewModel().dispatch(MatchDetailsAction.OnMatchCancelConfirmed(it.match))
                            finish()
                        },
                        getString(R.string.action_close),
                        null,
                        true
                    )
                }
                is MatchDetailsEffect.ShowDialog ->
                    DialogUtils.showMessage(this@MatchDetailsActivityNew, "", it.message)
                is MatchDetailsEffect.ShowUserProfile -> this@MatchDetailsActivityNew.showDialog(UserDialogContract.newInstance())
                is MatchDetailsEffect.Dismiss -> animateConnectionsOut()
                is MatchDetailsEffect.NavigateBack ->
                    this@MatchDetailsActivityNew.showDialog(AddScoreFragment.newInstance())
                is MatchDetailsEffect.ShareMatchDynamicLink -> shareMatch(it.match, it.deepLink)
                is MatchDetailsEffect.MatchResultDialog -> {
                    // The match is reloaded from the intent first. The result dialog opens only
                    // when the effect's match is a ClosedMatch, and its friendly flag is passed
                    // along.
                    loadMatchFromIntent()
                    if (it.match is ClosedMatch) {
                        this@MatchDetailsActivityNew.showDialog(MatchResultDialog.getNewInstance(it.match, (it.match as ClosedMatch).isFriendly))
                    }
                }
            }
        }
        loadMatchFromIntent()
    }

    /**
     * Taps in the invite grid open the same user flow as tapping a player slot. The position is
     * not used.
     */
    override fun onPlayerClick(
        playerItem: PlayerItem,
        position: Int
    ) {
        getViewModel().dispatch(
            MatchDetailsAction.OnUserClick(playerItem.player)
        )
    }

    /**
     * Forwards the tapped connection row. The invite button's label and enabled state then follow
     * whatever selectedCount the next view state carries.
     */
    override fun onInviteClick(
        item: MatchInviteItem,
        position: Int
    ) {
        getViewModel().dispatch(
            MatchDetailsAction.OnConnectionItemClick(item)
        )
    }

    /**
     * The static flag is reset before super, unless the activity is being recreated for a
     * configuration change, so the next new instance does not inherit it. The binding
     * is cleared only after super, and any later access to matchDetailsNewBinding throws.
     */
    override fun onDestroy() {
        if (!isChangingConfigurations) {
            hasPendingInvite = false
        }
        super.onDestroy()
        matchBinding = null
    }

    /**
     * Code 103 must match the one used in requestCalendarPermission. Only the first result,
     * WRITE_CALENDAR, is checked. A grant only shows a toast: the event is not inserted until the
     * user taps the calendar icon again.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 103) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                sessionRepository.logWarning(tagName, "RECREATED")
                showToastResource(R.string.permission_granted)
            } else {
                showToastResource(R.string.unable_to_grant_permission)
            }
        }
    }

    /**
     * Wired to acceptTv. The cast throws ClassCastException unless the match is an OpenMatch.
     */
    private fun requestMatchEdit(match: IMatch) {
        getViewModel().dispatch(
            MatchDetailsAction.OnMatchAcceptClick(match as OpenMatch)
        )
    }

    /**
     * runBlocking holds the calling thread, here the UI thread from a click listener, until
     * addMatchToCalendar returns.
     */
    @SuppressLint("Range")
    private fun insertCalendarEvent(scheduledMatch: ScheduledMatch) {
        runBlocking {
            addMatchToCalendar(scheduledMatch, this@MatchDetailsActivityNew)
        }
    }

    /**
     * Both calendar permissions are requested together, but only WRITE_CALENDAR decides whether to
     * ask or to insert the event directly.
     */
    private fun requestCalendarPermission(match: ScheduledMatch) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR)
            != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                arrayOf(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR), 103)
        } else {
            insertCalendarEvent(match)
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }
}
