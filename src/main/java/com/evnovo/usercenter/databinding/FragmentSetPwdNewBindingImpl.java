/*
 * Concrete binding for fragment_set_pwd_new. An id-to-slot table places five views after the root
 * LinearLayout, and the constructor hands them to the superclass. A dirty-flag word records
 * pending work between invalidateAll and executeBindings. The model setter only stores its
 * argument, and executeBindings clears the flags without updating any view.
 */
package com.evnovo.usercenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evnovo.usercenter.BR;
import com.evnovo.usercenter.R;

public class FragmentSetPwdNewBindingImpl extends FragmentSetPwdNewBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slots 1 to 5 follow this put order, because slot 0 is reserved for the root.
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.tv_desc, 2);
        sViewsWithIds.put(R.id.ed_pwd, 3);
        sViewsWithIds.put(R.id.iv_see_pwd, 4);
        sViewsWithIds.put(R.id.tv_btn_finish, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    // 0x1: SettingPwdViewModel, 0x2: rebind all
    private long mDirtyFlags = -1L;

    public FragmentSetPwdNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the array length: the root plus five id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentSetPwdNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts slots into the superclass parameter order: edPwd from slot 3, ivBack from 1,
        // ivSeePwd from 4, tvBtnFinish from 5 and tvDesc from 2.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the rebind-all bit so the first pass treats all state as changed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces any pending bits with rebind-all, under the lock executeBindings takes.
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
        // Any other variable id returns false and stores nothing.
        if (BR.SettingPwdViewModel == variableId) {
            setSettingPwdViewModel((com.evnovo.usercenter.ui.model.SettingPwdViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSettingPwdViewModel(@Nullable com.evnovo.usercenter.ui.model.SettingPwdViewModel SettingPwdViewModel) {
        // No dirty bit or rebind request follows the assignment.
        this.mSettingPwdViewModel = SettingPwdViewModel;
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
            // Clears the flags under the lock, so hasPendingBindings reports false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
