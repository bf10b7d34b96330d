/*
 * No-argument callback that returns whatever LoginFragment$onViewCreated$1$1$1.unitResult()
 * returns.
 */
package com.valbelia.stretchit.app.lobby.login;

public final class LoginSupplier implements rb.Function0 {
    @Override // rb.Function0
    public final Object invoke() {
        return LoginFragment$onViewCreated$1$1$1.unitResult();
    }
}
