package app.chats2

import com.quadevik.domain.entities.user.UserId

/** The user to chat with, one to one. */
data class GetOrCreatePeerChatParams(val userId: UserId)
