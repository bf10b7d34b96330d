/*
 * Backs the add-achievement screen: it loads achievement types, keeps the chosen type, date and
 * media in one state flow, and sends the report with an optional file upload. The init block
 * fetches types and fills the state. UI events then update fields through copy-on-update, and Save
 * starts the report. Every network call runs on the IO dispatcher, and its outcome is sent back as
 * an effect. The date field holds either the "current achievement" text or a string formatted by
 * daysVariantsFormat, which getDate turns back into a Date.
 */
package com.valbelia.stretchit.app.activities.add_achievements

import androidx.core.net.toFile
import androidx.lifecycle.viewModelScope
import com.valbelia.stretchit.R
import com.valbelia.stretchit.core_lib.app.MviViewModel
import com.valbelia.stretchit.core_lib.modules.core.utilities.MimeTypeApi
import com.valbelia.stretchit.core_lib.modules.domain.AchievementRepository
import com.valbelia.stretchit.core_lib.modules.domain.StringExtractorUtil
import com.valbelia.stretchit.utils.ViewScreens
import com.valbelia.stretchit.utils.sendTapButtonEvent
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class AddAchievementsViewModel(
    private val achievementRepository: AchievementRepository,
    private val mimeTypeApi: MimeTypeApi,
    private val stringExtractorUtil: StringExtractorUtil,
) : MviViewModel<AddAchievementContract.State, AddAchievementContract.Event, AddAchievementContract.Effect>() {

    /**
     * Date strings shown in the picker must come from this exact formatter with the same locale,
     * because getDate finds a date by comparing formatted strings for equality.
     */
    val daysVariantsFormat = SimpleDateFormat("E d LLL", Locale.getDefault())

    /**
     * The date starts as the "current achievement" label, so a save with no chosen date resolves
     * to the newest allowed date. allowedDates is computed once here and never refreshed.
     */
    override val _state: MutableStateFlow<AddAchievementContract.State> = MutableStateFlow(
        AddAchievementContract.State(
            achievementTypes = emptyList(),
            isLoading = true,
            date = stringExtractorUtil.getString(R.string.current_achievement),
            isPickerVisible = false,
            selectedAchievement = null,
            mediaUri = null,
            isDatePickerVisible = false,
            allowedDates = getDaysVariants(),
        )
    )

    init {
        viewModelScope.launch(Dispatchers.IO) {

            // A failed type fetch clears `isLoading` and shows the error.
            runCatching { achievementRepository.types().data }.onSuccess {

                // Drops the type whose name is exactly "Other". If no types are left, the
                // selection stays null and save will do nothing.
                val types = it.filter { n -> n.name != "Other" }

                _state.update {
                    it.copy(
                        achievementTypes = types,
                        isLoading = false,
                        selectedAchievement = types.firstOrNull(),
                    )
                }
            }.onFailure { error ->
                _state.update {
                    it.copy(
                        isLoading = false,
                    )
                }
                _effect.emit(AddAchievementContract.Effect.ShowError(error))
            }

        }
    }

    override fun event(event: AddAchievementContract.Event) {
        when (event) {
            // Clears only the state; no file is deleted.
            AddAchievementContract.Event.ClearMedia -> _state.update {
                it.copy(
                    mediaUri = null,
                )
            }

            AddAchievementContract.Event.Save -> {

                // The tap event is logged even when save exits early because no type is selected.
                sendTapButtonEvent(ViewScreens.EDIT_ACHIEVEMENT, "update")
                save()
            }

            is AddAchievementContract.Event.SelectDate -> _state.update {
                it.copy(
                    date = event.value,
                )
            }

            is AddAchievementContract.Event.SelectAchievementType -> _state.update {
                it.copy(
                    selectedAchievement = event.value,
                )
            }

            is AddAchievementContract.Event.SetMedia -> {

                _state.update {
                    it.copy(
                        mediaUri = event.uri,
                    )
                }

            }

            // The two pickers never stay open together: toggling one always closes the other.
            AddAchievementContract.Event.TogglePickerVisibility -> _state.update {
                it.copy(
                    isPickerVisible = !it.isPickerVisible,
                    isDatePickerVisible = false,
                )
            }

            AddAchievementContract.Event.ToggleDatePickerVisibility -> _state.update {
                it.copy(
                    isPickerVisible = false,
                    isDatePickerVisible = !it.isDatePickerVisible,
                )
            }

            else -> {}
        }
    }

    private fun save() {
        // Save is a no-op while no achievement type is selected.
        state.value.selectedAchievement?.let { selectedAchievement ->

            val part = state.value.mediaUri?.let {

                // toFile only accepts file-scheme URIs, so the media URI must point to a local
                // file.
                val file = it.toFile()

                val mime = mimeTypeApi.get(it)

                val fileMedia = file.asRequestBody(mime)
                // The form field name "media[binaryContent]" is the key the report request carries
                // the file under.
                val part = MultipartBody.Part.createFormData("media[binaryContent]", file.name, fileMedia)

                return@let part
            }

            // The date is resolved before the coroutine starts, so later date edits do not affect
            // a report already in flight.
            val date = getDate()

            _state.update {
                // `isLoading` also acts as the busy flag while the report is sent.
                it.copy(
                    isLoading = true,
                )
            }
            viewModelScope.launch(Dispatchers.IO) {
                runCatching {
                    achievementRepository.report(
                        type = selectedAchievement,
                        date = date,
                        video = part
                    ).data
                }.onSuccess {
                    // On success isLoading stays true and only Added is emitted with the returned
                    // data.
                    _effect.emit(AddAchievementContract.Effect.Added(it))
                }.onFailure { error ->
                    _state.update {
                        it.copy(
                            isLoading = false,
                        )
                    }
                    _effect.emit(AddAchievementContract.Effect.ShowError(error))
                }
            }
        }
    }

    // The date 90 days back followed by the last 89 days up to today, oldest first.
    private fun getDaysVariants(): List<Date> {
        val modifier = 90
        val cal = Calendar.getInstance()

        cal.add(Calendar.DATE, -modifier)

        val list = mutableListOf<Date>()

        // With modifier 90, the list holds 1 + 90 = 91 entries, offsets -90, -89 down to 0. The
        // last entry is therefore the current moment, which getDate relies on.
        list += listOf(cal.time)

        (0 until modifier).reversed().forEach {
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.DATE, -it)
            list.add(calendar.time)
        }

        return list
    }


    fun getDate(): Date {
        return try {
            if (state.value.date == stringExtractorUtil.getString(R.string.current_achievement)) {
                state.value.allowedDates.last()
            } else {
                // If no allowed date formats to the stored string, first throws and the catch
                // falls back to the current time.
                state.value.allowedDates.first { date ->
                    daysVariantsFormat.format(date) == state.value.date
                }
            }
        } catch (e: Exception) {
            Date()
        }
    }

}
