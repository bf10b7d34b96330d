/*
 * Holds one immutable snapshot of the edit-profile screen: nullable profile fields plus save and
 * loading flags. It derives display labels for height and weight from their unit-specific subtypes
 * each time they are read.
 */
package com.valbelia.stretchit.app.settings.edit_profile.dataset

import com.valbelia.stretchit.core_lib.dataset.ProfileGender
import com.valbelia.stretchit.core_lib.dataset.Tall
import com.valbelia.stretchit.core_lib.dataset.Weight
import java.util.Date

data class EditProfileState(
    val avatar: String?,
    val name: String,
    val email: String,
    val gender: ProfileGender?,
    val weight: Weight?,
    val height: Tall?,
    val birthday: Date?,

    val isSaveAllowed: Boolean,
    val isLoading: Boolean
) {
    companion object {
        /**
         * Sample data with saving allowed and loading off.
         */
        fun previewStub() = EditProfileState(
            null, "Sam", "sam@test.example",
            ProfileGender.Male, Weight.default, Tall.default, Date(),
            true, false
        )
    }

    val heightLabel: String
        get() = when (height) {
            is Tall.CM -> {
                val v = height.value
                // A zero value counts as unset and shows nothing.
                if (v != 0) "$v Cm" else ""
            }

            is Tall.FT -> {
                // Total inches shown as feet'inches
                val v = height.value
                // For example, 70 inches gives 5'10 Ft.
                if (v != 0) "${v / 12}\'${v % 12} Ft" else ""
            }

            null -> ""
        }

    /**
     * Follows the same rule as heightLabel: zero or null gives an empty string.
     */
    val weightLabel: String
        get() = when (weight) {
            is Weight.KG -> {
                val v = weight.value
                if (v != 0) "$v Kg" else ""
            }

            is Weight.LBS -> {
                val v = weight.value
                if (v != 0) "$v Lbs" else ""
            }

            null -> ""
        }
}
