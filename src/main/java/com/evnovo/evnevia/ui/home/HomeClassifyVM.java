/*
 * Turns a LiveData list of Tags into the observable list of HomeClassifyItemVM tiles that the
 * binding adapter renders, all with the home_classify_item layout bound to the HomeClassifyItemVM
 * variable. Each new tag list clears and rebuilds the tiles, one per Tag in order. The constructor
 * seeds an empty tag list and one placeholder tile, then observes the tags for this object's whole
 * life.
 */
package com.evnovo.evnevia.ui.home;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.evnovo.evnevia.BR;
import com.evnovo.evnevia.R;
import com.evnovo.evnevia.bean.Tag;

import java.util.ArrayList;
import java.util.List;

import evnevia.core.utils.LogUtil;
import evnevia.core.widget.recycler.MultiItemViewModel;

import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.OnItemBind;

public class HomeClassifyVM extends MultiItemViewModel<HomeFragmentVM> {
    public MutableLiveData<List<Tag>> tags = new MutableLiveData<List<Tag>>();

    public ObservableList<MultiItemViewModel> observableList = new ObservableArrayList<>();
    /**
     * Every position uses the same variable and layout, whatever the item.
     */
    public ItemBinding<MultiItemViewModel> itemBinding = ItemBinding.of(new OnItemBind<MultiItemViewModel>() {
        @Override
        public void onItemBind(ItemBinding itemBinding, int position, MultiItemViewModel item) {
            itemBinding.set(BR.HomeClassifyItemVM, R.layout.home_classify_item);
        }
    });
    private Observer<List<Tag>> observer = new Observer<List<Tag>>() {
        @Override
        public void onChanged(List<Tag> list) {
            LogUtil.d("onChanged result tags=[" + list.size() + "]");
            observableList.clear();
            for (Tag tag : list){
                HomeClassifyItemVM itemVM = new HomeClassifyItemVM(viewModel,"HomeClassifyItemVM");
                // postValue sets the Tag later on the main thread, so the tile is added before its
                // entity holds a value.
                itemVM.entity.postValue(tag);
                observableList.add(itemVM);
            }
        }
    };

    public HomeClassifyVM(HomeFragmentVM viewModel, Object itemType) {
        super(viewModel, itemType);
        tags.setValue(new ArrayList());
        observableList.add(new HomeClassifyItemVM(viewModel,"HomeClassifyItemVM"));
        // observeForever delivers the current empty list at once, which clears the placeholder
        // tile added above.
        tags.observeForever(observer);
    }
}
