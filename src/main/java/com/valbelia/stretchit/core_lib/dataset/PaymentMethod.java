/*
 * Payment channels, with a cached entry list and a check for whether a channel is web-based.
 */
package com.valbelia.stretchit.core_lib.dataset;

import kotlin.collections.SetsKt;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum PaymentMethod {
    stripe,
    paypal,
    itunes,
    google,
    chargebee;

    private static final EnumEntries<PaymentMethod> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<PaymentMethod> getEntries() {
        return $ENTRIES;
    }

    /**
     * Returns true for stripe, paypal and chargebee and false for itunes and google. The set is
     * rebuilt on every call.
     */
    public final boolean isWeb() {
        return SetsKt.setOf(new PaymentMethod[]{stripe, paypal, chargebee}).contains(this);
    }
}
