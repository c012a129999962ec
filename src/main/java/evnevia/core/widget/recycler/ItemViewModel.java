package evnevia.core.widget.recycler;

import androidx.annotation.NonNull;

import evnevia.core.base.BaseViewModel;

/**
 * The model of one list item, bound through its page's ViewModel.
 */
public class ItemViewModel<VM extends BaseViewModel> {

    protected VM viewModel;

    public ItemViewModel(@NonNull VM viewModel) {
        this.viewModel = viewModel;
    }
}
