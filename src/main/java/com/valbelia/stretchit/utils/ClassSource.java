/*
 * Lists the three sources a class can come from. getEntries returns a Kotlin EnumEntries list that
 * is built once from values().
 */
package com.valbelia.stretchit.utils;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum ClassSource {
    challenge_on_demand,
    challenge_community,
    single_class;

    private static final EnumEntries<ClassSource> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ClassSource> getEntries() {
        return $ENTRIES;
    }
}
