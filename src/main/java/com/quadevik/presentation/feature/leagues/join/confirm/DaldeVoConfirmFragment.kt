/*
 * Shows a confirmation screen for joining a league with a partner. It reads the league, sport,
 * mode and cycle arguments, asks the view model for the partner, and renders the partner's name,
 * ratings and city or club. The confirm button and a successful payment result both dispatch the
 * same join action with the stored cycleId. View model effects drive dialogs, toasts, payment
 * launches and callbacks to the host activity, which must implement OnFragmentListener. Two
 * effects show a processing dialog and, 5 seconds after OK, run DelayedJoinTask or
 * DelayedPartnerJoinTask, which call back into notifyJoinCancelled or showMessage.
 */
package com.quadevik.presentation.feature.leagues.join.confirm

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.binding.DaldeVoConfirmBinding
import app.matchjoin.MatchJoinAction
import app.photopick.BaseFragment
import app.ui.helpers.FlowObserver
import app.ui.helpers.showToastText
import app.ui.support.AppUtils
import app.ui.support.DialogUtils
import com.quadevik.domain.entities.leagues.LeagueId
import com.quadevik.domain.entities.sport.SportType
import com.quadevik.domain.entities.user.IUser
import com.quadevik.presentation.R
import com.quadevik.presentation.feature.web.PayAndJoinActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Timer
import kotlin.concurrent.schedule

class DaldeVoConfirmFragment : BaseFragment() {

    /**
     * Contract the host activity must fulfil; onAttach throws if it does not.
     */
    interface OnFragmentListener {
        fun setTitle(fragmentTitle: String)
        fun onConfirmJoin(leagueId: LeagueId)
        fun onCancelJoin(leagueId: LeagueId)
    }

