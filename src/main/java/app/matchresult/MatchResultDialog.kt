/*
 * Shows a bottom-sheet summary of a finished match, with an animated GIF and result texts.
 * getNewInstance packs the match and a friendly flag into the fragment arguments, and
 * onViewCreated reads them back. onViewCreated then decides draw, loss or win from the ClosedMatch
 * and the signed-in user's participant side. It passes the sport to one of three helpers that load
 * a GIF from the app assets with Glide into binding.gifAvatar. Last, it fills the status text and
 * a standings or ladder line. The view binding is only usable between onCreateView and
 * onDestroyView, and all result work runs in onViewCreated.
 */
package app.matchresult

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.DialogAddScoreResultBinding
import app.data.PreferencesProvider
import app.extensions.getPlayers
import app.photopick.BaseBottomSheetDialogFragment
import app.ui.helpers.makeInvisible
import app.ui.support.AppUtils
import com.bumptech.glide.Glide
import com.quadevik.domain.entities.leagues.CompetitionType
import com.quadevik.domain.entities.match.ClosedMatch
import com.quadevik.domain.entities.match.IMatch
import com.quadevik.domain.entities.match.MatchType
import com.quadevik.domain.entities.sport.SportType
import com.quadevik.presentation.R

/**
 * Create instances through getNewInstance so the argument keys read in onViewCreated are present.
 * If arguments is null, no result is shown, and only cancelability and the close icon are set up.
 */
class MatchResultDialog : BaseBottomSheetDialogFragment() {
    /**
     * Assigned only in onViewCreated from the parcelled argument. If the match key is missing, the
     * later match.meta() read hits an uninitialized lateinit property and throws.
     */
    private lateinit var match: IMatch
    private var _binding: DialogAddScoreResultBinding? = null
    /**
     * Non-null view of _binding. It throws if used before onCreateView or after onDestroyView
     * clears the backing field.
     */
    private val binding get() = _binding!!
    /**
     * Stays false when the friendly key is absent from the arguments.
     */
    private var friendly: Boolean = false

