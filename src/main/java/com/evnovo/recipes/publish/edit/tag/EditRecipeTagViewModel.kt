/*
 * Holds a recipe's tag-editing state. It keeps a display list of tags, each flagged selected or
 * not, and publishes it through LiveData. It also keeps a separate list of selected tags, capped
 * at ten. loadData shows the recipe's existing tags as all selected. When the recipe has none, it
 * requests recommended tags by recipe name and shows them unselected. addSelectedTag and
 * removeSelectedTag change only the selected list and do not republish the display list. Tags are
 * matched by id everywhere.
 */
package com.evnovo.recipes.publish.edit.tag

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evnovo.recipes.webservice.RecipeInfo
import com.evnovo.recipes.webservice.RecipeWebservice
import com.evnovo.recipes.webservice.RecommendIngredientAndTag
import com.evnovo.websercice.RequestCallback

class EditRecipeTagViewModel(private val recipeInfo: RecipeInfo) : ViewModel() {

    /**
     * The same instance is posted every time, so observers receive this list after each change,
     * not a copy of it.
     */
    private val mShowRecipeTagList = arrayListOf<RecipeTagSelected>()

    private val mShowRecipeTagListLiveData = MutableLiveData<List<RecipeTagSelected>>()
    val showRecipeTagListLiveData: LiveData<List<RecipeTagSelected>> = mShowRecipeTagListLiveData

    private val mShowErrorLiveData = MutableLiveData<String>()
    val showErrorLiveData: LiveData<String> = mShowErrorLiveData

    private val mSelectedRecipeTagList = arrayListOf<RecipeTag>()

    /**
     * Returns the internal list itself, so callers see later changes and can also modify it.
     */
    fun getSelectTag(): ArrayList<RecipeTag> = mSelectedRecipeTagList

    fun loadData() {
        val recipeTags = recipeInfo.recipeTags
        if (recipeTags.isEmpty()) {
            getRecommendIngredientAndTag()
        } else {
            val recipeTagList = recipeTags.map {
                RecipeTag(it.id, it.tagName)
            }
            setSelectedTag(recipeTagList)
        }
    }

    fun addSelectedTag(recipeTag: RecipeTag): Boolean {
        // The duplicate check runs before the limit check. With ten tags selected, re-adding one
        // of them returns false without posting the error.
        if (!mSelectedRecipeTagList.containsTag(recipeTag) && checkTagNumber()) {
            mSelectedRecipeTagList.add(recipeTag)
            return true
        }
        return false
    }

    fun removeSelectedTag(recipeTag: RecipeTag): Boolean {
        val index = mSelectedRecipeTagList.getTagIndex(recipeTag)
        if (index > -1) {
            mSelectedRecipeTagList.removeAt(index)
            return true
        }
        return false
    }

    /**
     * addAllTag removes duplicate ids, so ids [3, 3, 5] give two selected tags. The display list
     * is then rebuilt from that result.
     */
    fun setSelectedTag(tagList: List<RecipeTag>) {
        mSelectedRecipeTagList.clear()
        mSelectedRecipeTagList.addAllTag(tagList)
        mShowRecipeTagList.clear()
        mShowRecipeTagList.addAll(mSelectedRecipeTagList.map { RecipeTagSelected(true, it) })
        mShowRecipeTagListLiveData.postValue(mShowRecipeTagList)
    }

    private fun getRecommendIngredientAndTag() {
        RecipeWebservice.getRecommendIngredientAndTag(recipeInfo.name,
            object : RequestCallback<RecommendIngredientAndTag> {

                override fun onSuccessful(result: RecommendIngredientAndTag) {
                    // Recommended tags are appended to the current display list without clearing
                    // it first.
                    result.tagList?.let { list ->
                        list.forEach {
                            mShowRecipeTagList.add(RecipeTagSelected(false, RecipeTag(it.tagId, it.tagName)))
                        }
                    }
                    mShowRecipeTagListLiveData.postValue(mShowRecipeTagList)
                }

                override fun onFailure(errorCode: Int, message: String) {
                    // On failure the display list is emptied and posted; no error message is sent.
                    mShowRecipeTagList.clear()
                    mShowRecipeTagListLiveData.postValue(mShowRecipeTagList)
                }
            })
    }

    private fun checkTagNumber(): Boolean {
        // Ten is the cap: with ten tags selected, each further add attempt posts this error again
        // and is refused.
        return if (mSelectedRecipeTagList.size >= 10) {
            mShowErrorLiveData.postValue("分类最多添加10个哦")
            false
        } else true
    }

}
