/*
 * Holds one page of chat members together with paging metadata such as page numbers, neighbouring
 * page URLs and totals.
 */
package com.quadevik.domain.entities.ChatMembersInfo

import com.quadevik.domain.entities.chats.IChatMember

/**
 * Only data is non-null, so a caller reading any page number, count or URL must handle null.
 */
data class ChatMembersInfo(val currentPage: Int?,
                           val data: List<IChatMember>,
                           val firstPageUrl: String?,
                           val from: Int?,
                           val lastPage: Int?,
                           val lastPageUrl: String?,
                           val nextPageUrl: String?,
                           val path: String?,
                           val perPage: Int?,
                           val prevPageUrl: String?,
                           val to: Int?,
                           val total: Int?)
