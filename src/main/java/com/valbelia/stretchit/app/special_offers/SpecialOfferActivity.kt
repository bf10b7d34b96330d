/*
 * Shows a special offer screen for a string passed in the launch Intent, built with Compose from a
 * view model's state flow. Taps from the screen go through handleEvent: closing and the policy and
 * terms links are handled here, a purchase tap is rewrapped with this activity, and every other
 * event goes straight to the view model. One-off effects from the view model come back through
 * handleEffect to show errors or close the screen.
 */
package com.valbelia.stretchit.app.special_offers

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.valbelia.stretchit.app.subscribe.restoredAlertShow
import com.valbelia.stretchit.core_lib.extensions.showErrorMessage
import com.valbelia.stretchit.utils.ExternalLink
import com.valbelia.stretchit.utils.ViewScreens
import com.valbelia.stretchit.utils.openCustomTab
import com.valbelia.stretchit.utils.sendTapButtonEvent
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class SpecialOfferActivity : ComponentActivity() {

    /**
     * The extra is read with !!, so the view model is only created when the Intent carries
     * EXTRA_SPECIAL, as start sets it; without it a NullPointerException is thrown.
     */
    private val viewModel: SpecialOfferViewModel by viewModel {
        parametersOf(
            intent.getStringExtra(
                EXTRA_SPECIAL
            )!!
        )
    }

    private fun handleEffect(effect: SpecialOfferContract.Effect) {
        when (effect) {
            is SpecialOfferContract.Effect.ShowError -> showErrorMessage(effect.error)
            // finish is the callback given to restoredAlertShow, so the screen closes only when
            // that callback runs.
            SpecialOfferContract.Effect.RestoreSuccess -> restoredAlertShow { finish() }
            SpecialOfferContract.Effect.SuccessClose -> finish()
        }
    }

    private fun handleEvent(event: SpecialOfferContract.Event) {
        when (event) {
            SpecialOfferContract.Event.Back -> finish()
            SpecialOfferContract.Event.PolicyClicked -> {
                sendTapButtonEvent(ViewScreens.START_FREE_TRIAL, "policy")
                openCustomTab(ExternalLink.PrivacyPolicy.url)
            }

            SpecialOfferContract.Event.TermsClicked -> {
                sendTapButtonEvent(ViewScreens.START_FREE_TRIAL, "terms")
                openCustomTab(ExternalLink.TermsOfService.url)
            }

            SpecialOfferContract.Event.PurchaseClick -> {
                // The view model receives this activity instance inside a Purchase event, not the
                // bare click.
                viewModel.event(SpecialOfferContract.Event.Purchase(this))
            }

            else -> viewModel.event(event)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            val state by viewModel.state.collectAsState()
            SpecialOfferScreen(state, false) {
                handleEvent(it)
            }
        }

        lifecycleScope.launch {
            // Effects are collected only while the activity is at least STARTED; collection stops
            // on stop and resumes on the next start.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.effect.collect {
                    handleEffect(it)
                }
            }
        }

    }

    companion object {
        private const val EXTRA_SPECIAL = "EXTRA_SPECIAL_NUMBER"

        /**
         * Puts special under EXTRA_SPECIAL and launches the activity from the given context.
         */
        fun start(context: Context, special: String) {
            Intent(context, SpecialOfferActivity::class.java)
                .apply {
                    putExtra(EXTRA_SPECIAL, special)
                }
                .also { context.startActivity(it) }
        }

    }

}
