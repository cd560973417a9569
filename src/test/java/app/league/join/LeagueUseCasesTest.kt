/*
 * Exercises the league use cases and three view models over the app's repositories against
 * BackendServer, whose store some tests read and change directly. up starts a Koin graph of
 * AppModule plus the Robolectric application and a silent TreeLogger, and down stops it, so every
 * test starts from a fresh graph and server. Player signs a new account up through UserApi, logs
 * in by e-mail and reads the token, then offers shortcuts to load a league, join a singles round
 * and list joined leagues. View model tests attach Collected to viewState or effects before they
 * dispatch, then wait for the first value that matches a predicate.
 */
package app.league.join

import android.app.Application
import android.content.Context
import app.auth.GetSessionUseCase
import app.brilelor.BoxMatchesUseCase
import app.connections.FetchConnectionsUseCase
import app.connections.FetchReceivedInvitesUseCase
import app.connections.FetchSentInvitesUseCase
import app.connections2.ConnectionsSoftUpdateUseCase
import app.data.repository.MatchRepositoryImpl
import app.domain.hold.GetLeagueBoxUseCase
import app.domain.hold.HoldMatchUseCase
import app.domain.hold.HoldUserUseCase
import app.inbox.FetchInboxUsersAlt
import app.matches.fetch.FetchClosedMatches
import app.outbox.connections.FetchOutboxConnectionsAlt
import com.quadevik.presentation.feature.leagues.results.LeagueResultsAction
import com.quadevik.presentation.feature.leagues.results.LeagueResultsViewModel
import connections.usecase.SoftUpdateConnectionsUseCase
import app.domain.hold.HoldLeagueBoxUseCase
import app.domain.hold.LeagueBoxHoldParams
import app.league.items.LeagueItem
import app.leagues2.CitySuggestionsUseCase
import app.leagues2.ClubSuggestionsUseCase
import app.match.Collected
import app.navigation.ActivityProvider
import app.photopick.AppFailureHandler
import app.repository.SelectionStore
import app.torrilix.TorriLixFallbackUseCase
import app.torrilix.TorriLixFlowUseCase
import app.torrilix.TorriLixUseCase
import com.quadevik.presentation.feature.leagues.LeaguesAction
import com.quadevik.presentation.feature.leagues.LeaguesEvent
import com.quadevik.presentation.feature.leagues.LeaguesViewModel
import com.quadevik.presentation.feature.leagues.info.LeagueInfoAction
import com.quadevik.presentation.feature.leagues.info.LeagueInfoViewModel
import com.quadevik.presentation.feature.leagues.standings.LeagueStandingsAction
import com.quadevik.presentation.feature.leagues.standings.LeagueStandingsViewModel
import domain.leagues.SuggestedLeaguesUseCase
import domain.usecase.ObserveJoinedLeaguesUseCase
import domain.usecase.RefreshJoinedLeaguesUseCase
import kotlinx.coroutines.Dispatchers
import leagues.SuggestedCityLeaguesFetchUseCase
import leagues.SuggestedCityLeaguesFlowUseCase
import leagues.SuggestedCityLeaguesUseCase
import app.auth.GetTokenUseCase
import app.di4.AppModule
import app.failure.TreeLogger
import app.log.Logger
import app.leagues.matches.GetAllLeagueMatches
import app.leagues.matches.GetAllLeagueMatchesUseCase
import app.leagues2.LeagueRepositoryImpl
import app.leagues2.MyLeaguesUseCase
import app.password.GetUserByToken
import app.repository.AuthRepository
import app.repository.UserRepositoryImpl
import app.ui.support.AppUtils
import com.quadevik.data.api.UserApi
import com.quadevik.data.dto.RatingDto
import com.quadevik.data.dto.SportDto
import com.quadevik.data.dto.user.UserRegisterDto
import com.quadevik.domain.datatypes.Email
import com.quadevik.domain.datatypes.Password
import com.quadevik.domain.entities.leagues.CycleId
import com.quadevik.domain.entities.leagues.CycleStatus
import com.quadevik.domain.entities.leagues.LeagueId
import com.quadevik.domain.entities.user.UserId
import com.quadevik.domain.error.Failure
import com.quadevik.domain.error.LeagueFailure
import domain.usecase.FetchJoinedLeaguesUseCase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.PlayerResult
import stubs.backend.BackendServer

/** The league use cases through LeagueRepositoryImpl against the backend stand-in's seeded leagues. */
@RunWith(RobolectricTestRunner::class)
class LeagueUseCasesTest {
    private lateinit var server: BackendServer

