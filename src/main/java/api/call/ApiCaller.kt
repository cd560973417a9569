/*
 * Turns a suspending Retrofit call into a Result2 instead of letting it throw, except for
 * coroutine cancellation, which is rethrown. The caller's lambda gets a bearer header built from
 * the optional token. A 2xx response with a body becomes Success. A non-2xx response becomes
 * Unauthorized for 401 and HttpError otherwise, with a message parsed from the error body into the
 * given DTO class. Network, SSL and any other throwables become failures with a fixed or
 * exception-derived message.
 */
package api.call

import android.util.Log
import app.core.result.Result2
import app.extensions.toBearerHeader
import com.google.gson.Gson
import com.quadevik.data.dto.error.CreateAccountErrorDto
import com.quadevik.data.dto.error.DefaultErrorDto
import com.quadevik.domain.entities.BrearToken
import com.quadevik.domain.entities.Token
import com.quadevik.domain.error.Failure
import com.quadevik.domain.error.IFailure
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import kotlin.coroutines.cancellation.CancellationException
import kotlin.reflect.KClass
import retrofit2.HttpException
import retrofit2.Response

class ApiCaller {

    companion object {

        /**
         * Error bodies are parsed as DefaultErrorDto here.
         */
        suspend fun <T: Any> apiCall(
            call: suspend (BrearToken) -> Response<T>,
            token: Token?,
        ): Result2<IFailure, T> {
            return apiCallWithError(call, token, DefaultErrorDto::class)
        }

        suspend fun <T, E : Any> apiCallWithError(
            call: suspend (BrearToken) -> Response<T>,
            token: Token?,
            classOfError: KClass<E>,
        ): Result2<IFailure, T> {
            return try {
                // A null token still calls the endpoint, with an empty header string from
                // toAuthToken.
                val response = call(token.toAuthToken())
                if (response.isSuccessful) {
                    val body = response.body()
                    // A 2xx with no body, such as 204, is reported as HttpError carrying that code
                    // rather than as success.
                    if (body != null)
                        Result2.Success<T>(body)
                    else
                        Result2.Failure(Failure.HttpError(response.code(), "response has not body"))
                } else {
                    val errorMessage = extractErrorMessage(response, classOfError)
                    // Only 401 maps to Unauthorized; for example 403 or 500 become HttpError with
                    // the code kept.
                    if (response.code() == 401) {
                        Result2.Failure(Failure.Unauthorized(errorMessage))
                    } else {
                        Result2.Failure(Failure.HttpError(response.code(), errorMessage))
                    }
                }
            } catch (e: UnknownHostException) {
                Result2.Failure(Failure.NetworkConnection("Network Connection Error"))
            } catch (e: HttpException) {
                // Code 0 marks failures that have no HTTP status.
                Result2.Failure(Failure.HttpError(0, "HttpException ${e.message}"))
            } catch (e: SSLException) {
                Result2.Failure(Failure.HttpError(0, "SSLException ${e.message}"))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Log.d("Networking", "apiCall -> error: ${e.message}")
                Result2.Failure(Failure.HttpError(0, "Apologies, something went wrong. Retry or contact support."))
            }
        }

        /**
         * Returns "unknown" when there is no error body, when reading or parsing it throws, when
         * the parsed object is neither DTO type, or when its message() is null.
         */
        private fun <T, E : Any> extractErrorMessage(response: Response<T>, classOfError: KClass<E>): String {
            var message = "unknown"
            val errorBody = try {
                response.errorBody() ?: return message
            } catch (ex: Exception) {
                return message
            }
            try {
                val json = errorBody.string().toString()
                val error = Gson().fromJson(json, classOfError.java)
                message = when (error) {
                    is CreateAccountErrorDto -> error.message()
                    is DefaultErrorDto -> error.message()
                    else -> null
                } ?: message
            } catch (ex: Exception) {
                // An unparsable error body keeps the default message
            }
            return message
        }

        /**
         * The let runs even for a null token, so orEmpty turns the missing header into an empty
         * string.
         */
        private fun Token?.toAuthToken(): BrearToken {
            return this?.toBearerHeader().let {
                BrearToken(it.orEmpty())
            }
        }
    }
}
