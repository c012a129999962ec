/*
 * Contact-us screen where each row triggers an action. The filing-number row opens a web page, the
 * mail row starts a mail composer, and the service-number row copies a string resource to the
 * clipboard. The hotline row asks for phone permission before opening the dialer. The mail and
 * dialer launches are wrapped in try/catch, so a device without a matching app falls back to
 * copying the address or showing a toast. Both fallbacks end in the shared clipboard and showToast
 * helpers.
 */
package com.evnovo.usercenter.ui.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.evnovo.permissions.PermissionCallback;
import com.evnovo.permissions.PermissionHelper;
import com.evnovo.usercenter.R;
import com.evnovo.usercenter.base.BaseActivity;
import com.evnovo.usercenter.databinding.ActivityContactUsBinding;
import evnevia.core.WebViewActivity;
import com.evnovo.usercenter.utils.LoginUtils;

import evnevia.core.base.BaseViewModel;
import evnevia.core.utils.ToastUtils;

/**
 * 联系我们
 **/
public class ContactUsActivity extends BaseActivity<ActivityContactUsBinding, BaseViewModel> {
    private int mWriteClipboardCode = 1003;
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_contact_us;
    }

    @Override
    public int initVariableId() {
        return 0;
    }

    @Override
    public void initView() {
        super.initView();
        new LoginUtils().initTextViewLink(this,binding.tvLink, R.string.login_label_17);
        //返回
        binding.titleBar.setBackTouch(v -> finish());
        //备案号
        binding.clBackUpNumber.setOnClickListener(v -> {
            WebViewActivity.startActivity(this, "https://beian.miit.gov.cn/", "ICP/IP地址/域名信息备案...");
        });
        //进入邮箱
        binding.llMail.setOnClickListener(view -> toMail());
        //服务号
        binding.llServiceNumber.setOnClickListener(view -> clipboard(getResources().getString(R.string.txt_service_number_value),getResources().getString(R.string.txt_copy_success_to_wechat)));
        //拨打电话
        binding.llHotLine.setOnClickListener(view -> callPhone());
    }

    /**
     * 跳转邮件
     */
    private void toMail() {
        // ACTION_SENDTO with a mailto: URI targets mail apps. If startActivity throws, for example
        // because no app handles the intent, the catch copies the contact email string to the
        // clipboard so the user still gets the address.
        try {
            Intent email = new Intent(Intent.ACTION_SENDTO);
            email.setData(Uri.parse("mailto:" + "support@mail.example"));
            startActivity(email);
        } catch (Exception e) {
            clipboard(getResources().getString(R.string.contact_us_email), getResources().getString(R.string.txt_copy_success));
        }
    }

    /**
     * 复制文本到剪贴板并提示
     */
    private void clipboard(String content, String toast) {
        // Copies content and then shows the given toast. The caller chooses both strings, so the
        // same helper serves the service number and the email fallback.
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setText(content);
        showToast(toast);
    }
    /**
     * 弹出Toast
     */
    private void showToast(String text) {
        ToastUtils.showToast(this,text);
    }

    /**
     * 拨打电话
     */
    private void callPhone() {
        // Dialing proceeds only from allGranted. A denial is silently ignored, leaving the user on
        // this screen with no message.
        PermissionHelper.requestCallPhonePermission(this, new PermissionCallback() {
            @Override
            public void allGranted() {
                callPhoneActually();
            }

            @Override
            public void denied() {
            }
        });
    }

    private void callPhoneActually() {
        try {
            // ACTION_DIAL opens the dialer with the number filled in rather than placing the call.
            // The catch covers devices that have no dialer app.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "4001234567"));
            startActivity(intent);
        } catch (Exception e) {
            showToast("请检查是否安装电话程序");
        }
    }
}
