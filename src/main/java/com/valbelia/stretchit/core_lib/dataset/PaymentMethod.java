package com.valbelia.stretchit.core_lib.dataset;

import db.H_2;

import kb.a;

import o5.u;

public enum PaymentMethod {
    stripe,
    paypal,
    itunes,
    google,
    chargebee;

    private static final a $ENTRIES = u.m(values());

    public static a getEntries() {
        return $ENTRIES;
    }

    /**
     * True for stripe, paypal and chargebee. False for itunes and google.
     */
    public final boolean isWeb() {
        return H_2.O(new PaymentMethod[]{stripe, paypal, chargebee}).contains(this);
    }
}
