package com.valbelia.stretchit.app.special_offers;

import cb.j_2;

import db.C_2;

import java.util.Map;

public final class SpecialDataKt {
    /**
     * Maps the keys "special1" to "special5" to starting states, each with an empty first string.
     * Fresh state objects are built on every call, and keys 3 and 4 get identical arguments.
     */
    public static final Map<String, SpecialOfferContract.State> getSpecialData() {
        return C_2.J(new j_2("special1", new SpecialOfferContract.State.Special1("", 2131952795, 2131952788, 2131952785, 2131952897, null, null, null, null, false, 992, null)), new j_2("special2", new SpecialOfferContract.State.Special2("", 2131952796, 2131952789, 2131952787, 2131952031, null, null, null, null, null, false, 2016, null)), new j_2("special3", new SpecialOfferContract.State.Special3("", 2131952796, 2131952789, 2131952031, null, null, null, 112, null)), new j_2("special4", new SpecialOfferContract.State.Special4("", 2131952796, 2131952789, 2131952031, null, null, null, 112, null)), new j_2("special5", new SpecialOfferContract.State.Special5("", 2131952797, 2131952844, 2131952786, 2131952031, null, null, null, null, false, 992, null)));
    }
}
