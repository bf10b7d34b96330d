/*
 * Classifies a user as free, trial or paid, each with a lower-case string form returned by
 * getValue. getEntries returns the EnumEntries list built once from values().
 */
package com.valbelia.stretchit.utils;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum UserType {
    FREE("free"),
    TRIAL("trial"),
    PAID("paid");

    private static final EnumEntries<UserType> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String value;

    UserType(String value) {
        this.value = value;
    }

    public static EnumEntries<UserType> getEntries() {
        return $ENTRIES;
    }

    public final String getValue() {
        return this.value;
    }
}
