/*
 * Three trial states with a cached entry list and a completion test.
 */
package com.valbelia.stretchit.core_lib.dataset;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum TrialStatus {
    completed,
    inactive,
    active;

    private static final EnumEntries<TrialStatus> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<TrialStatus> getEntries() {
        return $ENTRIES;
    }

    /**
     * True for completed and also for active; only inactive gives false.
     */
    public final boolean isCompleted() {
        return this != inactive;
    }
}
