/*
 * Turns a one-argument invoke into a call to one of two click handlers. Each gets the owner,
 * title, confirm callback, tag, cancel callback and the unboxed integer argument in that fixed
 * order. Kind 0 picks the registration handler; any other kind picks the sale popup handler.
 */
package com.valbelia.stretchit.app.lobby.registration;

import R0.f_2;

import com.valbelia.stretchit.app.web_sale.SalePopupScreenKt;

import rb.a;
import rb.c_2;

// Forwards the click offset to the registration or sale popup handler, selected by kind.
public final class RegistrationScreenInvoker implements c_2 {
    public final int kind;
    public final f_2 owner;
    public final String title;
    public final a onConfirm;
    public final String tag;
    public final a onCancel;

    public RegistrationScreenInvoker(f_2 owner, String title, a onConfirm, String tag, a onCancel, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.title = title;
        this.onConfirm = onConfirm;
        this.tag = tag;
        this.onCancel = onCancel;
    }

    @Override
    public final Object invoke(Object p0) {
        // The cast runs before the switch, so a null or non-Integer argument fails in the same way
        // for both kinds.
        int p0i = (Integer) p0;
        switch (kind) {
            case 0:
                return RegistrationScreenKt.annotatedTextClickAction(owner, title, onConfirm, tag, onCancel, p0i);
            default:
                return SalePopupScreenKt.handleTermsPolicyClick(owner, title, onConfirm, tag, onCancel, p0i);
        }
    }
}
