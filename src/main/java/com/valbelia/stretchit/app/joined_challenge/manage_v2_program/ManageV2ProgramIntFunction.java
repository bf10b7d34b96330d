/*
 * Maps an Integer argument to a day variant by passing it, together with the captured item list,
 * to getDayVariant.
 */
package com.valbelia.stretchit.app.joined_challenge.manage_v2_program;

import java.util.List;

import rb.c_2;

public final class ManageV2ProgramIntFunction implements c_2 {

    /**
     * The constructor stores the reference it is given, and each invoke reads it.
     */
    public final List items;

    public ManageV2ProgramIntFunction(List items) {
        this.items = items;
    }

    @Override
    public final Object invoke(Object obj) {
        return ManageV2ProgramDialog$onViewCreated$4.getDayVariant((Integer) obj, this.items);
    }
}
