/*
 * Models a whole-number weight tagged as kilograms or pounds. convert switches the unit using a
 * 2.2 factor and rounds through WeightKt.roundWithMath.
 */
package com.valbelia.stretchit.core_lib.dataset

sealed class Weight(val value: Int) {
    companion object {
        val default get() = LBS(0)
    }

    class KG(i: Int) : Weight(i)
    class LBS(i: Int) : Weight(i)

    fun convert(): Weight {
        return when (this) {
            !is KG -> KG(WeightKt.roundWithMath(value / 2.2))
            else -> LBS(WeightKt.roundWithMath(value * 2.2))
        }
    }
}
