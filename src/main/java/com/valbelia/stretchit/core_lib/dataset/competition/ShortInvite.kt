/*
 * Pairs an invite id with its InviteStatus, and is Parcelable so it can be put in a Bundle.
 */
package com.valbelia.stretchit.core_lib.dataset.competition

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ShortInvite(
    val id: String,
    val status: InviteStatus
) : Parcelable
