/*
 * Wraps the Password validate extension in a UseCase; ValidateCredentials calls it after the email
 * check passes.
 */
package app.validation

import com.quadevik.domain.datatypes.Password
import com.quadevik.domain.datatypes.validate
import app.core.result.Result2
import app.core.usecase.UseCase
import com.quadevik.domain.error.IFailure

class ValidatePassword : UseCase<Password, Unit>() {

    override suspend fun run(params: Password): Result2<IFailure, Unit> = params.validate()
}
