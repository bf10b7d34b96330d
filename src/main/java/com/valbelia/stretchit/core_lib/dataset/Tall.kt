/*
 * Stores a height as one count of inches (FT) or centimetres (CM), converts between them at 2.54
 * centimetres per inch, and splits it into two parts.
 */
package com.valbelia.stretchit.core_lib.dataset

sealed class Tall(val value: Int) {
    class CM(value: Int) : Tall(value)
    class FT(value: Int) : Tall(value)

    fun convert(): Tall = if (this is FT) {
        CM(HeightKt.roundWithMath(value * 2.54))
    } else {
        FT(HeightKt.roundWithMath(value / 2.54))
    }

    /**
     * FT(70) gives 5 and 10 and CM(175) gives 1 and 75; zero or negative heights give null.
     */
    val firstValue: Int? get() = if (isValid) value / k else null
    val secondValue: Int? get() = if (isValid) value % k else null

    private val isValid: Boolean get() = if (this is FT) value > 0 else value > 0

    // Units per larger unit: centimetres per metre, or inches per foot
    private val k: Int get() = if (this is CM) 100 else 12

    companion object {
        val default: FT get() = FT(0)

        /**
         * 5 ft 10 in becomes FT(70).
         */
        fun createFt(ft: Int, inch: Int): FT = FT(ft * 12 + inch)
    }
}
