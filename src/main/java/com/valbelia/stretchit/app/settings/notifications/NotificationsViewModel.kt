/*
 * Shows and edits three notification on/off flags plus a loading flag through screenState. It
 * first fills the flags from the cached user in appState, then replaces them with a server fetch
 * unless the user has already toggled one. Each public change method logs a tap event, flips one
 * flag and hands the new params to changeState. changeState shows them at once, saves them through
 * userRepository, then adopts and caches the server reply, or rolls back and emits to error.
 * isChangedByUser is shared by the init fetch and changeState so a late fetch cannot overwrite a
 * user's choice.
 */
package com.valbelia.stretchit.app.settings.notifications

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valbelia.stretchit.core_lib.dataset.NotificationsParams
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.core_lib.modules.domain.UserRepository
import com.valbelia.stretchit.utils.ViewScreens
import com.valbelia.stretchit.utils.sendTapButtonEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class NotificationsViewModel(
    private val appState: State,
    private val userRepository: UserRepository
) : ViewModel() {

    val screenState: MutableStateFlow<NotificationsState>
    val error = MutableSharedFlow<Throwable>()
    /**
     * Set by the first toggle and never reset, so it only guards the initial fetch.
     */
    private var isChangedByUser = false

    init {
        // All flags start off so the screen has a value even when appState.user is null.
        var initial = NotificationsParams(false, false, false)
        screenState = MutableStateFlow(NotificationsState(isLoading = false, notifyParams = initial))
        appState.user?.let { user ->
            screenState.value = screenState.value.copy(
                notifyParams = NotificationsParams(
                    isNotifyForEvent = user.isNotifyForEvent,
                    isNotifyForCompetitions = user.isNotifyForCompetitions,
                    isNotifyForNews = user.isNotifyForNews,
                )
            )
        }
        viewModelScope.launch {
            runCatching {
                userRepository.getNotificationsParams().data
            }.onSuccess {
                // A fetch that finishes after a toggle is dropped: if it returns news off after
                // the user switched news on, the screen keeps on. Fetch failures are ignored,
                // which leaves the cached values.
                if (!isChangedByUser) {
                    screenState.value = screenState.value.copy(
                        notifyParams = it,
                    )
                }
            }
        }
    }

    private fun changeState(body: NotificationsParams) {
        isChangedByUser = true
        // Captured before the optimistic update so a failed save can restore it.
        val previous = screenState.value.notifyParams
        screenState.value = screenState.value.copy(
            isLoading = true,
            notifyParams = body,
        )
        viewModelScope.launch {
            runCatching {
                userRepository.setNotificationsParams(body).data
            }.onSuccess {
                // The server's reply, not body, becomes the shown value, and appState gets it too.
                screenState.value = screenState.value.copy(
                    isLoading = false,
                    notifyParams = it,
                )
                appState.updateNotificationsParams(it)
            }.onFailure {
                // On failure the previous value is restored and wait is cleared.
                screenState.value = screenState.value.copy(
                    isLoading = false,
                    notifyParams = previous,
                )
                // error has no replay, so an error emitted while nothing collects is lost.
                error.emit(it)
            }
        }
    }

    fun changeCompetitions() {
        val currentState = screenState.value
        // The label names the new value: competitions currently off gives
        // "competitions-notifications-on".
        sendTapButtonEvent(
            ViewScreens.NOTIFICATION_SETTINGS,
            if (!currentState.notifyParams.isNotifyForCompetitions)
                "competitions-notifications-on"
            else
                "competitions-notifications-off"
        )
        // The current value read here already includes any pending optimistic change. Only the
        // competitions flag flips, and the other two are copied.
        currentState.notifyParams.copy(
            isNotifyForCompetitions = !currentState.notifyParams.isNotifyForCompetitions
        ).also { params ->
            changeState(params)
        }
    }

    fun changeNews() {
        val currentState = screenState.value
        sendTapButtonEvent(
            ViewScreens.NOTIFICATION_SETTINGS,
            if (!currentState.notifyParams.isNotifyForNews)
                "news-notifications-on"
            else
                "news-notifications-off"
        )
        // Same pattern as changeCompetitions, flipping only isNotifyForNews.
        currentState.notifyParams.copy(
            isNotifyForNews = !currentState.notifyParams.isNotifyForNews
        ).also { params ->
            changeState(params)
        }
    }

    fun changeTrainings() {
        val currentState = screenState.value
        // Despite the method name, this flips isNotifyForEvent and logs "events" labels.
        sendTapButtonEvent(
            ViewScreens.NOTIFICATION_SETTINGS,
            if (!currentState.notifyParams.isNotifyForEvent)
                "events-notifications-on"
            else
                "events-notifications-off"
        )
        currentState.notifyParams.copy(
            isNotifyForEvent = !currentState.notifyParams.isNotifyForEvent
        ).also { params ->
            changeState(params)
        }
    }

}
