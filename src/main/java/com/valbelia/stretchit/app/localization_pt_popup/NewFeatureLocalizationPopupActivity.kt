package com.valbelia.stretchit.app.localization_pt_popup

import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.lifecycleScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import android.os.Bundle
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class NewFeatureLocalizationPopupActivity : ComponentActivity() {

    /**
     * Enabled from the start. It reads viewModel only when back is pressed, so it can be declared
     * above the lazy delegate.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Back presses are ignored while loading, so the popup stays open until the locale
            // change finishes.
            if (viewModel.isLoading().value) return
            this@NewFeatureLocalizationPopupActivity.finish()
        }
    }
    private val viewModel by viewModel<NewFeatureLocalizationViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        setContent {
            val isLoading = viewModel.isLoading().collectAsState()
            val userLanguage = viewModel.currentLanguageTitle
            val isShowConfirmDialog = viewModel.isNeedShowConfirmDialog
            NewFeatureLocalizationScreen(
                userLanguage = userLanguage,
                isLoading = isLoading.value,
                showConfirmDialog = isShowConfirmDialog,
                onLanguageChange = viewModel::changeLocale,
                onClose = ::finish,
            )
        }
        onBackPressedDispatcher.addCallback(onBackPressedCallback)

        // Close the popup once the locale has been updated
        val onUpdated = viewModel.onUpdated
        // Collected in lifecycleScope, so collection ends when the activity is destroyed. Every
        // emission finishes the activity.
        onUpdated.onEach {
            finish()
        }.launchIn(lifecycleScope)
    }
}
