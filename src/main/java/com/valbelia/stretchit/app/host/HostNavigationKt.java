/*
 * Keeps one host back stack in a static delegate. getHostBackStack reads that delegate, while
 * createHostBackStack calls g0_2.c(null) again on every call.
 */
package com.valbelia.stretchit.app.host;

import Fb.Z_2;
import Fb.g0_2;

import cb.g_2;

public final class HostNavigationKt {

    /**
     * The supplier routes back through createHostBackStack, so the delegate and the factory share
     * one construction path.
     */
    private static final g_2 hostBackStackDelegate = Z4.a.G(new HostBackStackSupplier());

    public static Z_2 createHostBackStack() {
        return hostBackStack_delegate$lambda$0();
    }

    public static final Z_2 getHostBackStack() {
        return (Z_2) hostBackStackDelegate.getValue();
    }

    private static final Z_2 hostBackStack_delegate$lambda$0() {
        return g0_2.c(null);
    }
}
