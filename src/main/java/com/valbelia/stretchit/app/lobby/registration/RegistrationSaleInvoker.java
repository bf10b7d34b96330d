/*
 * Turns a two-argument invoke into a call to one of two content functions, passing the stored
 * confirm and cancel callbacks, the step, the first argument cast to m_2 and the second unboxed to
 * int. Kind 0 calls the registration privacy-and-terms content; every other kind calls the sale
 * popup terms view.
 */
package com.valbelia.stretchit.app.lobby.registration;

import W.m_2;

import com.valbelia.stretchit.app.web_sale.SalePopupScreenKt;

import rb.a;
import rb.e_2;

// Composable content of the registration or sale popup, selected by kind.
public final class RegistrationSaleInvoker implements e_2 {
    public final int kind;
    public final a onConfirm;
    public final a onCancel;
    public final int step;

    public RegistrationSaleInvoker(a onConfirm, a onCancel, int step, int kind) {
        this.kind = kind;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.step = step;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        m_2 p0c = (m_2) p0;
        // A null second argument throws NullPointerException when unboxed, and a non-Integer
        // throws ClassCastException, whatever the kind.
        int p1i = (Integer) p1;
        switch (kind) {
            case 0:
                return RegistrationScreenKt.privacyPolicyAndTermsContent(onConfirm, onCancel, step, p0c, p1i);
            default:
                return SalePopupScreenKt.invokeTermsPolicyView(onConfirm, onCancel, step, p0c, p1i);
        }
    }
}
