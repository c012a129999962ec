/*
 * A tag with an id and a name, made Parcelable so selected tags can travel in intents and bundles.
 * The id is written and read first, then the name, and both sides must keep that order.
 */
package com.evnovo.recipes.publish.edit.tag

import android.os.Parcel
import android.os.Parcelable

data class RecipeTag(
    val tagId: Int,
    val tagName: String
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(tagId)
        parcel.writeString(tagName)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<RecipeTag> {
        override fun createFromParcel(parcel: Parcel): RecipeTag {
            // writeToParcel always writes a non-null name, so the read here is asserted non-null.
            return RecipeTag(parcel.readInt(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<RecipeTag?> {
            return arrayOfNulls(size)
        }
    }
}
