/*
 * Defines the contract for a special-offer screen: user actions arrive as Event values, the screen
 * is described by one of five State variants, and one-shot outcomes leave as Effect values. State
 * exposes shared getters (title, description, coverImage, buttonTitle) that dispatch over the
 * variants, so the UI can read common fields without knowing which offer is shown. isYear records
 * the selected plan, and copy(isYear) rebuilds a variant with a new selection.
 */
package com.valbelia.stretchit.app.special_offers

import android.app.Activity

interface SpecialOfferContract {

    sealed class Effect {
        data object RestoreSuccess : Effect()
        data object SuccessClose : Effect()
        /**
         * ShowError is a plain class rather than a data class, so two errors are never equal by
         * content.
         */
        class ShowError(val error: Throwable) : Effect()
    }

    sealed class Event {
        data object PurchaseClick: Event()
        data object PickMonth: Event()
        data object PickYear: Event()
        data object PolicyClicked: Event()
        data object TermsClicked: Event()
        data object Back: Event()
        data object RestoreClicked : Event()
        /**
         * Unlike PurchaseClick, Purchase carries an Activity, so it is a plain class without value
         * equality.
         */
        class Purchase(val activity: Activity) : Event()
    }

    /**
     * isYear is open so that Special1, Special2 and Special5 can override it as a constructor
     * property, while Special3 and Special4 pass a fixed false.
     */
    sealed class State(open val isYear: Boolean) {
        /**
         * Each getter's when is exhaustive over the sealed subclasses, so adding a variant without
         * extending every getter fails to compile.
         */
        val title: Int
            get() = when (this) {
                is Special1 -> titleRes
                is Special2 -> titleRes
                is Special3 -> titleRes
                is Special4 -> titleRes
                is Special5 -> titleRes
            }

        val description: Int
            get() = when (this) {
                is Special1 -> descriptionRes
                is Special2 -> descriptionRes
                is Special3 -> descriptionRes
                is Special4 -> descriptionRes
                is Special5 -> descriptionRes
            }

        val coverImage: String
            get() = when (this) {
                is Special1 -> cover
                is Special2 -> cover
                is Special3 -> cover
                is Special4 -> cover
                is Special5 -> cover
            }

        val buttonTitle: Int
            get() = when (this) {
                is Special1 -> buttonLabel
                is Special2 -> buttonLabel
                is Special3 -> buttonLabel
                is Special4 -> buttonLabel
                is Special5 -> buttonLabel
            }

        /**
         * All prices default to null, so the state can be built before prices are known, and the
         * yearly plan is preselected by default.
         */
        data class Special1(
            val cover: String,
            val titleRes: Int,
            val descriptionRes: Int,
            val afterButtonLabel: Int,
            val buttonLabel: Int,
            val monthPrice: String? = null,
            val yearPrice: String? = null,
            val perMonthPrice: String? = null,
            val savePercent: Int? = null,
            override val isYear: Boolean = true
        ) : State(isYear)

        data class Special2(
            val cover: String,
            val titleRes: Int,
            val descriptionRes: Int,
            val hint: Int,
            val buttonLabel: Int,
            val monthPrice: String? = null,
            val yearPrice: String? = null,
            val perMonthPrice: String? = null,
            val oldYearPrice: String? = null,
            val monthOldPrice: String? = null,
            override val isYear: Boolean = true
        ): State(isYear)

        /**
         * This variant has no isYear parameter and always reports false.
         */
        data class Special3(
            val cover: String,
            val titleRes: Int,
            val descriptionRes: Int,
            val buttonLabel: Int,
            val firstPrice: String? = null,
            val nextPrice: String? = null,
            val oldPrice: String? = null
        ) : State(false)

        data class Special4(
            val cover: String,
            val titleRes: Int,
            val descriptionRes: Int,
            val buttonLabel: Int,
            val firstPrice: String? = null,
            val nextPrice: String? = null,
            val oldPrice: String? = null
        ) : State(false)

        data class Special5(
            val cover: String,
            val titleRes: Int,
            val descriptionRes: Int,
            val afterButtonLabel: Int,
            val buttonLabel: Int,
            val firstYearlyPrice: String? = null,
            val firstMonthlyPrice: String? = null,
            val nextYearlyPrice: String? = null,
            val nextMonthlyPrice: String? = null,
            override val isYear: Boolean = true
        ): State(isYear)

        // Special3 and Special4 have no year option and are copied unchanged
        fun copy(isYear: Boolean): State {
            // In each branch the smart cast makes copy resolve to the data class's generated copy,
            // not this function; for example, Special1 with isYear true and copy(false) gives the
            // same Special1 with isYear false.
            return when (this) {
                is Special1 -> copy(cover = cover, isYear = isYear)
                is Special2 -> copy(cover = cover, isYear = isYear)
                is Special3 -> copy()
                is Special4 -> copy()
                is Special5 -> copy(cover = cover, isYear = isYear)
            }
        }
    }
}
