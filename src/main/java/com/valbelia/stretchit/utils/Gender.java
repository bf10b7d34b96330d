/*
 * Enumerates three gender values, including undefined. getEntries returns an EnumEntries list
 * built once at class load.
 */
package com.valbelia.stretchit.utils;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum Gender {
    female,
    male,
    undefined;

    private static final EnumEntries<Gender> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<Gender> getEntries() {
        return $ENTRIES;
    }
}
