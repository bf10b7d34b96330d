/*
 * Hosts the notification settings screen. The injected view model's screen state is collected as
 * Compose state and drawn by NotificationsScreen. The back callback finishes the activity, and
 * each switch callback forwards to the view model. The activity also sends a view-screen event and
 * shows each error the view model emits while started.
 */
package com.valbelia.stretchit.app.settings.notifications

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.valbelia.stretchit.core_lib.extensions.showErrorMessage
import com.valbelia.stretchit.utils.ViewScreens
import com.valbelia.stretchit.utils.sendViewScreenEvent
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class NotificationsActivity : ComponentActivity() {

    /**
     * Koin resolves the view model lazily, on first access inside setContent.
     */
    private val viewModel: NotificationsViewModel by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContent {
            val state by viewModel.screenState.collectAsState()
            NotificationsScreen(
                state = state,
                onBackClick = { finish() },
                onTrainingsChanged = { viewModel.changeTrainings() },
                onCompetitionsChanged = { viewModel.changeCompetitions() },
                onNewsChanged = { viewModel.changeNews() }
            )
        }
        sendViewScreenEvent(ViewScreens.NOTIFICATION_SETTINGS)
        // A failed save is shown while the screen is started.
        lifecycleScope.launch {
            // Collection is cancelled on stop and restarted on each start, so no error message is
            // shown while the screen is stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.error.collect { showErrorMessage(it) }
            }
        }
    }

}
