/*
 * Parcelable holder for one member's display name and avatar URL.
 */
package com.valbelia.stretchit.app.competition.invite_accepted

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class MemberDto(
    val name: String,
    val imageUrl: String
): Parcelable
