/*
 * Keeps the selected tags and loads the tag groups for the selection screen. The selected list is
 * seeded from the caller, then changed by add and remove as chips are tapped. loadData fetches the
 * groups and marks each tag selected when its id is in that list. Groups and errors reach the
 * screen through LiveData.
 */
package com.evnovo.recipes.publish.edit.tag.select

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evnovo.recipes.publish.edit.tag.RecipeTag
import com.evnovo.recipes.publish.edit.tag.RecipeTagSelected
import com.evnovo.recipes.publish.edit.tag.containsTag
import com.evnovo.recipes.publish.edit.tag.getTagIndex
import com.evnovo.recipes.webservice.RecipeWebservice
import com.evnovo.recipes.webservice.TagList
import com.evnovo.websercice.RequestCallback

class SelectRecipeTagViewModel : ViewModel() {

    private val mRecipeTagGroupList = arrayListOf<RecipeTagGroup>()
    private val mRecipeTagGroupListLiveData = MutableLiveData<List<RecipeTagGroup>>()
    val recipeTagGroupListLiveData: LiveData<List<RecipeTagGroup>>
        get() = mRecipeTagGroupListLiveData

    private val mShowErrorLiveData = MutableLiveData<String>()
    val showErrorLiveData: LiveData<String>
        get() = mShowErrorLiveData

    private val mSelectedTagList = arrayListOf<RecipeTag>()

    /**
     * Returns the live internal list, not a copy, so the caller sees any later changes.
     */
    fun getSelectTag(): ArrayList<RecipeTag> {
        return mSelectedTagList
    }

    fun setSelectedTag(tagList: ArrayList<RecipeTag>) {
        mSelectedTagList.clear()
        mSelectedTagList.addAll(tagList)
    }

    fun addSelectedTag(tag: RecipeTag): Boolean {
        // An already selected tag returns false without calling checkTagNumber, so no limit error
        // is shown for it.
        if (!mSelectedTagList.containsTag(tag) && checkTagNumber()) {
            mSelectedTagList.add(tag)
            return true
        }
        return false
    }

    fun removeSelectedTag(tag: RecipeTag): Boolean {
        val tagIndex = mSelectedTagList.getTagIndex(tag)
        if (tagIndex > -1) {
            mSelectedTagList.removeAt(tagIndex)
            return true
        }
        return false
    }

    fun loadData() {
        RecipeWebservice.tagList(object : RequestCallback<List<TagList>> {
            override fun onSuccessful(result: List<TagList>) {
                // Groups of type "1" are not offered for selection
                mRecipeTagGroupList.addAll(result.filter{ it.type != "1" }.map {
                    val groupTitle = it.tagClassifyName
                    val recipeTagList = it.tags
                    val recipeTagSelectedList = recipeTagList.map { recipeTag ->
                        val isSelected = mSelectedTagList.any { mSelectedTag ->
                            mSelectedTag.tagId == recipeTag.tagId
                        }
                        // Selection is matched by tagId only, and each tag is copied into a new
                        // RecipeTag with the same id and name.
                        return@map RecipeTagSelected(isSelected, RecipeTag(recipeTag.tagId, recipeTag.tagClassifyName))
                    }
                    RecipeTagGroup(groupTitle, recipeTagSelectedList)
                })
                // postValue lets this run off the main thread, and observers receive the view
                // model's own list object.
                mRecipeTagGroupListLiveData.postValue(mRecipeTagGroupList)

            }

            override fun onFailure(errorCode: Int, message: String) {
                mShowErrorLiveData.postValue(message)

            }
        })
    }

    private fun checkTagNumber(): Boolean {
        // With 10 tags already selected, an 11th add fails and posts the limit message, which the
        // screen shows as a toast.
        return if (mSelectedTagList.size >= 10) {
            mShowErrorLiveData.postValue("分类最多添加10个哦")
            false
        } else {
            true
        }
    }

}
