package com.evnovo.recipes.publish.edit.step

import android.os.Looper
import com.evnovo.recipes.PublishRecipeManager
import com.evnovo.recipes.webservice.Step
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Dragging a step: its picture and text move, the numbers stay in order down the list. */
@RunWith(RobolectricTestRunner::class)
class EditRecipeStepViewModelTest {

    @Test
    fun draggedStepTakesItsContentAndTheNumbersStayInOrder() {
        val recipe = PublishRecipeManager.createEmptyRecipeInfo().copy(
            steps = listOf(Step("a.jpg", "洗米", null, null), Step("b.jpg", "加水", null, null), Step("c.jpg", "煮粥", null, null))
        )
        val viewModel = EditRecipeStepViewModel(recipe)
        // the touch helper swaps neighbour by neighbour while the first step is dragged to the end
        viewModel.swapStep(0, 1)
        viewModel.swapStep(1, 2)
        viewModel.swapStepEnd()
        shadowOf(Looper.getMainLooper()).idle()

        val steps = viewModel.cookingStepListLiveData.value!!
        assertEquals(listOf("加水", "煮粥", "洗米"), steps.map { it.stepDescription })
        assertEquals(listOf("b.jpg", "c.jpg", "a.jpg"), steps.map { it.coverUrl })
        assertEquals(listOf("步骤 1", "步骤 2", "步骤 3"), steps.map { it.stepIndex })
        // a later change still finds the moved step by its id
        viewModel.updateCoverImage(steps[2], "d.jpg")
        assertEquals("d.jpg", viewModel.getStepList()[2].coverUrl)
        assertEquals("洗米", viewModel.getStepList()[2].stepDescription)
    }

    @Test
    fun removingAStepRenumbersTheRest() {
        val recipe = PublishRecipeManager.createEmptyRecipeInfo().copy(
            steps = listOf(Step("a.jpg", "洗米", null, null), Step("b.jpg", "加水", null, null), Step("c.jpg", "煮粥", null, null))
        )
        val viewModel = EditRecipeStepViewModel(recipe)
        viewModel.removeStep(viewModel.getStepList()[0])
        viewModel.addEmptyStep()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("步骤 1", "步骤 2", "步骤 3"), viewModel.getStepList().map { it.stepIndex })
        assertEquals(listOf("加水", "煮粥", ""), viewModel.getStepList().map { it.stepDescription })
    }
}
