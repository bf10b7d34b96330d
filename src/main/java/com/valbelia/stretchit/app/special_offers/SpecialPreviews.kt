/*
 * Builds one fixed State value per special offer by taking the matching specialData entry and
 * copying it with hard-coded price strings, so each paywall variant can be rendered without live
 * prices.
 */
package com.valbelia.stretchit.app.special_offers

/**
 * The cast throws on first access if the key is absent or maps to another subtype. copy keeps
 * every other field of the entry, and the prices are plain text that nothing here computes or
 * checks.
 */
val SpecialStub1: SpecialOfferContract.State.Special1 = (specialData["special1"] as SpecialOfferContract.State.Special1).copy(
    yearPrice = "$19.99",
    perMonthPrice = "$13.33",
    monthPrice = "$159.99",
    savePercent = 33)

val SpecialStub2: SpecialOfferContract.State.Special2 = (specialData["special2"] as SpecialOfferContract.State.Special2).copy(
    yearPrice = "$9.99",
    oldYearPrice = "$79.99",
    perMonthPrice = "$6.67",
    monthPrice = "$19.99",
    monthOldPrice = "$159.99")

/**
 * Special3 and Special4 fill the same first, next and old price fields, matching the single
 * Special3and4Paywall body they share.
 */
val SpecialStub3: SpecialOfferContract.State.Special3 = (specialData["special3"] as SpecialOfferContract.State.Special3).copy(
    firstPrice = "$9.99",
    nextPrice = "$19.99",
    oldPrice = "$19.99")

val SpecialStub4: SpecialOfferContract.State.Special4 = (specialData["special4"] as SpecialOfferContract.State.Special4).copy(
    firstPrice = "$9.99",
    nextPrice = "$159.99",
    oldPrice = "$19.99")

val SpecialStub5: SpecialOfferContract.State.Special5 = (specialData["special5"] as SpecialOfferContract.State.Special5).copy(
    firstYearlyPrice = "$19.99",
    firstMonthlyPrice = "$1.99",
    nextYearlyPrice = "$159.99",
    nextMonthlyPrice = "$1.99")
