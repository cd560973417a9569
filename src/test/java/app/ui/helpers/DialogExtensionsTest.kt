package app.ui.helpers

import android.view.ContextThemeWrapper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.quadevik.presentation.R
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A view's context is often a themed wrapper around its activity; a dialog shown from it still opens. */
@RunWith(RobolectricTestRunner::class)
class DialogExtensionsTest {

    @Test
    fun dialogShownFromAWrappedActivityContextOpensInThatActivity() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        ContextThemeWrapper(activity, R.style.AppTheme).showDialogFromContext(DialogFragment())
        activity.supportFragmentManager.executePendingTransactions()
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("DialogFragment"))
    }
}
