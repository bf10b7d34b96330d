/*
 * The five event values that DiscountEventHandler casts its argument to, in a fixed declaration
 * order.
 */
package com.valbelia.stretchit.app.discount_offer;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DiscountEvents {
    CLOSE,
    BUY,
    RESTORE,
    PRIVACY_POLICY,
    TERMS;

    /**
     * Built once from values() at class load, so getEntries hands out one shared list in
     * declaration order.
     */
    private static final EnumEntries<DiscountEvents> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<DiscountEvents> getEntries() {
        return $ENTRIES;
    }
}
