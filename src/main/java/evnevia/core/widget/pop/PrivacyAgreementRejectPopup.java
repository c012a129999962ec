/*
 * Full-screen follow-up shown after the privacy agreement is declined, with fixed text from a
 * string resource. Agreeing here stores consent and notifies the listener, the same as in the
 * first popup. Declining again dismisses the popup and calls CloseAllManager.finishAll().
 */
package evnevia.core.widget.pop;

import android.app.Activity;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import evnevia.core.R;
import evnevia.core.base.BasePopupWindow;
import evnevia.core.base.CloseAllManager;
import evnevia.core.qrcode.utils.ScreenUtils;
import evnevia.core.utils.SPUtils;
import evnevia.core.widget.listener.OnItemClickListener;

public class PrivacyAgreementRejectPopup extends BasePopupWindow {

    private TextView tv_privacy_agreement_reject_title;
    private TextView tv_privacy_agreement_reject_content;
    private TextView tv_privacy_agreement_reject_confirm;
    private TextView tv_privacy_agreement_reject_cancel;

    private long versionManageId;
    private OnItemClickListener onItemClickListener;

    /**
     * The listener may be null, so it is checked; consent is saved through SPUtils whether or not
     * one is set.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (R.id.tv_privacy_agreement_reject_confirm == v.getId()) {
                if (onItemClickListener != null) {
                    onItemClickListener.onSuccess(null);
                }
                SPUtils.getInstance().putUserAgreement(true);
                dismiss();
            } else if (R.id.tv_privacy_agreement_reject_cancel == v.getId()) {
                // The popup is dismissed before finishAll runs.
                dismiss();
                CloseAllManager.finishAll();
            }
        }
    };

    public PrivacyAgreementRejectPopup(long versionManageId, Activity activity) {
        super(activity, R.layout.popup_privacy_agreement_reject);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(false);
        this.versionManageId = versionManageId;
        initView();
    }

    private void initView() {
        tv_privacy_agreement_reject_title = view.findViewById(R.id.tv_privacy_agreement_reject_title);
        tv_privacy_agreement_reject_content = view.findViewById(R.id.tv_privacy_agreement_reject_content);
        tv_privacy_agreement_reject_confirm = view.findViewById(R.id.tv_privacy_agreement_reject_confirm);
        tv_privacy_agreement_reject_cancel = view.findViewById(R.id.tv_privacy_agreement_reject_cancel);

        // Caps the text at half the screen height, so long text scrolls within the popup instead
        // of stretching it.
        tv_privacy_agreement_reject_content.setMaxHeight(ScreenUtils.getScreenHeight(activity) / 2);
        tv_privacy_agreement_reject_content.setMovementMethod(ScrollingMovementMethod.getInstance());

        tv_privacy_agreement_reject_confirm.setOnClickListener(onClickListener);
        tv_privacy_agreement_reject_cancel.setOnClickListener(onClickListener);
        // The content is set once here from resources, which is why refreshData has no work to do.
        tv_privacy_agreement_reject_content.setText(R.string.privacy_agreement_reject_content);
    }

    public void refreshData() {
        //内容目前使用本地文字
    }

    /**
     * PrivacyAgreementPopup calls this both at its construction and from its own setter, so this
     * popup reports to the same callback.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Always shown centered.
     */
    @Override
    public void show() {
        showCenter();
    }


}
