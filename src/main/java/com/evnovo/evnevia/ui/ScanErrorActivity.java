/*
 * Shows a scanned string that could not be used, passed in the "scanString" extra. A long press
 * copies it to the clipboard. The rescan button sets RESULT_OK before closing, while the close
 * button leaves the result unset. The caller can use that difference to tell whether to scan
 * again.
 */
package com.evnovo.evnevia.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.ui.old.connect.device.BaseActivity;

import evnevia.core.utils.ToastUtils;
import evnevia.core.widget.listener.OnTouchAlphaClickListener;

/**
 * 扫码失败页面
 */
public class ScanErrorActivity extends BaseActivity {

    private TextView mTvScanContent;
    private TextView mTvRescan;
    private ImageView mIvClose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_error);
        initView();
        initData();
    }

    private void initView() {
        mTvScanContent = findViewById(R.id.tv_scan_content);
        mTvRescan = findViewById(R.id.tv_rescan);
        mIvClose = findViewById(R.id.iv_close);
        mTvScanContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("weChat", mTvScanContent.getText().toString().trim()));
                ToastUtils.showToast(ScanErrorActivity.this, R.string.clip_board);
                // Returning false means the long press is not marked as handled, so other
                // long-click handling on the view can still run after the copy.
                return false;
            }
        });
        mIvClose.setOnTouchListener(onTouchAlphaClickListener);
        mTvRescan.setOnTouchListener(onTouchAlphaClickListener);
    }

    private void initData() {
        Intent intent = getIntent();
        String scanContent = intent.getStringExtra("scanString");
        mTvScanContent.setText(scanContent);
    }

    /**
     * A field initialiser runs when the object is constructed, before onCreate, so this listener
     * already exists when initView attaches it.
     */
    private OnTouchAlphaClickListener onTouchAlphaClickListener = new OnTouchAlphaClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.iv_close:
                    onBackPressed();
                    break;
                case R.id.tv_rescan:
                    // Only this path sets a result. Closing with the X goes back with the default
                    // result, which lets the caller tell a rescan request apart from a plain
                    // close.
                    setResult(Activity.RESULT_OK);
                    onBackPressed();
                    break;
            }
        }
    };
}
