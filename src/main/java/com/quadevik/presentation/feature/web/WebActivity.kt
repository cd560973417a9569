/*
 * Shows one web page in a WebView, chosen by an integer page type carried in the launching intent,
 * which the companion's start methods build. onCreate sets up the toolbar callback, back handling
 * and WebView settings, then picks a title and URL for the page type and calls loadUrl. loadUrl
 * starts the load and shows the loading widget, and the WebViewClient hides that widget once the
 * page first becomes visible. Back presses from the system or the toolbar step back through the
 * WebView history before finishing, and an unknown page type finishes at once.
 */
package com.quadevik.presentation.feature.web

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import com.quadevik.presentation.R
import com.quadevik.presentation.core.BaseActivity
import com.quadevik.presentation.widgets.toolbar.ToolbarView
import app.binding.WebActivityBinding

class WebActivity : BaseActivity(), ToolbarView.Callback {

    // -- Parameters
    private var pageType = 0
    /**
     * Set by the page-type branch in onCreate before loadUrl reads it.
     */
    private var url = ""

    // -- Fields
    private var binding: WebActivityBinding? = null

    // -- Lifecycle Methods
    // --------------------------------------------------------------------------------------
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WebActivityBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        // backCallback is a property initialised at construction, so it already exists here even
        // though it is declared further down; registering it with this activity ties it to the
        // activity's lifecycle.
        onBackPressedDispatcher.addCallback(this, backCallback)

        binding?.toolbarView?.callback = this
        binding?.webView?.settings?.domStorageEnabled = true
        binding?.webView?.settings?.javaScriptEnabled = true
        binding?.webView?.webChromeClient = WebChromeClient()
        binding?.webView?.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
            }

            override fun onPageFinished(view: WebView, url: String) {
            }

            // Fires when the new page's content is first drawn, so the spinner hides as soon as
            // something is visible. The try catches any exception thrown here and only prints its
            // stack trace.
            override fun onPageCommitVisible(view: WebView?, url: String?) {
                super.onPageCommitVisible(view, url)
                try {
                    if (binding != null && binding?.loadingWidget!!.visibility == View.VISIBLE) {
                        binding?.loadingWidget?.hideLoading()
                    }
                } catch (ex: java.lang.Exception) {
                    ex.printStackTrace()
                }
            }
        }

        if (intent != null) {
            // A missing extra gives 0, which matches no branch below and finishes the activity.
            pageType = intent.getIntExtra("com.quadevik.scala.TYPE", 0)
            when (pageType) {
                // terms of service
                100 -> {
                    binding?.toolbarView?.setTitle(resources.getString(R.string.label_terms_of_service))
                    url = resources.getString(R.string.url_terms_and_conditions)
                    loadUrl()
                }
                // privacy policy
                103 -> {
                    binding?.toolbarView?.setTitle(resources.getString(R.string.label_privacy_policy))
                    url = resources.getString(R.string.url_privacy_policy)
                    loadUrl()
                }
                // custom title and url from the intent
                102 -> {
                    // startWithExtras adds the title only when it is non-empty, so a missing extra
                    // means an empty toolbar title.
                    if (intent.hasExtra("com.quadevik.scala.TITLE")) {
                        val pageTitle = intent.getStringExtra("com.quadevik.scala.TITLE")
                        binding?.toolbarView?.setTitle(pageTitle!!)
                    } else binding?.toolbarView?.setTitle("")
                    // The URL extra is likewise only present when the caller passed a non-empty
                    // URL.
                    url = intent.getStringExtra("com.quadevik.scala.URL")!!
                    loadUrl()
                }
                // help
                104 -> {
                    binding?.toolbarView?.setTitle(resources.getString(R.string.label_help))
                    url = resources.getString(R.string.url_help)
                    loadUrl()
                }
                // league rules
                101 -> {
                    binding?.toolbarView?.setTitle(resources.getString(R.string.label_league_what_is))
                    // Loaded from the app's bundled assets rather than from a string resource.
                    url = "file:///android_asset/league_rules.html"
                    loadUrl()
                }
                else -> finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onToolbarBackClick() {
        // Reuses the same history-or-finish logic as the system back button.
        backCallback.handleOnBackPressed()
    }

    override fun onToolbarActionClick() {
        // ignore
    }

    // -- Private Methods
    // --------------------------------------------------------------------------------------
    private fun loadUrl() {
        sessionRepository.logWarning(tagName, "setupWebViewAndLoadUrl -> mUrl: $url")
        binding?.webView?.loadUrl(url)
        // Hidden again in onPageCommitVisible, or in the back callback just before finishing.
        binding?.loadingWidget?.showLoading()
    }

    // -- Inner Classes
    // --------------------------------------------------------------------------------------
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Walks the WebView's own history first; only when there is nothing to go back to does
            // the activity close.
            if (binding?.webView?.canGoBack()!!) {
                binding?.webView?.goBack()
            } else {
                binding?.loadingWidget?.hideLoading()
                finish()
            }
        }
    }

    // -- Static
    companion object {
        fun start(activity: Activity, pageType: Int) {
            // Passes no title or URL, so the intent carries only the type; for example
            // start(activity, 103) opens the privacy policy page.
            startWithExtras(activity, null, pageType, null)
        }

        fun startWithTitle(activity: Activity, title: String, url: String) {
            // Type 102 is the only branch that reads the title and URL from the extras.
            startWithExtras(activity, title, 102, url)
        }

        fun startWithExtras(activity: Activity, title: String?, pageType: Int, url: String?) {
            val intent = Intent(activity, WebActivity::class.java)
            intent.putExtra("com.quadevik.scala.TYPE", pageType)
            // TextUtils.isEmpty treats null and "" alike, so either one leaves the extra out.
            if (!TextUtils.isEmpty(title)) {
                intent.putExtra("com.quadevik.scala.TITLE", title)
            }
            if (!TextUtils.isEmpty(url)) {
                intent.putExtra("com.quadevik.scala.URL", url)
            }
            activity.startActivity(intent)
        }
    }
}
