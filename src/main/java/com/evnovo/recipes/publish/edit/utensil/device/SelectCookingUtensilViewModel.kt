/*
 * Holds the list of supported cooking utensils, tracks which one is selected and tells the screen
 * what to redraw. loadData fetches the products from RecipeWebservice, wraps each one in a
 * CookingUtensilSelected and marks the one whose product id matches the preselection, then posts
 * the whole list. clickCookingUtensil moves the selection by replacing the old and new rows with
 * copies and posting their indexes, so only those rows change on screen.
 */
package com.evnovo.recipes.publish.edit.utensil.device

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evnovo.recipes.publish.edit.utensil.CookingUtensil
import com.evnovo.recipes.webservice.RecipeWebservice
import com.evnovo.recipes.webservice.SupportedRecipeProducts
import com.evnovo.websercice.RequestCallback

class SelectCookingUtensilViewModel : ViewModel() {

    /**
     * Either null or the same instance that is stored in mCookingUtensilList; indexOf uses
     * data-class equality to find its row.
     */
    private var mSelectedCookingUtensil: CookingUtensilSelected? = null

    private val mCookingUtensilList = mutableListOf<CookingUtensilSelected>()
    private val mCookingUtensilListLiveData = MutableLiveData<List<CookingUtensilSelected>>()
    val cookingUtensilListLiveData: LiveData<List<CookingUtensilSelected>>
        get() = mCookingUtensilListLiveData

    private val mSelectedCookingUtensilLiveData = MutableLiveData<Int>()
    val selectedCookingUtensilLiveData: LiveData<Int>
        get() = mSelectedCookingUtensilLiveData

    private val mUnselectedCookingUtensilLiveData = MutableLiveData<Int>()
    val unselectedCookingUtensilLiveData: LiveData<Int>
        get() = mUnselectedCookingUtensilLiveData

    fun loadData(selectedCookingUtensil: CookingUtensil? = null) {
        RecipeWebservice.getSupportedRecipeProducts(object :
            RequestCallback<List<SupportedRecipeProducts>> {
            override fun onSuccessful(result: List<SupportedRecipeProducts>) {
                // Earlier results are dropped before the new ones are added; a row picked earlier
                // stays selected.
                val selectedProductId = mSelectedCookingUtensil?.cookingUtensil?.productId ?: selectedCookingUtensil?.productId
                mCookingUtensilList.clear()
                mSelectedCookingUtensil = null
                mCookingUtensilList.addAll(result.map {
                    val selected = it.productId == selectedProductId
                    CookingUtensilSelected(selected, CookingUtensil(it.productId,
                        it.proModel, it.proIcon ?: "", it.proName)
                    ).also { cookingUtensilSelected ->
                        if (selected)
                            // If several products share the id, each of them is marked selected,
                            // but only the last one is remembered here.
                            mSelectedCookingUtensil = cookingUtensilSelected
                    }
                })
                mCookingUtensilListLiveData.postValue(mCookingUtensilList)
            }

            override fun onFailure(errorCode: Int, message: String) {
            }
        })
    }

    fun clickCookingUtensil(cookingUtensil: CookingUtensilSelected) {
        // Equality is structural, so tapping the row that is already selected posts nothing.
        if (mSelectedCookingUtensil == cookingUtensil)
            return

        mSelectedCookingUtensil?.let {
            val index = mCookingUtensilList.indexOf(it)
            // Example with rows A (selected), B and C and a tap on B: an unselected copy of A goes
            // to index 0 and 0 is posted, then a selected copy of B goes to index 1 and 1 is
            // posted.
            mCookingUtensilList[index] = it.copy(selected = false)
            mUnselectedCookingUtensilLiveData.postValue(index)
        }
        val index = mCookingUtensilList.indexOf(cookingUtensil)
        mSelectedCookingUtensil = cookingUtensil.copy(selected = true).also {
            mCookingUtensilList[index] = it
        }
        mSelectedCookingUtensilLiveData.postValue(index)
    }

    fun getSelectedCookingUtensil() = mSelectedCookingUtensil?.cookingUtensil
}
