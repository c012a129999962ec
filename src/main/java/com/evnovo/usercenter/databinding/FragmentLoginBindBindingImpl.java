/*
 * Concrete binding for the login-bind fragment layout. The constructor maps the root LinearLayout
 * and eight id-carrying views into nine slots and hands the eight to the base class. setVariable
 * accepts only the LoginBindViewModel id. The dirty flags only record whether a binding pass is
 * pending, and executeBindings clears them without updating any view.
 */
package com.evnovo.usercenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evnovo.usercenter.BR;
import com.evnovo.usercenter.R;
import com.evnovo.usercenter.ui.model.LoginBindViewModel;

public class FragmentLoginBindBindingImpl extends FragmentLoginBindBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each id maps to its own slot; slot 0 is the root, which is found without an id.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.tv_login_type, 2);
        sViewsWithIds.put(R.id.ed_mobile, 3);
        sViewsWithIds.put(R.id.iv_mobile_cancle, 4);
        sViewsWithIds.put(R.id.ed_value, 5);
        sViewsWithIds.put(R.id.tv_btn_send, 6);
        sViewsWithIds.put(R.id.tv_link, 7);
        sViewsWithIds.put(R.id.tv_btn_finish, 8);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public FragmentLoginBindBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root plus the eight ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentLoginBindBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable objects are tracked, so onFieldChange never has a field to
        // handle.
        super(bindingComponent, root,0
            , (com.evnovo.usercenter.ui.view.LastInputEditText) bindings[3]
            , (android.widget.EditText) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 2 is the rebind-all bit; hasPendingBindings reports true until the first pass clears
            // it.
            mDirtyFlags = 2L;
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
        if (BR.LoginBindViewModel == variableId) {
            setLoginBindViewModel((LoginBindViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoginBindViewModel(@Nullable LoginBindViewModel LoginBindViewModel) {
        // Stores the model only; no dirty bit is set and no rebind is requested.
        this.mLoginBindViewModel = LoginBindViewModel;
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
            // Clearing the flags is the pass's only effect.
            mDirtyFlags = 0;
        }
    }
}
