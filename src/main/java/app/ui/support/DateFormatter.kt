/*
 * Turns a yyyy-MM-dd string into a short month-and-day label, and an epoch-millisecond value into
 * a day, full month and year label moved back by a few days. Both build their formatters on every
 * call with the default locale, so output follows the device language.
 */
package app.ui.support

import android.content.Context
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object DateFormatter {
    fun formatShortDate(context: Context, inputDate: String?): String {
        val inputFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val outputFormat: DateFormat = SimpleDateFormat("MMM d", Locale.getDefault())
        // Null or empty input returns an empty string before any parsing; "d" prints the day
        // without a leading zero, so day 05 shows as 5.
        if (inputDate.isNullOrEmpty()) return ""
        return outputFormat.format(inputFormat.parse(inputDate))
    }

    fun formatDateMillis(dateMillis: Long): String {
        val format: DateFormat = SimpleDateFormat("dd MMMM, yyyy")
        val expiringDate = Calendar.getInstance()
        expiringDate.timeInMillis = dateMillis
        // Calendar.add carries across month and year edges, so one day back from the first of
        // January lands on the last day of the previous year.
        if (AppUtils.isProduction()) {
            expiringDate.add(Calendar.DAY_OF_YEAR, -3)
        } else {
            expiringDate.add(Calendar.DAY_OF_YEAR, -1)
        }
        return format.format(expiringDate.time).toString()
    }
}
