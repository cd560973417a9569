/*
 * Shows the connections a user can pick as a partner when joining a league and sends the chosen
 * one to the view model. newInstance packs the league id, name and sport into arguments, and
 * onViewCreated reads them back to dispatch GetConnections. The view model's viewState fills the
 * adapter and the empty-state card, and its effects show toasts or dialogs, send email, or open a
 * partner profile through the host's OnFragmentListener. Checking a row shows the next button,
 * which asks the view model whether the selected partner is available.
 */
package com.quadevik.presentation.feature.leagues.join.pick

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.DaldeVoBinding
import app.photopick.BaseFragment
import app.spacing.EdgeSpacingDecoration
import app.ui.helpers.FlowObserver
import app.ui.helpers.dpToPx
import app.ui.helpers.hideView
import app.ui.helpers.showToastText
import app.ui.helpers.showView
import app.ui.support.AppRestarter
import app.ui.support.AppUtils
import app.ui.support.DialogUtils
import com.quadevik.domain.entities.leagues.LeagueId
import com.quadevik.domain.entities.sport.SportType
import com.quadevik.domain.entities.user.IUser
import com.quadevik.presentation.R
import daldevo.DaldeVoAdapter
import daldevo.DaldeVoItem
import daldevo.DaldeVoItemType
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class DaldeVoFragment : BaseFragment(), DaldeVoAdapter.Listener {

    /**
     * The host activity must implement this, because onAttach throws a RuntimeException for any
     * other context.
     */
    interface OnFragmentListener {

        fun setFragmentTitle(fragmentTitle: String)
        fun openPartnerSearch()
        fun openPartnerProfile(partner: IUser)
    }

    private var binding: DaldeVoBinding? = null

    private val viewModel by viewModel<DaldeVoViewModel>()

    private var listener: OnFragmentListener? = null

    private lateinit var adapter: DaldeVoAdapter

    /**
     * This is a non-null view of binding and is valid only between onCreateView and onDestroyView.
     * Outside that window the !! throws.
     */
    private val daldeVoBinding get() = binding!!

    /**
     * Enables the button at full opacity, or disables it at half opacity. Unlike
     * updateActionButton it never changes visibility, so a button made invisible there stays
     * invisible even when enabled here.
     */
    private fun updateConfirmButton(isEnabled: Boolean) {
        if (isEnabled) {
            daldeVoBinding.nextButton.isEnabled = true
            daldeVoBinding.nextButton.alpha = 1.0f
        } else {
            daldeVoBinding.nextButton.isEnabled = false
            daldeVoBinding.nextButton.alpha = 0.5f
        }
    }

    private fun submitPartnerSelection() {
        // Returns without dispatching when the adapter reports no selected user.
        val partner = (adapter.getSelectedUser() ?: return)
        viewModel.dispatch(DaldeVoAction.IsPartnerAvailable(partner))
    }

    /**
     * Clicking partnerLayout leads to partner search, just like the adapter's find-partner
     * callback. The unused view parameter lets the method be passed as a click-listener reference.
     */
    private fun handleSkipClick(view: View) {
        onFindPartnerClick()
    }

    private fun handleSubmitClick(view: View) {
        submitPartnerSelection()
    }

    private fun sendEmail(subject: String, text: String) {
        val email = getString(R.string.email_info)
        AppRestarter.sendEmail(
            activity = activity,
            email = email,
            subject = subject,
            text = text
        )
    }

    /**
     * Only dispatches Refresh. An email is sent only when the view model emits a SendEmail effect.
     */
    override fun onSendEmailClick() {
        viewModel.dispatch(DaldeVoAction.Refresh)
    }

    override fun onFindPartnerClick() {
        listener?.openPartnerSearch()
    }

    /**
     * Only checked is used, to toggle the next button. The selection itself stays in the adapter
     * and is read later by getSelectedUser.
     */
    override fun onPartnerSelected(
        user: IUser,
        position: Int,
        checked: Boolean
    ) {
        updateActionButton(checked)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is OnFragmentListener) {
            listener = context
        } else {
            throw RuntimeException(
                "$context must implement " +
                        "DaldeVoFragment.OnFragmentListener"
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DaldeVoBinding.inflate(inflater, container, false)
        return daldeVoBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the destroyed view hierarchy, and any later daldeVoBinding
        // access throws.
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onStart() {
        super.onStart()
        val value = getString(R.string.title_partner_select)
        // This runs on every start, so the host's title is restored when the user returns to this
        // screen.
        listener?.setFragmentTitle(value)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The next button starts hidden and disabled until the adapter reports a checked row.
        updateActionButton(false)
        daldeVoBinding.partnerLayout.setOnClickListener(::handleSkipClick)
        daldeVoBinding.nextButton.setOnClickListener(::handleSubmitClick)
        // Each item gets a 64dp left inset, 68dp right and 1dp top and bottom. Each value falls
        // back to 0 when context is null.
        val start = context?.let { context ->
            context.dpToPx(64)
        } ?: 0
        val end = context?.let { context ->
            context.dpToPx(68)
        } ?: 0
        val top = context?.let { context ->
            context.dpToPx(1)
        } ?: 0
        val bottom = top
        val spacing = EdgeSpacingDecoration(
            headerSpacing = 0,
            footerSpacing = 0,
            topSpacing = top,
            bottomSpacing = bottom,
            leftSpacing = start,
            rightSpacing = end
        )
        daldeVoBinding.connectionsList.addItemDecoration(spacing)
        val layoutManager = LinearLayoutManager(context)
        daldeVoBinding.connectionsList.layoutManager = layoutManager
        adapter = DaldeVoAdapter()
        adapter.listener = this
        daldeVoBinding.connectionsList.adapter = adapter
        // Without arguments the fragment returns here, before observing state or effects and
        // before dispatching GetConnections, so the list stays empty.
        val arguments = arguments ?: return

        FlowObserver.observe(this, viewModel.viewState) { state ->
            val items = ArrayList<DaldeVoItem>()
            // In other builds state.items reach the adapter unfiltered, including any
            // INFO_SEND_EMAIL entry.
            if (AppUtils.isProduction()) {
                // The send-email entry is left out of the list here
                state.items.forEach { item ->
                    if (item.type != DaldeVoItemType.INFO_SEND_EMAIL
                    ) {
                        items.add(item)
                    }
                }
                adapter.setData(items)
            } else {
                adapter.setData(state.items)
            }
            // The next button's enabled state comes from the connections, not the current
            // selection, so a fresh state can enable it while it is still invisible.
            updateConnections(state.connections)
        }
        FlowObserver.observe(this, viewModel.effects) { effect ->
            when (effect) {
                is DaldeVoEffect.ShowToast -> {
                    // Toasts are skipped when the fragment has no context.
                    context?.let { context ->
                        context.showToastText(effect.text)
                    }
                }
                is DaldeVoEffect.ShowMessage -> {
                    DialogUtils.showMessage(
                        context,
                        effect.title,
                        effect.message
                    )
                }
                is DaldeVoEffect.ShowPartner -> {
                    listener?.openPartnerProfile(partner = effect.partner)
                }
                is DaldeVoEffect.SendEmail -> {
                    sendEmail(effect.subject, effect.text)
                }
            }
        }

        // Missing keys give league id -1 and sport id -1, and a missing name becomes "-".
        val leagueId = LeagueId(
            value = arguments.getInt(ARGUMENT_LEAGUE_ID, -1)
        )
        val leagueName = arguments.getString(ARGUMENT_LEAGUE_NAME) ?: "-"
        val sportTypeId = arguments.getInt(ARGUMENT_SPORT_ID, -1)
        val sportType = SportType.from(sportTypeId)
        viewModel.dispatch(DaldeVoAction.GetConnections(leagueId, leagueName, sportType))
    }

    /**
     * There are three cases. Null hides the empty layout and disables the button. A non-empty list
     * hides it and enables the button. An empty list sets up the content info card, wires its
     * action to partner search, shows it and disables the button.
     */
    private fun updateConnections(connections: List<IUser?>?) {
        if (connections == null) {
            daldeVoBinding.emptyLayout.hideView()
            updateConfirmButton(false)
        } else if (connections.isNotEmpty()) {
            daldeVoBinding.emptyLayout.hideView()
            updateConfirmButton(true)
        } else {
            daldeVoBinding.contentInfo.setContentType(60)
            daldeVoBinding.contentInfo.setCardStyle(2)
            daldeVoBinding.contentInfo.onActionClick = {
                listener?.openPartnerSearch()
            }
            daldeVoBinding.emptyLayout.showView()
            updateConfirmButton(false)
        }
    }

    /**
     * Unlike updateConfirmButton, this also hides the button. INVISIBLE keeps its layout space, so
     * the surrounding layout does not shift when it appears.
     */
    private fun updateActionButton(isSelected: Boolean) {
        daldeVoBinding.nextButton.isEnabled = isSelected
        daldeVoBinding.nextButton.alpha = if (isSelected) 1.0f else 0.5f
        daldeVoBinding.nextButton.visibility = if (isSelected) View.VISIBLE else View.INVISIBLE
    }

    companion object {

        private const val ARGUMENT_LEAGUE_ID = "com.quadevik.scala.ARGUMENT_LEAGUE_ID"
        private const val ARGUMENT_LEAGUE_NAME = "com.quadevik.scala.ARGUMENT_LEAGUE_NAME"
        private const val ARGUMENT_SPORT_ID = "com.quadevik.scala.ARGUMENT_SPORT_ID"
        private const val ARGUMENT_PLAYERS_COUNT = "com.quadevik.scala.ARGUMENT_PLAYERS_COUNT"

        /**
         * The values go into the arguments Bundle so they are restored when the framework
         * recreates the fragment. The sport is stored as its id and rebuilt with SportType.from in
         * onViewCreated.
         */
        fun newInstance(
            leagueId: LeagueId,
            leagueName: String,
            playersCount: Int,
            sportType: SportType
        ) = DaldeVoFragment().apply {

            val bundle = Bundle().apply {
                putInt(ARGUMENT_LEAGUE_ID, leagueId.value)
                putString(ARGUMENT_LEAGUE_NAME, leagueName)
                putInt(ARGUMENT_SPORT_ID, sportType.id())
                putInt(ARGUMENT_PLAYERS_COUNT, playersCount)
            }

            arguments = bundle
        }
    }
}
