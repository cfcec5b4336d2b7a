/*
 * Carries the difficulty dialog's arguments: the package and puzzle ids, the play, daily and store
 * flags, and the opening screen. They are held as a Parcelable so they can be written to a Parcel
 * and rebuilt from it.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.difficultyselection

import android.os.Parcel
import android.os.Parcelable
import screens.ScreenType

class DifficultySelectionContext(
    private val packageId: Long,
    private val puzzleId: Long,
    private val playAvailable: Boolean,
    private val daily: Boolean,
    private val location: ScreenType,
    private val fromStore: Boolean
) : Parcelable {

    fun isPlayAvailable(): Boolean = playAvailable

    fun isDaily(): Boolean = daily

    fun getLocation(): ScreenType = location

    fun getPuzzleId(): Long = puzzleId

    fun getPackageId(): Long = packageId

    fun isFromStore(): Boolean = fromStore

    override fun describeContents() = 0

    /**
     * The field order here is the format; the Parcel constructor must read in exactly this order.
     * The screen type is stored by its enum name.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(packageId)
        parcel.writeLong(puzzleId)
        parcel.writeBoolean(playAvailable)
        parcel.writeBoolean(daily)
        parcel.writeString(location.name)
        parcel.writeBoolean(fromStore)
    }

    /**
     * Reads the values back in write order. ScreenType.valueOf throws if the stored name matches
     * no constant, and a null string fails the non-null assertion.
     */
    constructor(parcel: Parcel) : this(
            parcel.readLong(),
            parcel.readLong(),
            parcel.readBoolean(),
            parcel.readBoolean(),
            ScreenType.valueOf(parcel.readString()!!),
            parcel.readBoolean()
    )

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that Parcelable relies on.
     */
    companion object CREATOR : Parcelable.Creator<DifficultySelectionContext> {

        override fun createFromParcel(parcel: Parcel): DifficultySelectionContext {
            return DifficultySelectionContext(parcel)
        }

        override fun newArray(size: Int): Array<DifficultySelectionContext?> {
            return arrayOfNulls(size)
        }
    }
}
