/*
 * Exercises dialog and screen view models, and one filter widget, against a local BackendServer.
 * It checks what they emit and what ends up stored. Each view model gets backend.app, Backend's
 * failure handler and Dispatchers.Main and is driven only by dispatch. Collected wraps its effects
 * or viewState, and await is given a predicate for the item that the test waits for. Matches are
 * created directly with CreateMatchUseCase, and they reach a view model through a SelectionStore:
 * HoldMatchUseCase fills it and GetMatchUseCase reads it back.
 */
package app.match

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.view.ContextThemeWrapper
import android.view.MotionEvent
import android.view.View
import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar
import com.quadevik.domain.entities.Gender
import com.quadevik.domain.entities.PlayersFilter
import com.quadevik.domain.entities.Ranking
import com.quadevik.domain.entities.places.CityShort
import com.quadevik.domain.entities.places.ClubShort
import com.quadevik.presentation.R
import com.quadevik.presentation.widgets.match.PlayersFilterWidget
import app.connections.FetchConnectionsUseCase
import app.connections.FetchReceivedInvitesUseCase
import app.connections.FetchSentInvitesUseCase
import app.connections2.ConnectionsSoftUpdateUseCase
import app.domain.hold.GetMatchUseCase
import app.domain.hold.HoldUserUseCase
import app.inbox.FetchInboxUsersAlt
import app.match.usecase2.GetMatchByIdUseCase
import app.outbox.connections.FetchOutboxConnectionsAlt
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.quadevik.presentation.feature.match.create.steps.third.share.CreateMatchStep3ShareAction
import com.quadevik.presentation.feature.match.create.steps.third.share.CreateMatchStep3ShareEffect
import com.quadevik.presentation.feature.match.create.steps.third.share.CreateMatchStep3ShareViewModel
import com.quadevik.presentation.feature.match.info.MatchInfoAction
import com.quadevik.presentation.feature.match.info.MatchInfoAction2
import com.quadevik.presentation.feature.match.info.MatchInfoViewModel
import connections.usecase.SoftUpdateConnectionsUseCase
import app.domain.hold.HoldMatchUseCase
import app.extensions.getTennisRanking
import app.match.repository.MatchDraftStore
import app.match.usecase2.ScheduleMatchUseCase
import app.match2.CreateMatchParams
import app.match2.CreateMatchUseCase
import app.password.UpdateUserSports
import app.password.UserSportUseCase
import app.repository.SelectionStore
import app.settings2.DateUtils2
import app.usecase.match.UserScheduledMatchesUseCase
import com.quadevik.domain.entities.match.MatchDraft
import com.quadevik.domain.entities.sport.SportType
import com.quadevik.presentation.dialog.rating.ChooseRatingViewModel
import com.quadevik.presentation.dialog.rating.RatingAction
import com.quadevik.presentation.dialog.rating.RatingEffect
import com.quadevik.presentation.feature.match.changedate.ChangeDateAction
import com.quadevik.presentation.feature.match.changedate.ChangeDateEvent
import com.quadevik.presentation.feature.match.changedate.ChangeDateViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.LocalDate

