/*
 * Shows the details of a past competition's leader board on a Compose screen and turns the
 * screen's events into navigation. The leader board and a flag for the close-to-home button arrive
 * as intent extras. The two start helpers in the companion write them, and they are read back when
 * the view model and the flag are first used. The view model's state flows into
 * HistoryCompetitionDetailsScreen, and user actions come back through onEvent, which opens the
 * points dialog or finishes the activity.
 */
package com.valbelia.stretchit.app.competition.history_competition_details

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.valbelia.stretchit.app.competition.finished_result.CompetitionFinishedActivity
import com.valbelia.stretchit.app.point_status.PointStatusDialog
import com.valbelia.stretchit.core_lib.dataset.competition.LeaderBoard
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class HistoryCompetitionDetailsActivity : FragmentActivity() {

    /**
     * The cast gives null when the extra is missing or is not a LeaderBoard, and !! then throws on
     * first access, which happens inside setContent.
     */
    private val viewModel: HistoryCompetitionDetailsViewModel by viewModel {
        parametersOf(
            (intent.getParcelableExtra<Parcelable>(EXTRA_LEADER_BOARD) as? LeaderBoard)!!
        )
    }

    /**
     * Read once from the intent; a missing extra gives false, which hides the close-to-home
     * button.
     */
    private val isShowCloseToHome: Boolean by lazy {
        intent.getBooleanExtra(IS_SHOW_CLOSE_TO_HOME, false)
    }

    private fun onEvent(event: HistoryCompetitionDetailsContract.Event) {
        when (event) {
            HistoryCompetitionDetailsContract.Event.OpenPoints -> {
                val dialog = PointStatusDialog.newInstance(true)
                dialog.show(supportFragmentManager, null)
            }

            HistoryCompetitionDetailsContract.Event.Close -> {
                finish()
            }

            HistoryCompetitionDetailsContract.Event.CloseToHome -> {
                // This is a flag on the companion of CompetitionFinishedActivity, set before
                // finish so it is already in place when this activity closes.
                CompetitionFinishedActivity.isNeedClose = true
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            val state by viewModel.state.collectAsState()

            HistoryCompetitionDetailsScreen(
                state = state,
                showCloseButton = isShowCloseToHome,
                action = ::onEvent
            )
        }
    }

    companion object {
        private const val EXTRA_LEADER_BOARD = "leaderBoard"
        private const val IS_SHOW_CLOSE_TO_HOME = "isShowCloseToHome"

        fun Fragment.start(leaderBoard: LeaderBoard, isShowCloseToHome: Boolean = false) {
            // requireContext throws if the fragment is not attached to a context.
            val context = requireContext()
            context.startActivity(
                Intent(context, HistoryCompetitionDetailsActivity::class.java).apply {
                    putExtra(EXTRA_LEADER_BOARD, leaderBoard)
                    putExtra(IS_SHOW_CLOSE_TO_HOME, isShowCloseToHome)
                }
            )
        }

        fun Context.start(leaderBoard: LeaderBoard, isShowCloseToHome: Boolean = false) {
            startActivity(
                Intent(this, HistoryCompetitionDetailsActivity::class.java).apply {
                    putExtra(EXTRA_LEADER_BOARD, leaderBoard)
                    putExtra(IS_SHOW_CLOSE_TO_HOME, isShowCloseToHome)
                }
            )
        }
    }
}
