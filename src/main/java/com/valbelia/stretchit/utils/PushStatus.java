/*
 * Pairs each push-notification state with a string form: "1" when enabled, "0" when disabled and
 * "undefined" when unset. getValue returns that string, and getEntries returns the cached entries.
 */
package com.valbelia.stretchit.utils;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum PushStatus {
    ENABLED("1"),
    DISABLED("0"),
    NONE("undefined");

    private static final EnumEntries<PushStatus> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String value;

    PushStatus(String value) {
        this.value = value;
    }

    public static EnumEntries<PushStatus> getEntries() {
        return $ENTRIES;
    }

    public final String getValue() {
        return this.value;
    }
}
