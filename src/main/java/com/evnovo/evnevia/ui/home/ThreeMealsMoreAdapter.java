/*
 * Binding-collection RecyclerView adapter whose bind override only calls the base class, so
 * binding works as in the base class.
 */
package com.evnovo.evnevia.ui.home;

import androidx.databinding.ViewDataBinding;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public class ThreeMealsMoreAdapter extends BindingRecyclerViewAdapter {

    @Override
    public void onBindBinding(ViewDataBinding binding, int bindingVariable, int layoutRes, int position, Object item) {
        super.onBindBinding(binding, bindingVariable, layoutRes, position, item);
    }
}
