/*
 * Shows a bottom sheet with the two players of a team, with the data and decisions coming from
 * TeamViewModel. onViewCreated binds the views, starts collecting the view model's state and
 * effect flows, and only then dispatches TeamAction.Load. Each state renders the loading widget
 * and whichever players are present. Profile and chat clicks send the player's id back as actions,
 * and the view model answers with effects that show a toast, close the sheet, or navigate and then
 * close.
 */
package com.quadevik.presentation.dialog.team

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import app.photopick.BaseBottomSheetDialogFragment
import com.quadevik.domain.entities.players.IPlayer
import com.quadevik.presentation.R
import com.quadevik.presentation.widgets.loading.DialogLoadingWidget
import com.quadevik.presentation.widgets.ratings.RatingsWidget
import app.extensions.isCurrent
import app.ui.helpers.FlowObserver
import app.ui.helpers.getProfileLocationLabel
import app.ui.helpers.hideView
import app.ui.helpers.makeInvisible
import app.ui.helpers.showToastText
import app.ui.helpers.showView
import org.koin.androidx.viewmodel.ext.android.viewModel

class TeamDialog : BaseBottomSheetDialogFragment() {
    /**
     * Resolved through Koin on first access and scoped to this fragment, so it is first touched in
     * observeViewModel.
     */
    private val viewModel: TeamViewModel by viewModel()

    /**
     * Every lateinit view is assigned in onViewCreated; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var closeIcon: ImageView
    private lateinit var loadingWidget: DialogLoadingWidget
    private lateinit var avatarPlayer1Widget: RatingsWidget
    private lateinit var avatarPlayer2Widget: RatingsWidget
    private lateinit var namePlayer1Tv: TextView
    private lateinit var cityClubPlayer1Tv: TextView
    private lateinit var namePlayer2Tv: TextView
    private lateinit var cityClubPlayer2Tv: TextView
    private lateinit var profilePlayer1Button: AppCompatButton
    private lateinit var chatPlayer1Button: AppCompatButton
    private lateinit var profilePlayer2Button: AppCompatButton
    private lateinit var chatPlayer2Button: AppCompatButton

    companion object Fabric {
        /**
         * Takes no arguments and sets no arguments bundle, so which team is shown is left entirely
         * to the view model.
         */
        fun newInstance() = TeamDialog()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the dialog fragment attaches the returned view itself.
        return inflater.inflate(R.layout.dialog_team, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        closeIcon = view.findViewById(R.id.closeIv)
        loadingWidget = view.findViewById(R.id.loadingWidget)
        avatarPlayer1Widget = view.findViewById(R.id.avatarPlayer1Widget)
        namePlayer1Tv = view.findViewById(R.id.namePlayer1Tv)
        cityClubPlayer1Tv = view.findViewById(R.id.cityClubPlayer1Tv)
        namePlayer2Tv = view.findViewById(R.id.namePlayer2Tv)
        cityClubPlayer2Tv = view.findViewById(R.id.cityClubPlayer2Tv)
        profilePlayer1Button = view.findViewById(R.id.profilePlayer1Btn)
        chatPlayer1Button = view.findViewById(R.id.chatPlayer1Btn)
        avatarPlayer2Widget = view.findViewById(R.id.avatarPlayer2Widget)
        profilePlayer2Button = view.findViewById(R.id.profilePlayer2Btn)
        chatPlayer2Button = view.findViewById(R.id.chatPlayer2Btn)

        // Besides the close icon, back press and a tap outside the sheet can also dismiss it.
        isCancelable = true
        closeIcon.setOnClickListener { onCloseClick() }

        observeViewModel()
        // Runs on every view creation, so a recreated view triggers a fresh load.
        viewModel.dispatch(TeamAction.Load)
    }

