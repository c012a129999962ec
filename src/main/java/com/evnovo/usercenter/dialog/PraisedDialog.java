package com.evnovo.usercenter.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnovo.usercenter.R;

import java.lang.ref.WeakReference;

import evnevia.core.utils.GlideUtils;

/**
 * 名称: 内容被赞提示
 */
public class PraisedDialog extends Dialog {
    /**
     * Held until onCreate copies them into the text views; calling setData after the dialog is
     * shown does not change what is displayed.
     */
    private String userNameStr;
    private String agreeCountStr;
    private String collectCountStr;
    TextView userName;
    TextView agreeCount;
    TextView collectCount;
    TextView iKnow;

    ImageView viewHead;

    public PraisedDialog(Context context) {
        super(context, R.style.dialogActivityTheme);
    }

    /**
     * Null until onCreate has run, so the dialog must be shown before this returns a view.
     */
    public ImageView getViewHead() {
        return viewHead;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_praise);
        userName = (TextView) findViewById(R.id.tv_user_name);
        agreeCount = (TextView) findViewById(R.id.tv_agree_count);
        collectCount = (TextView) findViewById(R.id.tv_collect_count);
        iKnow = (TextView) findViewById(R.id.tv_i_know);
        viewHead = (ImageView) findViewById(R.id.user_pic);
        iKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        userName.setText(userNameStr);
        agreeCount.setText(agreeCountStr);
        collectCount.setText(collectCountStr);

    }

    /**
     * Must be called before the first show(), since onCreate reads these fields only once.
     */
    public void setData(String userNameStr, String agreeCountStr, String collectCountStr) {
        this.userNameStr = userNameStr;
        this.agreeCountStr = agreeCountStr;
        this.collectCountStr = collectCountStr;
    }

    public static class PraisedDialogBuilder {
        private static byte[] bytes=new byte[0];
        private WeakReference<Context> contextWeakReference;
        private String url;
        private String userName;
        private String agreeCount;
        private String collectCount;
        /**
         * Set only inside show() so loadImage can reach the new dialog, then cleared so the
         * builder does not keep it.
         */
        private PraisedDialog dialog;
        private static PraisedDialogBuilder builder;

        /**
         * Each call replaces the shared static builder, and the setters return the builder they
         * are called on.
         */
        public static PraisedDialogBuilder getInstance(Context context) {
                builder = new PraisedDialogBuilder(context);
            return builder;
        }

        public PraisedDialogBuilder(Context context) {
            // The static builder field can outlive an Activity, so the context is held weakly;
            // once it is collected, show() does nothing.
            this.contextWeakReference = new WeakReference<>(context);
        }

        public PraisedDialogBuilder setHeadUrl(String url) {
            this.url = url;

            return this;
        }

        public PraisedDialogBuilder setUserName(String nameStr) {
            this.userName = nameStr;

            return this;
        }

        public PraisedDialogBuilder setAgreeCount(String agreeCountStr) {
            this.agreeCount = agreeCountStr;

            return this;
        }

        public PraisedDialogBuilder setCollectCount(String collectCountStr) {
            this.collectCount = collectCountStr;

            return this;
        }

        public void show() {
            if (contextWeakReference.get() != null) {
                dialog = new PraisedDialog(contextWeakReference.get());
                dialog.setData(userName, agreeCount, collectCount);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
                // Must follow dialog.show(): before onCreate the avatar view is null and loadImage
                // skips it.
                loadImage();
                dialog = null;
            }
        }

        private void loadImage() {
            if (dialog.getViewHead() != null) {
                GlideUtils.showCircle(url, dialog.getViewHead());
            }
        }
    }
}
