/*
 * Shows a picture from the path extra, lets the user preview one of eight filters on it, and
 * returns the path of a saved copy. onCreate decodes the original bitmap, which every later step
 * copies, and builds a single ViewPager page holding a grid of filter thumbnails. Choosing a
 * filter applies it to a new copy of the original on the handler and displays the result through
 * message 123. The next button saves the filtered bitmap, or the original when no filter was
 * chosen, and returns its path as data. onDestroy recycles both bitmaps.
 */
package com.evnovo.evnevia.module.discover.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.viewpager.widget.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.abc.adapter.FilterAdapter;
import com.evnovo.evnevia.abc.adapter.FilterItem;
import com.evnovo.evnevia.abc.adapter.GalleryPagerAdapter;
import com.evnovo.evnevia.abc.image.DensityUtil;
import com.evnovo.evnevia.common.CMBaseActivity;
import com.evnovo.evnevia.common.StatusBarUtil;
import com.xinlan.imageeditlibrary.editimage.fliter.PhotoProcessing;

import java.util.ArrayList;
import java.util.List;

public class GalleryActivity extends CMBaseActivity implements View.OnClickListener, FilterAdapter.FilterSelectListener {
    public static final int LIMIT = 500;
    private ImageView leftButton;
    private ImageView rightButton;
    private ImageView imageView;
    private TextView titleText;
    private ViewPager viewPager;
    private TextView nextText;
    private View fillView;

    private String imagePath = "";
    private Bitmap originalBitmap = null;
    private Bitmap filteredBitmap;
    private List<View> pages = new ArrayList<>();
    /**
     * Position in this array gives each FilterItem its number; buildFilterItems reads exactly
     * eight entries, so the array needs at least eight.
     */
    String[] filterNames = new String[]{"原图", "soft", "black",
            "classic", "gorgeous", "retro", "grace", "film"};
    private int screenWidth;
    private int screenHeight;

    private int selectedIndex = 0;
    LinearLayout headLayout;
    LinearLayout mainLayout;

    /**
     * Only message 123 is handled. A bitmap recycled by a newer filter choice or by onDestroy
     * before the message arrives is skipped rather than drawn.
     */
    Handler handler = new Handler(){
        public void handleMessage(Message msg) {
            if(msg.what == 123){
                Bitmap bitmap = (Bitmap)msg.obj;
                if (!bitmap.isRecycled()) {
                    imageView.setImageBitmap(bitmap);
                }
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_ffc621));
        headLayout = (LinearLayout) findViewById(R.id.gallery_head);
        mainLayout = (LinearLayout) findViewById(R.id.gallery_main);
        headLayout.setBackgroundColor(getResources().getColor(R.color.color_ffc621));
        mainLayout.setBackgroundColor(getResources().getColor(R.color.color_ffc621));

        imagePath = getIntent().getStringExtra("path");
        WindowManager wm = this.getWindowManager();
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;

        imageView = (ImageView)findViewById(R.id.gallery_img);
        // Decoded with the screen width as both bounds. Every thumbnail and filtered copy is made
        // from this bitmap, so createFilterPage needs it to be non-null.
        originalBitmap = DensityUtil.decodeBitmap(imagePath, screenWidth, screenWidth);
        imageView.setImageBitmap(originalBitmap);
        fillView = findViewById(R.id.fill_view);
        fillView.setVisibility(View.GONE);

        leftButton = (ImageView)findViewById(R.id.head_left);
        rightButton = (ImageView)findViewById(R.id.head_right);
        titleText = (TextView)findViewById(R.id.head_tilte);
        titleText.setText("滤镜");
        rightButton.setVisibility(View.INVISIBLE);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        rightButton.setImageResource(R.drawable.select_btn_optional);

        nextText = (TextView)findViewById(R.id.gallery_next);
        nextText.setOnClickListener(this);
        // The pager holds this one page only.
        pages.add(createFilterPage(buildFilterItems()));

        viewPager = (ViewPager)findViewById(R.id.gallery_host);
        GalleryPagerAdapter adapter = new GalleryPagerAdapter(pages);
        viewPager.setAdapter(adapter);

    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("TGA", imagePath);
    }

    /**
     * Pairs index i with filterNames[i] for i from 0 to 7.
     */
    private List<FilterItem> buildFilterItems() {
        List<FilterItem> items = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            FilterItem tmp = new FilterItem(i, this.filterNames[i]);
            items.add(tmp);
        }
        return items;
    }

    /**
     * All grid cells share one thumbnail: a mutable RGB_565 copy of the original, cut by
     * extractThumbnail to a 70 dp square. Four columns lay the eight filters out as two rows.
     */
    private View createFilterPage(List<FilterItem> items) {
        GridView gridView = new GridView(this);
        LinearLayout.LayoutParams lParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        gridView.setLayoutParams(lParam);
        FilterAdapter adapter = new FilterAdapter(this);
        int thumbSize = DensityUtil.dp2px(this, 70.0F);
        Bitmap thumbBitmap = Bitmap.createBitmap(originalBitmap.copy(Bitmap.Config.RGB_565, true));
        thumbBitmap = ThumbnailUtils.extractThumbnail(thumbBitmap, thumbSize, thumbSize);
        adapter.setThumbnail(thumbBitmap);
        adapter.setItems(items);
        adapter.setListener(this);
        gridView.setNumColumns(4);
        gridView.setAdapter(adapter);
        gridView.setGravity(Gravity.CENTER);
        gridView.setVerticalSpacing(0);
        gridView.setHorizontalSpacing(0);
        return gridView;
    }

    /**
     * Each bitmap is checked before recycle, so one already recycled by onFilterSelected is not
     * recycled twice.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (originalBitmap != null && !originalBitmap.isRecycled()) {
            originalBitmap.recycle();
        }

        if (filteredBitmap != null && !filteredBitmap.isRecycled()) {
            filteredBitmap.recycle();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.gallery_next:
                // The click arrives on the UI thread, so runOnUiThread runs this at once. The
                // filtered bitmap is used when one exists; the saved path replaces imagePath and
                // goes back under the key data.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(filteredBitmap != null) {
                            imagePath = DensityUtil.saveBitmap(filteredBitmap);
                        } else {
                            imagePath = DensityUtil.saveBitmap(originalBitmap);
                        }
                        Intent data = new Intent();
                        data.putExtra("data", imagePath);
                        setResult(RESULT_OK, data);
                        finish();
                    }
                });
                break;
            case R.id.head_left:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onFilterSelected(int index, final FilterItem item, View view, FilterAdapter adapter) {
        adapter.selectedPosition = index;
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The view is switched to the original before the old filtered bitmap is recycled,
                // so the view never draws a recycled bitmap.
                if(filteredBitmap != null && !filteredBitmap.isRecycled()){
                    imageView.setImageBitmap(originalBitmap);
                    filteredBitmap.recycle();
                }
                // apply the chosen filter to a fresh copy of the original
                filteredBitmap = Bitmap.createBitmap(originalBitmap.copy(Bitmap.Config.RGB_565, true));
                // filterPhoto changes the copy in place; the same object is then sent as message
                // 123 and stays in filteredBitmap for saving and later recycling.
                int type = item.getFilterType();
                PhotoProcessing.filterPhoto(filteredBitmap, type);
                Message message = new Message();
                message.what = 123;
                message.obj = filteredBitmap;
                handler.sendMessage(message);
            }
        });
        adapter.notifyDataSetChanged();
    }
}
