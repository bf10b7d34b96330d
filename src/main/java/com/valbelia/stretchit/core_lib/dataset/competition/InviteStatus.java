/*
 * Defines invite states invited, declined and admin, exposed as a Kotlin EnumEntries list.
 */
package com.valbelia.stretchit.core_lib.dataset.competition;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum InviteStatus {
    invited,
    declined,
    admin;

    public static EnumEntries<InviteStatus> getEntries() {
        return $ENTRIES;
    }

    /**
     * Filled once from values(), keeping declaration order.
     */
    private static final /* synthetic */ EnumEntries<InviteStatus> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
