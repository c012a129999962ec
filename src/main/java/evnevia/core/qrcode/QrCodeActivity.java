/*
 * Scans QR codes from the camera preview. The surface callback, onResume and the permission result
 * each try to open the camera, which succeeds only once the surface exists and permission is
 * granted, whichever comes last. Each preview frame is handed once to a background HandlerThread
 * for zxing decoding, and the outcome is posted back to the main thread. A null result rearms the
 * one-shot callback for the next frame, while the first text found ends the activity with that
 * text as its result.
 */
package evnevia.core.qrcode;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

import evnevia.core.R;
import evnevia.core.utils.LogUtil;
import evnevia.core.utils.StatusBarUtil;
import evnevia.core.widget.TitleBar;

/**
 * The QR code scanner (opened by class name, for a result): decodes the camera preview with
 * zxing and returns the text in the extra "data" with RESULT_OK.
 */
public class QrCodeActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    public static final String EXTRA_DATA = "data";
    private static final int REQUEST_CAMERA = 100;

    /**
     * One reader serves every frame; this class calls it only from the decode thread, and each
     * decode resets it afterwards.
     */
    private final MultiFormatReader reader = new MultiFormatReader();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private HandlerThread decodeThread;
    private Handler decodeHandler;
    private SurfaceHolder surfaceHolder;
    private Camera camera;
    /**
     * Set once a result is delivered, so a frame decoded later cannot set the result or call
     * finish a second time.
     */
    private boolean finished;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarTranslucent(this, false);
        setContentView(R.layout.activity_qr_code);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // Restricting the hints to QR_CODE stops the reader from trying every other barcode format
        // on each frame.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        reader.setHints(hints);
        TitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.setBackTouch(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        SurfaceView surfaceView = findViewById(R.id.qr_code_preview_view);
        surfaceView.getHolder().addCallback(this);
        // When permission is missing, the camera opens from onRequestPermissionsResult once it is
        // granted; after a denial the preview stays empty.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new decode thread is started on each resume because onPause quits the previous one,
        // and a quit looper cannot be reused.
        decodeThread = new HandlerThread("qr_decode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper());
        openCamera();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The camera is released first so no new frame is posted; quit then discards any decode
        // still queued on the old thread.
        closeCamera();
        decodeThread.quit();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CAMERA && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        }
    }

    private void openCamera() {
        // Each guard covers a caller that can run too early or twice: onResume before the surface
        // exists, surfaceCreated before the permission is granted, or a repeat call while a camera
        // is already open.
        if (camera != null || surfaceHolder == null
                || ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        try {
            camera = Camera.open();
            if (camera == null) {
                return;
            }
            // Rotates only the on-screen preview by 90 degrees for portrait; the frame bytes
            // passed to onPreviewFrame keep the sensor orientation, and the decoder takes them as
            // they are.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
            // One-shot means only the next frame is delivered, so frames do not pile up while a
            // decode runs; onDecoded rearms it.
            camera.setOneShotPreviewCallback(this);
        } catch (IOException | RuntimeException e) {
            LogUtil.e("open camera failed " + e);
            // Releases a half-opened camera and sets the field back to null, so a later openCamera
            // call can retry.
            closeCamera();
        }
    }

    private void closeCamera() {
        if (camera != null) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera camera) {
        // Width and height are read now, while the camera is still open, because the camera may be
        // released before the decode thread runs.
        Camera.Size size = camera.getParameters().getPreviewSize();
        final int width = size.width;
        final int height = size.height;
        decodeHandler.post(new Runnable() {
            @Override
            public void run() {
                final String text = decode(data, width, height);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onDecoded(text);
                    }
                });
            }
        });
    }

    /**
     * @return the text of the QR code in the preview frame (NV21), or null when there is none
     */
    String decode(byte[] data, int width, int height) {
        // The crop covers the whole frame, and only the Y plane at the start of the NV21 buffer is
        // read as luminance: for 1280 by 720 that is the first 921600 bytes. false turns off
        // horizontal mirroring.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        try {
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            return result.getText();
        } catch (NotFoundException e) {
            return null;
        } finally {
            // Reset in finally, so state from one frame never carries into the next, whether a
            // code was found or not.
            reader.reset();
        }
    }

    private void onDecoded(String text) {
        if (finished) {
            return;
        }
        if (text == null) {
            // Nothing found in this frame: look at the next one.
            if (camera != null) {
                camera.setOneShotPreviewCallback(this);
            }
            return;
        }
        finished = true;
        Intent intent = new Intent();
        intent.putExtra(EXTRA_DATA, text);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Kept for openCamera, which needs it for setPreviewDisplay.
        surfaceHolder = holder;
        openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Cleared so that openCamera, when a later onResume calls it, waits for the next
        // surfaceCreated.
        surfaceHolder = null;
        closeCamera();
    }
}
