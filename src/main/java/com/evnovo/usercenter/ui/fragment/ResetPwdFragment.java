/*
 * Reset-password screen that supplies only a layout and a binding variable ID to BaseFragment. It
 * reuses the registration binding type and the RegisterViewModel variable ID, while its view model
 * is a ResetPwdViewModel.
 */
package com.evnovo.usercenter.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.evnovo.usercenter.BR;
import com.evnovo.usercenter.R;
import com.evnovo.usercenter.databinding.FragmentRegisterBinding;
import com.evnovo.usercenter.ui.model.ResetPwdViewModel;

import evnevia.core.base.BaseFragment;

public class ResetPwdFragment extends BaseFragment<FragmentRegisterBinding, ResetPwdViewModel> {
    public final String TAG = ResetPwdFragment.class.getSimpleName();

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_reset_pwd;
    }

    @Override
    public int initVariableId() {
        return BR.RegisterViewModel;
    }

}
