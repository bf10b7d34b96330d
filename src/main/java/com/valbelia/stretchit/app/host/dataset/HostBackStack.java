/*
 * Enumerates eight host back-stack entries. getEntries returns them in declaration order, so
 * inserting or reordering constants shifts every later ordinal.
 */
package com.valbelia.stretchit.app.host.dataset;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum HostBackStack {
    HostHome,
    HostPackages,
    HostChallenges,
    HostActivity,
    Host,
    Logout,
    HelpMe,
    CompetitionsTab;

    private static final EnumEntries<HostBackStack> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<HostBackStack> getEntries() {
        return $ENTRIES;
    }
}
