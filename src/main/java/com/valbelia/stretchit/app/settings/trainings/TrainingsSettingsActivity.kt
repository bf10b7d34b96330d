package com.valbelia.stretchit.app.settings.trainings

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import com.valbelia.stretchit.utils.ViewScreens
import com.valbelia.stretchit.utils.sendViewScreenEvent
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class TrainingsSettingsActivity : ComponentActivity() {

    /**
     * The view model takes this activity because the sign-in and permission calls need it.
     */
    private val viewModel: TrainingsSettingsViewModel by viewModel { parametersOf(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            TrainingsSettingsScreen(
                viewModel.isSyncEnabled.collectAsState().value,
                ::finish,
                viewModel::click,
            )
        }
        sendViewScreenEvent(ViewScreens.NOTIFICATION_SETTINGS)
    }

    override fun onResume() {
        super.onResume()
        // Permission state is read again on every resume, so the result of a permission request
        // shows once the user comes back.
        viewModel.resume()
    }

}
