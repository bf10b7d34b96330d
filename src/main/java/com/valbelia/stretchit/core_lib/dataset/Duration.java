/*
 * Four time units, day through year. getEntries returns a list of all values that is built once
 * and cached.
 */
package com.valbelia.stretchit.core_lib.dataset;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum Duration {
    day,
    week,
    month,
    year;

    private static final EnumEntries<Duration> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<Duration> getEntries() {
        return $ENTRIES;
    }
}
