/*
 * Hosts the Compose language picker, renders the view model's state and forwards a picked language
 * to the view model. Back presses do nothing while the state reports loading. Each emission of the
 * view model's onUpdated flow starts a new instance of this activity and finishes the current one,
 * so the screen is rebuilt.
 */
package com.valbelia.stretchit.app.settings.language

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class LanguageActivity : ComponentActivity() {

    private val viewModel by viewModel<LanguageViewModel>()

    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // The callback stays enabled, so back is consumed here and ignored while loading.
            if (viewModel.state.value.isLoading) return
            finish()
        }
    }

    private fun changeLocale(language: Language) {
        viewModel.changeLocale(language)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            val state = viewModel.state.collectAsState().value
            LanguageScreen(
                state = state,
                pickLocale = ::changeLocale,
                close = ::finish,
            )
        }
        onBackPressedDispatcher.addCallback(onBackPressedCallback)
        val onUpdated = viewModel.onUpdated
        // Collected in lifecycleScope, so collection stops when the activity is destroyed.
        lifecycleScope.launch {
            onUpdated.collect {
                startActivity(Intent(this@LanguageActivity, LanguageActivity::class.java))
                finish()
            }
        }
    }

}
