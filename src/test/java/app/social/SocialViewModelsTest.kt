/*
 * Drives the players, connections and chat screens' view models against a local BackendServer,
 * each one built on its own player's graph. Koin starts with AppModule, dataModule and one more
 * module. That module gives a Logger that drops everything, Dispatchers.Main as the
 * CoroutineContext, and a failure handler with no activity. A Player registers, logs in and then
 * builds view models and use cases with make. make takes the player's own dataModule instances
 * first, then the global Koin graph, then calls constructors recursively. Tests dispatch actions
 * and wait for state with until or for effects with Collected.await, and both idle the main
 * looper.
 */
package app.social

import app.auth.GetTokenUseCase
import app.match.until
import app.auth.GetSessionUseCase
import app.chat.api.ChatRepository
import app.match.usecase.InboxMatchesRepository
import app.match.usecase2.AcceptMatchParams
import app.match.usecase2.AddMatchScoreUseCase
import app.match2.CreateMatchParams
import app.match2.CreateMatchUseCase
import app.match2.GetMatchDraftUseCase
import app.match2.MatchDraftParams
import app.match2.SaveMatchDraftUseCase
import com.quadevik.domain.entities.match.MatchInviteeType
import com.quadevik.domain.entities.places.CityId
import com.quadevik.domain.entities.places.CityShort
import java.time.LocalDate
import app.chat.usecase.GetChatsUseCase
import app.connection.usecase.AcceptConnectionParams
import app.connection.usecase.AcceptConnectionUseCase
import app.connection.usecase.ConnectionInviteParams
import app.connection.usecase.GetSuggestedUsersUseCase
import app.core.AuthRepository
import app.di4.AppModule
import app.di4.dataModule
import app.domain.hold.HoldChatUseCase
import app.domain.hold.HoldUserUseCase
import app.failure.TreeLogger
import app.inbox.FetchInboxUsers
import app.log.Logger
import app.match.Collected
import app.navigation.ActivityProvider
import app.photopick.AppFailureHandler
import app.usecase.user.GetCurrentUser
import app.usecase.user.GetUserByIdParams
import com.quadevik.data.api.UserApi
import com.quadevik.data.dto.RatingDto
import com.quadevik.data.dto.SportDto
import com.quadevik.data.dto.user.UserRegisterDto
import com.quadevik.domain.datatypes.Email
import com.quadevik.domain.datatypes.Password
import com.quadevik.domain.entities.Gender
import com.quadevik.domain.entities.PlayersFilter
import com.quadevik.domain.entities.Ranking
import com.quadevik.domain.entities.places.ClubId
import com.quadevik.domain.entities.user.IUser
import com.quadevik.domain.entities.user.UserId
import com.quadevik.domain.entities.user.UserRelationStatus
import com.quadevik.presentation.dialog.user.UserAction
import com.quadevik.presentation.dialog.user.UserDialogEvent
import com.quadevik.presentation.dialog.user.UserViewModel
import com.quadevik.presentation.feature.chat.ChatAction
import com.quadevik.presentation.feature.chat.ChatItem
import com.quadevik.presentation.feature.chat.ChatMessagesViewModel
import com.quadevik.presentation.feature.chat.ChatSideEffect
import com.quadevik.presentation.feature.chat.info.ChatInfoAction
import com.quadevik.presentation.feature.chat.info.ChatInfoEffect
import com.quadevik.presentation.feature.chat.info.ChatInfoItem
import com.quadevik.presentation.feature.chat.info.ChatInfoViewModel
import com.quadevik.presentation.feature.chat.settings.ChatSettingsAction
import com.quadevik.presentation.feature.chat.settings.ChatSettingsEvent
import com.quadevik.presentation.feature.chat.settings.ChatSettingsViewModel
import com.quadevik.presentation.feature.connections.ConnectionsAction
import com.quadevik.presentation.feature.connections.ConnectionsEffect
import com.quadevik.presentation.feature.connections.ConnectionsViewModel
import com.quadevik.presentation.feature.connections.filter.FilterAction
import com.quadevik.presentation.feature.connections.filter.FilterEffect
import com.quadevik.presentation.feature.connections.filter.PlayersFilterViewModel
import com.quadevik.presentation.feature.connections.find.HomeEvent
import com.quadevik.presentation.feature.connections.find.PlayersSearchAction
import com.quadevik.presentation.feature.connections.find.PlayersSearchViewModel
import com.quadevik.presentation.feature.connections.my.MyConnectionsAction
import com.quadevik.presentation.feature.connections.my.MyConnectionsViewModel
import com.quadevik.presentation.feature.connections.profile.ProfileIntent
import com.quadevik.presentation.feature.connections.profile.UserProfileViewModel
import com.quadevik.presentation.feature.connections.suggested.SuggestedPlayersAction
import com.quadevik.presentation.feature.connections.suggested.SuggestedPlayersViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.instance.InstanceFactory
import org.koin.core.module.Module
import org.koin.core.context.startKoin
import org.koin.core.parameter.parametersOf
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendServer
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass
import kotlin.reflect.full.primaryConstructor

