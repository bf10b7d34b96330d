/*
 * Formats a price as currency with the symbol and grouping rules of the given locale.
 */
package com.valbelia.stretchit.core_lib.utils

import java.text.NumberFormat
import java.util.Locale

object NumberUtils {
    fun formatCurrency(
        price: Float,
        locale: Locale
    ): String {
        val format = NumberFormat.getCurrencyInstance(locale)
        return format.format(price)
    }
}
