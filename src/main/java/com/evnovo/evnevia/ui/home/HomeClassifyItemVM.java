/*
 * View model for one classification tile whose Tag arrives through entity. A click opens
 * RecipeClassifyActivity through the parent view model when the tag name contains "全部", and
 * otherwise opens ClassifySearchActivity for that tag.
 */
package com.evnovo.evnevia.ui.home;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.evnovo.evnevia.bean.Tag;

import evnevia.core.widget.recycler.MultiItemViewModel;

public class HomeClassifyItemVM extends MultiItemViewModel<HomeFragmentVM> {

    public MutableLiveData<Tag> entity = new MutableLiveData<Tag>();

    public View.OnClickListener onClickClassifyListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // entity must already hold a Tag when clicked, since its name is read directly.
            final Tag tag = entity.getValue();
            if (tag.getTagClassifyName().contains("全部")){
                viewModel.startActivity(RecipeClassifyActivity.class);
            } else {
                // A null tab selection makes ClassifySearchActivity default to "全部"; the item type
                // becomes its deviceType, and HomeClassifyVM creates items with
                // "HomeClassifyItemVM".
                ClassifySearchActivity.startActivity(view.getContext(), tag,null,(String) getItemType());
            }
        }
    };

    public HomeClassifyItemVM(HomeFragmentVM viewModel, Object itemType) {
        super(viewModel, itemType);
    }
}
