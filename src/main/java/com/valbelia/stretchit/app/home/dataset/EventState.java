/*
 * Lists five event states; getEntries returns one EnumEntries list, built once from values() in
 * declaration order.
 */
package com.valbelia.stretchit.app.home.dataset;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum EventState {
    COMPLETED,
    NORMAL,
    ACTIVE,
    FREE_ACTIVE,
    FREE_COMPLETED;

    private static final EnumEntries<EventState> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<EventState> getEntries() {
        return $ENTRIES;
    }
}
