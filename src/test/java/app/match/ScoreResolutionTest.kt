/*
 * Checks which user the backend records as the winner when Ann saves a score through
 * ResolveMatchResultUseCase. It also checks that the add-score sheet sends the typed sets to the
 * server. Each save starts from a new scheduled match: Ann invites Bob to a CLOSED match and Bob
 * accepts it from his inbox. resolve() wires the use case to Ann's repositories and to scheduled
 * and closed match fetches built on the MatchApi from Koin. save() runs it with Ann's side first
 * and returns the winner id from the saved match's meta.
 */
package app.match

import android.app.Application
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.domain.hold.GetMatchUseCase
import app.match.usecase2.GetMatchByIdUseCase
import app.data.repository.UserClosedMatchesUseCase
import app.match.usecase2.AcceptMatchParams
import app.match.usecase2.AddMatchScoreParams
import app.match.usecase2.AddMatchScoreUseCase
import app.match.usecase2.ResolveMatchResultUseCase
import app.match2.CreateMatchParams
import app.match2.CreateMatchUseCase
import app.match.repository.MatchDraftStore
import app.matches.fetch.FetchScheduledMatches
import app.usecase.match.UserScheduledMatchesUseCase
import app.domain.hold.HoldMatchUseCase
import app.repository.SelectionStore
import com.quadevik.domain.entities.match.IMatch
import com.quadevik.domain.entities.match.MatchDraft
import com.quadevik.domain.entities.match.MatchInviteeType
import com.quadevik.domain.entities.match.MatchResultStatus
import com.quadevik.domain.entities.players.MatchPlayerResult
import com.quadevik.domain.entities.players.MatchSet
import com.quadevik.domain.entities.players.Score
import com.quadevik.presentation.R
import com.quadevik.presentation.feature.match.addscore.AddScoreFragment
import com.quadevik.presentation.feature.match.addscore.AddScoreViewModel
import com.quadevik.presentation.widgets.match.MatchScoreWidget
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Who wins, as the add-score dialog's use case resolves it and the backend stores it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScoreResolutionTest {
    /**
     * Built before the players, since Player reads the Koin that Backend starts.
     */
    private val backend = Backend()
    private val ann = Player(backend, "ann")
    private val bob = Player(backend, "bob")

    @After fun down() = backend.stop()

    /** Ann invites Bob to a singles match and Bob accepts it. */
    private fun scheduledMatch(): IMatch = runBlocking {
        // A fixed date string rather than one counted from today.
        val draft = MatchDraft(inviteeType = MatchInviteeType.CLOSED, date = "2030-01-10", timeStart = "10:00:00",
            timeEnd = "11:00:00", inviteUsers = listOf(bob.user))
        val created = CreateMatchUseCase(ann.matches, ann.outbox, MatchDraftStore(), ann.session,
            HoldMatchUseCase(SelectionStore())).run(CreateMatchParams(draft)).success!!
        // single() requires Bob's inbox to hold exactly one match when it is fetched.
        val invite = bob.inbox.loadRemote(bob.session.run(Unit).success!!, Unit).success!!.single()
        AddMatchScoreUseCase(bob.matches, bob.inbox, bob.tokens, bob.users).run(AcceptMatchParams(invite))
        assertEquals(created.id(), invite.id)
        created
    }

    /**
     * Builds one side's result from games per set, numbering sets from 1: result(6, 4, 6) is set 1
     * with 6, set 2 with 4 and set 3 with 6; result() has no sets.
     */
    private fun result(vararg games: Int) = MatchPlayerResult(null, false, games.mapIndexed { i, g -> Score(MatchSet.from(i + 1), g) })

    private fun resolve(): ResolveMatchResultUseCase {
        val api = GlobalContext.get().get<com.quadevik.data.api.MatchApi>()
        return ResolveMatchResultUseCase(ann.logger, ann.matches,
            FetchScheduledMatches(UserScheduledMatchesUseCase(api, ann.logger), ann.session),
            GetClosedMatchesUseCase(UserClosedMatchesUseCase(api, ann.logger), ann.session), ann.tokens, ann.users)
    }

    /** Ann saves the score with her side first; answers the winner's user id. */
    private fun save(mine: MatchPlayerResult, theirs: MatchPlayerResult, status: MatchResultStatus,
                     pick: Boolean? = null, forfeit: Boolean = false, retired: Boolean = false): Int? = runBlocking {
        // Every save scores a new match from scheduledMatch(), so a test that saves twice scores
        // two separate matches; Bob is the only opponent listed.
        val saved = resolve().run(AddMatchScoreParams(scheduledMatch(), listOf(bob.user), 0, mine, theirs, pick, forfeit,
            "normal", status.value(), retired)).success!!
        // The result status stored in the match meta must be the one that was sent.
        assertEquals(status, saved.meta().matchResultStatus)
        saved.meta().winnerUserId
    }

    @Test fun moreSetsWin() {
        // Ann takes two sets to one (6-3, 4-6, 6-2), so she wins even though pick is false.
        assertEquals(ann.user.id().value, save(result(6, 4, 6), result(3, 6, 2), MatchResultStatus.COMPLETED, pick = false))
    }

    @Test fun tiedSetsLeaveItToThePick() {
        // One set each (6-3, 4-6), so sets don't decide it; with pick false, Bob wins.
        assertEquals(bob.user.id().value, save(result(6, 4), result(3, 6), MatchResultStatus.COMPLETED, pick = false))
    }

    @Test fun whoRetiredLosesWhateverTheSets() {
        // retired = true makes Bob the winner despite Ann's 6-2 set; retired = false makes Ann the
        // winner despite Bob's 6-2.
        assertEquals(bob.user.id().value, save(result(6), result(2), MatchResultStatus.RETIRED, retired = true))
        assertEquals(ann.user.id().value, save(result(2), result(6), MatchResultStatus.RETIRED, retired = false))
    }

    @Test fun aForfeitIsAWalkoverForThePickedSide() {
        // No sets are played; with forfeit and pick both true, Ann is recorded as the winner.
        assertEquals(ann.user.id().value, save(result(), result(), MatchResultStatus.WALKOVER, pick = true, forfeit = true))
    }

    /** A screen that opens the add-score sheet, as match details and the agenda do. */
    class Host : AppCompatActivity(), AddScoreFragment.MatchSavedListener {
        /**
         * Stays null until the sheet reports a save through onMatchSaved.
         */
        var saved: IMatch? = null
        /**
         * The theme is set before super.onCreate, so the activity is created with AppTheme.
         */
        override fun onCreate(savedInstanceState: Bundle?) { setTheme(R.style.AppTheme); super.onCreate(savedInstanceState) }
        override fun onMatchSaved(match: IMatch) { saved = match }
    }

    @Test fun theSetsEnteredInTheSheetCloseTheMatchAndTheHostIsTold() {
        val held = SelectionStore()
        // Holding the match lets the view model's GetMatchUseCase restore it.
        val match = scheduledMatch().also { runBlocking { HoldMatchUseCase(held).run(it) } }
        // Adds an AddScoreViewModel definition to the Koin that Backend started, wired to Ann's
        // user use case and to resolve().
        loadKoinModules(module { viewModel { AddScoreViewModel(backend.app, backend.failureHandler(), Dispatchers.Main, getUserUseCase = ann.users,
            matchRestoreUseCase = GetMatchUseCase(held), getMatchByIdUseCase = GetMatchByIdUseCase(ann.matches, ann.tokens, ann.users),
            addMatchScoreUseCase = resolve()) } })
        // setup() takes the Robolectric activity through create, start and resume before the sheet
        // is shown.
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val sheet = AddScoreFragment.newInstance().also { it.show(host.supportFragmentManager, null) }
        val bobName = { sheet.view?.findViewById<TextView>(R.id.secondPlayerNameTv)?.text?.toString() }
        // Waits until the second player's name reads bob, so the held match's players are on
        // screen.
        until { bobName().takeIf { it == "bob" } }
        // It opens on its entries: who played, by name, and the sets from the first screen on.
        assertTrue(sheet.requireView().findViewById<View>(R.id.secondPlayerNameTv).isShown)
        val firstSet = IntArray(2).also { sheet.requireView().findViewById<View>(R.id.firstGameScoresGsw).getLocationOnScreen(it) }
        // The first set's top must lie within the display height, so it shows without scrolling.
        assertTrue(firstSet[1] < host.resources.displayMetrics.heightPixels)
        // Two sets typed 6-3 and 6-4; index 0 is Ann's games and index 1 is Bob's.
        for ((set, games) in listOf(R.id.firstGameScoresGsw to ("6" to "3"), R.id.secondGameScoresGsw to ("6" to "4"))) {
            val widget = sheet.requireView().findViewById<MatchScoreWidget>(set) // typed, as the widget's fields take it
            widget.setScoreEdit(games.first, 0)
            widget.setScoreEdit(games.second, 1)
        }
        sheet.requireView().findViewById<View>(R.id.saveResultsBtn).performClick()
        // The host hears of the save through onMatchSaved, and the match it gets must be the held
        // one.
        assertEquals(match.id(), until { host.saved }.id())
        // Reads the stored match straight from the server's store, by its id value.
        val stored = backend.server.store.matches.getValue(match.id().value)
        // After the score is saved, the server stores the match status as "closed".
        assertEquals("closed", stored.status)
        // Ann's row keeps her games as (set, games) pairs: 6 in set 1 and 6 in set 2, from the two
        // sets typed above.
        assertEquals(listOf(1 to 6, 2 to 6), stored.results.single { it.userId == ann.user.id().value }.scores)
    }
}
