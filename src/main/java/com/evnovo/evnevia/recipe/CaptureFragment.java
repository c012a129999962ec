/*
 * Shows the camera preview on a SurfaceView and decodes it for EAN and UPC barcodes, one frame at
 * a time. The camera opens only once the surface exists and the camera permission is granted, from
 * whichever of surfaceCreated or onResume comes last. It closes in onPause or surfaceDestroyed.
 * Each frame is decoded by zxing on a background HandlerThread, and the outcome is posted back to
 * the main thread: a miss requests the next frame, and a hit goes to the scanner activity.
 * setXMActivity and setBarcodeScannerActivity must be called before the view is created.
 */
package com.evnovo.evnevia.recipe;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.evnovo.evnevia.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.Map;

/**
 * First screen of the rice scanner: the camera preview, decoded with zxing until a product barcode
 * (EAN/UPC) is found. The code goes to the scanner activity while a "waiting" text shows; the
 * activity hides it when its lookup answers. The manual button opens manual entry.
 */
public class CaptureFragment extends Fragment implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private static final int REQUEST_CAMERA = 100;

    /**
     * Used only on the single decode thread, by decode and decodeRotated; its format hints are set
     * once in onCreateView.
     */
    private final MultiFormatReader reader = new MultiFormatReader();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private BarcodeScannerActivity barcodeScannerActivity;
    private Activity xmActivity;
    private HandlerThread decodeThread;
    private Handler decodeHandler;
    private SurfaceHolder surfaceHolder;
    private Camera camera;
    private View waitingView;
    /**
     * Set on the first barcode found and cleared in onResume, so at most one scan reaches the
     * activity per resume.
     */
    private boolean decoded;

    public void setBarcodeScannerActivity(BarcodeScannerActivity barcodeScannerActivity) {
        this.barcodeScannerActivity = barcodeScannerActivity;
    }

    /**
     * The activity that asks for the camera permission.
     */
    public void setXMActivity(Activity activity) {
        this.xmActivity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_capture, container, false);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Arrays.asList(BarcodeFormat.EAN_13, BarcodeFormat.EAN_8,
                BarcodeFormat.UPC_A, BarcodeFormat.UPC_E));
        reader.setHints(hints);
        waitingView = view.findViewById(R.id.capture_waiting);
        SurfaceView surfaceView = (SurfaceView) view.findViewById(R.id.capture_preview);
        surfaceView.getHolder().addCallback(this);
        view.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        view.findViewById(R.id.capture_manually).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                barcodeScannerActivity.goInputRice();
            }
        });
        // The permission answer goes to xmActivity's onRequestPermissionsResult with code 100, not
        // to this fragment.
        if (ContextCompat.checkSelfPermission(xmActivity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(xmActivity, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        decoded = false;
        // The decode thread is created once and kept across pause and resume; onDestroy quits it.
        if (decodeThread == null) {
            decodeThread = new HandlerThread("barcode_decode");
            decodeThread.start();
            decodeHandler = new Handler(decodeThread.getLooper());
        }
        openCamera();
    }

    @Override
    public void onPause() {
        super.onPause();
        closeCamera();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (decodeThread != null) {
            decodeThread.quit();
        }
    }

    public void hideWaiting() {
        if (waitingView != null) {
            waitingView.setVisibility(View.GONE);
        }
    }

    private void openCamera() {
        // Both onResume and surfaceCreated call this, so it returns early until the later of the
        // two has run. It also returns when a camera is already open or the permission is missing.
        if (camera != null || surfaceHolder == null || xmActivity == null
                || ContextCompat.checkSelfPermission(xmActivity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        try {
            camera = Camera.open();
            if (camera == null) {
                return;
            }
            // setDisplayOrientation turns only the on-screen preview; the bytes given to
            // onPreviewFrame still come in the sensor's orientation.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
            // Requests a single frame; onDecoded asks for the next one after a miss, so at most
            // one frame is being decoded at any time.
            camera.setOneShotPreviewCallback(this);
        } catch (IOException | RuntimeException e) {
            // Any failure while opening releases what was opened and leaves camera null, so a
            // later call can try again.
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
        // The size is read here, where the camera object is at hand, and carried to the decode
        // thread along with the bytes.
        Camera.Size size = camera.getParameters().getPreviewSize();
        final int width = size.width;
        final int height = size.height;
        decodeHandler.post(new Runnable() {
            @Override
            public void run() {
                final Result result = decode(data, width, height);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onDecoded(result);
                    }
                });
            }
        });
    }

    /**
     * @return the barcode in the preview frame (NV21), or null when there is none
     */
    private Result decode(byte[] data, int width, int height) {
        // Uses only the luminance plane, the first width × height bytes of the NV21 frame, over
        // the whole frame with no mirroring.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        try {
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (NotFoundException e) {
            // A frame with no barcode in sensor orientation is tried once more, turned a quarter
            // turn.
            return decodeRotated(data, width, height);
        } finally {
            // Clears the reader's state after every attempt, including the rotated one.
            reader.reset();
        }
    }

    /**
     * @return the barcode in the luminance of the frame turned to match the portrait preview, or null
     */
    private Result decodeRotated(byte[] data, int width, int height) {
        byte[] rotated = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Quarter turn clockwise: pixel (x, y) goes to row x, column height − 1 − y of an
                // image height pixels wide. With width 4 and height 3, (1, 0) lands at 1 × 3 + 2 =
                // 5.
                rotated[x * height + height - 1 - y] = data[y * width + x];
            }
        }
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(rotated, height, width, 0, 0, height, width, false);
        try {
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (NotFoundException e) {
            return null;
        }
    }

    private void onDecoded(Result result) {
        // Results that arrive after a barcode was handled, or while the fragment is not resumed,
        // are dropped. onResume later reopens the camera and asks for frames again.
        if (decoded || !isResumed()) {
            return;
        }
        if (result == null) {
            // Nothing found in this frame: look at the next one.
            if (camera != null) {
                camera.setOneShotPreviewCallback(this);
            }
            return;
        }
        decoded = true;
        // The waiting text stays visible until the activity calls hideWaiting.
        waitingView.setVisibility(View.VISIBLE);
        barcodeScannerActivity.onBarcodeDecoded(result, ResultHandlerFactory.makeResultHandler(result), null);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing the holder makes openCamera wait for the next surfaceCreated.
        surfaceHolder = null;
        closeCamera();
    }
}
