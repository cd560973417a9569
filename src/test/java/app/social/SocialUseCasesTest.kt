/*
 * Runs the connection and chat use cases end to end against a local BackendServer. The
 * repositories are wired by hand from the API clients that AppModule registers in the global Koin
 * context. Each Player registers its account through UserApi, logs in and runs its token use case
 * while it is being built. Its helper methods then assemble the use case chains for inviting,
 * reading relations and getting a peer chat. Tests create their players in turn and act as one or
 * another by calling that player's members and use cases.
 */
package app.social

import android.app.Application
import app.chat.GetChatMessagesParams
import app.chat.GetChatMessagesUseCase
import app.chat.SendChatTextMessageParams
import app.chat.SendChatTextMessageUseCase
import app.chat.create.CreateDirectChatUseCase
import app.chat.operations.UpdateChatTitleParams
import app.chat.operations.UpdateChatTitleUseCase
import app.chat.usecase.GetChatsUseCase
import app.chat.usecase.GetSessionChatsUseCase
import app.chat3.ChatPager
import app.chats.ChatRepositoryImpl
import app.chats.ChatRepositoryImpl2
import app.chats.ChatsRepositoryImpl
import app.chats2.GetChatByIdParams
import app.chats2.GetOrCreateChatUseCase
import app.chats2.GetOrCreatePeerChat
import app.chats2.GetOrCreatePeerChatParams
import app.validation.ValidateChatTitle
import com.quadevik.domain.datatypes.DateTime
import com.quadevik.domain.entities.chats.ChatId
import com.quadevik.domain.entities.chats.ChatMessage
import com.quadevik.domain.entities.chats.ChatMessageDateTime
import com.quadevik.domain.entities.chats.ChatMessageId
import com.quadevik.domain.entities.chats.ChatMessageType
import com.quadevik.domain.error.FailureCause
import com.quadevik.domain.error.ValidationFailure
import org.koin.core.qualifier.named
import android.content.Context
import app.auth.GetSessionUseCase
import app.auth.GetTokenUseCase
import app.connection.usecase.ConnectionInviteParams
import app.connection.usecase.DeclineConnectionParams
import app.connection.usecase.DeclineConnectionUseCase
import app.connection.usecase.GetSuggestedUsersUseCase
import app.connections.ConnectionsRepository
import app.connections.FetchConnectionsUseCase
import app.connections.FetchReceivedInvitesUseCase
import app.connections.FetchSentInvitesUseCase
import app.connections2.ConnectionsSoftUpdateUseCase
import app.di4.AppModule
import app.failure.TreeLogger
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