    @Before fun up() {
        server = BackendServer().start().useAsAppHost()
        // The test supplies Application and Logger here, next to the app's own AppModule
        // definitions.
        startKoin { modules(module { single<Application> { RuntimeEnvironment.getApplication() }; single<Logger> { TreeLogger(emptyList()) } }, AppModule) }
    }

    @After fun down() { stopKoin(); server.stop() }

    /** A signed-in user (sport 1 tennis, 2 padel) with the app's league use cases. */
    private class Player(name: String, sportId: Int = 1) {
        private val ctx: Context = RuntimeEnvironment.getApplication()
        private val logger = TreeLogger(emptyList())
        /**
         * Read when the Player is built, so a Player can only be created after up has started
         * Koin.
         */
        private val koin = GlobalContext.get()
        val token = GetTokenUseCase(AuthRepository(ctx, koin.get(), logger))
        val user = GetUserByToken(UserRepositoryImpl(ctx, koin.get(), logger), token)
        val repo = LeagueRepositoryImpl(koin.get(), logger)
        /**
         * This join use case is also the league loader that load and the other use cases below
         * receive.
         */
        val league = JoinLeagueUseCase2(repo, token, user, BoxSortingUseCase())
        val session = GetSessionUseCase(token, user)
        val app: Application = RuntimeEnvironment.getApplication()
        val failures = AppFailureHandler(object : ActivityProvider { override fun getActivity() = null }, app)
        /**
         * The name becomes both the e-mail local part and the first name, so each test gives its
         * players distinct names. The account is male, with a rating of 5 in sportId, password
         * secret1. body()!! fails construction if sign-up returns no body. The UserId comes from
         * the sign-up response; token.run is called once after login, and its result is not
         * checked.
         */
        val id: UserId = runBlocking {
            val dto = koin.get<UserApi>().createAccount(UserRegisterDto("$name@example.org", "secret1", name, "Tester",
                "male", null, listOf(SportDto(sportId, "Sport", RatingDto(5f, 5f))), 1, 1, null, "en")).body()!!
            AuthRepository(ctx, koin.get(), logger).loginWithEmail(Email("$name@example.org"), Password("secret1"))
            token.run(Unit)
            UserId(dto.id)
        }
        /**
         * success!! makes load throw if the league cannot be fetched.
         */
        fun load(id: Int) = runBlocking { league.run(GetLeagueByIdParams(LeagueId(id))).success!! }
        /**
         * Returns the result unwrapped; its success is itself a result, as the tests read it: the
         * updated league as success or a checkout link as failure.
         */
        fun joinSingles(leagueId: Int, cycleId: Int) = runBlocking {
            JoinToLeagueSinglesUseCase(repo, token, user, league).run(JoinToLeagueSinglesParams(LeagueId(leagueId), cycleId))
        }
        fun joined() = runBlocking {
            // A fresh session use case on each call, so the list reflects the server at that
            // moment.
            FetchJoinedLeaguesUseCase(MyLeaguesUseCase(koin.get(), logger), GetSessionUseCase(token, user)).run(Unit).success!!
        }
    }

    @Test fun aFreeRoundIsJoinedShowsInMyLeaguesAndIsLeft() = runBlocking {
        val ann = Player("ann")
        // In the seeded store, league 1 cycle 2 is free, so the join succeeds and the returned
        // league marks that cycle joined.
        val answer = ann.joinSingles(1, 2).success!!
        assertTrue(answer.success!!.cycles.single { it.id.value == 2 }.isJoined)
        assertEquals(listOf(1), ann.joined().map { it.id.value })

        // Running JoinLeagueUseCase for the same league and cycle after joining leaves the round,
        // as the reload below checks.
        JoinLeagueUseCase(ann.repo, ann.token, ann.user, ann.league).run(JoinLeagueParams(LeagueId(1), 2))

        assertFalse(ann.load(1).cycles.single { it.id.value == 2 }.isJoined)
    }

    @Test fun aPaidRoundAnswersWithTheCheckoutAndJoinsNobody() = runBlocking {
        val ann = Player("ann")
        // League 3 cycle 4 is paid: the inner result is a failure whose value is a link containing
        // /checkout/, and the checks after it show nobody joined.
        val checkout = ann.joinSingles(3, 4).success!!.failure!!
        assertTrue(checkout.value.contains("/checkout/"))
        assertFalse(ann.load(3).cycles.single().isJoined)
        assertEquals(emptyList<Int>(), ann.joined().map { it.id.value })
    }

