/*
 * Lets the user pick recipe tags and returns them to the caller. A caller opens it through the
 * companion helper and may pass tags already chosen. These seed the view model before it loads the
 * tag groups, so matching tags show as selected. Taps on tag chips go through the adapter to the
 * listener here, which changes the view model's selected list. The done button returns that list
 * under the result key, or shows a toast when the list is empty.
 */
package com.evnovo.recipes.publish.edit.tag.select

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.evnovo.base.NewBaseActivity
import com.evnovo.evnevia.R
import com.evnovo.recipes.FixBugLinearLayoutManager
import com.evnovo.recipes.RecipesRouterImpl
import com.evnovo.recipes.publish.edit.tag.RecipeTag
import com.evnovo.recipes.publish.edit.tag.SelectRecipeTagItemHelper

class SelectRecipeTagActivity : NewBaseActivity() {
    private val mSelectRecipeTagViewModel by lazy {
        ViewModelProvider(this).get(SelectRecipeTagViewModel::class.java)
    }

    private val mSelectRecipeTagAdapter by lazy {
        SelectRecipeTagAdapter()
    }

    // Returns the tag's new selection state
    private val mOnRecipeTagSelectListener = object : SelectRecipeTagItemHelper.OnRecipeTagSelectListener {
        // selected is the chip's current state and the return value is its new state. An
        // unselected tag turns selected only if the view model accepts it, meaning it is not a
        // duplicate and fewer than 10 tags are chosen. A selected tag turns unselected only if it
        // was found and removed.
        override fun onRecipeTagSelect(recipeTag: RecipeTag, selected: Boolean): Boolean {
            return if (!selected) {
                mSelectRecipeTagViewModel.addSelectedTag(recipeTag)
            } else {
                !mSelectRecipeTagViewModel.removeSelectedTag(recipeTag)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_tag)
        // initView runs first so the adapter has its listener before any group data is bound.
        initView()
        initData()
    }

    private fun initView() {
        setTitle("选择食谱分类")
        showBack()
        setRightTextButton("完成") {
            finishActivity()
        }
        findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = FixBugLinearLayoutManager(this@SelectRecipeTagActivity)
            adapter = mSelectRecipeTagAdapter
        }
        mSelectRecipeTagAdapter.onRecipeTagSelectListener = mOnRecipeTagSelectListener
    }

    private fun initData() {
        mSelectRecipeTagViewModel.recipeTagGroupListLiveData.observe(this) {
            mSelectRecipeTagAdapter.setDataList(it)
        }
        mSelectRecipeTagViewModel.showErrorLiveData.observe(this) {
            RecipesRouterImpl.showToast(this, it)
        }

        // The selection is seeded before loadData because loading reads the selected list to mark
        // chips.
        intent?.getParcelableArrayListExtra<RecipeTag>(INTENT_KEYS_SELECTED)?.let {
            mSelectRecipeTagViewModel.setSelectedTag(it)
        }
        mSelectRecipeTagViewModel.loadData()
    }

    private fun finishActivity() {
        val selectedTag = mSelectRecipeTagViewModel.getSelectTag()
        if (selectedTag.isEmpty()) {
            RecipesRouterImpl.showToast(this, "请至少添加一个标签")
        } else {
            val intent = Intent()
            intent.putParcelableArrayListExtra("RESULT_DATA", selectedTag)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    companion object {

        private const val INTENT_KEYS_SELECTED = "SELECTED"

        fun startActivityForResult(activity: Activity, requestCode: Int, selectedTagList: ArrayList<RecipeTag>? = null ) {
            val intent = Intent(activity, SelectRecipeTagActivity::class.java)
            if (selectedTagList != null) {
                intent.putParcelableArrayListExtra(INTENT_KEYS_SELECTED, selectedTagList)
            }
            activity.startActivityForResult(intent, requestCode)
        }

    }

}
