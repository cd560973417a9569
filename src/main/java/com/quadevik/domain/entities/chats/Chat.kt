/*
 * Describes one chat with its pivot, dates and member list.
 */
package com.quadevik.domain.entities.chats

/**
 * members is the only var, so the list can be replaced after construction.
 */
data class Chat(
    val id: ChatId,
    val type: ChatType = ChatType.UNKNOWN,
    val title: String = "",
    val assetUrl: String? = null,
    val date: ChatDate,
    val pivot: ChatPivot,
    val participants: Int,
    var members: List<IChatMember> = listOf(),
    val targetId: Int? = null,
    val readOnly: Int? = null
)
