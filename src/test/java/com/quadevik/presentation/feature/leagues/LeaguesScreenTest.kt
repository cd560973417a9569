package com.quadevik.presentation.feature.leagues

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.di2.viewModelModule
import app.di3.databaseModule
import app.di4.dataModule
import app.match.Backend
import app.match.Player
import app.modules.DependencyModule
import app.navigation.ActivityProvider
import com.quadevik.presentation.R
import com.quadevik.presentation.feature.leagues.find.FindLeagueActivity
import io.realm.Realm
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The suggested leagues screen (LeaguesActivity in suggested mode, as the Find tab opens it) on the app's modules and the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LeaguesScreenTest {
    private val backend = Backend()
    private val ann = Player(backend, "ann")

    @After fun down() = backend.stop()

    @Test fun suggestedLeaguesAreListedAndTheSearchRowOpensFindLeague() {
        Realm.init(backend.app)
        loadKoinModules(listOf(module {
            single<ActivityProvider> { object : ActivityProvider { override fun getActivity(): AppCompatActivity? = null } }
            single<Context> { backend.app }; single(named("VERSION_CODE")) { 252 }; single(named("VERSION_NAME")) { "5.1.16" }
        }, viewModelModule, module(moduleDeclaration = DependencyModule.instance), dataModule, databaseModule))
        val intent = Intent(backend.app, LeaguesActivity::class.java).putExtra("JOINED_COMPETITION_LEAGUES", false)
        val screen = Robolectric.buildActivity(LeaguesActivity::class.java, intent).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.leaguesRv)
        var waited = 0
        while (list.adapter!!.itemCount != 6 && waited++ < 750) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertEquals(6, list.adapter!!.itemCount) // the club's league, the city's two, three others

        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)) // past the row's click throttle
        screen.findViewById<android.view.View>(R.id.findLeagueLayout).performClick()
        assertEquals(FindLeagueActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }
}