/** The players, connections and chat screens' view models on the app's use cases and repositories, against the backend stand-in. */
@OptIn(KoinInternalApi::class)
@RunWith(RobolectricTestRunner::class)
class SocialViewModelsTest {
    private lateinit var server: BackendServer
    private lateinit var koin: Koin
    private val app = RuntimeEnvironment.getApplication()

    @Before fun up() {
        server = BackendServer().start().useAsAppHost()
        // androidContext gives the application to the modules. The extra module's singles are the
        // Logger, CoroutineContext and AppFailureHandler that classes built by make can get by
        // type.
        koin = startKoin { androidContext(app); modules(AppModule, dataModule, module {
            single<Logger> { TreeLogger(emptyList()) }
            // Coroutines on Dispatchers.Main only run when the main looper is idled, which until
            // and Collected.await do.
            single<CoroutineContext> { Dispatchers.Main }
            // The provider returns null, since no activity is started in these tests.
            single { AppFailureHandler(object : ActivityProvider { override fun getActivity() = null }, app) }
        }) }.koin
    }

    /**
     * Stops Koin first, then the server.
     */
    @After fun down() { stopKoin(); server.stop() }

    /** A signed-in user on a device of their own: the data module's repositories (token, caches, held items) are their own. */
    private inner class Player(val name: String, gender: String = "male") {
        // Koin keeps a module's mappings internal; the test reads them by their JVM getter.
        private val own = (Module::class.java.getMethod("getMappings").invoke(dataModule) as Map<*, InstanceFactory<*>>).values.associate { f ->
            f.beanDefinition.primaryType to lazy { f.beanDefinition.definition(koin.scopeRegistry.rootScope, parametersOf()) } }
        /**
         * id is initialised after own, which make reads. Declared above own, make would find own
         * still null. The gender argument lets a test create a female player. body()!! fails if
         * the response had no body.
         */
        val id: UserId = runBlocking {
            val user = koin.get<UserApi>().createAccount(UserRegisterDto("$name@example.org", "secret1", name, "Tester",
                gender, null, listOf(SportDto(1, "Tennis", RatingDto(5f, 5f))), 1, 1, null, "en")).body()!!
            make<AuthRepository>().loginWithEmail(Email("$name@example.org"), Password("secret1"))
            make<GetTokenUseCase>().run(Unit) // the token is kept before the next player signs in
            UserId(user.id)
        }

        /** Builds a class as Koin would: each constructor parameter by its type, from this player's graph or built alike. */
        @Suppress("UNCHECKED_CAST")
        fun <T : Any> build(k: KClass<T>): T = own[k]?.value as T? ?: koin.getOrNull<T>(k) ?: (k.primaryConstructor ?: k.constructors.first()).let { c ->
            c.callBy(c.parameters.filterNot { it.isOptional }.associateWith { build(it.type.classifier as KClass<*>) })
        }
        /**
         * Reified shortcut for build. Lookup order: an exact type match in own, then
         * koin.getOrNull. Last comes the primary constructor, or the first one, with each required
         * parameter built the same way from its classifier. Optional parameters keep their
         * defaults.
         */
        inline fun <reified T : Any> make(): T = build(T::class)

        /**
         * Fetches the other player by id through this player's graph. success!! fails the test on
         * a failed result.
         */
        fun user(other: Player): IUser = runBlocking { make<GetCurrentUser>().run(GetUserByIdParams(other.id)).success!! }
        /**
         * Sends a connection request to other through GetSuggestedUsersUseCase run with
         * ConnectionInviteParams.
         */
        fun invite(other: Player) = runBlocking { make<GetSuggestedUsersUseCase>().run(ConnectionInviteParams(other.id)).success!! }
        /**
         * Accepts the request that other sent, so it is called after other.invite(this).
         */
        fun accept(other: Player) = runBlocking { make<AcceptConnectionUseCase>().run(AcceptConnectionParams(other.id)).success!! }
    }

