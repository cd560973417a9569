/*
 * Robolectric tests that start a local backend server, start Koin with the app's modules and a few
 * test singles, and sign up bob and ann, signing ann in. Field initialisers run top to bottom, so
 * the server, Realm, the preferences reset and Koin must exist before the sign-ups use them.
 * `make` builds view models and use cases by reflection from `given`, from Koin or by building
 * each argument the same way. Some tests drive a view model directly, dispatching events and
 * awaiting its states and effects through `Collected`. Others load view model factories with
 * `loadKoinModules` before building an activity and then inspect its views.
 */
package com.quadevik.presentation.feature.main

import android.Manifest
import agenda.AgendaPage
import android.content.Context
import android.content.Intent
import app.api.ApiClientImpl
import app.navigation.Navigator
import com.quadevik.presentation.feature.connections.my.MyConnectionsActivity
import com.quadevik.presentation.feature.connections.my.MyConnectionsViewModel
import app.data.PreferencesProvider
import app.data.PreferencesStore
import android.widget.ImageView
import android.widget.TextView
import com.quadevik.presentation.feature.landing.LandingEffect
import com.quadevik.presentation.feature.landing.LandingEvent
import com.quadevik.presentation.feature.match.addscore.AddScoreFragment
import com.quadevik.presentation.feature.match.addscore.AddScoreViewModel
import com.quadevik.presentation.feature.match.changedate.ChangeDateDialog
import com.quadevik.presentation.feature.match.changedate.ChangeDateViewModel
import com.quadevik.presentation.feature.chat.ChatMessagesActivity
import com.quadevik.presentation.feature.chat.ChatMessagesViewModel
import com.quadevik.presentation.feature.chat.settings.ChatSettingsFragment
import com.quadevik.data.api.ChatsApi
import com.quadevik.data.dto.chats.ChatCreateDto
import com.quadevik.presentation.widgets.match.scheduled.SingleScheduledMatchWidget
import com.quadevik.presentation.widgets.match.OpenInboxBoxMatchWidget
import app.chats2.GetMatchChatParams
import app.chats2.GetMatchChatUseCase
import app.core.result.Result2
import com.quadevik.presentation.feature.match.details.MatchDetailsActivityNew
import com.quadevik.presentation.feature.connections.profile.UserProfileActivity
import com.quadevik.presentation.feature.main.feed.MatchesHistoryActivity
import com.quadevik.presentation.feature.match.details.MatchDetailsViewModel
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import com.quadevik.presentation.feature.agenda.AgendaActivity
import com.quadevik.presentation.feature.agenda.invites.AgendaInvitesFragment
import com.quadevik.presentation.feature.agenda.invites.SelraToViewModel
import com.quadevik.presentation.feature.agenda.planned.PlannedMatchesFragment
import com.quadevik.presentation.feature.agenda.planned.PlannedMatchesViewModel
import com.quadevik.presentation.feature.main.messages.MessagesAction
import com.quadevik.presentation.feature.main.messages.MessagesEvent
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import app.find.FindFragment
import app.password.GetUserByToken
import com.quadevik.presentation.R
import com.quadevik.presentation.core.ScalaViewModel
import com.quadevik.presentation.feature.chat.settings.ChatSettingsViewModel
import com.quadevik.presentation.feature.landing.LandingViewModel
import com.quadevik.presentation.feature.main.home.HomeFragment
import com.quadevik.presentation.feature.main.messages.MessagesTabFragment
import com.quadevik.presentation.feature.main.messages.MessagesViewModel
import com.quadevik.presentation.feature.main.messages.NotificationsAdapter
import com.quadevik.presentation.feature.main.profile.ProfileTabFragment
import com.quadevik.presentation.feature.settings.UserSettingsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.loadKoinModules
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import app.core.AuthRepository
import app.auth.GetTokenUseCase
import app.match.usecase2.ScheduleMatchUseCase
import contract.MatchOutboxRepository
import match.schedule.AllScheduledMatchesUseCase
import app.match2.CreateMatchParams
import app.match2.CreateMatchUseCase
import app.settings2.DateUtils2
import com.quadevik.domain.entities.match.MatchDraft
import com.quadevik.presentation.feature.match.info.MatchInfoDialog
import com.quadevik.presentation.feature.match.info.MatchInfoViewModel
import java.text.SimpleDateFormat
import java.util.GregorianCalendar
import java.util.Locale
import app.di4.AppModule
import app.di4.dataModule
import app.failure.TreeLogger
import app.log.Logger
import app.match.Collected
import app.match.all
import app.match.until
import app.navigation.ActivityProvider
import app.photopick.AppFailureHandler
import app.photopick.ScalaViewState
import app.ui.support.MatchState
import com.quadevik.data.api.ConnectionsApi
import com.quadevik.data.api.UserApi
import com.quadevik.data.dto.RatingDto
import com.quadevik.data.dto.SportDto
import com.quadevik.data.dto.user.UserRegisterDto
import com.quadevik.domain.datatypes.Email
import com.quadevik.domain.datatypes.Password
import com.quadevik.domain.entities.FeedFilter
import com.quadevik.domain.entities.leagues.LeagueId
import com.quadevik.domain.entities.match.MatchId
import com.quadevik.domain.entities.notifications.NotificationId
import com.quadevik.domain.entities.user.UserId
import com.quadevik.presentation.feature.main.feed.FeedAction
import com.quadevik.presentation.feature.main.feed.FeedViewModel
import com.quadevik.presentation.feature.main.home.HomeEffect
import com.quadevik.presentation.feature.main.home.HomeEvent
import com.quadevik.presentation.feature.main.home.HomeViewModel
import com.quadevik.presentation.feature.main.profile.ProfileEffect
import com.quadevik.presentation.feature.main.profile.ProfileEvent
import com.quadevik.presentation.feature.main.profile.ProfileViewModel
import com.quadevik.domain.entities.match.OpenMatch
import io.realm.Realm
import io.realm.RealmConfiguration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.RuntimeEnvironment
import state.ProfileState
import stubs.backend.Match
import stubs.backend.PlayerResult
import stubs.backend.enter
import java.time.LocalDate
import kotlin.coroutines.CoroutineContext