    companion object {

        /**
         * The two keys here must match the ones onViewCreated checks with containsKey. The match
         * goes in through putParcelable and is cast back to IMatch on read.
         */
        fun getNewInstance(match: IMatch, isFriendlyMatch: Boolean): MatchResultDialog {
            val fragment = MatchResultDialog()
            val args = Bundle()
            args.putParcelable("com.quadevik.scala.ARGUMENT_MATCH", match)
            args.putBoolean("com.quadevik.scala.ARGUMENT_FRIENDLY_MATCH", isFriendlyMatch)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Tennis picks a random loss animation on each call, so each of the two assets has a 1 in 2
     * chance. Padel and every other sport share padel_loss.gif.
     */
    private fun showLossResult(sport: SportType) {
        when (sport) {
            SportType.TENNIS -> {
                if (sport == SportType.TENNIS) {
                    val loserTennisResults = arrayOf(
                        "loss_1.gif",
                        "loser_3.gif"
                    )
                    Glide.with(this).load("file:///android_asset/${loserTennisResults.random()}").into(binding.gifAvatar)
                }
            }
            SportType.PADEL -> {
                Glide.with(this).load("file:///android_asset/padel_loss.gif").into(binding.gifAvatar)
            }
            else -> {
                Glide.with(this).load("file:///android_asset/padel_loss.gif").into(binding.gifAvatar)
            }
        }
    }

    /**
     * Padel gets its own draw animation, and tennis and all other sports share tied.gif.
     */
    private fun showTiedResult(sport: SportType) {
        when (sport) {
            SportType.TENNIS -> {
                Glide.with(this).load("file:///android_asset/tied.gif").into(binding.gifAvatar)
            }
            SportType.PADEL -> {
                Glide.with(this).load("file:///android_asset/padel_tied.gif").into(binding.gifAvatar)
            }
            else -> {
                Glide.with(this).load("file:///android_asset/tied.gif").into(binding.gifAvatar)
            }
        }

    }

    /**
     * Tennis draws one of three win animations at random, each with a 1 in 3 chance. Padel and all
     * other sports show padel_win.gif.
     */
    private fun showWinResult(sport: SportType) {
        when (sport) {
            SportType.TENNIS -> {
                if (sport == SportType.TENNIS) {
                    val winnerTennisResults = arrayOf(
                        "winner_1.gif",
                        "winner_2.gif",
                        "winner_3.gif"
                    )
                    Glide.with(this).load("file:///android_asset/${winnerTennisResults.random()}").into(binding.gifAvatar)
                }
            }
            SportType.PADEL -> {
                Glide.with(this).load("file:///android_asset/padel_win.gif").into(binding.gifAvatar)
            }
            else -> {
                Glide.with(this).load("file:///android_asset/padel_win.gif").into(binding.gifAvatar)
            }
        }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment framework adds the returned root view
        // itself.
        _binding = DialogAddScoreResultBinding.inflate(inflater, container, false)
        val rootView = binding.rootLayout

        return rootView
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here releases the destroyed view hierarchy. Any later access
        // through binding throws.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (arguments != null) {
            // containsKey guards each read, so an absent key leaves the field at its current value
            // instead of overwriting it.
            if (arguments!!.containsKey("com.quadevik.scala.ARGUMENT_MATCH")) {
                match = arguments!!.getParcelable<Parcelable>("com.quadevik.scala.ARGUMENT_MATCH") as IMatch
            }
            if (arguments!!.containsKey("com.quadevik.scala.ARGUMENT_FRIENDLY_MATCH")) {
                friendly = arguments!!.getBoolean("com.quadevik.scala.ARGUMENT_FRIENDLY_MATCH")
            }
            // userStandings may be null. Then both lookups below yield null, and every rank or
            // position read through them is null.
            val userStandings = match.meta().userStandings
            val user = PreferencesProvider.preferencesStore.getUser(requireActivity())
            // For a match that is not a ClosedMatch, the winner id side is null, so only an entry
            // whose userId equals null could match.
            val winningUser = userStandings?.firstOrNull { it.userId == (match as? ClosedMatch)?.meta?.winnerUserId }
            // Standings entry of the signed-in user
            val losingUser = userStandings?.firstOrNull { it.userId == user?.id!!.value }

            when {
                // Order matters here: a closed match that is not friendly is handled first. A
                // friendly match of any kind falls to the second branch. A non-friendly match that
                // is not closed matches neither branch, so no result text or GIF is set.
                match is ClosedMatch && !friendly -> {
                    // The opponent is the side that does not contain the current user. For
                    // doubles, the side's first two players are joined, e.g. "Ann & Bo". For
                    // singles, only the side's first player is used.
                    val opponentPlayerName = if (match.meta().type == MatchType.DOUBLE) {
                        if ((match as ClosedMatch).participant1.isCurrentUserParticipant() ) {
                            (match as ClosedMatch).participant2.getPlayers()[0].name() + " & " + (match as ClosedMatch).participant2.getPlayers()[1].name()
                        } else {
                            (match as ClosedMatch).participant1.getPlayers()[0].name() + " & " + (match as ClosedMatch).participant1.getPlayers()[1].name()
                        }
                    } else {
                        if ((match as ClosedMatch).participant1.isCurrentUserParticipant()) {
                            (match as ClosedMatch).participant2.getPlayers()[0].name()
                        } else {
                            (match as ClosedMatch).participant1.getPlayers()[0].name()
                        }
                    }
                    when {
                        (match as ClosedMatch).meta.winnerUserId == null -> {
                            // When no winner id is set and isMatchTied is false, nothing in this
                            // block runs and the layout's default texts stay.
                            if ((match as ClosedMatch).isMatchTied) {
                                showTiedResult((match as ClosedMatch).meta.sport)
                                binding.resultStatusTextView.text = getString(R.string.match_draw)
                                if ((match as ClosedMatch).meta.competitionType == CompetitionType.BOX) {
                                    // Box competitions show the user's standings position inside
                                    // one of two string resources, chosen by
                                    // AppUtils.isProduction(). The same pattern repeats in the
                                    // loss and win branches.
                                    binding.boxLadderTextView.text = if (AppUtils.isProduction()) {
                                        String.format(getString(R.string.box_league_standings_lta), losingUser?.position)
                                    } else {
                                        String.format(getString(R.string.box_league_standings), losingUser?.position)
                                    }
                                } else {
                                    // Rank is compared case-insensitively. Only "higher" or
                                    // "lower" change the ladder text, and any other value or null
                                    // leaves boxLadderTextView as it was.
                                    if ("higher".equals(losingUser?.rank, ignoreCase = true)) {
                                        binding.boxLadderTextView.text = getString(R.string.ladder_case_one)
                                    }
                                    if ("lower".equals(losingUser?.rank, ignoreCase = true)) {
                                        binding.boxLadderTextView.text = getString(R.string.ladder_case_four)
                                    }
                                }
                            }
                        }
                    }
                    when {
                        (match as ClosedMatch).meta.winnerUserId != null -> {
                            // A loss means the current user's side reports result().winner as
                            // false. Every other case falls to the else branch, including the user
                            // being on neither side, and is shown as a win.
                            when {
                                ((match as ClosedMatch).participant1.isCurrentUserParticipant() && !(match as ClosedMatch).participant1.result()?.winner!!) ||
                                ((match as ClosedMatch).participant2.isCurrentUserParticipant() && !(match as ClosedMatch).participant2.result()?.winner!!) -> {
                                    showLossResult((match as ClosedMatch).meta.sport)
                                    binding.resultStatusTextView.text = getString(R.string.match_lost)

                                    if ((match as ClosedMatch).meta.competitionType == CompetitionType.BOX) {
                                        binding.boxLadderTextView.text = if (AppUtils.isProduction()) {
                                            String.format(getString(R.string.box_league_standings_lta), losingUser?.position)
                                        } else {
                                            String.format(getString(R.string.box_league_standings), losingUser?.position)
                                        }
                                    } else {
                                        when {
                                            "higher".equals(losingUser?.rank, ignoreCase = true) -> {
                                                // In the loss case with a higher rank, the opponent
                                                // name computed above is substituted into
                                                // ladder_case_two.
                                                binding.boxLadderTextView.text = String.format(getString(R.string.ladder_case_two), opponentPlayerName)
                                            }
                                        }
                                        when {
                                            "lower".equals(losingUser?.rank, ignoreCase = true) -> {
                                                binding.boxLadderTextView.text = getString(R.string.ladder_case_four)
                                            }
                                        }
                                    }
                                }
                                else -> {
                                    // Win branch: it uses the random tennis animation or the
                                    // shared win GIF, and the same box-versus-ladder text choice
                                    // as the loss branch.
                                    showWinResult((match as ClosedMatch).meta.sport)
                                    binding.resultStatusTextView.text = getString(R.string.match_winning_score)
                                    if ((match as ClosedMatch).meta.competitionType == CompetitionType.BOX) {
                                        binding.boxLadderTextView.text = if (AppUtils.isProduction()) {
                                            String.format(getString(R.string.box_league_standings_lta), losingUser?.position)
                                        } else {
                                            String.format(getString(R.string.box_league_standings), losingUser?.position)
                                        }
                                    } else {
                                        when {
                                            "higher".equals(losingUser?.rank, ignoreCase = true) -> {
                                                binding.boxLadderTextView.text = getString(R.string.ladder_case_one)
                                            }
                                        }
                                        when {
                                            "lower".equals(losingUser?.rank, ignoreCase = true) -> {
                                                // In the win case with a lower rank, the opponent
                                                // name is formatted into ladder_case_three.
                                                binding.boxLadderTextView.text = String.format(getString(R.string.ladder_case_three), opponentPlayerName)
                                            }
                                        }
                                    }

                                }
                            }
                        }
                    }
                }
                // A friendly match is always presented as a draw with the draw GIF, whatever its
                // scores. The ladder line is hidden with makeInvisible.
                friendly -> {
                    showTiedResult((match as ClosedMatch).meta.sport)
                    binding.resultStatusTextView.text = getString(R.string.match_draw)
                    binding.boxLadderTextView.makeInvisible()
                }
            }
        }

        // This keeps the dialog cancelable, so it can be closed by the platform's cancel actions
        // as well as by the close icon wired below.
        isCancelable = true

        binding.closeIcon.setOnClickListener { this.dismiss() }
    }
}
