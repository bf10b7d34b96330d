/*
 * Holds a lesson filter as selected values and offered values, with the offered lists defaulting
 * to fixed durations, difficulties 1 to 4, equipment names and trainers. isEmpty and filterCount
 * look only at the selected lists. writeToParcel writes all eight lists in declaration order, and
 * Creator reads them back positionally in that same order, so both must change together.
 */
package com.valbelia.stretchit.app.filter

import android.os.Parcel
import android.os.Parcelable
import com.valbelia.stretchit.app.lessons.dataset.Duration
import com.valbelia.stretchit.core_lib.dataset.Trainer

data class FilterConfig(
    val selectedDurations: List<Duration> = emptyList(),
    val selectedDifficulty: List<Int> = emptyList(),
    val selectedEquips: List<String> = emptyList(),
    val selectedTrainers: List<Trainer> = emptyList(),

    val availableDurations: List<Duration> = listOf(
        Duration.shortDuration,
        Duration.mediumDuration,
        Duration.longDuration
    ),
    val availableDifficulty: List<Int> = listOf(1, 2, 3, 4),
    val availableEquips: List<String> = listOf(
        "Strap",
        "Blocks",
        "Yoga blocks",
        "Chair",
        "pillow"
    ),
    val availableTrainers: List<Trainer> = listOf(
        Trainer(1, "Anna", ""),
        Trainer(2, "Beth", ""),
        Trainer(3, "Clara", ""),
        Trainer(4, "Diana", "")
    )
): Parcelable {
    /**
     * True only when nothing is selected; the available lists are ignored.
     */
    fun isEmpty() =
        selectedDurations.isEmpty()
                && selectedDifficulty.isEmpty()
                && selectedEquips.isEmpty()
                && selectedTrainers.isEmpty()

    /**
     * Counts every selected value across the four lists, e.g. two durations plus one trainer gives
     * 3.
     */
    fun filterCount() =
        selectedDurations.size +
                selectedEquips.size +
                selectedDifficulty.size +
                selectedTrainers.size

    class Creator : Parcelable.Creator<FilterConfig> {
        override fun createFromParcel(parcel: Parcel): FilterConfig {
            // Arguments are positional and mirror writeToParcel; durations come back by name
            // through Duration.valueOf, and each !! turns a null string, list or trainer into a
            // NullPointerException.
            return FilterConfig(
                parcel.readInt().let { size ->
                    List(size) { Duration.valueOf(parcel.readString()!!) } },
                parcel.readInt().let { size ->
                    List(size) { parcel.readInt() } },
                parcel.createStringArrayList()!!,
                parcel.readInt().let { size ->
                    List(size) { parcel.readParcelable<Trainer>(FilterConfig::class.java.classLoader)!! } },

                parcel.readInt().let { size ->
                    List(size) { Duration.valueOf(parcel.readString()!!) } },
                parcel.readInt().let { size ->
                    List(size) { parcel.readInt() } },
                parcel.createStringArrayList()!!,
                parcel.readInt().let { size ->
                    List(size) { parcel.readParcelable<Trainer>(FilterConfig::class.java.classLoader)!! } },
                )
        }

        override fun newArray(size: Int): Array<FilterConfig?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FilterConfig> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(selectedDurations.size)
            selectedDurations.forEach { writeString(it.name) }
            writeInt(selectedDifficulty.size)
            selectedDifficulty.forEach { writeInt(it) }
            // writeStringList stores its own length, so no separate count is written; Creator
            // reads it with createStringArrayList.
            writeStringList(selectedEquips)
            writeInt(selectedTrainers.size)
            // writeParcelable records the trainer's class, so Creator supplies a class loader when
            // reading it back.
            selectedTrainers.forEach { writeParcelable(it, flags) }

            writeInt(availableDurations.size)
            availableDurations.forEach { writeString(it.name) }
            writeInt(availableDifficulty.size)
            availableDifficulty.forEach { writeInt(it) }
            writeStringList(availableEquips)
            writeInt(availableTrainers.size)
            availableTrainers.forEach { writeParcelable(it, flags) }
        }
    }
}
