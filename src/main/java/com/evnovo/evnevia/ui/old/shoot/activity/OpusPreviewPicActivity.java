/*
 * Pages horizontally through the image URLs passed as "opus_list", starting at "curPosition". The
 * title shows the current position and the total, and the current image can be deleted after
 * confirmation. The remaining list is returned as "opus_list" with RESULT_OK on the back icon, a
 * system back press, or deletion of the last image. isDelete is shared between deletePic and the
 * attach listener so the title is refreshed once after a deletion.
 */
package com.evnovo.evnevia.ui.old.shoot.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.ui.old.connect.device.BaseActivity;
import com.evnovo.evnevia.ui.old.shoot.adapter.OpusPreviewPicAdapter;

import java.util.ArrayList;

import evnevia.core.base.BaseApplication;
import evnevia.core.utils.ToastUtils;
import evnevia.core.widget.RemindMessagePopup;

public class OpusPreviewPicActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView rvOpusPreviewPic;
    private OpusPreviewPicAdapter opusPreviewPicAdapter;
    private PagerSnapHelper pagerSnapHelper;
    private LinearLayoutManager linearLayoutManager;
    private TextView tvTitle;
    private ImageView ivBack;
    private ImageView ivDel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opus_preview_pic);
        initView();
        initData();
    }

    private void initView() {
        rvOpusPreviewPic = findViewById(R.id.rv_opus_preview_pic);
        ivBack = findViewById(R.id.iv_back);
        ivDel = findViewById(R.id.iv_del);
        tvTitle = findViewById(R.id.tv_title);
        ivDel.setOnClickListener(this);
        ivBack.setOnClickListener(this);
    }

    private void initData() {
        Intent intent = getIntent();
        ArrayList<String> urls = intent.getStringArrayListExtra("opus_list");
        int curPosition = intent.getIntExtra("curPosition", 0);
        if (urls == null) {
            urls = new ArrayList<>();
        }
        opusPreviewPicAdapter = new OpusPreviewPicAdapter(urls);
        // The snap helper makes the list move one full page per swipe, and its findSnapView is how
        // the current page is found for the title and for deletion.
        pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(rvOpusPreviewPic);
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvOpusPreviewPic.setLayoutManager(linearLayoutManager);
        rvOpusPreviewPic.setAdapter(opusPreviewPicAdapter);
        rvOpusPreviewPic.scrollToPosition(curPosition);

        rvOpusPreviewPic.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The title is refreshed both when a drag starts and when scrolling settles, so it
                // tracks the snapped page.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //表示停止滚动
                    setTitleContent(recyclerView, pagerSnapHelper, linearLayoutManager);
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    //表示 正在拖动
                    setTitleContent(recyclerView, pagerSnapHelper, linearLayoutManager);
                }

            }
        });

        rvOpusPreviewPic.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                int childCount = rvOpusPreviewPic.getChildCount();
                // A single attached child happens on first layout with one full-width page
                // showing. After a deletion, the newly attached view gives the new current page.
                // For example, opening at curPosition 2 of 5 URLs formats the title with 3 and 5.
                if (isDelete || childCount == 1) {
                    int childAdapterPosition = rvOpusPreviewPic.getChildAdapterPosition(view);
                    String title = getResources().getString(R.string.opus_preview_title);
                    tvTitle.setText(String.format(title, childAdapterPosition + 1, opusPreviewPicAdapter.getData().size()));
                    // Clearing the flag stops later attachments during swipes from overriding the
                    // scroll listener's title.
                    isDelete = false;
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
            }
        });
    }

    private void setTitleContent(RecyclerView recyclerView, PagerSnapHelper pagerSnapHelper, LinearLayoutManager linearLayoutManager) {
        String title = getResources().getString(R.string.opus_preview_title);
        View snapView = pagerSnapHelper.findSnapView(linearLayoutManager);
        if (snapView != null) {
            int childAdapterPosition = recyclerView.getChildAdapterPosition(snapView);
            tvTitle.setText(String.format(title, childAdapterPosition + 1, opusPreviewPicAdapter.getData().size()));
        }
    }

    /**
     * Set by deletePic and cleared by the next child attach, so that attach updates the title.
     */
    private boolean isDelete = false;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                backFromActivity();
                break;
            case R.id.iv_del:
                showRemindPop();
                break;
            default:
                break;
        }
    }

    private void showRemindPop() {
        // Confirming the popup calls deletePic. Dismissing it deletes nothing.
        RemindMessagePopup remindMessagePopup = new RemindMessagePopup(this, 117);
        remindMessagePopup.setOnClickSubmit(new RemindMessagePopup.OnClickSubmit() {
            @Override
            public void onClick(Object data) {
                deletePic();
            }
        });
        remindMessagePopup.showAtCenter();
    }

    private void deletePic() {
        // Deletion acts on the currently snapped page. If none is found, nothing is removed and no
        // toast is shown.
        View snapView = pagerSnapHelper.findSnapView(linearLayoutManager);
        if (snapView != null) {
            int childAdapterPosition = rvOpusPreviewPic.getChildAdapterPosition(snapView);
            opusPreviewPicAdapter.removeItem(childAdapterPosition);
            isDelete = true;
            ToastUtils.showToast(BaseApplication.getAppContext(), R.string.alread_remove);
            // Removing the last image closes the screen at once and returns an empty list.
            if (opusPreviewPicAdapter.getData().size() <= 0) {
                backFromActivity();
            }
        }
    }

    private void backFromActivity() {
        Intent intent = new Intent();
        // Returns the adapter's current list, so the caller sees every deletion made here.
        intent.putStringArrayListExtra("opus_list", opusPreviewPicAdapter.getData());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        backFromActivity();
    }
}
