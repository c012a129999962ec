/*
 * Runs a full-screen camera screen. A shutter tap takes a picture from the preview view, crops it
 * to the window size, stores it in the system image store and shows it with cancel and next
 * buttons. The stored path lives in mFilePath, and isToSavePhoto decides whether cancelPhoto
 * deletes that file; cancel, back and stop all go through cancelPhoto. Next either returns the
 * collected path list to the caller or opens AddOpusActivity, depending on how many paths there
 * are. A sensor controller triggers autofocus between shots, and on the rear camera the flash
 * button cycles through three states.
 */
package com.evnovo.evnevia.ui.old.shoot.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.ui.old.connect.device.BaseActivity;
import com.evnovo.evnevia.ui.old.shoot.widget.SensorControler;
import com.evnovo.evnevia.ui.old.shoot.widget.SurfaceViewPic;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

import evnevia.core.manager.TokitFileProvider;
import evnevia.core.utils.LogUtil;
import evnevia.core.utils.TextUtils;
import evnevia.core.utils.Utils;

public class CameraPhotoActivity extends BaseActivity {
    private ImageView iv_photo_close, iv_photo_cancel, iv_preview_pic, iv_photo_switch_flash, iv_photo_switch_camera;
    private LinearLayout ll_preview_bg;
    private RelativeLayout rl_photo_bottom;
    private Button btn_photo, btn_photo_next;
    private SurfaceViewPic svp_photo;

