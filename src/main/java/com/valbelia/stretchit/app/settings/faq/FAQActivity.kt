/*
 * Shows the FAQ screen in Compose, feeding it sections and the opened question and answers from a
 * Koin-provided view model, passing taps back to it, and closing the activity on back.
 */
package com.valbelia.stretchit.app.settings.faq

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.collectAsState
import org.koin.androidx.viewmodel.ext.android.viewModel

class FAQActivity : ComponentActivity() {

    /**
     * Koin resolves this lazily on first access and keeps it across configuration changes.
     */
    private val viewModel: FAQViewModel by viewModel<FAQViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        setContent {
            // Each value comes from a view-model state flow, so any change recomposes FaqScreen.
            val sections = viewModel.sections.collectAsState()
            val openedQuestion = viewModel.openedQuestion.collectAsState()
            val openedAnswers = viewModel.openedAnswers.collectAsState()

            FaqScreen(
                items = sections.value,
                openedQuestion = openedQuestion.value,
                openedAnswers = openedAnswers.value,
                selectQuestion = viewModel::clickQuestion,
                selectAnswer = viewModel::clickAnswer,
                back = ::finish,
            )
        }
    }
}
