/*
 * Shows the signed-in user's avatar and nickname and keeps the locally saved account in step with
 * the view model. initData asks the view model to load user info and observes the result. Each
 * result redraws the header and is saved through AccountManger, while onResume pushes the saved
 * account back into the view model.
 */
package com.evnovo.usercenter.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.evnovo.usercenter.BR;
import com.evnovo.usercenter.R;
import com.evnovo.usercenter.databinding.FragmentUserCenterBinding;
import com.evnovo.usercenter.manger.accont.AccountManger;
import com.evnovo.usercenter.ui.model.UserCenterViewModel;

import evnevia.core.base.BaseFragment;
import evnevia.core.bean.UserInfo;
import evnevia.core.utils.GlideUtils;

public class UserCenterFragment extends BaseFragment<FragmentUserCenterBinding, UserCenterViewModel> {
    public final String TAG = "UserCenterActivity";


    @Override
    public void initData() {
        super.initData();
        viewModel.getUserInfoApi();
        viewModel.setActivityWeakReference(getActivity());
        // Each emitted value refreshes the views and also overwrites the saved account, so a
        // loaded result replaces the local copy.
        viewModel.getUserInfo().observe(this, userInfo -> {
            updateView(userInfo);
            AccountManger.getInstance().saveAccount(userInfo);  //保存更新下userinfo
        });
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_user_center;
    }

    @Override
    public int initVariableId() {
        return BR.UserCenterViewModule;
    }

    private void updateView(UserInfo userInfo) {
        // A null user leaves the views unchanged; a null head picture falls back to the default
        // icon, and a null nickname keeps the previous text.
        if (userInfo != null) {
            if (userInfo.getHeadPic() != null) {
                GlideUtils.showCircle(userInfo.getHeadPic(), binding.ivHead);
            } else {
                binding.ivHead.setImageResource(R.drawable.icon_default);
            }
            if (userInfo.getNickName() != null) {
                binding.tvUserName.setText(userInfo.getNickName());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        UserInfo userInfo = AccountManger.getInstance().getUserInfo();
        viewModel.setUserInfo(userInfo);
    }

    @Override
    public void onDestroy() {
        // Clears the view model's references before the base class teardown runs.
        viewModel.clearData();
        super.onDestroy();
    }
}
