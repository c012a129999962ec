/*
 * Popup that turns one integer type code into a complete reminder dialog. The constructor sizes
 * the panel to 70% of the screen width, and updateUI then picks the title, any content text, the
 * button texts and whether one or two buttons show. The type stays fixed for the popup's lifetime.
 * On any button press the shared touch listener runs a type-based dispatcher (clickCancel,
 * clickCancel2 or clickTrue), which decides whether to call OnClickSubmit or OnClickCancel and
 * with what argument, and then the popup is dismissed. Listeners, childType and value are read
 * only at press time.
 */
package evnevia.core.widget;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import evnevia.core.R;
import evnevia.core.base.BasePopupWindow;
import evnevia.core.qrcode.utils.ScreenUtils;
import evnevia.core.widget.listener.OnTouchAlphaClickListener;

/**
 * 对话框提醒以及主动点击的操作集中管理
 */
public class RemindMessagePopup extends BasePopupWindow {

    /**
     * 昵称已存在
     */
    public static final int TYPE_NAME_ISEXIST = 100;
    /**
     * 拨打电话提示
     */
    public static final int TYPE_CALL_PHONE = 101;
    /**
     * Type codes run from 100 to 137 in steps of one. The code passed to the constructor picks the
     * texts in updateUI(int) and the callback behavior in the click dispatchers. An unknown code
     * changes no text and calls no listener.
     */
    public static final int TYPE_UNBIND = 102;
    /**
     * A confirm press for this type calls OnClickSubmit with null.
     */
    public static final int TYPE_LOGOUT = 103;
    /**
     * 清理缓存提示
     */
    public static final int TYPE_CACHE = 104;
    /**
     * Confirm presses for comment delete and comment report pass childType to OnClickSubmit.
     */
    public static final int TYPE_COMMENT_DELETE = 105;
    public static final int TYPE_COMMENT_REPORT = 106;
    /**
     * 当前有上传内容，提示是否取消上传dialog
     */
    public static final int TYPE_UPLOAD_OPUS = 107;
    public static final int TYPE_CANCLE_ADDRESS = 108;
    public static final int TYPE_UNBIND_XIAOMI = 109;
    /**
     * 作品无数据
     */
    public static final int TYPE_OPUS_INVALID = 110;
    /**
     * 菜谱无数据
     */
    public static final int TYPE_RECIPE_INVALID = 111;
    /**
     * 编辑视频时返回时的弹框提示
     */
    public static final int TYPE_EDIT_VIDEO = 112;
    /**
     * 取消设备分享
     */
    public static final int TYPE_DEVICE_CANCEL = 113;
    /**
     * 分享失败提示
     */
    public static final int TYPE_SHARE_ERROR = 114;
    /**
     * 下载提醒
     */
    public static final int TYPE_DOWNLOAD = 115;
    /**
     * 网络提醒
     */
    public static final int TYPE_REMIND_NETWORK = 116;
    /**
     * A confirm press passes null to OnClickSubmit. Its title string differs from the one used by
     * TYPE_OPUS_DELETE.
     */
    public static final int TYPE_OPUS_DEL = 117;
    /**
     * token失效
     */
    public static final int TYPE_ACCOUNT_XM = 118;
    //历史记录弹窗提示
    public static final int TYPE_HISTORY = 119;
    //历史记录更多弹窗提示
    public static final int TYPE_HISTORY_REMIND = 120;
    //添加新设备
    public static final int TYPE_ADD_OPUS_DEVICE = 121;
    //作品视频播放提示
    public static final int TYPE_OPUS_VIDEO_PLAY = 122;
    //删除历史记录
    public static final int TYPE_HISTORY_DELETE = 123;
    //删除作品
    public static final int TYPE_OPUS_DELETE = 124;
    //删除讨论
    public static final int TYPE_DISCUSSION_DELETE = 125;
    //举报作品
    public static final int TYPE_OPUS_REPORT = 126;
    //设备升级失败弹窗
    public static final int TYPE_UPDATE_DEVICE_FAIL = 127;
    //放弃讨论弹窗
    public static final int TYPE_GIVE_UP_DISCUSSION = 128;
    //相册说明
    public static final int TYPE_OVEN_ALBUM_TIPS1 = 129;
    //相册说明
    public static final int TYPE_OVEN_ALBUM_TIPS2 = 130;
    //烤箱拍摄小视频
    public static final int TYPE_OVEN_SMALL_VIDEO = 131;
    //烤箱相机切换
    public static final int TYPE_OVEN_CAMERA_SWITCH = 132;
    //设备解除绑定
    public static final int TYPE_DEVICE_UNBIND = 133;
    //视频录制完成
    public static final int TYPE_DEVICE_RECODE_FINISH = 134;
    //app有更新提醒
    public static final int TYPE_DOWNLOAD_SEARCH = 135;
    //地理位置检测
    public static final int TYPE_LOCATION_CHECK = 136;
    //检测蓝牙功能
    public static final int TYPE_BLE_ENBLE = 137;

