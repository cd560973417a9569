/*
 * Runs the chat settings screen by routing each action through actionHandler to a use case. Each
 * success callback writes the new chat, flags and loading state back through copy and updateState.
 * RetryAction loads the chat into state. Pin, mute and the leave click act only once that chat is
 * present, while the confirmed leave uses the chat carried by the action. handleFailure clears the
 * loading flag before the base handling, and a failed chat load dismisses the screen instead.
 */
package com.quadevik.presentation.feature.chat.settings

import android.content.Context
import app.chat.operations.LeaveChatParams
import app.chat.operations.LeaveChatUseCase
import app.chat.operations.MuteChatParams
import app.chat.operations.MuteChatUseCase
import app.chat.operations.PinChatParams
import app.chat.operations.PinChatUseCase
import app.domain.hold.HoldNewChatUseCase
import app.photopick.AppFailureHandler
import chat.settings.ChatSettingsState
import chat.settings.ChatSettingsStatus
import com.draranor.presentation.base.EffectViewModel
import com.quadevik.domain.entities.chats.Chat
import com.quadevik.domain.error.IFailure
import kotlin.coroutines.CoroutineContext

class ChatSettingsViewModel(
    private val appContext: Context,
    failureHandler: AppFailureHandler,
    baseContext: CoroutineContext,
    initialState: ChatSettingsState = ChatSettingsState(),
    private val chatRestoreUseCase: HoldNewChatUseCase,
    private val pinChatUseCase: PinChatUseCase,
    private val muteChatUseCase: MuteChatUseCase,
    private val leaveChatUseCase: LeaveChatUseCase,
) : EffectViewModel<ChatSettingsStatus, ChatSettingsState, ChatSettingsAction, ChatSettingsEvent>(
    failureDelegate = failureHandler,
    baseContext = baseContext,
    initialState = initialState
) {

    override val actionHandler: (ChatSettingsAction) -> Unit = { action ->
        when (action) {
            is ChatSettingsAction.RetryAction -> {
                // Loads the chat with no parameters. Success fills in the chat and both flags, and
                // failure closes the screen rather than showing an error.
                chatRestoreUseCase.executeSingle(
                    Unit,
                    ::handleGetChatResult,
                    ::handleGetChatFailure
                )
            }
            is ChatSettingsAction.PinClickAction -> {
                // Loading is raised before the request and cleared in the success callback or on failure.
                state.chat?.let { chat ->
                    state.copy(isLoading = true).updateState()
                    // Sends the inverted pin flag, so a pinned chat (true) is sent false to unpin
                    // it.
                    pinChatUseCase.executeSingle(
                        PinChatParams(chat.id, !chat.pivot.isPinned),
                        {
                    // Recomputed from the chat captured at click time, so it equals the value sent
                    // in PinChatParams.
                    val z = !chat.pivot.isPinned
                    // pivot.isPinned and isPinned get the same value, so the flag always matches the
                    // stored chat.
                    state.copy(
                        chat = chat.copy(
                            pivot = chat.pivot.copy(isPinned = z)
                        ),
                        isLoading = false,
                        isPinned = z
                    ).updateState()
                }
            )
        }
    }
    is ChatSettingsAction.MuteClickAction -> {
        // Without a loaded chat this branch does nothing, and no loading flag is raised.
        state.chat?.let { chat ->
            state.copy(isLoading = true).updateState()
            // Toggles the same way as pin, so an unmuted chat (false) sends true and the callback
            // stores that same value.
            muteChatUseCase.executeSingle(
                MuteChatParams(chat.id, !chat.pivot.isMuted),
                {
                    val z = !chat.pivot.isMuted
                    // Writes z into both the pivot and isMuted so the separate flag stays in step
                    // with the stored chat.
                    state.copy(
                        chat = chat.copy(
                            pivot = chat.pivot.copy(isMuted = z)
                        ),
                        isLoading = false,
                        isMuted = z,
                    ).updateState()
                }
            )
        }
    }
    is ChatSettingsAction.LeaveClickAction -> {
        logger.logWarning(tag, "STEP -> 0 Chat left")
        state.chat?.let { chat ->
            state.copy(isLoading = true).updateState()
            // Uses the chat from state and the user id from the action.
            leaveChatUseCase.executeSingle(
                LeaveChatParams(chat.id, action.userId),
                {
                    state.copy(isLoading = false).updateState()
                    // Sent only after loading is cleared, so the screen reacts to ChatLeft with
                    // loading already off.
                    ChatSettingsEvent.ChatLeft.dispatchEffect()
                    logger.logWarning(tag, "STEP -> 1 Chat left")
                }
            )
        }
    }
    is ChatSettingsAction.LeaveConfirmedAction -> {
        // Unlike LeaveClickAction, this branch does not require state.chat, because the chat comes
        // with the action.
        state.copy(isLoading = true).updateState()
        leaveChatUseCase.executeSingle(
            LeaveChatParams(action.chat.id, action.userId),
            {
                state.copy(isLoading = false).updateState()
                ChatSettingsEvent.ChatLeft.dispatchEffect()
            }
        )
    }
    }
    }

    /**
     * Clears loading first so a failed request does not leave the screen stuck loading, then
     * defers to the base handling with the retry action.
     */
    override fun handleFailure(failure: IFailure, retryAction: (() -> Unit)?) {
        state.copy(isLoading = false).updateState()
        super.handleFailure(failure, retryAction)
    }

    /**
     * Copies both flags from the loaded chat's pivot so isMuted and isPinned start in step with
     * it.
     */
    private fun handleGetChatResult(chat: Chat) {
        state.copy(
            chat = chat,
            isMuted = chat.pivot.isMuted,
            isPinned = chat.pivot.isPinned,
        ).updateState()
    }

    /**
     * Ignores the failure and the retry action, since any failed chat load simply closes the
     * screen.
     */
    private fun handleGetChatFailure(failure: IFailure, retryAction: (() -> Unit)?) {
        ChatSettingsEvent.Dismiss.dispatchEffect()
    }
}
