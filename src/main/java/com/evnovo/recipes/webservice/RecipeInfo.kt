/*
 * Converts a recipe record to and from an Android Parcel so it can be passed between components.
 * writeToParcel writes every field in a fixed order, and the CREATOR companion reads them back in
 * that same order to rebuild the object. Nested foods, tags and steps are handed to their own
 * parcel code. Nullable ints and lists are preceded by a 0/1 presence flag, and lists also by
 * their size.
 */
package com.evnovo.recipes.webservice

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class RecipeInfo (
    val recipeId: Int = 0,
    val coverImg: String,
    val name: String,
    val description: String?,
    val activityIdList:List<Int>?,
    val foods: List<Food>,
    val productId: Int?,
    val proModel: String?,
    val proIcon: String?,
    val proName: String?,
    val recipeTags: List<RecipeTag>,
    val steps: List<Step>,
    val type: String,
    val uniqueIdentification: String,
    val isVideo: Int = 0,
    val videoUrl: String? = null
): Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(recipeId)
        parcel.writeString(coverImg)
        parcel.writeString(name)
        parcel.writeString(description)
        // Presence flag: a null list writes only 0, while [5, 9] writes 1, 2, 5, 9;
        // createFromParcel reads the flag before deciding whether a size and items follow.
        if (activityIdList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(activityIdList.size)
            activityIdList.forEach { activityId ->
                parcel.writeInt(activityId)
            }
        }
        // Lists are written as a count followed by their elements; an empty list writes just 0,
        // and the reader rebuilds it with List(0) as an empty list.
        parcel.writeInt(foods.size)
        foods.forEach {
            it.writeToParcel(parcel, flags)
        }
        // Same flag scheme as activityIdList: productId 42 writes 1 then 42, and null writes only
        // 0.
        if (productId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(productId)
        }
        parcel.writeString(proModel)
        parcel.writeString(proIcon)
        parcel.writeString(proName)
        parcel.writeInt(recipeTags.size)
        recipeTags.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(steps.size)
        steps.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeString(type)
        parcel.writeString(uniqueIdentification)
        parcel.writeInt(isVideo)
        parcel.writeString(videoUrl)
    }

    companion object CREATOR : Parcelable.Creator<RecipeInfo> {
        /**
         * Each read must mirror the write order in writeToParcel exactly; adding or reordering a
         * field on one side only shifts every later read.
         */
        override fun createFromParcel(parcel: Parcel): RecipeInfo {
            val recipeId = parcel.readInt()
            // Non-null properties are read with !!, so a null string at this position throws
            // NullPointerException instead of building the object.
            val coverImg = parcel.readString()!!
            val name = parcel.readString()!!
            val description = parcel.readString()
            val activityIdListNotNullFlag = parcel.readInt()
            val activityIdList =  if (activityIdListNotNullFlag == 0){
                null
            } else {
                val listSize = parcel.readInt()
                List(listSize) {
                    parcel.readInt()
                }
            }
            val foodsListSize = parcel.readInt()
            val foods = List(foodsListSize) {
                Food.CREATOR.createFromParcel(parcel)
            }
            val proIdNonNull = parcel.readInt()
            val productId = if (proIdNonNull == 0){
                null
            } else {
                parcel.readInt()
            }
            val proModel = parcel.readString()
            val proIcon = parcel.readString()
            val proName = parcel.readString()
            val recipeTagListSize = parcel.readInt()
            val recipeTags = List(recipeTagListSize) {
                RecipeTag.CREATOR.createFromParcel(parcel)
            }
            val stepsListSize = parcel.readInt()
            val steps = List(stepsListSize) {
                // Step's creator is obtained through kotlinx.parcelize, and it must consume
                // exactly what Step.writeToParcel wrote above.
                parcelableCreator<Step>().createFromParcel(parcel)
            }
            val type = parcel.readString()!!
            val unique = parcel.readString()!!
            val isVideo = parcel.readInt()
            val videoUrl = parcel.readString()
            return RecipeInfo(
                recipeId,
                coverImg,
                name,
                description,
                activityIdList,
                foods,
                productId,
                proModel,
                proIcon,
                proName,
                recipeTags,
                steps,
                type,
                unique,
                isVideo,
                videoUrl
            )
        }

        /**
         * Arrays of this type start with every slot null.
         */
        override fun newArray(size: Int): Array<RecipeInfo?> {
            return arrayOfNulls(size)
        }

    }


}
