/*
 * Defines the language screen's UI state and the fixed list of offered languages.
 */
package com.valbelia.stretchit.app.settings.language

interface LanguageContract {
    data class State(
        val locales: List<Language>,
        val currentLanguage: Language,
        val isNeedShowConfirmDialog: Boolean,
        val isLoading: Boolean,
    )
}

/**
 * Holds three entries, English, Spanish and Portuguese, and getSupportedLanguages returns this
 * same list instance.
 */
private val supportedLanguages = listOf(Language("English", "en"), Language("Español (Latin America)", "es"), Language("Português (Brasil)", "pt"))

fun getSupportedLanguages(): List<Language> = supportedLanguages
