/*
 * Gives calorie tracking three states whose string forms are "1", "0" and "undefined", the same
 * strings PushStatus uses. getValue returns the string, and getEntries returns the entries list
 * built once from values().
 */
package com.valbelia.stretchit.utils;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum TrackCalories {
    enabled("1"),
    disabled("0"),
    undefined("undefined");

    private static final EnumEntries<TrackCalories> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String value;

    TrackCalories(String value) {
        this.value = value;
    }

    public static EnumEntries<TrackCalories> getEntries() {
        return $ENTRIES;
    }

    public final String getValue() {
        return this.value;
    }
}
