/*
 * Shows the final leaderboard of a finished competition and turns view-model effects into
 * navigation. The leaderboard travels as an intent extra and is handed to the Koin-built view
 * model. The screen renders that model's state and sends events back, while collected effects
 * either close the activity or open history details.
 */
package com.valbelia.stretchit.app.competition.finished_result

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.lifecycleScope
import com.valbelia.stretchit.app.competition.history_competition_details.HistoryCompetitionDetailsActivity
import com.valbelia.stretchit.core_lib.dataset.competition.LeaderBoard
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class CompetitionFinishedActivity : ComponentActivity() {

    companion object {

        fun start(context: Context, leaderBoard: LeaderBoard) {
            val intent = Intent(context, CompetitionFinishedActivity::class.java)
            // The key must match the one read back in leaderBoard.
            intent.putExtra("leaderBoard", leaderBoard)
            context.startActivity(intent)
        }

        // When set, the activity finishes itself on its next restart
        var isNeedClose = false

    }

    /**
     * Lazy, so the extra is read only when the view model is first created; a missing or wrongly
     * typed extra makes the !! throw.
     */
    private val leaderBoard by lazy {
        (intent.getParcelableExtra<Parcelable>("leaderBoard") as? LeaderBoard)!!
    }
    private val viewModel by viewModel<CompetitionFinishedViewModel> {
        parametersOf(leaderBoard)
    }

    private fun makeEffect(effect: CompetitionFinishedContract.Effect) = when (effect) {
        CompetitionFinishedContract.Effect.Close -> finish()
        CompetitionFinishedContract.Effect.OpenDetails -> {
            // Opens the details screen with this leaderboard and true, without finishing this
            // activity.
            with(HistoryCompetitionDetailsActivity) { start(leaderBoard, true) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            val state by viewModel.state.collectAsState()
            CompetitionFinishedScreen(state, viewModel::event)
        }
        // Collecting in lifecycleScope ties the effect stream to this activity's lifetime.
        viewModel.effect.onEach(::makeEffect).launchIn(lifecycleScope)
    }

    override fun onRestart() {
        super.onRestart()

        if (isNeedClose) {
            // The flag lives in the companion and so is shared by all instances; clearing it first
            // means one request closes only one restart.
            isNeedClose = false
            finish()
        }
    }
}
