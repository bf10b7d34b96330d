/*
 * Names six backend services, each holding a lowercase name. getDomain returns that name, and
 * getDomainPart appends ".example".
 */
package com.valbelia.stretchit.app.app_help;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum MicroServer {
    PROGRAMS("programs"),
    NOTIFY("notify"),
    ENVOY("envoy"),
    ANALYTICS("analytics"),
    PAYMENTS("payments"),
    API_M("api-m");
    
    private static final EnumEntries<MicroServer> entries = EnumEntriesKt.enumEntries(values());
    private final String domain;

    private MicroServer(String domain) {
        this.domain = domain;
    }

    public static EnumEntries<MicroServer> getEntries() {
        return entries;
    }

    public final String getDomain() {
        return this.domain;
    }

    /**
     * Concatenates on every call. For example, API_M gives "api-m.example".
     */
    public final String getDomainPart() {
        return this.domain + ".example";
    }
}
