package com.valbelia.stretchit.app.point_status

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import com.valbelia.stretchit.utils.ViewScreens
import com.valbelia.stretchit.utils.sendViewScreenEvent
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Statuses and the ways to earn points, full screen (the Activity tab's "earn" label opens it).
 * The "isOpenAsPoints" extra starts on the points tab; without it the statuses tab shows.
 */
class PointStatusActivity : ComponentActivity() {

    private val viewModel: PointStatusViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sendViewScreenEvent(ViewScreens.STATISTICS_STATUS)
        val isOpenAsPoints = intent.getBooleanExtra("isOpenAsPoints", false)
        setContent {
            val state = viewModel.state.collectAsState()
            StatusPointsScreen(
                state = state.value,
                isStartFromPoints = isOpenAsPoints,
                changeTab = viewModel::setTab,
                close = ::finish,
            )
        }
    }
}
