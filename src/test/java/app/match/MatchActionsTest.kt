/*
 * Drives the match use cases against a local BackendServer, each run as Ann or Bob through the
 * repositories and use cases that Player builds for them. Every test first makes a match with
 * create(), which fills and saves a draft and then runs CreateMatchUseCase as Ann. Each test then
 * runs one more use case and checks the outcome through a reload by id, a player's inbox or the
 * held SelectionStore. A fresh Backend per test starts Koin, and down() stops it again.
 */
package app.match

import android.app.Application
import app.domain.hold.GetMatchUseCase
import app.domain.hold.HoldMatchUseCase
import app.match.repository.MatchDraftStore
import app.match.usecase2.AcceptMatchParams
import app.match.usecase2.AddMatchScoreUseCase
import app.match.usecase2.CancelMatchParams
import app.match.usecase2.ChangeMatchDateParams
import app.match.usecase2.GetMatchByIdUseCase
import app.match.usecase2.GetMatchByIdParams
import app.match.usecase2.OpenMatchParams
import app.match.usecase2.SaveMatchResultUseCase
import app.match.usecase2.ScheduleMatchUseCase
import app.match.usecase2.SubmitSelbeRenUseCase
import app.match.usecase2.UpdateMatchFilterParams
import app.match.usecase2.UpdateMatchFilterUseCase
import app.match.usecase2.UpdateSelraToParams
import app.match2.CreateMatchDraftUseCase
import app.match2.CreateMatchParams
import app.match2.CreateMatchUseCase
import app.match2.GetMatchDraftUseCase
import app.match2.MatchDraftParams
import app.match2.SaveMatchDraftUseCase
import app.repository.SelectionStore
import app.usecase.match.UserScheduledMatchesUseCase
import com.quadevik.domain.entities.PlayersFilter
import com.quadevik.domain.entities.match.IMatch
import com.quadevik.domain.entities.match.MatchDraft
import com.quadevik.domain.entities.match.MatchInviteeType
import com.quadevik.domain.entities.match.MatchStatus
import com.quadevik.domain.entities.match.OpenMatch
import com.quadevik.domain.entities.places.CityId
import com.quadevik.domain.entities.places.CityShort
import com.quadevik.domain.entities.user.IUser
import com.quadevik.domain.error.Failure
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.LocalDate

