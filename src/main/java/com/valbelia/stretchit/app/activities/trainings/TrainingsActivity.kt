/*
 * Hosts the training history screen and turns one-shot results from the view model into actions. A
 * loaded lesson opens LessonActivity, and an error shows a message. The screen gets the view model
 * and finish as its close callback.
 */
package com.valbelia.stretchit.app.activities.trainings

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.lifecycle.lifecycleScope
import com.valbelia.stretchit.app.lesson.LessonActivity
import com.valbelia.stretchit.core_lib.extensions.showErrorMessage
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class TrainingsActivity : ComponentActivity() {

    private val viewModel by inject<TrainingsViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            TrainingHistoryScreen(viewModel, ::finish)
        }

        // Collection runs in lifecycleScope and ends when the activity is destroyed. The flow
        // keeps no replay, so values emitted with no active collector are lost.
        lifecycleScope.launch {
            viewModel.effect.collect { data ->
                when {
                    data.isSuccess -> {
                        LessonActivity.start(data.data!!, this@TrainingsActivity, null)
                    }

                    data.isError -> showErrorMessage(data.error)
                }
            }
        }
    }
}
