/*
 * Converts between server date strings, DateTime millis and display text. Every parse goes through
 * parseDateTime, which turns unreadable input into DateTime(0); formatDateTime prints nothing for
 * that, so a bad stamp shows as an empty string instead of failing. Formatting uses the device
 * time zone, while currentTimestamp and formatUtcNow print the present moment in UTC.
 */
package app.settings2

import android.content.Context
import com.quadevik.domain.R
import com.quadevik.domain.datatypes.DateTime
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class DateUtils2 {

    companion object {

        fun currentTimestamp() = formatUtcNow("yyyy-MM-dd HH:mm:ss")

        fun formatUtcNow(desiredPattern: String): String {
            val sdf = SimpleDateFormat(desiredPattern, Locale.getDefault())
            sdf.timeZone = TimeZone.getTimeZone("UTC")
            return sdf.format(Date())
        }


        fun formatDateTime(dateTime: DateTime, desiredPattern: String): String {
            var result = ""
            // Zero and negative millis give an empty string. Month and day names are English
            // whatever the device locale; a malformed pattern throws IllegalArgumentException,
            // which is not caught here.
            if (dateTime.dateTimeMs > 0) {
                val date = Date(dateTime.dateTimeMs)
                try {
                    val sdf = SimpleDateFormat(desiredPattern, Locale.ENGLISH)
                    result = sdf.format(date)
                } catch (exp: ParseException) {
                    exp.printStackTrace()
                }
            }
            return result
        }

        fun parseDate(date: String, pattern: String): DateTime {
            return parseDateTime(date, pattern, false)
        }

        fun parseDateWithTime(date: String, time: String): DateTime {
            // Fills the time into a midnight stamp: a date ending in "00:00:00" with time
            // "18:30:00" becomes that date at 18:30:00, read in the device zone; a string without
            // "00:00:00" is parsed unchanged.
            val stamp = date.replace("00:00:00", time)
            return parseDateTime(stamp, "yyyy-MM-dd HH:mm:ss", false)
        }

        fun formatDayHeader(dateTime: DateTime, context: Context): String {
            // E.g. "EEE, MMM d, hh:mm a" on a 12-hour device, printed with English names.
            val pattern = "EEE, MMM d, " + timePattern(context)
            return formatDateTime(dateTime, pattern)
        }

        fun formatRelativeTime(dateTime: DateTime, context: Context): String {
            val date = Date(dateTime.dateTimeMs)
            return formatRelativeDate(date, context)
        }

        fun formatRelativeDate(date: Date, context: Context): String {

            val now = Date()

            // Date minus now, so the result is positive for future dates and any past date lands
            // in the first branch as zero minutes; division truncates toward zero, so under a
            // minute either way gives 0.
            val diff = (date.time - now.time)
            val minutes = diff / 60000

            if (minutes < 0) {
                return "0 ${context.getString(R.string.minutes)}"
            } else if (minutes <= 60) { // up to 1 hour
                val label = if (minutes == 1L) context.getString(R.string.minute) else context.getString(R.string.minutes)
                return "$minutes $label"
            } else if (minutes <= 1440) { // up to 24 hours
                val amount = (minutes / 60).toInt()
                val label = if (amount == 1) context.getString(R.string.hour) else context.getString(R.string.hours)
                return "$amount $label"
            } else if (minutes <= 10080) { // up to 1 week
                val amount = (minutes / 1440).toInt()
                val label = if (amount == 1) context.getString(R.string.day) else context.getString(R.string.days)
                return "$amount $label"
            } else if (minutes <= 43200) { // up to 30 days
                val amount = (minutes / 10080).toInt()
                val label = if (amount == 1) context.getString(R.string.week) else context.getString(R.string.weeks)
                return "$amount $label"
            } else if (minutes <= 525600) { // up to 365 days
                val amount = (minutes / 43200).toInt()
                val label = if (amount == 1) context.getString(R.string.month) else context.getString(R.string.months)
                return "$amount $label"
            } else {
                val amount = (minutes / 525600).toInt()
                val label = if (amount == 1) context.getString(R.string.year) else context.getString(R.string.years)
                return "$amount $label"
            }
        }

        fun timePattern(context: Context): String {
            val is24Hour = android.text.format.DateFormat.is24HourFormat(context)
            val pattern = if (is24Hour) "HH:mm" else "hh:mm a"

            return pattern
        }

        // Chat message stamps: the server's UTC "yyyy-MM-dd HH:mm:ss", shown in the device zone. A
        // missing or unreadable stamp reads as DateTime(0) and formats as an empty string.
        fun createdAt() = currentTimestamp()

        /**
         * Null or unreadable stamps give 0.
         */
        fun toMillis(createdAt: String?) = parseUtc(createdAt ?: "").dateTimeMs

        // The local day, which groups the messages of one day.
        fun toDate(createdAt: String?) = formatDateTime(parseUtc(createdAt ?: ""), "yyyy-MM-dd")

        fun toFormattedDate(createdAt: String?) = formatDateTime(parseUtc(createdAt ?: ""), "EEEE, MMMM d")

        fun toShortFormattedDate(createdAt: String?) = formatDateTime(parseUtc(createdAt ?: ""), "MMM d")

        /**
         * Always a 24-hour clock, unlike formatDayHeader, which follows the device setting.
         */
        fun toFormattedTime(createdAt: String?) = formatDateTime(parseUtc(createdAt ?: ""), "HH:mm")

        // The day of a server date or stamp ("yyyy-MM-dd", or a stamp starting with it), as
        // parseDateTime reads it from UTC.
        fun String.toUTCDate(): DateTime = parseDateTime(this, "yyyy-MM-dd", true)

        fun parseUtc(date: String): DateTime {
            return parseDateTime(date, "yyyy-MM-dd HH:mm:ss", true)
        }

        fun parseDateTime(date: String, inputPattern: String, fromUTC: Boolean): DateTime {
            var result = DateTime(0)
            try {
                // Without fromUTC the text is read in the device zone and the offset below is
                // zero.
                val sdf = SimpleDateFormat(inputPattern, Locale.getDefault())
                if (fromUTC)
                    sdf.timeZone = TimeZone.getTimeZone("UTC")
                // rawOffset ignores daylight saving. With fromUTC the offset is the device's
                // standard offset, and subtracting it makes device-zone formatting print the
                // input's clock time: on a UTC+2 device "10:00:00" parses as 10:00 UTC, becomes
                // 08:00 UTC and formats back as 10:00.
                val offset = TimeZone.getDefault().rawOffset - sdf.timeZone.rawOffset
                val dateTime = sdf.parse(date).time - offset
                result = DateTime(dateTime)

            } catch (exp: ParseException) {
                exp.printStackTrace()
            }


            return result
        }
    }

}
