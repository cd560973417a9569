/*
 * Shows one user's profile in a bottom-sheet dialog, with a button whose text, icon and action
 * depend on the relation to that user, all driven by UserViewModel. onAttach keeps the host
 * context when it implements the listener interfaces. onViewCreated binds the views and click
 * handlers, starts observing, then dispatches RestoreAction. Each state emission updates the
 * loading widget and rebinds the views when a user is present. Effects show toasts, dismiss,
 * navigate, or report relation changes to the listener.
 */
package com.quadevik.presentation.dialog.user

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import app.photopick.BaseBottomSheetDialogFragment
import app.extensions.isCurrent
import app.ui.helpers.getProfileLocationLabel
import app.ui.helpers.observe
import app.ui.helpers.setOnThrottledClickListener
import app.ui.helpers.showToastText
import com.quadevik.domain.entities.user.IUser
import com.quadevik.domain.entities.user.UserRelationStatus
import com.quadevik.presentation.R
import com.quadevik.presentation.feature.chat.ChatMessagesActivity
import com.quadevik.presentation.widgets.loading.DialogLoadingWidget
import com.quadevik.presentation.widgets.ratings.RatingsWidget
import org.koin.androidx.viewmodel.ext.android.viewModel

class UserDialogContract : BaseBottomSheetDialogFragment() {

	/**
	 * Declares no members; onAttach only stores the context when it implements this.
	 */
	interface HostListener

	/**
	 * Implemented by the hosting context and called after invitation, connect and disconnect
	 * effects with the resulting status.
	 */
	interface RelationChangeListener {
		fun onRelationChanged(user: IUser, relation: UserRelationStatus)
	}

	private val viewModel: UserViewModel by viewModel()

	/**
	 * Both listeners reference the attached context and are cleared in onDetach, so the dialog
	 * holds no context after detaching.
	 */
	private var host: HostListener? = null
	private var relationListener: RelationChangeListener? = null

	/**
	 * Assigned in onViewCreated; reading any of these earlier throws
	 * UninitializedPropertyAccessException.
	 */
	private lateinit var closeButton: ImageView
	private lateinit var profileButton: AppCompatButton
	private lateinit var chatButton: AppCompatButton
	private lateinit var actionButton: AppCompatButton
	private lateinit var loadingWidget: DialogLoadingWidget
	private lateinit var avatarWidget: RatingsWidget
	private lateinit var nameText: TextView
	private lateinit var cityClubText: TextView
	private lateinit var bioText: TextView
	private lateinit var chatExtensionLayout: LinearLayout

	companion object {
		fun newInstance(): UserDialogContract {
			return UserDialogContract()
		}
	}

	override fun onAttach(context: Context) {
		super.onAttach(context)
		if (context is HostListener) {
			host = context
		}
		if (context is RelationChangeListener) {
			relationListener = context
		}
	}

