/*
 * Maps each of five external pages to a fixed URL string, which getUrl returns. Three are legal
 * and about pages, and two are app store subscription screens. getEntries returns the entries list
 * built once from values().
 */
package com.valbelia.stretchit.utils;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum ExternalLink {
    TermsOfService("https://app.example/terms-of-service?compact=true"),
    PrivacyPolicy("https://app.example/privacy-policy?compact=true"),
    About("https://app.example/about?compact=true"),
    GooglePlaySubscriptions("https://play.google.com/store/account/subscriptions?package=com.example.app"),
    ItunesSubscriptions("https://apps.apple.com/account/subscriptions");

    private static final EnumEntries<ExternalLink> $ENTRIES = EnumEntriesKt.enumEntries(values());
    /**
     * Set once per constant by the constructor; the three site links also carry a compact=true
     * query parameter.
     */
    private final String url;

    ExternalLink(String url) {
        this.url = url;
    }

    public static EnumEntries<ExternalLink> getEntries() {
        return $ENTRIES;
    }

    public final String getUrl() {
        return this.url;
    }
}
