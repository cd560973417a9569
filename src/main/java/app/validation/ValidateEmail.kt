/*
 * Wraps the Email validate extension in a UseCase, so ValidateCredentials gets its success or
 * failure result unchanged.
 */
package app.validation

import com.quadevik.domain.datatypes.Email
import com.quadevik.domain.datatypes.validate
import app.core.result.Result2
import app.core.usecase.UseCase
import com.quadevik.domain.error.IFailure

class ValidateEmail : UseCase<Email, Unit>() {

    override suspend fun run(params: Email): Result2<IFailure, Unit> = params.validate()
}
