/*
 * Declares the settings screen's contract as three nested types: Event lists user actions and
 * requests, State holds what the screen renders, and Effect lists one-time outcomes such as
 * navigation, dialogs or messages. Most cases are data objects with no payload; only the
 * delete-account events and the text and error effects carry values.
 */
package com.valbelia.stretchit.app.settings.settings

import com.valbelia.stretchit.core_lib.dataset.competition.InviteV2

interface SettingsContract {

    sealed class Event() {

        data object BackClick : Event()

        data object RestartScreen : Event()

        data object SubscriptionsOpenClick : Event()

        data object AboutOpenClick : Event()

        data object NotificationsClick : Event()

        data object OpenFaqClick : Event()

        data object ContactUsClick : Event()

        data object LanguageClick : Event()

        data object CompetitionInvitesClick : Event()

        data object Logout : Event()

        /**
         * Unlike the payload-free events, this one carries a flag, so the same click can be told
         * apart depending on the store flag.
         */
        class DeleteAccountClick(val isAfterNavigateToStore: Boolean) : Event()

        class DeleteAccountConfirm(val key: String) : Event()

        data object CancelDeleteAccount : Event()

        data object LogoutConfirm : Event()

        data object EditProfileClick : Event()
    }

    /**
     * A default State shows no items or invites and hides the delete dialog, while appVersion
     * defaults to a fixed literal.
     */
    data class State(
        val items: List<SettingItem> = emptyList(),
        val appVersion: String = "App Version: 3.3.2",
        val invites: List<InviteV2> = listOf(),
        val isShowDeleteDialog: Boolean = false,
    )

    sealed class Effect() {

        data object LogoutAsk : Effect()

        data object CancelSubscriptionsAsk : Effect()

        data object Logout : Effect()

        data object OpenSubscriptions : Effect()

        data object OpenAboutScreen : Effect()

        data object OpenNotifications : Effect()

        data object OpenFaq : Effect()

        data object OpenContactUs : Effect()

        data object OnBackPressed : Effect()

        data object ShowLanguagesDialog : Effect()

        data object OpenEditProfile : Effect()

        data object ShowInvites : Effect()

        /**
         * Carries an Int instead of text, so the receiver turns it into the message.
         */
        class ShowText(val res: Int) : Effect()

        /**
         * Passes the Throwable itself, leaving the wording of the error to the receiver.
         */
        class ShowError(val error: Throwable) : Effect()

    }
}
