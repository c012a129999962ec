package com.evnovo.evnevia.ui.home;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;
import androidx.lifecycle.MutableLiveData;

import com.evnovo.evnevia.BR;
import com.evnovo.evnevia.R;
import com.evnovo.evnevia.bean.ThreeMeals;

import java.util.List;

import evnevia.core.base.BaseViewModel;
import evnevia.core.widget.recycler.ItemViewModel;

import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.OnItemBind;

/**
 * Screen-level view model that holds the list of meal-group rows filled by ThreeMealsMoreActivity.
 */
public class ThreeMealsMoreVM extends BaseViewModel {

    /**
     * Meal-group rows for the selected tab; the activity clears and refills it on each tab
     * selection.
     */
    public ObservableList<ItemViewModel> observableList = new ObservableArrayList<>();

    /**
     * Every row is bound as ThreeMealsMoreRecycleVM with the group layout, whatever its position.
     */
    public ItemBinding<ItemViewModel> itemBinding = ItemBinding.of(new OnItemBind<ItemViewModel>() {
        @Override
        public void onItemBind(ItemBinding itemBinding, int position, ItemViewModel item) {
            itemBinding.set(BR.ThreeMealsMoreRecycleVM, R.layout.activity_three_meals_more_layout);
        }
    });

    public MutableLiveData<List<ThreeMeals>> entity = new MutableLiveData<>();

    public ThreeMealsMoreVM(@NonNull Application application) {
        super(application);
    }


}
