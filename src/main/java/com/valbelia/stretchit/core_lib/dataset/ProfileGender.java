/*
 * Four gender choices, including Other and Unspecified. getEntries returns a cached list of all of
 * them, built once.
 */
package com.valbelia.stretchit.core_lib.dataset;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum ProfileGender {
    Male,
    Female,
    Other,
    Unspecified;

    private static final EnumEntries<ProfileGender> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ProfileGender> getEntries() {
        return $ENTRIES;
    }
}
