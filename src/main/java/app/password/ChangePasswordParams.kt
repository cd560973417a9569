package app.password

import com.quadevik.domain.datatypes.Password
import com.quadevik.domain.datatypes.PasswordConfirm
import com.quadevik.domain.datatypes.PasswordNew

/** Parameters for changing the password. */
data class ChangePasswordParams(
  val password: Password,
  val passwordNew: PasswordNew,
  val passwordConfirm: PasswordConfirm
)
