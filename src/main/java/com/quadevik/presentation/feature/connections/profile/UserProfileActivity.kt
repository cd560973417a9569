/*
 * Shows one user's profile: the user id comes from an intent extra, a GetUser intent goes to
 * UserProfileViewModel, and each emitted view state drives the loading widget, the title, the
 * action buttons and the ScalaAdapter items. One-off effects such as toasts, dialogs and
 * navigation are collected in a separate stream and handled apart from the view state. The action
 * button's label, icon, background and click handler depend on the relation status in the state,
 * and the button is hidden when the profile belongs to the signed-in user. The companion navigator
 * writes the extra under the same key that handleIntent reads.
 */
package com.quadevik.presentation.feature.connections.profile

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import com.quadevik.domain.entities.match.IMatch
import com.quadevik.domain.entities.players.IPlayer
import com.quadevik.domain.entities.players.Team
import com.quadevik.domain.entities.user.IUser
import com.quadevik.domain.entities.user.User
import com.quadevik.domain.entities.user.UserId
import com.quadevik.domain.entities.user.UserRelationStatus
import com.quadevik.presentation.R
import com.quadevik.presentation.core.NotificationBaseActivity
import com.quadevik.presentation.core.adapters.ScalaAdapter
import com.quadevik.presentation.dialog.user.UserDialogContract
import com.quadevik.presentation.feature.connections.ConnectionsActivity
import com.quadevik.presentation.feature.match.info.MatchInfoDialog
import app.data.PreferencesStore
import app.binding.UserProfileBinding
import app.ui.helpers.clearClickListener
import app.ui.helpers.dpToPx
import app.ui.helpers.hideView
import app.ui.helpers.observe
import app.ui.helpers.setOnThrottledClickListener
import app.ui.helpers.showDialog
import app.ui.helpers.showSnackbar
import app.ui.helpers.showToastText
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.scroll.ToolbarScrollHider
import app.spacing.ProfileSpacingDecoration
import app.ui.support.DialogUtils
import app.ui.support.DisplayUtils

/**
 * The adapter calls back into this activity through both listener interfaces, and most callbacks
 * are forwarded to the view model as ProfileIntent values.
 */
class UserProfileActivity : NotificationBaseActivity(), ScalaAdapter.ProfileActionListener, ScalaAdapter.ScalaAdapterListener {

    /**
     * After the base handling, this reopens this screen for the user in the current view state,
     * through the same navigator used by callers.
     */
    override fun handleConnection(intent: Intent) {
        super.handleConnection(intent)
        UserProfileNavigator.start(
            this,
            viewModel.viewState.value?.user?.id()!!,
        )
    }

    private val viewModel: UserProfileViewModel by viewModel()
    /**
     * This backing field is set in onCreate and cleared in onDestroy, so the binding getter throws
     * if it is used outside that window.
     */
    private var _binding: UserProfileBinding? = null
    private val binding get() = _binding!!
    private lateinit var adapter: ScalaAdapter
    private lateinit var toolbarShadowController: ToolbarScrollHider
    /**
     * This is loaded once in onCreate and only compared against the shown user, to hide the action
     * button on one's own profile.
     */
    private var currentUser: User? = null
    override fun getSnackbarRootView(): View = binding.containerLayout


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = UserProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The hider reacts to list scrolling past an 8dp threshold, converted to pixels here, and
        // is attached only between onStart and onStop.
        toolbarShadowController = ToolbarScrollHider(
            toolbar = binding.toolbarLayout,
            recyclerView = binding.profileRv,
            scrollDelta = DisplayUtils.dpToPx(this, 8f).toInt()
        )

        // Setup back button
        binding.backArrowIv.setOnClickListener { onBackClick(it) }

        // Setup RecyclerView with adapter
        binding.profileRv.layoutManager = LinearLayoutManager(this)
        binding.profileRv.addItemDecoration(
            ProfileSpacingDecoration(
                headerSpacing = dpToPx(64),
                footerSpacing = dpToPx(64),
                defaultVerticalSpacing = dpToPx(8),
                invitationVerticalSpacing = dpToPx(8),
                defaultHorizontalSpacing = dpToPx(1)
            )
        )
        // This is read before the state observer is registered, so the own-profile check in
        // bindActionButton already has the stored user.
        currentUser = PreferencesStore().getUser(this)
        adapter = ScalaAdapter().apply {
            callbacks = this@UserProfileActivity
            matchListener = this@UserProfileActivity
        }
        binding.profileRv.adapter = adapter
        // Turning off item animations means each setData call replaces the rows without animating
        // the changes.
        binding.profileRv.itemAnimator = null

