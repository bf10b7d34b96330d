package com.valbelia.stretchit.billing

import cb.j_2

/**
 * An element matches only if every link in the chain is non-null and the last value equals
 * period.iso, for example "P1M" for Monthly. The first match wins, and a null link means no match.
 */
fun j_2<*, List<Y4.j_2>>.getSubscription(period: ProductPeriod): Y4.j_2? {
    return b.find {
        it.h
            ?.firstOrNull()
            ?.c
            ?.a
            ?.firstOrNull()
            ?.c == period.iso
    }
}

fun j_2<*, List<Y4.j_2>>.getSubsId(period: ProductPeriod): String? {
    return getSubscription(period)?.c
}
