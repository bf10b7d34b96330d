/*
 * Three ordered positions, BEFORE, CURRENT and AFTER, with an entries list built once from
 * values() and shared by every caller.
 */
package com.valbelia.stretchit.app.point_status;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum Rel {
    BEFORE,
    CURRENT,
    AFTER;

    private static final EnumEntries<Rel> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<Rel> getEntries() {
        return entries;
    }
}
