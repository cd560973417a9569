/*
 * The chat info screen's state as one immutable value; by default there is no chat, there are no
 * rows and nothing is loading.
 */
package chatinfo

import com.quadevik.domain.entities.chats.Chat
import com.quadevik.presentation.feature.chat.info.ChatInfoItem

data class ChatInfoState(
    override val chat: Chat? = null,
    override val items: List<ChatInfoItem> = emptyList(),
    override val isLoading: Boolean = false
) : ChatInfoEvent
