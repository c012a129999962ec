/*
 * Carries one chosen cooking utensil (product id, model, icon and name) between activities as a
 * Parcelable, writing and reading its fields in a fixed order.
 */
package com.evnovo.recipes.publish.edit.utensil

import android.os.Parcel
import android.os.Parcelable

data class CookingUtensil(
    val productId: Int,
    val proModel: String,
    val proIcon: String,
    val proName: String
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(productId)
        parcel.writeString(proModel)
        parcel.writeString(proIcon)
        parcel.writeString(proName)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CookingUtensil> {
        /**
         * Reads the fields in exactly the order writeToParcel wrote them, so reordering either
         * side scrambles the values. A null string fails the !! check and throws.
         */
        override fun createFromParcel(parcel: Parcel): CookingUtensil = CookingUtensil(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
        )

        override fun newArray(size: Int): Array<CookingUtensil?> = arrayOfNulls(size)
    }
}
