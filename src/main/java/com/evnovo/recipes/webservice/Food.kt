/*
 * Lets a named food and its ingredients travel through an Android Parcel. Writing stores the name,
 * then the ingredient count, then each ingredient's fields; the creator reads them back in that
 * same order.
 */
package com.evnovo.recipes.webservice

import android.os.Parcel
import android.os.Parcelable

data class Food(
    val foodName: String,
    val ingredients: List<Ingredient>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(foodName)
        // Size followed by each ingredient's fields, without per-item markers
        parcel.writeInt(ingredients.size)
        for (ingredient in ingredients) {
            ingredient.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Food> {
        override fun createFromParcel(parcel: Parcel): Food {
            val foodName = parcel.readString()!!
            val size = parcel.readInt()
            val ingredients = ArrayList<Ingredient>(size)
            // Each pass reads one ingredient's three strings, so the count read above decides how
            // far the reader advances; a count of zero gives an empty list.
            repeat(size) {
                ingredients.add(Ingredient.CREATOR.createFromParcel(parcel))
            }
            return Food(foodName, ingredients)
        }

        override fun newArray(size: Int): Array<Food?> = arrayOfNulls(size)
    }

}
