/*
 * Defines three choices whose fixed integer values are 15, 30 and 45, and getValue returns them.
 */
package com.valbelia.stretchit.app.after_class.required_params;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PickDuration {
    SHORT(15),
    MIDDLE(30),
    LONG(45);

    /**
     * Built once from values() when the class loads, so getEntries returns the same shared list on
     * every call.
     */
    private static final EnumEntries<PickDuration> entries = EnumEntriesKt.enumEntries(values());
    private final int value;

    private PickDuration(int value) {
        this.value = value;
    }

    public static EnumEntries<PickDuration> getEntries() {
        return entries;
    }

    public final int getValue() {
        return this.value;
    }
}