/** The match jobs' use cases, as the screens run them, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MatchActionsTest {
    /**
     * Must come before the players: its init starts Koin, and Player reads GlobalContext while it
     * is being built, so moving this field below them would fail.
     */
    private val backend = Backend()
    private val ann = Player(backend, "ann")
    private val bob = Player(backend, "bob")
    /**
     * Written by HoldMatchUseCase when a match is created or updated, and read back by
     * GetMatchUseCase; JUnit builds a new test instance per test, so no test sees another test's
     * held match.
     */
    private val held = SelectionStore()

    /**
     * Koin is stopped along with the server so the next test's Backend can start it again.
     */
    @After fun down() = backend.stop()

    /** The wizard's draft steps and Create, as Ann runs them: a match with Bob invited, or an open one. */
    private fun create(inviteeType: MatchInviteeType, invited: List<IUser> = emptyList()): IMatch = runBlocking {
        // A new store per call keeps drafts from an earlier create() in the same test out of this
        // one.
        val store = MatchDraftStore()
        val getDraft = GetMatchDraftUseCase(store, CreateMatchDraftUseCase(store))
        getDraft.run(Unit)
        // The date is counted from today (run on day D, the match is on D+3), so it is always in
        // the future; the city becomes CityId(1), which a later test changes.
        val draft = getDraft.run(Unit).success!!.copy(inviteeType = inviteeType, date = LocalDate.now().plusDays(3).toString(),
            timeStart = "10:00:00", timeEnd = "11:30:00", inviteUsers = invited,
            playersFilter = PlayersFilter(city = CityShort(CityId(1), "City")))
        // The edited copy reaches Create only through the store: the next getDraft.run reads it
        // back, so without this save the unedited draft would be created.
        SaveMatchDraftUseCase(store).run(MatchDraftParams(draft))
        val created = CreateMatchUseCase(ann.matches, ann.outbox, store, ann.session, HoldMatchUseCase(held))
            .run(CreateMatchParams(getDraft.run(Unit).success!!)).success!!
        assertEquals(MatchDraft(), getDraft.run(Unit).success) // the draft is cleared once the match exists
        created
    }

    /**
     * Uses loadRemote rather than loadCached, so every call sees invites made since the last one;
     * the session comes from that same player's GetSessionUseCase.
     */
    private fun inbox(player: Player) = runBlocking { player.inbox.loadRemote(player.session.run(Unit).success!!, Unit).success!! }

    @Test fun invitedPlayerAcceptsAndTheMatchIsScheduled() = runBlocking {
        val match = create(MatchInviteeType.CLOSED, listOf(bob.user))
        val invite = inbox(bob).single()
        // Bob accepts his invite with AddMatchScoreUseCase and AcceptMatchParams, using his own
        // repositories and token.
        val accepted = AddMatchScoreUseCase(bob.matches, bob.inbox, bob.tokens, bob.users).run(AcceptMatchParams(invite)).success!!
        assertEquals(MatchStatus.SCHEDULED, accepted.meta().status)
        // A reload by Ann also shows SCHEDULED, so the change reached the server and not just the
        // match returned to Bob.
        val reloaded = GetMatchByIdUseCase(ann.matches, ann.tokens, ann.users).run(GetMatchByIdParams(match.id())).success!!
        assertEquals(MatchStatus.SCHEDULED, reloaded.meta().status)
    }

    @Test fun inboxServesItsFreshCopyUntilItIsRefreshed() = runBlocking {
        create(MatchInviteeType.CLOSED, listOf(bob.user))
        val session = bob.session.run(Unit).success!!
        // Nothing was loaded before, so this first loadCached call has to fetch, and it finds the
        // one invite.
        assertEquals(1, bob.inbox.loadCached(session, Unit).success!!.size)
        create(MatchInviteeType.CLOSED, listOf(bob.user))
        // The second invite is not seen here, because the cached copy from the call above is
        // served again.
        assertEquals(1, bob.inbox.loadCached(session, Unit).success!!.size)
        assertEquals(2, bob.inbox.loadRemote(session, Unit).success!!.size)
    }

    @Test fun rejectedInviteLeavesTheInbox() = runBlocking {
        create(MatchInviteeType.CLOSED, listOf(bob.user))
        // OpenMatchParams wraps Bob's single invite; only the success and the emptied inbox are
        // checked.
        val result = SaveMatchResultUseCase(bob.matches, bob.inbox, bob.tokens, bob.users).run(OpenMatchParams(inbox(bob).single()))
        assertTrue(result is app.core.result.Result2.Success)
        assertTrue(inbox(bob).isEmpty())
    }

    @Test fun ownOpenMatchIsCancelled() = runBlocking {
        // An OPEN match is made with no invitees, so it is reached through Ann's outbox.
        val match = create(MatchInviteeType.OPEN)
        val outbox = ann.outbox.loadRemote(ann.session.run(Unit).success!!, Unit).success!!
        SubmitSelbeRenUseCase(ann.matches, ann.outbox, ann.tokens, ann.users).run(CancelMatchParams(outbox.single()))
        val failure = GetMatchByIdUseCase(ann.matches, ann.tokens, ann.users).run(GetMatchByIdParams(match.id())).failure
        // The match is gone from the server after the cancel; the cast fails the test if the
        // failure is of another Failure type.
        assertEquals(404, (failure as Failure.HttpError).code)
    }

    @Test fun morePlayersAreInvited() = runBlocking {
        // Cy is signed up before create(), so he exists on the server but is not among the first
        // invitees.
        val cy = Player(backend, "cy")
        val match = create(MatchInviteeType.CLOSED, listOf(bob.user))
        // This CreateMatchUseCase is the usecase2 one, written out in full to tell it apart from
        // the imported app.match2 class.
        app.match.usecase2.CreateMatchUseCase(ann.matches, ann.session, ann.outbox, HoldMatchUseCase(held))
            .run(UpdateSelraToParams(match, listOf(cy.user)))
        assertEquals(listOf(match.id()), inbox(cy).map { it.id })
        assertEquals(1, inbox(bob).size) // Bob stays invited
    }

    @Test fun newDateIsSaved() = runBlocking {
        val match = create(MatchInviteeType.OPEN)
        val api = GlobalContext.get().get<com.quadevik.data.api.MatchApi>()
        // Six days in milliseconds: 6 × 86,400,000 = 518,400,000 ms added to the stored
        // dateTimeMs.
        val sixDaysLater = match.date().date.dateTimeMs + 6 * 86_400_000L
        // Only the inner dateTimeMs changes; the new start and end times are passed separately as
        // strings.
        val newDate = match.date().copy(date = match.date().date.copy(dateTimeMs = sixDaysLater))
        val moved = ScheduleMatchUseCase(ann.matches, UserScheduledMatchesUseCase(api, ann.logger), ann.outbox, ann.tokens, ann.users)
            .run(ChangeMatchDateParams(match, newDate, "18:00:00", "19:00:00")).success!!
        assertEquals(sixDaysLater, moved.date().date.dateTimeMs)
    }

    @Test fun openMatchFilterIsUpdatedAndTheUpdatedMatchHeld() = runBlocking {
        val match = create(MatchInviteeType.OPEN)
        // Only the city changes, from CityId(1), which create() set, to CityId(2).
        val filter = match.filter().copy(city = CityShort(CityId(2), "Other"))
        val updated = UpdateMatchFilterUseCase(ann.matches, ann.session, ann.outbox, HoldMatchUseCase(held))
            .run(UpdateMatchFilterParams(match, filter)).success!!
        assertEquals(CityId(2), updated.filter().city?.id)
        // Reading the same held store shows the hold now keeps the updated match, not the one
        // create() held.
        assertEquals(CityId(2), GetMatchUseCase(held).run(Unit).success!!.filter().city?.id)
        assertTrue(updated is OpenMatch)
    }
}
