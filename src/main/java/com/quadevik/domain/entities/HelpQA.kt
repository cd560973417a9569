/*
 * Describes a help entry with a title, a link and an optional attached asset.
 */
package com.quadevik.domain.entities

data class HelpQA(
    val id: Int,
    val title: String,
    val associationId: String,
    val assetId: String? = null,
    val url: String,
    val asset: Asset? = null
)
