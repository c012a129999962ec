/*
 * Binds one recipe card: the card's image, star bar, name and score text follow the recipe held in
 * the item view model's entity LiveData, and the card's click listener comes from the view model.
 * Three sources set bits in mDirtyFlags: a new LiveData value sets 0x1 through onFieldChange, a
 * new view model sets 0x2, and invalidateAll sets 0x4. executeBindings snapshots and clears the
 * bits, then moves the LiveData observer to the current entity. It reads the recipe's fields and
 * updates the recipe views or the click listener only when a bit that feeds them is set.
 */
package com.evnovo.evnevia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.ui.home.HomeThreeMealsItemVM;

public class HomeThreeMealsItemBindingImpl extends HomeThreeMealsItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // ll_star is located by its id at slot 5. The other five views occupy slots 0 to 4 and are
        // found by their binding tags, which gives the count of 6 passed to mapBindings.
        sViewsWithIds.put(R.id.ll_star, 5);
    }
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    private long mDirtyFlags = -1L;

    public HomeThreeMealsItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private HomeThreeMealsItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves one local field slot, index 0, for observing the entity LiveData.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (com.evnovo.evnevia.widget.ScoreStarView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Each mapped view's tag is reset to null once its reference is held in a field.
        this.ivPic.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.ssvStar.setTag(null);
        this.tvRecipeName.setTag(null);
        this.tvScore.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the invalidation bit 0x4, which falls inside both masks tested in
                // executeBindings, so the first pass updates every view.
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
        // Only id 50 is accepted, matching notifyPropertyChanged(50) in the setter. Other ids
        // return false.
        if (50 == variableId) {
            setHomeThreeMealsItemVM((HomeThreeMealsItemVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHomeThreeMealsItemVM(@Nullable HomeThreeMealsItemVM HomeThreeMealsItemVM) {
        this.mHomeThreeMealsItemVM = HomeThreeMealsItemVM;
        synchronized(this) {
            // Bit 0x2 feeds both the recipe mask 0x7 and the listener mask 0x6, because a new view
            // model can bring both a new entity and a new listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the entity LiveData registered in executeBindings, and a change there
                // leads to the recipe views being refreshed.
                return onChangeHomeThreeMealsItemVMEntity((androidx.lifecycle.MutableLiveData<evnevia.core.bean.Recipe>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHomeThreeMealsItemVMEntity(androidx.lifecycle.MutableLiveData<evnevia.core.bean.Recipe> HomeThreeMealsItemVMEntity, int fieldId) {
        // LiveData changes arrive with fieldId 0. Setting bit 0x1 and returning true tells the
        // base class that a rebind is needed, while leaving the click listener alone because 0x1
        // is outside mask 0x6.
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
        // The flags are copied and zeroed under the lock, so a change that arrives during this
        // pass sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HomeThreeMealsItemVM homeThreeMealsItemVM = mHomeThreeMealsItemVM;
        java.lang.String evneviaCoreBeanRecipeGetCoverImgHomeThreeMealsItemVMEntityValue = null;
        java.lang.String homeThreeMealsItemVMEntityValueScoreText = null;
        java.lang.String evneviaCoreBeanRecipeGetNameHomeThreeMealsItemVMEntityValue = null;
        float evneviaCoreBeanRecipeGetScoreHomeThreeMealsItemVMEntityValue = 0f;
        evnevia.core.bean.Recipe homeThreeMealsItemVMEntityValue = null;
        android.view.View.OnClickListener homeThreeMealsItemVMOnClickThreeMealsListener = null;
        androidx.lifecycle.MutableLiveData<evnevia.core.bean.Recipe> homeThreeMealsItemVMEntity = null;

        // Any of the three bits means the recipe must be re-read. With a null view model, a null
        // LiveData or an empty value, the name and image stay null and the score stays 0f, and
        // these values are passed on to the views as they are.
        if ((dirtyFlags & 0x7L) != 0) {
                    if (homeThreeMealsItemVM != null) {
                        // read homeThreeMealsItemVM.entity
                        homeThreeMealsItemVMEntity = homeThreeMealsItemVM.entity;
                    }
                    // Re-registering on every pass moves the observer to the current view model's
                    // LiveData, or drops it when that LiveData is null. Updates only arrive while
                    // a lifecycle owner is set on the binding.
                    updateLiveDataRegistration(0, homeThreeMealsItemVMEntity);


                    if (homeThreeMealsItemVMEntity != null) {
                        // read homeThreeMealsItemVM.entity.getValue()
                        homeThreeMealsItemVMEntityValue = homeThreeMealsItemVMEntity.getValue();
                    }


                    // For a recipe scoring 4.5f, the star bar gets 4.5f and the score text becomes
                    // the float printed as "4.5" followed by the fixed suffix.
                    if (homeThreeMealsItemVMEntityValue != null) {
                        // read homeThreeMealsItemVM.entity.getValue().getName()
                        evneviaCoreBeanRecipeGetNameHomeThreeMealsItemVMEntityValue = homeThreeMealsItemVMEntityValue.getName();
                        // read homeThreeMealsItemVM.entity.getValue().getCoverImg()
                        evneviaCoreBeanRecipeGetCoverImgHomeThreeMealsItemVMEntityValue = homeThreeMealsItemVMEntityValue.getCoverImg();
                        // read homeThreeMealsItemVM.entity.getValue().getScore()
                        evneviaCoreBeanRecipeGetScoreHomeThreeMealsItemVMEntityValue = homeThreeMealsItemVMEntityValue.getScore();
                    }
                    // score text, shown as 0 when there is no recipe
                    homeThreeMealsItemVMEntityValueScoreText = evneviaCoreBeanRecipeGetScoreHomeThreeMealsItemVMEntityValue + "分";
            // This check is nested inside the 0x7 test, but only 0x2 or 0x4 matter here because a
            // new recipe value does not change the listener.
            if ((dirtyFlags & 0x6L) != 0) {
                    if (homeThreeMealsItemVM != null) {
                        // read homeThreeMealsItemVM.onClickThreeMealsListener
                        homeThreeMealsItemVMOnClickThreeMealsListener = homeThreeMealsItemVM.onClickThreeMealsListener;
                    }
            }
        }
        // All four recipe views are refreshed together whenever any bit is set, even if only the
        // view model changed.
        if ((dirtyFlags & 0x7L) != 0) {
            evnevia.core.bindingadapter.imageview.ImageViewBindAdapter.setImageUrl(this.ivPic, evneviaCoreBeanRecipeGetCoverImgHomeThreeMealsItemVMEntityValue, (android.graphics.drawable.Drawable) null);
            this.ssvStar.setStarScore(evneviaCoreBeanRecipeGetScoreHomeThreeMealsItemVMEntityValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRecipeName, evneviaCoreBeanRecipeGetNameHomeThreeMealsItemVMEntityValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvScore, homeThreeMealsItemVMEntityValueScoreText);
        }
        // The card root receives the listener, and a null listener removes any previous one.
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView0.setOnClickListener(homeThreeMealsItemVMOnClickThreeMealsListener);
        }
    }
}
