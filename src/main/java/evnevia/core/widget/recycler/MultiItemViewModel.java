package evnevia.core.widget.recycler;

import androidx.annotation.NonNull;

import evnevia.core.base.BaseViewModel;

/**
 * A list item of one of several kinds: the item type chooses its layout.
 */
public class MultiItemViewModel<VM extends BaseViewModel> extends ItemViewModel<VM> {

    protected Object multiType;

    public MultiItemViewModel(@NonNull VM viewModel, Object multiType) {
        super(viewModel);
        this.multiType = multiType;
    }

    public Object getItemType() {
        return multiType;
    }

    public void multiItemType(@NonNull Object multiType) {
        this.multiType = multiType;
    }
}
