/*
 * Holds the month, year and discount price texts; default() gives fixed values, where 159.99 over
 * 12 months gives the $13.33 monthly figure.
 */
package com.valbelia.stretchit.app.subscribe

class PriceLabels(
    val monthLabel: String,
    val yearLabel: String,
    val discount: String
) {
    companion object {
        fun default(): PriceLabels =
            PriceLabels(
                monthLabel = "$19.99",
                yearLabel = "$159.99",
                discount = "12 months at $13.33 / mo"
            )
    }
}
