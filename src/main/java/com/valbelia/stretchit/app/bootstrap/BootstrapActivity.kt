/*
 * Shows a splash screen, forces light mode and decides which screen the user goes to next. Two
 * checks run side by side from onCreate: a remote-config maintenance check that can jump straight
 * to MaintenanceActivity, and BootstrapViewModel.load(). The view model reports its outcome as
 * BootstrapEffect values, and handleEffect turns each one into navigation to the lobby, host,
 * onboarding or an external link, or into a message with a retry.
 */
package com.valbelia.stretchit.app.bootstrap

import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.host.HostActivity
import com.valbelia.stretchit.app.lobby.LobbyActivity
import com.valbelia.stretchit.app.logged_onboarding.LoggedOnboardingActivity
import com.valbelia.stretchit.app.maintenance.MaintenanceActivity
import com.valbelia.stretchit.core_lib.dataset.RemoteConfigKey
import com.valbelia.stretchit.core_lib.exceptions.BaseAPIException
import com.valbelia.stretchit.core_lib.extensions.openUriWithoutApp
import com.valbelia.stretchit.core_lib.extensions.showErrorMessage
import com.valbelia.stretchit.core_lib.extensions.startActivityAndFinish
import com.valbelia.stretchit.utils.AdjustDeepLink
import com.valbelia.stretchit.utils.showNoInternetConnectionMessage
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class BootstrapActivity : ComponentActivity() {

    private val viewModel by viewModel<BootstrapViewModel> {
        // The view-model parameter is the intent's data URI if there is one, otherwise the "url"
        // extra, otherwise an empty string; the lambda runs only when the view model is first
        // created.
        parametersOf(intent?.data?.toString() ?: intent.getStringExtra("url") ?: "")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContent {
            BootstrapScreen()
        }
        // Failures from the cast or from setNightMode are swallowed so that startup goes on.
        runCatching {
            (getSystemService(Context.UI_MODE_SERVICE) as UiModeManager).setNightMode(
                UiModeManager.MODE_NIGHT_NO
            )
        }
        // A throw while setting up the fetch is swallowed; the result of the check arrives later,
        // asynchronously.
        runCatching {
            this.loadMaintenanceMessage()
        }
        lifecycleScope.launch {
            // Effects are collected only while the activity is at least CREATED, and collection
            // restarts if the lifecycle drops below that state and comes back.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.effect.collect {
                    handleEffect(it)
                }
            }
        }
        // Starts the bootstrap work, whose results reach handleEffect through the collector set up
        // above.
        viewModel.load()
    }

    // Switches to the maintenance screen when remote config enables maintenance mode for the current env.
    private fun loadMaintenanceMessage() {
        val configSettings = remoteConfigSettings {
            // An interval of 0 makes every fetch go to the server instead of reusing cached
            // values.
            minimumFetchIntervalInSeconds = 0
        }
        val remoteConfig = Firebase.remoteConfig
        remoteConfig.setConfigSettingsAsync(configSettings)
        // Binding the listener to this activity ties it to the activity's lifecycle; a failed
        // fetch or a false flag leaves normal bootstrap navigation in charge.
        remoteConfig.fetchAndActivate().addOnCompleteListener(this) { task ->
            if (task.isSuccessful &&
                remoteConfig.getBoolean(RemoteConfigKey.maintenance_mode.getEnvKey(viewModel.env))
            ) {
                runCatching {
                    val intent = Intent(this, MaintenanceActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                    // Finishing keeps the splash screen off the back stack.
                    finish()
                }
            }
        }
    }

    private fun handleEffect(effect: BootstrapEffect) {
        when (effect) {
            is BootstrapEffect.NoInternet -> showNoInternetConnectionMessage { viewModel.load() }
            is BootstrapEffect.GoToWelcome -> {
                // A URL that is present and does not contain that host fragment opens HostActivity
                // with the URL as data; a null URL or one containing the fragment goes to the
                // lobby.
                if (effect.url != null && !effect.url.contains("s8qf.adj.st")) {
                    val intent = Intent(this, HostActivity::class.java)
                    intent.data = Uri.parse(effect.url)
                    startActivity(intent)
                } else {
                    startActivity(Intent(this, LobbyActivity::class.java))
                }
                finish()
            }

            is BootstrapEffect.NextUserLogged -> {
                // SkipPaywall links go to logged onboarding; any other link, or no URL, opens
                // HostActivity with the mapped link, or with the deferred deep link when the URL
                // is null or the mapping yields null.
                val deepLink = effect.url?.let { AdjustDeepLink.parse(it) }
                if (deepLink is AdjustDeepLink.SkipPaywall) {
                    LoggedOnboardingActivity.start(this)
                } else {
                    val intent = Intent(this, HostActivity::class.java)
                    intent.data = effect.url?.let { DeepLinkMapperUtil.mapDeepLink(it) }
                        ?: DeepLinkMapperUtil.getDeferredDeepLink()
                    startActivity(intent)
                }
                finish()
            }

            is BootstrapEffect.ShowError -> {
                // API exceptions are replaced by a generic short "cannot reach server" message,
                // while other errors are shown as they are, and dismissing the message leads to
                // the lobby.
                val error = if (effect.error is BaseAPIException) {
                    Throwable(message = getString(R.string.cannot_reach_server_short))
                } else {
                    effect.error
                }
                showErrorMessage(error) {
                    startActivityAndFinish(LobbyActivity::class.java)
                }
            }

            is BootstrapEffect.OpenLinkAndCloseApp -> {
                openUriWithoutApp(Uri.parse(effect.url))
                finish()
            }
        }
    }
}
