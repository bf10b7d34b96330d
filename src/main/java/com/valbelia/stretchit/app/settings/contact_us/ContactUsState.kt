/*
 * Immutable snapshot of the contact form fields, optional image and send-button enablement.
 */
package com.valbelia.stretchit.app.settings.contact_us

import android.net.Uri

data class ContactUsState(
    val email: String,
    val subject: String,
    val message: String,
    val image: Uri?,
    val isAllowedAction: Boolean
)