    private fun observeViewModel() {
        // On each state, a player is rendered only when both the team and that player are
        // non-null; a missing player leaves that slot's earlier content untouched.
        FlowObserver.observe(owner = this, flow = viewModel.viewState) { state ->
            loadingWidget.applyLoading(isLoading = state.isLoading)

            state.team?.player1?.let(::renderPlayer1)
            state.team?.player2?.let(::renderPlayer2)
        }

        // Effects are one-off events, handled separately from the rendered state.
        FlowObserver.observe(owner = this, flow = viewModel.effects) { effect ->
            when (effect) {
                is TeamEffect.ShowToast -> context?.showToastText(effect.message)
                is TeamEffect.Dismiss -> dismiss()
                is TeamEffect.NavigateToProfile -> {
                    // If the fragment is no longer attached to an activity, navigation is skipped
                    // but the sheet is still dismissed.
                    activity?.let { session.openUserSettings(it, effect.userId) }
                    dismiss()
                }
                is TeamEffect.NavigateToChat -> {
                    activity?.let { session.openUserProfile(it, effect.userId) }
                    dismiss()
                }
            }
        }
    }

    private fun renderPlayer1(player: IPlayer) {
        val playerProfile = player.profile()

        avatarPlayer1Widget.setUserProfile(player)
        // Builds the displayed name from the first and last name through a format string resource.
        namePlayer1Tv.text =
            namePlayer1Tv.context.getString(
                R.string.placeholder_strings_with_space,
                playerProfile.firstName,
                playerProfile.lastName
            )
        // An empty or null label hides the line with GONE, so it takes no space in the layout.
        val club = player.getProfileLocationLabel(context = cityClubPlayer1Tv.context)
        if (!TextUtils.isEmpty(club)) {
            cityClubPlayer1Tv.visibility = View.VISIBLE
            cityClubPlayer1Tv.text = club
        } else
            cityClubPlayer1Tv.visibility = View.GONE

        // The signed-in user is shown as "you", without a chat button
        if (player.isCurrent()) {
            // For the signed-in user this replaces the full name set above.
            namePlayer1Tv.text = namePlayer1Tv.context.getString(R.string.label_you)
            cityClubPlayer1Tv.makeInvisible()

            profilePlayer1Button.showView()
            chatPlayer1Button.hideView()
        }
        // Listeners are replaced on every render, so each click uses the player from the latest
        // state.
        profilePlayer1Button.setOnClickListener { onPlayer1ProfileClick(player = player) }
        chatPlayer1Button.setOnClickListener { onPlayer1ChatClick(player = player) }
    }

    /**
     * Same steps as renderPlayer1, applied to the second player's views.
     */
    private fun renderPlayer2(player: IPlayer) {
        val playerProfile = player.profile()

        avatarPlayer2Widget.setUserProfile(player)
        namePlayer2Tv.text =
            namePlayer2Tv.context.getString(
                R.string.placeholder_strings_with_space,
                playerProfile.firstName,
                playerProfile.lastName
            )
        val club = player.getProfileLocationLabel(context = cityClubPlayer2Tv.context)
        if (!TextUtils.isEmpty(club)) {
            cityClubPlayer2Tv.visibility = View.VISIBLE
            cityClubPlayer2Tv.text = club
        } else
            cityClubPlayer2Tv.visibility = View.GONE

        // The signed-in user is shown as "you", without a chat button
        if (player.isCurrent()) {
            namePlayer2Tv.text = namePlayer2Tv.context.getString(R.string.label_you)
            cityClubPlayer2Tv.makeInvisible()

            profilePlayer2Button.showView()
            chatPlayer2Button.hideView()
        }
        profilePlayer2Button.setOnClickListener { onPlayer2ProfileClick(player = player) }
        chatPlayer2Button.setOnClickListener { onPlayer2ChatClick(player = player) }
    }

    //region Callbacks
    private fun onCloseClick() = dismiss()

    private fun onPlayer1ProfileClick(player: IPlayer) {
        // Only the player's id is sent; the view model decides which effect follows.
        viewModel.dispatch(TeamAction.OnProfileClick(userId = player.id()))
    }

    private fun onPlayer1ChatClick(player: IPlayer) {
        viewModel.dispatch(TeamAction.OnChatClick(userId = player.id()))
    }

    private fun onPlayer2ProfileClick(player: IPlayer) {
        viewModel.dispatch(TeamAction.OnProfileClick(userId = player.id()))
    }

    private fun onPlayer2ChatClick(player: IPlayer) {
        viewModel.dispatch(TeamAction.OnChatClick(userId = player.id()))
    }
    //endregion
}
