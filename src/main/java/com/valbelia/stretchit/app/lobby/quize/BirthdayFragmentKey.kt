/*
 * Navigation key that builds a BirthdayFragment and carries no state; writeToParcel writes one int
 * and createFromParcel reads it back and discards it.
 */
package com.valbelia.stretchit.app.lobby.quize

import android.os.Parcel
import android.os.Parcelable
import com.valbelia.stretchit.core_lib.navigation.BaseKey

class BirthdayFragmentKey : BaseKey {

  override fun createFragment(): BirthdayFragment = BirthdayFragment()

  companion object CREATOR : Parcelable.Creator<BirthdayFragmentKey> {
    override fun createFromParcel(parcel: Parcel): BirthdayFragmentKey {
      // Reading the int keeps the parcel position in step with writeToParcel.
      parcel.readInt()
      return BirthdayFragmentKey()
    }

    override fun newArray(size: Int): Array<BirthdayFragmentKey?> =
      arrayOfNulls(size)
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(1)
  }

  override fun describeContents(): Int = 0
}
