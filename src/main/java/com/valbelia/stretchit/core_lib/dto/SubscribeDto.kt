/*
 * Holds a card, a category and a type that defaults to "site".
 */
package com.valbelia.stretchit.core_lib.dto

class SubscribeDto(
    val card: String,
    val category: String,
    val type: String = "site"
)