    @Test fun aProfileSendsARequestAndTheOtherProfileAcceptsIt() {
        val ann = Player("ann"); val bob = Player("bob")
        val annSeesBob = ann.make<UserProfileViewModel>().apply { dispatch(ProfileIntent.GetUser(bob.id)) }
        // until returns as soon as the status is non-null, and it is expected to be NONE before
        // any request.
        assertEquals(UserRelationStatus.NONE, until { annSeesBob.state.userRelationStatus })
        annSeesBob.dispatch(ProfileIntent.OnRefresh) // Connect
        // takeIf keeps until polling until the status reaches INVITE_OUTCOME, not just any
        // non-null value.
        until { annSeesBob.state.userRelationStatus.takeIf { it == UserRelationStatus.INVITE_OUTCOME } }

        val bobSeesAnn = bob.make<UserProfileViewModel>().apply { dispatch(ProfileIntent.GetUser(ann.id)) }
        // bob's own view model is expected to see the same request from the receiving side.
        assertEquals(UserRelationStatus.INVITE_INCOME, until { bobSeesAnn.state.userRelationStatus })
        bobSeesAnn.dispatch(ProfileIntent.OnBackClick) // Accept
        until { bobSeesAnn.state.userRelationStatus.takeIf { it == UserRelationStatus.CONNECTED } }

        val again = bob.make<UserProfileViewModel>().apply { dispatch(ProfileIntent.GetUser(ann.id)) }
        // A new view model reloads ann's profile after the accept, and its connections are
        // expected to be bob alone.
        assertEquals(listOf(bob.id), until { again.state.connections }.map { it.id() })
    }

    @Test fun connectionListsShowTheConnectedAndAConnectionIsRemoved() {
        val ann = Player("ann"); val bob = Player("bob"); val cid = Player("cid")
        ann.invite(bob); bob.accept(ann)

        // cid is connected to neither player and loads bob's connections, which are expected to be
        // ann alone.
        val cidSeesBobs = cid.make<ConnectionsViewModel>().apply { dispatch(ConnectionsAction.LoadConnections(bob.id)) }
        val annInList = until { cidSeesBobs.state.connections }.single()
        assertEquals(ann.id, annInList.id())
        // Collecting starts before SendInvite so the effect it emits is captured.
        val effects = Collected(cidSeesBobs.effects)
        cidSeesBobs.dispatch(ConnectionsAction.SendInvite(annInList))
        // await { true } takes the latest effect delivered, and ProcessingState(0) is the one
        // expected after the invite.
        assertEquals(ConnectionsEffect.ProcessingState(0), effects.await { true })
        // The same list item object is expected to have its relation status changed to
        // INVITE_OUTCOME.
        assertEquals(UserRelationStatus.INVITE_OUTCOME, annInList.relationStatus())

        val mine = ann.make<MyConnectionsViewModel>().apply { dispatch(MyConnectionsAction.ObserveConnections) }
        // singleOrNull keeps polling until the observed list holds exactly one entry, bob.
        val bobInList = until { mine.state.connections?.singleOrNull() }
        mine.dispatch(MyConnectionsAction.OnRemoveConnectionClick(bobInList))
        // Polls until the list is empty after the removal. bob's view of ann should then show no
        // relation.
        until { mine.state.connections?.takeIf { it.isEmpty() } }
        assertEquals(UserRelationStatus.NONE, bob.user(ann).relationStatus())
    }

