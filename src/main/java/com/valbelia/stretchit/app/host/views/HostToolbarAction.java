package com.valbelia.stretchit.app.host.views;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Enumerates six toolbar actions. getEntries returns a shared list of them in declaration order,
 * with OpenSettings first and OpenSearch last.
 */
public enum HostToolbarAction {
    OpenSettings,
    OpenLogin,
    OpenTrial,
    OpenDiscount,
    OpenFilter,
    OpenSearch;

    private static final EnumEntries<HostToolbarAction> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<HostToolbarAction> getEntries() {
        return $ENTRIES;
    }
}
