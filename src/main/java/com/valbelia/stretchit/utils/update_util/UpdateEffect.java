/*
 * Grades an app update as recommended, required or none. isNeedOpenUpdateScreen returns true for
 * both Recommended and Require, and false only for None.
 */
package com.valbelia.stretchit.utils.update_util;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum UpdateEffect {
    Recommended,
    Require,
    None;

    private static final EnumEntries<UpdateEffect> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<UpdateEffect> getEntries() {
        return $ENTRIES;
    }

    public final boolean isNeedOpenUpdateScreen() {
        return this != None;
    }
}
