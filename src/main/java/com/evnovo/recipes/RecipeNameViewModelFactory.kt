/*
 * Builds view models by reflection for a given recipe. create first tries a public (Application,
 * RecipeInfo) constructor and falls back to a public RecipeInfo-only constructor. getViewModel
 * pairs this factory with a ViewModelProvider on the activity, so the recipe is used only when the
 * activity does not already store an instance of that class.
 */
package com.evnovo.recipes

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.evnovo.recipes.webservice.RecipeInfo

/**
 * RecipeNameViewModel初始化
 */
class RecipeNameViewModelFactory(
    private val appCompatActivity: AppCompatActivity,
    private val recipeInfo: RecipeInfo
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val constructor = try {
            // getConstructor finds only public constructors and throws when there is no match; the
            // exception is caught so the fallback is tried.
            modelClass.getConstructor(Application::class.java, RecipeInfo::class.java)
        } catch (e: Exception) {
            null
        }

        return if (constructor != null) {
            constructor.newInstance(appCompatActivity.application, recipeInfo)
        } else {
            // If the class has neither constructor, this lookup throws NoSuchMethodException to
            // the caller.
            modelClass.getConstructor(RecipeInfo::class.java)
                .newInstance(recipeInfo)
        }
    }
}

/**
 * 获取ViewModel
 *
 * @param recipeInfo RecipeInfo
 * @return T
 */
inline fun <reified T : ViewModel> AppCompatActivity.getViewModel(recipeInfo: RecipeInfo)
        = ViewModelProvider(this, RecipeNameViewModelFactory(this, recipeInfo)).get(T::class.java)
