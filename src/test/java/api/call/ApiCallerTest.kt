/*
 * Drives ApiCaller.apiCall and apiCallWithError against a local server, using the UserApi from the
 * Koin graph that Backend starts. Each test queues one response, or throws from the block, then
 * checks how the result wraps it: a Success with the parsed body, Failure.Unauthorized for a 401,
 * Failure.HttpError read from a typed error body, and Failure.NetworkConnection for an
 * UnknownHostException. userApi is resolved while the test object is built, so Backend's init must
 * already have started Koin. tearDown stops Koin and the server so the next test can start both
 * again.
 */
package api.call

import android.app.Application
import app.core.result.Result2
import com.quadevik.data.api.UserApi
import com.quadevik.data.dto.error.CreateAccountErrorDto
import com.quadevik.data.dto.user.UserRegisterDto
import com.quadevik.domain.entities.Token
import com.quadevik.domain.error.Failure
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.UnknownHostException

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApiCallerTest {
    private val backend = Backend()
    /**
     * Must come after backend: property initializers run in order, and Koin only exists once
     * Backend's init has run.
     */
    private val userApi: UserApi = backend.koin.get()

    @After
    fun tearDown() = backend.close()

    @Test
    fun successBodyIsReturnedAndTheRequestCarriesTheTokenAndTheAppHeaders() = runBlocking {
        backend.server.enqueue(MockResponse().setBody("""{"id": 7, "first_name": "Ann"}"""))

        // The block receives the Token passed as the second argument and forwards its value to
        // getProfile.
        val result = ApiCaller.apiCall({ userApi.getProfile(it.value) }, Token("t1"))

        assertEquals("Ann", (result as Result2.Success).value.firstName)
        val request = backend.server.takeRequest()
        assertEquals("/api/v4/user", request.path)
        assertEquals("Bearer t1", request.getHeader("Authorization"))
        // The test never sets this header itself, yet the request must carry it with the value 1.
        assertEquals("1", request.getHeader("S-ASSOCIATION-ID"))
    }

    @Test
    fun status401IsUnauthorizedWithTheServerMessage() = runBlocking {
        backend.server.enqueue(MockResponse().setResponseCode(401).setBody("""{"message": "Unauthenticated."}"""))

        // No token is passed, because the 401 outcome depends only on the status code.
        val failure = ApiCaller.apiCall({ userApi.getProfile(it.value) }, null).failure

        assertTrue(failure is Failure.Unauthorized)
        // The message comes from the body's "message" field.
        assertEquals("Unauthenticated.", failure!!.errorMessage)
    }

    @Test
    fun anErrorBodyIsReadAsTheErrorClassGiven() = runBlocking {
        backend.server.enqueue(MockResponse().setResponseCode(422)
            .setBody("""{"message": "Invalid data", "errors": {"email": ["The email has already been taken."]}}"""))
        val user = UserRegisterDto("a@b.c", "secret1", "Ann", "Lee", null, null, emptyList(), null, null, null, "en")

        // The expected text is the entry under errors.email, not the top-level "Invalid data", so
        // the typed error body decides the message.
        val failure = ApiCaller.apiCallWithError({ userApi.createAccount(user) }, null, CreateAccountErrorDto::class).failure

        assertEquals(422, (failure as Failure.HttpError).code)
        assertEquals("The email has already been taken.", failure.errorMessage)
    }

    @Test
    fun anUnknownHostIsANetworkFailure() = runBlocking {
        // The block throws before any request is sent, so nothing is queued; T is given explicitly
        // because a throwing block leaves nothing to infer it from.
        val failure = ApiCaller.apiCall<Unit>({ throw UnknownHostException("no network") }, null).failure

        assertTrue(failure is Failure.NetworkConnection)
    }
}
