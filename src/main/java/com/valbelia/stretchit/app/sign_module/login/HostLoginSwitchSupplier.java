/*
 * Implements the no-argument rb.a call as a dispatcher: the index given at construction picks one
 * of three static HostLogin callbacks, and each invoke returns whatever that callback returns.
 */
package com.valbelia.stretchit.app.sign_module.login;

public final class HostLoginSwitchSupplier implements rb.a {
    // Selects which callback this instance runs
    public final int index;

    public HostLoginSwitchSupplier(int i) {
        this.index = i;
    }

    @Override // rb.a
    public final Object invoke() {
        switch (index) {
            case 0:
                return HostLoginFragment$onViewCreated$1$1$1.returnUnitFromEmit();
            case 1:
                return HostLoginFragment.returnUnitFromLambda();
            // Any index other than 0 or 1, including negatives, falls through to returnUnit
            // instead of failing.
            default:
                return HostLoginFragment.returnUnit();
        }
    }
}
