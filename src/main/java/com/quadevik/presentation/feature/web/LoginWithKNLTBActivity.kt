/*
 * Shows a web login page in a WebView and returns a token from it to the calling activity.
 * onCreate inflates the binding and then calls setupWebView, which installs a WebViewClient that
 * checks every navigation. When a navigation reaches the return URL's scheme and host with
 * KNLTBID_TOKEN in it, handleTokenUrl reads that query parameter, puts it in the result intent
 * under KNLTBID_TOKEN_ARGS with RESULT_OK, and closes the screen. The binding exists only between
 * onCreate and onDestroy.
 */
package com.quadevik.presentation.feature.web

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.binding.WebLoginBinding
import com.quadevik.presentation.core.BaseActivity

class LoginWithKNLTBActivity : BaseActivity() {

    // Properties
    private var binding: WebLoginBinding? = null
    private val clientId = "KNLTB_CLIENT_ID"
    private val clientSecret = "KNLTB_CLIENT_SECRET"
    private val returnUrl = "https://www.google.com"
    private val loginUrl = "https://id.knltb.nl/login?"
    /**
     * Force-unwraps binding, so any use before inflation in onCreate or after onDestroy throws a
     * NullPointerException.
     */
    private val requireBinding: WebLoginBinding
        get() = binding!!

    // Methods
    /** Whether the URL points at the return URL the login page redirects to */
    private fun isReturnUrl(uri: Uri?): Boolean {
        // Only scheme and host are compared, so any path or query on the return URL's host
        // matches, and a null scheme or host on either side gives false.
        val expected = Uri.parse(returnUrl)
        return uri != null &&
            uri.scheme.equals(expected.scheme, ignoreCase = true) &&
            uri.host.equals(expected.host, ignoreCase = true)
    }

    /** Handle URL containing token */
    private fun handleTokenUrl(stringUrl: String) {
        try {
            val uri = Uri.parse(stringUrl)
            // getQueryParameter gives null when the parameter is absent, and the result is still
            // sent as RESULT_OK with a null extra.
            val knltbToken = uri.getQueryParameter("KNLTBID_TOKEN")
            // Only whether the token is present goes to the log, never its value.
            sessionRepository.logWarning(tagName, "KNLTBID_TOKEN:-> ${if (knltbToken.isNullOrEmpty()) "missing" else "received"}")
            val intent = Intent()
            intent.putExtra("KNLTBID_TOKEN_ARGS", knltbToken)
            // The result has to be set before finish() for the caller to receive it.
            setResult(RESULT_OK, intent)
            finish()
        } catch (e: Exception) {
            // If parsing fails, no result is set and the login page stays open.
            e.printStackTrace()
        }
    }

    private fun setupWebView() {
        requireBinding.webView.settings.javaScriptEnabled = true
        // History, form data and cache are cleared so the page starts without entries or cached
        // resources from an earlier load.
        requireBinding.webView.clearHistory()
        requireBinding.webView.clearFormData()
        requireBinding.webView.clearCache(true)
        requireBinding.webView.webChromeClient = WebChromeClient()
        requireBinding.webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // Query is left out of the log, it may carry the token
                sessionRepository.logWarning(tagName, "URL_LOADED:-> ${request?.url?.buildUpon()?.clearQuery()?.build()}")
                // The token test is a substring test on the whole URL. For example, returnUrl +
                // "/?KNLTBID_TOKEN=abc" passes both checks, and returning true stops the WebView
                // from loading it.
                if (isReturnUrl(request?.url) && request?.url.toString().contains("KNLTBID_TOKEN")) {
                    handleTokenUrl(request?.url.toString())
                    return true
                }
                return false
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
            }

            override fun onPageCommitVisible(view: WebView?, url: String?) {
                super.onPageCommitVisible(view, url)
                try {
                    // The spinner started after loadUrl is hidden on the first visible frame of
                    // each page.
                    if (requireBinding.loadingWidget.visibility == View.VISIBLE) requireBinding.loadingWidget.hideLoading()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onPageFinished(view: WebView?, url: String?) {

            }
        }
        // Gives "login?clean_session=1&client_id=…&client_secret=…&Return_Url=" followed by
        // returnUrl, which is appended as is.
        val zURL = loginUrl + "clean_session=1" + "&" + "client_id=" + clientId + "&" + "client_secret=" + clientSecret + "&" + "Return_Url=" + returnUrl
        requireBinding.webView.loadUrl(zURL)
        requireBinding.loadingWidget.showLoading()
    }

    override fun onBackPressed() {
        // Back steps through the WebView's own history first and leaves the screen only when there
        // is nothing left to go back to.
        if (requireBinding.webView.canGoBack()) {
            requireBinding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WebLoginBinding.inflate(layoutInflater)
        setContentView(requireBinding.root)
        setupWebView()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    companion object
}
