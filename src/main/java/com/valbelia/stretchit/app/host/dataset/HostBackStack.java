package com.valbelia.stretchit.app.host.dataset;

import kb.a;

import o5.u;

/**
 * Declaration order sets the ordinals and the order of getEntries, so reordering shifts both.
 */
public enum HostBackStack {
    HostHome,
    HostPackages,
    HostChallenges,
    HostActivity,
    Host,
    Logout,
    HelpMe,
    CompetitionsTab;

    private static final a $ENTRIES = u.m(values());

    public static a getEntries() {
        return $ENTRIES;
    }
}
