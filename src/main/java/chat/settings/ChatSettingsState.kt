/*
 * Holds an optional chat together with loading, muted and pinned flags, all false by default.
 */
package chat.settings

import com.quadevik.domain.entities.chats.Chat

data class ChatSettingsState(
    val chat: Chat? = null,
    override val isLoading: Boolean = false,
    override val isMuted: Boolean = false,
    override val isPinned: Boolean = false
) : ChatSettingsStatus
