/*
 * Fills three text views of item_system_msg from a SystemMsgInfo: tvTitle from title, tvContent
 * from content and tvTime from convertTime. ivRead and llTitle are only exposed as fields and are
 * not touched here. setSystemMsgInfo stores the message, raises dirty bit 0x1 and schedules a
 * pass, while invalidateAll sets bit 0x2. executeBindings takes and clears the flags under a lock.
 * When either bit is set, it writes all three text views from one read of the message, giving each
 * view null when there is no message.
 */
package com.evnovo.usercenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evnovo.usercenter.BR;
import com.evnovo.usercenter.R;

public class ItemSystemMsgBindingImpl extends ItemSystemMsgBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only ll_title and iv_read are registered, at slots 4 and 5. Slots 1 to 3 come from view
     * tags, and the constructor clears the tags on exactly those three text views.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ll_title, 4);
        sViewsWithIds.put(R.id.iv_read, 5);
    }
    /**
     * Slot 0 of the bindings array, the root view.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    // 0x1: systemMsgInfo, 0x2: rebind all
    private long mDirtyFlags = -1L;

    public ItemSystemMsgBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 entries: the root plus five child views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemSystemMsgBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are not in field order: 5 is ivRead, 4 llTitle, 2 tvContent, 3 tvTime, 1
        // tvTitle.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
        );
        // Clears the tags that mapBindings used to place the three text views.
        this.tvTitle.setTag(null);
        this.tvContent.setTag(null);
        this.tvTime.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so bind on the same view returns this instance.
        setRootTag(root);
        // Schedules a first pass, so the three text views are written once even with no message,
        // each receiving null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 alone replaces earlier bits and still passes the 0x3 test below.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Either the variable bit or the rebind-all bit counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The variable id here is BR.systemMsgInfo; any other id returns false, and a non-null
        // value of another type throws ClassCastException.
        if (BR.systemMsgInfo == variableId) {
            setSystemMsgInfo((com.evnovo.usercenter.bean.SystemMsgInfo) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSystemMsgInfo(@Nullable com.evnovo.usercenter.bean.SystemMsgInfo SystemMsgInfo) {
        // Written before the bit is set, so the pass that sees 0x1 reads this message.
        this.mSystemMsgInfo = SystemMsgInfo;
        synchronized(this) {
            // Example: 0x2 from construction becomes 0x3, and the next pass rewrites all three
            // text views.
            mDirtyFlags |= 0x1L;
        }
        // Fires for BR.systemMsgInfo, the same id that setVariable accepts.
        notifyPropertyChanged(BR.systemMsgInfo);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so editing title, content or convertTime on the same object does
        // not trigger a pass; only the setter or invalidateAll does.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // A bit raised by a setter during this pass survives the reset and leads to the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so title, content and time in one pass come from the same message.
        com.evnovo.usercenter.bean.SystemMsgInfo systemMsgInfo = mSystemMsgInfo;
        java.lang.String systemMsgInfoTitle = null;
        // A non-zero result from either bit triggers the write; 0 skips it.
        if ((dirtyFlags & 0x3L) != 0) {
            if (systemMsgInfo != null) {
                // read systemMsgInfo.title
                systemMsgInfoTitle = systemMsgInfo.title;
            }
            // Null message gives null title text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, systemMsgInfoTitle);
        }
        java.lang.String systemMsgInfoContent = null;
        // Same mask as the title block, so title and content are updated together.
        if ((dirtyFlags & 0x3L) != 0) {
            if (systemMsgInfo != null) {
                // read systemMsgInfo.content
                systemMsgInfoContent = systemMsgInfo.content;
            }
            // The content text is null when no message is set.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContent, systemMsgInfoContent);
        }
        java.lang.String systemMsgInfoConvertTime = null;
        // The time view shows the convertTime field as stored; no formatting happens here.
        if ((dirtyFlags & 0x3L) != 0) {
            if (systemMsgInfo != null) {
                // read systemMsgInfo.convertTime
                systemMsgInfoConvertTime = systemMsgInfo.convertTime;
            }
            // Last write of the pass; with no message, tvTime also receives null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, systemMsgInfoConvertTime);
        }
    }
}
