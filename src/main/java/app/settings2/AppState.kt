package app.settings2

import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * App-wide state and the text forms of match dates and times. Dates arrive as "yyyy-MM-dd" or
 * "yyyy-MM-dd HH:mm:ss", times as "H:mm" or "H:mm:ss"; fromUtc says the text is in UTC.
 */
object AppState {

    // Whether the system lets the app post notifications; sent with every profile update.
    var isNotificationEnable: Boolean = true

    private const val STAMP = "yyyy-MM-dd HH:mm:ss"
    private const val DAY = "yyyy-MM-dd"

    // The match-time slots are half hours from 06:00, so index 11 is 11:30.
    private const val FIRST_SLOT_MINUTES = 6 * 60
    private const val SLOT_MINUTES = 30

    // An empty or unreadable date gives 0.
    fun parseDateToMillis(date: String?, fromUtc: Boolean): Long {
        if (date.isNullOrEmpty()) return 0
        val sdf = SimpleDateFormat(if (date.length > DAY.length) STAMP else DAY, Locale.ENGLISH)
        if (fromUtc) sdf.timeZone = TimeZone.getTimeZone("UTC")
        return sdf.parse(date, ParsePosition(0))?.time ?: 0
    }

    // An empty or unreadable date gives an empty string.
    fun formatDate(date: String?, fromUtc: Boolean, pattern: String = "EEE, d MMM"): String {
        val millis = parseDateToMillis(date, fromUtc)
        return if (millis == 0L) "" else SimpleDateFormat(pattern, Locale.ENGLISH).format(Date(millis))
    }

    fun formatDate(date: String?, fromUtc: Boolean, withYear: Boolean): String = formatDisplayDate(date, fromUtc, withYear)

    fun formatDisplayDate(date: String?, fromUtc: Boolean, withYear: Boolean): String =
        formatDate(date, fromUtc, if (withYear) "EEE, d MMM yyyy" else "EEE, d MMM")

    // A time without a date has no zone to convert from, so fromUtc does not change it.
    fun formatTime(time: String?, fromUtc: Boolean): String = formatTime(time, "HH:mm")

    // An empty or unreadable time gives an empty string.
    fun formatTime(time: String?, pattern: String): String {
        val parts = time?.split(":")?.mapNotNull { it.trim().toIntOrNull() } ?: return ""
        return if (parts.size < 2) "" else formatMinutes(parts[0] * 60 + parts[1], pattern)
    }

    fun formatMinutes(minutes: Int, pattern: String): String {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, minutes / 60)
        calendar.set(Calendar.MINUTE, minutes % 60)
        return SimpleDateFormat(pattern, Locale.ENGLISH).format(calendar.time)
    }

    fun timeForIndex(index: Int): String {
        val minutes = FIRST_SLOT_MINUTES + index * SLOT_MINUTES
        return "${minutes / 60}:${"%02d".format(minutes % 60)}"
    }

    // A UTC stamp in the layout the server sends, e.g. the notifications "since" time.
    fun formatTimestamp(millis: Long): String {
        val sdf = SimpleDateFormat(STAMP, Locale.ENGLISH)
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        return sdf.format(Date(millis))
    }
}
