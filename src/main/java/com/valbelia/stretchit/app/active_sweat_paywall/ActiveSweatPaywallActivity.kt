/*
 * Shows a web paywall page in a WebView and turns its navigation into app actions. The companion
 * builds the subscriptions URL and starts the activity with it as the "url" extra.
 * setupAfterCreate then configures the WebView, loads that URL and collects the view model's
 * action flow. Navigating to a URL containing close-paywall-paid asks the view model to update,
 * and its Success result finishes with RESULT_OK. A close-paywall URL or a failed load of the
 * launched URL finishes through the shared cancel callback instead.
 */
package com.valbelia.stretchit.app.active_sweat_paywall

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.view.LayoutInflater
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.valbelia.stretchit.R
import com.valbelia.stretchit.core_lib.app.ViewBindingActivity
import com.valbelia.stretchit.core_lib.extensions.gone
import com.valbelia.stretchit.core_lib.extensions.log
import com.valbelia.stretchit.core_lib.extensions.showErrorMessage
import com.valbelia.stretchit.core_lib.services.Environment
import com.valbelia.stretchit.core_lib.viewModel.Status
import com.valbelia.stretchit.databinding.ActivityWebviewPaywallBinding
import com.valbelia.stretchit.ui.components.CustomToast
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.inject

class ActiveSweatPaywallActivity : ViewBindingActivity<ActivityWebviewPaywallBinding>() {

    /**
     * Finishes with result code 0 (RESULT_CANCELED). The WebView client and the error branch call
     * handleOnBackPressed directly, so this is the common way out without a purchase.
     */
    private val onBackPressedCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                setResult(0)
                finish()
            }
        }

    private val viewModel: ActiveSweatPaywallViewModel by inject()
    /**
     * Null when the "url" extra is missing; in that case setupAfterCreate returns before loading
     * anything or observing the view model.
     */
    private val intentUrl: String? by lazy { intent.getStringExtra("url") }

    @SuppressLint("SetJavaScriptEnabled")
    override fun setupAfterCreate(savedInstanceState: Bundle?) {
        // Captured once, so every later onPageFinished, including pages reached by navigation,
        // logs its duration from this same start.
        val startTime = System.currentTimeMillis()
        log("ActiveSweatPaywallActivity: $intentUrl")
        binding.webView.apply {
            settings.javaScriptEnabled = true
            settings.setSupportZoom(false)
            settings.domStorageEnabled = true;
            settings.javaScriptCanOpenWindowsAutomatically = true
            // Serves cached resources even when they are stale and goes to the network only when
            // nothing is cached.
            settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
            settings.allowFileAccess = false

            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    log("WebViewClient() onPageFinished: $url")
                    val duration = System.currentTimeMillis() - startTime
                    log("millisecond finished: $duration")
                    binding.loader.gone()
                    super.onPageFinished(view, url)
                }

                override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    error: WebResourceError?
                ) {
                    log("onReceivedError")
                    // Only a failure of the exact launched URL closes the screen; errors for
                    // subresources or other pages are just logged. The check is an exact string
                    // match, so a redirected main URL does not count.
                    if (request?.url?.toString() == intentUrl)
                        onBackPressedCallback.handleOnBackPressed()
                    super.onReceivedError(view, request, error)
                }

                override fun onReceivedHttpError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    response: WebResourceResponse?
                ) {
                    log("onReceivedHttpError: ${response?.statusCode}")
                    if (request?.url?.toString() == intentUrl)
                        onBackPressedCallback.handleOnBackPressed()
                    super.onReceivedHttpError(view, request, response)
                }

                override fun onReceivedSslError(
                    view: WebView?, handler: SslErrorHandler?, error: SslError?
                ) {
                    log("onReceivedSslError")
                    super.onReceivedSslError(view, handler, error)
                }

                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
                ): Boolean {
                    // A request without a URL is reported as handled by returning true, so the
                    // WebView does not load it.
                    val url = request?.url?.toString() ?: return true

                    // Order matters because "close-paywall-paid" also contains "close-paywall".
                    // For example, ".../close-paywall-paid?x=1" only triggers updateInfo and
                    // leaves the screen open until the view model reports back. Both checks ignore
                    // case. Either way, the WebView's default decision from super is returned.
                    when {
                        url.contains("close-paywall-paid", true) -> viewModel.updateInfo()
                        url.contains("close-paywall", true) -> onBackPressedCallback.handleOnBackPressed()
                    }

                    return super.shouldOverrideUrlLoading(view, request)
                }
            }
        }.loadUrl(intentUrl ?: return)
        // Collected in lifecycleScope, so collection stops when the activity is destroyed.
        viewModel.action.onEach {
            when (it.status) {
                Status.Error -> {
                    // Passes the cancel path as the message's callback, so the screen closes as
                    // canceled through it.
                    showErrorMessage(it.error) {
                        onBackPressedCallback.handleOnBackPressed()
                    }
                }

                Status.Success -> {
                    CustomToast.show(this, R.string.subscription_renewed)
                    val intent = Intent()
                    // Echoes the launching intent's "param" int back to the caller, or 0 when it
                    // is absent.
                    intent.putExtra("param", getIntent()?.getIntExtra("param", 0))
                    setResult(RESULT_OK, intent)
                    finish()
                }

                else -> {}
            }
            // Runs for every emission after the status branch, so the loader follows the latest
            // isLoading.
            binding.loader.isVisible = it.isLoading
        }.launchIn(lifecycleScope)
    }

    override fun makeBinding(inflater: LayoutInflater) =
        ActivityWebviewPaywallBinding.inflate(inflater)

    companion object {
        fun startUpdate(
            context: Context,
            environment: Environment,
            apiKey: String,
            productId: String? = null
        ) {
            // Chooses the production host only for Environment.production; every other environment
            // uses the staging host.
            val baseUrl =
                if (environment == Environment.production) "https://web.paywall-app.example" else "https://stage-web.paywall-app.example"

            // With productId null, only apiKey is appended. With "p1", the query ends
            // "?apiKey=…&productId=p1". Uri.Builder encodes both values.
            val url = Uri.parse("$baseUrl/app/profile/subscriptions")
                .buildUpon()
                .appendQueryParameter("apiKey", apiKey)
                .let { uri ->
                    if (productId != null) uri.appendQueryParameter("productId", productId) else uri
                }
                .build()
                .toString()

            // Started with startActivity on the given context, so no result is requested by this
            // path.
            Intent(context, ActiveSweatPaywallActivity::class.java).apply {
                putExtra("url", url)
            }.also(context::startActivity)
        }
    }
}
