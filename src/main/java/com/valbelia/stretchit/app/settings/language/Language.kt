/*
 * Pairs a display title with the locale code handed to changeLocale.
 */
package com.valbelia.stretchit.app.settings.language

data class Language(
    val title: String,
    val locale: String,
)
