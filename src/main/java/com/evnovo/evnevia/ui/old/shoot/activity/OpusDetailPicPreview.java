/*
 * Shows a full-screen banner preview of the OpusInfo passed as the "opusInfo" extra. The banner
 * content depends on the item's kind. Media items show their single gif image, type "1" shows its
 * single cover image, and any other item shows one banner per picture, using each picture's
 * description as the title.
 */
package com.evnovo.evnevia.ui.old.shoot.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.bean.Banner;
import com.evnovo.evnevia.bean.OpusInfo;
import com.evnovo.evnevia.ui.old.connect.device.BaseActivity;
import com.evnovo.evnevia.widget.OpusBannerPreView;

import java.util.ArrayList;
import java.util.List;

public class OpusDetailPicPreview extends BaseActivity {
    private OpusBannerPreView banner;
    private TextView tv_indicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opus_detail_preview);

        banner = (OpusBannerPreView) findViewById(R.id.banner);
        tv_indicator = (TextView) findViewById(R.id.tv_indicator);
        Intent intent = getIntent();
        OpusInfo opusInfo = intent.getParcelableExtra("opusInfo");
        intent.getIntExtra("position", -1);
        List<Banner> bannerList = new ArrayList<>();
        // Media without a gif image gets no banner at all, because setBanner is only called inside
        // this check.
        if (opusInfo.isMedia()) {
            if (!TextUtils.isEmpty(opusInfo.gifImg)) {
                Banner b = new Banner();
                b.picUrl = opusInfo.gifImg;
                b.title = "";
                bannerList.add(b);
                banner.setBanner(bannerList);
            }
        } else if ("1".equals(opusInfo.type)) {
            Banner b = new Banner();
            b.picUrl = opusInfo.coverImg;
            b.title = "";
            bannerList.add(b);
            banner.setBanner(bannerList);
        } else {
            // With a null picture list setBanner is never called. An empty list passes an empty
            // banner list.
            if (null != opusInfo.pictures) {
                for (int i = 0; i < opusInfo.pictures.size(); i++) {
                    Banner b = new Banner();
                    b.picUrl = opusInfo.pictures.get(i).imgUrl;
                    b.title = opusInfo.pictures.get(i).description;
                    bannerList.add(b);
                }
                banner.setBanner(bannerList);
            }
        }
    }
}
