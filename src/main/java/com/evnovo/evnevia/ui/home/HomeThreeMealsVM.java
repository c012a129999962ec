/*
 * View model for the home three-meals section: setting threeMeals fires an observer that rebuilds
 * observableList with one HomeThreeMealsItemVM per recipe, and itemBinding ties every item to the
 * home_three_meals_item layout. The observer is attached with observeForever, so it needs no
 * lifecycle owner and stays attached for as long as this object lives. A tap on "more" opens
 * ThreeMealsMoreActivity through the parent view model.
 */
package com.evnovo.evnevia.ui.home;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.evnovo.evnevia.BR;
import com.evnovo.evnevia.R;
import com.evnovo.evnevia.bean.ThreeMeals;

import java.util.List;

import evnevia.core.bean.Recipe;
import evnevia.core.utils.LogUtil;
import evnevia.core.widget.recycler.ItemViewModel;
import evnevia.core.widget.recycler.MultiItemViewModel;

import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.OnItemBind;

public class HomeThreeMealsVM extends MultiItemViewModel<HomeFragmentVM> {



    /**
     * 设置数据
     */
    public HomeThreeMealsVM(@NonNull HomeFragmentVM viewModel, Object data) {
        super(viewModel, data);
        // Field initializers run before the constructor body, so threeMeals and observer already
        // exist here; the value is set to null first so the immediate callback from observeForever
        // returns early.
        threeMeals.setValue(null);
        threeMeals.observeForever(observer);
    }

    private Observer<ThreeMeals> observer=new Observer<ThreeMeals>() {
        @Override
        public void onChanged(ThreeMeals threeMeals) {
            if (threeMeals==null){
                return;
            }
            LogUtil.d("onChanged result threeMeals=["+threeMeals+"]");
            // The list is cleared before the null-recipes check, so a ThreeMeals without recipes
            // leaves the section empty instead of showing stale items.
            observableList.clear();
            List<Recipe> recipes = threeMeals.getRecipes();
            if (recipes==null){
                return;
            }
            for (Recipe recipe : recipes) {
                HomeThreeMealsItemVM homeThreeMealsItemVM=new HomeThreeMealsItemVM(viewModel);
                homeThreeMealsItemVM.entity.postValue(recipe);
                observableList.add(homeThreeMealsItemVM);
            }
        }
    };
    public MutableLiveData<ThreeMeals> threeMeals=new MutableLiveData<>();

    public ObservableList<ItemViewModel> observableList = new ObservableArrayList<>();

    public View.OnClickListener onClickThreeMealsMoreListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            LogUtil.d("onClick result v=[" + v + "], data2=[" + threeMeals.getValue() + "]");
            viewModel.startActivity(ThreeMealsMoreActivity.class);
        }
    };

    /**
     * ItemBinding封装了ItemView中的布局资源以及ViewModel的关联关系
     */
    public ItemBinding<ItemViewModel> itemBinding = ItemBinding.of(new OnItemBind<ItemViewModel>() {
        @Override
        public void onItemBind(ItemBinding itemBinding, int position, ItemViewModel item) {
            //将变量id 50 所指定的变量赋值为ItemViewModel
            itemBinding.set(BR.HomeThreeMealsItemVM, R.layout.home_three_meals_item);
        }
    });
}
