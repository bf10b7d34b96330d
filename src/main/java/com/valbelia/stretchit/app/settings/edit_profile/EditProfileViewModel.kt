/*
 * Backs a profile-editing screen by seeding a form state from the user held in the shared State,
 * recomputing on every edit whether saving is allowed, and sending password, avatar and profile
 * changes to the user repository. screenState carries the form values and its flags, while result
 * carries one-shot outcomes: loading, success paired with a timestamp and message, or error. After
 * a successful avatar or profile update, the returned user is written back into State, and
 * changeState then compares later edits against it.
 */
package com.valbelia.stretchit.app.settings.edit_profile

import android.net.Uri
import androidx.core.net.toFile
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.settings.edit_profile.dataset.EditProfileState
import com.valbelia.stretchit.core_lib.dataset.ProfileGender
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.core_lib.dataset.Tall
import com.valbelia.stretchit.core_lib.dataset.User
import com.valbelia.stretchit.core_lib.dataset.Weight
import com.valbelia.stretchit.core_lib.modules.domain.StringExtractorUtil
import com.valbelia.stretchit.core_lib.modules.domain.UserRepository
import com.valbelia.stretchit.core_lib.viewModel.Data
import com.valbelia.stretchit.services.utils.MimeTypeServicing
import com.valbelia.stretchit.utils.ViewScreens
import com.valbelia.stretchit.utils.sendTapButtonEvent
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class EditProfileViewModel(
    private val selfUserRepository: UserRepository,
    private val mediaTypeService: MimeTypeServicing,
    private val state: State,
    private val stringExtractorUtil: StringExtractorUtil,
) : ViewModel() {

    val screenState = MutableStateFlow(
        state.user!!.let {
            EditProfileState(
                avatar = it.avatarUrls?.s3_square_256,
                name = it.nickname,
                email = it.email,
                gender = it.sex,
                weight = it.weight,
                height = it.height,
                birthday = it.birthday,
                isSaveAllowed = false,
                isLoading = false
            )
        }
    )

    /**
     * Birthdays are sent as, for example, 1990-07-04, and Locale.US keeps the digits ASCII
     * whatever the device locale.
     */
    private val birthdaySendFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)

    val result = MutableStateFlow<Data<*>>(Data.none<Any>())

    fun changePassword(password: String) {
        sendTapButtonEvent(ViewScreens.CHANGE_PASSWORD, "update-password")
        viewModelScope.launch {
            // Pairing each success with a new Date makes a repeated identical message differ from
            // the previous value, so the StateFlow still emits it.
            result.emit(Data.loading<Any>())
            // If the response data is not a User, the cast throws inside runCatching and ends up
            // in onFailure. This path does not update State.
            runCatching {
                selfUserRepository.patch(
                    mapOf(
                        "plainPassword" to password
                    )
                ).data as User
            }.onSuccess {
                result.emit(Data.success(Date() to stringExtractorUtil.getString(R.string.profile_password_successfuly_changed)))
            }.onFailure {
                result.emit(Data.error<Any>(it))
            }
        }
    }


    fun changeState(state: EditProfileState) {
        // Weight and height units are compared by subtype name, so a stored weight of 70 KG
        // against a form value of 70 LBS has equal numbers but different classes and counts as
        // changed.
        val isChanged: Boolean = !(
                state.name == this.state.user?.nickname
                        && state.email == this.state.user?.email
                        && state.birthday == this.state.user?.birthday
                        && state.weight?.value == this.state.user?.weight?.value
                        && state.height?.value == this.state.user?.height?.value
                        && state.weight?.let { it.javaClass.simpleName } == this.state.user?.weight?.let { it.javaClass.simpleName }
                        && state.height?.let { it.javaClass.simpleName } == this.state.user?.height?.let { it.javaClass.simpleName }
                        && state.gender == this.state.user?.sex
                )
        // Saving is allowed only when name and email are non-blank and something differs from the
        // stored user. A blank name disables saving even after edits.
        screenState.value = state.copy(
            isSaveAllowed = state.name.isNotBlank()
                    && state.email.isNotBlank()
                    && isChanged
        )
    }

    fun updateAvatar(uri: Uri) {
        // The uri must use the file scheme. This conversion runs before the coroutine, so its
        // exception reaches the caller instead of result.
        val file = uri.toFile()
        val part = MultipartBody.Part.createFormData(
            "avatar[binaryContent]",
            file.name,
            file.asRequestBody(mediaTypeService.get(uri))
        )

        viewModelScope.launch {
            runCatching {
                selfUserRepository.updateAvatar(part).data as User
            }.onSuccess {
                // The user is stored before changeState so that the comparison uses the updated
                // user. The avatar in the form changes only when the response includes a square
                // URL.
                state.setUser(it)
                it.avatarUrls?.s3_square_256?.let { avatar ->
                    changeState(screenState.value.copy(avatar = avatar))
                }
            }.onFailure {
                result.emit(Data.error<Any>(it))
            }
        }
    }


    fun updateUser() {
        // Unspecified and Other both send "u", and a null gender omits the field.
        val sex = screenState.value.gender?.let {
            when(it) {
                ProfileGender.Male -> "m"
                ProfileGender.Female -> "f"
                ProfileGender.Unspecified, ProfileGender.Other -> "u"
            }
        }
        // Each unit key is filled only for its matching subtype, and mapNotNull drops the nulls.
        // For example, 70 KG sends weight=70 and omits weight_lb, and a Tall.FT value sends
        // growth_ft and growth_inch but not growth.
        val params = mapOf(
            "gender" to sex,
            "birthday" to screenState.value.birthday?.let { birthdaySendFormat.format(it) },
            "weight" to (screenState.value.weight as? Weight.KG)?.value,
            "weight_lb" to (screenState.value.weight as? Weight.LBS)?.value,
            "growth" to (screenState.value.height as? Tall.CM)?.value,
            "growth_ft" to (screenState.value.height as? Tall.FT)?.firstValue,
            "growth_inch" to (screenState.value.height as? Tall.FT)?.secondValue,
            "nickname" to screenState.value.name,
            "email" to screenState.value.email
        ).mapNotNull { entry -> (entry.value?.let { entry.key to it }) }.toMap()

        // Going through changeState also recomputes isSaveAllowed alongside the loading flag.
        changeState(
            screenState.value.copy(
                isLoading = true
            )
        )

        viewModelScope.launch {
            runCatching {
                selfUserRepository.patch(
                    params
                ).data as User
            }.onSuccess {
                // After State holds the saved user, an unchanged form compares equal, so
                // isSaveAllowed turns false.
                state.setUser(it)
                changeState(
                    screenState.value.copy(
                        isLoading = false
                    )
                )
                this@EditProfileViewModel.result.emit(Data.success(Date() to stringExtractorUtil.getString(R.string.specific_data_successfuly_saved)))
            }.onFailure {
                // State is untouched on failure, so the form still differs from it and saving
                // stays allowed for a retry.
                changeState(
                    screenState.value.copy(
                        isLoading = false
                    )
                )
                result.emit(Data.error<Any>(it))
            }
        }

    }

}
