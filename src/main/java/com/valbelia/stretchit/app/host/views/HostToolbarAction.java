package com.valbelia.stretchit.app.host.views;

import o5.u;

/**
 * Declaration order sets the ordinals and the getEntries order. Reordering changes both.
 */
public enum HostToolbarAction {
    OpenSettings,
    OpenLogin,
    OpenTrial,
    OpenDiscount,
    OpenFilter,
    OpenSearch;

    private static final kb.a $ENTRIES = u.m(values());

    public static kb.a getEntries() {
        return $ENTRIES;
    }
}
