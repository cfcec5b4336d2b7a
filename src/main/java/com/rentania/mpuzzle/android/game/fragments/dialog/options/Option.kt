/*
 * Describes one dialog button: the option it reports, its label and the layout inflated for it. It
 * is Parcelable so lists of buttons can travel inside fragment arguments.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.options

import android.os.Parcel
import android.os.Parcelable

class Option(val type: OptionType, val text: String, val layoutId: Int) : Parcelable {

    /**
     * Fields are read in the same order writeToParcel writes them; changing one order without the
     * other corrupts the restored option.
     */
    constructor(parcel: Parcel) : this(parcel.readSerializable() as OptionType,
            parcel.readString()!!,
            parcel.readInt())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(type)
        parcel.writeString(text)
        parcel.writeInt(layoutId)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR: Parcelable.Creator<Option> {
        override fun createFromParcel(parcel: Parcel): Option = Option(parcel)
        override fun newArray(size: Int): Array<Option?> = arrayOfNulls(size)
    }
}
