/*
 * Names a message sender by user id, with a nullable avatar and name.
 */
package com.quadevik.domain.entities.chats

import com.quadevik.domain.entities.user.UserId

data class Sender(
    val id: UserId,
    val avatar: String?,
    val name: String?
)
