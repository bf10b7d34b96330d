/*
 * Immutable set of display strings for a subscription screen: titles, descriptions, discount,
 * badge colors and two prices, plus a trial flag; only trialDurationTitle may be null.
 */
package com.valbelia.stretchit.app.subscribe

data class SubscribeScreenState(
    val isTrial: Boolean,
    val mainTitle: String,
    val description: String,
    val trialDurationTitle: String?,
    val firstSubsTitle: String,
    val firstSubsDescription: String,
    val secondSubsTitle: String,
    val secondSubsDescription: String,
    val discount: String,
    val badgeTitle: String,
    val badgeBackground: String,
    val badgeTextColor: String,
    val firstPrice: String,
    val secondPrice: String,
)
