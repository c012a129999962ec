/*
 * Holds one Recipe in LiveData as a list item tied to a HomeFragmentVM and an item type. It only
 * logs: each value set on entity and each click received by onClickRecipeListener.
 */
package com.evnovo.evnevia.ui.home;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import evnevia.core.bean.Recipe;
import evnevia.core.utils.LogUtil;
import evnevia.core.widget.recycler.MultiItemViewModel;

public class HomeRecipeItemVM extends MultiItemViewModel<HomeFragmentVM> {

    public MutableLiveData<Recipe> entity = new MutableLiveData<>();

    public HomeRecipeItemVM(@NonNull HomeFragmentVM viewModel, Object itemType) {
        super(viewModel, itemType);

        // observeForever needs no lifecycle owner, so this logging observer stays registered until
        // removeObserver is called.
        entity.observeForever(new Observer<Recipe>() {
            @Override
            public void onChanged(Recipe recipe) {
                LogUtil.d("onChanged result recipe=[" + recipe + "]");
            }
        });
    }

    public View.OnClickListener onClickRecipeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reads entity's value at click time, which is null until one has been set.
            LogUtil.d("onClick result v=[" + v + "]" + ", entity=[" + entity.getValue() + "]");
        }
    };
}
