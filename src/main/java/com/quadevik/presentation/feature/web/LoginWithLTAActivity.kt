/*
 * Runs an authorization-code login in a WebView and returns an access token to the calling
 * activity. setupWebView loads the provider's login URL, then rewrites matching login pages so
 * they carry sourceSite=LTL. When the callback URL with a code appears, exchangeAuthCode sends
 * LandingEvent.OnLoginWithLTA to LandingViewModel. The effects observed in onCreate finish the
 * flow: LtaLoginSuccess returns the token with RESULT_OK, and ShowToast shows a message. The
 * binding must be inflated before setupWebView runs, and lastUrl is state shared across navigation
 * callbacks.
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
import app.ui.helpers.FlowObserver
import app.ui.helpers.showToastText
import com.quadevik.domain.entities.AuthTokens
import com.quadevik.presentation.core.BaseActivity
import com.quadevik.presentation.feature.landing.LandingEffect
import com.quadevik.presentation.feature.landing.LandingEvent
import com.quadevik.presentation.feature.landing.LandingViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.net.URLDecoder

class LoginWithLTAActivity : BaseActivity() {

    private var binding: WebLoginBinding? = null
    private val clientId = "LTA_CLIENT_ID"
    private val callbackUrl = "https://staging.sports-app.example/login/usta/callback"
    private val authBaseUrl = "https://stage-account.usta.com/"
    /**
     * Koin provides this view model lazily, when it is first accessed.
     */
    private val viewModel: LandingViewModel by viewModel()

    /**
     * Holds the last login URL that was rewritten. It stays empty until the first rewrite.
     */
    private var lastUrl : String = ""

    /** Whether the URL points at the registered callback URL */
    private fun isCallbackUrl(uri: Uri?): Boolean {
        // Adds a path-prefix test on top of scheme and host, so "/login/usta/callback?code=x"
        // matches, and so does any longer path that starts with the callback path.
        val expected = Uri.parse(callbackUrl)
        return uri != null &&
            uri.scheme.equals(expected.scheme, ignoreCase = true) &&
            uri.host.equals(expected.host, ignoreCase = true) &&
            (uri.path ?: "").startsWith(expected.path ?: "")
    }

    /**
     * Exchanges the authorization code from the callback URL for tokens.
     */
    private fun exchangeAuthCode(stringUrl: String) {
        try {
            val code = Uri.parse(stringUrl).getQueryParameter("code")
            // With no code parameter, the screen closes with RESULT_CANCELED instead of
            // dispatching.
            if (code == null) {
                setResult(RESULT_CANCELED)
                finish()
                return
            }
            // No result is set here. The token comes back through the LtaLoginSuccess effect
            // handled in onCreate.
            viewModel.dispatch(
                LandingEvent.OnLoginWithLTA(
                    clientId = clientId,
                    clientSecret = "LTA_CLIENT_SECRET",
                    redirectUri = callbackUrl,
                    code = code!!,
                    grantType = "authorization_code",
                )
            )
        } catch (e: Exception) {
            // If parsing fails, nothing is dispatched and the page stays open.
            e.printStackTrace()
        }
    }

    private fun setupWebView() {
        // Without a binding, the WebView is left unconfigured and nothing loads.
        val b = binding ?: return
        b.webView.settings.javaScriptEnabled = true
        b.webView.settings.domStorageEnabled = true
        b.webView.clearHistory()
        b.webView.clearFormData()
        b.webView.clearCache(true)
        b.webView.webChromeClient = WebChromeClient()
        b.webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                val url = request?.url.toString()
                // After a rewrite, the reloaded URL is lastUrl with "&sourceSite=LTL" appended, so
                // it contains lastUrl and passes through here. Without this check the rewrite
                // would run again on the same page.
                if (lastUrl.isNotEmpty() && url.contains(lastUrl)) return false
                // Applies to login pages under /s/login/ except the ForgotPassword page.
                if (url.contains("https://mylta.my.site.com/s/login/") && !url.contains("https://mylta.my.site.com/s/login/ForgotPassword")) {
                    // The original load is cancelled by returning true. The same URL is then
                    // reloaded with the marker appended, after the cache and history are cleared.
                    if (!url.contains("&sourceSite=LTL")) {
                        lastUrl = url
                        view?.clearCache(true)
                        view?.clearHistory()
                        view?.loadUrl("$url&sourceSite=LTL")
                        return true
                    }
                } else if (isCallbackUrl(request?.url) && url.contains("code")) {
                    exchangeAuthCode(url)
                }
                return false
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
            }

            override fun onPageCommitVisible(view: WebView?, url: String?) {
                super.onPageCommitVisible(view, url)
                try {
                    // The spinner is hidden on the first visible frame. Safe calls mean nothing
                    // happens if the binding is already gone.
                    if (binding?.loadingWidget?.visibility == View.VISIBLE) {
                        binding?.loadingWidget?.hideLoading()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onPageFinished(view: WebView?, url: String?) {
            }
        }

        val encodedUrl = "${authBaseUrl}login?client_id=${clientId}&response_type=code&redirect_uri=${callbackUrl}&sourceSite=LTL"
        // Decoding turns any %xx escape into its character and '+' into a space. The current
        // values contain neither, so the URL is loaded unchanged.
        val zURL = URLDecoder.decode(encodedUrl, "UTF-8")
        b.webView.loadUrl(zURL)
        b.loadingWidget.showLoading()
    }


    override fun onBackPressed() {
        // Back moves through WebView history first. Otherwise finish() closes the screen without
        // setting a result, so the caller gets RESULT_CANCELED.
        binding?.let {
            if (it.webView.canGoBack()) {
                it.webView.goBack()
                return
            }
        }
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WebLoginBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        setupWebView()
        // The view state is observed, but the empty handler ignores every state.
        FlowObserver.observe(this, viewModel.viewState) { state ->
        }
        // Effects from the dispatched login event come back here. Any effect other than these two
        // is only logged.
        FlowObserver.observe(this, viewModel.effects) { effect ->
            when (effect) {
                is LandingEffect.ShowToast -> showToastText(effect.message)
                is LandingEffect.LtaLoginSuccess -> finishWithTokens(effect.authTokens)
                else -> sessionRepository.logWarning(tagName, "Unknown error")
            }
        }
    }

    /**
     * Only the access token from AuthTokens is returned, under USTA_TOKEN_ARGS. If building the
     * result fails, the screen stays open.
     */
    private fun finishWithTokens(tokens: AuthTokens) {
        try {
            val intent = Intent()
            intent.putExtra("USTA_TOKEN_ARGS", tokens.accessToken)
            setResult(RESULT_OK, intent)
            finish()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The binding is dropped so the views are not kept after destruction. Later callbacks see
        // null and skip their work.
        binding = null
    }

    companion object
}
