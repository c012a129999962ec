/*
 * Plays a recorded video in an editor preview, lets the user pick a built-in filter or overlay a
 * sticker image, and exports the result to a fixed edit path. The source path and activity details
 * arrive by intent in initData, which builds the editor, the filter/sticker list and its click
 * handling, then sizes the overlay box once layout is done. On save, the overlay box is flattened
 * into one bitmap layer on the editor before export starts. Save callbacks drive the loading
 * panel, whose visibility doubles as a busy flag that every click handler checks. Success hands
 * the exported file back or forward to the publish screen; failure or cancel removes the flattened
 * layer again.
 */
package com.evnovo.evnevia.ui.old.shoot.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.ui.old.connect.device.BaseActivity;
import com.evnovo.evnevia.ui.old.shoot.adapter.FilterItemAdapter;
import com.evnovo.evnevia.ui.old.shoot.widget.EditVideoRadioBtnView;
import com.evnovo.evnevia.ui.old.shoot.widget.PasterImageView;
import com.evnovo.usercenter.widget.OnItemClickListener;
import com.qiniu.pili.droid.shortvideo.PLBuiltinFilter;
import com.qiniu.pili.droid.shortvideo.PLImageView;
import com.qiniu.pili.droid.shortvideo.PLMediaFile;
import com.qiniu.pili.droid.shortvideo.PLShortVideoEditor;
import com.qiniu.pili.droid.shortvideo.PLVideoEditSetting;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;

import java.io.IOException;
import java.io.InputStream;

import evnevia.core.config.Constants;
import evnevia.core.widget.RemindMessagePopup;
import evnevia.core.widget.listener.OnTouchAlphaClickListener;

/**
 * 视频编辑界面
 */

public class EditVideoActivity extends BaseActivity implements PLVideoSaveListener {

    private GLSurfaceView surface_view;
    private RecyclerView recycleView;
    /**
     * Reports 100 for the filter tab and any other value for the sticker tab.
     */
    private EditVideoRadioBtnView edit_radio_btn; //滤镜/贴纸切换
    //短视频编辑
    private PLShortVideoEditor mShortVideoEditor;
    private PLMediaFile mediaFile;
    private PLBuiltinFilter[] builtinFilterList;//内置滤镜列表
    /**
     * Resized in setPaseter to the video's aspect ratio; it holds the sticker and is the area
     * rendered into the saved overlay.
     */
    private RelativeLayout rl_filter_bg; //视频大小与屏幕大小不一致的背景
    private PasterImageView paster_image;
    private TextView tv_btn_cancel;
    private TextView tv_btn_next;
    private FilterItemAdapter filterItemAdapter;
    private RelativeLayout ll_loading;
    private TextView tv_progress_num; //显示进度
    private LinearLayout ll_progress; //视频进度
    private TextView tv_save_state;//保存状态
    private ImageView iv_upload_success; //保存成功图标