	override fun onDetach() {
		super.onDetach()
		host = null
		relationListener = null
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		return inflater.inflate(R.layout.dialog_user, container, false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		setCancelable(true)

		closeButton = view.findViewById(R.id.closeIv)
		profileButton = view.findViewById(R.id.profileBtn)
		chatButton = view.findViewById(R.id.chatBtn)
		actionButton = view.findViewById(R.id.actionBtn)
		loadingWidget = view.findViewById(R.id.loadingWidget)
		avatarWidget = view.findViewById(R.id.avatarWidget)
		nameText = view.findViewById(R.id.nameTv)
		cityClubText = view.findViewById(R.id.cityClubTv)
		bioText = view.findViewById(R.id.bioTv)
		chatExtensionLayout = view.findViewById(R.id.chatExtensionLayout)

		closeButton.setOnClickListener { _ ->
			dismiss()
		}

		profileButton.setOnClickListener { _ ->
			viewModel.dispatch(UserAction.HoldAction)
		}

		chatButton.setOnClickListener { _ ->
			viewModel.dispatch(UserAction.DismissAction)
		}

		// Observers are registered before RestoreAction is dispatched, so the dialog is already
		// listening when the view model reacts to it.
		observeState()
		viewModel.dispatch(UserAction.RestoreAction)
	}

	private fun observeState() {
		observe(viewModel.viewState) { effect ->
			loadingWidget.applyLoading(effect.isLoading())
			// A state without a user only changes the loading indicator and leaves the previous
			// binding on screen.
			effect.user()?.let { bindUser(it) }
		}
		observe(viewModel.effects) { event ->
			when (event) {
				is UserDialogEvent.ShowToast -> context?.showToastText(event.text)
				is UserDialogEvent.Dismiss -> dismiss()
				is UserDialogEvent.OpenUserSettings -> {
					// With no activity the navigation is skipped, but the dialog is still
					// dismissed.
					activity?.let { session.openUserSettings(it, event.user.id()) }
					dismiss()
				}
				is UserDialogEvent.OpenUserProfile -> {
					activity?.let { session.openUserProfile(it, event.user.id()) }
					dismiss()
				}
				is UserDialogEvent.InvitationSent -> {
					// Effects map to statuses: InvitationSent gives INVITE_OUTCOME, Connected
					// gives CONNECTED, Disconnected gives NONE; without a listener they are
					// dropped.
					relationListener?.onRelationChanged(event.user, UserRelationStatus.INVITE_OUTCOME)
				}
				is UserDialogEvent.Connected -> {
					relationListener?.onRelationChanged(event.user, UserRelationStatus.CONNECTED)
				}
				is UserDialogEvent.Disconnected -> {
					relationListener?.onRelationChanged(event.user, UserRelationStatus.NONE)
				}
			}
		}
	}

	private fun bindUser(user: IUser) {
		val profile = user.profile()
		avatarWidget.setUserProfile(user)
		nameText.text = nameText.context.getString(
			R.string.placeholder_strings_with_space,
			profile.firstName,
			profile.lastName
		)

		val location = user.getProfileLocationLabel(cityClubText.context)
		// A null or empty label hides the view with GONE, so it takes no space.
		if (!location.isNullOrEmpty()) {
			cityClubText.visibility = View.VISIBLE
			cityClubText.text = location
		} else {
			cityClubText.visibility = View.GONE
		}

		bioText.text = profile.bio
		bioText.visibility = if (profile.bio.isNullOrEmpty()) View.GONE else View.VISIBLE

		// Order matters: the current-user check runs after applyRelationStatus and overrides
		// whatever chat button state it set.
		applyRelationStatus(user.relationStatus())
		chatExtensionLayout.visibility = View.GONE

		if (user.isCurrent()) {
			setChatButtonVisibility(View.GONE)
		}
	}

	/**
	 * NONE, INVITE_OUTCOME and INVITE_INCOME hide chat and show the action button, each with its
	 * own text, icon, background and dispatched action. Any other value, including CONNECTED and
	 * null, shows chat and hides the action button.
	 */
	private fun applyRelationStatus(relation: UserRelationStatus?) {
		config.logWarning(screenName, "applyConnectionUserRelation -> relation: $relation")
		when (relation) {
			UserRelationStatus.NONE -> {
				setChatButtonVisibility(View.GONE)
				configureActionButton(
					R.string.action_connect,
					R.drawable.ic_user_add,
					R.drawable.btn_primary_solid_corners_22dp,
					View.VISIBLE
				) { viewModel.dispatch(UserAction.SendInvitationAction) }
			}

			UserRelationStatus.INVITE_OUTCOME -> {
				setChatButtonVisibility(View.GONE)
				configureActionButton(
					R.string.action_revoke,
					R.drawable.ic_user_reject,
					R.drawable.btn_negative_solid_corners_22dp,
					View.VISIBLE
				) { viewModel.dispatch(UserAction.RevokeInvitationAction) }
			}

			UserRelationStatus.INVITE_INCOME -> {
				setChatButtonVisibility(View.GONE)
				configureActionButton(
					R.string.action_accept,
					R.drawable.ic_user_accept,
					R.drawable.btn_primary_solid_corners_22dp,
					View.VISIBLE
				) { viewModel.dispatch(UserAction.AcceptInvitationAction) }
			}

			else -> {
				// Inside the chat screen the chat button is shown but disabled
				if (activity != null && activity is ChatMessagesActivity) {
					// Inside ChatMessagesActivity the chat button stays visible but is dimmed and
					// disabled.
					dimChatButton()
				} else {
					setChatButtonVisibility(View.VISIBLE)
				}
				// Only visibility is passed, so text, icon and background keep their previous
				// values, and the click listener becomes a no-op.
				configureActionButton(visibility = View.GONE)
			}
		}
	}

	/**
	 * Null resource arguments leave that property unchanged. For example, a call with only
	 * visibility = GONE hides the button but keeps its last text, icon and background.
	 */
	private fun configureActionButton(
		textResId: Int? = null,
		iconResId: Int? = null,
		backgroundResId: Int? = null,
		visibility: Int = View.GONE,
		onClick: (() -> Unit)? = null
	) {
		textResId?.let { actionButton.text = actionButton.context.getString(it) }
		// The icon goes in the start (left) slot; zero for the other three slots means no drawable
		// there.
		iconResId?.let { actionButton.setCompoundDrawablesWithIntrinsicBounds(it, 0, 0, 0) }
		backgroundResId?.let { actionButton.setBackgroundResource(it) }
		actionButton.visibility = visibility
		// Each call replaces the previous listener, so only the latest onClick runs; a null
		// onClick gives a listener that does nothing.
		actionButton.setOnThrottledClickListener { onClick?.invoke() }
	}

	/**
	 * Alpha and enabled are reset so an earlier dimChatButton does not carry over.
	 */
	private fun setChatButtonVisibility(visibility: Int) {
		chatButton.visibility = visibility
		chatButton.alpha = 1f
		chatButton.isEnabled = true
	}

	/**
	 * Half-transparent and disabled while staying visible.
	 */
	private fun dimChatButton() {
		chatButton.visibility = View.VISIBLE
		chatButton.alpha = 0.5f
		chatButton.isEnabled = false
	}
}
