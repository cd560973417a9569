package com.quadevik.presentation.feature.chat.info

import android.content.Context
import app.chat.operations.UpdateChatAssetUseCase
import app.chat.operations.UpdateChatAvatarParams
import app.chat.operations.UpdateChatTitleParams
import app.chat.operations.UpdateChatTitleUseCase
import app.chats2.GetChatMembersByChatIdParams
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
    private val actionHandler: (ChatInfoAction) -> Unit = { action ->
        when (action) {
            is ChatInfoAction.RestoreChat -> {

                // A failure here dismisses the screen, and the retry action is not used.
                executeSingle(chatRestoreUseCase, Unit, ::handleGetChatResult, ::handleGetChatFailure)
            }

            is ChatInfoAction.HoldChat -> {
                // Without a chat in state the action does nothing.
                getState().chat?.let { chat ->
                    executeSingle(
                        chatHoldUseCase,
                        chat,
                        onSuccess = { sendEffect(ChatInfoEffect.ShowChatSettings(chat.id)) })
                }


            }

            is ChatInfoAction.OnMemberClick -> {
                executeSingle(
                    userHoldUseCase,
                    action.chatMember,
                    onSuccess = { sendEffect(ChatInfoEffect.Empty) })
            }

            is ChatInfoAction.getChatParticipents -> {
                launch {
                    executeSingle(
                        chatParticipentsInfo,
                        GetChatMembersByChatIdParams(action.chatId, action.pageNo),
                        onSuccess = {
                            setNextPageUrl(it.nextPageUrl)
                            if (action.pageNo.toInt() == it.total!!) {
                                setAllPagesLoaded(true)
                            }
                            getChat()?.let { chat ->
                                val items = buildItems(chat, it.data)
                                updateState(getState().copy(chat = chat, items = items))
                            }
                        }
                    )
                }

            }

            is ChatInfoAction.OnUpdateTitleClick -> {
                getState().chat?.let { chat ->
                    updateState(getState().copy(isLoading = true))
                    executeSingle(
                        updateChatTitleUseCase,
                        UpdateChatTitleParams(chat, action.title),
                        onSuccess = { updatedChat ->
                            updateState(
                                getState().copy(
                                    chat = updatedChat,
                                    isLoading = false,
                                    items = buildItems(updatedChat, null)
                                )
                            )
                        }
                    )
                }
            }

            is ChatInfoAction.UpdateChatAvatar -> {
                getState().chat?.let { chat ->
                    updateState(getState().copy(isLoading = true))
                    executeSingle(
                        updateChatAvatarUseCase,
                        UpdateChatAvatarParams(chat, action.filePath),
                        onSuccess = { updatedChat ->
                            this.chat = updatedChat
                            updateState(
                                getState().copy(
                                    chat = updatedChat,
                                    isLoading = false,
                                    items = buildItems(updatedChat, null)
                                )
                            )
                        }
                    )
                }
            }

        }
    }

    override fun actionHandler(): (ChatInfoAction) -> Unit {
        return actionHandler
    }

    override fun handleFailure2(failure: IFailure, retryAction: (() -> Unit)?) {
        // Any failure reaching this method ends loading before it is reported.
        updateState(getState().copy(isLoading = false))
        when (failure) {
            is ValidationFailure.WrongChatTitle -> {
                sendEffect(
                    ChatInfoEffect.ShowToast(
                        chatTitleErrorMessage(
                            failure.cause,
                            appContext
                        )
                    )
                )
            }

            else -> {
                super.handleFailure2(failure, retryAction)
            }
        }
    }

    private var chat: Chat? = null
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
    private val items = mutableListOf<ChatInfoItem>()

    fun getNextPageUrl(): String? {
        return nextPageUrl
    }

    fun setNextPageUrl(value: String?) {
        this.nextPageUrl = value
    }

    /**
     * Holds the members from every page passed to buildItems and is never emptied.
     */
    private val members = ArrayList<IChatMember>()
    private fun buildItems(chat: Chat, chatMembers: List<IChatMember>?): List<ChatInfoItem> {
        this.chat = chat
        // The first build takes members from the chat itself. Every later build clears the list
        // and rebuilds it from the members gathered below, which are never cleared, so members
        // from successive pages accumulate.
        if (items.size > 0) {
            items.clear()
            // Members of every loaded page are collected; null adds none
            chatMembers?.let { chatMemebers ->
                for (item in chatMemebers) {

                    members.add(item)
                }

            }
            // Replaces the chat's own member list with every member gathered so far, or an empty
            // list if none were gathered.
            this.chat?.members = if (members.size > 0) members else emptyList()
            items.add(ChatInfoItem.GeneralItem(this.chat!!))
            items.add(
                ChatInfoItem.LabelItem(
                    appContext.getString(R.string.label_members)
                )
            )
            this.chat?.members?.let { items.addAll(it.map { ChatInfoItem.MemberItem(it) }) }
            // Only rebuilds publish the list as an effect; the first build only returns it to the
            // caller.
            sendEffect(ChatInfoEffect.ChatParticipants(items))
        } else {
            items.add(ChatInfoItem.GeneralItem(chat))
            items.add(
                ChatInfoItem.LabelItem(
                    appContext.getString(R.string.label_members)
                )
            )
            // The first build requires chat.members to be non-null; a null list throws here.
            items.addAll(chat.members!!.map { ChatInfoItem.MemberItem(it) })
        }

        return items

    }

    private fun handleGetChatFailure(failure: IFailure, retryAction: (() -> Unit)?) {
        sendEffect(ChatInfoEffect.Dismiss)
    }

    private fun handleGetChatResult(chat: Chat) {
        updateState(getState().copy(chat = chat, items = buildItems(chat, null)))
    }

}