    @Test fun joinNeedsARatingInTheLeaguesSportAndDoublesCannotJoinAStartedRound() = runBlocking {
        val tennis = Player("ann")
        val validate = ValidateJoinToLeagueUseCase(ValidateLeagueJoinUseCase(tennis.user))
        // League 2 needs padel, so a tennis-only player is refused with MustPlayPadelToJoin, while
        // league 1 validates to Unit.
        assertEquals(LeagueFailure.MustPlayPadelToJoin, validate.run(ValidateJoinToLeagueParams(tennis.load(2))).failure)
        assertEquals(Unit, validate.run(ValidateJoinToLeagueParams(tennis.load(1))).success)

        val padel = Player("bob", sportId = 2)
        val ladder = padel.load(2)
        val checkPadel = ValidateJoinToLeagueUseCase(ValidateLeagueJoinUseCase(padel.user))
        assertEquals(Unit, checkPadel.run(ValidateJoinToLeagueParams(ladder)).success)
        // Every cycle is set to ONGOING on a local copy only; the server's league is unchanged,
        // and validation alone rejects it.
        val started = ladder.copy(cycles = ladder.cycles.map { it.copy(status = CycleStatus.ONGOING) })
        assertTrue(checkPadel.run(ValidateJoinToLeagueParams(started)).failure is LeagueFailure.UnableToJoinStartedCycle)
    }

    @Test fun aTeamJoinsWithAPartnerAndMembersOnlyLeaguesRefuse() = runBlocking {
        val bob = Player("bob", sportId = 2)
        val ann = Player("ann", sportId = 2)
        val join = CreateCheckoutUseCase(ann.repo, ann.token, ann.user, ann.league)
        // A doubles join names the partner's id and cycle 3; the inner success is league 2 with
        // its single cycle now joined.
        assertTrue(join.run(JoinToLeagueDoublesParams(LeagueId(2), bob.id, 3)).success!!.success!!.cycles.single().isJoined)
        // Members-only league 4 answers with an HttpError of code 424.
        assertEquals(424, (join.run(JoinToLeagueDoublesParams(LeagueId(4), bob.id, 5)).failure as Failure.HttpError).code)
    }

    @Test fun theWaitingListIsJoinedAndLeft() = runBlocking {
        val ann = Player("ann")
        // The result is ignored; the reload on the next line is what shows the waiting-list flag.
        AddToLeagueWaitingListUseCase(ann.repo, ann.token, ann.user, ann.league).run(JoinToLeagueParams(LeagueId(5)))
        assertTrue(ann.load(5).isJoinedWaitingList)
        // The same league fetched through GetUserLeagueUseCase is expected with
        // isJoinedWaitingList false.
        assertFalse(GetUserLeagueUseCase(ann.repo, ann.token, ann.user, ann.league).run(GetUserLeagueParams(LeagueId(5))).success!!.isJoinedWaitingList)
    }

    @Test fun standingsComePagedAndSearchFindsLeaguesByName() = runBlocking {
        val ann = Player("ann")
        // Five new players join league 1 cycle 1, and each one signs up its own account.
        repeat(5) { Player("p$it").joinSingles(1, 1) }
        val standings = FetchCycleStandingUseCase(ann.repo, ann.token, ann.user)
        // Page 1 of the singles standings for cycle 1 must hold 2 entries in cycleData.
        val first = standings.run(GetCycleStandingByIdParam(CycleId(1), "singles", 1)).success!!
        assertEquals(2, first.cycleData!!.size)
        // Searching "Amsterdam" in association 1 must return exactly these two leagues, in this
        // order.
        assertEquals(listOf("Amsterdam Tennis Box League", "Amsterdam Padel Mini Box"),
            GetAllLeagueMatchesUseCase(ann.repo, ann.token, ann.user).run(GetAllLeagueMatches(1, "Amsterdam")).success!!.map { it.name })
    }

