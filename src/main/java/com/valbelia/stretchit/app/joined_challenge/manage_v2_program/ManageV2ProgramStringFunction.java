/*
 * Casts its argument to String and passes it to ignoreText. A non-String argument throws
 * ClassCastException.
 */
package com.valbelia.stretchit.app.joined_challenge.manage_v2_program;

import rb.c_2;

public final class ManageV2ProgramStringFunction implements c_2 {
    @Override
    public final Object invoke(Object obj) {
        return ManageV2ProgramDialog$onViewCreated$4.ignoreText((String) obj);
    }
}
