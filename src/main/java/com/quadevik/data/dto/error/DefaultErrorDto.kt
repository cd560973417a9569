/*
 * Generic error body that message() flattens to one string.
 */
package com.quadevik.data.dto.error

import com.google.gson.annotations.SerializedName

data class DefaultErrorDto (
    @SerializedName("error", alternate = ["message"])
    val error: String?,
    @SerializedName("errors")
    val errors: List<String>?,
) {
    fun message(): String {

        // The result is error (filled from JSON error or message), then the first errors entry,
        // then an empty string.
        return error ?: run {
            return if (errors?.isNotEmpty() == true) {
                errors[0]
            } else {
                ""
            }
        }

    }
}
