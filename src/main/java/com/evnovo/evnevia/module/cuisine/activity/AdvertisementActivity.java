/*
 * Shows a full-screen advertisement image whose URL comes from the launching intent's "advpage"
 * extra, and moves on to the menu detail screen when the enter button is tapped. onCreate sets up
 * the window, then builds the image loader and views, then loads the image. The incoming intent is
 * reused and retargeted for the next screen, so its extras carry over.
 */
package com.evnovo.evnevia.module.cuisine.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.common.CMBaseActivity;
import com.evnovo.evnevia.module.mall.activity.MenuDetailActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import evnevia.core.utils.LogUtil;

public class AdvertisementActivity extends CMBaseActivity implements View.OnClickListener {
    private Intent intent;
    private ImageLoader imageLoader;
    private DisplayImageOptions imageOptions;
    private String logTag = "CMK.AdvertisementActivity";
    private ImageView adImageView;
    private Button enterButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView adds content, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.advertisement_layout);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        initViews();
        initData();
    }

    /**
     * 找控件
     */
    private void initViews() {
        // The loader and its options have to exist before initData calls displayImage.
        initImageLoader();
        adImageView = (ImageView) findViewById(R.id.iv_advertisement);
        enterButton = (Button) findViewById(R.id.btn_enter_detail);
        enterButton.setOnClickListener(this);
    }

    //初始化imageLoader
    private void initImageLoader() {
        imageLoader = ImageLoader.getInstance();
        // A failed init is only logged; the shared singleton is still used afterwards.
        try {
            imageLoader.init(ImageLoaderConfiguration.createDefault(activity()));
        } catch (Exception e) {
            LogUtil.e("imageLoader-->init", e);
        }
        // A missing or unloadable URL falls back to the splash background. RGB_565 uses 2 bytes
        // per pixel instead of 4, which halves bitmap memory.
        imageOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.ic_splash_bg)
                .showImageOnFail(R.drawable.ic_splash_bg).cacheInMemory(true).cacheOnDisk(true)
                .imageScaleType(ImageScaleType.NONE).bitmapConfig(Bitmap.Config.RGB_565).delayBeforeLoading(100).build();
    }

    //获取数据并显示
    private void initData() {
        intent = getIntent();
        String banner = intent.getStringExtra("advpage");
        LogUtil.i("initData banner advpage: " + banner);

        // A null or empty extra skips loading and keeps whatever image the layout supplies.
        if (!TextUtils.isEmpty(banner)) {
            imageLoader.displayImage(banner, new ImageViewAware(adImageView, false),
                    imageOptions);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_enter_detail:
                // Extras such as "advpage" reach MenuDetailActivity, and finish keeps the ad out
                // of the back stack.
                startActivity(getIntent().setClass(this, MenuDetailActivity.class));
                finish();
                break;
            default:
                break;
        }
    }
}
