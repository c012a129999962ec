/*
 * Helpers for login screens. They turn bracketed parts of agreement text into clickable spans that
 * open WebViewActivity, toggle password visibility on an EditText, build TextWatch listeners, and
 * read a phone number without spaces. The methods and the inner Clickable class are non-static, so
 * callers need a LoginUtils instance.
 */
package com.evnovo.usercenter.utils;

import android.app.Activity;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnovo.usercenter.R;
import evnevia.core.WebViewActivity;
import com.evnovo.usercenter.widget.TextWatch;

public class LoginUtils {
    private LoginUtils loginUtils;



    /**
     * onClick resolves the title resource at click time and opens WebViewActivity with the stored
     * url. updateDrawState replaces the default link look with the main_font_color colour, bold
     * and no underline.
     */
    public class Clickable extends ClickableSpan {
        private Activity activity;
        private int title;
        private String url;

        public Clickable(Activity activity, int title, String url) {
            this.activity = activity;
            this.title = title;
            this.url = url;
        }

        // 重写父类点击事件
        @Override
        public void onClick(View v) {
            WebViewActivity.startActivity(activity,url, activity.getResources().getString(title));
        }

        // 重写父类updateDrawState方法  我们可以给TextView设置字体颜色,背景颜色等等...
        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);//去掉下划线
            ds.setColor(activity.getResources().getColor(R.color.main_font_color));
            //加粗
            ds.setFakeBoldText(true);

        }
    }


    /**
     * 用户协议 和 隐私条款
     * @param active
     * @param tv
     * @param strId
     */
    public void initTextViewLink(Activity active, TextView tv, int strId) {
        // Adding type (1) to the index of '》' makes the span's exclusive end cover the closing
        // bracket itself.
        int type = 1;
        String str = active.getString(strId);

        // Span indices are measured on newStr, the same text the spans are applied to.
        String newStr = str.replace("-", "").replace("*", "");

        SpannableString spanStr = new SpannableString(newStr);
        // The string must contain '《' and '》', or setSpan gets a -1 index and throws. For
        // "同意《A》和《B》", this first span covers "《A》".
        int agreement = newStr.indexOf('《');
        int agreementEnd = newStr.indexOf('》') + type;

        Clickable agreement1 = new Clickable(active, R.string.user_agreement,Constants.USER_PROTOCOL);
        spanStr.setSpan(agreement1, agreement, agreementEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The second span runs from the last '《' to the end of the text, so in the example it
        // covers "《B》" plus anything that follows it.
        int policy = newStr.lastIndexOf('《');
        int policyEnd = newStr.length();

        Clickable policy1 = new Clickable(active, R.string.privacy_policy,Constants.PRIVACY_POLICY);
        spanStr.setSpan(policy1, policy, policyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv.setText(spanStr);

        //记得加上下面这句才能产生效果
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 注销协议
     * @param active
     * @param tv
     * @param strId
     */
    public void initCancleViewLink(Activity active, TextView tv, int strId) {
        int type = 1;
        String str = active.getString(strId);

        String newStr = str.replace("-", "").replace("*", "");

        SpannableString spanStr = new SpannableString(newStr);
        int agreement = newStr.indexOf('《');
        int agreementEnd = newStr.indexOf('》') + type;

        // Only one span is made here; it opens CANCLE_POLICY but uses the user_agreement string as
        // its page title.
        Clickable agreement1 = new Clickable(active, R.string.user_agreement,Constants.CANCLE_POLICY);
        spanStr.setSpan(agreement1, agreement, agreementEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv.setText(spanStr);

        //记得加上下面这句才能产生效果
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * A true argument switches to hidden input and returns false; a false argument shows the text
     * and returns true. The caller must keep the returned value for the next call. Changing the
     * input type moves the cursor, so setSelection puts it back at the end.
     */
    public boolean pwdHideShow(boolean passwordHidden  , EditText passwordInput, ImageView showPwdIcon) {
        // 此处点击密码隐藏和显示，其实是修改 密码输入框的inputtype的值，修改后要index用户当前输入的位置
        if (passwordHidden) {//隐藏密码 设置密码为不可见状态
            passwordInput.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
            showPwdIcon.setImageResource(R.drawable.list_password_off_nor);
        } else {//显示密码 设置密码为可见状态
            passwordInput.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            showPwdIcon.setImageResource(R.drawable.list_password_on_nor);
        }
        passwordInput.setSelection(passwordInput.getText().length());
        passwordHidden = !passwordHidden;
      return  passwordHidden ;
    }

    /**
     * 获取输入框监听对象。主要用于控制登陆注册按钮的变化
     * @param type 在应该界面，通过type控制一键登陆、确定、获取验证码按钮的状态
     * @param loginType  切换登陆方式按钮
     * @param mStgLoginOther login_btn_other状态改变的按钮
     * @param etMobile      账号输入框
     * @param etMobile1     密码输入框
     * @return
     */
    public TextWatch getTextWatch(int type , View loginType , View mStgLoginOther , EditText etMobile , EditText etMobile1 , View showPwdIcon ) {
        return  new TextWatch(type,loginType,mStgLoginOther,etMobile,etMobile1,showPwdIcon);
    }

    /**
     * 获取输入框监听对象。主要用于控制登陆注册按钮的变化
     * @param type 在应该界面，通过type控制一键登陆、确定、获取验证码按钮的状态
     * @param showPwdIcon  添加的水印图标
     * @param mStgLoginOther login_btn_other状态改变的按钮
     * @param etMobile      输入框
     * @return
     */
    public TextWatch getTextWatch(int type , EditText etMobile  , View showPwdIcon , View mStgLoginOther) {
        return  new TextWatch(type,etMobile,showPwdIcon,mStgLoginOther);
    }


    /**
     * 输入手机号码时，需要把输入的空格去掉，避免出现语音输入之类的输入框的产生的空格
     * @param loginAccount
     * @return
     */
    public String getMobile(EditText loginAccount) {
        // Only the ASCII space is removed; tabs and other whitespace stay in the result.
        return loginAccount.getText().toString().replace(" ","");
    }



}
