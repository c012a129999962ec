/*
 * Hosts the user-center UI by placing a UserCenterFragment into fragment_container under a
 * translucent status bar.
 */
package com.evnovo.usercenter.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.evnovo.usercenter.R;
import com.evnovo.usercenter.ui.fragment.UserCenterFragment;

import evnevia.core.utils.StatusBarUtil;

public class UserCenterActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarTranslucent(this, true);
        setContentView(R.layout.activity_user_center);
        initView();
    }

    private void initView() {
        UserCenterFragment userCenterFragment = new UserCenterFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Replacing and adding to the back stack under the same tag means the first back press
        // pops this fragment rather than finishing the activity.
        transaction
                .replace(R.id.fragment_container, userCenterFragment, "UserCenterActivity")
                .addToBackStack("UserCenterActivity").commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Results are forwarded unchanged to the superclass handling.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
