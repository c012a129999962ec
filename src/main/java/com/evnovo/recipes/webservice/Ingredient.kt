/*
 * Parcels an ingredient as three strings written and read in a fixed order: name, quantity,
 * quantityType. A null read throws because of the non-null assertions.
 */
package com.evnovo.recipes.webservice

import android.os.Parcel
import android.os.Parcelable

data class Ingredient(
    val name: String,
    val quantity: String,
    val quantityType: String = "1"
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(quantity)
        parcel.writeString(quantityType)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Ingredient> {
        /**
         * Food's creator also calls this once per list entry, so its read order must match
         * writeToParcel exactly.
         */
        override fun createFromParcel(parcel: Parcel) = Ingredient(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<Ingredient?> = arrayOfNulls(size)
    }
}
