/*
 * Wraps one chat id; two instances are equal when their ids are.
 */
package app.chats2

import com.quadevik.domain.entities.chats.ChatId

data class GetChatByIdParams(val chatId: ChatId)
