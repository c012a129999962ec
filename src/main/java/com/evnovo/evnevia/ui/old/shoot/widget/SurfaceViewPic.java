/*
 * Drives a legacy android.hardware.Camera through the surface lifecycle: the camera opens when the
 * surface is created, the preview starts on each surface change, and everything is released when
 * the surface goes away. startPreview picks the largest preview size and a picture size of the
 * same aspect ratio. It records widthPre/heightPre, the preview enlarged to cover the view in
 * portrait. takePicture then rotates the shot, mirrors it for the front camera and scales it to
 * those sizes. isTakePicture blocks a second shot until resetCamera restarts the preview.
 */
package com.evnovo.evnevia.ui.old.shoot.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;
import java.util.List;

import evnevia.core.utils.LogUtil;

/**
 * Camera preview for taking a photo. The picture comes back upright and scaled to cover the view
 * (getWidthPre x getHeightPre, at least the view's size), so the caller can crop the visible part.
 */
@SuppressWarnings("deprecation")
public class SurfaceViewPic extends SurfaceView implements SurfaceHolder.Callback {

    private Camera mCamera;
    private int mCameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
    /**
     * True from a shot until resetCamera; takePicture ignores calls meanwhile.
     */
    private boolean isTakePicture;
    /**
     * Portrait width and height of the preview scaled to cover the view; 0 until startPreview has
     * found a size.
     */
    private int widthPre;
    private int heightPre;

    public SurfaceViewPic(Context context) {
        this(context, null);
    }

    public SurfaceViewPic(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        startPreview();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    private void openCamera() {
        // Any previous camera is released first, since Camera.open fails while the device is held.
        releaseCamera();
        try {
            mCamera = Camera.open(mCameraId);
        } catch (RuntimeException e) {
            LogUtil.e("open camera failed " + e.getMessage());
            // On failure mCamera stays null, and the methods that use it return early.
            mCamera = null;
        }
    }

    private void releaseCamera() {
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    private void startPreview() {
        if (mCamera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = mCamera.getParameters();
            Camera.Size size = getLargestSize(parameters.getSupportedPreviewSizes());
            if (size != null) {
                parameters.setPreviewSize(size.width, size.height);
                // 预览为横向尺寸，竖屏下宽高互换，按铺满控件放大
                float scale = Math.max(getMeasuredWidth() * 1f / size.height, getMeasuredHeight() * 1f / size.width);
                // E.g. a 1280x720 preview in a 1080x2160 view: scale = max(1080/720, 2160/1280) =
                // max(1.5, 1.6875) = 1.6875, so widthPre = 1215 and heightPre = 2160.
                widthPre = (int) Math.ceil(size.height * scale);
                heightPre = (int) Math.ceil(size.width * scale);
            }
            // Matching the preview's aspect ratio keeps the shot's framing in line with the
            // preview; with no match it falls back to the largest picture size.
            Camera.Size pictureSize = getLargestSize(parameters.getSupportedPictureSizes(), size);
            if (pictureSize != null) {
                parameters.setPictureSize(pictureSize.width, pictureSize.height);
            }
            mCamera.setParameters(parameters);
            // Turns only the displayed preview for a portrait screen; the JPEG data is not
            // rotated, which is why takePicture rotates it.
            mCamera.setDisplayOrientation(90);
            mCamera.setPreviewDisplay(getHolder());
            mCamera.startPreview();
        } catch (IOException | RuntimeException e) {
            LogUtil.e("start preview failed " + e.getMessage());
        }
    }

    private Camera.Size getLargestSize(List<Camera.Size> sizes) {
        Camera.Size largest = null;
        if (sizes != null) {
            for (Camera.Size size : sizes) {
                // Ties keep the earlier size, since only a strictly larger area replaces it.
                if (largest == null || size.width * size.height > largest.width * largest.height) {
                    largest = size;
                }
            }
        }
        return largest;
    }

    private Camera.Size getLargestSize(List<Camera.Size> sizes, Camera.Size ratio) {
        Camera.Size largest = null;
        if (sizes != null && ratio != null) {
            for (Camera.Size size : sizes) {
                // Cross-multiplying in long compares ratios exactly without division, e.g.
                // 4000x2250 matches 1920x1080 because 4000*1080 = 2250*1920 = 4,320,000.
                if ((long) size.width * ratio.height == (long) size.height * ratio.width
                        && (largest == null || size.width * size.height > largest.width * largest.height)) {
                    largest = size;
                }
            }
        }
        return largest != null ? largest : getLargestSize(sizes);
    }

    /**
     * Every path, including no camera and a thrown exception, calls unlockFocus so SensorControler
     * can request focus again.
     */
    public void autoFocus(final SensorControler sensorControler) {
        if (mCamera == null) {
            sensorControler.unlockFocus();
            return;
        }
        try {
            mCamera.autoFocus(new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera camera) {
                    sensorControler.unlockFocus();
                }
            });
        } catch (RuntimeException e) {
            sensorControler.unlockFocus();
        }
    }

