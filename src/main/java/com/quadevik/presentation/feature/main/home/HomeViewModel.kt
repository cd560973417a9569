/*
 * Drives the home screen by turning HomeEvent actions into HomeState updates and one-shot
 * HomeEffect values. On the initial empty action it subscribes to six data flows and loads help
 * Q&A, then starts a soft update of each source; a search click starts force updates of the same
 * sources. Each collector writes its list into HomeState and clears isRefreshing, and the
 * scheduled and outbox collectors each rebuild agendaMatches from their new list plus the stored
 * other list. Every scheduled-match emission is also written to the device's primary calendar,
 * creating or updating one event per match, matched by event title. Navigation events mostly first
 * hand a match or player to a hold use case and navigate from its callback.
 */
package com.quadevik.presentation.feature.main.home

import android.annotation.SuppressLint
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.CalendarContract
import android.util.Log
import app.cyvotix.GetOpenCyvoTixAltUseCase
import app.cyvotix.GetOpenCyvoTixFlowUseCase
import app.cyvotix.GetOpenCyvoTixUseCase
import app.domain.hold.HoldMatchUseCase
import app.domain.hold.HoldUserUseCase
import app.extensions.getMatchLeague
import app.extensions.getPlayers
import app.extensions.hasLeague
import app.extensions.isCurrent
import app.extensions.isFirstAcceptedCurrentOrNone
import app.extensions.isOpenMatchReady
import app.help.FetchHelpQaUseCase
import app.home2.HomeDataSource
import app.home2.HomeState
import app.league.join.CreateLeagueUseCase
import app.match.usecase2.CancelMatchParams
import app.match.usecase2.SubmitSelbeRenUseCase
import app.matches.fetch.FetchScheduledMatches
import app.matches.fetch.FetchScheduledMatchesAlt
import app.matches.fetch.FetchScheduledMatchesDeferred
import app.selrato.GetOpenSelraToUseCase
import app.selrato.ObserveSolnoVioUseCase
import app.selrato.GetSolnoVioUseCase as RefreshSelraToUseCase
import app.selberen.GetSolnoVioUseCase as FetchOutboxMatchesUseCase
import app.selberen.GetSolnoVioFlowUseCase as ObserveOutboxMatchesUseCase
import app.selberen.RefreshSolnoVioUseCase
import app.photopick.AppFailureHandler
import app.torrilix.TorriLixFallbackUseCase
import app.torrilix.TorriLixFlowUseCase
import domain.leagues.SuggestedLeaguesParams
import domain.leagues.SuggestedLeaguesUseCase
import domain.usecase.FetchJoinedLeaguesUseCase
import domain.usecase.ObserveJoinedLeaguesUseCase
import domain.usecase.RefreshJoinedLeaguesUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.CoroutineContext
import leagues.SuggestedCityLeaguesFetchUseCase
import leagues.SuggestedCityLeaguesFlowUseCase
import solnovio.GetSolnoVioCachedUseCase
import solnovio.GetSolnoVioFlowUseCase
import solnovio.GetSolnoVioUseCase
import com.draranor.presentation.base.EffectViewModel
import com.quadevik.domain.entities.HelpQA
import com.quadevik.domain.entities.leagues.League
import com.quadevik.domain.entities.leagues.SuggestedLeagues
import com.quadevik.domain.entities.match.MatchType
import com.quadevik.domain.entities.match.OpenMatch
import com.quadevik.domain.entities.match.ScheduledMatch
import com.quadevik.presentation.R
import java.util.TimeZone