    @Test fun aSuggestedPlayersCardSendsARequest() {
        val ann = Player("ann"); val bob = Player("bob")
        // With only ann and bob registered, ann's suggestions are expected to be bob alone.
        val suggested = ann.make<SuggestedPlayersViewModel>().apply { dispatch(SuggestedPlayersAction.LoadPlayers) }
        val card = until { suggested.state.players.singleOrNull() }
        assertEquals(bob.id, card.id())

        suggested.dispatch(SuggestedPlayersAction.OnSuggestedPlayerConnectClick(card))
        // The request reaches bob's inbox only after the view model's work is done, so until runs
        // bob's inbox fetch again on every poll until it is non-empty.
        val inbox = until { runBlocking { bob.make<FetchInboxUsers>().run(Unit).success }?.takeIf { it.isNotEmpty() } }
        assertEquals(listOf(ann.id), inbox.map { it.id() })
    }

    @Test fun theFilterPickedNarrowsTheSuggestedPlayers() {
        // bob is male and eve is female, so only eve should pass the filter picked below.
        val ann = Player("ann"); Player("bob"); val eve = Player("eve", "female")
        val filterScreen = ann.make<PlayersFilterViewModel>().apply { dispatch(FilterAction.InitFilter(PlayersFilter())) }
        // until waits for the clubs list to load and returns its first entry.
        assertEquals(ClubId(-1), until { filterScreen.state.clubs.firstOrNull() }.id) // "all clubs" on top
        val result = Collected(filterScreen.effects)
        filterScreen.dispatch(FilterAction.OnGenderSelected(Gender.FEMALE))
        filterScreen.dispatch(FilterAction.OnRankingRangeChanged(Ranking(10f), Ranking(1f))) // the rating bar's whole range
        filterScreen.dispatch(FilterAction.ClearFilter) // the Apply button
        // The SendResult effect carries the filter with the gender and ranking range picked, and
        // it is handed to a new suggestions view model.
        val filter = (result.await { true } as FilterEffect.SendResult).filter

        val suggested = ann.make<SuggestedPlayersViewModel>().apply { dispatch(SuggestedPlayersAction.OnPlayersFilterUpdated(filter)) }
        // Of bob and eve, only eve is expected to match.
        assertEquals(listOf(eve.id), until { suggested.state.players.takeIf { it.isNotEmpty() } }.map { it.id() })
    }

    @Test fun thePlayerPickerReturnsTheUserFound() {
        val ann = Player("ann"); val bob = Player("bob")
        val search = ann.make<PlayersSearchViewModel>()
        // Init with pick-user mode comes before the search. In this mode, clicking a result is
        // expected to emit OpenCheckout with that user.
        search.dispatch(PlayersSearchAction.Init(isPickUserMode = true))
        search.dispatch(PlayersSearchAction.SearchConnections("bob"))
        // Searching for "bob" is expected to return bob alone.
        val found = until { search.state.connections }.single()
        val effects = Collected(search.effects)
        search.dispatch(PlayersSearchAction.OnConnectionClick(found))
        assertEquals(bob.id, (effects.await { true } as HomeEvent.OpenCheckout).user.id())
    }

