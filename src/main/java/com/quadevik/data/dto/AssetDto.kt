/*
 * Maps an asset's JSON. Because every parameter has a default, Gson can use the no-argument
 * constructor, so any key missing from the JSON keeps its default.
 */
package com.quadevik.data.dto

import com.google.gson.annotations.SerializedName

data class AssetDto (
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("url_thumb")
    val urlThumb: String? = null
)
