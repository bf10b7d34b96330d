/*
 * Implements e1.a by building, once per instance, a value holder from five fixed stub states
 * supplied by SpecialPreviewsKt and returning that same holder on every getValues call.
 */
package com.valbelia.stretchit.app.special_offers;

import zb.h_2;
import zb.j_2;

public final class SpecialOffersProvider implements e1.a {
    public static final int $stable = 8;
    /**
     * The stubs are fetched when the provider is constructed, in order one to five.
     */
    private final h_2 values = j_2.Q(new SpecialOfferContract.State[]{SpecialPreviewsKt.getSpecialStub1(), SpecialPreviewsKt.getSpecialStub2(), SpecialPreviewsKt.getSpecialStub3(), SpecialPreviewsKt.getSpecialStub4(), SpecialPreviewsKt.getSpecialStub5()});

    @Override // e1.a
    public h_2 getValues() {
        return this.values;
    }
}
