/*
 * Runs the settings screen as an MVI view model: the UI calls event(), each event is handled in a
 * coroutine, and the handler either emits a one-shot Effect for navigation or dialogs, or updates
 * the screen State. Menu rows come from getList, and each row's click lambda feeds back into
 * event, so row taps and direct UI events go through the same dispatch. Account deletion has
 * several steps: handleDeleteAccountClick runs the checks, a State flag shows the dialog, the user
 * confirms by typing a key, and removeAccount logs out on success. The shared app State supplies
 * the user and subscriptions, and logout clears both.
 */
package com.valbelia.stretchit.app.settings

import androidx.lifecycle.viewModelScope
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.filter.FilterActivity
import com.valbelia.stretchit.app.settings.settings.SettingItem
import com.valbelia.stretchit.app.settings.settings.SettingsContract
import com.valbelia.stretchit.app.settings.settings.SettingsContract.Effect
import com.valbelia.stretchit.app.settings.settings.SettingsContract.Event
import com.valbelia.stretchit.core_lib.app.MviViewModel
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.core_lib.dataset.SubscriptionObj
import com.valbelia.stretchit.core_lib.dataset.SubscriptionStatus
import com.valbelia.stretchit.core_lib.dataset.competition.InviteV2
import com.valbelia.stretchit.core_lib.modules.domain.StringExtractorUtil
import com.valbelia.stretchit.core_lib.modules.domain.UserRepository
import com.valbelia.stretchit.model.AppModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SettingsViewModel(
    private val stateApp: State,
    private val appModel: AppModel,
    private val userRepository: UserRepository,
    private val stringExtractorUtil: StringExtractorUtil
) : MviViewModel<SettingsContract.State, Event, Effect>() {

    /**
     * The initial menu is built with zero invites, so the invites row shows no badge until init
     * passes in the real list.
     */
    override val _state = MutableStateFlow(
        SettingsContract.State(
            items = getList(0),
            appVersion = stringExtractorUtil.getString(
                R.string.settings_version,
                "4.30.2"
            ),
            invites = emptyList(),
            isShowDeleteDialog = false
        )
    )

    /**
     * Builds the eight menu rows. The invites row's trailing text is the invite count, or blank
     * when the count is zero; for example, 3 invites shows "3".
     */
    private fun getList(inviteCount: Int) = listOf(
        SettingItem(null, R.string.edit_profile, "") {
            event(Event.EditProfileClick)
        },
        SettingItem(null, R.string.subscriptions, "") {
            event(Event.SubscriptionsOpenClick)
        },
        SettingItem(R.drawable.ic_face, R.string.contact_us, "") {
            event(Event.ContactUsClick)
        },
        SettingItem(null, R.string.notifications, "") {
            event(Event.NotificationsClick)
        },
        SettingItem(null, R.string.language, "") {
            event(Event.LanguageClick)
        },
        SettingItem(null, R.string.competition_invites, if (inviteCount == 0) "" else inviteCount.toString()) {
            event(Event.CompetitionInvitesClick)
        },
        SettingItem(null, R.string.faq, "") {
            event(Event.OpenFaqClick)
        },
        SettingItem(null, R.string.settings_item_about, "") {
            event(Event.AboutOpenClick)
        }
    )

    /**
     * Creates a new exception from the localized delete_failed string on each call. It is used
     * both by the check before the dialog opens and when the server rejects a locked account.
     */
    private fun getLockedError(): Exception = Exception(
        stringExtractorUtil.getString(R.string.delete_failed)
    )

    override fun event(event: Event) {
        viewModelScope.launch {
            when (event) {
                Event.EditProfileClick -> {
                    _effect.emit(Effect.OpenEditProfile)
                }
                Event.AboutOpenClick -> {
                    _effect.emit(Effect.OpenAboutScreen)
                }
                Event.SubscriptionsOpenClick -> {
                    _effect.emit(Effect.OpenSubscriptions)
                }
                Event.OpenFaqClick -> {
                    _effect.emit(Effect.OpenFaq)
                }
                Event.NotificationsClick -> {
                    _effect.emit(Effect.OpenNotifications)
                }
                Event.ContactUsClick -> {
                    _effect.emit(Effect.OpenContactUs)
                }
                Event.CompetitionInvitesClick -> {
                    _effect.emit(Effect.ShowInvites)
                }
                // Only asks the user to confirm; the actual logout runs on LogoutConfirm.
                Event.Logout -> {
                    _effect.emit(Effect.LogoutAsk)
                }
                Event.LogoutConfirm -> {
                    logout()
                }
                Event.BackClick -> {
                    _effect.emit(Effect.OnBackPressed)
                }

                is Event.DeleteAccountClick -> {
                    handleDeleteAccountClick(event.isAfterNavigateToStore)
                }

                Event.CancelDeleteAccount -> {
                    _state.update {
                        it.copy(
                            isShowDeleteDialog = false
                        )
                    }
                }

                is Event.DeleteAccountConfirm -> {
                    // The dialog closes whatever key was typed. The key is lowercased before the
                    // comparison, so "DELETE" or "Delete" go on to removal, and any other input
                    // just closes the dialog without an error.
                    _state.update { it.copy(isShowDeleteDialog = false) }

                    val correctKey = "delete"
                    val enteredKey = event.key.lowercase()
                    if (enteredKey == correctKey) {
                        removeAccount()
                    }
                }

                Event.LanguageClick -> {
                    _effect.emit(Effect.ShowLanguagesDialog)
                }

                Event.RestartScreen -> updateInvites()
            }
        }
    }

    /**
     * Runs the checks before the delete dialog opens, except when returning from the store, where
     * the checks are skipped and the dialog opens directly. A locked user gets an error, and any
     * subscription with status active triggers the cancel-subscriptions prompt instead. If subs is
     * null or has no active items, the flow falls through to the dialog. stateApp.user must be
     * non-null on this path or the !! throws.
     */
    private suspend fun handleDeleteAccountClick(afterNavigateToStore: Boolean) {
        with(stateApp) {
            if (!afterNavigateToStore) {
                val user = user!!
                if (user.isLocked) {
                    _effect.emit(Effect.ShowError(getLockedError()))
                    return
                }
                val activeSubs = subs.value?.items?.filter { it.status == SubscriptionStatus.active }
                if (activeSubs != null && activeSubs.isNotEmpty()) {
                    _effect.emit(Effect.CancelSubscriptionsAsk)
                    return
                }
            }
            _state.update { it.copy(isShowDeleteDialog = true) }
        }
    }

    private fun logout() {
        // Clears the static filter holders so the next session does not start with the previous
        // user's lesson or program filters.
        FilterActivity.lastLessonsFilter = null
        FilterActivity.lastProgramsFilter = null
        appModel.logout()
        with(stateApp) {
            setUser(null)
            setSubs(null)
        }
        // logout is not a suspend function, so the Logout effect is emitted from a newly launched
        // coroutine.
        viewModelScope.launch {
            _effect.emit(Effect.Logout)
        }
    }

    private suspend fun removeAccount() {
        _state.update { it.copy(isShowDeleteDialog = false) }

        // Any exception from deleteUser or from reading its data goes to onFailure. On success the
        // user sees account_deleted and is then logged out. On failure, a message containing the
        // locked-account text is mapped to the localized locked error, and every other error is
        // passed through as it is.
        runCatching {
            userRepository.deleteUser().data
        }.onSuccess { response ->
            _effect.emit(Effect.ShowText(R.string.account_deleted))
            logout()
        }.onFailure { e: Throwable ->
            when (true) {
                (e.message?.contains("User account is locked.") == true) -> {
                    _effect.emit(Effect.ShowError(getLockedError()))
                }
                else -> {
                    _effect.emit(Effect.ShowError(e))
                }
            }
        }
    }

    private fun updateInvites() {
        viewModelScope.launch {
        }
    }

    /**
     * Returns the active subscriptions from shared state. It gives null rather than an empty list
     * when subs is unset or has no active items.
     */
    val subscription: List<SubscriptionObj>?
        get() = stateApp.subs.value?.items?.filter { it.status == SubscriptionStatus.active }
            ?.ifEmpty { null }

    /**
     * Rebuilds the menu so the invites badge shows invites.size, and stores the list in State.
     */
    fun init(invites: List<InviteV2>) {
        _state.update {
            it.copy(
                items = getList(invites.size),
                invites = invites
            )
        }

        updateInvites()
    }

}
