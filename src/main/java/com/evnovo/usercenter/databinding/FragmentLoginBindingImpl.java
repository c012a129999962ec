/*
 * Maps the sixteen views of fragment_login and routes clicks on llBtnWx, llBtnQq and llBtnXiaomi
 * to the LoginViewModel's loginWeChat, loginQQ and loginXiaoMi. setLoginViewModel ORs bit 0x1 into
 * the dirty flags and schedules a rebind. executeBindings then takes and clears the flags. For
 * each row it builds or reuses a listener bound to the current model and sets it, or sets null
 * when the model is null. Each row has its own cached listener object, so a model change repoints
 * three existing objects instead of allocating new ones.
 */
package com.evnovo.usercenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evnovo.usercenter.BR;
import com.evnovo.usercenter.R;

public class FragmentLoginBindingImpl extends FragmentLoginBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slots 4 to 15 are found by view id. Slots 1 to 3, the three clickable rows, are not in
        // this map and are located through their view tags.
        sViewsWithIds.put(R.id.ic_close, 4);
        sViewsWithIds.put(R.id.tv_login_type, 5);
        sViewsWithIds.put(R.id.ed_mobile, 6);
        sViewsWithIds.put(R.id.iv_mobile_cancle, 7);
        sViewsWithIds.put(R.id.ed_value, 8);
        sViewsWithIds.put(R.id.tv_btn_send, 9);
        sViewsWithIds.put(R.id.iv_see_pwd, 10);
        sViewsWithIds.put(R.id.forget_password, 11);
        sViewsWithIds.put(R.id.tv_btn_finish, 12);
        sViewsWithIds.put(R.id.tv_login_change, 13);
        sViewsWithIds.put(R.id.iv_check, 14);
        sViewsWithIds.put(R.id.tv_link, 15);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Each row has its own cached listener. It is created on the first bind with a non-null model
     * and reused afterwards.
     */
    @Nullable
    private OnClickListenerImpl mLoginViewModelLoginWeChatAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl1 mLoginViewModelLoginQQAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl2 mLoginViewModelLoginXiaoMiAndroidViewViewOnClickListener;
    // 0x1: LoginViewModel, 0x2: rebind all
    private long mDirtyFlags = -1L;

    public FragmentLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has sixteen slots: the root at 0 and the children at 1 to 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private FragmentLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.evnovo.usercenter.ui.view.LastInputEditText) bindings[6]
            , (android.widget.EditText) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[5]
        );
        // Removes the tags the mapping step used to find these rows.
        this.llBtnWx.setTag(null);
        this.llBtnQq.setTag(null);
        this.llBtnXiaomi.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigned rather than ORed because 0x2 already forces every binding.
            mDirtyFlags = 0x2L;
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
        // Only the LoginViewModel id is handled; any other id returns false.
        if (BR.LoginViewModel == variableId) {
            setLoginViewModel((com.evnovo.usercenter.ui.model.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLoginViewModel(@Nullable com.evnovo.usercenter.ui.model.LoginViewModel LoginViewModel) {
        this.mLoginViewModel = LoginViewModel;
        synchronized(this) {
            // ORing keeps a pending 0x2, so right after construction the flags become 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding before the views are refreshed.
        notifyPropertyChanged(BR.LoginViewModel);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evnovo.usercenter.ui.model.LoginViewModel loginViewModel = mLoginViewModel;
        android.view.View.OnClickListener loginViewModelLoginWeChatAndroidViewViewOnClickListener = null;
        // For example, flags 0x1 after a new model give 0x1 & 0x3 = 0x1, so the llBtnWx listener
        // is repointed; flags 0 skip all three rows.
        if ((dirtyFlags & 0x3L) != 0 && loginViewModel != null) {
            // read loginViewModel::loginWeChat
            loginViewModelLoginWeChatAndroidViewViewOnClickListener = (((mLoginViewModelLoginWeChatAndroidViewViewOnClickListener == null) ? (mLoginViewModelLoginWeChatAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mLoginViewModelLoginWeChatAndroidViewViewOnClickListener).setValue(loginViewModel));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // A null model leaves the listener null, which clears any earlier handler on the row.
            this.llBtnWx.setOnClickListener(loginViewModelLoginWeChatAndroidViewViewOnClickListener);
        }
        android.view.View.OnClickListener loginViewModelLoginQQAndroidViewViewOnClickListener = null;
        // The same mask test is repeated for each row, so all three rows update together on any
        // model change or full rebind.
        if ((dirtyFlags & 0x3L) != 0 && loginViewModel != null) {
            // read loginViewModel::loginQQ
            loginViewModelLoginQQAndroidViewViewOnClickListener = (((mLoginViewModelLoginQQAndroidViewViewOnClickListener == null) ? (mLoginViewModelLoginQQAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mLoginViewModelLoginQQAndroidViewViewOnClickListener).setValue(loginViewModel));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.llBtnQq.setOnClickListener(loginViewModelLoginQQAndroidViewViewOnClickListener);
        }
        android.view.View.OnClickListener loginViewModelLoginXiaoMiAndroidViewViewOnClickListener = null;
        if ((dirtyFlags & 0x3L) != 0 && loginViewModel != null) {
            // read loginViewModel::loginXiaoMi
            loginViewModelLoginXiaoMiAndroidViewViewOnClickListener = (((mLoginViewModelLoginXiaoMiAndroidViewViewOnClickListener == null) ? (mLoginViewModelLoginXiaoMiAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mLoginViewModelLoginXiaoMiAndroidViewViewOnClickListener).setValue(loginViewModel));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.llBtnXiaomi.setOnClickListener(loginViewModelLoginXiaoMiAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private com.evnovo.usercenter.ui.model.LoginViewModel value;
        public OnClickListenerImpl setValue(com.evnovo.usercenter.ui.model.LoginViewModel value) {
            this.value = value;
            // A null value returns null, so the caller can pass the result to setOnClickListener
            // to clear the row.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The stored model is non-null here, because setValue is only called with a non-null
            // model and a null model leaves no listener on the row.
            this.value.loginWeChat();
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener {
        private com.evnovo.usercenter.ui.model.LoginViewModel value;
        public OnClickListenerImpl1 setValue(com.evnovo.usercenter.ui.model.LoginViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Ignores the tapped view; loginQQ takes no arguments.
            this.value.loginQQ();
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener {
        private com.evnovo.usercenter.ui.model.LoginViewModel value;
        public OnClickListenerImpl2 setValue(com.evnovo.usercenter.ui.model.LoginViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Same pattern as the other two listeners: the row view is dropped and loginXiaoMi is
            // called on the stored model.
            this.value.loginXiaoMi();
        }
    }
}