    /**
     * 是否保存照片
     */
    private boolean isToSavePhoto = false;
    /**
     * Absolute path of the last stored photo, or null when storing failed; cancelPhoto deletes
     * this file unless isToSavePhoto is set.
     */
    private String mFilePath;
    private SensorControler sensorControler;
    /**
     * 当前闪光灯状态
     */
    private int mFlashState = 0;
    /**
     * Passed on to AddOpusActivity; -1 when the starting intent has no such extra.
     */
    private int activityId;
    private String actionName;
    /**
     * Paths collected before this screen opened; can be null after initData when the intent lacks
     * the data extra, which the next button handles.
     */
    private ArrayList<String> pathList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_photo);
        initView();
        initData();
    }

    private void initView() {
        rl_photo_bottom = findViewById(R.id.rl_photo_bottom);
        ll_preview_bg = findViewById(R.id.ll_preview_bg);
        svp_photo = findViewById(R.id.svp_photo);
        btn_photo = findViewById(R.id.btn_photo);
        btn_photo_next = findViewById(R.id.btn_photo_next);
        iv_photo_close = findViewById(R.id.iv_photo_close);
        iv_photo_cancel = findViewById(R.id.iv_photo_cancel);
        iv_preview_pic = findViewById(R.id.iv_preview_pic);
        iv_photo_switch_flash = findViewById(R.id.iv_photo_switch_flash);
        iv_photo_switch_camera = findViewById(R.id.iv_photo_switch_camera);


        btn_photo.setOnClickListener(onClickListener);
        btn_photo_next.setOnClickListener(onClickListener);
        iv_photo_close.setOnClickListener(onClickListener);
        iv_photo_cancel.setOnClickListener(onClickListener);
        iv_photo_switch_flash.setOnClickListener(onClickListener);
        iv_photo_switch_camera.setOnClickListener(onClickListener);
    }

    private void initData() {
        pathList = new ArrayList<>();
        Intent intent = getIntent();
        activityId = intent.getIntExtra("activityId",-1);
        actionName = intent.getStringExtra("actionName");
        // Replaces the list created above; getStringArrayListExtra returns null when the extra is
        // absent.
        pathList = intent.getStringArrayListExtra("data");

        sensorControler = SensorControler.getInstance(this);
        sensorControler.onStart();
        sensorControler.setCameraFocusListener(new SensorControler.CameraFocusListener() {
            @Override
            public void onFocus() {
                //非拍照状态自动聚焦
                if (!svp_photo.isTakePicture()) {
                    sensorControler.lockFocus();
                    svp_photo.autoFocus(sensorControler);
                }
            }
        });
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the foreground resets the camera, deletes a capture not marked for saving and
        // closes the screen, so it is never resumed from the background.
        cancelPhoto();

        finish();
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_photo_close:
                    finish();
                    break;
                case R.id.iv_photo_switch_camera:
                    //切换相机
                    svp_photo.changeCamera();
                    //闪光灯状态改为关闭
                    setFlashLight(-1);
                    //后置摄像头时显示闪光灯
                    if (svp_photo.isRearCamera()) {
                        iv_photo_switch_flash.setVisibility(View.VISIBLE);
                    } else {
                        iv_photo_switch_flash.setVisibility(View.GONE);
                    }
                    break;
                case R.id.iv_photo_cancel:
                    cancelPhoto();
                    break;
                case R.id.btn_photo:
                    startPhoto();
                    break;
                case R.id.btn_photo_next:
                    // Set before finish so that the cancelPhoto run from onStop keeps this file
                    // instead of deleting it.
                    isToSavePhoto = true;
                    if (pathList == null) {
                        pathList = new ArrayList<>();
                    }
                    Intent intent = new Intent(CameraPhotoActivity.this, AddOpusActivity.class);
                    // An empty path (storing failed or no shot taken) is not added, so the list
                    // can stay empty.
                    if (!TextUtils.isEmpty(mFilePath))
                        pathList.add(mFilePath);
                    intent.putStringArrayListExtra("data", pathList);

                    // More than one path means the caller already holds photos, so the list goes
                    // back as the result. Otherwise AddOpusActivity opens with type 1 and the
                    // activity extras. Example: two paths passed in plus this shot gives three and
                    // returns; no paths passed in plus this shot gives one and opens the new
                    // screen.
                    if (pathList.size() > 1){
                        setResult(RESULT_OK, intent);
                    } else {
                        intent.putExtra("type",1);
                        intent.putExtra("activityId",activityId);
                        intent.putExtra("actionName",actionName);
                        startActivity(intent);
                        setResult(RESULT_OK);
                    }
                    finish();
                    break;
                case R.id.iv_photo_switch_flash:
                    if (svp_photo.isRearCamera()) {
                        // Passing the current state advances it one step: 0 to 1, 1 to 2, 2 back
                        // to 0.
                        setFlashLight(mFlashState);
                    }
                    break;
            }
        }
    };


    /**
     * 控制闪光灯
     *
     * @param flashState 当前的闪光灯状态
     */
    private void setFlashLight(int flashState) {
        // Maps the given state to the next one and applies it to the icon and the camera; -1
        // yields 0, which the reset calls rely on. The stored result is what the flash button
        // passes on its next tap.
        int state;
        //为2时变为0,否则自增1
        if (flashState == 2) {
            state = 0;
        }else{
            state = flashState + 1;
        }
        //赋值给全局变量
        mFlashState = state;
        //设置状态图片
        if (state == 0) {
            iv_photo_switch_flash.setImageResource(R.drawable.ic_flash_close);
        } else if (state == 1) {
            iv_photo_switch_flash.setImageResource(R.drawable.ic_flash_auto);
        } else {
            iv_photo_switch_flash.setImageResource(R.drawable.ic_flash_open);
        }
        //设置闪光灯状态
        svp_photo.setFlashLight(state);
    }

    /**
     * 取消拍照
     */
    private void cancelPhoto() {
        // Restores the pre-capture controls and hides the preview before the camera is reset.
        rl_photo_bottom.setVisibility(View.VISIBLE);
        iv_photo_close.setVisibility(View.VISIBLE);
        iv_photo_cancel.setVisibility(View.GONE);
        btn_photo_next.setVisibility(View.GONE);
        ll_preview_bg.setVisibility(View.GONE);
        //重置相机
        svp_photo.resetCamera();
        setFlashLight(-1);
        //若没有保存
        if (!isToSavePhoto && !TextUtils.isEmpty(mFilePath)) {
            //删除已保存的照片
            File file = new File(mFilePath);
            file.delete();
        }
    }

    /**
     * 开始拍照
     */
    private void startPhoto() {
        // The UI changes run in the callback once the bitmap arrives; saveBitmap sets mFilePath
        // before returning, so the check right after it sees this shot's result.
        svp_photo.takePicture(new SurfaceViewPic.BitmapCallBack() {
            @Override
            public void onBitmap(Bitmap bitmap) {
                //设置其他按钮的可见性
                rl_photo_bottom.setVisibility(View.GONE);
                iv_photo_close.setVisibility(View.GONE);
                iv_photo_cancel.setVisibility(View.VISIBLE);
                btn_photo_next.setVisibility(View.VISIBLE);

                saveBitmap(bitmap);
                // A failed store leaves mFilePath null, so the screen falls back to the
                // pre-capture state instead of showing a preview.
                if (TextUtils.isEmpty(mFilePath)) {
                    cancelPhoto();
                    return;
                }
                ll_preview_bg.setVisibility(View.VISIBLE);
            }
        });
    }

    private void saveBitmap(Bitmap bitmap) {
        View view = getWindow().getDecorView();
        // Centres a window-sized crop inside the preview-sized frame: preview width 1200 and
        // window width 1080 give x = 60, so columns 60 to 1139 are kept. Bitmap.createBitmap
        // throws if the crop reaches outside the bitmap, so the bitmap must be at least the window
        // size plus these offsets.
        int x = (svp_photo.getWidthPre() - view.getMeasuredWidth()) / 2;
        int y = (svp_photo.getHeightPre() - view.getMeasuredHeight()) / 2;
        LogUtil.e("this x :: " + x + " layoutParams.height " + svp_photo.getWidthPre() + "  decorView.getMeasuredWidth()  " + view.getMeasuredWidth());
        LogUtil.e("this y :: " + y + " layoutParams.width " + svp_photo.getHeightPre() + "  decorView.getMeasuredHeight()  " + view.getMeasuredHeight());
        LogUtil.e(" createBitmap.height " + bitmap.getHeight() + "  createBitmap.getWidth  " + bitmap.getWidth());

        //在拍照(预览)中的图片裁剪掉多余的部分
        Bitmap newBitmap = Bitmap.createBitmap(bitmap
                , x
                , y
                , view.getMeasuredWidth()
                , view.getMeasuredHeight());


        //创建文件的名字
        String pictureName = Utils.dateToString("yyyyMMddHHmmss", new Date(System.currentTimeMillis()));


        // The timestamp has one-second precision and becomes the image title given to insertImage.
        savePicToLocal(newBitmap, pictureName);

        //显示预览
        iv_preview_pic.setImageBitmap(newBitmap);
    }


    /**
     * 保存图片到本地
     *
     * @param bmp       图片数据
     * @param imageName 保存到本地的名字
     */
    private void savePicToLocal(final Bitmap bmp, final String imageName) {
        // Every failure inside (a null insert result, a failed query, a missing path) lands in the
        // catch, which leaves mFilePath null for startPhoto to detect.
        try {

            // insertImage returns null on failure; the parse that follows then throws and is
            // caught, which clears mFilePath.
            String insertImage = MediaStore.Images.Media.insertImage(getContentResolver(), bmp, imageName, null);


            // Turns the content URI returned by insertImage into a file path by reading its DATA
            // column.
            String realPath = getRealPathFromURI(Uri.parse(insertImage), this);

            File imageFile = new File(realPath);

            //通知系统更新
            updatePhotoMedia(imageFile, getContext());

            // Assigned only after each earlier step has succeeded.
            mFilePath = realPath;

        } catch (Exception e) {
            e.printStackTrace();
            mFilePath = null;
        }
    }


    /**
     * Broadcasts a media-scanner request for the file so gallery apps index it.
     */
    private void updatePhotoMedia(File imageFile, Context context) {
        Intent updateMedia = new Intent();
        updateMedia.setAction(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        updateMedia.setData(Uri.fromFile(imageFile));

        context.sendBroadcast(updateMedia);
    }


    private String getRealPathFromURI(Uri contentUri, Context context) {
        String[] proj = {MediaStore.Images.Media.DATA};
        // A null cursor or an empty result throws here or on the lines below, and the catch in
        // savePicToLocal turns that into a null mFilePath.
        Cursor cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        String path = cursor.getString(column_index);
        cursor.close();
        return path;
    }

    @Override
    public void onBackPressed() {
        // super finishes the screen first; cancelPhoto then resets the camera and deletes a
        // capture not marked for saving.
        super.onBackPressed();
        //取消拍照效果
        cancelPhoto();
    }

    /**
     * 删除本地拍摄的照片
     */
    public static void deleteLocalPhoto() {
        // Deletes only files whose names contain TOKIT_PICTURE_ in the TOKIT/pic/ folder under the
        // provider path; listFiles returns null when the folder is missing or unreadable, which
        // ends the call.
        File file = new File(TokitFileProvider.getFilePath() + "TOKIT/pic/");
        File[] files = file.listFiles();
        if (files == null)
            return;
        for (File f : files) {
            if (f.getName().contains("TOKIT_PICTURE_"))
                f.delete();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initData created the controller.
        if (sensorControler != null) {
            //停止重力感应器
            sensorControler.onStop();
        }
    }
}
