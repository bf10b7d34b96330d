package com.valbelia.stretchit.app.special_offers

/**
 * Maps the keys "special1" to "special5" to starting states, each with an empty first string.
 * Fresh state objects are built on every call, and keys 3 and 4 get identical arguments.
 */
val specialData: Map<String, SpecialOfferContract.State>
    get() = mapOf(
        "special1" to SpecialOfferContract.State.Special1("", 2131952795, 2131952788, 2131952785, 2131952897),
        "special2" to SpecialOfferContract.State.Special2("", 2131952796, 2131952789, 2131952787, 2131952031),
        "special3" to SpecialOfferContract.State.Special3("", 2131952796, 2131952789, 2131952031),
        "special4" to SpecialOfferContract.State.Special4("", 2131952796, 2131952789, 2131952031),
        "special5" to SpecialOfferContract.State.Special5("", 2131952797, 2131952844, 2131952786, 2131952031),
    )
