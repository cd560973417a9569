/*
 * Builds the app's repositories and use cases by hand over a Koin graph that up starts for each
 * test, and runs them against BackendServer after useAsAppHost. koin is read through a getter and
 * the repositories are lazy, so they resolve from the running graph rather than at construction,
 * when no graph exists yet. run carries each suspend use case over to the test thread while it
 * pumps the main looper. One test chains a code exchange, a logout and a user fetch; the other
 * changes a remote config default to trip the version gate.
 */
package app.auth

import android.app.Application
import android.os.Looper
import app.auth.usecase.GetAppVersionsConfigUseCase
import app.auth.usecase.GetFirebaseTokenUseCase
import app.auth.usecase.StoreFirebaseTokenUseCase
import app.core.result.Result2
import app.di4.AppModule
import app.failure.TreeLogger
import app.home.CheckAppVersionUseCase
import app.home.GetAppVersionUseCase
import app.password.GetUserByToken
import app.repository.AuthRepository
import app.repository.ConnectionsEffect
import app.repository.CreateClubState
import app.repository.OAuthRepositoryImpl
import app.repository.UserRepositoryImpl
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.quadevik.domain.error.GeneralFailure
import com.quadevik.domain.error.IFailure
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer

/** The federation sign-in and the app version gate on the app's repositories, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class SignInUseCasesTest {
    private lateinit var server: BackendServer
    private val ctx: Application = RuntimeEnvironment.getApplication()
    private val logger = TreeLogger(emptyList())
    /**
     * A getter, not a stored value: GlobalContext.get() would fail before up has started Koin.
     */
    private val koin get() = GlobalContext.get()
    private val auth by lazy { AuthRepository(ctx, koin.get(), logger) }
    private val users by lazy { UserRepositoryImpl(ctx, koin.get(), logger) }
    private val token by lazy { GetTokenUseCase(auth) }
    private val storePushToken by lazy { StoreFirebaseTokenUseCase(GetFirebaseTokenUseCase(ConnectionsEffect(logger)), token, users) }

    @Before fun up() {
        server = BackendServer().start().useAsAppHost()
        startKoin { modules(module { single<Application> { ctx } }, AppModule) }
    }

    @After fun down() { stopKoin(); server.stop() }

    /** Runs a use case off the main thread while the main looper serves the tasks' listeners. */
    private fun <T : Any> run(block: suspend () -> Result2<IFailure, T>): Result2<IFailure, T> {
        val result = GlobalScope.async(Dispatchers.IO) { block() }
        // The loop has no time limit; it ends only when the block completes.
        while (!result.isCompleted) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }
        // getCompleted is legal only once the deferred is done, which the loop guarantees; if the
        // block threw, it throws that exception.
        return result.getCompleted()
    }

    @Test fun federationCodeIsExchangedAndItsTokenSignsIn() {
        // The code1 code with grant type authorization_code is exchanged for tokens; success!!
        // fails the test if the exchange fails.
        val tokens = run { AuthTokenInteractor(OAuthRepositoryImpl(koin.get(), logger)).run(UstaParams("client", "https://cb", "code1", "authorization_code")) }.success!!
        // The exchanged access token must be present, and logout with it must succeed before the
        // stored token is used to fetch the user.
        assertTrue(run { LogoutUseCase(auth, storePushToken).run(tokens.accessToken!!) } is Result2.Success)
        assertTrue(run { GetUserByToken(users, token).run(Unit) } is Result2.Success)
    }

    @Test fun versionGateRefusesAnAppOlderThanTheConfiguredMinimum() {
        // check builds a fresh use case on each call; the app reports version code 252 and name
        // 5.1.16.
        fun check() = run { CheckAppVersionUseCase(GetAppVersionUseCase(CreateClubState(ctx, 252, "5.1.16")), GetAppVersionsConfigUseCase(ConnectionsEffect(logger))).run(Unit) }
        // While android_app_version has no value, the gate lets the app through.
        assertTrue(check() is Result2.Success)
        val config = """{"min_version": {"version_name": "6.0.0", "version_code": 300}, "available_version": {"version_name": "6.0.0", "version_code": 300}}"""
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("android_app_version" to config))
        // The configured minimum code 300 is above the app's 252, so the second check fails with
        // DeprecatedAppVersion carrying that minimum.
        assertEquals(300, (check().failure as GeneralFailure.DeprecatedAppVersion).minAppVersion.versionCode)
    }
}
