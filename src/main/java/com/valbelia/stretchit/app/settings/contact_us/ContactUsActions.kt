/*
 * Lists the events the contact form sends to its host: ChangeState carries a whole replacement
 * ContactUsState, and the other four carry no data.
 */
package com.valbelia.stretchit.app.settings.contact_us

sealed class ContactUsActions {
    data object Send : ContactUsActions()
    data object AddPhoto : ContactUsActions()
    data object RemovePhoto : ContactUsActions()
    data object Close : ContactUsActions()
    class ChangeState(val state: ContactUsState) : ContactUsActions()
}
