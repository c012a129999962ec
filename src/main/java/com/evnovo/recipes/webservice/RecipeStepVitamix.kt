/*
 * Carries one step's duration, temperature, roll speed, roll type and control temperature through
 * an Android Parcel. The values are written in a fixed order that the CREATOR reads back
 * unchanged.
 */
package com.evnovo.recipes.webservice

import android.os.Parcel
import android.os.Parcelable

data class RecipeStepVitamix(
    val duration: Int,
    val temp: Int,
    val rollSpeed: Float,
    val rollType: String,
    val controlTemp: Int
):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(duration)
        parcel.writeInt(temp)
        parcel.writeFloat(rollSpeed)
        parcel.writeString(rollType)
        parcel.writeInt(controlTemp)
    }

    companion object CREATOR : Parcelable.Creator<RecipeStepVitamix> {
        /**
         * Constructor arguments are read by position in the write order: int, int, float, string,
         * int; rollType is read with !!, so a null there throws.
         */
        override fun createFromParcel(parcel: Parcel): RecipeStepVitamix {
            return RecipeStepVitamix(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readFloat(),
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<RecipeStepVitamix?> {
            return arrayOfNulls(size)
        }
    }
}
