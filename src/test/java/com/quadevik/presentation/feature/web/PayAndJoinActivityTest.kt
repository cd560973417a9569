/*
 * Drives PayAndJoinActivity under Robolectric and checks how its WebView client handles two exit
 * addresses. leave() builds a new activity for each address, with a checkout URL in the
 * "PayAndJoin" extra. It then calls shouldOverrideUrlLoading directly on the client that the
 * WebView's shadow recorded, and returns the activity so the test can check its title, finishing
 * state and result code.
 */
package com.quadevik.presentation.feature.web

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The league checkout page, under its own title: its completion address returns success, its cancel address only closes. */
@RunWith(RobolectricTestRunner::class)
class PayAndJoinActivityTest {

    /**
     * Each call builds its own activity, so the completed and cancelled cases never share a result
     * code or finishing state.
     */
    private fun leave(url: String): Activity {
        val intent = Intent(RuntimeEnvironment.getApplication(), PayAndJoinActivity::class.java)
            .putExtra("PayAndJoin", "http://127.0.0.1/checkout/1")
        // setup() takes the activity through create, start and resume. That way the layout, the
        // WebView and its client exist before the navigation is faked.
        val activity = Robolectric.buildActivity(PayAndJoinActivity::class.java, intent).setup().get()
        val webView = activity.findViewById<WebView>(com.quadevik.presentation.R.id.webView)
        // A hand-built request for a top-level, user-initiated GET navigation that is not a
        // redirect. It implements every getter the interface declares.
        val request = object : WebResourceRequest {
            override fun getUrl() = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // Robolectric's WebView loads nothing, so calling the recorded client directly stands in
        // for a navigation. The returned Boolean is ignored; only the activity's state is checked.
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, request)
        return activity
    }

    @Test fun aCompletedPaymentReturnsSuccessAndACancelledOneOnlyCloses() {
        val completed = leave("scala://checkout/payment_method_completed")
        assertEquals("Pay and join", completed.findViewById<android.widget.TextView>(com.quadevik.presentation.R.id.viewToolbarTitleTv).text.toString())
        assertTrue(completed.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(completed).resultCode)
        val cancelled = leave("scala://checkout/payment_method_canceled")
        assertTrue(cancelled.isFinishing)
        // RESULT_CANCELED is also the code an activity reports when it finishes without calling
        // setResult. This assertion therefore holds whether the cancel path sets a result or just
        // finishes.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).resultCode)
    }
}
