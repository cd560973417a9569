/*
 * Exposes the Passwords validate extension as a UseCase, returning its success or failure result
 * unchanged to the caller.
 */
package app.validation

import com.quadevik.domain.datatypes.Passwords
import com.quadevik.domain.datatypes.validate
import app.core.result.Result2
import app.core.usecase.UseCase
import com.quadevik.domain.error.IFailure

class ValidatePasswords : UseCase<Passwords, Unit>() {

    override suspend fun run(params: Passwords): Result2<IFailure, Unit> = params.validate()
}
