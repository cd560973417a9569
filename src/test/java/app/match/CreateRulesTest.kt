/*
 * Runs the match wizard's Step 1 and the quick create view models on use cases over one
 * MatchDraftStore. Each Next, Save or Back is checked by the effect it produces, and the saved
 * draft is read back through getDraft. Two more tests check the date widget's time pickers and
 * three layouts on a phone-sized screen directly. The fields build a new backend and a new player
 * Ann for every test, and down stops the backend.
 */
package app.match

import android.app.Application
import android.app.Activity
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ContextThemeWrapper
import android.widget.TimePicker
import app.match.repository.MatchDraftStore
import app.match2.CreateMatchDraftUseCase
import app.match2.CreateMatchUseCase
import app.match2.GetMatchDraftUseCase
import app.match2.SaveMatchDraftUseCase
import app.domain.hold.HoldMatchUseCase
import app.repository.SelectionStore
import com.quadevik.domain.entities.match.MatchInviteeType
import com.quadevik.domain.entities.match.MatchType
import com.quadevik.domain.entities.places.CityId
import com.quadevik.domain.entities.places.CityShort
import com.quadevik.domain.entities.sport.SportType
import com.quadevik.presentation.R
import com.quadevik.presentation.feature.match.adhoc.AdhocMatchViewModel
import com.quadevik.presentation.feature.match.adhoc.MatchAdhocAction
import com.quadevik.presentation.feature.match.adhoc.MatchFormEffect
import com.quadevik.presentation.feature.match.create.steps.first.CreateMatchStep1Action
import com.quadevik.presentation.feature.match.create.steps.first.CreateMatchStep1Effect
import com.quadevik.presentation.feature.match.create.steps.first.CreateMatchStep1ViewModel
import com.quadevik.presentation.widgets.match.choosedate.ChooseDateWidget
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.LocalDate

