/*
 * Item view model for one recipe in the three-meals block: entity holds its Recipe, and a click
 * logs it and routes to "/Recipe/RecipeActivity" with the recipe under "recipeJson".
 */
package com.evnovo.evnevia.ui.home;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import evnevia.core.bean.Recipe;
import evnevia.core.router.RouterActivityPath;
import evnevia.core.utils.LogUtil;
import evnevia.core.widget.recycler.ItemViewModel;

public class HomeThreeMealsItemVM extends ItemViewModel<HomeFragmentVM> {
    /**
     * HomeThreeMealsVM fills this with postValue, so the value arrives later on the main thread
     * and can still be null right after creation.
     */
    public  MutableLiveData<Recipe> entity=new MutableLiveData<>();
    public   View.OnClickListener onClickThreeMealsListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            LogUtil.d("onClick result v=[" + v + "], entity=[" + entity.getValue() + "]");
            RouterActivityPath.startActivity("/Recipe/RecipeActivity","recipeJson",entity.getValue());
        }
    };

    public HomeThreeMealsItemVM(@NonNull HomeFragmentVM viewModel) {
        super(viewModel);
    }
}
