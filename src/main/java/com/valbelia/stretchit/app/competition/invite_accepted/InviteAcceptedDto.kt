/*
 * Carries an invitation id and its members across a Bundle by writing the parcel format by hand:
 * the id string, then the member count, then each member's own parcel data.
 */
package com.valbelia.stretchit.app.competition.invite_accepted

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList
import kotlinx.parcelize.parcelableCreator

class InviteAcceptedDto(
    val id: String,
    val members: List<MemberDto>
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<InviteAcceptedDto> {
        override fun createFromParcel(parcel: Parcel): InviteAcceptedDto {
            val id = parcel.readString()!!
            // Reading must follow writeToParcel's order exactly, and the count tells how many
            // member records follow.
            val membersLength = parcel.readInt()
            val list = ArrayList<MemberDto>(membersLength)
            repeat(membersLength) {
                list.add(parcelableCreator<MemberDto>().createFromParcel(parcel))
            }
            return InviteAcceptedDto(id, list)
        }

        override fun newArray(size: Int): Array<InviteAcceptedDto?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.id)
        // Written before the members so createFromParcel knows how many to read back.
        parcel.writeInt(this.members.size)
        for (member in this.members) {
            member.writeToParcel(parcel, flags)
        }
    }
}
