/*
 * The view model tracks whether Google Fit access is granted for this app's fitness options and
 * turns that access on or off. isSyncEnabled starts from a permission check and is refreshed by
 * resume. click either revokes access and disables Fit, or starts a permission request whose
 * result resume picks up later. isNeedSendAbEvent links the two calls, so the grant event is sent
 * only after a request made from this screen.
 */
package com.valbelia.stretchit.app.settings.trainings

import android.app.Activity
import android.content.Context
import androidx.lifecycle.ViewModel
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.FitnessOptions
import com.google.android.gms.fitness.data.DataType
import com.valbelia.stretchit.core_lib.extensions.log
import com.valbelia.stretchit.utils.BehavioralActionEvent
import com.valbelia.stretchit.utils.BehavioralActions
import com.valbelia.stretchit.utils.UserProperty
import com.valbelia.stretchit.utils.setUserProperty
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class TrainingsSettingsViewModel(
    private val context: Context
) : ViewModel() {

    /**
     * This is a getter, so each access builds new options. Calories and workout exercise are
     * requested for reading and writing, while height and weight are requested for reading only.
     */
    private val fitnessOptions
        get() = FitnessOptions.builder()
            .addDataType(DataType.AGGREGATE_CALORIES_EXPENDED, FitnessOptions.ACCESS_READ)
            .addDataType(DataType.AGGREGATE_CALORIES_EXPENDED, FitnessOptions.ACCESS_WRITE)
            .addDataType(DataType.TYPE_CALORIES_EXPENDED, FitnessOptions.ACCESS_READ)
            .addDataType(DataType.TYPE_CALORIES_EXPENDED, FitnessOptions.ACCESS_WRITE)
            .addDataType(DataType.TYPE_WORKOUT_EXERCISE, FitnessOptions.ACCESS_READ)
            .addDataType(DataType.TYPE_WORKOUT_EXERCISE, FitnessOptions.ACCESS_WRITE)
            .addDataType(DataType.TYPE_HEIGHT, FitnessOptions.ACCESS_READ)
            .addDataType(DataType.TYPE_WEIGHT, FitnessOptions.ACCESS_READ)
            .build()

    /**
     * The account is looked up again on each access, so it reflects the current grant rather than
     * the grant at construction.
     */
    private val account
        get() = GoogleSignIn.getAccountForExtension(context, fitnessOptions)

    private fun isHasConnect(): Boolean {
        return GoogleSignIn.hasPermissions(account, fitnessOptions)
    }

    /**
     * The activity is passed in on each call, rather than held, because the sign-in client, the
     * config client and the permission request all need a live one.
     */
    fun click(activity: Activity) {
        if (isSyncEnabled.value) {
            GoogleSignIn.getClient(
                activity,
                GoogleSignInOptions.Builder()
                    .addExtension(fitnessOptions)
                    .build()
            )
                .revokeAccess()
                .continueWith {
                    // Disabling Fit runs after revocation completes, whether revocation succeeded
                    // or failed. Its own failure is only logged.
                    Fitness.getConfigClient(activity, account)
                        .disableFit()
                        .addOnFailureListener {
                            log(
                                "disableFit error",
                                it
                            )
                        }
                }.addOnSuccessListener {
                    log("revoke success")
                }.addOnFailureListener { exception ->
                    log(
                        "revoke error",
                        exception
                    )
                }
            // The switch is turned off at once, without waiting for revocation to finish.
            isSyncEnabled.tryEmit(false)
        } else {
            isNeedSendAbEvent = true
            // Request code 1 goes with the request, and the result is delivered to the activity.
            // The state is not changed here; the next resume reads the new permission.
            GoogleSignIn.requestPermissions(activity, 1, account, fitnessOptions)
        }
    }

    /**
     * The permission is checked three times: once for the user property, once for the flow and
     * once for the event.
     */
    fun resume() {
        setUserProperty(UserProperty.gf_allowed(isHasConnect()))
        isSyncEnabled.update {
            isHasConnect()
        }
        if (isHasConnect() && isNeedSendAbEvent) {
            // The flag is cleared before the event is built, so later resumes do not send it
            // again.
            isNeedSendAbEvent = false
            BehavioralActionEvent(BehavioralActions.gf_allowed())
        }
    }

    /**
     * This is initialized when the view model is built. The initializer reads context and the
     * getters above, so it needs no earlier member that is still unset.
     */
    val isSyncEnabled = MutableStateFlow(isHasConnect())
    val error = MutableSharedFlow<Throwable>()
    /**
     * Volatile makes a write from click visible to a later resume on any thread.
     */
    @Volatile
    private var isNeedSendAbEvent = false

}