    /**
     * Both listeners are optional. Each dispatcher returns early when the listener it needs is
     * null, so a press then only dismisses the popup.
     */
    private OnClickSubmit onClickSubmit;
    private OnClickCancel onClickCancel;
    /**
     * tv_cancel is the lone button of single-button types. tv_cancel2 and tv_true are the cancel
     * and confirm buttons inside ll_two.
     */
    private TextView tv_title, tv_cancel, tv_true, tv_cancel2, tv_content;
    /**
     * Set once in the constructor and checked on every button press.
     */
    private int type;
    /**
     * Stays -1 until setChildType is called. The childType-based confirm cases pass it boxed as an
     * Integer, so a listener may receive -1.
     */
    private int childType = -1;
    /**
     * Passed on unchanged by the value-based confirm cases, and null unless setValue was called.
     */
    private Object value;
    private LinearLayout ll_two, ll_popup;


    /**
     * Read only when confirm is pressed, so it may be set at any time before the press.
     */
    public void setChildType(int type) {
        this.childType = type;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    /**
     * view is inherited from BasePopupWindow and must already hold the inflated layout when these
     * lookups run.
     */
    public RemindMessagePopup(Activity activity, int type) {
        super(activity, R.layout.popup_remind_message);
        int screenW = ScreenUtils.getScreenWidth(activity);
        ll_popup = view.findViewById(R.id.ll_popup);
        // The cast requires ll_popup's parent to be a LinearLayout. The width is 70% of the
        // screen, truncated: a 1081 px screen gives 756.7, stored as 756.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_popup.getLayoutParams();
        layoutParams.width = (int) (screenW * 0.7);
        ll_popup.setLayoutParams(layoutParams);
        tv_title = view.findViewById(R.id.tv_title);
        tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_true = view.findViewById(R.id.tv_true);
        tv_cancel2 = view.findViewById(R.id.tv_cancel2);
        ll_two = view.findViewById(R.id.ll_two);
        tv_content = view.findViewById(R.id.tv_content);
        // onTouchAlphaClickListener is a field initializer. Java runs it before the rest of this
        // constructor body, so it is already non-null here.
        tv_cancel.setOnTouchListener(onTouchAlphaClickListener);
        tv_cancel2.setOnTouchListener(onTouchAlphaClickListener);
        tv_true.setOnTouchListener(onTouchAlphaClickListener);

        this.type = type;
        // Texts are chosen only at this point, so a later setTvTitle call overrides the title
        // picked for the type.
        updateUI(type);

    }

    /**
     * Each branch runs the type's dispatcher before dismiss(), so listeners fire while the popup
     * is still showing.
     */
    OnTouchAlphaClickListener onTouchAlphaClickListener = new OnTouchAlphaClickListener() {
        @Override
        public void onClick(View v) {
            // Only the three buttons given this listener in the constructor can reach these id
            // checks.
            if (R.id.tv_cancel == v.getId()) {
                clickCancel();
                dismiss();
            } else if (R.id.tv_cancel2 == v.getId()) {
                clickCancel2();
                dismiss();
            } else if (R.id.tv_true == v.getId()) {
                clickTrue();
                dismiss();
            }
        }
    };


    /**
     * Two-button types call updateUI(false), which shows ll_two and hides tv_cancel. Single-button
     * types only set tv_cancel's text and do not change visibility here. The false literal selects
     * the boolean overload, not this int one.
     */
    private void updateUI(int type) {
        switch (type) {
            case TYPE_NAME_ISEXIST:
                tv_title.setText(R.string.user_name_isexist);
                tv_cancel.setText(R.string.know);
                break;
            case TYPE_CALL_PHONE:
                tv_title.setText(R.string.setting_phone_call_value);
                updateUI(false);
                tv_cancel2.setText(R.string.cancel);
                tv_true.setText(R.string.call);
                break;
            case TYPE_UNBIND:
                tv_title.setText(R.string.setting_cancle_bind_account);
                updateUI(false);
                tv_cancel2.setText(R.string.cancel);
                tv_true.setText(R.string.setting_cancle_bind);
                break;
            case TYPE_LOGOUT:
                tv_title.setText(R.string.setting_logout_remind);
                updateUI(false);
                tv_cancel2.setText(R.string.cancel);
                tv_true.setText(R.string.sure);
                break;
            case TYPE_CACHE:
                tv_title.setText(R.string.clean_cache_pop);
                updateUI(false);
                tv_cancel2.setText(R.string.cancel);
                tv_true.setText(R.string.quick_clean);
                break;
            case TYPE_COMMENT_DELETE:
                tv_title.setText(R.string.comment_delete);
                updateUI(false);
                tv_cancel2.setText(R.string.cancel);
                tv_true.setText(R.string.delete);
                break;
            case TYPE_DISCUSSION_DELETE:
                tv_title.setText(R.string.discussion_delete);
                updateUI(false);
                tv_cancel2.setText(R.string.cancel);
                tv_true.setText(R.string.delete);
                break;
            case TYPE_OPUS_DELETE:
                tv_title.setText(R.string.opus_delete_detail);
                updateUI(false);
                tv_cancel2.setText(R.string.cancel);
                tv_true.setText(R.string.delete);
                break;
            case TYPE_OPUS_REPORT:
                tv_title.setText(R.string.report_opus);
                updateUI(false);
                tv_cancel2.setText(R.string.cancel);
                tv_true.setText(R.string.sure);
                break;
            case TYPE_COMMENT_REPORT:
                tv_title.setText(R.string.comment_report);
                updateUI(false);
                tv_cancel2.setText(R.string.cancel);
                tv_true.setText(R.string.report);
                break;
            case TYPE_UPLOAD_OPUS:
                tv_title.setText(R.string.give_up_upload_opus);
                updateUI(false);
                tv_cancel2.setText(R.string.cancel);
                tv_true.setText(R.string.give_up);
                break;
            case TYPE_DOWNLOAD_SEARCH:
                tv_title.setText(R.string.app_download_search);
                updateUI(false);
                tv_cancel2.setText(R.string.not_need);
                tv_true.setText(R.string.right_now_update);
                break;
            case TYPE_DOWNLOAD:
                tv_title.setText(R.string.app_download_tip);
                updateUI(false);
                tv_cancel2.setText(R.string.cancel);
                tv_true.setText(R.string.sure);
                break;
            case TYPE_REMIND_NETWORK:
                tv_title.setText(R.string.network_remind_tips);
                updateUI(false);
                tv_cancel2.setText(R.string.cancel);
                tv_true.setText(R.string.sure);
                break;
            case TYPE_CANCLE_ADDRESS:
                tv_title.setText(R.string.confirm_cancle_address);
                updateUI(false);
                tv_cancel2.setText(R.string.cancel);
                tv_true.setText(R.string.give_up);
                break;
            case TYPE_UNBIND_XIAOMI:
                tv_title.setText(R.string.setting_cancle_bind_account_xiao);
                updateUI(false);
                tv_cancel2.setText(R.string.cancel);
                tv_true.setText(R.string.setting_cancle_bind_xiao);
                break;
            // One of two cases that also fill and show tv_content. The other is TYPE_SHARE_ERROR,
            // which keeps a single button.
            case TYPE_UPDATE_DEVICE_FAIL:
                tv_title.setText(R.string.device_update_fail);
                tv_content.setText(R.string.device_update_content);
                tv_content.setVisibility(View.VISIBLE);
                updateUI(false);
                tv_cancel2.setText(R.string.back_device);
                tv_true.setText(R.string.reupdate);
                break;
            case TYPE_OPUS_INVALID:
                tv_title.setText(R.string.opus_invalid);
                tv_cancel.setText(R.string.know);
                break;
            case TYPE_RECIPE_INVALID:
                tv_title.setText(R.string.recipe_invalid);
                tv_cancel.setText(R.string.know);
                break;
            case TYPE_EDIT_VIDEO:
                tv_title.setText(R.string.cancle_edit_video);
                updateUI(false);
                tv_cancel2.setText(R.string.cancel);
                tv_true.setText(R.string.give_up);
                break;
            case TYPE_DEVICE_CANCEL:
                tv_title.setText(R.string.device_cancel_share);
                updateUI(false);
                tv_cancel2.setText(R.string.cancel);
                tv_true.setText(R.string.cancel_share);
                break;
            case TYPE_SHARE_ERROR:
                tv_title.setText(R.string.share_error);
                tv_cancel.setText(R.string.know);
                tv_content.setText(R.string.other_not_xiao_mi);
                tv_content.setVisibility(View.VISIBLE);
                break;
            case TYPE_OPUS_DEL:
                tv_title.setText(R.string.opus_preview_del);
                updateUI(false);
                tv_cancel2.setText(R.string.cancel);
                tv_true.setText(R.string.remove);
                break;
            case TYPE_ACCOUNT_XM:
                tv_title.setText(R.string.xm_token_invalid);
                updateUI(false);
                tv_cancel2.setText(R.string.cancel);
                tv_true.setText(R.string.go_to_login);
                break;
            case TYPE_HISTORY:
                tv_title.setText(R.string.history_tip);
                tv_cancel.setText(R.string.know);
                break;
            case TYPE_HISTORY_REMIND:
                tv_title.setText(R.string.history_step_more);
                tv_cancel.setText(R.string.sure);
                break;
            case TYPE_ADD_OPUS_DEVICE:
                tv_title.setText(R.string.add_opus_device);
                tv_cancel.setText(R.string.sure);
                break;
            // Here the cancel button carries a pause label, and clickCancel2 reports this type's
            // cancel press to OnClickCancel.
            case TYPE_OPUS_VIDEO_PLAY:
                tv_title.setText(R.string.network_not_wifi);
                updateUI(false);
                tv_cancel2.setText(R.string.pause_play);
                tv_true.setText(R.string.continue_play);
                break;
            case TYPE_HISTORY_DELETE:
                tv_title.setText(R.string.delete_history);
                updateUI(false);
                tv_cancel2.setText(R.string.cancel);
                tv_true.setText(R.string.sure);
                break;
            case TYPE_GIVE_UP_DISCUSSION:
                tv_title.setText(R.string.give_up_discussion);
                updateUI(false);
                tv_cancel2.setText(R.string.cancel);
                tv_true.setText(R.string.give_up);
                break;
            case TYPE_OVEN_ALBUM_TIPS1:
                tv_title.setText(R.string.oven_alum_tips1);
                tv_cancel.setText(R.string.know);
                break;
            case TYPE_OVEN_ALBUM_TIPS2:
                tv_title.setText(R.string.oven_alum_tips2);
                tv_cancel.setText(R.string.know);
                break;
            case TYPE_OVEN_SMALL_VIDEO:
                tv_title.setText(R.string.oven_small_album);
                updateUI(false);
                tv_cancel2.setText(R.string.cancel);
                tv_true.setText(R.string.sure);
                break;
            case TYPE_OVEN_CAMERA_SWITCH:
                tv_title.setText(R.string.oven_camera_switch);
                updateUI(false);
                tv_cancel2.setText(R.string.cancel);
                tv_true.setText(R.string.sure);
                break;
            case TYPE_DEVICE_UNBIND:
                tv_title.setText(R.string.device_unbind);
                updateUI(false);
                tv_cancel2.setText(R.string.cancel);
                tv_true.setText(R.string.sure);
                break;
            case TYPE_DEVICE_RECODE_FINISH:
                tv_title.setText(R.string.device_recode_finish);
                tv_cancel.setText(R.string.know);
                break;
            case TYPE_LOCATION_CHECK:
                tv_title.setText(R.string.location_check_title);
                updateUI(false);
                tv_cancel2.setText(R.string.cancel);
                tv_true.setText(R.string.check);
                break;
            case TYPE_BLE_ENBLE:
                tv_title.setText(R.string.popup_ble_enble);
                updateUI(false);
                tv_cancel2.setText(R.string.cancel);
                tv_true.setText(R.string.open);
                break;
            // An unknown code changes no text or visibility.
            default:
                break;
        }
    }

    /**
     * Sets literal text and replaces whatever title updateUI chose for the type.
     */
    public void setTvTitle(String title) {
        tv_title.setText(title);
    }

    /**
     * 按钮选用
     *
     * @param isSingle true:单按钮；false:双按钮
     */
    private void updateUI(boolean isSingle) {
        // Example: TYPE_LOGOUT calls this with false, so ll_two shows and tv_cancel is GONE.
        // Passing true gives the reverse.
        if (isSingle) {
            ll_two.setVisibility(View.GONE);
            tv_cancel.setVisibility(View.VISIBLE);
        } else {
            ll_two.setVisibility(View.VISIBLE);
            tv_cancel.setVisibility(View.GONE);
        }
    }

    /**
     * 主动点击取消方法
     */
    private void clickCancel2() {
        // Of all types, only TYPE_OPUS_VIDEO_PLAY notifies OnClickCancel, and it passes null. For
        // every other type a press on tv_cancel2 just dismisses the popup.
        if (onClickCancel == null) {
            return;
        }
        switch (type) {
            case TYPE_OPUS_VIDEO_PLAY:
                onClickCancel.onClick(null);
                break;
        }
    }

    /**
     * 被动点击取消方式
     */
    private void clickCancel() {
        // This checks onClickSubmit, not onClickCancel, because the lone button reports to the
        // submit listener. It does so only for invalid opus, invalid recipe and the second album
        // tip.
        if (onClickSubmit == null) {
            return;
        }
        // Other single-button types, such as TYPE_HISTORY, match no case and are only dismissed
        // when pressed.
        switch (type) {
            case TYPE_OPUS_INVALID:
            case TYPE_RECIPE_INVALID:
            case TYPE_OVEN_ALBUM_TIPS2:
                onClickSubmit.onClick(null);
                break;
        }
    }

    /**
     * 主动点击肯定方式
     */
    private void clickTrue() {
        // Every type that shows two buttons in updateUI has a case below. For those types, a
        // confirm press reaches the submit listener whenever it is set.
        if (onClickSubmit == null) {
            return;
        }
        // The payload depends on the type: null for most, childType for the comment and unbind
        // cases, and value for device cancel and discussion delete. Example: TYPE_UNBIND after
        // setChildType(2) calls onClick with Integer 2.
        switch (type) {
            case TYPE_OPUS_DEL:
            case TYPE_CALL_PHONE:
            case TYPE_LOGOUT:
            case TYPE_CACHE:
            case TYPE_REMIND_NETWORK:
            case TYPE_DOWNLOAD:
            case TYPE_UPLOAD_OPUS:
            case TYPE_CANCLE_ADDRESS:
            case TYPE_EDIT_VIDEO:
            case TYPE_ACCOUNT_XM:
            case TYPE_OVEN_SMALL_VIDEO:
            case TYPE_OPUS_VIDEO_PLAY:
            case TYPE_HISTORY_DELETE:
            case TYPE_OPUS_DELETE:
            case TYPE_OPUS_REPORT:
            case TYPE_UPDATE_DEVICE_FAIL:
            case TYPE_GIVE_UP_DISCUSSION:
            case TYPE_OVEN_CAMERA_SWITCH:
            case TYPE_DEVICE_UNBIND:
            case TYPE_DOWNLOAD_SEARCH:
            case TYPE_LOCATION_CHECK:
            case TYPE_BLE_ENBLE:
                onClickSubmit.onClick(null);
                break;
            case TYPE_COMMENT_DELETE:
            case TYPE_COMMENT_REPORT:
            case TYPE_UNBIND_XIAOMI:
                onClickSubmit.onClick(childType);
                break;
            // A separate case with the same childType payload as the group above.
            case TYPE_UNBIND:
                onClickSubmit.onClick(childType);
                break;
            case TYPE_DEVICE_CANCEL:
            case TYPE_DISCUSSION_DELETE:
                onClickSubmit.onClick(value);
                break;
            default:
                break;
        }
    }

    /**
     * 肯定选项
     */
    public interface OnClickSubmit {
        /**
         * value is null, the boxed childType, or the object from setValue, depending on the popup
         * type.
         */
        void onClick(Object value);
    }

    /**
     * Replaces any earlier listener. Passing null turns off every submit notification.
     */
    public void setOnClickSubmit(OnClickSubmit onClickSubmit) {
        this.onClickSubmit = onClickSubmit;
    }

    /**
     * 取消选项
     */
    public interface OnClickCancel {
        /**
         * Always receives null, and only TYPE_OPUS_VIDEO_PLAY ever calls it.
         */
        void onClick(Object value);
    }

    /**
     * Replaces any earlier listener. Only clickCancel2 uses it.
     */
    public void setOnClickCancel(OnClickCancel onClickCancel) {
        this.onClickCancel = onClickCancel;
    }


}