/** The checks before a match is created: the wizard's Step 1 date and time, quick create's invitees. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CreateRulesTest {
    private val backend = Backend()
    private val ann = Player(backend, "ann")
    private val store = MatchDraftStore()
    /**
     * Reads the same store that SaveMatchDraftUseCase writes below, so getDraft returns what the
     * view model saved.
     */
    private val getDraft = GetMatchDraftUseCase(store, CreateMatchDraftUseCase(store))
    /**
     * LocalDate's toString is ISO yyyy-MM-dd, the form the date actions take here.
     */
    private val tomorrow = LocalDate.now().plusDays(1).toString()

    @After fun down() = backend.stop()

    /**
     * Resolves the app's string, so toast texts compare with what the view model emits.
     */
    private fun text(id: Int) = backend.app.getString(id)

    @Test fun stepOneNeedsARatingADateAndATimeRangeThatEndsAfterItStarts() {
        val vm = CreateMatchStep1ViewModel(backend.app, backend.failureHandler(), Dispatchers.Main,
            getUserUseCase = ann.users, getMatchDraftUseCase = getDraft, updateMatchDraftUseCase = SaveMatchDraftUseCase(store))
        val effects = Collected(vm.effects)
        vm.dispatch(CreateMatchStep1Action.Init(false))
        vm.dispatch(CreateMatchStep1Action.Load)
        // next() skips SetStepTitle, so waiting for it here keeps the loading title out of the
        // validation checks.
        effects.await { it is CreateMatchStep1Effect.SetStepTitle }
        fun next(): CreateMatchStep1Effect {
            vm.dispatch(CreateMatchStep1Action.NextClicked)
            return effects.await { it !is CreateMatchStep1Effect.SetStepTitle }
        }

        // The checks run in order: sport rating first, then date, then time, so each step clears
        // one error before the next appears.
        vm.dispatch(CreateMatchStep1Action.OnSportTypeChanged(SportType.PADEL)) // Ann rates tennis only
        assertEquals(CreateMatchStep1Effect.ShowSetupSportRatingDialog(text(R.string.info_game_create_setup_padel_rating)), next())
        vm.dispatch(CreateMatchStep1Action.OnSportTypeChanged(SportType.TENNIS))
        assertEquals(CreateMatchStep1Effect.ShowToast(text(R.string.error_choose_date)), next())
        vm.dispatch(CreateMatchStep1Action.OnMatchDateChanged(tomorrow))
        assertEquals(CreateMatchStep1Effect.ShowToast(text(R.string.error_choose_time)), next())
        vm.dispatch(CreateMatchStep1Action.OnMatchTimeChanged("18:00", "17:30"))
        // An end of 17:30 before a start of 18:00 is rejected with error_time_before; the equal
        // range on the next step gets error_time_equal instead.
        assertEquals(CreateMatchStep1Effect.ShowToast(text(R.string.error_time_before)), next())
        vm.dispatch(CreateMatchStep1Action.OnMatchTimeChanged("18:00", "18:00"))
        assertEquals(CreateMatchStep1Effect.ShowToast(text(R.string.error_time_equal)), next())
        vm.dispatch(CreateMatchStep1Action.OnMatchTimeChanged("18:00", "19:30"))
        assertEquals(CreateMatchStep1Effect.NavigateToNextStep, next())
        val saved = runBlocking { getDraft.run(Unit).success!! }
        // The draft must hold the date and the final 18:00 to 19:30 range exactly as entered.
        assertEquals(listOf(tomorrow, "18:00", "19:30"), listOf(saved.date, saved.timeStart, saved.timeEnd))
    }

    @Test fun theTimePickersSendTimesAsHoursAndMinutes() {
        val widget = ChooseDateWidget(ContextThemeWrapper(backend.app, R.style.AppTheme))
        val sent = mutableListOf<List<String>>()
        widget.setListener(object : ChooseDateWidget.ChoseDateListener {
            override fun onMatchTimeChanged(timeStartLocal: String, timeEndLocal: String) { sent += listOf(timeStartLocal, timeEndLocal) }
            override fun onMatchDateChanged(date: String) {}
        })
        val start = widget.findViewById<TimePicker>(R.id.startTimePicker)
        // Setting the hour and then the minute can fire the listener more than once, so only the
        // last pair sent is checked.
        start.hour = 18; start.minute = 0
        assertEquals(listOf("18:00", "19:00"), sent.last()) // the end follows an hour later
        start.hour = 9; start.minute = 5
        // Single-digit hours and minutes are padded to two digits, and the end follows one hour
        // later.
        assertEquals(listOf("09:05", "10:05"), sent.last())
    }

    /** Step 1 and the change-date sheets (match details', quick create's) on a phone: an open picker can be brought on screen above Next or Save. */
    @Config(qualifiers = "w360dp-h640dp")
    @Test fun theTimePickersAndNextOrSaveAreReachableOnAPhone() {
        // Each layout is paired with its confirm button: nextBtn for Step 1, setDateBtn for both
        // sheets.
        for ((layout, button) in listOf(R.layout.fragment_create_match_step_1 to R.id.nextBtn,
                R.layout.dialog_choose_date to R.id.setDateBtn, R.layout.dialog_select_datetime to R.id.setDateBtn)) {
            val screen = Robolectric.buildActivity(Activity::class.java).setup().get()
            // The theme is set before setContentView inflates the layout, so the layout's theme
            // attributes resolve.
            screen.setTheme(R.style.AppTheme)
            screen.setContentView(layout)
            for ((label, picker) in listOf(R.id.startTimeTxtView to R.id.startTimePicker, R.id.endTimeTxtView to R.id.endTimePicker)) {
                // Clicking the label opens its picker; idling the looper runs the layout work the
                // click posts.
                screen.findViewById<View>(label).performClick()
                shadowOf(Looper.getMainLooper()).idle()
                val open = screen.findViewById<View>(picker)
                // With immediate set to true, the scroll happens at once rather than animated.
                open.requestRectangleOnScreen(Rect(0, 0, open.width, open.height), true) // as a user scrolls to it
                shadowOf(Looper.getMainLooper()).idle()
                fun top(v: View) = IntArray(2).also { v.getLocationInWindow(it) }[1]
                val next = screen.findViewById<View>(button)
                // The open picker must be shown, start at or below the window's top and end at or
                // above the button's top, so the two do not overlap.
                assertTrue(open.isShown && top(open) >= 0 && top(open) + open.height <= top(next))
                // The button itself must fit within the window's height.
                assertTrue(top(next) + next.height <= screen.window.decorView.height)
            }
        }
    }

    @Test fun quickCreateOfADoublesMatchNeedsThreeInviteesThenCreatesIt() {
        // Three more players, whose users serve as invitees.
        val invitees = listOf("bob", "cy", "dan").map { Player(backend, it).user }
        val vm = AdhocMatchViewModel(backend.app, backend.failureHandler(), Dispatchers.Main,
            getUserUseCase = ann.users, getMatchDraftUseCase = getDraft, updateMatchDraftUseCase = SaveMatchDraftUseCase(store),
            createMatchUseCase = CreateMatchUseCase(ann.matches, ann.outbox, store, ann.session, HoldMatchUseCase(SelectionStore())))
        val effects = Collected(vm.effects)
        vm.dispatch(MatchAdhocAction.OnConfirmClicked)
        // The form must have set its title before the field actions are sent.
        effects.await { it is MatchFormEffect.SetStepTitle }
        // A closed doubles match is filled in with only two of the three invitees before Save.
        listOf(MatchAdhocAction.OnMatchTypeChanged(MatchType.DOUBLE), MatchAdhocAction.OnMatchInviteType(MatchInviteeType.CLOSED),
            MatchAdhocAction.OnCitySelected(CityShort(CityId(1), "City")), MatchAdhocAction.OnMatchDateChanged(tomorrow),
            MatchAdhocAction.OnMatchTimeChanged("10:00", "11:00"), MatchAdhocAction.InvitedPlayers(invitees.take(2)),
            MatchAdhocAction.OnSaveClicked).forEach(vm::dispatch)
        // The checks pass and the draft is saved; the screen then asks for the match.
        effects.await { it is MatchFormEffect.NavigateBack }
        vm.dispatch(MatchAdhocAction.OnBackPressed)
        // With two invitees the doubles count check fails, and the next effect is this toast.
        assertEquals(MatchFormEffect.ShowToast(text(R.string.error_match_create_invites_count_double)), effects.await { true })

        vm.dispatch(MatchAdhocAction.InvitedPlayers(invitees))
        vm.dispatch(MatchAdhocAction.OnBackPressed)
        // With all three invitees the same Back creates the match, which must be a doubles match.
        val created = (effects.await { it is MatchFormEffect.MatchCreated } as MatchFormEffect.MatchCreated).match
        assertEquals(MatchType.DOUBLE, created.meta().type)
    }
}
