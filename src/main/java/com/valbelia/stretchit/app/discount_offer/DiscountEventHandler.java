/*
 * A one-argument callback that casts its argument to DiscountEvents and returns
 * DiscountOfferScreen$lambda_12's result.
 */
package com.valbelia.stretchit.app.discount_offer;

public final class DiscountEventHandler implements rb.c_2 {
    @Override
    public final Object invoke(Object obj) {
        return DiscountOfferScreenKt.DiscountOfferScreen$lambda_12((DiscountEvents) obj);
    }
}
