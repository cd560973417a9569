/*
 * Maps a help entry's JSON keys onto fields, with an optional nested AssetDto and its asset_id
 * kept as a string.
 */
package com.quadevik.data.dto

import com.google.gson.annotations.SerializedName

data class HelpQADto(
    @SerializedName("id") val id: Int,
    @SerializedName("title") val title: String,
    @SerializedName("association_id") val associationId: String,
    @SerializedName("asset_id") val assetId: String? =null,
    @SerializedName("url") val url: String,
    @SerializedName("asset") val asset: AssetDto?  = null
)
