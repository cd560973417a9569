/*
 * Adds a scheduled match to the device calendar through the calendar content provider, or updates
 * or reports an entry that is already there. It first looks up the primary calendar's id. It then
 * builds an event title from the optional league name, the opponent's name or names and the match
 * id, and queries events with exactly that title. Depending on what that query finds, it updates
 * the found event's start and end, inserts a new event, or only shows a toast saying the match is
 * already there.
 */
package com.quadevik.presentation.feature.match.details

import android.content.ContentUris
import android.content.ContentValues
import android.provider.CalendarContract
import android.util.Log
import com.quadevik.domain.entities.match.MatchType
import com.quadevik.domain.entities.match.ScheduledMatch
import com.quadevik.presentation.R
import java.util.TimeZone
import app.extensions.getPlayers
import app.extensions.hasLeague
import app.ui.helpers.showToastResource

suspend fun addMatchToCalendar(match: ScheduledMatch, activity: MatchDetailsActivityNew) {
    val matchId = match.id.value
    val startDate = match.date().startDateTime.dateTimeMs
    val enddate = match.date().endDateTime.dateTimeMs
    var calendarId: Long? = null
    // Only calendars whose IS_PRIMARY is 1 are selected and the first row's id is kept; calendarId
    // stays null when no row comes back, and the cursor is closed on both branches.
    val cursor = activity.contentResolver.query(
        CalendarContract.Calendars.CONTENT_URI,
        arrayOf(
            CalendarContract.Calendars._ID,
            CalendarContract.Calendars.IS_PRIMARY
        ),
        CalendarContract.Calendars.IS_PRIMARY + " = ?",
        arrayOf("1"),
        null
    )
    if (cursor != null && cursor.moveToFirst()) {
        calendarId = cursor.getLong(cursor.getColumnIndex(CalendarContract.Calendars._ID))
        cursor.close()
    } else {
        if (cursor != null) {
            cursor.close()
        }
    }
    var opponent = ""
    // The opponent is the side the current user is not on. In doubles both of its players are
    // joined, as in "A & B", so that side must have at least two players; in singles only the
    // first player's name is used.
    if (match.meta.type == MatchType.DOUBLE) {
        if (match.participant1.isCurrentUserParticipant()) {
            opponent = match.participant2.getPlayers()
                .get(0).name() + " & " + match.participant2.getPlayers().get(1).name()
        } else {
            opponent = match.participant1.getPlayers()
                .get(0).name() + " & " + match.participant1.getPlayers().get(1).name()
        }
    } else {
        if (match.participant1.isCurrentUserParticipant()) {
            opponent = match.participant2.getPlayers().get(0).name()
        } else {
            opponent = match.participant1.getPlayers().get(0).name()
        }
    }
    Log.d("AddMatchToCalendar", "Opponent:> " + opponent)
    var leagueName = ""
    // With a league the prefix ends in a dash, as in "Spring-", and otherwise it stays empty, so
    // titles read "Spring-A & B-42" or "A & B-42".
    if (match.hasLeague()) {
        leagueName = match.league?.leagueName + "-"
    }
    Log.d("AddMatchToCalendar", "LeagueName:> " + leagueName)
    // Events are matched only by this exact title, so the match id inside it is what ties a
    // calendar event to this match.
    val getEvent = activity.contentResolver.query(
        CalendarContract.Events.CONTENT_URI,
        arrayOf(
            CalendarContract.Events.TITLE,
            CalendarContract.Events.DTSTART,
            CalendarContract.Events.DTEND,
            CalendarContract.Events._ID
        ),
        CalendarContract.Events.TITLE + " = ?",
        arrayOf(leagueName + opponent + "-" + matchId),
        null
    )
    var eventId: Long = 0
    var isChange = false
    var isAlreadyAdded = false
    // Any returned row marks the match as already added, and eventId ends up holding the id of the
    // last row read.
    while (getEvent!!.moveToNext()) {
        val title = getEvent.getString(getEvent.getColumnIndex(CalendarContract.Events.TITLE))
        // DTSTART and DTEND are read as strings and parsed to Long so they can be compared with
        // startDate and enddate.
        val dstart = getEvent.getString(getEvent.getColumnIndex(CalendarContract.Events.DTSTART))
            .toLong()
        val dend = getEvent.getString(getEvent.getColumnIndex(CalendarContract.Events.DTEND))
            .toLong()
        eventId = getEvent.getString(getEvent.getColumnIndex(CalendarContract.Events._ID))
            .toLong()
        // Only the last matching row decides whether the stored event needs updating
        isChange = title.equals(leagueName + opponent + "-" + matchId, ignoreCase = true) &&
            (dstart != startDate || dend != enddate)
        Log.d("AddMatchToCalendar", "ALREADY_ADDED:> " + eventId)
        isAlreadyAdded = true
    }
    getEvent.close()
    // When the times have changed, the found event is updated in place by its id under the same
    // title, so no second event is created.
    if (isChange) {
        val values = ContentValues()
        values.put(CalendarContract.Events.TITLE, leagueName + opponent + "-" + matchId)
        values.put(CalendarContract.Events.DTSTART, startDate)
        values.put(CalendarContract.Events.DTEND, enddate)
        val uri =
            ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId)
        activity.contentResolver.update(uri, values, null, null)
        activity.showToastResource(R.string.match_updated_added_to_calendar)
    } else {
        // A new event is inserted only when no row had the title; if the insert throws, the error
        // is logged and no toast is shown.
        if (!isAlreadyAdded) {
            try {
                val values = ContentValues()
                values.put(CalendarContract.Events.DTSTART, startDate)
                values.put(CalendarContract.Events.DTEND, enddate)
                values.put(CalendarContract.Events.TITLE, leagueName + opponent + "-" + matchId)
                values.put(CalendarContract.Events.DESCRIPTION, "")
                // calendarId is the primary calendar found above and may be null here; the event
                // time zone is the device's default zone id.
                values.put(CalendarContract.Events.CALENDAR_ID, calendarId)
                values.put(
                    CalendarContract.Events.EVENT_TIMEZONE,
                    TimeZone.getDefault().id
                )
                activity.contentResolver.insert(CalendarContract.Events.CONTENT_URI, values)
                activity.showToastResource(R.string.match_inserted_added_to_calendar)
            } catch (e: Exception) {
                Log.d("error", e.message.toString())
            }
        } else {
            // Reached when a row with this title exists and the last row read kept the same start
            // and end.
            activity.showToastResource(R.string.match_already_added_to_calendar)
        }
    }
}