/**
 * The main screen (tabs, push intent, badge), the agenda, and the view models of the main screen, Home/Find, Messages,
 * Profile and match history on the app's use cases against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class MainScreenTest {
    /**
     * Started first because the sign-ups and the match helper below call into it; `down` stops it
     * after each test.
     */
    private val server = stubs.backend.BackendServer().start().useAsAppHost()
    /**
     * Realm must be initialised on the application before the `RealmConfiguration` single in the
     * Koin module is built.
     */
    private val app = RuntimeEnvironment.getApplication().also { Realm.init(it) }
    init { // the app's store (PreferencesProvider) keeps the preferences of the first test's application: this test's instead
        // Sets the private field to null by reflection. It has to run before ann's sign-in below,
        // whose stored user the Dutch test reads back from this store.
        PreferencesStore::class.java.getDeclaredField("encryptedPrefs").apply { isAccessible = true }.set(PreferencesProvider.preferencesStore, null)
    }
    /**
     * The returned Koin instance is kept for `get` and `getOrNull` in `make` and in the tests.
     * `stopKoin` in `down` clears the global context so the next test's `startKoin` can run.
     */
    private val koin = startKoin { androidContext(app); modules(module {
        // A logger built with an empty list of trees.
        single<Logger> { TreeLogger(emptyList()) }
        // A Realm configuration named "main" for the database the data module uses.
        single { RealmConfiguration.Builder().name("main").build() }
        // The version code and version name that the modules ask for by these qualifiers.
        single(named("VERSION_CODE")) { 252 }
        single(named("VERSION_NAME")) { "5.1.16" }
    }, AppModule, dataModule) }.koin
    /**
     * Values that `make` hands out before asking Koin. The app context is passed on, and
     * `Dispatchers.Main` lets view model coroutines run on the Robolectric main looper that the
     * tests advance with `idle` and `idleFor`. The failure handler is given an `ActivityProvider`
     * that returns null, and the view state is the default one.
     */
    private val given = mapOf(Context::class.java to app, CoroutineContext::class.java to Dispatchers.Main,
        AppFailureHandler::class.java to AppFailureHandler(object : ActivityProvider { override fun getActivity() = null }, app),
        ScalaViewState::class.java to ScalaViewState.Default)
    /**
     * Bob's user id is used throughout as a plain Int. He is never signed in, and the store issues
     * tokens for him directly where the tests need them.
     */
    private val bob = signUp("bob")
    /**
     * Ann is signed up with the shared password and then logged in, so she is the user the screens
     * and view models act for.
     */
    private val ann = signUp("ann").also { runBlocking {
        koin.get<AuthRepository>().loginWithEmail(Email("ann@example.org"), Password("secret1"))
        make(GetUserByToken::class.java).run(Unit) // the signed-in user is kept, as after sign-in
    } }

    /**
     * Koin is stopped before the server, and both happen after every test.
     */
    @After fun down() { stopKoin(); server.stop() }

    private fun signUp(name: String) = runBlocking { koin.get<UserApi>().createAccount(UserRegisterDto("$name@example.org", "secret1", name,
        "Tester", "male", null, listOf(SportDto(1, "Tennis", RatingDto(5f, 5f))), 1, 1, null, "en")).body()!!.id }

    /** Builds a view model (or use case) as the app's modules do: each argument from Koin, or built the same way. */
    private fun <T> make(type: Class<T>): T {
        // Drops the synthetic constructors Kotlin adds for default arguments, which carry a
        // `DefaultConstructorMarker` parameter. From the rest it takes the no-argument constructor
        // if there is one, otherwise the constructor with the most parameters. A class with (A)
        // and (A, B) gets (A, B); if a () constructor also exists, () wins.
        val c = type.constructors.filter { k -> k.parameterTypes.none { it.simpleName == "DefaultConstructorMarker" } }
            .let { all -> all.find { it.parameterCount == 0 } ?: all.maxBy { it.parameterCount } }
        // Each parameter is resolved in order: from `given`, then from Koin by its class, then by
        // calling `make` on it. A type with no public constructors, such as an interface Koin
        // cannot supply, leaves the list empty, and `maxBy` then throws.
        return type.cast(c.newInstance(*c.parameterTypes.map { given[it] ?: koin.getOrNull<Any>(it.kotlin) ?: make(it) }.toTypedArray()))
    }

    /**
     * Creates a match with the store's next id, created by the first player. Its size is 4 when
     * more than two players are given and 2 otherwise, so `match("open", ann)` is a single with
     * only its creator, and passing three players gives a doubles match. `day` is counted from
     * today, so it is negative for past matches.
     */
    private fun match(status: String, vararg players: Int, day: Long = 3) = Match(server.store.nextId(), players[0], "open", 1, if (players.size > 2) 4 else 2).apply {
        // Every match gets the same slot, 10:00 to 11:30, on the given day.
        this.status = status; date = LocalDate.now().plusDays(day).toString(); timeStart = "10:00:00"; timeEnd = "11:30:00"
        // Every listed player counts as accepted, and the match belongs to city 1.
        accepted += players.toList(); filterCityId = 1
        // A closed match always records ann winning one set 6 to 2 over bob, whoever the listed
        // players are. The history test checks this "6" and "2".
        if (status == "closed") results = listOf(PlayerResult(ann, true, listOf(1 to 6)), PlayerResult(bob, false, listOf(1 to 2)))
        // Putting the match in the store under its id is what lets the app's requests find it.
        server.store.matches[id] = this
    }

    /**
     * Sends the invite as bob, using a token the store issues directly, so bob never has to sign
     * in. Ann then has an incoming request.
     */
    private fun bobAsksAnnToConnect() =
        runBlocking { koin.get<ConnectionsApi>().invite("Bearer " + server.store.issueToken(server.store.user(bob))["access_token"], ann) }

    /** The main screen on the app's view models and Navigator. */
    private fun mainScreen(intent: Intent?): MainActivity {
        // Registers factories that build each view model through `make`, so the screen gets them
        // with this test's `given` values. Tests that need other view models load them before
        // calling this.
        loadKoinModules(module {
            viewModel { make(MainViewModel::class.java) }; viewModel { make(MessagesViewModel::class.java) }
            viewModel { make(ScalaViewModel::class.java) }; viewModel { make(HomeViewModel::class.java) }
            viewModel { make(UserSettingsViewModel::class.java) }; viewModel { make(LandingViewModel::class.java) }
            viewModel { make(ProfileViewModel::class.java) }; viewModel { make(ChatSettingsViewModel::class.java) }
            viewModel { make(MyConnectionsViewModel::class.java) }; single<Navigator> { ApiClientImpl() }
        })
        // The calendar permission is granted before the activity is created.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_CALENDAR)
        // `setup` takes the activity through create, start and resume. A null intent starts the
        // screen with no push or action.
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    /** Match details of [matchId] on the app's view models. */
    private fun matchDetails(matchId: Int): ActivityController<MatchDetailsActivityNew> {
        // Returns the controller rather than the activity, so a test can recreate or destroy it.
        loadKoinModules(module { viewModel { make(MatchDetailsViewModel::class.java) }; viewModel { make(FeedViewModel::class.java) }
            viewModel { make(AddScoreViewModel::class.java) }; viewModel { make(ScalaViewModel::class.java) } })
        return Robolectric.buildActivity(MatchDetailsActivityNew::class.java,
            Intent(app, MatchDetailsActivityNew::class.java).putExtra("MATCH_ID", matchId)).setup()
    }

    /**
     * The connection request gives ann an unread notification for the badge. The "chat_message"
     * push opens the Messages tab.
     */
    @Test fun theBottomBarSwapsTheTabsAChatPushOpensMessagesAndTheBadgeShowsUnread() {
        bobAsksAnnToConnect()
        val main = mainScreen(MainActivity.createIntent(app, "chat_message", 1, "0"))
        val bar = listOf(R.id.homeTabWidget, R.id.findTabWidget, R.id.messagesTabWidget, R.id.profileTabWidget).map { main.findViewById<View>(it) }
        // `bar[2]` is the Messages tab, following the order of the list above.
        val badge = bar[2].findViewById<View>(R.id.badgeTv)
        // Waits until the badge is shown.
        until { badge.takeIf { it.isShown } }
        // the unread notification: a dot on the Messages icon, which leaves the label in its place
        assertTrue(badge.isShown && badge.background != null && badge.bottom <= bar[2].findViewById<View>(R.id.iconIv).bottom)
        // Every tab shows an icon.
        assertTrue(bar.all { it.findViewById<ImageView>(R.id.iconIv).drawable != null })
        // the labels of the tabs not picked keep one size
        assertEquals(setOf(app.resources.getDimension(R.dimen.nav_tab_text_size)),
            (bar - bar[2]).map { it.findViewById<TextView>(R.id.navTabtitleTv).textSize }.toSet())
        // Taps the tab unless it is given 0, advances the main looper 300 ms, and returns whatever
        // fragment is in the content container.
        fun tab(id: Int): Fragment? {
            if (id != 0) main.findViewById<View>(id).performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
            return main.supportFragmentManager.findFragmentById(R.id.mainContentLayout)
        }
        // Passing 0 only idles, so this checks the tab the push opened.
        assertTrue(tab(0) is MessagesTabFragment)
        // Only one tab fragment is attached.
        assertEquals(1, main.supportFragmentManager.fragments.count { it is MainTabFragment }) // nothing drawn beneath
        // Each tap replaces the shown tab with the one picked.
        assertTrue(tab(R.id.profileTabWidget) is ProfileTabFragment)
        assertTrue(tab(R.id.findTabWidget) is FindFragment)
        assertTrue(tab(R.id.homeTabWidget) is HomeFragment)
    }

    /**
     * Ann has no connections, so My Connections shows its "Find players" action.
     */
    @Test fun myConnectionsFindPlayersOpensTheFindTab() {
        val main = mainScreen(null)
        main.findViewById<View>(R.id.profileTabWidget).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        main.findViewById<View>(R.id.connectionsWidget).performClick()
        // My Connections is started for a result, so the test keeps the request to build that
        // activity and to answer it.
        val asked = shadowOf(main).nextStartedActivityForResult.intent
        val connections = Robolectric.buildActivity(MyConnectionsActivity::class.java, asked).setup().get()
        val findPlayers = connections.findViewById<View>(R.id.actionBtn)
        until { findPlayers.takeIf { it.isShown } }
        findPlayers.performClick() // no connections yet: "Find players"
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        // Passes My Connections' result back to the main screen by hand, because the two
        // activities are built separately.
        shadowOf(main).receiveResult(asked, shadowOf(connections).resultCode, shadowOf(connections).resultIntent)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.mainContentLayout) is FindFragment)
        // The main screen stays open after handling the result.
        assertFalse(main.isFinishing)
    }

    /**
     * Ann has one open match of her own and an entry in league 1.
     */
    @Test fun theMainScreenOpensOnHomeWithTheAgendaRowsLaidOutWithinTheScreenAndItsLeaguesHeadingOnce() {
        match("open", ann)
        with(server.store) { league(1).let { enter(it, it.cycles.first(), listOf(ann), 1) } }
        val main = mainScreen(null)
        fun rows() = main.findViewById<RecyclerView?>(R.id.matchesRv)
        // Waits until the list has at least two rows.
        until { rows()?.takeIf { it.childCount >= 2 } }
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.mainContentLayout) is HomeFragment)
        val rows = rows()!!
        assertEquals(2, rows.childCount) // the open match and "create a match"
        // Each row has a height of at least 1 and less than the window's height.
        assertTrue((0 until rows.childCount).all { rows.getChildAt(it).height in 1 until main.window.decorView.height })
        val myLeagues = main.getString(R.string.label_my_leagues)
        // Waits until the competition heading reads "My leagues".
        until { main.findViewById<View>(R.id.competitionHeading).findViewById<TextView>(R.id.sectionTitleTv).takeIf { it.text == myLeagues } }
        // The "My leagues" label is shown only once across the whole content area.
        assertEquals(1, main.findViewById<View>(R.id.mainContentLayout).all().count { it is TextView && it.isShown && it.text == myLeagues })
        assertEquals(0, main.findViewById<View>(R.id.promotionBannerImg).height) // the empty banner takes no room
        // one league, one card, and no blank band
        assertTrue(listOf(R.id.homeLeagues3, R.id.homeKnltbIdFooter, R.id.agendaCreateGame).none { main.findViewById<View>(it).isShown })
    }

    /**
     * The default locale is process-wide, so the `finally` block below restores it for the tests
     * that follow.
     */
    @Test fun homeKeepsTheDutchOfADutchPlayerOnADutchPhone() {
        val before = Locale.getDefault()
        Locale.setDefault(Locale("nl"))
        try {
            val store = PreferencesProvider.preferencesStore
            // Rewrites the stored user's profile language to "nl", as if the player had chosen
            // Dutch.
            store.getUser(app)!!.let { store.setUser(app, it.copy(profile = it.profile!!.copy(language = "nl"))) }
            shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
            mainScreen(null)
            // Passes only once the server's record of ann says "nl".
            until { server.store.user(ann).language.takeIf { it == "nl" } } // as the profile says, not English
        } finally { Locale.setDefault(before) }
    }

    /**
     * Before the pull, ann is in no league, so the heading does not yet read "My leagues".
     */
    @Test fun homeListsALeagueThePlayerJoinedSinceAfterAPullToRefresh() {
        val main = mainScreen(null)
        // Waits for the first load to finish.
        val pull = until { main.findViewById<SwipeRefreshLayout?>(R.id.homeRefreshLayout)?.takeIf { !it.isRefreshing } }
        val title = main.findViewById<View>(R.id.competitionHeading).findViewById<TextView>(R.id.sectionTitleTv)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(title.text != main.getString(R.string.label_my_leagues))
        with(server.store) { league(1).let { enter(it, it.cycles.first(), listOf(ann), 1) } } // as after paying on its checkout page
        // Reads the private listener by reflection, since `SwipeRefreshLayout` has no public
        // getter for it. Calling it directly stands in for the gesture.
        val refresh = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(pull) as SwipeRefreshLayout.OnRefreshListener
        pull.isRefreshing = true // what a pull down does
        refresh.onRefresh()
        until { title.takeIf { it.text == main.getString(R.string.label_my_leagues) && !pull.isRefreshing } }
        pull.isRefreshing = true // a second pull, with nothing new, ends its spinner too
        refresh.onRefresh()
        until { pull.takeIf { !it.isRefreshing } }
    }

    /**
     * The connection request and the notice below give two rows.
     */
    @Test fun theNotificationsPageListsThemAndASwipeLeavesOneRowFewer() {
        bobAsksAnnToConnect()
        server.store.notify(ann, "user", bob, "Connection request", "Bob wants to connect.", bob)
        val main = mainScreen(MainActivity.createIntent(app, "chat_message", 1, "0"))
        // Page 1 of the Messages pager holds the notifications.
        main.findViewById<ViewPager2>(R.id.messagesTabViewPager).currentItem = 1
        val list = until { main.findViewById<RecyclerView>(R.id.notificationsRV)?.takeIf { it.isShown && it.adapter!!.itemCount == 2 } }
        (list.adapter as NotificationsAdapter).removeItem(0) // what a swipe does
        // Passes only once the server holds exactly one of the two notes, proving the removal
        // reached it.
        until { server.store.notes.singleOrNull() }
        assertEquals(1, list.adapter!!.itemCount)
    }

    /**
     * Yesterday's closed match gives the profile a recent result.
     */
    @Test fun aUserPushOpensTheUserOverTheProfileTabWhichShowsTheLastResults() {
        match("closed", ann, bob, day = -1)
        val main = mainScreen(MainActivity.createIntent(app, "user", bob, "0"))
        // Drains started activities until one is the user's profile.
        assertTrue(generateSequence { shadowOf(main).nextStartedActivity }.any { it.component?.className == UserProfileActivity::class.java.name })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        // Checks that the profile tab is the only tab fragment behind the user's profile.
        assertEquals(listOf(ProfileTabFragment::class.java), main.supportFragmentManager.fragments.filter { it is MainTabFragment }.map { it.javaClass })
        // the profile card, "Recent matches" and the won match
        until { main.findViewById<RecyclerView>(R.id.profileRv)?.takeIf { it.adapter!!.itemCount == 3 } }
    }

    /**
     * These view models are loaded once, before the loop, and serve both pages.
     */
    @Test fun theAgendaOpensOnThePageAskedFor() {
        loadKoinModules(module { viewModel { make(ScalaViewModel::class.java) }
            viewModel { make(PlannedMatchesViewModel::class.java) }; viewModel { make(SelraToViewModel::class.java) } })
        for ((page, shown) in listOf(AgendaPage.INVITES to AgendaInvitesFragment::class.java, AgendaPage.PLANNED to PlannedMatchesFragment::class.java)) {
            // A plain host activity makes the launch call, and its started intent is then used to
            // build the agenda.
            val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
            AgendaActivity.launch(host, page)
            val agenda = Robolectric.buildActivity(AgendaActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            // The pager's current item is the page's ordinal.
            assertEquals(page.ordinal, agenda.findViewById<ViewPager2>(R.id.agendaViewPager).currentItem)
            // The fragment for the page asked for is resumed.
            assertTrue(agenda.supportFragmentManager.fragments.any { shown.isInstance(it) && it.isResumed })
        }
    }

    /**
     * Three players make this a four-seat doubles match created by bob. Ann is only invited, so it
     * shows on her invites page.
     */
    @Test fun aDoublesInviteShowsItsFirstPlayerAmongTheDoublesAvatars() {
        match("open", bob, signUp("cid"), signUp("dan")).invited += ann
        loadKoinModules(module { viewModel { make(ScalaViewModel::class.java) }
            viewModel { make(PlannedMatchesViewModel::class.java) }; viewModel { make(SelraToViewModel::class.java) } })
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        AgendaActivity.launch(host, AgendaPage.INVITES)
        val agenda = Robolectric.buildActivity(AgendaActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // Waits for the invites fragment's list to hold a doubles inbox row.
        val row = until { agenda.supportFragmentManager.fragments.filterIsInstance<AgendaInvitesFragment>().firstOrNull()?.view
            ?.findViewById<RecyclerView>(R.id.plannedMatchesRv)?.all()?.filterIsInstance<OpenInboxBoxMatchWidget>()?.firstOrNull() }
        val first = row.findViewById<View>(R.id.doubles_layout).findViewById<View>(R.id.doubles_player1AvatarIv)
        assertTrue(first.isShown && first.hasOnClickListeners()) // bob, who tapped, opens
    }

    /**
     * Works at view model level, reading each change of state or effect through `Collected`.
     */
    @Test fun notificationsAreListedATapReadsItAndOpensTheUserAndASwipeDeletesIt() {
        bobAsksAnnToConnect()
        val vm = make(MessagesViewModel::class.java)
        val states = Collected(vm.viewState); val effects = Collected(vm.effects)
        vm.dispatch(MessagesEvent.GetNotificationsData(1))
        // Exactly one notification exists: the connection request.
        val note = states.await { it.notificationItems.isNotEmpty() }.notificationItems.single()
        vm.dispatch(MessagesEvent.OnNotificationClick(note, 0))
        effects.await { it is MessagesAction.ShowUserProfile }
        // The tap marks the note as read on the server.
        assertTrue(server.store.notes.single { it.userId == ann }.read)
        vm.dispatch(MessagesEvent.OnRemoveNotificationClick(note))
        effects.await { it is MessagesAction.NotificationDeleted }
        // After the removal, the server holds no note for ann.
        assertTrue(server.store.notes.none { it.userId == ann })
    }

    /**
     * `await { true }` takes the next effect, whichever it is, so each check matches the action
     * dispatched just before it.
     */
    @Test fun aLinkOpensItsScreenAndThePushNotificationItCameFromIsRead() {
        server.store.notify(ann, "user", bob, "Connection request", "Bob wants to connect.", bob)
        val vm = make(MainViewModel::class.java)
        val effects = Collected(vm.effects)
        // A match link with id 7 becomes a match dialog for `MatchId(7)`.
        vm.dispatch(MainAction.ExecuteAction(MatchState.MATCH_OPEN, 7))
        assertEquals(MainAction2.ShowMatchDialog(MatchId(7)), effects.await { true })
        // A league link with id 2 becomes navigation to `LeagueId(2)`.
        vm.dispatch(MainAction.ExecuteAction(MatchState.LEAGUE_OPEN, 2))
        assertEquals(MainAction2.NavigateToLeague(LeagueId(2)), effects.await { true })
        vm.dispatch(MainAction.ShowNotification(NotificationId(server.store.notes.single().id)))
        // The notice the push came from is marked read on the server.
        until { server.store.notes.single().read.takeIf { it } }
    }

    /**
     * Ann plays in a scheduled match with bob and has created an open match of her own.
     */
    @Test fun homeListsTheAgendaAndCancelsAnOwnOpenMatch() {
        val scheduled = match("scheduled", bob, ann); val own = match("open", ann)
        val vm = make(HomeViewModel::class.java)
        val states = Collected(vm.viewState); val effects = Collected(vm.effects)
        vm.dispatch(HomeEvent.OnEmptyAction)
        // Waits until both matches are in the agenda.
        val agenda = states.await { it.agendaMatches.size == 2 }.agendaMatches
        assertEquals(setOf(scheduled.id, own.id), agenda.map { it.id().value }.toSet())
        val open = agenda.single { it is OpenMatch } as OpenMatch
        // Cancelling first asks for confirmation through a dialog effect.
        vm.dispatch(HomeEvent.OnMatchCancelClick(open))
        assertEquals(HomeEffect.ShowMatchCancelDialog(open), effects.await { it is HomeEffect.ShowMatchCancelDialog })
        vm.dispatch(HomeEvent.OnMatchCancelConfirmed(open))
        // After the confirmation, only the scheduled match is left, both in the state and on the
        // server.
        states.await { it.agendaMatches.map { m -> m.id().value } == listOf(scheduled.id) }
        assertTrue(own.id !in server.store.matches)
    }

    /**
     * Signs cy in through the landing view model, which replaces ann as the signed-in user.
     */
    @Test fun aPlayerSignedInOnTheLandingCanAddTheScoreOfHisScheduledMatch() {
        val cy = signUp("cy")
        val landing = make(LandingViewModel::class.java); val signedIn = Collected(landing.effects)
        landing.dispatch(LandingEvent.OnLoginClick("", "")) // opens the form
        landing.dispatch(LandingEvent.OnLoginClick("cy@example.org", "secret1"))
        signedIn.await { it == LandingEffect.NavigateHome }
        // A scheduled match between bob and cy, opened in details.
        val details = matchDetails(match("scheduled", bob, cy).id).get()
        val addScore = details.findViewById<TextView>(R.id.change_scores)
        until { addScore.takeIf { it.hasOnClickListeners() } } // the match is shown
        assertTrue(addScore.isEnabled) // Cy, the user stored at sign-in, is one of its players
        addScore.performClick()
        until { details.supportFragmentManager.fragments.find { it is AddScoreFragment } }
        // Tapping "add score" opens the add-score sheet.
        assertTrue(details.supportFragmentManager.fragments.any { it is AddScoreFragment })
    }

    @Test fun aPlannedMatchsAddScoreChangeDateAndChatOnHomeOpenTheSheetTheDialogAndTheChat() {
        match("scheduled", bob, ann)
        loadKoinModules(module { viewModel { make(AddScoreViewModel::class.java) }; viewModel { make(ChangeDateViewModel::class.java) }
            // The scheduling use case is bound by hand, with its token and user use cases built
            // through `make`.
            single { ScheduleMatchUseCase(get(), get<AllScheduledMatchesUseCase>(), get<MatchOutboxRepository>(), make(GetTokenUseCase::class.java), make(GetUserByToken::class.java)) } })
        val main = mainScreen(null)
        // Waits until the first agenda row is the scheduled match's widget.
        val row = until { main.findViewById<RecyclerView?>(R.id.matchesRv)?.getChildAt(0) as? SingleScheduledMatchWidget }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the strip takes taps a moment after it is bound
        row.findViewById<View>(R.id.gameAddScoreTv).performClick()
        until { main.supportFragmentManager.fragments.find { it is AddScoreFragment } }
        // The same row's "change date" action opens the date dialog.
        row.findViewById<View>(R.id.gameChangeDateTv).performClick()
        until { main.supportFragmentManager.fragments.find { it is ChangeDateDialog } }
        // The row's chat action starts the chat screen.
        row.findViewById<View>(R.id.gameChatTv).performClick()
        until { shadowOf(main).nextStartedActivity?.takeIf { it.component?.className == ChatMessagesActivity::class.java.name } }
    }

    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the title measured with the real fonts
    @Test fun aGroupChatsMoreLiesOnThePhoneAndOpensItsSettingsWhereLeaveChatLeaves() {
        // Ann's bearer token, issued directly by the store.
        val token = "Bearer " + server.store.issueToken(server.store.user(ann))["access_token"]
        // Creates a group chat of ann, bob and cid.
        runBlocking { koin.get<ChatsApi>().createChat(token, ChatCreateDto(listOf(bob, signUp("cid")), "group")) }
        loadKoinModules(module { viewModel { make(ChatMessagesViewModel::class.java) } })
        val main = mainScreen(MainActivity.createIntent(app, "chat_message", 1, "0")) // the Messages tab
        // Opens the first chat on the Messages tab.
        until { main.findViewById<RecyclerView?>(R.id.messagesRv)?.getChildAt(0) }.performClick()
        // The chat is started for a result, and its intent is used to build the chat screen.
        val chat = Robolectric.buildActivity(ChatMessagesActivity::class.java, until { shadowOf(main).nextStartedActivityForResult?.intent }).setup().get()
        until { chat.findViewById<TextView>(R.id.participantsCountTv).takeIf { it.text.isNotEmpty() } } // the group chat is shown
        val more = chat.findViewById<View>(R.id.moreIv)
        // The more icon's left position plus its width stays within the window's width, so none of
        // it is cut off.
        assertTrue(more.isShown && IntArray(2).also { more.getLocationInWindow(it) }[0] + more.width <= chat.window.decorView.width)
        more.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)) // the click is debounced
        val settings = until { chat.supportFragmentManager.fragments.filterIsInstance<ChatSettingsFragment>().firstOrNull()?.view }
        // Leave chat closes the chat screen.
        settings.findViewById<View>(R.id.leaveBtn).performClick()
        until { chat.takeIf { it.isFinishing } }
        // Ann is no longer a member of the only chat on the server.
        assertTrue(server.store.chats.values.single().members.keys.none { it == ann })
    }

    /**
     * Ann is the only accepted player.
     */
    @Test fun theChatOfAMatchWithNoOtherAcceptedPlayerFailsInsteadOfCrashing() {
        val alone = match("scheduled", ann)
        // Asking for this match's chat returns `Result2.Failure` rather than throwing.
        assertTrue(runBlocking { make(GetMatchChatUseCase::class.java).execute(GetMatchChatParams(MatchId(alone.id))) } is Result2.Failure)
    }

    @Test fun aDoublesMatchsDetailsShowItsPairsEitherSideOfVsWithChatBesideItsHint() {
        // Four players make this a doubles match: ann and bob on one side, cid and dan on the
        // other.
        val full = match("scheduled", ann, bob, signUp("cid"), signUp("dan"))
        val details = matchDetails(full.id).get()
        val (l1, l2, r1, r2) = listOf(R.id.left_player1, R.id.left_player2, R.id.right_player1, R.id.right_player2).map { details.findViewById<View>(it) }
        // Waits until the last player's name, dan, is shown.
        until { r2.findViewById<TextView>(R.id.playerName).takeIf { it.text == "dan" } } // the match is shown
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val vs = details.findViewById<View>(R.id.doubles_match_layout).findViewById<View>(R.id.vs_label)
        // Each view ends before the next one starts, so the order from left to right is l1, l2,
        // vs, r1, r2.
        assertTrue(l1.right <= l2.left && l2.right <= vs.left && vs.right <= r1.left && r1.right <= r2.left) // one row: You, bob | Vs | cid, dan
        // All four players share one top edge, so they sit on a single row.
        assertEquals(1, listOf(l1, l2, r1, r2).map { it.top }.distinct().size)
        // The chat label starts exactly where the chat icon ends.
        assertEquals(details.findViewById<View>(R.id.action_chat).bottom, details.findViewById<View>(R.id.label_chat).top)
    }

    @Test fun anInvitedPlayersAcceptStaysWhenTheMatchDetailsTurn() {
        // A static flag set before the activity exists.
        MatchDetailsActivityNew.setPendingInvite(true) // as a tap on the invite does
        val details = matchDetails(match("open", bob).id)
        // Waits until the accept button is shown.
        until { details.get().findViewById<View>(R.id.action_accept).takeIf { it.isShown } }
        details.recreate()
        // The accept button is shown again after the activity is recreated.
        until { details.get().findViewById<View>(R.id.action_accept).takeIf { it.isShown } }
        details.pause().stop().destroy() // leaving the screen ends the invite's flag
    }

    @Test fun aMatchMadeInTheWizardOpensInDetailsWithItsTime() {
        // A draft dated two days ahead, from 18:00 to 19:30.
        val draft = MatchDraft(date = LocalDate.now().plusDays(2).toString(), timeStart = "18:00", timeEnd = "19:30") // as Step 1 saves them
        // The `!!` fails the test if creating the match does not succeed.
        val made = runBlocking { make(CreateMatchUseCase::class.java).run(CreateMatchParams(draft)).success!! }
        val details = matchDetails(made.id().value).get()
        val dateTime = until { details.findViewById<TextView>(R.id.date_time).takeIf { it.text.isNotEmpty() } }
        // Formats 18:00 with the app's time pattern and the current locale. The date in the
        // calendar does not matter, since only the time is formatted.
        val sixPm = SimpleDateFormat(DateUtils2.timePattern(details), Locale.getDefault()).format(GregorianCalendar(2000, 0, 1, 18, 0).time)
        // The text shown in details must end with that time.
        assertTrue("${dateTime.text}", dateTime.text.endsWith(sixPm))
    }

    @Test fun aSharedMatchLinkShowsTheMatchCardAcrossItsDialog() {
        // An open match created by bob.
        val shared = match("open", bob)
        loadKoinModules(module { viewModel { make(MatchInfoViewModel::class.java) } })
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        // The host activity launches the main screen with the match-open action and the match id.
        // That started intent is then given to `mainScreen`.
        MainActivity.startWithAction(host, MatchState.MATCH_OPEN.getLabel(), shared.id)
        val main = mainScreen(shadowOf(host).nextStartedActivity)
        // Waits until the match info dialog has a view.
        val list = until { main.supportFragmentManager.fragments.filterIsInstance<MatchInfoDialog>().firstOrNull()?.view }
            .findViewById<RecyclerView>(R.id.matchRecyclerView)
        val card = until { list.getChildAt(0) }
        // The card's measured width, with its decorations, equals the list's width.
        assertEquals(list.width, list.layoutManager!!.getDecoratedMeasuredWidth(card)) // the dialog's width, with the list's edges
        // The card shows bob's name with a height above zero.
        assertTrue(card.findViewById<TextView>(R.id.player1NameTv).run { isShown && text == "bob" && height > 0 })
    }

    /**
     * Uses the first suggested league the view model returns.
     */
    @Test fun findListsSuggestedLeaguesNearTheLocationAndATapOpensOne() {
        val vm = make(HomeViewModel::class.java)
        val states = Collected(vm.viewState); val effects = Collected(vm.effects)
        vm.dispatch(HomeEvent.FetchSuggestedLeagues("52.37", "4.90", 10)) // Amsterdam
        val first = states.await { it.allLeagues.isNotEmpty() }.allLeagues.first()
        vm.dispatch(HomeEvent.OnLeagueClick(first))
        // Tapping the league leads to its details, by its id.
        assertEquals(HomeEffect.NavigateToLeagueDetails(first.id), effects.await { it is HomeEffect.NavigateToLeagueDetails })
    }

    /**
     * The request from bob shows among ann's incoming connections.
     */
    @Test fun profileShowsTheRequestAndAcceptingItConnects() {
        bobAsksAnnToConnect()
        val vm = make(ProfileViewModel::class.java)
        val states = Collected(vm.viewState); val effects = Collected(vm.effects)
        vm.dispatch(ProfileEvent.Init)
        // Waits for a state with the user loaded and at least one incoming connection.
        val state = states.await { it.user != null && (it as ProfileState).inboxConnections?.isNotEmpty() == true } as ProfileState
        assertEquals("ann", state.user!!.profile().firstName)
        vm.dispatch(ProfileEvent.OnAcceptedInvitationClick(state.inboxConnections!!.single()))
        // Accepting the request confirms it with a snackbar naming bob.
        assertEquals(ProfileEffect.SnackBar("You are now connected with bob."), effects.await { true })
    }

    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the rows measured with the real fonts
    @Test fun historyPagesHoldTwentyClosedMatchesAndTheScreenListsSeveral() {
        // Twenty-one closed matches, from 1 to 21 days ago.
        repeat(21) { match("closed", ann, bob, day = -1L - it) }
        val vm = make(FeedViewModel::class.java)
        val states = Collected(vm.viewState)
        vm.dispatch(FeedAction.OnFeedFilterChanged(UserId(ann), FeedFilter.MY_MATCHES))
        // The first page holds 20 of the 21 matches.
        assertEquals(20, states.await { !it.isLoading && it.matches!!.isNotEmpty() }.matches!!.size)
        vm.dispatch(FeedAction.FetchClosedMatchesPage(UserId(ann), 2))
        // Page 2 holds the single match that remains: 21 minus 20.
        assertEquals(1, states.await { !it.isLoading && it.matches!!.size == 1 }.matches!!.size)
        // The history activity gets its own `FeedViewModel` through the factory loaded here.
        loadKoinModules(module { viewModel { make(FeedViewModel::class.java) } })
        val history = Robolectric.buildActivity(MatchesHistoryActivity::class.java).setup().get()
        // Waits until the history list has rows.
        val rows = until { history.findViewById<RecyclerView>(R.id.gamesResultRv)?.takeIf { it.childCount > 0 } }
        assertTrue(rows.childCount >= 6) // several results on one screen
        // a row reads as one result: each side's name on its own line, its games beside it
        val row = rows.getChildAt(0)
        // From `match()`'s results, the first side's first set shows "6" and the second side's
        // shows "2".
        for ((name, games, text) in listOf(Triple(R.id.name1, R.id.s1_score1, "6"), Triple(R.id.name2, R.id.s1_score2, "2"))) {
            val (n, g) = listOf(name, games).map { row.findViewById<TextView>(it) }
            // Vertical centre of each view: its y position in the window plus half its height.
            // Equal centres put the name and its games on the same line.
            val (ny, gy) = listOf(n, g).map { IntArray(2).also { xy -> it.getLocationInWindow(xy) }[1] + it.height / 2 }
            assertTrue(n.isShown && n.text.isNotEmpty() && g.text == text && ny == gy)
        }
    }
}
