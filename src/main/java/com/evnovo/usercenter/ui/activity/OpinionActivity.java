/*
 * Collects a feedback text with attached pictures and submits it through OpinionViewModel. Typing
 * enables the finish button and updates a character counter. Tapping the picture grid opens a
 * dialog. Once the matching permission is granted, that dialog starts either the camera (request
 * 1234) or SelectPhotoActivity (request 123), and onActivityResult appends the returned paths to
 * opinionPicAdapter. On submit a loading dialog is shown, then the view model either handles the
 * pictures through getToken or sends a plain SuggestionInfo. The IHttpCall callbacks isuccess and
 * ifailed close the dialog again.
 */
package com.evnovo.usercenter.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.evnovo.permissions.PermissionCallback;
import com.evnovo.permissions.PermissionHelper;
import com.evnovo.usercenter.BR;
import com.evnovo.usercenter.R;
import com.evnovo.usercenter.adapter.OpinionPicAdapter;
import com.evnovo.usercenter.adapter.SelectPhotoAdapter;
import com.evnovo.usercenter.base.BaseActivity;
import com.evnovo.usercenter.bean.SuggestionInfo;
import com.evnovo.usercenter.databinding.ActivityOpinionBinding;
import com.evnovo.usercenter.ui.activity.photo.SelectPhotoActivity;
import com.evnovo.usercenter.ui.dialog.PhotoSelectDialog;
import com.evnovo.usercenter.ui.interfaces.IHttpCall;
import com.evnovo.usercenter.ui.model.OpinionViewModel;
import com.evnovo.usercenter.ui.popupWindow.EditSelectPopup;

import java.io.File;
import java.util.ArrayList;

import evnevia.core.utils.ToastUtils;
import evnevia.core.utils.Utils;

