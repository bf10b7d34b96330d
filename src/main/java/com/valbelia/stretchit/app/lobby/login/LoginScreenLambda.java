/*
 * Two-argument callback that captures login screen values and, when invoked with a Composer and an
 * int, passes all of them to LoginScreenKt.invokeServiceAuth.
 */
package com.valbelia.stretchit.app.lobby.login;

import W.Composer;

public final class LoginScreenLambda implements rb.Function2 {
    public final int $$changed;
    public final rb.Function0 $signInGoogle;
    public final boolean $showSnackbar$delegate;
    public final int $updates$delegate;
    public final int $$dirty;

    /**
     * Argument order differs from field order: the third int goes to $$changed and the boolean to
     * $showSnackbar$delegate.
     */
    public LoginScreenLambda(int i, int i2, int i3, rb.Function0 function0, boolean z) {
        this.$updates$delegate = i;
        this.$$dirty = i2;
        this.$showSnackbar$delegate = z;
        this.$signInGoogle = function0;
        this.$$changed = i3;
    }

    @Override // rb.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The second argument must be an Integer, or the cast throws ClassCastException.
        return LoginScreenKt.invokeServiceAuth(this.$updates$delegate, this.$$dirty, this.$showSnackbar$delegate, this.$signInGoogle, this.$$changed, (Composer) obj, ((Integer) obj2).intValue());
    }
}