    @Test fun theUserDialogShowsTheHeldUserAndSendsARequest() {
        val ann = Player("ann"); val bob = Player("bob")
        // ann holds bob's user as she fetched it, and RestoreAction then brings that user into the
        // dialog's state.
        runBlocking { ann.make<HoldUserUseCase>().run(ann.user(bob)) }
        val dialog = ann.make<UserViewModel>().apply { dispatch(UserAction.RestoreAction) }
        assertEquals(bob.id, until { dialog.state.user }.id())
        val effects = Collected(dialog.effects)
        dialog.dispatch(UserAction.SendInvitationAction)
        val sent = effects.await { true } as UserDialogEvent.InvitationSent
        // The InvitationSent effect is expected to carry the user with the status already set to
        // INVITE_OUTCOME.
        assertEquals(UserRelationStatus.INVITE_OUTCOME, sent.user.relationStatus())
    }

    /** The chat once its first page is in. */
    private fun opened(vm: ChatMessagesViewModel) =
        until { vm.state.chat?.takeIf { !vm.state.isRequestInProgress && vm.state.messageItems.none { it is ChatItem.Loading } } }

    @Test fun connectedPlayersChatAndAMessageIsDeleted() {
        val ann = Player("ann"); val bob = Player("bob")
        // ann and bob are connected before either one opens the chat.
        ann.invite(bob); bob.accept(ann)
        val annChat = ann.make<ChatMessagesViewModel>().apply { dispatch(ChatAction.GetChatByMemberId(bob.id)) }
        // opened waits until the chat is set, no request is in progress and no loading row is
        // left.
        val chat = opened(annChat)
        annChat.dispatch(ChatAction.OnSendClick("Hi Bob"))
        // Waits for ann's single outgoing message to be marked sent. Its id is used for the delete
        // further down.
        val sent = until { annChat.state.messageItems.filterIsInstance<ChatItem.TextMessageOutcome>().singleOrNull()?.message?.takeIf { it.isSent } }

        val bobChat = bob.make<ChatMessagesViewModel>().apply { dispatch(ChatAction.GetChatByMemberId(ann.id)) }
        assertEquals(chat.id, opened(bobChat).id) // the one direct chat, found again
        until { runBlocking { bob.make<GetChatsUseCase>().run(Unit).success }?.single()?.takeIf { it.pivot.missedMessages == 0 } } // marked read
        bobChat.dispatch(ChatAction.Refresh) // scrolled to the top: the pages end
        // After Refresh, waits until the chat is settled again and the pages holder reports its
        // end.
        until { opened(bobChat).takeIf { bobChat.state.pagesHolder.isReachedEnd() } }
        // bob is expected to see ann's one message as incoming, exactly once.
        assertEquals(listOf("Hi Bob"), bobChat.state.messageItems.filterIsInstance<ChatItem.TextMessageIncome>().map { it.message.data })

        val effects = Collected(annChat.effects)
        // Deletes the item at position 0 of ann's list, passing the message's id.
        annChat.dispatch(ChatAction.OnMessageDeleteClick(0, chat.id, arrayListOf(sent.id.value)))
        // The await filters for the deletion effect because other effects can arrive on the same
        // LiveData first.
        assertEquals(ChatSideEffect.OnMessageDeleted(0), effects.await { it is ChatSideEffect.OnMessageDeleted })
        // A new view model opened by chat id loads the chat again, and no incoming message should
        // be left.
        val reopened = bob.make<ChatMessagesViewModel>().apply { dispatch(ChatAction.GetChatById(chat.id)) }
        opened(reopened)
        assertTrue(reopened.state.messageItems.none { it is ChatItem.TextMessageIncome })
    }

