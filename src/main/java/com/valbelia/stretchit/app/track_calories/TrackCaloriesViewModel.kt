/*
 * Runs a two-step calorie-tracking flow: the user first chooses whether to track, then fills a
 * profile form. screenState starts at PickIsNeedTrack, and setTrack(true) replaces it with a Form
 * seeded from the current app user. Form edits arrive through event and pass through changeState,
 * which recomputes whether saving is allowed. save patches the user through the repository, stores
 * the returned user in the shared State, and reports Saved or Error through effect.
 */
package com.valbelia.stretchit.app.track_calories

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valbelia.stretchit.app.track_calories.track_your_calories.TrackYourCaloriesContract
import com.valbelia.stretchit.core_lib.dataset.ProfileGender
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.core_lib.dataset.Tall
import com.valbelia.stretchit.core_lib.dataset.Weight
import com.valbelia.stretchit.core_lib.modules.domain.UserRepository
import com.valbelia.stretchit.services.utils.DataServicing
import com.valbelia.stretchit.utils.TrackCalories
import com.valbelia.stretchit.utils.UserProperty
import com.valbelia.stretchit.utils.ViewScreens
import com.valbelia.stretchit.utils.sendTapButtonEvent
import com.valbelia.stretchit.utils.setUserProperty
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class TrackCaloriesViewModel constructor(
    internal val dataServicing: DataServicing,
    private val userRepository: UserRepository,
    private val stateApp: State,
) : ViewModel() {

    val screenState = MutableStateFlow<TrackCaloriesState>(TrackCaloriesState.PickIsNeedTrack)
    /**
     * Locale.US keeps the sent birthday's digits and calendar fixed whatever the device locale is.
     */
    private val birthdaySendFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    /**
     * With the default MutableSharedFlow settings there is no replay, so an effect emitted while
     * nothing collects is dropped.
     */
    val effect = MutableSharedFlow<TrackYourCaloriesContract.Effect>()

    /**
     * For example, if weight is null it counts as 0 and blocks saving. An Unspecified gender or a
     * request still in flight also blocks it.
     */
    private fun isAllowSave(state: TrackYourCaloriesContract.State): Boolean {
        return state.gender != null &&
                state.gender != ProfileGender.Unspecified &&
                state.birthday != null &&
                (state.weight?.value ?: 0) > 0 &&
                (state.height?.value ?: 0) > 0 &&
                !state.isLoading
    }

    /**
     * Always yields a Form, even if the screen currently holds PickIsNeedTrack.
     */
    private fun changeState(state: TrackYourCaloriesContract.State) {
        screenState.update { TrackCaloriesState.Form(state.copy(isSaveAllowed = isAllowSave(state))) }
    }

    fun event(event: TrackYourCaloriesContract.Event) {
        viewModelScope.launch {
            when (event) {
                is TrackYourCaloriesContract.Event.ChangeDate -> {
                    // The cast requires the form to be showing, and copying changes only the
                    // birthday field.
                    val state = (screenState.value as TrackCaloriesState.Form).state
                    changeState(state.copy(birthday = event.value))
                }

                is TrackYourCaloriesContract.Event.ChangeHeight -> {
                    val state = (screenState.value as TrackCaloriesState.Form).state
                    changeState(state.copy(height = event.value))
                }

                is TrackYourCaloriesContract.Event.ChangeWeight -> {
                    val state = (screenState.value as TrackCaloriesState.Form).state
                    changeState(state.copy(weight = event.value))
                }

                TrackYourCaloriesContract.Event.Save -> {
                    save()
                }
                is TrackYourCaloriesContract.Event.ChangeState -> changeState(event.newState)
                TrackYourCaloriesContract.Event.Skip -> effect.emit(TrackYourCaloriesContract.Effect.Skip)
                // Returning to the choice screen drops the current form; a later setTrack(true)
                // rebuilds it from the stored user.
                TrackYourCaloriesContract.Event.BackClick -> screenState.emit(TrackCaloriesState.PickIsNeedTrack)
            }
        }
    }

    fun save() {
        val state = (screenState.value as TrackCaloriesState.Form).state
        // This guard stops a second patch while one is pending, because isLoading is set before
        // the request starts.
        if (state.isLoading) return
        sendTapButtonEvent(ViewScreens.SET_DATA_FOR_TRACK_CALORIES, "save")
        // For example, Weight.KG 70 with Tall.FT 5 and 11 gives weight=70, growth_ft=5 and
        // growth_inch=11; the other unit keys stay null.
        val params = mapOf(
            "gender" to when (state.gender) {
                ProfileGender.Male -> "m"
                ProfileGender.Female -> "f"
                // Other and Unspecified are both sent as "u".
                ProfileGender.Other,
                ProfileGender.Unspecified -> "u"

                null -> null
            },
            "birthday" to state.birthday?.let { birthdaySendFormat.format(it) },
            "weight" to (state.weight as? Weight.KG)?.value,
            "weight_lb" to (state.weight as? Weight.LBS)?.value,
            "growth" to (state.height as? Tall.CM)?.value,
            "growth_ft" to (state.height as? Tall.FT)?.firstValue,
            "growth_inch" to (state.height as? Tall.FT)?.secondValue,
        )
        // Marking loading synchronously, before launching, is what makes the guard above see an
        // in-flight save.
        val newState = state.copy(isLoading = true)
        screenState.update { TrackCaloriesState.Form(newState) }
        viewModelScope.launch {
            runCatching {
                // Null entries are removed, so only the fields the user has filled are patched;
                // any thrown exception becomes a failure result.
                userRepository.patch(params.mapNotNull { if (it.value == null) null else it.key to it.value!! }.toMap()).data
            }
                .onSuccess {
                    stateApp.setUser(it)
                    // Loading is cleared on the snapshot taken at submission, not on the current
                    // screen state.
                    screenState.update { TrackCaloriesState.Form(newState.copy(isLoading = false)) }
                    effect.emit(TrackYourCaloriesContract.Effect.Saved)
                }
                .onFailure {
                    screenState.update { TrackCaloriesState.Form(newState.copy(isLoading = false)) }
                    effect.emit(TrackYourCaloriesContract.Effect.Error(it))
                }
        }
    }
    /**
     * Records the choice as a user property and tap event. Yes opens the form; no emits
     * OnBackPressed to leave the flow.
     */
    fun setTrack(track: Boolean) {
       if (track){
           setUserProperty(UserProperty.track_calories(TrackCalories.enabled))
           sendTapButtonEvent(ViewScreens.TRACK_CALORIES_BURNED, "yes")
           dataServicing.showScreen("TRACK_CALORIES_SCREEN", true)
           viewModelScope.launch {
               val state = TrackYourCaloriesContract.State(
                   stateApp.user?.sex,
                   stateApp.user?.weight,
                   stateApp.user?.height,
                   stateApp.user?.birthday,
                   false,
                   false,
               )
               // isSaveAllowed is computed from the seeded values, so a user with a complete
               // stored profile can save right away.
               screenState.emit(TrackCaloriesState.Form(state.copy(isSaveAllowed = isAllowSave(state))))
           }
       }else{
           setUserProperty(UserProperty.track_calories(TrackCalories.disabled))
           sendTapButtonEvent(ViewScreens.TRACK_CALORIES_BURNED, "no")
           dataServicing.showScreen("TRACK_CALORIES_SCREEN", true)
           viewModelScope.launch {
               effect.emit(TrackYourCaloriesContract.Effect.OnBackPressed)
           }

       }
    }

}
