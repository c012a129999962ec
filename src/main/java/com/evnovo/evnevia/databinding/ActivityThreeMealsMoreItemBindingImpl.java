/*
 * Generated implementation that fills one item of the three-meals list from a
 * ThreeMealsMoreItemVM. The model's entity LiveData is watched as local field 0. Its changes set
 * dirty bit 0x1, a new model sets 0x2 and invalidateAll sets 0x4. Any bit makes executeBindings
 * reread the Recipe and push its cover URL to ivPic and its name, score and count strings to the
 * text views. The root's click listener is rebuilt only on 0x2 or 0x4, because it depends on the
 * model alone. One reusable OnClickListenerImpl forwards clicks to the model's onClick.
 */
package com.evnovo.evnevia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evnovo.evnevia.R;

/**
 * Binds the item's recipe (cover, name, score text, count text) and opens it on a tap of the card.
 */
public class ActivityThreeMealsMoreItemBindingImpl extends ActivityThreeMealsMoreItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No view is looked up by id; all five are found through their binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private OnClickListenerImpl mThreeMealsMoreItemVMOnClickAndroidViewViewOnClickListener;

    public ActivityThreeMealsMoreItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots hold the root, cover, name, score and count views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityThreeMealsMoreItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: the view model's entity LiveData, as local field 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.ivPic.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCount.setTag(null);
        this.tvRecipeName.setTag(null);
        this.tvScore.setTag(null);
        setRootTag(root);
        // Replaces the field initializer's all-ones value with 0x4, which passes every check in
        // executeBindings, so the first pass binds the texts, the image and the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 62 is the id of the ThreeMealsMoreItemVM variable. Other ids return false.
        if (62 == variableId) {
            setThreeMealsMoreItemVM((com.evnovo.evnevia.ui.home.ThreeMealsMoreItemVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setThreeMealsMoreItemVM(@Nullable com.evnovo.evnevia.ui.home.ThreeMealsMoreItemVM ThreeMealsMoreItemVM) {
        this.mThreeMealsMoreItemVM = ThreeMealsMoreItemVM;
        synchronized(this) {
            // Example: setting a model gives 0x2, which passes both 0x7 and 0x6, so the contents
            // and the listener are both refreshed.
            mDirtyFlags |= 0x2L;
        }
        // 62 matches the id that setVariable accepts.
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the entity LiveData last passed to updateLiveDataRegistration.
                return onChangeThreeMealsMoreItemVMEntity((androidx.lifecycle.MutableLiveData<evnevia.core.bean.Recipe>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeThreeMealsMoreItemVMEntity(androidx.lifecycle.MutableLiveData<evnevia.core.bean.Recipe> ThreeMealsMoreItemVMEntity, int fieldId) {
        // A value change arrives as fieldId 0, and returning true schedules a rebind; other field
        // ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copy and clear under the lock, so bits set during the pass are kept for the next
            // one.
            mDirtyFlags = 0;
        }
        com.evnovo.evnevia.ui.home.ThreeMealsMoreItemVM threeMealsMoreItemVM = mThreeMealsMoreItemVM;
        androidx.lifecycle.MutableLiveData<evnevia.core.bean.Recipe> threeMealsMoreItemVMEntity = null;
        evnevia.core.bean.Recipe threeMealsMoreItemVMEntityGetValue = null;
        java.lang.String threeMealsMoreItemVMEntityCoverImg = null;
        java.lang.String threeMealsMoreItemVMEntityName = null;
        java.lang.String threeMealsMoreItemVMEntityScoreCovert = null;
        java.lang.String threeMealsMoreItemVMEntityCountCovert = null;
        android.view.View.OnClickListener threeMealsMoreItemVMOnClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x7L) != 0) {
                if (threeMealsMoreItemVM != null) {
                    // read threeMealsMoreItemVM.entity
                    threeMealsMoreItemVMEntity = threeMealsMoreItemVM.entity;
                }
                // Watches the current entity and drops any previously watched one; with a null
                // model, null is registered and nothing is watched.
                updateLiveDataRegistration(0, threeMealsMoreItemVMEntity);

                if (threeMealsMoreItemVMEntity != null) {
                    // read threeMealsMoreItemVM.entity.getValue()
                    threeMealsMoreItemVMEntityGetValue = threeMealsMoreItemVMEntity.getValue();
                }

                // A null view model, entity or value leaves every text and the cover null.
                if (threeMealsMoreItemVMEntityGetValue != null) {
                    // The four strings come from the Recipe's own getters; the binding does no
                    // formatting of its own.
                    threeMealsMoreItemVMEntityCoverImg = threeMealsMoreItemVMEntityGetValue.getCoverImg();
                    threeMealsMoreItemVMEntityName = threeMealsMoreItemVMEntityGetValue.getName();
                    threeMealsMoreItemVMEntityScoreCovert = threeMealsMoreItemVMEntityGetValue.getScoreCovert();
                    threeMealsMoreItemVMEntityCountCovert = threeMealsMoreItemVMEntityGetValue.getCountCovert();
                }
            // Example: an entity value change sets only 0x1; since 0x1 & 0x6 is 0, the click
            // listener is left as it is.
            if ((dirtyFlags & 0x6L) != 0) {
                    // The single OnClickListenerImpl is created on first need and then retargeted
                    // at the current model on later passes, not reallocated.
                    if (threeMealsMoreItemVM != null) {
                        // read threeMealsMoreItemVM::onClick
                        threeMealsMoreItemVMOnClickAndroidViewViewOnClickListener = (((mThreeMealsMoreItemVMOnClickAndroidViewViewOnClickListener == null) ? (mThreeMealsMoreItemVMOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mThreeMealsMoreItemVMOnClickAndroidViewViewOnClickListener).setValue(threeMealsMoreItemVM));
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // A null URL reaches setImageUrl when there is no Recipe, and no placeholder drawable
            // is given.
            evnevia.core.bindingadapter.imageview.ImageViewBindAdapter.setImageUrl(this.ivPic, threeMealsMoreItemVMEntityCoverImg, (android.graphics.drawable.Drawable) null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRecipeName, threeMealsMoreItemVMEntityName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvScore, threeMealsMoreItemVMEntityScoreCovert);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCount, threeMealsMoreItemVMEntityCountCovert);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // With a null model, setValue is never called and the local stays null, so the root
            // loses its click listener.
            this.mboundView0.setOnClickListener(threeMealsMoreItemVMOnClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The model that clicks are forwarded to, set by setValue before the listener is attached.
         */
        private com.evnovo.evnevia.ui.home.ThreeMealsMoreItemVM value;
        public OnClickListenerImpl setValue(com.evnovo.evnevia.ui.home.ThreeMealsMoreItemVM value) {
            this.value = value;
            // Returns null for a null model so that no listener gets attached; otherwise returns
            // this same instance.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): threeMealsMoreItemVM.entity
        flag 1 (0x2L): threeMealsMoreItemVM
        flag 2 (0x4L): null
    flag mapping end*/
}
