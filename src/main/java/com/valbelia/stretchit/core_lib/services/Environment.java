/*
 * Two deployment targets, where opposite() switches between them: staging gives production and
 * production gives staging.
 */
package com.valbelia.stretchit.core_lib.services;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum Environment {
    staging,
    production;

    /**
     * List of the constants in declaration order, built once when the enum loads.
     */
    private static final EnumEntries<Environment> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<Environment> getEntries() {
        return $ENTRIES;
    }

    public final Environment opposite() {
        Environment staging = Environment.staging;
        return this == staging ? production : staging;
    }
}