    @Test fun boxesComeInNumberOrderAndTheAgeGateNeedsEighteenYears() = runBlocking {
        repeat(5) { Player("p$it").joinSingles(1, 1) }
        val league = Player("ann").load(1)
        // Every cycle's boxes are reversed, so only the sorting can restore the order.
        val shuffled = league.copy(cycles = league.cycles.map { it.copy(boxes = it.boxes.reversed()) })
        val sorted = BoxSortingUseCase().run(shuffled).success!!.cycles.single { it.id.value == 1 }.boxes
        assertEquals(listOf(0, 1), sorted.map { it.number }) // numbered from 0, as the app reads them

        // Gives today minus years, shifted by days, as yyyy-MM-dd; the default of -10 puts the
        // birthday ten days in the past.
        fun bornYearsAgo(years: Int, days: Int = -10) = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            .format(Calendar.getInstance().apply { add(Calendar.YEAR, -years); add(Calendar.DAY_OF_YEAR, days) }.time)
        // Seventeen years and ten days is still a minor; eighteen years and ten days is an adult.
        assertFalse(AppUtils.isAdult(bornYearsAgo(17)))
        assertTrue(AppUtils.isAdult(bornYearsAgo(18)))
        assertFalse(AppUtils.isAdult(bornYearsAgo(18, 2))) // the birthday is in two days, leap days counted
    }

    @Test fun suggestedLeaguesAreListedAndATapOpensTheLeague() {
        val ann = Player("ann")
        val k = GlobalContext.get(); val log = TreeLogger(emptyList())
        // One use case per source feeds the view model's observe, force-update and soft-update
        // slots for joined, city and club leagues.
        val mine = MyLeaguesUseCase(k.get(), log); val city = CitySuggestionsUseCase(k.get(), log); val club = ClubSuggestionsUseCase(k.get(), log)
        val vm = LeaguesViewModel(ann.app, ann.failures, Dispatchers.Main,
            joinedLeaguesObserverUseCase = ObserveJoinedLeaguesUseCase(mine, ann.session),
            joinedLeaguesForceUpdateUseCase = RefreshJoinedLeaguesUseCase(mine, ann.session),
            joinedLeaguesSoftUpdateUseCase = FetchJoinedLeaguesUseCase(mine, ann.session),
            suggestedCityLeaguesObserverUseCase = SuggestedCityLeaguesFlowUseCase(city, ann.session),
            suggestedCityLeaguesForceUpdateUseCase = SuggestedCityLeaguesUseCase(city, ann.session),
            suggestedCityLeaguesSoftUpdateUseCase = SuggestedCityLeaguesFetchUseCase(city, ann.session),
            torriLixObserverUseCase = TorriLixFlowUseCase(club, ann.session), torriLixForceUpdateUseCase = TorriLixUseCase(club, ann.session),
            torriLixSoftUpdateUseCase = TorriLixFallbackUseCase(club, ann.session),
            suggestedLeaguesUseCase = SuggestedLeaguesUseCase(ann.repo, ann.token, ann.user))
        // Collection starts before the first dispatch, so no state or effect emitted afterwards is
        // missed.
        val states = Collected(vm.viewState); val effects = Collected(vm.effects)
        vm.dispatch(LeaguesAction.GetLeaguesData("52.37", "4.90", 10)) // Amsterdam
        // Waits until the items are exactly the five seeded leagues; an item that is not a
        // LeagueView would throw inside the predicate.
        val items = states.await { s -> s.leagueItems.map { (it as LeagueItem.LeagueView).league.id.value }.toSet() == setOf(1, 2, 3, 4, 5) }
        val first = (items.leagueItems.first() as LeagueItem.LeagueView).league
        assertEquals("Amsterdam Tennis Box League", first.name) // the leagues of the user's club come first
        vm.dispatch(LeaguesAction.OnLeagueClick(first))
        // await { true } takes the next effect, which must be LeagueClicked for the same league.
        assertEquals(LeaguesEvent.LeagueClicked(first), effects.await { true })
    }

    @Test fun theRulesOfALeagueAreListed() {
        val ann = Player("ann")
        // FetchLeagueRulesUseCase is the only use case this view model is given.
        val vm = LeagueInfoViewModel(ann.app, ann.failures, Dispatchers.Main, getLeagueInfoUseCase = FetchLeagueRulesUseCase(ann.repo, ann.token))
        val states = Collected(vm.viewState)
        vm.dispatch(LeagueInfoAction.GetLeagueRules(LeagueId(2)))
        assertEquals(listOf("Teams play the teams on the ladder.", "A team stays together for the whole round."),
            states.await { !it.isLoading && !it.leagueRules.isNullOrEmpty() }.leagueRules!!.map { it.rule })
    }

