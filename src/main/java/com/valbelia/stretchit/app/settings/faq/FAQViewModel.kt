/*
 * Fetches FAQ sections once, when the view model is created, on an IO coroutine and publishes them
 * through a read-only state flow. openedQuestion and openedAnswers each hold the id of the
 * expanded item, and 0 means nothing is expanded.
 */
package com.valbelia.stretchit.app.settings.faq

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valbelia.stretchit.core_lib.dataset.FAQSection
import com.valbelia.stretchit.core_lib.modules.domain.OptionsRepository
import com.valbelia.stretchit.utils.ViewScreens
import com.valbelia.stretchit.utils.sendViewScreenEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class FAQViewModel(
    private val optionsRepository: OptionsRepository,
) : ViewModel() {

    private val _sections = MutableStateFlow<List<FAQSection>>(emptyList())
    val sections = _sections.asStateFlow()

    val openedQuestion = MutableStateFlow(0)
    val openedAnswers = MutableStateFlow(0)

    init {
        viewModelScope.launch(Dispatchers.IO) {
            // Any failure from the repository is dropped, so sections stays an empty list.
            runCatching {
                optionsRepository.faq().data
            }.onSuccess {
                _sections.emit(it)
            }
        }
        sendViewScreenEvent(ViewScreens.FAQ)
    }

    fun clickAnswer(id: Int) {
        // This is a toggle: if id 3 is open, clicking 3 collapses it to 0, while clicking any
        // other id replaces it.
        if (openedAnswers.value == id)
            openedAnswers.value = 0
        else
            openedAnswers.value = id
    }

    fun clickQuestion(id: Int) {
        if (openedQuestion.value == id)
            openedQuestion.value = 0
        else
            openedQuestion.value = id
    }

}
