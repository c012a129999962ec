/*
 * Wires a UserCenterViewModel into nine clickable views of fragment_my_new. The constructor
 * collects 26 views into an array, with id-only views placed by sViewsWithIds, and hands them to
 * the base class. Setting the model or invalidating marks bits in mDirtyFlags and requests a
 * rebind. executeBindings takes and clears those bits under the lock, then gives all nine views
 * one shared OnClickListenerImpl that forwards each tap, with the tapped view, to the model's
 * click method.
 */
package com.evnovo.usercenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evnovo.usercenter.BR;
import com.evnovo.usercenter.R;

public class FragmentMyNewBindingImpl extends FragmentMyNewBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have ids but no binding expression get indexes 10 to 25 here. Indexes 1 to 9 are
     * left to the nine click targets, and 0 is the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Example: R.id.rl_title_total maps to 10, so bindings[10] becomes rlTitleTotal in the
        // constructor.
        sViewsWithIds.put(R.id.rl_title_total, 10);
        sViewsWithIds.put(R.id.iv_my_news, 11);
        sViewsWithIds.put(R.id.iv_news_read, 12);
        sViewsWithIds.put(R.id.ll_content, 13);
        sViewsWithIds.put(R.id.ll_un_login, 14);
        sViewsWithIds.put(R.id.iv_my_head, 15);
        sViewsWithIds.put(R.id.tv_my_name, 16);
        sViewsWithIds.put(R.id.tv_fabulous, 17);
        sViewsWithIds.put(R.id.ll_fraction, 18);
        sViewsWithIds.put(R.id.tv_fraction, 19);
        sViewsWithIds.put(R.id.iv_fraction_tips, 20);
        sViewsWithIds.put(R.id.ll_my_mycollection, 21);
        sViewsWithIds.put(R.id.ll_my_myworks, 22);
        sViewsWithIds.put(R.id.ll_my_myfabulous, 23);
        sViewsWithIds.put(R.id.ll_my_myorder, 24);
        sViewsWithIds.put(R.id.iv_device_read, 25);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    @Nullable
    private OnClickListenerImpl mUserCenterViewModuleClickAndroidViewViewOnClickListener;
    // 0x1: UserCenterViewModule, 0x2: rebind all
    private long mDirtyFlags = -1L;

    public FragmentMyNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 slots cover indexes 0 to 25: the root, the nine bound views and the sixteen id-only
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }

    private FragmentMyNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow FragmentMyNewBinding's parameter order, so the indexes jump:
        // ivDeviceRead is bindings[25], ivSystemMessage bindings[3] and llUserInfo bindings[1].
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[16]
        );
        // Clears the tags on the nine bound views and the root once they are in the bindings
        // array.
        this.llUserInfo.setTag(null);
        this.llMyStore.setTag(null);
        this.ivSystemMessage.setTag(null);
        this.llMyDevice.setTag(null);
        this.llPower.setTag(null);
        this.myPurchaseList.setTag(null);
        this.llProblem.setTag(null);
        this.llOpinion.setTag(null);
        this.llSetting.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Makes the first pass set all nine listeners; with no model yet, they are set to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, folding a pending 0x1 into the full-rebind bit;
            // executeBindings tests both bits through the mask 0x3.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True between a change and the next executeBindings, while any dirty bit is still
            // set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only this id is accepted; any other id returns false with nothing changed, and a
        // variable of another type fails the cast.
        if (BR.UserCenterViewModule == variableId) {
            setUserCenterViewModule((com.evnovo.usercenter.ui.model.UserCenterViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setUserCenterViewModule(@Nullable com.evnovo.usercenter.ui.model.UserCenterViewModel UserCenterViewModule) {
        this.mUserCenterViewModule = UserCenterViewModule;
        synchronized(this) {
            // Taken under the same lock that executeBindings uses to read and clear the flags, so
            // a change made between those two steps is not lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.UserCenterViewModule);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and clear happen in one locked step; a later change sets fresh bits and causes
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evnovo.usercenter.ui.model.UserCenterViewModel userCenterViewModule = mUserCenterViewModule;
        android.view.View.OnClickListener userCenterViewModuleClickAndroidViewViewOnClickListener = null;
        // Example: after setUserCenterViewModule the flags are 0x1, and 0x1 & 0x3 is non-zero;
        // after invalidateAll the test is 0x2 & 0x3. A null model leaves the listener null.
        if ((dirtyFlags & 0x3L) != 0 && userCenterViewModule != null) {
            // read userCenterViewModule::click
            userCenterViewModuleClickAndroidViewViewOnClickListener = (((mUserCenterViewModuleClickAndroidViewViewOnClickListener == null) ? (mUserCenterViewModuleClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mUserCenterViewModuleClickAndroidViewViewOnClickListener).setValue(userCenterViewModule));
        }
        // Also runs for a null model, so all nine views then lose their click listener.
        if ((dirtyFlags & 0x3L) != 0) {
            this.llUserInfo.setOnClickListener(userCenterViewModuleClickAndroidViewViewOnClickListener);
            this.llMyStore.setOnClickListener(userCenterViewModuleClickAndroidViewViewOnClickListener);
            this.ivSystemMessage.setOnClickListener(userCenterViewModuleClickAndroidViewViewOnClickListener);
            this.llMyDevice.setOnClickListener(userCenterViewModuleClickAndroidViewViewOnClickListener);
            this.llPower.setOnClickListener(userCenterViewModuleClickAndroidViewViewOnClickListener);
            this.myPurchaseList.setOnClickListener(userCenterViewModuleClickAndroidViewViewOnClickListener);
            this.llProblem.setOnClickListener(userCenterViewModuleClickAndroidViewViewOnClickListener);
            this.llOpinion.setOnClickListener(userCenterViewModuleClickAndroidViewViewOnClickListener);
            this.llSetting.setOnClickListener(userCenterViewModuleClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private com.evnovo.usercenter.ui.model.UserCenterViewModel value;
        public OnClickListenerImpl setValue(com.evnovo.usercenter.ui.model.UserCenterViewModel value) {
            this.value = value;
            // A null model yields no listener at all rather than one that would call click on
            // null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the tapped view on, so click receives whichever of the nine views was
            // touched.
            this.value.click(arg0);
        }
    }
}
