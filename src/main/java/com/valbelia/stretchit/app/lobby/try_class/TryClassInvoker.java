/*
 * Routes a one-argument invoke by kind. Kind 0 passes the owner, with the argument cast to String,
 * to the change-environment dialog's code-change handler; any other kind resets the welcome
 * screen's drag offset.
 */
package com.valbelia.stretchit.app.lobby.try_class;

import W.V_2;
import W.Y_2;

import rb.c_2;

// Single-argument callback of the welcome screens, selected by kind.
public final class TryClassInvoker implements c_2 {
    public final int kind;
    public final Y_2 owner;

    public TryClassInvoker(int kind, Y_2 owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (kind) {
            case 0:
                return ChangeEnvDialogKt$ChangeEnvDialog$2.onCodeChange(owner, (String) p0);
            default:
                // The field is declared Y_2, so for this branch it must hold a V_2 and the
                // argument a p0.c_2, or the casts throw ClassCastException.
                return WelcomeScreenKt$WelcomeScreen$4$1.resetDragOffset((V_2) owner, (p0.c_2) p0);
        }
    }
}
