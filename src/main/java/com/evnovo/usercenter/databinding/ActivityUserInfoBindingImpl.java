/*
 * Keeps the user-info screen in step with a UserInfo object. setUserInfo registers the object as
 * observed field 0 and marks it dirty. onChangeUserInfo turns property-change callbacks into one
 * dirty bit per property. executeBindings then reads a snapshot of the bits and updates only the
 * avatar, nickname and birthday views whose bits are set. All dirty-bit access happens under the
 * object lock.
 */
package com.evnovo.usercenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evnovo.usercenter.BR;
import com.evnovo.usercenter.R;
import com.evnovo.usercenter.ui.model.UserInfoModel;

import evnevia.core.bean.UserInfo;

public class ActivityUserInfoBindingImpl extends ActivityUserInfoBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Views located by id take slots 5 to 11; slots 0 to 4 hold the root, the inner
        // LinearLayout, the head image, the nickname TextView and the birthday TextView, which are
        // located without ids.
        sViewsWithIds.put(R.id.title_bar, 5);
        sViewsWithIds.put(R.id.ll_edit_head, 6);
        sViewsWithIds.put(R.id.ll_name, 7);
        sViewsWithIds.put(R.id.tv_name, 8);
        sViewsWithIds.put(R.id.ll_sex, 9);
        sViewsWithIds.put(R.id.tv_sex, 10);
        sViewsWithIds.put(R.id.ll_bird, 11);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView3;

    // 0x1: UserInfo, 0x2: UserInfoModel, 0x4: headPic, 0x8: nickName, 0x10: birthday,
    // 0x20: rebind all, 0x40/0x80: birthday set / not set
    private long mDirtyFlags = -1L;

    public ActivityUserInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: indices 0 through 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ActivityUserInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable objects tracked; UserInfo is local field 0.
        super(bindingComponent, root,1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (evnevia.core.widget.TitleBar) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
        );
        this.ivHead.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.tvBirth.setTag(null);
        setRootTag(root);
        // Starting fully dirty makes the first pass fill every view from the current UserInfo,
        // even a null one.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 32 is the rebind-all bit 0x20, which is included in every mask executeBindings
            // tests.
            mDirtyFlags = 32L;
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
        if (BR.UserInfoModel == variableId) {
            setUserInfoModel((UserInfoModel) variable);
        }
        else if (BR.UserInfo == variableId) {
            setUserInfo((UserInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserInfoModel(@Nullable UserInfoModel UserInfoModel) {
        // Stores the model only; no dirty bit is set and no rebind is requested.
        this.mUserInfoModel = UserInfoModel;
    }

    @Override
    public void setUserInfo(@Nullable UserInfo UserInfo) {
        // Moves the change listener from the previous UserInfo to this one, so later property
        // changes of the new object arrive at onFieldChange with localFieldId 0.
        updateRegistration(0, UserInfo);
        this.mUserInfo = UserInfo;
        synchronized(this) {
            // Bit 0x1 means the whole object changed, so every view that depends on UserInfo is
            // refreshed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.UserInfo);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeUserInfo((evnevia.core.bean.UserInfo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUserInfo(evnevia.core.bean.UserInfo UserInfo, int fieldId) {
        // BR._all signals that every property may have changed, which maps to the same 0x1 bit as
        // replacing the object.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Each known property sets its own bit so executeBindings can refresh just one view;
        // returning true asks the base class to schedule a rebind.
        if (fieldId == BR.headPic) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.nickName) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.birthday) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // Changes to any other property are ignored and schedule nothing.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so bits set by a change during this pass are kept
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserInfo userInfo = mUserInfo;
        java.lang.String userInfoNickName = null;
        java.lang.String userInfoHeadPic = null;
        java.lang.String userInfoBirthday = null;
        boolean userInfoBirthdayJavaLangStringNull = false;

        // 0x3d combines every bit that needs values read from userInfo: 0x1, 0x4, 0x8, 0x10 and
        // 0x20.
        if ((dirtyFlags & 0x3dL) != 0) {

            // 0x29 = object 0x1 | nickName 0x8 | rebind-all 0x20; a null userInfo leaves the name
            // null.
            if ((dirtyFlags & 0x29L) != 0 && userInfo != null) {
                // read userInfo.nickName
                userInfoNickName = userInfo.getNickName();
            }
            // 0x25 = object 0x1 | headPic 0x4 | rebind-all 0x20.
            if ((dirtyFlags & 0x25L) != 0 && userInfo != null) {
                // read userInfo.headPic
                userInfoHeadPic = userInfo.getHeadPic();
            }
            // 0x31 = object 0x1 | birthday 0x10 | rebind-all 0x20. A birthday-only change (0x10)
            // passes this test but fails 0x29 and 0x25, so only tvBirth is touched.
            if((dirtyFlags & 0x31L) != 0) {
                if (userInfo != null) {
                    // read userInfo.birthday
                    userInfoBirthday = userInfo.getBirthday();
                }
                // A null userInfo also counts as no birthday, since userInfoBirthday stays null.
                userInfoBirthdayJavaLangStringNull = userInfoBirthday == null;
                if(userInfoBirthdayJavaLangStringNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }
        java.lang.String tvBirthAndroidStringUserSexSetTvBirthGetBirthday = null;
        // The resource string is fetched through tvBirth's Resources on each pass that touches the
        // birthday.
        if ((dirtyFlags & 0x31L) != 0) {

                // placeholder text when no birthday is set
                tvBirthAndroidStringUserSexSetTvBirthGetBirthday = ((userInfoBirthdayJavaLangStringNull) ? (tvBirth.getResources().getString(R.string.user_sex_set)) : (userInfoBirthday));
        }
        if ((dirtyFlags & 0x25L) != 0) {
            // Passes the head picture string and the icon_default drawable to
            // ImageViewBindAdapter.setImageCircle.
            evnevia.core.bindingadapter.imageview.ImageViewBindAdapter.setImageCircle(this.ivHead, userInfoHeadPic, getDrawableFromResource(ivHead, R.drawable.icon_default));
        }
        if ((dirtyFlags & 0x29L) != 0) {
            // A null name leaves the TextView empty.
            this.mboundView3.setText(userInfoNickName);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.tvBirth.setText(tvBirthAndroidStringUserSexSetTvBirthGetBirthday);
        }
    }
}
