/*
 * Full-screen privacy agreement prompt whose body text carries clickable links built from a list
 * of agreements; each link opens a web page. Agreeing stores the user's consent and notifies the
 * listener. Declining swaps this popup for a PrivacyAgreementRejectPopup, which offers a second
 * chance to agree. The listener set here is passed to that second popup, so both agree buttons
 * report to the same callback.
 */
package evnevia.core.widget.pop;

import android.app.Activity;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import evnevia.core.R;
import evnevia.core.WebViewActivity;
import evnevia.core.base.BasePopupWindow;
import evnevia.core.bean.ServiceAgreement;
import evnevia.core.utils.SPUtils;
import evnevia.core.widget.RoundLinearLayout;
import evnevia.core.widget.listener.OnItemClickListener;

public class PrivacyAgreementPopup extends BasePopupWindow {

    private RoundLinearLayout rll_privacy_agreement;
    private TextView tv_privacy_agreement_title;
    private TextView tv_privacy_agreement_content;
    private TextView tv_privacy_agreement_confirm;
    private TextView tv_privacy_agreement_cancel;

    /**
     * Set by refreshData. The reject popup is created earlier, in the constructor, and receives
     * the value held at that time, which is 0.
     */
    private long versionManageId;

    private PrivacyAgreementRejectPopup privacyAgreementRejectPopup;
    private OnItemClickListener onItemClickListener;

    /**
     * On agree, the listener runs before consent is saved through SPUtils. On decline, the reject
     * popup is shown first and then this one is dismissed.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (R.id.tv_privacy_agreement_confirm == v.getId()) {//同意
                if (onItemClickListener != null) {
                    onItemClickListener.onSuccess(null);
                }
                SPUtils.getInstance().putUserAgreement(true);
                dismiss();
            } else if (R.id.tv_privacy_agreement_cancel == v.getId()) {//拒绝提示
                privacyAgreementRejectPopup.show();
                dismiss();
            }
        }
    };

    public PrivacyAgreementPopup(Activity activity) {
        super(activity, R.layout.popup_privacy_agreement);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(false);
        initView();
        // The reject popup is given onItemClickListener while it is still null;
        // setOnItemClickListener later replaces it on both popups.
        initPopup();
    }

    private void initPopup() {
        privacyAgreementRejectPopup = new PrivacyAgreementRejectPopup(versionManageId, activity);
        privacyAgreementRejectPopup.setOnItemClickListener(onItemClickListener);
    }

    private void initView() {
        rll_privacy_agreement = view.findViewById(R.id.rll_privacy_agreement);
        tv_privacy_agreement_title = view.findViewById(R.id.tv_privacy_agreement_title);
        tv_privacy_agreement_content = view.findViewById(R.id.tv_privacy_agreement_content);
        tv_privacy_agreement_confirm = view.findViewById(R.id.tv_privacy_agreement_confirm);
        tv_privacy_agreement_cancel = view.findViewById(R.id.tv_privacy_agreement_cancel);

        // LinkMovementMethod is what routes taps to the ClickableSpan ranges set in refreshData.
        tv_privacy_agreement_content.setMovementMethod(LinkMovementMethod.getInstance());

        tv_privacy_agreement_confirm.setOnClickListener(onClickListener);
        tv_privacy_agreement_cancel.setOnClickListener(onClickListener);

    }

    public void refreshData(long versionManageId, String title, String content, List<ServiceAgreement> contentList) {
        this.versionManageId = versionManageId;

        SpannableString spanContent = new SpannableString(content);
        // contentList must not be null. Only the first occurrence of each agreement's text is
        // linked, and texts not found are skipped. For content "Read the 《Privacy》 now" and link
        // text "《Privacy》", index is 9 and indexEn is 18.
        for (ServiceAgreement agreement : contentList) {
            String url = agreement.url;
            String linkContent = agreement.content;
            int index = content.indexOf(linkContent);
            int indexEn = index + linkContent.length();
            if (index < 0) {
                continue;
            }
            MyClickableSpan myClickableSpan = new MyClickableSpan(linkContent, url);
            spanContent.setSpan(myClickableSpan, index, indexEn, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        tv_privacy_agreement_title.setText(title);
        tv_privacy_agreement_content.setText(spanContent);
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        privacyAgreementRejectPopup.setOnItemClickListener(onItemClickListener);
    }


    /**
     * Always shown centered.
     */
    @Override
    public void show() {
        showCenter();
    }

    /**
     * Link span that opens WebViewActivity with the agreement's url, using its link text as the
     * page title, drawn in the color_ffbc35 resource color.
     */
    private class MyClickableSpan extends ClickableSpan {
        private String url;
        private String content;

        private MyClickableSpan(String content, String url) {
            this.url = url;
            this.content = content;
        }

        @Override
        public void onClick(View widget) {
            Intent intent = new Intent(activity, WebViewActivity.class);
            intent.putExtra("zwz_uri", url);
            intent.putExtra("zwz_uri_title", content);
            activity.startActivity(intent);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(activity.getResources().getColor(R.color.color_ffbc35));
        }
    }


}
