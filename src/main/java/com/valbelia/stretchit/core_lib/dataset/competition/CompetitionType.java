/*
 * Enumerates three competition kinds, user, company and admin, for Kotlin callers via getEntries.
 */
package com.valbelia.stretchit.core_lib.dataset.competition;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum CompetitionType {
    user,
    company,
    admin;

    public static EnumEntries<CompetitionType> getEntries() {
        return $ENTRIES;
    }

    /**
     * Created once from values(), in declaration order.
     */
    private static final /* synthetic */ EnumEntries<CompetitionType> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
