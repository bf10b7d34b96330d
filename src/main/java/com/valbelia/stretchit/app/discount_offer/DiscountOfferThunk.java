/*
 * A no-argument callback that holds one rb.c_2 event handler. When invoked, it passes that handler
 * to one of five static methods in DiscountOfferScreenKt, chosen by $kind, and returns that
 * method's result.
 */
package com.valbelia.stretchit.app.discount_offer;

public final class DiscountOfferThunk implements rb.a {
    public final int $kind;
    public final rb.c_2 $onEvent;

    public DiscountOfferThunk(rb.c_2 onEvent, int kind) {
        this.$kind = kind;
        this.$onEvent = onEvent;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 3 map to lambda_2, lambda_1, lambda_10 and lambda_4 in that order; any other
        // value, negatives included, goes to lambda_0.
        switch (this.$kind) {
            case 0:
                return DiscountOfferScreenKt.DiscountOfferScreen$lambda_18$lambda_12$lambda_2(this.$onEvent);
            case 1:
                return DiscountOfferScreenKt.DiscountOfferScreen$lambda_18$lambda_12$lambda_1(this.$onEvent);
            case 2:
                return DiscountOfferScreenKt.DiscountOfferScreen$lambda_18$lambda_12$lambda_10(this.$onEvent);
            case 3:
                return DiscountOfferScreenKt.DiscountOfferScreen$lambda_18$lambda_12$lambda_4(this.$onEvent);
            default:
                return DiscountOfferScreenKt.DiscountOfferScreen$lambda_18$lambda_12$lambda_0(this.$onEvent);
        }
    }
}
