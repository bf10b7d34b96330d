/*
 * Maps subscription lengths to ISO 8601 period codes.
 */
package com.valbelia.stretchit.billing

enum class ProductPeriod(
    val iso: String,
) {
    Annual("P1Y"),
    Monthly("P1M"),
    Daily("P1D"),
    Weekly("P1W"),
    ;

    companion object {
        /**
         * Returns null for a null or unknown code, such as "P3M".
         */
        fun fromIso(iso: String?): ProductPeriod? {
            return entries.firstOrNull { it.iso == iso }
        }
    }
}
