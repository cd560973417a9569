/*
 * Drives the chat info screen: actionHandler turns each ChatInfoAction into a use case call whose
 * success either copies the state with a new chat and item list or dispatches a one-off
 * ChatInfoEffect. Besides the state, it keeps its own chat, the members of loaded pages, a reused
 * item list and paging flags. buildItems writes the chat field and participant paging reads it
 * back, so a chat must be built once before a page can update the screen.
 */
package com.quadevik.presentation.feature.chat.info

import android.content.Context
import app.chat.operations.UpdateChatAssetUseCase
import app.chat.operations.UpdateChatAvatarParams
import app.chat.operations.UpdateChatTitleParams
import app.chat.operations.UpdateChatTitleUseCase
import app.chats2.GetChatMembersByChatID
import app.chats2.GetChatMembersInfoUseCase
import app.domain.hold.HoldChatUseCase
import app.domain.hold.HoldNewChatUseCase
import app.domain.hold.HoldUserUseCase
import app.photopick.AppFailureHandler
import app.ui.helpers.chatTitleErrorMessage
import com.draranor.presentation.base.EffectViewModel
import com.quadevik.domain.entities.chats.Chat
import com.quadevik.domain.entities.chats.IChatMember
import com.quadevik.domain.error.IFailure
import com.quadevik.domain.error.ValidationFailure
import com.quadevik.presentation.R
import chatinfo.ChatInfoEvent
import chatinfo.ChatInfoState
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.launch

