/*
 * Pairs a source text with a filtered form of it.
 */
package com.valbelia.stretchit.app.search.dataset

data class Tag(
    val originText: String,
    val filteredText: String,
)
