/*
 * Row view model for one recipe, which opens the recipe screen with that recipe when clicked.
 */
package com.evnovo.evnevia.ui.home;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

import evnevia.core.bean.Recipe;
import evnevia.core.router.RouterActivityPath;
import evnevia.core.widget.recycler.ItemViewModel;

public class ThreeMealsMoreItemVM extends ItemViewModel<ThreeMealsMoreVM> {
    public ThreeMealsMoreItemVM(ThreeMealsMoreVM viewModel) {
        super(viewModel);
    }

    /**
     * Holds the recipe set by ThreeMealsMoreRecycleVM and passed on click.
     */
    public MutableLiveData<Recipe> entity = new MutableLiveData();

    /**
     * Routes to the recipe screen, passing the current recipe under the key recipeJson.
     */
    public void onClick(View v) {
        RouterActivityPath.startActivity("/Recipe/RecipeActivity", "recipeJson", entity.getValue());
    }
}
