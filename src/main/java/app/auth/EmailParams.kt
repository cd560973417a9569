package app.auth

import com.quadevik.domain.datatypes.Email

/** Input to ValidateEmailInteractor: the address a password reset link goes to. */
data class EmailParams(val email: Email)
