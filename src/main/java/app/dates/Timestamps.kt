package app.dates

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * Milliseconds of a server timestamp (yyyy-MM-dd HH:mm:ss), read as UTC when fromUtc is set and
 * as device time otherwise; 0 when it is absent or unreadable.
 */
fun parseTimestamp(timestamp: String?, fromUtc: Boolean): Long {
    if (timestamp.isNullOrEmpty()) return 0L
    val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
    if (fromUtc) format.timeZone = TimeZone.getTimeZone("UTC")
    return try {
        format.parse(timestamp)?.time ?: 0L
    } catch (e: ParseException) {
        0L
    }
}
