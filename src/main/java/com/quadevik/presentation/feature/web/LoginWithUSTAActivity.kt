/*
 * Runs an authorization-code sign-in inside a WebView. The login page is loaded with clientId and
 * redirectUri. When the WebView is about to navigate to redirectUri carrying a code query
 * parameter, that code is sent to LandingViewModel as an OnLoginWithUSTA event. The view model
 * answers on its effects flow with a UaidCheck effect, whose access token is kept in ustaToken.
 * With a profile the activity finishes at once with the token; otherwise it shows the registration
 * page under authWebViewClient and finishes with the token on the first navigation away from
 * registration.
 */
package com.quadevik.presentation.feature.web

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.webkit.HttpAuthHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.isVisible
import com.quadevik.presentation.core.BaseActivity
import com.quadevik.presentation.feature.landing.LandingEffect
import com.quadevik.presentation.feature.landing.LandingEvent
import com.quadevik.presentation.feature.landing.LandingViewModel
import app.binding.WebLoginBinding
import app.ui.helpers.observe
import app.ui.helpers.showToastText
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class LoginWithUSTAActivity : BaseActivity() {

    private var _binding: WebLoginBinding? = null
    /**
     * Valid only between the inflate in onCreate and the reset in onDestroy; any access outside
     * that window throws from the !! operator.
     */
    private val binding get() = _binding!!

    private val viewModel by viewModel<LandingViewModel>()

    private val clientId = "YOUR_USTA_CLIENT_ID"
    private val redirectUri = "https://staging.club.example/login/usta/callback"
    private val accountUrl = "https://stage-account.usta.com/"

    private val registrationUrl = "https://stage.usta.com/en/registration.html?"
    private val signoutUrl = "https://staging.club.example/usta/signout"

    /**
     * Null until a UaidCheck effect arrives; finishWithToken passes whatever it holds, null
     * included, as the USTA_TOKEN_ARGS extra.
     */
    private var ustaToken: String? = null

    /**
     * Assigned only in openRegistrationPage, before authWebViewClient is attached, because that
     * client calls it on navigation.
     */
    private lateinit var listener: OnLoginListener

    interface OnLoginListener {
        fun onFinished()
    }

    /**
     * Back steps through the WebView's page history first and leaves the activity only when there
     * is nothing to go back to.
     */
    override fun onBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = WebLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        openLoginPage()

        observe(viewModel.viewState) {
        }

        observe(viewModel.effects) { effect ->
            when (effect) {
                is LandingEffect.ShowToast -> showToastText(effect.message)

                is LandingEffect.UaidCheck -> {

                    // The token is stored before either branch, so both the immediate finish and
                    // the later finish from registration return it.
                    ustaToken = effect.authTokens.accessToken

                    if (effect.isProfile) {
                        // finish() does not stop this block, so the log call below still runs.
                        finishWithToken()

                        sessionRepository.logWarning(tagName, "PROFILE -> IS_TRUE")
                    } else {
                        // Without a profile the result is returned only once the registration page
                        // navigates elsewhere.
                        openRegistrationPage()

                        sessionRepository.logWarning(tagName, "PROFILE -> IS_FALSE")
                    }
                }

                else -> sessionRepository.logWarning(tagName, "Unknown error")
            }
        }
    }

    /**
     * Returns RESULT_OK with the token to the caller; exceptions are only printed, which leaves
     * the activity open.
     */
    private fun finishWithToken() {
        try {
            val intent = Intent()
            intent.putExtra("USTA_TOKEN_ARGS", ustaToken)
            setResult(RESULT_OK, intent)
            finish()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun openLoginPage() {
        with(binding) {
            webView.settings.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
            }
            // History, form data and cache are cleared before the first load so earlier pages are
            // not reused, and back from the login page leaves the activity.
            webView.clearHistory()
            webView.clearFormData()
            webView.clearCache(true)
            webView.webChromeClient = WebChromeClient()
            webView.webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(
                    view: WebView?, request: WebResourceRequest?
                ): Boolean {
                    try {
                        // Query and fragment are dropped before an exact string match with
                        // redirectUri: redirectUri followed by ?code=abc&state=1 reduces to
                        // redirectUri and matches, while a different path or trailing slash does
                        // not.
                        if (request?.url?.buildUpon()?.clearQuery()?.fragment(null)?.build()?.toString() == redirectUri) {
                            // A redirect without a code, such as an error response, is ignored and
                            // loaded normally.
                            if (request?.url?.getQueryParameter("code") != null) {
                                exchangeAuthCode(request?.url.toString())
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    return false // return false to let the WebView handle the URL loading
                }

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)

                }

                // Fires when a page's first content becomes visible, which hides the spinner shown
                // at load start; the isVisible check skips repeat calls.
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

                override fun onPageFinished(view: WebView?, url: String?) {

                }
            }
            // The login request asks for response_type=code with the same clientId and redirectUri
            // that exchangeAuthCode later sends, so the returning redirect can be matched.
            webView.loadUrl("$accountUrl" +
                    "login?client_id=${clientId}&response_type=code&redirect_uri=${redirectUri}")
            binding.loadingWidget.showLoading()
        }
    }

    private val authWebViewClient = object : WebViewClient() {
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            // Any URL containing registration keeps the user on sign-up; every other navigation
            // ends the activity with the stored token, while false still lets the WebView start
            // that load.
            return if (request?.url.toString().contains("registration")) {
                false
            } else {
                listener.onFinished()
                false
            }
        }

        override fun onReceivedHttpAuthRequest(
            view: WebView?,
            handler: HttpAuthHandler?,
            host: String?,
            realm: String?
        ) {
            // Answers every HTTP authentication challenge, whatever the host or realm, with the
            // same fixed credentials; a null handler leaves the request unanswered.
            handler?.proceed("HTTP_AUTH_USER", "HTTP_AUTH_PASSWORD")
        }
    }

    private fun exchangeAuthCode(url: String) {
        try {
            val uri = Uri.parse(url)
            // The caller already checked that the code exists; if it were null, the !! throws, the
            // catch only prints, and no event is dispatched.
            val authCode = uri.getQueryParameter("code")
            viewModel.dispatch(
                LandingEvent.OnLoginWithUSTA(
                    clientId = clientId,
                    redirectUri = redirectUri,
                    code = authCode!!,
                    grantType = "authorization_code"
                )
            )

            sessionRepository.logWarning(tagName, "USTA_CODE:-> received")

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun openRegistrationPage() {
        listener = object : OnLoginListener {
            override fun onFinished() {
                finishWithToken()
            }
        }
        if (binding.loadingWidget.isVisible) {
            binding.loadingWidget.hideLoading()
        }
        binding.webView.apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            clearHistory()
            clearFormData()
            clearCache(true)
            // Replacing the client drops the login client's redirect-code handling, so a code
            // reaching this page is not exchanged.
            webViewClient = authWebViewClient
            loadUrl("$registrationUrl" +
                    "client_id=${clientId}&" +
                    "redirect_uri=${redirectUri}&" +
                    "logout_uri=${signoutUrl}")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the reference lets the view hierarchy be collected; any later use of binding
        // throws.
        _binding = null
    }

    companion object

}
