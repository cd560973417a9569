/*
 * Drives AppFailureHandler inside a Robolectric AppCompatActivity. Each check builds a new handler
 * and sends one RetryableFailure into the channel returned by observeFailures. It then reads the
 * latest toast and the fragment tagged InfoDialog. The main looper is idled once before sending
 * and once after, and pending fragment transactions run last, so a dialog the handler shows is
 * attached before the assertions look for it.
 */
package app.photopick

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.failure.RetryableFailure
import app.matchresult.InfoDialog
import app.navigation.ActivityProvider
import com.quadevik.domain.error.Failure
import kotlinx.coroutines.Job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The app's failure handler picks a toast or a dialog per failure; a lost connection's dialog retries on dismissal. */
@RunWith(RobolectricTestRunner::class)
class AppFailureHandlerTest {
    /**
     * A single activity is set up when the test instance is made, and JUnit makes a new instance
     * for each test.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /**
     * retry defaults to null, so only the lost-connection test gives the handler a retry callback.
     * A new handler is built on every call, so the HTTP test builds two of them on the same
     * activity.
     */
    private fun handle(failure: Failure, retry: (() -> Unit)? = null) {
        val handler = AppFailureHandler(object : ActivityProvider { override fun getActivity() = activity }, RuntimeEnvironment.getApplication())
        shadowOf(Looper.getMainLooper()).idle() // the handler starts collecting
        handler.observeFailures().trySend(RetryableFailure(failure, {}, retry, Job()))
        shadowOf(Looper.getMainLooper()).idle()
        // Runs fragment commits now, so findFragmentByTag in dialog() finds a dialog the handler
        // has just shown.
        activity.supportFragmentManager.executePendingTransactions()
    }

    /**
     * Null when no fragment with that tag was added.
     */
    private fun dialog() = activity.supportFragmentManager.findFragmentByTag("InfoDialog") as InfoDialog?

    @Test fun httpErrorsAreToastsAndNoDialog() {
        handle(Failure.HttpError(500, "Server down"))
        assertEquals("Server down", ShadowToast.getTextOfLatestToast())
        // For a 404, the toast is expected to show the app's not-found string and not the message
        // "x".
        handle(Failure.HttpError(404, "x"))
        assertEquals(activity.getString(com.quadevik.presentation.R.string.error_not_fount), ShadowToast.getTextOfLatestToast())
        assertNull(dialog())
    }

    @Test fun aLostConnectionIsADialogThatRetriesWhenDismissed() {
        var retries = 0
        handle(Failure.NetworkConnection("offline")) { retries++ }
        // The !! fails the test if no dialog was shown. The looper is idled after dismissal so
        // that the retry callback has run before retries is read.
        dialog()!!.dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, retries)
        // A lost connection is expected to give the dialog only, with no toast.
        assertNull(ShadowToast.getTextOfLatestToast())
    }
}
