/*
 * Holds one FAQ entry: a numbered question paired with its answer text.
 */
package com.valbelia.stretchit.core_lib.dataset

data class FAQAnswer(
    var id: Int,
    var question: String,
    var answer: String
)