/** The rating and change-date dialogs' view models against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MatchDialogsTest {
    private val backend = Backend()
    private val ann = Player(backend, "ann")

    @After fun down() = backend.stop()

    @Test fun pickedRatingIsSaved() {
        // Both rating use cases are built on Ann's account and token, so the rating is saved to
        // Ann's profile on the server.
        val vm = ChooseRatingViewModel(backend.app, backend.failureHandler(), Dispatchers.Main,
            setSportRatingUseCase = UpdateUserSports(ann.account, ann.tokens),
            changeSportRatingUseCase = UserSportUseCase(ann.account, ann.tokens))
        val effects = Collected(vm.effects)
        vm.dispatch(RatingAction.SaveRating(SportType.TENNIS, 7.0, 6.0))
        // The predicate accepts any effect, so the first effect to arrive must be OnRatingSaved
        // with the same sport and values.
        assertEquals(RatingEffect.OnRatingSaved(SportType.TENNIS, 7.0, 6.0), effects.await { true })
        // The profile is fetched again from the server with Ann's token, rather than read from the
        // view model.
        val profile = runBlocking { ann.account.fetchProfile(ann.tokens.run(Unit).success!!).success!! }
        // Of the two values sent, 7.0 and 6.0, the tennis ranking read back is 7, the first.
        assertEquals(7f, profile.sportProfile().getTennisRanking().value)
    }

    @Test fun saveFollowsTheEditedDateAndTheNewDateIsStored() {
        // A local store: CreateMatchUseCase holds the new match here, and ChangeDateViewModel
        // restores it through GetMatchUseCase.
        val held = SelectionStore()
        val day = LocalDate.now().plusDays(2)
        runBlocking {
            // The draft has only a date and times; the created match is not kept, since the view
            // model reads it from held.
            CreateMatchUseCase(ann.matches, ann.outbox, MatchDraftStore(), ann.session, HoldMatchUseCase(held))
                .run(CreateMatchParams(MatchDraft(date = day.toString(), timeStart = "10:00:00", timeEnd = "11:00:00")))
        }
        val api = GlobalContext.get().get<com.quadevik.data.api.MatchApi>()
        val vm = ChangeDateViewModel(backend.app, backend.failureHandler(), Dispatchers.Main,
            matchRestoreUseCase = GetMatchUseCase(held),
            changeMatchDateUseCase = ScheduleMatchUseCase(ann.matches, UserScheduledMatchesUseCase(api, ann.logger), ann.outbox, ann.tokens, ann.users))
        val states = Collected(vm.viewState)
        val effects = Collected(vm.effects)
        // Init comes first; the edits below are dispatched only after OnGetMatch shows the held
        // match was restored.
        vm.dispatch(ChangeDateAction.Init)
        effects.await { it is ChangeDateEvent.OnGetMatch }
        // Five days past the created day, as a yyyy-MM-dd string from LocalDate.toString: created
        // on D+2, the edit asks for D+7.
        vm.dispatch(ChangeDateAction.OnMatchDateChanged(day.plusDays(5).toString()))
        // Waiting for isDateChanged makes sure the date edit is in the state before the times and
        // Submit follow.
        states.await { it.isDateChanged }
        vm.dispatch(ChangeDateAction.OnMatchTimeChanged("17:00", "18:30"))
        vm.dispatch(ChangeDateAction.Submit)
        val saved = (effects.await { it is ChangeDateEvent.OnGameDateUpdated } as ChangeDateEvent.OnGameDateUpdated).match
        // The saved match's date, formatted as yyyy-MM-dd, must be the edited day, not the created
        // one.
        assertEquals(day.plusDays(5).toString(), DateUtils2.formatDateTime(saved.date().date, "yyyy-MM-dd"))
    }

    @Test fun theFilterRatingBarRunsFromTenToZero() {
        val widget = PlayersFilterWidget(ContextThemeWrapper(backend.app, R.style.AppTheme))
        // Collects each (min, max) ranking pair that the listener reports.
        val heard = mutableListOf<Pair<Float?, Float?>>()
        widget.listener = object : PlayersFilterWidget.PlayersFilterListener {
            override fun onRankingRangeChanged(minRanking: Ranking, maxRanking: Ranking) { heard += minRanking.value to maxRanking.value }
            override fun onGenderSelected(gender: Gender?) {}
            override fun onClubSelected(clubShort: ClubShort?) {}
            override fun onCitySelected(cityShort: CityShort?) {}
        }
        // Setting an empty filter already reports the full range, 10 to 0, before any touch.
        widget.setPlayersFilter(PlayersFilter())
        assertEquals(10f to 0f, heard.last())
        // Measured 720 px wide with free height and then laid out, so the seek bar has a real
        // width for the drags to use.
        widget.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        widget.layout(0, 0, widget.measuredWidth, widget.measuredHeight)
        val bar = widget.findViewById<CrystalRangeSeekbar>(R.id.ratingRangeSeekbar)
        // A drag is three events at y = 1: down at from, then move and up at to. Each event goes
        // straight to the bar's onTouchEvent.
        fun drag(from: Float, to: Float) = listOf(MotionEvent.ACTION_DOWN to from, MotionEvent.ACTION_MOVE to to, MotionEvent.ACTION_UP to to)
            .forEach { (action, x) -> bar.onTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, 1f, 0)) }
        // With 10 at the left end and 0 at the right, 70% of the width reads 10 − 0.7 × 10 = 3.
        drag(bar.width.toFloat(), bar.width * 0.7f) // the right thumb to rating 3
        assertEquals(10f to 3f, heard.last())
        // Dragging 50 px past the right edge still reports 0, not a value below it.
        drag(bar.width * 0.7f, bar.width.toFloat() + 50) // and past the end, to rating 0
        assertEquals(10f to 0f, heard.last())
    }

    /**
     * Creates a match as Ann from a bare draft and holds it in the given store, for a view model
     * to restore.
     */
    private fun createHeldMatch(held: SelectionStore) = runBlocking {
        CreateMatchUseCase(ann.matches, ann.outbox, MatchDraftStore(), ann.session, HoldMatchUseCase(held))
            .run(CreateMatchParams(MatchDraft(date = LocalDate.now().plusDays(2).toString(), timeStart = "10:00:00", timeEnd = "11:00:00"))).success!!
    }

    @Test fun theSharedLinkOpensTheMatch() {
        val held = SelectionStore()
        val match = createHeldMatch(held)
        val vm = CreateMatchStep3ShareViewModel(backend.app, backend.failureHandler(), Dispatchers.Main, matchRestoreUseCase = GetMatchUseCase(held))
        val states = Collected(vm.viewState); val effects = Collected(vm.effects)
        vm.dispatch(CreateMatchStep3ShareAction.RestoreMatchAction)
        // The deep link is in the state after RestoreMatchAction; the request for it waits until
        // it is there.
        states.await { it.deepLink != null }
        vm.dispatch(CreateMatchStep3ShareAction.RequestDeepLinkAction)
        val share = effects.await { it is CreateMatchStep3ShareEffect.ShareDeepLink } as CreateMatchStep3ShareEffect.ShareDeepLink
        assertEquals(match.id(), share.match.id())
        // The link is resolved through FirebaseDynamicLinks, and result is read from the Task at
        // once, so the Task must already be complete at this point.
        val opened = FirebaseDynamicLinks.getInstance().getDynamicLink(Intent(Intent.ACTION_VIEW, Uri.parse(share.deepLink))).result
        // The resolved link must contain /matches/<id>/, using the created match's id value.
        assertEquals(true, opened!!.link.toString().contains("/matches/${match.id().value}/"))
    }

    @Test fun theInvitedPlayerSeesTheMatchInfoAndIsSentToHisInvites() {
        // Ann's match goes into a separate store, and Bob's view model gets its own empty one. The
        // draft has no inviteUsers, so Bob reaches the match only by its id.
        val match = createHeldMatch(SelectionStore())
        val bob = Player(backend, "bob")
        val k = GlobalContext.get()
        // Each fetch gets its first dependency from Koin through k.get() and uses Bob's logger,
        // and Bob's session wraps each one. HoldUserUseCase receives all three through relations.
        val relations = ConnectionsSoftUpdateUseCase(SoftUpdateConnectionsUseCase(FetchConnectionsUseCase(k.get(), bob.logger), bob.session),
            FetchInboxUsersAlt(FetchReceivedInvitesUseCase(k.get(), bob.logger), bob.session), FetchOutboxConnectionsAlt(FetchSentInvitesUseCase(k.get(), bob.logger), bob.session))
        val held = SelectionStore()
        val vm = MatchInfoViewModel(backend.app, backend.failureHandler(), Dispatchers.Main,
            getMatchByIdUseCase = GetMatchByIdUseCase(bob.matches, bob.tokens, bob.users), matchRestoreUseCase = GetMatchUseCase(held),
            userHoldUseCase = HoldUserUseCase(held, relations))
        val states = Collected(vm.viewState); val effects = Collected(vm.effects)
        // The match is loaded through Bob's repository and token, so it is read as Bob; its id
        // appears on the card in viewState.
        vm.dispatch(MatchInfoAction.GetMatchById(match.id()))
        assertEquals(match.id(), states.await { it.card != null }.card!!.match!!.id())
        // The predicate accepts any effect, so the first effect after AgendaClickAction must be
        // NavigateToInvites.
        vm.dispatch(MatchInfoAction.AgendaClickAction)
        assertEquals(MatchInfoAction2.NavigateToInvites, effects.await { true })
    }
}
