/*
 * Item view model for the home search entry: its click listener asks the owning HomeFragmentVM to
 * open SearchActivity.
 */
package com.evnovo.evnevia.ui.home;

import android.view.View;

import androidx.annotation.NonNull;

import evnevia.core.widget.recycler.MultiItemViewModel;

public class HomeSearchVM extends MultiItemViewModel<HomeFragmentVM>{

    public View.OnClickListener onClickSearchListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            viewModel.startActivity(SearchActivity.class);
        }
    };
    public HomeSearchVM(@NonNull HomeFragmentVM viewModel, Object data) {
        super(viewModel, data);
    }
}
