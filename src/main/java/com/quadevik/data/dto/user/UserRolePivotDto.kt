/*
 * Gson-mapped pivot record linking a user to a role; the role and type may be absent.
 */
package com.quadevik.data.dto.user

import com.google.gson.annotations.SerializedName

data class UserRolePivotDto(
    @SerializedName("user_id")
    val user_id: Int,

    @SerializedName("role_id")
    val role_id: Int?,

    @SerializedName("user_type")
    val user_type: String?,
)
