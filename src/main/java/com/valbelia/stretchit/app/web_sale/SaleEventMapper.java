/*
 * A one-argument function that casts its input to SaleBottomPopupContract.Event and returns what
 * SalePopupScreenKt.ignorePreviewEvent gives for it; input of any other type fails the cast.
 */
package com.valbelia.stretchit.app.web_sale;

import rb.Function1;

public final class SaleEventMapper implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return SalePopupScreenKt.ignorePreviewEvent((SaleBottomPopupContract.Event) obj);
    }
}
