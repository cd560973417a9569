package com.quadevik.presentation.feature.main

import android.content.Intent
import app.ui.support.MatchState
import com.quadevik.domain.entities.notifications.NotificationId

/**
 * What MainActivity asks of MainViewModel.
 */
sealed class MainAction {
    /** Stores the clock format the device uses (12 or 24). */
    data class SetClockFormat(val format: Int) : MainAction()
    /** Loads the signed-in user's data the tabs show. */
    object Initialize : MainAction()
    /** A link's action: open or create a match, or open a league, by its id. */
    data class ExecuteAction(val state: MatchState, val targetId: Int?) : MainAction()
    /** The push notification the app was opened from has been seen. */
    data class ShowNotification(val notificationId: NotificationId) : MainAction()
    /** An intent with no action or object extras: a dynamic link may be in it. */
    data class HandleIntent(val intent: Intent) : MainAction()
}
