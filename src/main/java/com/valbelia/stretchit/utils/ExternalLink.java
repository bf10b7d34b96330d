package com.valbelia.stretchit.utils;

import kb.a;

import o5.u;

/**
 * Each constant carries a fixed URL that getUrl returns unchanged; the first three add
 * compact=true to their query.
 */
public enum ExternalLink {
    TermsOfService("https://app.example/terms-of-service?compact=true"),
    PrivacyPolicy("https://app.example/privacy-policy?compact=true"),
    About("https://app.example/about?compact=true"),
    GooglePlaySubscriptions("https://play.google.com/store/account/subscriptions?package=com.example.app"),
    ItunesSubscriptions("https://apps.apple.com/account/subscriptions");

    private static final a $ENTRIES = u.m(values());
    private final String url;

    ExternalLink(String url) {
        this.url = url;
    }

    public static a getEntries() {
        return $ENTRIES;
    }

    public final String getUrl() {
        return this.url;
    }
}