    @Test fun theStandingsShowTheBoxHeldFromTheLeague() {
        repeat(5) { Player("p$it").joinSingles(1, 1) }
        val league = Player("ann").load(1)
        val box = league.cycles.single { it.id.value == 1 }.boxes.first()
        // One SelectionStore is shared: the box held into it here is what GetLeagueBoxUseCase
        // gives the view model.
        val held = SelectionStore()
        runBlocking { HoldLeagueBoxUseCase(held).run(LeagueBoxHoldParams(league, box)) }
        // A different player opens the standings, so the box can only come from the held
        // selection.
        val ann = Player("bob")
        val vm = LeagueStandingsViewModel(ann.app, ann.failures, Dispatchers.Main, leagueBoxRestoreUseCase = GetLeagueBoxUseCase(held))
        val states = Collected(vm.viewState)
        vm.dispatch(LeagueStandingsAction.LoadAction)
        // The standings rows must be the players of the held box.
        assertEquals(box.players, states.await { it.items.isNotEmpty() }.items)
    }

    @Test fun aLadderPlayerChangesHisOpponentCountAndALeagueIsRequested() = runBlocking {
        val bob = Player("bob", sportId = 2); val ann = Player("ann", sportId = 2)
        // Ann joins league 2 with Bob as partner in cycle 3 before she changes her opponent count.
        CreateCheckoutUseCase(ann.repo, ann.token, ann.user, ann.league).run(JoinToLeagueDoublesParams(LeagueId(2), bob.id, 3))
        ChangeOpponentLeagueUseCase(ann.repo, ann.token).run(ChangeOpponentLeagueParams(2, 3, CycleId(3))).success!!
        // Read straight from the server's store: cycle 3's amounts for Ann's id must now be 3.
        assertEquals(3, server.store.leagues[2]!!.cycles.single().amounts[ann.id.value])

        // CreateLeagueUseCase takes no input; it leaves one request in the store, whose first
        // element is the requester's id.
        CreateLeagueUseCase(ann.repo, ann.token).run(Unit).success!!
        assertEquals(listOf(ann.id.value), server.store.leagueRequests.map { it.first })
    }

    @Test fun theScheduleTabListsTheBoxsMatchesStillToPlayAndTheResultsTabThePlayedOnes() {
        // Four players join cycle 1, so Ann's load shows a single box there.
        repeat(4) { Player("p$it").joinSingles(1, 1) }
        val ann = Player("ann")
        val box = ann.load(1).cycles.single { it.id.value == 1 }.boxes.single()
        // One MatchRepositoryImpl serves both the closed matches and the schedule.
        val k = GlobalContext.get(); val log = TreeLogger(emptyList()); val held = SelectionStore(); val closed = MatchRepositoryImpl(k.get(), log)
        val relations = ConnectionsSoftUpdateUseCase(SoftUpdateConnectionsUseCase(FetchConnectionsUseCase(k.get(), log), ann.session),
            FetchInboxUsersAlt(FetchReceivedInvitesUseCase(k.get(), log), ann.session), FetchOutboxConnectionsAlt(FetchSentInvitesUseCase(k.get(), log), ann.session))
        val vm = LeagueResultsViewModel(ann.app, ann.failures, Dispatchers.Main, userHoldUseCase = HoldUserUseCase(held, relations),
            matchHoldUseCase = HoldMatchUseCase(held), fetchBoxClosedMatchesUseCase = FetchClosedMatches(closed, ann.session),
            fetchBoxScheduleUseCase = BoxMatchesUseCase(closed, ann.session))
        val states = Collected(vm.viewState)
        // The box's planned matches are read directly from the store and sorted by id.
        val planned = server.store.matches.values.filter { it.boxId == box.id.value }.sortedBy { it.id }
        assertEquals(6, planned.size) // four players, each against each
        // Closes the first match in the store: each accepted player gets a result, and only index
        // 0 is flagged true. The set pair is 1 to 6 for index 0 and 1 to 2 for index 1, since 6 -
        // 4 × 1 = 2.
        planned.first().apply { status = "closed"; results = accepted.mapIndexed { i, id -> PlayerResult(id, i == 0, listOf(1 to 6 - 4 * i)) } }
        vm.dispatch(LeagueResultsAction.LoadBoxDetails(box.id)) // the Schedule tab
        vm.dispatch(LeagueResultsAction.LoadBox(box.id)) // the Results tab
        // Waits until both tabs have loaded, since the two dispatches complete independently.
        val shown = states.await { !it.scheduleMatches.isNullOrEmpty() && !it.matches.isNullOrEmpty() }
        // The schedule must hold the other five matches; its order is not checked, so it is sorted
        // first.
        assertEquals(planned.drop(1).map { it.id }, shown.scheduleMatches!!.map { it.id().value }.sorted())
        // The results tab must hold only the match closed above.
        assertEquals(listOf(planned.first().id), shown.matches!!.map { it.id().value })
    }
}
