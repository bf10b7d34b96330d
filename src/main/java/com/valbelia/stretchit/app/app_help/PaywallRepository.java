package com.valbelia.stretchit.app.app_help;

import cb.j_2;

import hb.e_2;

public interface PaywallRepository {
    j_2 getDefault();

    j_2 getDiscount();

    j_2 getLongAbTest();

    j_2 getNotSale();

    j_2 getPaywall();

    /**
     * The continuation is typed for j_2, the same type the getters return.
     */
    Object loadAndSaveMainPaywall(e_2<? super j_2> continuation);

    void update();
}
