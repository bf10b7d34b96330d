/*
 * Holds the state, input events and one-time effects of a screen where weight, height and birthday
 * are changed and then saved or skipped. The three nested classes are the state, event and effect
 * types of the UnidirectionalViewModel. The state also turns weight and height into display
 * labels.
 */
package com.valbelia.stretchit.app.track_calories.track_your_calories

import com.valbelia.stretchit.core_lib.app.UnidirectionalViewModel
import com.valbelia.stretchit.core_lib.dataset.ProfileGender
import com.valbelia.stretchit.core_lib.dataset.Tall
import com.valbelia.stretchit.core_lib.dataset.Weight

import java.util.Date

interface TrackYourCaloriesContract : UnidirectionalViewModel<TrackYourCaloriesContract.State, TrackYourCaloriesContract.Event, TrackYourCaloriesContract.Effect> {

    data class State(
        val gender: ProfileGender?,
        val weight: Weight?,
        val height: Tall?,
        val birthday: Date?,
        val isSaveAllowed: Boolean,
        val isLoading: Boolean,
    ) {
        companion object {
            /**
             * A getter, so each read builds a new State with every profile field null and both
             * flags false.
             */
            val empty get() = State(null, null, null, null, false, false)
        }

        /**
         * An unset weight shows no text, whether it is null or has a value of zero; for example,
         * Weight.KG with value 70 gives "70 Kg".
         */
        val weightLabel: String
            get() = when(weight){
                is Weight.KG -> if (weight.value == 0) "" else "${weight.value} Kg"
                is Weight.LBS -> if (weight.value == 0) "" else "${weight.value} Lbs"
                null -> ""
            }

        // Height in feet is stored as total inches and shown as feet'inches
        val heightLabel: String
            get() = when(height){
                is Tall.CM -> if (height.value == 0) "" else "${height.value} Cm"
                is Tall.FT -> if (height.value == 0) "" else "${height.value / 12}\'${height.value % 12} Ft"
                null -> ""
            }
    }

    sealed class Event {
        class ChangeHeight(val value:Tall) : Event()
        class ChangeWeight(val value:Weight) : Event()
        class ChangeDate(val value: Date) : Event()
        data object Save : Event()
        data object Skip : Event()
        data object BackClick : Event()
        /**
         * Replaces the whole State at once rather than a single field.
         */
        class ChangeState(val newState: State) : Event()
    }

    /**
     * One-time outcomes for the UI: an error carrying its Throwable, a finished save, a skip or a
     * back press.
     */
    sealed class Effect{
        class Error(val error : Throwable) : Effect()
        data object Saved : Effect()
        data object Skip : Effect()
        data object OnBackPressed : Effect()
    }
}
