/*
 * Holds only the recipient's user id; equal when the ids are equal.
 */
package app.chat.create

import com.quadevik.domain.entities.user.UserId

data class CreateDirectChatParams(val recipientId: UserId)
