/*
 * Casts the first argument to t_2 and unboxes the second as a Float, then hands both with the
 * stored V_2 owner to the welcome screen's drag-offset handler; a null Float throws
 * NullPointerException.
 */
package com.valbelia.stretchit.app.lobby.try_class;

import C0.t_2;

import W.V_2;

import rb.e_2;

public final class WelcomeScreenFloatInvoker implements e_2 {
    public final V_2 owner;

    public WelcomeScreenFloatInvoker(V_2 owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        t_2 p0i = (t_2) p0;
        float p1i = (Float) p1;
        return WelcomeScreenKt$WelcomeScreen$4$1.applyDragOffset(owner, p0i, p1i);
    }
}
