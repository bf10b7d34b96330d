/*
 * Turns view-model effects into actions on the host: Close finishes the activity, and
 * Recommendation navigates to a route built from a start time in milliseconds and a lesson id.
 */
package com.valbelia.stretchit.app.after_class.required_params

import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import java.util.Date

internal class PickDurationEffectHandler(
    private val activity: FragmentActivity,
    private val navigation: NavController,
) : (AfterClassPickDurationContract.Effect) -> Unit {

    override fun invoke(effect: AfterClassPickDurationContract.Effect) {
        when (effect) {
            AfterClassPickDurationContract.Effect.Close -> activity.finish()
            is AfterClassPickDurationContract.Effect.Recommendation -> {
                // Only the last recommendation is used. The !! throws if the list is null, and
                // last() throws if it is empty.
                val recommendation = effect.value.recommendations!!.last()
                val previousValue = recommendation.recommended_start_date
                    ?: Date()

                navigation.navigate(
                    "Recommendation/" + previousValue.time + "/" + recommendation.lesson.id
                ) {
                    // If this destination is already on top, it is reused instead of stacked
                    // again.
                    launchSingleTop = true
                }
            }
        }
    }
}
