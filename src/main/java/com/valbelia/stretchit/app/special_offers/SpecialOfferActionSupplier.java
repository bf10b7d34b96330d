/*
 * Implements rb.a as a twelve-way dispatcher that hands a stored rb.c_2 handler to one of several
 * static click handlers on the special offer, calorie editor and sale popup screens. The kind code
 * fixed at construction picks the target, and onEvent is passed through unchanged. invoke returns
 * that target's result, and codes are never validated, so a caller must pass the code that matches
 * the intended action.
 */
package com.valbelia.stretchit.app.special_offers;

import com.valbelia.stretchit.app.track_calories.track_your_calories.TrackCaloriesEditorScreenKt;
import com.valbelia.stretchit.app.web_sale.SalePopupScreenKt;

public final class SpecialOfferActionSupplier implements rb.a {
    // Selects which action this instance runs
    public final int kind;
    public final rb.c_2 onEvent;

    /**
     * The handler comes first and the code second in the parameter list, which is the reverse of
     * the field declarations.
     */
    public SpecialOfferActionSupplier(rb.c_2 function1, int i) {
        this.kind = i;
        this.onEvent = function1;
    }

    @Override // rb.a
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return SpecialOfferScreenKt.onPurchaseClick(this.onEvent);
            case 1:
                return SpecialOfferScreenKt.onTermsClick(this.onEvent);
            case 2:
                return SpecialOfferScreenKt.onPolicyClick(this.onEvent);
            case 3:
                return SpecialOfferScreenKt.onRestoreClick(this.onEvent);
            case 4:
                return SpecialOfferScreenKt.onBackClick(this.onEvent);
            // Codes 5 and 6 route to the calorie editor screen and codes 7 to 10 to the sale
            // popup, not to the special offer screen.
            case 5:
                return TrackCaloriesEditorScreenKt.dispatchBackClick(this.onEvent);
            case 6:
                return TrackCaloriesEditorScreenKt.dispatchSave(this.onEvent);
            case 7:
                return SalePopupScreenKt.onBuyClicked(this.onEvent);
            case 8:
                return SalePopupScreenKt.onRestoreClicked(this.onEvent);
            case 9:
                return SalePopupScreenKt.onTermsClicked(this.onEvent);
            case 10:
                return SalePopupScreenKt.onPolicyClicked(this.onEvent);
            // Any code outside 0 to 10, such as 11 or -1, runs onCloseClicked rather than
            // throwing.
            default:
                return SalePopupScreenKt.onCloseClicked(this.onEvent);
        }
    }
}
