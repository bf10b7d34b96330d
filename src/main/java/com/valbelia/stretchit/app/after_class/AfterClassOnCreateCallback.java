/*
 * Casts its argument to L_2, passes it to AfterClassActivity$onCreate$1$1$1$9.configureNavOptions
 * and returns that result, keeping no state.
 */
package com.valbelia.stretchit.app.after_class;

import F3.L_2;

import rb.c_2;

public final class AfterClassOnCreateCallback implements c_2 {
    @Override // rb.c_2
    public final Object invoke(Object obj) {
        return AfterClassActivity$onCreate$1$1$1$9.configureNavOptions((L_2) obj);
    }
}
