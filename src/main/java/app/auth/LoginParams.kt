/*
 * Carries the email and password that login validation and sign-in consume.
 */
package app.auth

import com.quadevik.domain.datatypes.Email
import com.quadevik.domain.datatypes.Password

data class LoginParams(
  val email: Email,
  val password: Password
)
