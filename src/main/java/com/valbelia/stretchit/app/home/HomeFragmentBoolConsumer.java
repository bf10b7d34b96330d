/*
 * Unboxes a Boolean result for HomeFragment.onPermissionResult; a null result throws on unboxing.
 */
package com.valbelia.stretchit.app.home;

public final class HomeFragmentBoolConsumer implements j.b {
    @Override
    public final void b(Object result) {
        HomeFragment.onPermissionResult(((Boolean) result).booleanValue());
    }
}
