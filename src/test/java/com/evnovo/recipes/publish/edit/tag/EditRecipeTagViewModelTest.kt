/*
 * Checks how EditRecipeTagViewModel handles a recipe's saved tags. loadData turns them into
 * selected tags, and then addSelectedTag and removeSelectedTag are exercised against the limit of
 * ten. The main looper is idled after calls that post LiveData values, so those values can be
 * read.
 */
package com.evnovo.recipes.publish.edit.tag

import com.evnovo.recipes.webservice.RecipeInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import com.evnovo.recipes.webservice.RecipeTag as SavedTag

/** The tags of a recipe being edited: the saved ones come back selected, at most 10, no tag twice. */
@RunWith(RobolectricTestRunner::class)
class EditRecipeTagViewModelTest {

    /**
     * Only recipeTags matters here: one tag per id, named "标签" plus the id, and ids may repeat.
     */
    private fun recipeWithTags(vararg ids: Int) = RecipeInfo(
        coverImg = "/sdcard/cover.jpg", name = "番茄炒蛋", description = null, activityIdList = null,
        foods = emptyList(), productId = null, proModel = null, proIcon = null, proName = null,
        recipeTags = ids.map { SavedTag(it, "标签$it") }, steps = emptyList(), type = "0", uniqueIdentification = ""
    )

    @Test
    fun savedTagsComeBackSelectedAndTheEleventhIsRefused() {
        // Ten ids with 2 given twice leave nine distinct tags, which leaves room for exactly one
        // more.
        val viewModel = EditRecipeTagViewModel(recipeWithTags(1, 2, 2, 3, 4, 5, 6, 7, 8, 9))
        viewModel.loadData()
        shadowOf(Looper.getMainLooper()).idle()
        // the duplicate 2 is dropped
        assertEquals((1..9).toList(), viewModel.getSelectTag().map { it.tagId })
        assertTrue(viewModel.showRecipeTagListLiveData.value!!.all { it.selected })

        // Tag 3 is already selected, so adding it returns false. Adding 10 reaches ten tags, and
        // 11 is then refused with the limit message. Removing 10 frees a place, a second removal
        // returns false, and after that 11 fits.
        assertFalse(viewModel.addSelectedTag(RecipeTag(3, "标签3")))
        assertTrue(viewModel.addSelectedTag(RecipeTag(10, "标签10")))
        assertFalse(viewModel.addSelectedTag(RecipeTag(11, "标签11")))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("分类最多添加10个哦", viewModel.showErrorLiveData.value)
        assertEquals(10, viewModel.getSelectTag().size)

        assertTrue(viewModel.removeSelectedTag(RecipeTag(10, "标签10")))
        assertFalse(viewModel.removeSelectedTag(RecipeTag(10, "标签10")))
        assertTrue(viewModel.addSelectedTag(RecipeTag(11, "标签11")))
    }
}
