package com.valbelia.stretchit.app.special_offers

/**
 * All top-level values in this file initialise together, so a missing key or wrong type for any
 * entry throws on first use of any stub. copy() keeps the rest of the stored state.
 */
val SpecialStub1: SpecialOfferContract.State.Special1 = (getSpecialData()["special1"] as SpecialOfferContract.State.Special1).copy(
    price = "$19.99",
    oldPrice = "$159.99",
    monthPrice = "$13.33",
    discount = 33)

val SpecialStub2: SpecialOfferContract.State.Special2 = (getSpecialData()["special2"] as SpecialOfferContract.State.Special2).copy(
    price = "$9.99",
    oldPrice = "$79.99",
    monthPrice = "$6.67",
    annualPrice = "$159.99",
    monthlyPrice = "$19.99")

val SpecialStub3: SpecialOfferContract.State.Special3 = (getSpecialData()["special3"] as SpecialOfferContract.State.Special3).copy(
    monthPrice = "$9.99",
    trialPrice = "$19.99",
    annualPrice = "$19.99")

val SpecialStub4: SpecialOfferContract.State.Special4 = (getSpecialData()["special4"] as SpecialOfferContract.State.Special4).copy(
    monthPrice = "$9.99",
    trialPrice = "$159.99",
    annualPrice = "$19.99")

val SpecialStub5: SpecialOfferContract.State.Special5 = (getSpecialData()["special5"] as SpecialOfferContract.State.Special5).copy(
    oldPrice = "$1.99",
    discountLabel = "$1.99",
    priceNotTODiscount = "$159.99",
    price = "$19.99")
