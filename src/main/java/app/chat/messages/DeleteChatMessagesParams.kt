/*
 * Pairs a chat id with the ids of the messages to delete.
 */
package app.chat.messages

import com.quadevik.domain.entities.chats.ChatId

data class DeleteChatMessagesParams(val chatID: ChatId,
                                    val chatMessagesId: ArrayList<Int>)
