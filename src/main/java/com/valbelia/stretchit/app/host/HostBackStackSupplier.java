/*
 * Each invocation returns the result of a new call to createHostBackStack and keeps nothing
 * between calls.
 */
package com.valbelia.stretchit.app.host;

public final class HostBackStackSupplier implements rb.a {
    @Override
    public final Object invoke() {
        return HostNavigationKt.createHostBackStack();
    }
}
