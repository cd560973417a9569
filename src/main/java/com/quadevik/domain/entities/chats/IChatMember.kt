/*
 * A user seen as a chat member, with the member's role added.
 */
package com.quadevik.domain.entities.chats

import com.quadevik.domain.entities.user.IUser

interface IChatMember : IUser {
    fun role(): Role
}
