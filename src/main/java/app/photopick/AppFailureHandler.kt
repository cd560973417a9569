/*
 * Turns each Failure handed over by the base FailureHandler into user feedback chosen by its type.
 * HTTP, unauthorized and unmatched failures get toasts, network errors and a deprecated app
 * version get an info dialog, an anonymous user gets a snackbar, and HoldCurrentUser produces
 * nothing. Dialogs and the snackbar need the current activity from ActivityProvider and are
 * skipped when it is null, while toasts use the application context.
 */
package app.photopick

import android.content.Context
import app.data.PreferencesProvider
import app.failure.RetryableFailure
import app.matchresult.InfoDialog
import app.navigation.ActivityProvider
import app.ui.helpers.httpErrorMessage
import app.ui.helpers.showDialog
import app.ui.helpers.showSnackbar
import app.ui.helpers.showToastText
import app.ui.support.AppRestarter
import com.quadevik.domain.error.Failure
import com.quadevik.domain.error.GeneralFailure
import com.quadevik.domain.error.UserFailure
import com.quadevik.presentation.R
import com.quadevik.presentation.core.NotificationBaseActivity

open class AppFailureHandler(
    private val appLifecycle: ActivityProvider,
    appContext: Context
) : FailureHandler(appContext = appContext) {

    override fun onFailure(failure: Failure, failureObject: RetryableFailure) {
        when (failure) {
            is Failure.HttpError -> appContext.showToastText(failure.httpErrorMessage(appContext))
            is Failure.Unauthorized -> appContext.showToastText(failure.errorMessage)
            is Failure.NetworkConnection -> {
                // The retry button label is supplied only when the failure can be retried;
                // otherwise null is passed.
                appLifecycle.getActivity()?.showDialog(
                    InfoDialog.create(
                        failure.errorMessage,
                        R.drawable.ic_error,
                        if (failureObject.canRetry()) appContext.getString(R.string.action_retry) else null
                    ).apply {
                        // The retry runs on any dismissal of the dialog, not only a button press,
                        // as long as canRetry still holds at that moment.
                        setOnDismissListener {
                            if (failureObject.canRetry()) {
                                failureObject.retryAction?.invoke()
                            }
                        }
                    }
                )
            }
            is UserFailure.HoldCurrentUser -> { }
            is UserFailure.HoldAnonymousUser -> {
                // The snackbar is shown only when the current activity is a
                // NotificationBaseActivity; other activities show nothing.
                appLifecycle.getActivity()?.let { (it as? NotificationBaseActivity)?.showSnackbar(appContext.getString(R.string.placeholder_anonymous_user, failure.anonymousName)) }

            }
            is GeneralFailure.DeprecatedAppVersion -> {
                val errorMessage = appContext.getString(R.string.error_deprecated_app_version)
                val actionName = appContext.getString(R.string.action_update)

                appLifecycle.getActivity()?.showDialog(
                    InfoDialog.create(
                        errorMessage,
                        R.drawable.ic_error,
                        actionName,
                        false
                    ).apply {
                        setOnDismissListener {
                            // The activity is looked up again at dismissal, so the restart and
                            // finish apply to whichever activity is current then.
                            appLifecycle.getActivity()?.let {
                                // The session is cleared before the restart so the restarted app
                                // does not reuse it.
                                PreferencesProvider.preferencesStore.clearSession(it)

                                AppRestarter.restart(it)
                                it.finish()
                            }
                        }
                    }
                )
            }
            else -> {
                // Any other failure type falls back to a toast with its own error message.
                appContext.showToastText(failure.errorMessage)
            }
        }
    }

}
