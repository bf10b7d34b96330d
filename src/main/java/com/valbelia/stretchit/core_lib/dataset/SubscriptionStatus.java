/*
 * Four subscription states, active through completed. getEntries returns a cached list of all four
 * values, built once.
 */
package com.valbelia.stretchit.core_lib.dataset;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum SubscriptionStatus {
    active,
    cancelled,
    inactive,
    completed;

    private static final EnumEntries<SubscriptionStatus> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<SubscriptionStatus> getEntries() {
        return $ENTRIES;
    }
}