    public void changeCamera() {
        // Flipping the id and reopening restarts the preview at once, since no surface change
        // follows.
        mCameraId = isRearCamera() ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        openCamera();
        startPreview();
    }

    public boolean isRearCamera() {
        return mCameraId == Camera.CameraInfo.CAMERA_FACING_BACK;
    }

    public boolean isTakePicture() {
        return isTakePicture;
    }

    /**
     * @param state 0 关闭，1 自动，2 打开
     */
    public void setFlashLight(int state) {
        // Only the rear camera gets flash; any state other than 1 or 2 switches it off.
        if (mCamera == null || !isRearCamera()) {
            return;
        }
        try {
            Camera.Parameters parameters = mCamera.getParameters();
            parameters.setFlashMode(state == 1 ? Camera.Parameters.FLASH_MODE_AUTO
                    : state == 2 ? Camera.Parameters.FLASH_MODE_ON : Camera.Parameters.FLASH_MODE_OFF);
            mCamera.setParameters(parameters);
        } catch (RuntimeException e) {
            LogUtil.e("flash failed " + e.getMessage());
        }
    }

    // 拍照后重新预览
    public void resetCamera() {
        // Clearing the flag also lets takePicture run again.
        isTakePicture = false;
        if (mCamera != null) {
            try {
                mCamera.startPreview();
            } catch (RuntimeException e) {
                LogUtil.e("restart preview failed " + e.getMessage());
            }
        }
    }

    public int getWidthPre() {
        return widthPre;
    }

    public int getHeightPre() {
        return heightPre;
    }

    public void takePicture(final BitmapCallBack callBack) {
        if (mCamera == null || isTakePicture) {
            return;
        }
        isTakePicture = true;
        // No shutter or raw callbacks; only the JPEG data is handled.
        mCamera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                Bitmap picture = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
                // Data that cannot be decoded restarts the preview so the user can shoot again.
                if (picture == null) {
                    resetCamera();
                    return;
                }
                Matrix matrix = new Matrix();
                if (isRearCamera()) {
                    // The rear image is turned 90 degrees to match the portrait preview.
                    matrix.postRotate(90);
                } else {
                    // 前置摄像头镜像
                    matrix.postRotate(270);
                    matrix.postScale(-1, 1);
                }
                // 旋转后宽高互换，缩放到铺满控件的尺寸
                matrix.postScale(widthPre * 1f / picture.getHeight(), heightPre * 1f / picture.getWidth());
                // The x scale uses the height before rotation; e.g. a 4000x2250 shot with widthPre
                // 1215 and heightPre 2160 scales by 1215/2250 = 0.54 and 2160/4000 = 0.54, giving
                // a 1215x2160 bitmap.
                Bitmap upright = Bitmap.createBitmap(picture, 0, 0, picture.getWidth(), picture.getHeight(), matrix, true);
                // isTakePicture is still true here, so the caller must call resetCamera before
                // another shot.
                callBack.onBitmap(upright);
            }
        });
    }

    public interface BitmapCallBack {
        void onBitmap(Bitmap bitmap);
    }
}
