/*
 * Casts the single argument to String and passes it to HostLoginFragment.returnUnitFromString,
 * returning that call's result as its own rb.c_2 result.
 */
package com.valbelia.stretchit.app.sign_module.login;

public final class HostLoginStringForwarder implements rb.c_2 {
    @Override // rb.c_2
    public final Object invoke(Object obj) {
        // An argument that is not a String throws ClassCastException here.
        return HostLoginFragment.returnUnitFromString((String) obj);
    }
}
