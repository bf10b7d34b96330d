/*
 * Hands a captured payload to one of two static methods picked by index.
 */
package com.valbelia.stretchit.ui.compose;

import W.Y_2;

// Runs the selected no-argument callback on the captured payload.
public final class BoundNoArgDispatcher implements rb.a {
    public final int index;
    public final Object payload;

    public BoundNoArgDispatcher(Object obj, int i) {
        this.index = i;
        this.payload = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                // Index 0 needs a Y_2 payload; any other index casts to rb.a, so a mismatch fails
                // only when invoked.
                return DefaultOutlineTextFieldKt$PasswordField$2.toggleShowPassword((Y_2) this.payload);
            default:
                return ScrollableToolbarKt.invokeCloseAction((rb.a) this.payload);
        }
    }
}
