/*
 * Gson maps the JSON keys salesForceID, valid and expires onto three non-null strings.
 */
package com.quadevik.data.dto.salesforce

import com.google.gson.annotations.SerializedName

data class SalesForceDto (
    @SerializedName("salesForceID")
    val salesForceID: String,

    @SerializedName("valid")
    val valid: String,

    @SerializedName("expires")
    val expires: String

)
