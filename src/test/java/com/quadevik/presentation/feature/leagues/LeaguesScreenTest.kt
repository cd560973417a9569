package com.quadevik.presentation.feature.leagues

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.di2.viewModelModule
import app.di3.databaseModule
import app.di4.dataModule
import app.match.Backend
import app.match.Player
import app.match.all
import app.match.until
import app.modules.DependencyModule
import app.navigation.ActivityProvider
import com.quadevik.presentation.R
import com.quadevik.domain.entities.leagues.CycleId
import com.quadevik.domain.entities.leagues.LeagueId
import com.quadevik.presentation.feature.leagues.details.LeagueDetailsActivity
import com.quadevik.presentation.feature.leagues.details.RoundDetailsActivity
import com.quadevik.presentation.feature.leagues.find.FindLeagueActivity
import com.quadevik.presentation.feature.leagues.join.JoinLeagueActivity
import com.quadevik.presentation.widgets.InfoWidget
import com.google.android.material.bottomsheet.BottomSheetDialog
import io.realm.Realm
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.backend.Link
import stubs.backend.enter
import java.time.Duration

/** The suggested leagues screen (LeaguesActivity in suggested mode, as the Find tab opens it) and joining from league details, on the app's modules and the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LeaguesScreenTest {
    private val backend = Backend()
    private val ann = Player(backend, "ann")

    @After fun down() = backend.stop()

    /** The app's modules on top of the backend's; the last player made is the one signed in. */
    private fun appModules() {
        Realm.init(backend.app)
        loadKoinModules(listOf(module {
            single<ActivityProvider> { object : ActivityProvider { override fun getActivity(): AppCompatActivity? = null } }
            single<Context> { backend.app }; single(named("VERSION_CODE")) { 252 }; single(named("VERSION_NAME")) { "5.1.16" }
        }, viewModelModule, module(moduleDeclaration = DependencyModule.instance), dataModule, databaseModule))
    }

    /** League details open on [leagueId], and the Join button of its open round tapped. */
    private fun joinFromDetails(leagueId: Int): LeagueDetailsActivity {
        val details = Robolectric.buildActivity(LeagueDetailsActivity::class.java, LeagueDetailsActivity.createIntent(backend.app, LeagueId(leagueId))).setup().get()
        val join = until { details.window.decorView.all().find { it is Button && it.isShown && it.text == "Join" } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the button's click throttle
        join.performClick()
        return details
    }

    @Test fun aSinglesLeaguesJoinFromItsDetailsAsksJoinsThePlayerAndTheSheetSaysSo() {
        appModules()
        val details = joinFromDetails(1)
        val infoRows = details.window.decorView.all().filterIsInstance<InfoWidget>().flatMap { it.all() }
        assertFalse(infoRows.any { it.isShown && it.contentDescription == "More" }) // one city: no info row has more
        until { ShadowDialog.getLatestDialog() }.findViewById<View>(R.id.positive_btn).performClick() // Join
        until { backend.server.store.leagues[1]!!.cycles.firstNotNullOfOrNull { it.amounts[ann.user.id().value] } }
        val sheet = until { ShadowDialog.getLatestDialog() as? BottomSheetDialog }.window!!.decorView
        assertTrue(sheet.all().any { it is TextView && it.text == backend.app.getString(R.string.info_successfully_joined) })
    }

    @Test fun aDoublesLeaguesJoinFromItsDetailsOpensThePartnerScreenAndTheTeamJoins() {
        val bob = Player(backend, "bob", sportId = 2); val cat = Player(backend, "cat", sportId = 2) // padel
        backend.server.store.links += Link(cat.user.id().value, bob.user.id().value, accepted = true)
        appModules()
        val details = joinFromDetails(2)
        val started = until { shadowOf(details).nextStartedActivity }
        assertEquals(JoinLeagueActivity::class.java.name, started.component!!.className)
        val join = Robolectric.buildActivity(JoinLeagueActivity::class.java, started).setup().get()
        val partners = until { join.findViewById<RecyclerView>(R.id.connectionsRv)?.takeIf { it.adapter!!.itemCount == 3 } } // e-mail, label, bob
        partners.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the row's tap lands after a short delay
        join.findViewById<View>(R.id.nextBtn).performClick()
        until { join.findViewById<View>(R.id.confirmBtn) }.performClick()
        until { join.isFinishing.takeIf { it } }
        val team = backend.server.store.leagues[2]!!.cycles.single().teams.single()
        assertEquals(setOf(cat.user.id().value, bob.user.id().value), team.userIds.toSet())
    }

    @Test fun suggestedLeaguesAreListedAndTheSearchRowOpensFindLeague() {
        appModules()
        val intent = Intent(backend.app, LeaguesActivity::class.java).putExtra("JOINED_COMPETITION_LEAGUES", false)
        val screen = Robolectric.buildActivity(LeaguesActivity::class.java, intent).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.leaguesRv)
        until { list.adapter!!.takeIf { it.itemCount == 6 } }
        assertEquals(6, list.adapter!!.itemCount) // the club's league, the city's two, three others

        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)) // past the row's click throttle
        screen.findViewById<android.view.View>(R.id.findLeagueLayout).performClick()
        val started = shadowOf(screen).nextStartedActivity
        assertEquals(FindLeagueActivity::class.java.name, started.component!!.className)
        val find = Robolectric.buildActivity(FindLeagueActivity::class.java, started).setup().get()
        assertFalse(find.findViewById<SearchView>(R.id.leaguesSearchView).isIconified) // the typed text shows
    }

    @Test fun anOngoingDoublesBoxRoundListsItsBoxWithBothTeamsWhenItsStandingsPagesAnswerTogether() {
        val bob = Player(backend, "bob"); val cat = Player(backend, "cat"); val dan = Player(backend, "dan")
        backend.server.store.league(4).let { l -> l.cycles.first().startInDays = -7; listOf(listOf(ann, bob), listOf(cat, dan)).forEach { team -> backend.server.store.enter(l, l.cycles.first(), team.map { it.user.id().value }, 1) } }
        appModules()
        val intent = Intent(backend.app, RoundDetailsActivity::class.java) // as league details opens a round
            .putExtra("com.quadevik.scala.EXTRA_LEAGUE_ID", LeagueId(4)).putExtra("com.quadevik.scala.EXTRA_CYCLE_ID", CycleId(5))
        val round = Robolectric.buildActivity(RoundDetailsActivity::class.java, intent).setup().get()
        fun field(name: String) = RoundDetailsActivity::class.java.getDeclaredField(name).apply { isAccessible = true }
        GlobalContext.get().get<OkHttpClient>().dispatcher.maxRequests = 1 // the app's requests answer one at a time, in the order it makes them
        val looper = shadowOf(Looper.getMainLooper())
        while (!field("isRefreshing").getBoolean(round)) looper.runOneTask() // the round is shown and its first standings page asked for
        // Each page asks for the user, then for its standings; the backend holds each step's answers till both pages are at it.
        synchronized(backend.server.store) { while (field("currentPage").getInt(round) < 2) looper.runOneTask(); looper.idle() }
        Thread.sleep(1000)
        synchronized(backend.server.store) { looper.idle() }
        Thread.sleep(1000) // both pages' standings answer before the main looper runs again
        looper.idleFor(Duration.ofSeconds(1))
        val texts = round.window.decorView.all().filterIsInstance<TextView>().map { it.text }
        assertTrue(texts.toString(), texts.containsAll(listOf("Box 1", "ann T.", "bob T.", "cat T.", "You"))) // dan is signed in
    }
}
