/*
 * Parcels a tag made of an integer id and a name, writing the id first and then the name, and
 * reading them back in that same order.
 */
package com.evnovo.recipes.webservice

import android.os.Parcel
import android.os.Parcelable

data class RecipeTag(
    val id: Int,
    val tagName: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(tagName)
    }

    companion object CREATOR : Parcelable.Creator<RecipeTag> {
        override fun createFromParcel(parcel: Parcel): RecipeTag {
            // tagName is read with !!, so a null name in the parcel throws NullPointerException.
            return RecipeTag(parcel.readInt(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<RecipeTag?> {
            return arrayOfNulls(size)
        }
    }
}