    @Test fun aPlayerOfASinglesMatchOpensItsChat() {
        val ann = Player("ann"); val bob = Player("bob")
        val match = runBlocking { // the wizard's steps: Bob invited, then Create
            // The draft is set to a closed match three days ahead, with bob invited, a time slot
            // and a city filter, and then saved.
            val draft = ann.make<GetMatchDraftUseCase>().run(Unit).success!!.copy(inviteeType = MatchInviteeType.CLOSED,
                date = LocalDate.now().plusDays(3).toString(), timeStart = "10:00:00", timeEnd = "11:30:00",
                inviteUsers = listOf(ann.user(bob)), playersFilter = PlayersFilter(city = CityShort(CityId(1), "City")))
            ann.make<SaveMatchDraftUseCase>().run(MatchDraftParams(draft))
            // The draft is read again after saving, so the match is created from what was stored.
            ann.make<CreateMatchUseCase>().run(CreateMatchParams(ann.make<GetMatchDraftUseCase>().run(Unit).success!!)).success!!
        }
        runBlocking { bob.make<AddMatchScoreUseCase>().run(AcceptMatchParams( // Bob accepts
            bob.make<InboxMatchesRepository>().loadRemote(bob.make<GetSessionUseCase>().run(Unit).success!!, Unit).success!!.single())) }

        // The chat is opened from the match id, as a player of the match would.
        val bobChat = bob.make<ChatMessagesViewModel>().apply { dispatch(ChatAction.GetChatMatch(match.id())) }
        assertEquals(setOf(ann.id, bob.id), opened(bobChat).members.map { it.id() }.toSet()) // a direct chat with Ann
    }

    @Test fun chatInfoListsTheMembersAndRenamesAndAMemberLeaves() {
        val ann = Player("ann"); val bob = Player("bob"); val cid = Player("cid")
        // ann creates a group chat with bob and cid using her own token.
        val group = runBlocking { ann.make<ChatRepository>().createGroupChat(ann.make<GetTokenUseCase>().run(Unit).success!!, ann.id, listOf(bob.id, cid.id)).success!! }
        // Holding the chat lets the info view model pick it up with RestoreChat.
        runBlocking { ann.make<HoldChatUseCase>().run(group) }
        val info = ann.make<ChatInfoViewModel>()
        info.dispatch(ChatInfoAction.RestoreChat)
        info.dispatch(ChatInfoAction.getChatParticipents(group.id.value.toString(), "1"))
        // Polls until all three members are listed.
        until { info.state.items.filterIsInstance<ChatInfoItem.Member>().takeIf { it.size == 3 } }
        // Effects are collected before the blank title, so the toast it triggers is caught.
        val effects = Collected(info.effects)
        info.dispatch(ChatInfoAction.OnUpdateTitleClick(" "))
        // A title of a single space is expected to be rejected with a toast and no rename.
        assertTrue(effects.await { true } is ChatInfoEffect.ShowToast)
        info.dispatch(ChatInfoAction.OnUpdateTitleClick("Doubles"))
        // The valid title is expected to show in the chat state once the rename is done.
        until { info.state.chat?.title?.takeIf { it == "Doubles" } }

        // bob holds the same chat, so his settings screen can load it on RetryAction.
        runBlocking { bob.make<HoldChatUseCase>().run(group) }
        val settings = bob.make<ChatSettingsViewModel>().apply { dispatch(ChatSettingsAction.RetryAction) }
        // Leaving is only dispatched once the settings state has its chat.
        until { settings.state.chat }
        val left = Collected(settings.effects)
        settings.dispatch(ChatSettingsAction.LeaveClickAction(bob.id.value))
        // Leaving is expected to emit ChatLeft.
        assertEquals(ChatSettingsEvent.ChatLeft, left.await { true })
        // A new info view model for ann reloads the members, and two are expected after bob has
        // left.
        val members = ann.make<ChatInfoViewModel>().apply { dispatch(ChatInfoAction.RestoreChat); dispatch(ChatInfoAction.getChatParticipents(group.id.value.toString(), "1")) }
        until { members.state.items.filterIsInstance<ChatInfoItem.Member>().takeIf { it.size == 2 } }
    }
}
