/*
 * Holds a LiveData list of recipes as a list item tied to a HomeFragmentVM; that view model's
 * itemBinding pairs items typed "recipe" with the home recipe layout.
 */
package com.evnovo.evnevia.ui.home;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

import evnevia.core.bean.Recipe;
import evnevia.core.widget.recycler.MultiItemViewModel;

public class HomeRecipeVM extends MultiItemViewModel<HomeFragmentVM> {

    public MutableLiveData<List<Recipe>> recipes = new MutableLiveData<>();

    public HomeRecipeVM(@NonNull HomeFragmentVM viewModel, Object itemType) {
        super(viewModel, itemType);
    }

}
