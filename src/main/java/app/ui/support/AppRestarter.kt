package app.ui.support

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.quadevik.presentation.R

object AppRestarter {

    /**
     * Starts the app afresh from its launcher screen, in a new task that replaces the current one.
     */
    fun restart(activity: Activity) {
        val intent = activity.packageManager.getLaunchIntentForPackage(activity.packageName) ?: return
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        activity.startActivity(intent)
    }

    // Without an activity nothing is sent.
    fun sendEmail(activity: Activity?, email: String, subject: String, text: String) {
        activity?.let { EmailUtils.sendEmail(it, email, subject, text) }
    }

    /**
     * Offers the match (sport, date, start time) and its link to any app that shares text.
     */
    fun shareDeepLink(context: Context, sport: String, date: String, time: String, link: String) {
        val text = context.getString(R.string.dynamic_link_meta_title) + ": " +
            context.getString(R.string.placeholder_date_time_with_time_divider, sport, date, time) + " " + link
        val intent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, text)
        context.startActivity(Intent.createChooser(intent, null))
    }
}
