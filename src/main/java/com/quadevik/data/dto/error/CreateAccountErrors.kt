/*
 * Lists the validation messages for each account-creation field under snake_case JSON names. A
 * field is null when the response leaves it out.
 */
package com.quadevik.data.dto.error

import com.google.gson.annotations.SerializedName

data class CreateAccountErrors (
    @SerializedName("email")
    val email: List<String>? = null,
    @SerializedName("password")
    val password: List<String>? = null,
    @SerializedName("first_name")
    val firstName: List<String>? = null,
    @SerializedName("last_name")
    val lastName: List<String>? = null
)
