package app.connection.usecase

import android.app.Application
import android.content.Context
import app.auth.GetSessionUseCase
import app.auth.GetTokenUseCase
import app.connections.ConnectionsRepository
import app.connections.FetchConnectionsUseCase
import app.connections.FetchReceivedInvitesUseCase
import app.connections.FetchSentInvitesUseCase
import app.connections2.ConnectionsSoftUpdateUseCase
import app.di4.AppModule
import app.failure.TreeLogger
import app.inbox.FetchInboxUsers
import app.inbox.FetchInboxUsersAlt
import app.outbox.connections.FetchOutboxConnectionsAlt
import app.password.EventLogger
import app.password.GetScalaUserRelations
import app.password.GetUserByToken
import app.repository.AuthRepository
import app.repository.ConnectionsRepositoryImpl
import app.repository.UserRepositoryImpl
import com.quadevik.data.api.UserApi
import com.quadevik.data.dto.RatingDto
import com.quadevik.data.dto.SportDto
import com.quadevik.data.dto.user.UserRegisterDto
import com.quadevik.domain.datatypes.Email
import com.quadevik.domain.datatypes.Password
import com.quadevik.domain.entities.user.UserId
import com.quadevik.domain.entities.user.UserRelationStatus
import connections.usecase.SoftUpdateConnectionsUseCase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendServer

/** Connection requests through the app's use cases and repositories, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ConnectionUseCasesTest {
    private lateinit var server: BackendServer

    @Before fun up() {
        server = BackendServer().start().useAsAppHost()
        startKoin { modules(module { single<Application> { RuntimeEnvironment.getApplication() } }, AppModule) }
    }

    @After fun down() { stopKoin(); server.stop() }

    /** A signed-in user with the app's connection repositories and use cases. */
    private class Player(val name: String) {
        private val ctx: Context = RuntimeEnvironment.getApplication()
        private val logger = TreeLogger(emptyList())
        private val koin = GlobalContext.get()
        val token = GetTokenUseCase(AuthRepository(ctx, koin.get(), logger))
        val session = GetSessionUseCase(token, GetUserByToken(UserRepositoryImpl(ctx, koin.get(), logger), token))
        val users = ConnectionsRepositoryImpl(ctx, koin.get(), koin.get(), logger)
        val connections = FetchConnectionsUseCase(koin.get(), logger)
        val inbox = FetchReceivedInvitesUseCase(koin.get(), logger)
        val outbox = FetchSentInvitesUseCase(koin.get(), logger)
        val id: UserId
        init {
            id = runBlocking {
                val user = koin.get<UserApi>().createAccount(UserRegisterDto("$name@example.org", "secret1", name, "Tester",
                    "male", null, listOf(SportDto(1, "Tennis", RatingDto(5f, 5f))), 1, 1, null, "en")).body()!!
                AuthRepository(ctx, koin.get(), logger).loginWithEmail(Email("$name@example.org"), Password("secret1"))
                token.run(Unit)
                UserId(user.id)
            }
        }
        fun invite(other: Player) = runBlocking {
            GetSuggestedUsersUseCase(users, outbox, ConnectionsRepository(koin.get(), logger), token).run(ConnectionInviteParams(other.id))
        }
        fun relationTo(other: Player) = runBlocking {
            val soft = ConnectionsSoftUpdateUseCase(SoftUpdateConnectionsUseCase(connections, session),
                FetchInboxUsersAlt(inbox, session), FetchOutboxConnectionsAlt(outbox, session))
            GetScalaUserRelations(users, soft, session).run(EventLogger(other.name))
                .success!!.single { it.id() == other.id }.relationStatus()
        }
    }

    @Test fun aRequestIsAcceptedAndBothAreConnected() = runBlocking {
        val ann = Player("ann"); val bob = Player("bob")
        assertEquals(UserRelationStatus.INVITE_OUTCOME, ann.invite(bob).success!!.relationStatus())
        assertEquals(listOf(ann.id), FetchInboxUsers(bob.inbox, bob.session).run(Unit).success!!.map { it.id() })

        val accepted = AcceptConnectionUseCase(bob.users, bob.inbox, bob.connections, bob.token).run(AcceptConnectionParams(ann.id))

        assertEquals(UserRelationStatus.CONNECTED, accepted.success!!.relationStatus())
        assertEquals(emptyList<UserId>(), FetchInboxUsersAlt(bob.inbox, bob.session).run(Unit).success!!.map { it.id() })
        val annConnections = connections.usecase.FetchConnectionsUseCase(ann.connections, ann.session).run(Unit)
        assertEquals(listOf(bob.id), annConnections.success!!.map { it.id() })
    }

    @Test fun searchResultsCarryTheRequestStateOfEachSide() = runBlocking {
        val ann = Player("ann"); val bob = Player("bob")
        ann.invite(bob)
        assertEquals(UserRelationStatus.INVITE_OUTCOME, ann.relationTo(bob))
        assertEquals(UserRelationStatus.INVITE_INCOME, bob.relationTo(ann))

        DeclineConnectionUseCase(bob.users, bob.inbox, bob.token).run(DeclineConnectionParams(ann.id))

        assertEquals(UserRelationStatus.NONE, bob.relationTo(ann))
    }
}
