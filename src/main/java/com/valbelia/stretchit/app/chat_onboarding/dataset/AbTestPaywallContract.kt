/*
 * Declares the events a paywall screen can send: month or year selection, purchase, restore,
 * policy, terms and back.
 */
package com.valbelia.stretchit.app.chat_onboarding.dataset

sealed interface AbTestPaywallContract {

    sealed class Event {
        data object MonthSelect: Event()
        data object YearSelect: Event()
        data object Purchase: Event()
        data object RestoreClicked: Event()
        data object PolicyClicked: Event()
        data object TermsClicked: Event()
        data object Back: Event()
    }
}
