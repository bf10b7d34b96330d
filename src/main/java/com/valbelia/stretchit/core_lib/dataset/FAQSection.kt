/*
 * Groups FAQ entries under a numbered, named section, keeping their list order.
 */
package com.valbelia.stretchit.core_lib.dataset

data class FAQSection(
    val id: Int,
    val name: String,
    val questions: List<FAQAnswer>
)