/** Connections and chats through the app's use cases and repositories, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class SocialUseCasesTest {
    private lateinit var server: BackendServer

    @Before fun up() {
        server = BackendServer().start().useAsAppHost()
        // Koin is started globally because Player reads GlobalContext.get(). The Application is
        // registered next to AppModule.
        startKoin { modules(module { single<Application> { RuntimeEnvironment.getApplication() } }, AppModule) }
    }

    /**
     * Stops Koin first, so the next test's startKoin finds no running context, then stops the
     * server.
     */
    @After fun down() { stopKoin(); server.stop() }

    /**
     * Builds a text message to send. Both message ids are 1, and the date fields are empty strings
     * or DateTime(0).
     */
    private fun text(chatId: ChatId, data: String) = ChatMessage(ChatMessageId(1), ChatMessageId(1), chatId, ChatMessageType.TEXT,
        data = data, dateTime = ChatMessageDateTime("", "", "", "", DateTime(0), DateTime(0), ""))

    /** A signed-in user with the app's connection repositories and use cases. */
    private class Player(val name: String) {
        // Each koin.get() below is resolved by its constructor parameter's type from the graph
        // that AppModule set up.
        private val ctx: Context = RuntimeEnvironment.getApplication()
        private val logger = TreeLogger(emptyList())
        private val koin = GlobalContext.get()
        val token = GetTokenUseCase(AuthRepository(ctx, koin.get(), logger))
        val user = GetUserByToken(UserRepositoryImpl(ctx, koin.get(), logger), token)
        val session = GetSessionUseCase(token, user)
        val users = ConnectionsRepositoryImpl(ctx, koin.get(), koin.get(), logger)
        val connections = FetchConnectionsUseCase(koin.get(), logger)
        val inbox = FetchReceivedInvitesUseCase(koin.get(), logger)
        val outbox = FetchSentInvitesUseCase(koin.get(), logger)
        // This repository asks for the Gson instance registered under the name GSON_DEFAULT, not
        // an unnamed one.
        val chat = ChatRepositoryImpl(koin.get(), koin.get(named("GSON_DEFAULT")), logger)
        val chats = ChatRepositoryImpl2(koin.get(), logger)
        val messages = ChatsRepositoryImpl(koin.get(), logger)
        // Assigned in init once the account exists. It is the id from the createAccount response.
        val id: UserId
        init {
            id = runBlocking {
                // The account is registered through the API and not through a use case. body()!!
                // fails the test if the response had no body.
                val user = koin.get<UserApi>().createAccount(UserRegisterDto("$name@example.org", "secret1", name, "Tester",
                    "male", null, listOf(SportDto(1, "Tennis", RatingDto(5f, 5f))), 1, 1, null, "en")).body()!!
                // The login result is discarded, and a failed login is not detected here.
                AuthRepository(ctx, koin.get(), logger).loginWithEmail(Email("$name@example.org"), Password("secret1"))
                // Runs the token use case right after this player's own login, so what it reads is
                // read before the next Player logs in.
                token.run(Unit)
                UserId(user.id)
            }
        }
        fun invite(other: Player) = runBlocking {
            // GetSuggestedUsersUseCase is run with ConnectionInviteParams holding the other
            // player's id. This is the invite step, and its result is returned unchecked.
            GetSuggestedUsersUseCase(users, outbox, ConnectionsRepository(koin.get(), logger), token).run(ConnectionInviteParams(other.id))
        }
        fun peerChat(other: Player) = runBlocking {
            // Composes CreateDirectChatUseCase with GetSessionChatsUseCase. success!! fails the
            // test if the use case returned a failure.
            GetOrCreatePeerChat(CreateDirectChatUseCase(chat, token, user, GetChatsUseCase(chats, session)),
                GetSessionChatsUseCase(chats, session)).run(GetOrCreatePeerChatParams(other.id)).success!!
        }
        fun relationTo(other: Player) = runBlocking {
            // The soft update combines the connections, received invites and sent invites use
            // cases for this session.
            val soft = ConnectionsSoftUpdateUseCase(SoftUpdateConnectionsUseCase(connections, session),
                FetchInboxUsersAlt(inbox, session), FetchOutboxConnectionsAlt(outbox, session))
            // EventLogger is built from the other player's name. single throws unless exactly one
            // user in the result has the other player's id.
            GetScalaUserRelations(users, soft, session).run(EventLogger(other.name))
                .success!!.single { it.id() == other.id }.relationStatus()
        }
    }

    @Test fun searchResultsCarryTheRequestStateOfEachSide() = runBlocking {
        val ann = Player("ann"); val bob = Player("bob")
        ann.invite(bob)
        // One invite is expected to show as INVITE_OUTCOME for the sender and INVITE_INCOME for
        // the receiver.
        assertEquals(UserRelationStatus.INVITE_OUTCOME, ann.relationTo(bob))
        assertEquals(UserRelationStatus.INVITE_INCOME, bob.relationTo(ann))

        // bob declines with his own repositories, received invites and token.
        DeclineConnectionUseCase(bob.users, bob.inbox, bob.token).run(DeclineConnectionParams(ann.id))

        // After the decline, bob's relation to ann is expected to be back at NONE.
        assertEquals(UserRelationStatus.NONE, bob.relationTo(ann))
    }

    @Test fun chatPagesOfTwentyEndAtTheFirstEmptyPage() = runBlocking {
        val ann = Player("ann"); val bob = Player("bob")
        val chat = ann.peerChat(bob)
        val send = SendChatTextMessageUseCase(ann.messages, ann.token, ann.user)
        // 21 messages are sent, so reading them back should give one full page of 20, then a page
        // of 1, then an empty page.
        repeat(21) { send.run(SendChatTextMessageParams(chat.id, text(chat.id, "m$it"))) }
        val pager = ChatPager()
        val sizes = mutableListOf<Int>()
        // sizes.size < 4 caps the loop at four requests, so the test ends even if the pager never
        // reports its end. The expected run is 20, 1, 0, and after the 0 isReachedEnd must be
        // true.
        while (!pager.isReachedEnd() && sizes.size < 4) {
            val page = GetChatMessagesUseCase(bob.messages, bob.token, bob.user)
                .run(GetChatMessagesParams(chat.id, pager.getLastMessageId())).success!!
            // The pager is fed each page, and its end flag and next cursor come from what it was
            // given.
            pager.addLoadedPage(page)
            sizes += page.messages.size
        }
        assertEquals(listOf(20, 1, 0), sizes)
    }

    @Test fun aGroupChatIsRenamedOnlyWithAValidTitle() = runBlocking {
        val ann = Player("ann"); val bob = Player("bob"); val cid = Player("cid")
        // ann creates a group of three with bob and cid as the other members, using her token.
        val group = ann.chat.createGroupChat(ann.token.run(Unit).success!!, ann.id, listOf(bob.id, cid.id)).success!!
        val rename = UpdateChatTitleUseCase(ann.chat, ann.chats, ValidateChatTitle(), ann.token)

        // A title of a single space is expected to fail with cause EMPTY. The cast fails the test
        // for any other kind of failure.
        val blank = rename.run(UpdateChatTitleParams(group, " ")).failure as ValidationFailure.WrongChatTitle
        assertEquals(FailureCause.ChatTitle.EMPTY, blank.cause)
        assertEquals("Doubles", rename.run(UpdateChatTitleParams(group, "Doubles")).success!!.title)
        // bob reads the chat by id with his own token, so the new title is seen from another
        // player's graph.
        val seenByBob = GetOrCreateChatUseCase(bob.chat, bob.token, bob.user).run(GetChatByIdParams(group.id)).success!!
        assertEquals("Doubles", seenByBob.title)
    }
}
