/*
 * Shows the details of one competition passed in through the launching intent, either as the
 * user's own view or as a friend's. The competition extra seeds the view model state. The Compose
 * screen then renders the view model's competition and loading flows. A lifecycle-bound collector
 * watches the same state for errors. Cancelling goes through a confirmation dialog, then the view
 * model, and the screen finishes when the view model's callback runs.
 */
package com.valbelia.stretchit.app.competition.details

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.competition.rules.CompetitionRulesActivity
import com.valbelia.stretchit.core_lib.dataset.CompetitionResult
import com.valbelia.stretchit.core_lib.extensions.showErrorMessage
import com.valbelia.stretchit.core_lib.utils.getAlertDialogBuilder
import com.valbelia.stretchit.core_lib.viewModel.Data
import com.valbelia.stretchit.core_lib.viewModel.Status
import com.valbelia.stretchit.ui.compose.rememberWindowSizeClass
import com.valbelia.stretchit.utils.ViewScreens
import com.valbelia.stretchit.utils.sendViewScreenEvent

import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject

class CompetitionDetailsActivity : ComponentActivity() {
    private val viewModel: CompetitionDetailsViewModel by inject()

    /**
     * Read once, on first access; the typed getParcelableExtra overload exists only from API 33,
     * so older devices use the deprecated untyped call with a safe cast.
     */
    private val competitionsWrapper by lazy {
        val competition = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra("competition", CompetitionResult::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>("competition") as? CompetitionResult
        }
        // The competition extra is a precondition: a missing or wrongly typed extra throws here,
        // on first access in onCreate.
        competition!!
    }
    private val friendId by lazy {
        // A missing or null friend extra gives -1, which the screen reads as the user's own view
        // (isMyView).
        intent.getIntExtra("friend", -1)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Seeds the state with the launched competition and no status before the UI and the error
        // collector start reading it.
        viewModel.state.value = Data(Status.None, competitionsWrapper)

        setContent {
            val windowSize = rememberWindowSizeClass(this)
            val competition =
                viewModel.competition.collectAsState(initial = CompetitionResult.getEmpty()).value
            val isLoading by viewModel.isLoading.collectAsState(initial = false)
            CompetitionDetailsScreen(
                data = competition ?: CompetitionResult.getEmpty(),
                close = {
                    finish()
                },
                openRules = {
                    openRules()
                },
                isProgress = isLoading,
                cancelCompetition = { title, competitionId ->
                    cancelCompetition(title, competitionId)
                },
                userId = viewModel.userId,
                screenSizeClass = windowSize,
                meId = viewModel.appState.user!!.id,
                isMyView = friendId == -1
            )

        }


        lifecycleScope.launch {
            // Collects only while started, restarting on each return, so error messages appear
            // only while the screen is visible.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { state ->
                    if (state.isError) {
                        // An error whose message mentions "finish" closes the screen
                        if (state.error?.message?.contains("finish") == true)
                            finish()
                        else
                            showErrorMessage(state.error)
                    }
                }
            }
        }
    }

    /**
     * Confirming passes friendId to the view model and closes the screen only from its completion
     * callback; declining does nothing.
     */
    private fun cancelCompetition(name: String, competitionId: Int) {
        getAlertDialogBuilder()
            .setTitle(R.string.complete_competition_dialog_title)
            .setMessage(getString(R.string.complete_competition_dialog_message, name))
            .setPositiveButton(R.string.yes) { _, _ ->
                viewModel.cancelCompetitionWith(competitionId, friendId) {
                    finish()
                }
            }
            .setNegativeButton(R.string.no) { dialog, it -> }
            .show()
    }

    private fun openRules() {
        startActivity(Intent(this, CompetitionRulesActivity::class.java))
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so returning from the rules screen logs another view.
        sendViewScreenEvent(ViewScreens.COMPETITION_DETAILS)
    }

    companion object {
        /**
         * Parameter names match the extras read by competitionsWrapper and friendId.
         */
        fun start(context: Context, friendId: Int?, competition: CompetitionResult) {
            context.startActivity(
                Intent(context, CompetitionDetailsActivity::class.java).apply {
                    putExtra("competition", competition)
                    putExtra("friend", friendId)
                }
            )
        }
    }
}
