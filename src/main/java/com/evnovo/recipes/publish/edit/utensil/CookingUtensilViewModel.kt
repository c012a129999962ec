/*
 * Holds the recipe's selected cooking utensil and a stream of error messages as LiveData. When it
 * is created, it seeds the utensil from the recipe's stored product fields.
 */
package com.evnovo.recipes.publish.edit.utensil

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evnovo.recipes.webservice.RecipeInfo

class CookingUtensilViewModel(recipeInfo: RecipeInfo) : ViewModel() {

    private val mCookingUtensilLiveData = MutableLiveData<CookingUtensil>()
    val cookingUtensilLiveData: LiveData<CookingUtensil> = mCookingUtensilLiveData

    private val mShowErrorLiveData = MutableLiveData<String>()
    val showErrorLiveData: LiveData<String> = mShowErrorLiveData

    init {
        recipeInfo.run {
            // Seeds the utensil only when productId is non-null and model, icon and name are all
            // non-empty; otherwise no utensil is set.
            productId?.let { id ->
                proModel?.takeIf { it.isNotEmpty() }?.let { model ->
                    proIcon?.takeIf { it.isNotEmpty() }?.let { icon ->
                        proName?.takeIf { it.isNotEmpty() }?.let { name ->
                            setCookingUtensil(CookingUtensil(id, model, icon, name))
                        }
                    }
                }
            }
        }
    }

    fun setCookingUtensil(cookingUtensil: CookingUtensil) {
        // postValue delivers the value later on the main thread, so it can be called from any
        // thread.
        mCookingUtensilLiveData.postValue(cookingUtensil)
    }

    fun getCookingUtensil(): CookingUtensil? {
        // Right after setCookingUtensil this may still return the older value, because postValue
        // is deferred.
        return mCookingUtensilLiveData.value
    }
}
