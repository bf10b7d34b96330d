/*
 * Shows an update prompt. It marks this version's alert as shown, asks UpdateUtils whether the
 * update is required, and renders NewVersionScreen with a localized remote-config message. The
 * system back button and the screen's back action share one callback.
 */
package com.valbelia.stretchit.app

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import com.valbelia.stretchit.core_lib.app.ApplicationBuildConfig
import com.valbelia.stretchit.core_lib.dataset.RemoteConfigKey
import com.valbelia.stretchit.core_lib.services.Environment
import com.valbelia.stretchit.core_lib.services.interceptor.AppInterceptor
import com.valbelia.stretchit.services.utils.DataServicing
import com.valbelia.stretchit.utils.getString
import com.valbelia.stretchit.utils.update_util.UpdateEffect
import com.valbelia.stretchit.utils.update_util.UpdateUtils
import org.koin.android.ext.android.inject

class NewVersionActivity: ComponentActivity() {
    internal val updateUtils: UpdateUtils by inject()
    private val dataStore: DataServicing by inject()
    private val config: ApplicationBuildConfig by inject()

    /**
     * Enabled from the start, so it catches every back press; while the update is required, back
     * leaves the user here.
     */
    internal val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            with(updateUtils) {
                val effect = checkNeedUpdate(false)
                if (effect != UpdateEffect.Require) {
                    finish()
                }
            }
        }
    }

    /**
     * Tries the store app's market: link first; if no app handles it, it tries the https store
     * page.
     */
    internal fun openPlayMarket() {
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=com.valbelia.stretchit")
                )
            )
        } catch (ex: ActivityNotFoundException) {
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.valbelia.stretchit")
                    )
                )
            } catch (e: Throwable) {
                // Neither the store app nor a browser could be opened
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before any early return, so the alert counts as shown even when no screen is
        // rendered.
        dataStore.setCurrentVersionAlertShowed(config.versionName, true)
        val stretchitEnvironment: Environment = dataStore.getEnvironment()
        val isRequired = updateUtils.checkNeedUpdate(false) == UpdateEffect.Require
        val language: String? = resources.configuration.locales[0].language
        // A missing or unsupported device language falls back to "en".
        val lang = language.takeIf { AppInterceptor.supportedLocales.contains(it) } ?: "en"
        // Required and recommended updates read different keys. If no message resolves, onCreate
        // returns with no content and no back callback registered.
        val messages = when {
            isRequired -> RemoteConfigKey.android_required_update_message.getLocalizedValue(lang) { getString(stretchitEnvironment, it) }
            else -> RemoteConfigKey.android_recommended_update_message.getLocalizedValue(lang) { getString(stretchitEnvironment, it) }
        } ?: return

        setContent {
            NewVersionScreen(isRequired, messages.image, messages.title, messages.description, {
                openPlayMarket()
            }) {
                // Uses the same rule as the system back button, so this action closes the screen
                // only when the update is optional.
                onBackPressedCallback.handleOnBackPressed()
            }
        }

        onBackPressedDispatcher.addCallback(onBackPressedCallback)
    }
}