        // Collect view state
        observe(viewModel.viewState) { uiStateData ->
            when (uiStateData.isLoading) {
                true -> binding.loadingWidget.showLoading()
                false -> binding.loadingWidget.hideLoading()
            }
            val user = uiStateData.user
            if (user != null) {
                binding.profileTitleTv.text =
                    getString(R.string.title_user_profile, user.profile().firstName)
                applyConnectionRelation(user, uiStateData.userRelationStatus)
            } else {
                binding.profileTitleTv.text = "..."
                hideActionButton()
                bindActionButton(
                    iconResId = null,
                    user = uiStateData.user,
                    textResId = null,
                    backgroundResId = null,
                    visibility = View.GONE,
                )
            }

            // Items are pushed on every emission, whether or not a user is present.
            adapter.setData(uiStateData.profileItems)
        }

        observe(viewModel.effects) { effect -> handleEffects(effect) }

        // This runs after both observers are registered, so the state and effects caused by
        // GetUser reach them.
        handleIntent(intent)
    }


    /**
     * When a new intent is delivered to the running activity, the profile is reloaded for that
     * intent's user id, or the screen is closed if the intent has none.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    /**
     * The order is symmetric: attach runs before super.onStart, detach runs after super.onStop,
     * and release runs before super.onDestroy, while the binding views still exist.
     */
    override fun onStart() {
        toolbarShadowController.attach()
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
        toolbarShadowController.detach()
    }

    override fun onDestroy() {
        toolbarShadowController.release()
        super.onDestroy()
        _binding = null
    }

    // User match actions
    override fun onMatchClick(match: IMatch) = viewModel.dispatch(ProfileIntent.OnMatchClick(match))
    /**
     * Team, profile-info and empty-state clicks are deliberately ignored on this screen.
     */
    override fun onMatchTeamClick(team: Team) {}
    override fun onMatchPlayerClick(player: IPlayer) = viewModel.dispatch(ProfileIntent.OnMatchPlayerClick(player))
    override fun onMatchChatClick(match: IMatch) = viewModel.dispatch(ProfileIntent.OnMatchChatClick(match))
    override fun onConnectionsClick() = viewModel.dispatch(ProfileIntent.OnRetryClick)
    override fun onMatchResultClick(match: IMatch) = viewModel.dispatch(ProfileIntent.OnMatchEditClick(match))
    override fun onProfileInfoClick() {}
    override fun onEmptyActionClick() {}



    /**
     * Each effect maps to exactly one UI action. For example, NavigateToUserConnections opens
     * ConnectionsActivity with the user's raw id value and first name.
     */
    private fun handleEffects(effects: ProfileEffect) {
        when (effects) {
            is ProfileEffect.ShowToast -> showToastText(effects.message)
            is ProfileEffect.SnackBar -> showSnackbar(effects.message)
            is ProfileEffect.NavigateToUserConnections -> ConnectionsActivity.start(this, effects.user.id().value, effects.user.profile().firstName)
            is ProfileEffect.NavigateBack -> showDialog(MatchInfoDialog.newInstance())
            is ProfileEffect.DismissDialog -> showDialog(UserDialogContract.newInstance())
            is ProfileEffect.ShowMatchChat -> preferencesStore.openMatch(this, effects.matchId)
            is ProfileEffect.ShowUserChat -> preferencesStore.openUserProfile(this, effects.userId)
            is ProfileEffect.NavigateToMatchEdit -> preferencesStore.openHome(this)
        }
    }

    /**
     * The 0 default is never used, because the extra's presence is checked first. For example,
     * start(activity, userId) stores userId.value, and here it becomes GetUser(UserId(value)). An
     * intent without the key finishes the activity.
     */
    private fun handleIntent(intent: Intent?) {
        when {
            intent?.hasExtra("com.quadevik.scala.USER_ID") == true -> {
                viewModel.dispatch(ProfileIntent.GetUser(UserId(intent.getIntExtra("com.quadevik.scala.USER_ID", 0))))
            }
            else -> closeScreen()
        }
    }


    /**
     * The log line reports user.relationStatus(), but the branch uses the status passed in from
     * the view state. NONE shows Connect, INVITE_OUTCOME shows Revoke, INVITE_INCOME shows Accept,
     * and CONNECTED shows Remove behind a confirmation dialog. A null or any other status hides
     * the button.
     */
    private fun applyConnectionRelation(
        user: IUser,
        userRelationStatus: UserRelationStatus?,
    ) {
        sessionRepository.logWarning(tagName, "applyConnectionUserRelation -> relation: ${user.relationStatus()}")
        when (userRelationStatus) {
            UserRelationStatus.NONE -> {
                hideActionButton()
                bindActionButton(user, R.string.action_connect, R.drawable.ic_user_add, R.drawable.btn_primary_solid_corners_22dp, View.VISIBLE) { onConnectClicked(user) }
            }
            UserRelationStatus.INVITE_OUTCOME -> {
                hideActionButton()
                bindActionButton(user, R.string.action_revoke, R.drawable.ic_user_reject, R.drawable.btn_negative_solid_corners_22dp, View.VISIBLE) { onRevokeClicked(user) }
            }
            UserRelationStatus.INVITE_INCOME -> {
                hideActionButton()
                bindActionButton(user, R.string.action_accept, R.drawable.ic_user_accept, R.drawable.btn_primary_solid_corners_22dp, View.VISIBLE) { onAcceptClicked(user) }
            }
            UserRelationStatus.CONNECTED -> {
                // CONNECTED is the only status that makes chatIv visible. Every other branch hides
                // it.
                showOptionsButton(user)
                bindActionButton(user, R.string.action_remove, R.drawable.ic_trashcan, R.drawable.btn_negative_solid_corners_22dp, View.VISIBLE) { showRemoveConnectionDialog(user) }
            }
            else -> {
                hideActionButton()
                bindActionButton(user, null, null, null, View.GONE)
            }
        }
    }


    private fun onBackClick(view: View) = onBackPressed()
    private fun onOptionsClick(view: View) = viewModel.dispatch(ProfileIntent.OnBackPressed)
    private fun closeScreen() = finish()
    /**
     * The user argument is not read. The method only reveals chatIv and wires its click.
     */
    private fun showOptionsButton(user: IUser) {
        binding.chatIv.visibility = View.VISIBLE
        binding.chatIv.setOnClickListener { onOptionsClick(it) }
    }
    /**
     * Clearing the listener together with the visibility leaves a hidden chatIv with no leftover
     * handler.
     */
    private fun hideActionButton() {
        binding.chatIv.visibility = View.GONE
        binding.chatIv.setOnClickListener(null)
    }

    /**
     * The confirm message is filled with the user's first and last name. Only the positive button
     * has a handler, and cancel passes a null listener.
     */
    private fun showRemoveConnectionDialog(user: IUser) {
        val firstName = user.profile().firstName
        val lastName = user.profile().lastName
        DialogUtils.showDialogSwapped(
            this,
            getString(R.string.title_remove_connection),
            getString(R.string.placeholder_remove_connection_confirm, firstName, lastName),
            getString(R.string.action_remove),
            { dialog, which -> onRemoveConfirmed(dialog, which) },
            getString(R.string.action_cancel),
            null,
            true,
        )
    }
    private fun onRemoveConfirmed(dialog: DialogInterface, which: Int) {
        viewModel.dispatch(ProfileIntent.OnChatDismiss)
    }
    private fun onRevokeClicked(user: IUser) = viewModel.dispatch(ProfileIntent.OnEditDismiss)
    private fun onConnectClicked(user: IUser) = viewModel.dispatch(ProfileIntent.OnRefresh)
    private fun onAcceptClicked(user: IUser) = viewModel.dispatch(ProfileIntent.OnBackClick)
    /**
     * A null text, icon or background leaves that property as it was, so callers that hide the
     * button can pass nulls. The visibility is applied first and then overridden by hideView when
     * the ids match. For example, a CONNECTED status on one's own profile sets VISIBLE, then hides
     * the button. Clicks are throttled, and a null onClick clears any earlier handler.
     */
    private fun bindActionButton(
        user: IUser ?= null,
        @StringRes textResId: Int?,
        @DrawableRes iconResId: Int?,
        @DrawableRes backgroundResId: Int?,
        visibility: Int,
        onClick: (() -> Unit)? = null
    ) {
        textResId?.let { binding.actionBtn.text = getString(it) }
        iconResId?.let { binding.actionBtn.setCompoundDrawablesWithIntrinsicBounds(it, 0, 0, 0) }
        backgroundResId?.let { binding.actionBtn.setBackgroundResource(it) }

        binding.actionBtn.visibility = visibility

        // No action on the signed-in user's own profile
        if (user != null && user.id() == currentUser?.id) {
            binding.actionBtn.hideView()
        }

        if (onClick != null) {
            binding.actionBtn.setOnThrottledClickListener { onClick() }
        } else {
            binding.actionBtn.clearClickListener()
        }
    }



    /**
     * This builds an explicit intent for this activity that carries the user id, which
     * handleIntent then reads.
     */
    companion object UserProfileNavigator {
        fun start(activity: Activity, userId: UserId) {
            val intent = Intent(activity, UserProfileActivity::class.java)
            intent.putExtra("com.quadevik.scala.USER_ID", userId.value)

            activity.startActivity(intent)
        }
    }
}
