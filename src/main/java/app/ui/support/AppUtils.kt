/*
 * Stateless Android helpers: a check of the app-level notification switch, an age test on a
 * yyyy-MM-dd birth date and a launcher for this app's system details screen. Nothing is kept
 * between calls; each call builds its own formatter, calendars or intent from its arguments.
 */
package app.ui.support

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object AppUtils {

    fun areNotificationsEnabled(context: Context): Boolean {
        val manager = NotificationManagerCompat.from(context)
        return manager.areNotificationsEnabled()
    }

    fun isProduction(): Boolean = "production".equals("ltaproduction", ignoreCase = true)

    /**
     * An empty string returns false at once; otherwise the text is parsed as yyyy-MM-dd in the
     * default locale and today is compared with that date moved forward 18 years.
     */
    fun isAdult(dateOfBirth: String): Boolean {
        if (dateOfBirth.isEmpty()) return false
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val date: Date = sdf.parse(dateOfBirth)
        val now = Calendar.getInstance()
        // Adulthood starts on the calendar date of the eighteenth birthday, leap days included.
        val adultFrom = Calendar.getInstance().apply { time = date }
        adultFrom.add(Calendar.YEAR, 18)
        // "Not before" makes the eighteenth birthday itself count: the parsed date is local
        // midnight, so any moment on that day is at or after it.
        return !now.before(adultFrom)
    }

    fun openAppSettings(context: Context) {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        // The package URI carries this app's own package name, so the system opens this app's
        // details page rather than a general list.
        val uri: Uri = Uri.fromParts("package", context.packageName, null)
        intent.data = uri
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
