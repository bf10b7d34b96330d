/*
 * Shows a maintenance notice read from remote config in the user's selected language and blocks
 * leaving it with the back button. onCreate first resolves a supported locale and the environment
 * from the injected store, then asks the maintenance_message key for a localized title and
 * description. Only a message with both parts non-empty reaches MaintenanceScreen, and the
 * back-press callback is added only in that case.
 */
package com.valbelia.stretchit.app.maintenance

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.core.view.WindowCompat
import com.valbelia.stretchit.core_lib.dataset.RemoteConfigKey
import com.valbelia.stretchit.core_lib.services.interceptor.AppInterceptor
import com.valbelia.stretchit.services.utils.DataServicing
import com.valbelia.stretchit.utils.getString
import org.koin.android.ext.android.inject

class MaintenanceActivity : ComponentActivity() {

    /**
     * Resolved through Koin on first use; it supplies both the saved locale and the environment
     * that the config lookup needs.
     */
    private val dataStore: DataServicing by inject()

    //  disable back press
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        // An empty body consumes the back press, so the screen stays open.
        override fun handleOnBackPressed() {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the content draw edge to edge behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        //  get dialog value from remote config
        val selectedLocale = dataStore.getSelectedLocale().takeIf {
            // A saved locale missing from supportedLocales is discarded, so the lookup falls back
            // to "en".
            AppInterceptor.supportedLocales.contains(it)
        } ?: "en"
        val environment = dataStore.getEnvironment()
        // Each key the lookup asks for is read with getString, paired with the current
        // environment.
        val dialogValue = RemoteConfigKey.maintenance_message.getLocalizedValue(
            selectedLocale,
            { getString(environment, it) }
        )?.let { dialogValue ->
            if (dialogValue.title.isNotEmpty() && dialogValue.description.isNotEmpty()
            ) {
                // Kept only when both the title and the description have text.
                dialogValue
            } else {
                // A blank title or description counts as no message.
                null
            }
        }

        // With no usable message, no content is set and default back handling stays in place.
        dialogValue?.let { dialog ->
            setContent {
                MaintenanceScreen(
                    title = dialog.title,
                    description = dialog.description
                )
            }

            //  disable back press
            onBackPressedDispatcher.addCallback(onBackPressedCallback)
        }
    }
}
