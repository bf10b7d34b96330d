package com.valbelia.stretchit.app.app_help;

import com.valbelia.stretchit.app.ComposeUtils;

import o5.u;

public enum MicroServer {
    PROGRAMS("programs"),
    NOTIFY("notify"),
    ENVOY("envoy"),
    ANALYTICS("analytics"),
    PAYMENTS("payments"),
    API_M("api-m");
    
    private static final kb.a entries = u.m(values());
    private final String domain;

    private MicroServer(String domain) {
        this.domain = domain;
    }

    public static kb.a getEntries() {
        return entries;
    }

    public final String getDomain() {
        return this.domain;
    }

    public final String getDomainPart() {
        // Passes the domain and ".example" to ComposeUtils.concatTwo, in that order.
        return ComposeUtils.concatTwo(this.domain, ".example");
    }
}
