/*
 * Hosts the competition history screen as an Android activity. onCreate sets the Compose content,
 * passing the view model and finish as the close action. It then collects the view model's effect
 * flow in lifecycleScope, handing each effect to makeEffect, which turns OpenHistory into opening
 * HistoryCompetitionDetailsActivity for that competition.
 */
package com.valbelia.stretchit.app.competitions_tab.competition_history

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.lifecycle.lifecycleScope
import com.valbelia.stretchit.app.competition.history_competition_details.HistoryCompetitionDetailsActivity
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel

class CompetitionHistoryActivity : ComponentActivity() {

    private val viewModel: CompetitionHistoryViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            CompetitionHistoryScreen(viewModel, this::finish)
        }

        viewModel.effect.onEach {
            makeEffect(it)
        }.launchIn(lifecycleScope)
    }

    private fun makeEffect(effect: CompetitionHistoryContract.Effect) {
        when (effect) {
            is CompetitionHistoryContract.Effect.OpenHistory -> with(HistoryCompetitionDetailsActivity) {
                // Inside with, this means the details activity's companion, so start is resolved
                // from that scope with this activity as its receiver.
                this@CompetitionHistoryActivity.start(effect.competition)
            }
        }
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, CompetitionHistoryActivity::class.java))
        }
    }

}