    companion object Factory {
        private const val ARGUMENT_LEAGUE_ID = "com.quadevik.scala.ARGUMENT_LEAGUE_ID"
        private const val ARGUMENT_SPORT_ID = "com.quadevik.scala.ARGUMENT_SPORT_ID"
        private const val ARGUMENT_MODE = "com.quadevik.scala.ARGUMENT_MODE"

        /**
         * The mode is stored by enum name so onViewCreated can restore it with valueOf. The cycle
         * id uses a literal key that onViewCreated reads back verbatim.
         */
        fun newInstance(
            leagueId: LeagueId,
            sportType: SportType,
            mode: MatchJoinAction,
            cycleId: Int
        ): DaldeVoConfirmFragment {
            return DaldeVoConfirmFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARGUMENT_LEAGUE_ID, leagueId.value)
                    putInt("com.quadevik.scala.CYCLE_ID", cycleId)
                    putInt(ARGUMENT_SPORT_ID, sportType.id())
                    putString(ARGUMENT_MODE, mode.name)
                }
            }
        }
    }

    private val viewModel: DaldeVoConfirmViewModel by viewModel()

    /**
     * Set in onAttach and cleared in onDetach; every call goes through a safe call, so callbacks
     * made after detach are dropped.
     */
    private var listener: OnFragmentListener? = null
    private var binding: DaldeVoConfirmBinding? = null
    private var partner: IUser? = null
    /**
     * Throws NullPointerException if used before onCreateView or after onDestroyView.
     */
    private val binder get() = binding!!
    /**
     * Stays -1 unless the cycle-id argument is present; that value is still sent with the join
     * action.
     */
    private var cycleId: Int = -1

    /**
     * Registered as a property initializer so registration happens before the fragment is created,
     * as the Activity Result API requires.
     */
    val payLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onPayResult(result)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that lacks the listener fails fast here rather than silently losing callbacks.
        if (context is OnFragmentListener) listener = context
        else throw RuntimeException("$context must implement DaldeVoConfirmFragment.OnFragmentListener")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DaldeVoConfirmBinding.inflate(inflater, container, false)
        return binder.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy; any later binder access would throw.
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the title is restored when the screen becomes visible again.
        listener?.setTitle(getString(R.string.title_partner_confirm))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binder.confirmButton.setOnClickListener(::onConfirmClicked)

        // With no arguments, no observers are registered and nothing is dispatched, so the screen
        // stays empty.
        arguments?.run {
            // Each state toggles the loading widget and rebinds the partner; a null partner leaves
            // the previous values shown.
            FlowObserver.observe(this@DaldeVoConfirmFragment, viewModel.viewState) { state ->
                binder.loadingWidget.applyLoading(state.isLoading)
                bindPartnerFrom(state.partner)
            }

            FlowObserver.observe(this@DaldeVoConfirmFragment, viewModel.effects) { effect ->
                when (effect) {
                    is ConfirmEffect.ShowDialog -> {
                        DialogUtils.showMessage(activity, effect.title, effect.message)
                    }
                    is ConfirmEffect.ShowToast -> context?.showToastText(effect.message)

                    is ConfirmEffect.OnJoinedToLeague -> notifyJoinCancelled(effect.leagueId)

                    is ConfirmEffect.JoinedWithIdealDialog -> {
                        // The dialog has an empty title. Its OK handler shows loading and starts a
                        // one-shot Timer; after 5000 ms the task runs on the timer's thread, and
                        // the finally block cancels the timer so its thread ends.
                        DialogUtils.showChoice(requireActivity(), "", getString(R.string.label_processing_msg), getString(R.string.action_ok), { _, _ ->
                            requireActivity().runOnUiThread {
                                binder.loadingWidget.applyLoading(true)
                                val timer = Timer()
                                timer.schedule(5000) {
                                    try {
                                        DelayedJoinTask(this@DaldeVoConfirmFragment, effect).run()
                                    } finally {
                                        timer.cancel()
                                    }
                                }
                            }
                        }, null, null)
                    }

                    is ConfirmEffect.OnJoinToPainLeague -> {
                        // The checkout URL travels under the "PayAndJoin" extra, and the outcome
                        // returns through payLauncher to onPayResult.
                        val i = Intent(activity, PayAndJoinActivity::class.java)
                        i.putExtra("PayAndJoin", effect.checkoutUrl.value)
                        payLauncher.launch(i)
                    }

                    is ConfirmEffect.OnJoinPaidWaitingList -> {
                        val i = Intent(activity, PayAndJoinActivity::class.java)
                        i.putExtra("PayAndJoin", effect.checkoutUrl.value)
                        payLauncher.launch(i)
                    }

                    is ConfirmEffect.OnAddedToLeagueWaitingList -> showMessage(effect.leagueId, effect.message, effect.title)
                    is ConfirmEffect.OnAddedToLeagueWaitingListIdeal -> {
                        // Same 5-second delayed flow as above, but the task ends in showMessage
                        // for a waiting-list entry.
                        DialogUtils.showChoice(requireActivity(), "", getString(R.string.label_processing_msg), getString(R.string.action_ok),
                            { _, _ ->
                                requireActivity().runOnUiThread {
                                    binder.loadingWidget.applyLoading(true)
                                    val timer = Timer()
                                    timer.schedule(5000) {
                                        try {
                                            DelayedPartnerJoinTask(this@DaldeVoConfirmFragment, effect).run()
                                        } finally {
                                            timer.cancel()
                                        }
                                    }
                                }
                            }, null, null)
                    }

                }
            }

            // A missing argument falls back to -1 for the ids and to JOIN for the mode.
            val id = LeagueId(getInt(ARGUMENT_LEAGUE_ID, -1))
            val sport = SportType.from(getInt(ARGUMENT_SPORT_ID, -1))
            // valueOf throws IllegalArgumentException if the stored string names no
            // MatchJoinAction constant.
            val mode1 = MatchJoinAction.valueOf(getString(ARGUMENT_MODE) ?: MatchJoinAction.JOIN.name)
            if (containsKey("com.quadevik.scala.CYCLE_ID")) cycleId = getInt("com.quadevik.scala.CYCLE_ID")
            config.logWarning(screenName, "onViewCreated -> mode: $mode1")
            // Dispatched after both observers are in place, so the resulting state and effects are
            // collected.
            viewModel.dispatch(ConfirmAction.GetPartner(id, sport, mode1))
        }
    }

    internal fun notifyJoinCancelled(leagueId: LeagueId) {
        // Notify the host activity
        listener?.onCancelJoin(leagueId)
    }

    private fun notifyLeagueAction(leagueId: LeagueId) {
        // Notify the host activity
        listener?.onConfirmJoin(leagueId)
    }

    private fun onConfirmClicked(view: View) {
        // Sends the current cycleId, which is -1 if none was passed.
        viewModel.dispatch(ConfirmAction.OnJoinDoubleLeagueClick(cycleId))
    }

    private fun onPayResult(result: ActivityResult) {
        // Only RESULT_OK repeats the join action; a cancelled or any other result does nothing.
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.dispatch(ConfirmAction.OnJoinDoubleLeagueClick(cycleId))
        }
    }

    internal fun showMessage(leagueId: LeagueId, message: String, title: String) {
        // Pressing OK tells the host through onConfirmJoin, using the league id captured here.
        DialogUtils.showDialog(
           context,
           title,
            message,
            getString(R.string.action_ok),
            { _, _ -> notifyLeagueAction(leagueId) },
            null,
            null,
            false)
    }

    /**
     * Keeps the last non-null partner in the partner field and fills the name, ratings and
     * location views from its profile.
     */
    private fun bindPartnerFrom(partner: IUser?) {
        partner?.run {
            this@DaldeVoConfirmFragment.partner = this
            val p = profile()

            binder.ratingsWidget.setUserProfile(this)
            binder.nameTv.text = context?.getString(
                R.string.placeholder_strings_with_space, p.firstName, p.lastName
            )

            // A missing or empty city name falls back to the unspecified label. The context!! call
            // throws if the fragment is detached.
            var city = p.city?.name ?: ""
            if (TextUtils.isEmpty(city)) {
                city = context!!.getString(R.string.label_city_unspecified)
            }

            var club = p.club?.name ?: ""
            if (TextUtils.isEmpty(club)) {
                club = context!!.getString(R.string.label_club_unspecified)
            }

            // Production builds show only the city; other builds show both city and club.
            if (AppUtils.isProduction()) {
                binder.cityClubTv.text = context!!.getString(R.string.placeholder_strings_with_vertical_divider_lta, city)
            } else {
                binder.cityClubTv.text = context!!.getString(R.string.placeholder_strings_with_vertical_divider, city, club)
            }
        }
    }

}
