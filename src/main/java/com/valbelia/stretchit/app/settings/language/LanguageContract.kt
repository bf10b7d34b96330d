package com.valbelia.stretchit.app.settings.language

interface LanguageContract {
    /**
     * LanguageActivity ignores back presses while isLoading is true.
     */
    data class State(
        val locales: List<Language>,
        val currentLanguage: Language,
        val isNeedShowConfirmDialog: Boolean,
        val isLoading: Boolean,
    )
}
