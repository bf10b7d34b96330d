/*
 * Implements rb.a as a dispatcher whose kind code picks one of six actions. Codes 0 to 4 treat
 * target as an rb.c_2 handler for the subscribe screen's terms, policy, restore, back and purchase
 * handlers, and any other code treats target as a SubscribeActivity. Typing target as Object lets
 * one class carry both kinds of receiver.
 */
package com.valbelia.stretchit.app.subscribe;

public final class SubscribeSupplier implements rb.a {
    // Selects which action this instance runs
    public final int kind;
    /**
     * The runtime type must match kind: a SubscribeActivity with codes 0 to 4, or a handler with
     * any other code, throws ClassCastException at invoke.
     */
    public final Object target;

    public SubscribeSupplier(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // rb.a
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return SubscribeScreenKt.onTermsClick((rb.c_2) this.target);
            case 1:
                return SubscribeScreenKt.onPolicyClick((rb.c_2) this.target);
            case 2:
                return SubscribeScreenKt.onRestoreClick((rb.c_2) this.target);
            case 3:
                return SubscribeScreenKt.onBackClick((rb.c_2) this.target);
            case 4:
                return SubscribeScreenKt.onPurchaseClick((rb.c_2) this.target);
            // Any code outside 0 to 4, such as 5 or -1, runs the activity action.
            default:
                return SubscribeActivity$onCreate$2.runActivityAction((SubscribeActivity) this.target);
        }
    }
}