public class OpinionActivity extends BaseActivity<ActivityOpinionBinding,OpinionViewModel> implements IHttpCall {
    /**
     * Format string from R.string.opinion_text_num, filled with the current text length; assigned
     * in initView before any text can be typed.
     */
    private String       editHintStr;
    private OpinionPicAdapter opinionPicAdapter;
    /**
     * File returned by Utils.cameraPicture when the camera is started; read back in
     * onActivityResult for request 1234, so it has to survive until that result arrives.
     */
    private File mFilePic;
    /**
     * Keeps the finish button and the counter in step with the text: a non-empty text enables the
     * button and an empty one disables it. After each change tvTextsum shows editHintStr formatted
     * with the length, e.g. 12 typed characters pass 12.
     */
    private TextWatcher watcher=new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
               if (s.length()>0){
                   binding.tvBtnFinish.setEnabled(true);
                }else {
                   binding.tvBtnFinish.setEnabled(false);
               }
        }

        @Override
        public void afterTextChanged(Editable s) {
            binding.tvTextsum.setText(String.format(editHintStr, s.length()));
        }
    };

    /**
     * Maps the popup choice by position: 0 starts the camera flow, 1 the gallery flow, and any
     * other position does nothing; the first argument is ignored.
     */
    private EditSelectPopup.onSelectClickListener onSelectListener=new EditSelectPopup.onSelectClickListener() {
        @Override
        public void onChanged(String sex, int position) {
            if (position==0){
                checkCameraPermission();
            }else if (position==1){
                checkReadPermission();
            }
        }
    };

    /**
     * The parent is told not to intercept while the finger is down and is released on ACTION_UP,
     * so the outer scroll works again afterwards; returning false leaves the event to the EditText
     * itself.
     */
    private View.OnTouchListener onTouchListener=new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            //解决ScrollView里存在多个EditText可以滚动
            if (view.getId() ==R.id.ed_str) {
                view.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
            return false;
        }
    };

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_opinion;
    }

    @Override
    public int initVariableId() {
        return BR.OpinionViewModel;
    }

    @Override
    public void initView() {
        super.initView();
        initAdapter();
        viewModel.setWeakReference(this);
        binding.edStr.addTextChangedListener(watcher);
        editHintStr = getString(R.string.opinion_text_num);
        // Disabled at start because the text is empty; only the watcher turns it on once something
        // is typed.
        binding.tvBtnFinish.setEnabled(false);
        binding.edStr.setOnTouchListener(onTouchListener);
        // Shows the counter for an empty text before the first edit happens.
        binding.tvTextsum.setText(String.format(editHintStr,0));
        binding.tvBtnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View pWidget) {
                // Only isuccess and ifailed dismiss this dialog again.
                loadingDialogShow();
                // With pictures, the path list and the text go to getToken. Without pictures, the
                // request is built here from the text, Build.MODEL, Build.VERSION.RELEASE and the
                // app version name.
                if (opinionPicAdapter.getData().size()>0){
                    viewModel.getToken(opinionPicAdapter.getData(),binding.edStr.getText().toString());
                }else {
                    SuggestionInfo suggestionInfo=new SuggestionInfo();
                    suggestionInfo.setContent(binding.edStr.getText().toString());
                    suggestionInfo.setPhoneModel(Build.MODEL);
                    suggestionInfo.setSystemVersion(Build.VERSION.RELEASE);
                    suggestionInfo.setZwzVersion(Utils.getAppVersionName(OpinionActivity.this));
                    viewModel.sendFeedBack(suggestionInfo);
                }
            }
        });
        binding.weixinNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the trimmed text of weixinNum under the label "weChat" and confirms with
                // a toast.
                cmb.setPrimaryClip(ClipData.newPlainText("weChat", binding.weixinNum.getText().toString().trim()));
                ToastUtils.showToast(OpinionActivity.this,getResources().getString(R.string.weChat_copy));
            }
        });
        // 标题栏初始化
        binding.titleBar.setBackTouch(v -> finish());
    }

    @Override
    public void initData() {
        super.initData();
    }
    /**
     * 请求存储权限，授权后打开相册选择图片
     */
    public void checkReadPermission() {
        PermissionHelper.requestExternalStoragePermission(this,new PermissionCallback(){

            @Override
            public void allGranted() {
                // Passes 5 minus the current picture count, e.g. 3 when 2 pictures are already
                // attached; the result comes back to onActivityResult as request 123.
                SelectPhotoActivity.startActivity(OpinionActivity.this,5-opinionPicAdapter.getData().size(),123,SelectPhotoAdapter.TYPE_FEED_BACK);
            }

            @Override
            public void denied() {

            }
        });
    }
    /**
     * 请求相机权限，授权后拍照
     */
    public void checkCameraPermission() {
        PermissionHelper.requestCameraPermission(this,new PermissionCallback(){

            @Override
            public void allGranted() {
                // Keeps the returned file so onActivityResult can add its path for request 1234.
                mFilePic = Utils.cameraPicture(OpinionActivity.this,1234);
            }

            @Override
            public void denied() {

            }
        });
    }

    /**
     * Three-column grid over an initially empty path list; the adapter's click listener opens the
     * photo source dialog.
     */
    private void initAdapter() {
        opinionPicAdapter=new OpinionPicAdapter(new ArrayList<String>());
        binding.rvPhoto.setLayoutManager(new GridLayoutManager(this,3));
        binding.rvPhoto.setAdapter(opinionPicAdapter);
        opinionPicAdapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                photoSelectDialog().show(getSupportFragmentManager(), null);
            }
        });
    }

    /**
     * Codes 2 and 3 repeat the granted actions of the camera and gallery callbacks when a
     * permission result reaches the activity directly; a denied or empty result does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 2) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // permission was granted
                mFilePic = Utils.cameraPicture(OpinionActivity.this,1234);
            }
        }else if (requestCode==3){
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // permission was granted
                SelectPhotoActivity.startActivity(OpinionActivity.this,5-opinionPicAdapter.getData().size(),123,SelectPhotoAdapter.TYPE_FEED_BACK);
            }
        }
    }

    private void showSelectPhoto() {
        new EditSelectPopup(this, getResources().getStringArray(R.array.user_edit_head_pic_popup))
                .setTitleVisibility(View.GONE)
                .setOnSexSelectListener(onSelectListener)
                .showAtLocation(this.findViewById(android.R.id.content));
    }

    /**
     * Last chosen source, 0 for camera and 1 for gallery; used as the selected position the next
     * time the dialog is built.
     */
    private int photoSeclet=0;
    /**
     * Builds a new dialog on each call, with the album option on the right running
     * checkReadPermission and the camera option on the left running checkCameraPermission.
     * photoSeclet is updated after the permission request has started, whether or not it is
     * granted.
     */
    public PhotoSelectDialog photoSelectDialog(){
        PhotoSelectDialog dialog=new PhotoSelectDialog();
        dialog.setRightText("相册");
        dialog.setLeftText("拍照");
        dialog.setContent("上传图片");
        dialog.setSelectPosition(photoSeclet);
        dialog.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkReadPermission();
                photoSeclet=1;
            }
        });
        dialog.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkCameraPermission();
                photoSeclet=0;
            }
        });
        return dialog;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A gallery result appends the list stored under "data" and redraws the grid; a camera
        // result appends mFilePic's path only if a file was created.
        if (requestCode==123&& RESULT_OK==resultCode){
            ArrayList<String> dataList = data.getStringArrayListExtra("data");
            opinionPicAdapter.addData(dataList);
            opinionPicAdapter.notifyDataSetChanged();
        }else if (requestCode==1234&&resultCode==RESULT_OK){
            if (mFilePic!=null){
                opinionPicAdapter.addData(mFilePic.getAbsolutePath());
            }
        }
    }

    @Override
    public void isuccess() {
        loadingDialogDismiss();
    }

    @Override
    public void ifailed() {
        loadingDialogDismiss();
    }
}
