/*
 * Lists the user intents the chat info screen sends to its view model: the objects carry no data,
 * and the data classes carry a member, title, file path or paging arguments.
 */
package com.quadevik.presentation.feature.chat.info

import com.quadevik.domain.entities.chats.IChatMember

sealed class ChatInfoAction {
    object RestoreChat : ChatInfoAction()
    object HoldChat : ChatInfoAction()
    data class OnMemberClick(val chatMember: IChatMember) : ChatInfoAction()
    data class OnUpdateTitleClick(val title: String) : ChatInfoAction()
    data class UpdateChatAvatar(val filePath: String) : ChatInfoAction()
    data class getChatParticipents(val chatId: String, val pageNo: String) : ChatInfoAction()
}