class HomeViewModel(
  private val appContext: Context,
  failureHandler: AppFailureHandler,
  baseContext: CoroutineContext,
  initialState: HomeState = HomeState(),
  userHoldUseCase: HoldUserUseCase,
  matchHoldUseCase: HoldMatchUseCase,
  scheduledMatchesObserverUseCase: FetchScheduledMatchesDeferred,
  scheduledMatchesForceUpdateUseCase: FetchScheduledMatches,
  scheduledMatchesSoftUpdateUseCase: FetchScheduledMatchesAlt,
  outboxMatchesObserverUseCase: ObserveOutboxMatchesUseCase,
  outboxMatchesForceUpdateUseCase: FetchOutboxMatchesUseCase,
  outboxMatchesSoftUpdateUseCase: RefreshSolnoVioUseCase,
  selraToObserverUseCase: ObserveSolnoVioUseCase,
  selraToForceUpdateUseCase: GetOpenSelraToUseCase,
  selraToSoftUpdateUseCase: RefreshSelraToUseCase,
  joinedLeaguesForceUpdateUseCase: RefreshJoinedLeaguesUseCase,
  joinedLeaguesObserverUseCase: ObserveJoinedLeaguesUseCase,
  joinedLeaguesSoftUpdateUseCase: FetchJoinedLeaguesUseCase,
  cancelMatchUseCase: SubmitSelbeRenUseCase,
  createLeagueRequestUseCase: CreateLeagueUseCase,
  openCyvoTixObserverUseCase: GetOpenCyvoTixFlowUseCase,
  openCityMatchesObserverUseCase: GetSolnoVioFlowUseCase,
  openCyvoTixSoftUpdateUseCase: GetOpenCyvoTixAltUseCase,
  openCyvoTixForceUpdateUseCase: GetOpenCyvoTixUseCase,
  openCityMatchesSoftUpdateUseCase: GetSolnoVioCachedUseCase,
  openCityMatchesForceUpdateUseCase: GetSolnoVioUseCase,
  torriLixObserverUseCase: TorriLixFlowUseCase,
  suggestedCityLeaguesObserverUseCase: SuggestedCityLeaguesFlowUseCase,
  suggestedCityLeaguesSoftUpdateUseCase: SuggestedCityLeaguesFetchUseCase,
  torriLixSoftUpdateUseCase: TorriLixFallbackUseCase,
  suggestedLeaguesUseCase: SuggestedLeaguesUseCase,
  helpQAUseCase: FetchHelpQaUseCase
) : EffectViewModel<HomeDataSource, HomeState, HomeEvent, HomeEffect>(failureDelegate = failureHandler, baseContext = baseContext, initialState = initialState) {

  // Maps every HomeEvent to state changes, use-case calls or effects; any event not listed falls
  // through to the else branch and does nothing.
  override val actionHandler: ((HomeEvent) -> Unit) = { action ->
    when (action) {
      is HomeEvent.OnEmptyAction -> {
        // Each observer hands a Flow to its collect method, which starts collecting it in this
        // view model's scope; the observers are attached before the updates below are started.
        openCyvoTixObserverUseCase.executeFlow(Unit, this::collectOpenCyvoTix)
        openCityMatchesObserverUseCase.executeFlow(Unit, this::collectOpenCityMatches)
        scheduledMatchesObserverUseCase.executeFlow(Unit, this::collectScheduledMatches)
        outboxMatchesObserverUseCase.executeFlow(Unit, this::collectOutboxMatches)
        selraToObserverUseCase.executeFlow(Unit, this::collectSelraTo)
        joinedLeaguesObserverUseCase.executeFlow(Unit, this::collectLeagues)
        helpQAUseCase.executeSingle(Unit, this::showHelpQa)

        // Soft updates pass no callback, so their results are not handled here; state changes only
        // through the collectors registered above.
        openCyvoTixSoftUpdateUseCase.executeSingle(Unit)
        openCityMatchesSoftUpdateUseCase.executeSingle(Unit)
        scheduledMatchesSoftUpdateUseCase.executeSingle(Unit)
        outboxMatchesSoftUpdateUseCase.executeSingle(Unit)
        selraToSoftUpdateUseCase.executeSingle(Unit)
        joinedLeaguesSoftUpdateUseCase.executeSingle(Unit)
      }

      is HomeEvent.OnRefresh             -> {
        logger.logWarning(tag, "OnAgendaInvitesClick  ... ")
        HomeEffect.NavigateBack.dispatchEffect()
      }

      is HomeEvent.OnSearchClick         -> {
        // isRefreshing is set before the force updates start and is cleared by whichever collector
        // emits first, even if the other sources have not delivered yet.
        state.copy(
          isRefreshing = true
        ).updateState()
        openCyvoTixForceUpdateUseCase.executeSingle(Unit)
        openCityMatchesForceUpdateUseCase.executeSingle(Unit)
        scheduledMatchesForceUpdateUseCase.executeSingle(Unit)
        outboxMatchesForceUpdateUseCase.executeSingle(Unit)
        selraToForceUpdateUseCase.executeSingle(Unit)
        joinedLeaguesForceUpdateUseCase.executeSingle(Unit)
      }

      is HomeEvent.OnCreateMatchClick    -> {
        // The toast is built from a string resource and dispatched from the callback passed to
        // executeSingle, that is, after the league request call reports back.
        createLeagueRequestUseCase.executeSingle(Unit, { HomeEffect.ShowToast(appContext.getString(R.string.info_league_request_to_create_submitted)).dispatchEffect() })
      }

      is HomeEvent.OnBackPressed         -> {
        HomeEffect.NavigateToLeagues.dispatchEffect()
      }
      is HomeEvent.OnRetry               -> {
        HomeEffect.NavigateToCreateMatch.dispatchEffect()
      }

      is HomeEvent.OnLeagueClick         -> {
        HomeEffect.NavigateToLeagueDetails(action.league.id).dispatchEffect()
      }

      is HomeEvent.FetchSuggestedLeagues      -> {
        // Latitude, longitude and limit come straight from the event; the response is split into
        // the suggested-league state fields by applySuggestedLeagues.
        suggestedLeaguesUseCase.executeSingle(SuggestedLeaguesParams(action.latitude, action.longitude, action.limit), this::applySuggestedLeagues)
      }

      is HomeEvent.OnMatchLeagueClick    -> {
        // getMatchLeague may yield no league; then leagueId is null and no navigation happens.
        val leagueId = action.match.getMatchLeague()?.leagueId
        leagueId?.let {
          HomeEffect.NavigateToLeagueDetails(it).dispatchEffect()
        }
      }

      is HomeEvent.OnMatchPlayerClick    -> {
        // The player is handed to the hold use case first, and the profile navigation is
        // dispatched only from that call's callback.
        userHoldUseCase.executeSingle(action.player, { HomeEffect.NavigateToPlayerProfile.dispatchEffect() })
      }

      is HomeEvent.OnMatchAddScoreClick  -> {
        matchHoldUseCase.executeSingle(action.match, { HomeEffect.NavigateToAddScore.dispatchEffect() })
      }

      is HomeEvent.OnMatchCancelClick    -> {
        val match = action.match
        // Only an OpenMatch for which isOpenMatchReady holds gets the confirmation dialog; any
        // other match, including every ScheduledMatch, gets the denial message.
        if(match is OpenMatch && match.isOpenMatchReady()) {
          HomeEffect.ShowMatchCancelDialog(match).dispatchEffect()
        }
        else {
          HomeEffect.ShowDialog(appContext.getString(R.string.error_match_cancel_denied)).dispatchEffect()
        }
      }

      is HomeEvent.OnMatchCancelConfirmed -> {
        // Reached after the user confirms the dialog; no callback is passed, so no effect follows
        // the cancel call here.
        cancelMatchUseCase.executeSingle(CancelMatchParams(action.match))
      }

      is HomeEvent.OnMatchEditClick      -> {
        // Same hold-then-navigate order as the score and chat actions: the match is held before
        // the effect carrying its id is dispatched.
        matchHoldUseCase.executeSingle(action.match, { HomeEffect.NavigateToMatchEdit(action.match.id()).dispatchEffect() })
      }

      is HomeEvent.OnMatchChangeDateClick -> {
        logger.logWarning(tag, "OnMatchChangeDateClick  ... ")
        matchHoldUseCase.executeSingle(action.match, { HomeEffect.NavigateToChangeDate.dispatchEffect() })
      }

      is HomeEvent.OnMatchChatClick      -> {
        matchHoldUseCase.executeSingle(action.match, { HomeEffect.NavigateToMatchChat(action.match.id()).dispatchEffect() })
      }

      else                               -> Unit
    }
  }

  // Sets isUpdating and then clears it in the same coroutine while storing the list in reverse
  // order, for example [a, b, c] becomes [c, b, a].
  private fun showHelpQa(data: List<HelpQA>) {
    launch {
      state.copy(isUpdating = true).updateState()
      state.copy(isUpdating = false, helpQAList = data.reversed()).updateState()
    }
  }

  // collectLatest cancels the handling of an earlier emission when a newer list arrives, so state
  // always ends up with the latest leagues.
  private fun collectLeagues(data: Flow<List<League>>) {
    logger.logWarning(tag, "leaguesListener  ... ")
    launch { data.collectLatest { leagues -> state.copy(leagues = leagues, isRefreshing = false).updateState() } }
  }

  // Stores the matches unfiltered, unlike the open club and open city collectors below.
  private fun collectSelraTo(data: Flow<List<OpenMatch>>) {
    logger.logWarning(tag, "selraToListener  ... ")
    launch { data.collectLatest { matches -> state.copy(selraTo = matches, isRefreshing = false).updateState() } }
  }

  // Null entries are dropped before the visibility filter; for example [m1, null, m2] becomes [m1,
  // m2] before filtering.
  private fun collectOpenCityMatches(data: Flow<List<OpenMatch?>>) {
    launch { data.collectLatest { matches -> state.copy(openCitySelraTo = matches.filterNotNull().filterVisibleMatchesList(), isRefreshing = false).updateState() } }
  }

  private fun collectOpenCyvoTix(data: Flow<List<OpenMatch>>) {
    launch { data.collectLatest { matches -> state.copy(openClubSelraTo = matches.filterVisibleMatchesList(), isRefreshing = false).updateState() } }
  }

  // The agenda is rebuilt as the stored scheduled matches followed by the new outbox list; for
  // example 2 scheduled and 1 outbox give 3 agenda entries.
  private fun collectOutboxMatches(data: Flow<List<OpenMatch>>) {
    logger.logWarning(tag, "outboxMatchesListener  ... ")
    launch {
      data.collectLatest { matches ->
        state.copy(outboxMatches = matches, agendaMatches = state.scheduledMatches + matches, isRefreshing = false).updateState()
      }
    }
  }

  // A match is kept once when isFirstAcceptedCurrentOrNone is false and the current user is not
  // among its rejecters.
  private fun List<OpenMatch>.filterVisibleMatchesList(): List<OpenMatch> = mutableListOf<OpenMatch>().also { res ->
    forEach { match ->
      if(match.rejected.none { it.isCurrent() } && match.isFirstAcceptedCurrentOrNone().not()) {
        // Matches are added in input order, so the filtered list keeps the source ordering.
        res.add(match) }
    }
  }

  // Mirrors the outbox collector but puts scheduled matches first in the agenda, and it also
  // clears isUpdating.
  private fun collectScheduledMatches(data: Flow<List<ScheduledMatch>>) {
    logger.logWarning(tag, "scheduledMatchesListener  ... ")
    launch {
      data.collectLatest { matches ->
        state.copy(isUpdating = false, scheduledMatches = matches, agendaMatches = matches + state.outboxMatches, isRefreshing = false).updateState()
        // Calendar sync runs inside the collector on every emission, so the next emission is not
        // handled until all calendar writes for this one finish.
        syncMatchesToCalendar(matches, outboxMatches = state.outboxMatches)
      }
    }
  }

  // Writes each group into its own state field in turn and appends it to allLeagues in the order
  // clubs, cities, nearby cities, nearby clubs, random; for example 2 clubs, 1 city, 0 nearby and
  // 3 random give 6 leagues. If any list is null, the !! throws at that step, after the earlier
  // fields were already written.
  private fun applySuggestedLeagues(data: SuggestedLeagues) {
    launch {
      val allLeagues = mutableListOf<League>()
      state.copy(isUpdating = false, clubLeagues = data.clubsList!!).updateState()

      data.clubsList!!.forEach { league -> allLeagues.add(league) }
      state.copy(isUpdating = false, cityLeagues = data.citiesList!!).updateState()

      data.citiesList!!.forEach { league -> allLeagues.add(league) }
      state.copy(isUpdating = false, cityNearByLeagues = data.nearby.citiesList!!).updateState()

      data.nearby.citiesList!!.forEach { league -> allLeagues.add(league) }
      state.copy(isUpdating = false, clubNearByLeagues = data.nearby.clubsList!!).updateState()

      data.nearby.clubsList!!.forEach { league -> allLeagues.add(league) }
      state.copy(isUpdating = false, randomLeagues = data.randomList!!).updateState()

      data.randomList!!.forEach { league -> allLeagues.add(league) }
      state.copy(isUpdating = false, allLeagues = allLeagues).updateState()
    }
  }

  // runBlocking makes the caller wait until every calendar write for the given scheduled matches
  // has completed.
  private fun syncMatchesToCalendar(scheduledMatches: List<ScheduledMatch>, outboxMatches: List<OpenMatch>) = runBlocking {
    writeCalendarEvents(scheduledMatches)
  }

  @SuppressLint("Range")
  private fun writeCalendarEvents(d: List<ScheduledMatch>) = runBlocking {
    // ID of the device's primary calendar, if there is one
    var calendarId: Long? = null
    // Asks the calendar provider only for calendars flagged primary; only the first returned row
    // is read.
    val cursor: Cursor? = appContext.contentResolver.query(
      CalendarContract.Calendars.CONTENT_URI, arrayOf(CalendarContract.Calendars._ID, CalendarContract.Calendars.IS_PRIMARY), CalendarContract.Calendars.IS_PRIMARY + " = ?", arrayOf("1"), null
    )
    // With a null cursor or no rows, calendarId stays null and the cursor is still closed when
    // present.
    if (cursor != null && cursor.moveToFirst()) {
      calendarId = cursor.getLong(cursor.getColumnIndex(CalendarContract.Calendars._ID))
      cursor.close()
    } else { // Here in this case you do not have a primary Calendar in your device
      cursor?.close()
    }
    // Each event title is league name plus dash, opponent, dash and match id, for example
    // "City-Ana & Bo-42", or "Ana & Bo-42" without a league; the title is the only key used to
    // find an earlier event.
    d.forEach { match ->
      val id = match.id.value
      val dtStart = match.date().startDateTime.dateTimeMs
      val dtEnd = match.date().endDateTime.dateTimeMs

      // The opponent is whichever participant is not the current user, judged only by
      // participant1; for DOUBLE matches the first two players of that side are joined with " & ",
      // otherwise its first player is used.
      val oppenentName = if(match.meta.type == MatchType.DOUBLE) {
        if(match.participant1.isCurrentUserParticipant()) {
          match.participant2.getPlayers()[0].name()+" & "+match.participant2.getPlayers()[1].name()
        }
        else {
          match.participant1.getPlayers()[0].name()+" & "+match.participant1.getPlayers()[1].name()
        }
      }
      else {
        if (match.participant1.isCurrentUserParticipant())
          match.participant2.getPlayers()[0].name()
        else
          match.participant1.getPlayers()[0].name()
      }
      logger.logWarning(tag, "Opponent:> $oppenentName")
      val leagueName = if(match.hasLeague()) { match.league?.leagueName+"-" } else { "" }
      logger.logWarning(tag, "LeagueName:> $leagueName")
      // ALREADY_ADDED keeps the event id of the last row read, EVENT_UPDATED is decided by that
      // last row alone, and EVENT_ADDED becomes true if any row was found.
      var ALREADY_ADDED: Long = 0L
      var EVENT_UPDATED: Boolean = false
      var EVENT_ADDED: Boolean = false
      // Look up an existing event for this match by its title
      appContext.contentResolver.query(
        CalendarContract.Events.CONTENT_URI, arrayOf(
          CalendarContract.Events.TITLE,
          CalendarContract.Events.DTSTART,
          CalendarContract.Events.DTEND, CalendarContract.Events._ID
        ), CalendarContract.Events.TITLE + " = ?", arrayOf(leagueName + oppenentName + "-" + id), null
      )!!.apply {
        // When several events share the title, each row overwrites the flags, so only the last row
        // decides whether and which event is updated.
        while (moveToNext()) {
          val title = getString(getColumnIndex(CalendarContract.Events.TITLE))
          val dtstart = getString(getColumnIndex(CalendarContract.Events.DTSTART)).toLong()
          val dtend = getString(getColumnIndex(CalendarContract.Events.DTEND)).toLong()
          ALREADY_ADDED = getString(getColumnIndex(CalendarContract.Events._ID)).toLong()

          // Start and end are read as strings and parsed to Long; the event counts as changed when
          // either time differs, for example stored 1000 to 2000 against a match at 1500 to 2000.
          EVENT_UPDATED = title.equals(leagueName + oppenentName + "-" + id, ignoreCase = true) && (dtstart != dtStart || dtend != dtEnd)

          logger.logWarning(tag, "ALREADY_ADDED:> $ALREADY_ADDED")
          EVENT_ADDED = true
        }
        close()
      }

      // The existing event is updated in place by its id; only title, start and end are rewritten.
      if (EVENT_UPDATED) {
        val values = ContentValues().apply {
          put(CalendarContract.Events.TITLE, leagueName + oppenentName + "-" + id)
          put(CalendarContract.Events.DTSTART, dtStart)
          put(CalendarContract.Events.DTEND, dtEnd)
        }
        val updateUri: Uri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, ALREADY_ADDED)
        appContext.contentResolver.update(updateUri, values, null, null)
      }
      else if(EVENT_ADDED.not()) {
        // Any exception from building or inserting the event is caught and logged, so one failed
        // insert does not stop the remaining matches.
        try {
          val values = ContentValues()
          values.put(CalendarContract.Events.DTSTART, dtStart)
          values.put(CalendarContract.Events.DTEND, dtEnd)
          values.put(CalendarContract.Events.TITLE, leagueName + oppenentName + "-" + id)
          values.put(CalendarContract.Events.DESCRIPTION, "")
          // calendarId is null here when no primary calendar was found.
          values.put(CalendarContract.Events.CALENDAR_ID, calendarId)
          // The event time zone is the device's default zone at the time of insertion.
          values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
          appContext.contentResolver.insert(CalendarContract.Events.CONTENT_URI, values)
        } catch (e: Exception) {
          Log.d("error", e.message.toString())
        }
      }
    }
  }
}
