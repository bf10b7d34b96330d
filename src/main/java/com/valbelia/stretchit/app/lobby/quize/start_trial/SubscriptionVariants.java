/*
 * Two subscription periods, Month and Yearly; getEntries returns a single list built once from
 * values() when the enum is initialised.
 */
package com.valbelia.stretchit.app.lobby.quize.start_trial;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SubscriptionVariants {
    Month,
    Yearly;

    private static final EnumEntries<SubscriptionVariants> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<SubscriptionVariants> getEntries() {
        return $ENTRIES;
    }
}
