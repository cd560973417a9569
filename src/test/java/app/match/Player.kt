package app.match

import android.app.Application
import app.auth.GetSessionUseCase
import app.auth.GetTokenUseCase
import app.di4.AppModule
import app.failure.TreeLogger
import app.log.Logger
import app.navigation.ActivityProvider
import app.photopick.AppFailureHandler
import app.match.repository.MatchRepositoryImpl
import app.match.usecase.InboxMatchesRepository
import app.match.usecase.OutboxMatchesRepository
import app.password.GetUserByToken
import app.repository.AuthRepository
import app.repository.UserRepositoryImpl
import com.quadevik.data.api.UserApi
import com.quadevik.data.dto.RatingDto
import com.quadevik.data.dto.SportDto
import com.quadevik.data.dto.user.UserRegisterDto
import com.quadevik.domain.datatypes.Email
import com.quadevik.domain.datatypes.Password
import com.quadevik.domain.entities.user.IUser
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendServer

/** The backend stand-in with the app's network module (AppModule) pointed at it. */
class Backend {
    val server = BackendServer().start().useAsAppHost()
    val app: Application = RuntimeEnvironment.getApplication()

    init {
        startKoin { modules(module { single { app }; single<Logger> { TreeLogger(emptyList()) } }, AppModule) }
    }

    /** The app's failure handler, with no activity resumed (failures show as toasts). */
    fun failureHandler() = AppFailureHandler(object : ActivityProvider { override fun getActivity() = null }, app)

    fun stop() { stopKoin(); server.stop() }
}

/** A user (playing sport 1, tennis, or 2, padel) signed up and signed in on the backend, with the app's own session and match repositories. */
class Player(backend: Backend, name: String, sportId: Int = 1) {
    private val koin = GlobalContext.get()
    val logger = TreeLogger(emptyList())
    val auth = AuthRepository(backend.app, koin.get(), logger)
    val tokens = GetTokenUseCase(auth)
    val account = UserRepositoryImpl(backend.app, koin.get(), logger)
    val users = GetUserByToken(account, tokens)
    val session = GetSessionUseCase(tokens, users)
    val matches = MatchRepositoryImpl(koin.get(), logger)
    val inbox = InboxMatchesRepository(koin.get(), logger)
    val outbox = OutboxMatchesRepository(koin.get(), logger)
    val user: IUser = runBlocking {
        koin.get<UserApi>().createAccount(UserRegisterDto("$name@example.org", "secret1", name, "Tester", "male",
            null, listOf(SportDto(sportId, "Sport", RatingDto(5f, 5f))), 1, 1, null, "en"))
        auth.loginWithEmail(Email("$name@example.org"), Password("secret1"))
        tokens.run(Unit) // the token is kept in memory from here, so two players can be signed in
        users.run(Unit).success!!
    }
}
