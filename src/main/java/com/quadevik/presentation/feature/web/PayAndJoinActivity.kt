/*
 * Shows a payment page in a WebView, taking its address from the PayAndJoin intent extra, and
 * turns certain navigations into results for the caller. The WebView's own user agent is kept, and
 * the desktopUserAgent string is appended to it before loading. shouldOverrideUrlLoading routes
 * each navigation: non-https addresses go to other apps, payment_method_completed finishes with
 * RESULT_OK and a true com.quadevik.scala.EXTRA_MODE extra, and payment_method_canceled finishes
 * without setting a result. A loading widget shows from load start until the first content becomes
 * visible.
 */
package com.quadevik.presentation.feature.web

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.isVisible
import com.quadevik.presentation.R
import com.quadevik.presentation.core.BaseActivity
import app.binding.WebLoginBinding

internal class PayAndJoinActivity : BaseActivity() {

    private var _binding: WebLoginBinding? = null
    /**
     * Valid only between the inflate in onCreate and the reset in onDestroy; the !! operator
     * throws outside that window.
     */
    private val binding get() = _binding!!

    private val desktopUserAgent =
        "Mozilla/5.0 (Macintosh; Intel Mac OS X 10.15; rv:101.0) AppleWebKit/605.1.15 (KHTML, like Gecko) Chrome/114.0.0.0 Mobile Safari/605.1.15"

    private val androidUserAgent =
        "Mozilla/5.0 (Linux; Android 5.1.1; Nexus 5 Build/LMY48B; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/43.0.2357.65 Mobile Safari/537.36"

    private val operaUserAgent =
        "Mozilla/5.0 (Linux; U;Android 10; SM-G960F Build/QP1A.190711.020; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/98.0.0.0 Mobile Safari/537.36 OPR/60.0.2254.59405"

    /**
     * Back walks the WebView history first and closes the activity only when none is left.
     */
    override fun onBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = WebLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbarView.setTitle(getString(R.string.title_pay_and_join)) // the layout's title is the federation logins' "Log in"

        // Without the extra, an empty URL is loaded; the string template turns a present but null
        // extra into the text null.
        val uriUrl = if (intent.hasExtra("PayAndJoin")) {
            "${intent.getStringExtra("PayAndJoin")}"
        } else ""

        Log.d("TAG", "URL_CHECK: $uriUrl")

        loadPaymentPage(uriUrl)
    }

    /**
     * Callers read success from RESULT_OK plus the boolean extra; exceptions are only printed,
     * which leaves the activity open.
     */
    private fun finishWithSuccess() {
        try {
            val intent = Intent()
            intent.putExtra("com.quadevik.scala.EXTRA_MODE", true)
            setResult(RESULT_OK, intent)
            finish()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object

    @SuppressLint("SetJavaScriptEnabled")
    private fun loadPaymentPage(url: String) {

        with(binding) {
            webView.settings.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
            }
            webView.clearHistory()
            webView.clearFormData()
            webView.settings.allowContentAccess = true
            webView.clearCache(true)

            val originalUserAgent = webView.settings.userAgentString
            Log.d("TAG", "USER_AGENT: $originalUserAgent")

            // The local name shadows the field, so the agent becomes the WebView default, a space,
            // then the desktopUserAgent field.
            val desktopUserAgent = "$originalUserAgent $desktopUserAgent"
            webView.settings.userAgentString = desktopUserAgent

            webView.webViewClient = object : WebViewClient() {

                override fun shouldOverrideUrlLoading(
                    view: WebView?, request: WebResourceRequest?
                ): Boolean {
                    // Checked in order: a non-https URL that names neither outcome opens through
                    // ACTION_VIEW, and true stops the WebView loading it. An https URL containing
                    // payment_method_completed fails this test and reaches the completed branch.
                    if (!request?.url.toString().startsWith("https://")
                        && (!request?.url.toString().contains("payment_method_completed")
                                && !request?.url.toString()
                            .contains("payment_method_canceled"))
                    ) {

                        try {
                            Log.d("TAG", "URI_FETCH: ${request?.url.toString()}")
                            val mIntent = Intent(
                                Intent.ACTION_VIEW, Uri.parse(request?.url.toString())
                            )
                            startActivity(mIntent)
                            return true
                        } catch (ex: ActivityNotFoundException) {
                            ex.printStackTrace()
                            return false
                        } catch (ex: SecurityException) {
                            ex.printStackTrace()
                            return false
                        }
                    } else if (request?.url.toString().contains("payment_method_completed")) {
                        // finishWithSuccess does not return here, so control falls through to
                        // return false and the WebView still begins loading the completion URL.
                        finishWithSuccess()
                    } else if (request?.url.toString().contains("payment_method_canceled")) {
                        // Both branches finish without setResult, so the caller gets the default
                        // RESULT_CANCELED; goBack runs only when there is history.
                        if (binding.webView.canGoBack()) {
                            binding.webView.goBack()
                            finish()
                        } else {
                            finish()
                        }
                    }
                    return false // return false to let the WebView handle the URL loading
                }

                // Fires when a page's first content becomes visible, hiding the spinner shown
                // after loadUrl; the isVisible check skips repeat calls.
                override fun onPageCommitVisible(view: WebView?, url: String?) {
                    super.onPageCommitVisible(view, url)
                    try {
                        if (binding.loadingWidget.isVisible) {
                            binding.loadingWidget.hideLoading()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    Log.d("TAG", "URI_FETCH: $url")
                }
            }

            webView.loadUrl(url)
            binding.loadingWidget.showLoading()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the reference lets the views be collected; any later access to binding throws.
        _binding = null
    }
}
