/*
 * Keeps one static e0.a instance wrapping the singleton from
 * ComposableSingletons$SpecialOfferScreenKt$1 and exposes it through a getter.
 */
package com.valbelia.stretchit.app.special_offers;

import rb.e_2;

public final class ComposableSingletons$SpecialOfferScreenKt {
    public static final ComposableSingletons$SpecialOfferScreenKt INSTANCE = new ComposableSingletons$SpecialOfferScreenKt();
    /**
     * lambda_1 is public, static and not final, so the getter returns whatever was last assigned
     * rather than a fixed value.
     */
    public static e_2 lambda_1 = new e0.a(false, 1723573784, ComposableSingletons$SpecialOfferScreenKt$1.INSTANCE);
    
    public final e_2 getLambda_1$app_4_30_2_productionRelease() {
        return lambda_1;
    }
}
