/*
 * Centered image popup. refreshData records popWindowId and versionManageId, sizes the image view,
 * and loads the image with GlideUtils. Tapping the image opens the integral page for a logged-in
 * user; otherwise it sets AccountManger.isNewTask and AccountManger.popWindowId and starts the
 * login screen, then dismisses. The close icon only dismisses.
 */
package com.evnovo.usercenter.widget;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evnovo.uniapp.manger.UniAppManger;
import com.evnovo.usercenter.manger.accont.AccountManger;

import evnevia.core.R;
import evnevia.core.base.BasePopupWindow;
import evnevia.core.router.RouterActivityPath;
import evnevia.core.utils.GlideUtils;
import evnevia.core.utils.Utils;

/**
 * 新人活动
 */
public class NewPeopleActivityPopup extends BasePopupWindow {

    private ImageView iv_advertising_link;
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            if(R.id.iv_advertising_link == view.getId()){
                // With a null activity, tapping the image does nothing, not even dismiss.
                if (activity != null){
                    if (AccountManger.getInstance().isLogin()){
                        UniAppManger.getInstance(activity).openUniApp("/pages/integral/index", "", "");
                    }else{
                        // 新人福利任务
                        AccountManger.isNewTask = true;
                        // These are static fields, so they outlive this popup after it is
                        // dismissed.
                        AccountManger.popWindowId = popWindowId;
                        RouterActivityPath.startLoginActivity();
                    }

                    dismiss();
                }
            } else if(R.id.iv_advertising_close == view.getId()){
                dismiss();
            }
        }
    };
    private String adType;
    private String skipLink;
    private long versionManageId;
    private String popWindowId;
    private int imgMinWidth;
    private int imgMinHeight;
    private int imgMaxWidth;
    private int imgMaxHeight;

    public NewPeopleActivityPopup(Activity activity) {
        super(activity, R.layout.popup_advertising);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The minimum and maximum width come from the same 345 input, so every image ends up at
        // that one width.
        imgMinWidth = Utils.dipToPx(activity,345);
        imgMinHeight = Utils.dipToPx(activity,200);

        imgMaxWidth = Utils.dipToPx(activity,345);
        imgMaxHeight = Utils.dipToPx(activity,400);
        initView();
    }

    public void refreshData(long versionAgreementAd, String adType, String popWindowId, String imgAdLink1, int imgWidth, int imgHeight) {
        this.popWindowId = popWindowId;
        this.versionManageId = versionAgreementAd;
        setImgWH(imgWidth,imgHeight);
        GlideUtils.showDefaul(imgAdLink1,iv_advertising_link);
    }

    /**
     * Width and height are clamped to the limits set in the constructor. If the height limits come
     * out as 600 and 1200, a height of 300 becomes 600, 1500 becomes 1200, and 900 stays 900.
     */
    private void setImgWH(int imgWidth, int imgHeight) {
        int imgTempWidth = imgWidth;
        int imgTempHeight = imgHeight;

        if (imgTempWidth < imgMinWidth) {
            imgTempWidth = imgMinWidth;
        }
        if (imgTempWidth > imgMinWidth) {
            imgTempWidth = imgTempWidth > imgMaxWidth ? imgMaxWidth : imgTempWidth;
        }

        if (imgTempHeight < imgMinHeight) {
            imgTempHeight = imgMinHeight;
        }
        if (imgTempHeight > imgMinHeight) {
            imgTempHeight = imgTempHeight > imgMaxHeight ? imgMaxHeight : imgTempHeight;
        }

        ViewGroup.LayoutParams layoutParams = iv_advertising_link.getLayoutParams();
        layoutParams.width = imgTempWidth;
        layoutParams.height = imgTempHeight;
        iv_advertising_link.setLayoutParams(layoutParams);
    }

    private void initView() {
        iv_advertising_link = view.findViewById(R.id.iv_advertising_link);
        iv_advertising_link.setOnClickListener(onClickListener);
        view.findViewById(R.id.iv_advertising_close).setOnClickListener(onClickListener);
    }

    @Override
    public void show() {
        showCenter();
    }
}