    /**
     * Kept so the layer can be removed after a failed or cancelled save, so a second save does not
     * stack a second copy.
     */
    private PLImageView mPasterView; //已添加到编辑器的贴纸层
    private int activityId;//活动ID
    private String actionName;//活动名称
    private boolean isFromAddOpusActivity; //是否从发布作品页面过来

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_video);
        // Cleared again in onDestroy.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        initView();
        initData();
    }

    private void initView() {
        surface_view = findViewById(R.id.surface_view);
        recycleView = findViewById(R.id.rv_edit_list);
        rl_filter_bg = findViewById(R.id.rl_filter_bg);
        paster_image = findViewById(R.id.paster_image);
        tv_btn_cancel = findViewById(R.id.tv_btn_cancel);
        tv_btn_next = findViewById(R.id.tv_btn_next);
        ll_loading = findViewById(R.id.ll_loading);
        edit_radio_btn = findViewById(R.id.edit_radio_btn);
        tv_progress_num = findViewById(R.id.tv_progress_num);
        ll_progress = findViewById(R.id.ll_progress);
        tv_save_state = findViewById(R.id.tv_save_state);
        iv_upload_success = findViewById(R.id.iv_upload_success);

        tv_btn_next.setOnTouchListener(onTouchAlphaClickListener);
        tv_btn_cancel.setOnTouchListener(onTouchAlphaClickListener);
        edit_radio_btn.setOnItemClick(new EditVideoRadioBtnView.OnItemClick() {
            @Override
            public void onClick(int state) {
                // While the loading panel is visible a save is running, so tab switches are
                // ignored.
                if (ll_loading.getVisibility() == View.VISIBLE) {
                    return;
                }
                if (state == 100) {//切换滤镜
                    filterItemAdapter.setType(0);
                    // Both branches reuse one adapter, changing its type flag and data, and return
                    // to the start of the list.
                    filterItemAdapter.setmFilters(builtinFilterList);
                    recycleView.scrollToPosition(0);
                } else {//切换贴纸
                    filterItemAdapter.setType(1);
                    filterItemAdapter.setmFilters(getPaster());
                    recycleView.scrollToPosition(0);
                }
            }
        });
    }

    OnTouchAlphaClickListener onTouchAlphaClickListener = new OnTouchAlphaClickListener() {
        @Override
        public void onClick(View v) {
            // Same busy check as the tab switch: no cancel or save while exporting.
            if (ll_loading.getVisibility() == View.VISIBLE) {
                return;
            }
            switch (v.getId()) {
                case R.id.tv_btn_cancel:
                    cancleEditVideo();
                    break;
                case R.id.tv_btn_next:
                    if (ll_loading.getVisibility() == View.VISIBLE) {
                        return;
                    } else {
                        saveVideo();
                    }
                    break;
            }
        }
    };

    private void cancleEditVideo() {
        // Confirmation popup; only confirming leaves the screen, through onBackPressed, which the
        // back key override does not catch.
        RemindMessagePopup remindMessagePopup = new RemindMessagePopup(this, 112);
        remindMessagePopup.showAtCenter();
        remindMessagePopup.setOnClickSubmit(new RemindMessagePopup.OnClickSubmit() {
            @Override
            public void onClick(Object value) {
                onBackPressed();
            }
        });
    }

    private void saveVideo() {
        // Playback is paused and the overlay is added before save so the export includes the
        // sticker layer.
        mShortVideoEditor.pausePlayback();
        addPasterImageView();
        mShortVideoEditor.save();
    }

    private void addPasterImageView() {
        paster_image.hide();
        // Renders the whole overlay box, sticker included, into one bitmap the size of the box's
        // measured bounds.
        Bitmap bitmap = Bitmap.createBitmap(rl_filter_bg.getMeasuredWidth(), rl_filter_bg.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        rl_filter_bg.draw(canvas);
        //再将其添加到播放视频的IMG上
        int width = surface_view.getMeasuredWidth();
        int height = surface_view.getMeasuredHeight();
        PLImageView plImageView = new PLImageView(this);
        plImageView.setImageBitmap(bitmap);
        // Centers the bitmap on the preview: with a 1080x1920 preview and a 1080x607 bitmap, x is
        // 0 and y is (1920-607)/2 = 656 after integer division.
        plImageView.setX((width - bitmap.getWidth()) / 2);
        plImageView.setY((height - bitmap.getHeight()) / 2);
        mShortVideoEditor.addImageView(plImageView);
        mPasterView = plImageView;
        // Shows the layer from 0 to the full duration, so the sticker appears on every frame of
        // the export.
        mShortVideoEditor.setViewTimeline(plImageView, 0, mShortVideoEditor.getDurationMs());
        // INVISIBLE keeps the box's layout size while hiding the live view, so the sticker is not
        // shown twice over the preview.
        rl_filter_bg.setVisibility(View.INVISIBLE);
    }

    private void initData() {
        Intent intent = getIntent();
        // Missing extras fall back to 0, null and false.
        String path = intent.getStringExtra("edit_video"); //视频地址
        activityId = intent.getIntExtra("activityId", 0);
        actionName = intent.getStringExtra("actionName");
        isFromAddOpusActivity = intent.getBooleanExtra("isFromAddOpusActivity", false);
        PLVideoEditSetting setting = new PLVideoEditSetting();
        mediaFile = new PLMediaFile(path);
        setting.setSourceFilepath(path);
        // Every export goes to the same fixed destination path.
        setting.setDestFilepath(Constants.VIDEO_EDIT);
        mShortVideoEditor = new PLShortVideoEditor(surface_view, setting);
        mShortVideoEditor.setVideoSaveListener(this);
        builtinFilterList = mShortVideoEditor.getBuiltinFilterList();
        filterItemAdapter = new FilterItemAdapter(builtinFilterList);


        filterItemAdapter.setType(0);
        filterItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onSuccess(Object data) {
                if (ll_loading.getVisibility() == View.VISIBLE) {
                    return;
                }
                PLBuiltinFilter filter = (PLBuiltinFilter) data;
                // The adapter's type decides how a tapped item is read: as a filter name or as an
                // asset image path.
                int type = filterItemAdapter.getType(); //0滤镜 1贴纸
                if (type == 0) {
                    // A null item passes null as the filter name to the editor.
                    mShortVideoEditor.setBuiltinFilter(filter != null ? filter.getName() : null);
                } else {
                    if (filter == null) {
                        return;
                    }
                    InputStream open = null;
                    try {
                        // Sticker items carry an asset path built in getPaster; the stream is
                        // closed once decoded.
                        open = getContext().getAssets().open(filter.getAssetFilePath());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    Bitmap bitmap = BitmapFactory.decodeStream(open);
                    if (open != null) {
                        try {
                            open.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    paster_image.setBitmap(bitmap);
                }

            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, OrientationHelper.HORIZONTAL, false);
        recycleView.setLayoutManager(layoutManager);
        recycleView.setAdapter(filterItemAdapter);

        // Deferred until after layout, since setPaseter reads measured sizes that are zero before
        // the first layout pass.
        rl_filter_bg.post(new Runnable() {
            @Override
            public void run() {
                setPaseter();
            }
        });
    }

    /**
     * Builds sticker items from the asset names under "paster", reusing the filter type so the
     * same adapter shows them. Returns null if listing fails or yields no array.
     */
    private PLBuiltinFilter[] getPaster() {
        PLBuiltinFilter[] paster = null;
        try {
            String[] list = getAssets().list("paster");
            if (list != null) {
                paster = new PLBuiltinFilter[list.length];
                for (int i = 0; i < list.length; i++) {
                    paster[i] = new PLBuiltinFilter();
                    paster[i].setName(list[i]);
                    paster[i].setAssetFilePath("paster/" + list[i]);
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        return paster;
    }

    /**
     * Shrinks the overlay box to the video's aspect ratio inside its measured area. With a
     * 1080x1600 area and a 1280x720 video at rotation 0, the ratios are 720/1600 = 0.45 and
     * 1280/1080 ≈ 1.185; the larger, 1.185, is the divisor, giving about 1080x607, so the box fits
     * in both directions.
     */
    private void setPaseter() {
        int itemWidth = rl_filter_bg.getMeasuredWidth();
        int itemHeight = rl_filter_bg.getMeasuredHeight();
        int videoWidth = mediaFile.getVideoWidth();
        int videoHeight = mediaFile.getVideoHeight();

        // Any nonzero rotation is treated as portrait, swapping width and height.
        if (mediaFile.getVideoRotation() != 0) {
            videoWidth = mediaFile.getVideoHeight();
            videoHeight = mediaFile.getVideoWidth();
        }
        float dx = videoHeight * 1.0f / itemHeight;
        float dy = 1.0f * videoWidth / itemWidth;
        // Keep the larger ratio so neither side of the box exceeds the area.
        if (dx > dy) {
            dy = dx;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_filter_bg.getLayoutParams();
        layoutParams.width = (int) (videoWidth / dy);
        layoutParams.height = (int) (videoHeight / dy);
        rl_filter_bg.setLayoutParams(layoutParams);
        paster_image.setRect(rl_filter_bg);
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (mShortVideoEditor != null) {
            mShortVideoEditor.startPlayback();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        mShortVideoEditor.stopPlayback();
        // Leaving the screen stops the preview and abandons any export in progress.
        mShortVideoEditor.cancelSave();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is consumed here and routed through the same confirmation as the cancel button.
            cancleEditVideo();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onSaveVideoSuccess(final String videoUrl) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ll_loading.setVisibility(View.VISIBLE);
                ll_progress.setVisibility(View.GONE);
                tv_save_state.setText(R.string.save_video_success);
                iv_upload_success.setVisibility(View.VISIBLE); //已保存
                // The intent is always returned as the result; it is started as a new screen only
                // when this editor was not opened from the publish screen.
                Intent intent = new Intent(getContext(), AddOpusActivity.class);
                intent.putExtra("activityId", activityId);
                intent.putExtra("video_url", videoUrl);
                intent.putExtra("actionName", actionName);
                if (!isFromAddOpusActivity) {
                    startActivity(intent);
                }
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void onSaveVideoFailed(int code) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ll_loading.setVisibility(View.GONE);
                // Hides the busy panel, re-enabling clicks, and removes the flattened layer so the
                // user can edit and retry.
                restorePasterLayer();
            }
        });
    }

    private void restorePasterLayer() {
        // Null when no layer was added, so a repeated call only re-shows the box.
        if (mPasterView != null) {
            mShortVideoEditor.removeImageView(mPasterView);
            mPasterView = null;
        }
        rl_filter_bg.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSaveVideoCanceled() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ll_loading.setVisibility(View.GONE);
                restorePasterLayer();
            }
        });
    }

    @Override
    public void onProgressUpdate(float percentage) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ll_loading.setVisibility(View.VISIBLE);
                ll_progress.setVisibility(View.VISIBLE);
                tv_save_state.setText(R.string.save_video_not_cancle);
                iv_upload_success.setVisibility(View.GONE);
                // The percentage is a fraction, truncated to a whole number: 0.457 shows 45.
                tv_progress_num.setText("" + (int) (percentage * 100));
            }
        });
    }
}
