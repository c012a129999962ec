/*
 * Popup showing a seven-day sign-in streak from a VersionAd. The constructor stores the ad, binds
 * views with initView, then fills them with initData; initData reads both, so that order is
 * required. initData sets the header amount, the hint with the streak count, and seven day tiles
 * through itemViewUpdate. The button opens the integral page via UniAppManger, and both it and the
 * close icon dismiss the popup.
 */
package com.evnovo.usercenter.widget;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnovo.uniapp.manger.UniAppManger;

import evnevia.core.R;
import evnevia.core.base.BasePopupWindow;
import evnevia.core.bean.VersionAd;

public class FractionPopup extends BasePopupWindow {
    private ImageView ivAdvertisingClose;
    private TextView tvDayFraction;
    private TextView tvTop;
    private TextView tvDescHint;
    private LinearLayout llLine1;
    private LinearLayout llFraction1;
    private TextView tvFraction1;
    private TextView tvDay1;
    private LinearLayout llFraction2;
    private TextView tvFraction2;
    private TextView tvDay2;
    private LinearLayout llFraction3;
    private TextView tvFraction3;
    private TextView tvDay3;
    private LinearLayout llFraction4;
    private TextView tvFraction4;
    private TextView tvDay4;
    private LinearLayout llFraction5;
    private TextView tvFraction5;
    private TextView tvDay5;
    private LinearLayout llFraction6;
    private TextView tvFraction6;
    private TextView tvDay6;
    private LinearLayout llFraction7;
    private TextView tvFraction7;
    private TextView tvDay7;
    private TextView tvFractionBtn;
    private VersionAd versionAgreementAd;

    public FractionPopup(Activity activity, VersionAd versionAgreementAd) {
        super(activity, R.layout.popup_fraction);
        this.versionAgreementAd =versionAgreementAd;
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        initView(view);
        initData();
    }

    private void initData() {
        // The seven-day bonus shows only when the count is exactly 7; any other count, including
        // one above 7, shows the daily amount.
        if (versionAgreementAd.currentSerialSignInCount == 7) {
            tvDayFraction.setText("+" + versionAgreementAd.serialSignInSevenDaysIntegral);
        }else{
            tvDayFraction.setText("+" + versionAgreementAd.dailySignIntegral);
        }
        // The fraction_count resource is used as a format string with the streak count as its
        // argument.
        tvDescHint.setText(String.format(tvDescHint.getResources().getString(R.string.fraction_count) , versionAgreementAd.currentSerialSignInCount));
        itemViewUpdate(llFraction1,tvFraction1,tvDay1,1);
        itemViewUpdate(llFraction2,tvFraction2,tvDay2,2);
        itemViewUpdate(llFraction3,tvFraction3,tvDay3,3);
        itemViewUpdate(llFraction4,tvFraction4,tvDay4,4);
        itemViewUpdate(llFraction5,tvFraction5,tvDay5,5);
        itemViewUpdate(llFraction6,tvFraction6,tvDay6,6);
        itemViewUpdate(llFraction7,tvFraction7,tvDay7,7);
        tvFractionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UniAppManger.getInstance(activity.getBaseContext()).openUniApp("/pages/integral/index", "", "");
                dismiss();
            }
        });
    }

    /**
     * Day 7 shows the seven-day amount with its own coin drawables, and other days show the daily
     * amount. Each tile is marked claimed when the streak count is at least currentDay. With a
     * count of 3, tiles 1 and 2 read "1天" and "2天", tile 3 reads "今天" in bold, and tiles 4 to 7
     * keep their amounts on a grey background.
     */
    private void itemViewUpdate(LinearLayout llItem , TextView tvCoin, TextView tvDay, int currentDay) {
        if (currentDay == 7) {
            tvCoin.setText(String.valueOf(versionAgreementAd.serialSignInSevenDaysIntegral));
            if(versionAgreementAd.currentSerialSignInCount >= currentDay){
                tvCoin.setBackgroundResource(R.drawable.icons_goldcoin_finish2);
            } else {
                tvCoin.setBackgroundResource(R.drawable.icons_goldcoin_unclaimed2);
            }
        } else {
            if(versionAgreementAd.currentSerialSignInCount >= currentDay){
                tvCoin.setBackgroundResource(R.drawable.icons_goldcoin_finish);
            } else {
                tvCoin.setBackgroundResource(R.drawable.icons_goldcoin_unclaimed);
            }

            tvCoin.setText(String.valueOf(versionAgreementAd.dailySignIntegral));
        }

        if (versionAgreementAd.currentSerialSignInCount>= currentDay) {
            llItem.setBackgroundResource(R.drawable.all_radius_bg_30ffe05a_15);
            // Claimed tiles clear the amount set above, leaving only the finished coin background.
            tvCoin.setText("");
            if (versionAgreementAd.currentSerialSignInCount == currentDay) {
                tvDay.setText("今天");
                tvDay.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvDay.setTextColor(tvDay.getResources().getColor(R.color.color_333333));
            } else {
                tvDay.setText(String.valueOf(currentDay).concat("天"));
                tvDay.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvDay.setTextColor(tvDay.getResources().getColor(R.color.color_999999));
            }
        } else {
            llItem.setBackgroundResource(R.drawable.all_radius_bg_f7f7f7_15);
            tvDay.setText(String.valueOf(currentDay).concat("天"));
            tvDay.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tvDay.setTextColor(tvDay.getResources().getColor(R.color.color_999999));
        }
    }

    /**
     * Every id looked up here must exist in popup_fraction, or the later setText and
     * setOnClickListener calls get null.
     */
    private void initView(View v) {
        tvDayFraction = v.findViewById(R.id.tv_day_fraction);
        tvTop = v.findViewById(R.id.tv_top);
        tvDescHint = v.findViewById(R.id.tv_desc_hint);
        llLine1 = v.findViewById(R.id.ll_line1);
        llFraction1 = v.findViewById(R.id.ll_fraction1);
        tvFraction1 = v.findViewById(R.id.tv_fraction1);
        tvDay1 = v.findViewById(R.id.tv_day1);
        llFraction2 = v.findViewById(R.id.ll_fraction2);
        tvFraction2 = v.findViewById(R.id.tv_fraction2);
        tvDay2 = v.findViewById(R.id.tv_day2);
        llFraction3 = v.findViewById(R.id.ll_fraction3);
        tvFraction3 = v.findViewById(R.id.tv_fraction3);
        tvDay3 = v.findViewById(R.id.tv_day3);
        llFraction4 = v.findViewById(R.id.ll_fraction4);
        tvFraction4 = v.findViewById(R.id.tv_fraction4);
        tvDay4 = v.findViewById(R.id.tv_day4);
        llFraction5 = v.findViewById(R.id.ll_fraction5);
        tvFraction5 = v.findViewById(R.id.tv_fraction5);
        tvDay5 = v.findViewById(R.id.tv_day5);
        llFraction6 = v.findViewById(R.id.ll_fraction6);
        tvFraction6 = v.findViewById(R.id.tv_fraction6);
        tvDay6 = v.findViewById(R.id.tv_day6);
        llFraction7 = v.findViewById(R.id.ll_fraction7);
        tvFraction7 = v.findViewById(R.id.tv_fraction7);
        tvDay7 = v.findViewById(R.id.tv_day7);
        tvFractionBtn = v.findViewById(R.id.tv_fraction_btn);
        ivAdvertisingClose = v.findViewById(R.id.iv_advertising_close);
        ivAdvertisingClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

}
