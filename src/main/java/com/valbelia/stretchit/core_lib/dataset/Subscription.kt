/*
 * Holds subscription state so it can cross Android Parcel boundaries. writeToParcel and CREATOR
 * must handle the same six fields in the same order, because Parcel reads are positional.
 */
package com.valbelia.stretchit.core_lib.dataset

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class Subscription(
    var cancel_subscription_flag: Boolean,
    var category: SubscriptionCategory,
    var expired: Date,
    var status: SubscriptionStatus,
    var type: SubscriptionType,
    var next_invoice_amount: Float
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flag is stored as the int 1 or 0. On reading, any nonzero value counts as true.
        parcel.writeInt(if (this.cancel_subscription_flag)1 else 0)
        // Enums are written as their name strings and restored with valueOf, which throws if the
        // name matches no constant.
        parcel.writeString(category.name)
        parcel.writeSerializable(expired)
        parcel.writeString(status.name)
        parcel.writeString(type.name)
        parcel.writeFloat(next_invoice_amount)
    }

    companion object CREATOR: Parcelable.Creator<Subscription> {
        override fun createFromParcel(parcel: Parcel): Subscription {
            return Subscription(
                parcel.readInt() != 0,
                SubscriptionCategory.valueOf(parcel.readString()!!),
                parcel.readSerializable() as Date,
                SubscriptionStatus.valueOf(parcel.readString()!!),
                SubscriptionType.valueOf(parcel.readString()!!),
                parcel.readFloat()
            )
        }

        override fun newArray(size: Int): Array<Subscription?> {
            return arrayOfNulls(size)
        }
    }
}
