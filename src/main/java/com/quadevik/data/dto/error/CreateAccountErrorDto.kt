/*
 * Holds a Gson-parsed account-creation error body and reduces it to a single display string.
 */
package com.quadevik.data.dto.error

import com.google.gson.annotations.SerializedName

data class CreateAccountErrorDto (
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("errors")
    val errors: CreateAccountErrors? = null
) {
    fun message(): String {

        errors?.let {

            // Fields are appended in the order email, password, first name, last name, so the
            // first message of the earliest non-empty field is returned.
            val array = mutableListOf<String>()
            errors.email?.let {
                array.addAll(it)
            }

            errors.password?.let {
                array.addAll(it)
            }

            errors.firstName?.let {
                array.addAll(it)
            }

            errors.lastName?.let {
                array.addAll(it)
            }

            return if (array.isNotEmpty()) {
                array[0]
            } else {
                message ?: ""
            }

        }?: kotlin.run {
            // When there is no errors object, the result is message, or an empty string if message
            // is null.
            return message ?: ""
        }

    }
}
