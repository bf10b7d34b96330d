/*
 * Holds the sale popup's display state and the user events the Compose screen sends back to the
 * dialog.
 */
package com.valbelia.stretchit.app.web_sale

internal interface SaleBottomPopupContract {
    data class State(
        val isLoading: Boolean,
        val coverLink: String,
        val saleOffer: String,
        val saleEnd: String,
        val buttonColor: String,
        val price: String,
        val priceColor: String,
        val description: String,
    )

    /**
     * The dialog's event() handles all five cases in its when.
     */
    sealed class Event {
        data object Close : Event()
        data object Buy : Event()
        data object RestoreClicked : Event()
        data object PolicyClicked : Event()
        data object TermsClicked : Event()
    }
}
