/*
 * Exposes the PasswordNew validate extension as a UseCase, returning its success or failure result
 * unchanged to the caller.
 */
package app.validation

import com.quadevik.domain.datatypes.PasswordNew
import com.quadevik.domain.datatypes.validate
import app.core.result.Result2
import app.core.usecase.UseCase
import com.quadevik.domain.error.IFailure

class ValidateNewPassword : UseCase<PasswordNew, Unit>() {

    override suspend fun run(params: PasswordNew): Result2<IFailure, Unit> = params.validate()
}