class ChatInfoViewModel(
    private val appContext: Context,
    failureHandler: AppFailureHandler,
    baseContext: CoroutineContext,
    initialState: ChatInfoState = ChatInfoState(),
    userHoldUseCase: HoldUserUseCase,
    chatHoldUseCase: HoldChatUseCase,
    chatRestoreUseCase: HoldNewChatUseCase,
    chatParticipentsInfo: GetChatMembersInfoUseCase,
    updateChatAvatarUseCase: UpdateChatAssetUseCase,
    updateChatTitleUseCase: UpdateChatTitleUseCase
) : EffectViewModel<ChatInfoEvent, ChatInfoState, ChatInfoAction, ChatInfoEffect>(
    failureHandler,
    baseContext,
    initialState
) {
    override val actionHandler: (ChatInfoAction) -> Unit = { action ->
        when (action) {
            is ChatInfoAction.RestoreChat -> {

                // Success goes to handleGetChatResult, which builds the first item list; any
                // failure dismisses the screen through handleGetChatFailure rather than the shared
                // handleFailure.
                chatRestoreUseCase.executeSingle(Unit, ::handleGetChatResult, ::handleGetChatFailure)
            }

            is ChatInfoAction.HoldChat -> {
                // Skipped while the state has no chat; the settings effect carries the id of the
                // chat that was held.
                state.chat?.let { chat ->
                    chatHoldUseCase.executeSingle(
                        chat,
                        onResult = { ChatInfoEffect.ShowChatSettings(chat.id).dispatchEffect() })
                }


            }

            is ChatInfoAction.OnMemberClick -> {
                userHoldUseCase.executeSingle(
                    action.chatMember,
                    onResult = { ChatInfoEffect.Empty.dispatchEffect() })
            }

            is ChatInfoAction.getChatParticipents -> {
                launch {
                    // pageNo must parse as an integer because toInt throws otherwise; for example,
                    // pageNo "3" with lastPage 3 marks all pages loaded. The screen updates only
                    // if buildItems stored a chat earlier, since getChat reads the field, not
                    // state.chat.
                    chatParticipentsInfo.executeSingle(
                        GetChatMembersByChatID(action.chatId, action.pageNo),
                        onResult = {
                            setNextPageUrl(it.nextPageUrl)
                            if (action.pageNo.toInt() == it.lastPage) {
                                setAllPagesLoaded(true)
                            }
                            getChat()?.let { chat ->
                                val items = buildItems(chat, it.data)
                                state.copy(chat = chat, items = items).updateState()
                            }
                        }
                    )
                }

            }

            is ChatInfoAction.OnUpdateTitleClick -> {
                // Loading is shown before the call and cleared either in onResult or in
                // handleFailure; items are rebuilt from the updated chat's own members.
                state.chat?.let { chat ->
                    state.copy(isLoading = true).updateState()
                    updateChatTitleUseCase.executeSingle(
                        UpdateChatTitleParams(chat, action.title),
                        onResult = { updatedChat ->
                            state.copy(
                                chat = updatedChat,
                                isLoading = false,
                                items = buildItems(updatedChat, null)
                            ).updateState()
                        }
                    )
                }
            }

            is ChatInfoAction.UpdateChatAvatar -> {
                state.chat?.let { chat ->
                    state.copy(isLoading = true).updateState()
                    updateChatAvatarUseCase.executeSingle(
                        UpdateChatAvatarParams(chat, action.filePath),
                        onResult = { updatedChat ->
                            this.chat = updatedChat
                            state.copy(
                                chat = updatedChat,
                                isLoading = false,
                                items = buildItems(updatedChat, null)
                            ).updateState()
                        }
                    )
                }
            }

        }
    }

    /**
     * Loading is reset for every failure before routing: a wrong chat title becomes a toast whose
     * text is resolved through the app context, and any other failure goes to the base handler
     * with its retry action.
     */
    override fun handleFailure(failure: IFailure, retryAction: (() -> Unit)?) {
        state.copy(isLoading = false).updateState()
        when (failure) {
            is ValidationFailure.WrongChatTitle -> {
                ChatInfoEffect.ShowToast(
                    failure.cause.chatTitleErrorMessage(appContext)
                ).dispatchEffect()
            }

            else -> {
                super.handleFailure(failure, retryAction)
            }
        }
    }

    /**
     * Last chat passed to buildItems, kept apart from state.chat and read when a participant page
     * arrives.
     */
    private var chat: Chat? = null
    /**
     * Set only when a loaded page number equals the reported last page; the shown code never
     * resets it.
     */
    private var allPagesLoaded = false

    fun getChat(): Chat? {
        return chat
    }

    fun setChat(value: Chat?) {
        this.chat = value
    }

    fun isAllPagesLoaded(): Boolean {
        return allPagesLoaded
    }

    fun setAllPagesLoaded(value: Boolean) {
        this.allPagesLoaded = value
    }

    private var nextPageUrl: String? = ""
    /**
     * Reused across buildItems calls; whether it is empty decides if a call is the first build or
     * a rebuild.
     */
    private val items = mutableListOf<ChatInfoItem>()

    fun getNextPageUrl(): String? {
        return nextPageUrl
    }

    fun setNextPageUrl(value: String?) {
        this.nextPageUrl = value
    }

    /**
     * Members from every page passed to buildItems; it is never cleared, so it grows across pages.
     */
    private val members = ArrayList<IChatMember>()
    /**
     * The first call needs chat.members to be non-null and yields a general item, a members label
     * and one item per member. Later calls clear the list, refill it from the gathered page
     * members, and dispatch a ChatParticipents effect with the new list.
     */
    private fun buildItems(chat: Chat, chatMembers: List<IChatMember>?): List<ChatInfoItem> {
        this.chat = chat
        if (items.size > 0) {
            items.clear()
            // Members of every loaded page are collected; null adds none
            chatMembers?.let { chatMemebers ->
                for (item in chatMemebers) {

                    members.add(item)
                }

            }
            // Replaces the chat's own member list with every member gathered so far, or keeps the
            // chat's own list if none were gathered.
            this.chat?.members = if (members.size > 0) members.toList() else chat.members ?: emptyList()
            // members is assigned on the Chat object itself, which state may also hold. Example: a
            // first build with 2 members gives 4 items; a page of 3 members then gives 5, because
            // members holds only page members.
            items.add(ChatInfoItem.General(this.chat!!))
            items.add(
                ChatInfoItem.Label(
                    appContext.getString(R.string.label_members)
                )
            )
            this.chat?.members?.let { items.addAll(it.map { ChatInfoItem.Member(it) }) }
            ChatInfoEffect.ChatParticipents(items.toList()).dispatchEffect()
        } else {
            items.add(ChatInfoItem.General(chat))
            items.add(
                ChatInfoItem.Label(
                    appContext.getString(R.string.label_members)
                )
            )
            items.addAll(chat.members!!.map { ChatInfoItem.Member(it) })
        }

        // Returns a copy, so later clears of items leave the lists already in state unchanged.
        return items.toList()

    }

    private fun handleGetChatFailure(failure: IFailure, retryAction: (() -> Unit)?) {
        ChatInfoEffect.Dismiss.dispatchEffect()
    }

    private fun handleGetChatResult(chat: Chat) {
        // A restored chat has no page members yet, so its items come from the chat's own member
        // list.
        state.copy(chat = chat, items = buildItems(chat, null)).updateState()
    }

}
