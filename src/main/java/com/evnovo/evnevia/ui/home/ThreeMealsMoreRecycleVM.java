/*
 * View model for one meal group that builds a nested, data-bound list of recipe rows. Whenever its
 * entity gets a value, it creates a ThreeMealsMoreItemVM for each recipe and appends it to
 * observableList.
 */
package com.evnovo.evnevia.ui.home;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.evnovo.evnevia.BR;
import com.evnovo.evnevia.R;
import com.evnovo.evnevia.bean.ThreeMeals;

import evnevia.core.bean.Recipe;
import evnevia.core.utils.Utils;
import evnevia.core.widget.recycler.ItemViewModel;

import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.OnItemBind;

public class ThreeMealsMoreRecycleVM extends ItemViewModel<ThreeMealsMoreVM> {

    /**
     * Recipe rows shown by the nested list; it is only ever appended to, never cleared.
     */
    public ObservableList<ItemViewModel> observableList = new ObservableArrayList<>();

    /**
     * Every row, whatever its position, is bound as ThreeMealsMoreItemVM with the item layout.
     */
    public ItemBinding<ItemViewModel> itemBinding = ItemBinding.of(new OnItemBind<ItemViewModel>() {
        @Override
        public void onItemBind(ItemBinding itemBinding, int position, ItemViewModel item) {
            itemBinding.set(BR.ThreeMealsMoreItemVM, R.layout.activity_three_meals_more_item);
        }
    });

    public MutableLiveData<ThreeMeals> entity = new MutableLiveData<>();
    public ThreeMealsMoreRecycleVM(ThreeMealsMoreVM viewModel) {
        super(viewModel);

        // observeForever is not tied to a lifecycle, so every value set on entity triggers this
        // observer. Each value appends its recipes after any rows already present.
        entity.observeForever(new Observer<ThreeMeals>() {
            @Override
            public void onChanged(ThreeMeals threeMeals) {
                if (threeMeals != null && threeMeals.getRecipes() != null) {
                    for (Recipe recipe : threeMeals.getRecipes()) {
                        ThreeMealsMoreItemVM itemVM = new ThreeMealsMoreItemVM(viewModel);
                        // Display fields are filled in before posting. The count uses
                        // Utils.formatBigNum, and the score uses one decimal in the default locale
                        // plus a suffix character, e.g. 4.36 becomes 4.4 with the suffix.
                        recipe.countCovert = Utils.formatBigNum(recipe.showCount);
                        recipe.scoreCovert = String.format("%.1f", recipe.getScore()) + "分";
                        recipe.setCollectionCount(recipe.showCount);
                        itemVM.entity.postValue(recipe);
                        observableList.add(itemVM);
                    }
                }
            }
        });
    }


}
