/*
 * Checks that QrCodeActivity decodes a QR code from a camera preview frame and returns its text.
 * The test grants the camera permission, sets up the activity and calls surfaceCreated itself. It
 * reads the private camera field, feeds a synthetic NV21 frame through the preview callback, and
 * idles the main looper until the activity finishes. It then checks the result code is RESULT_OK
 * and the "data" extra holds the encoded text.
 */
package evnevia.core.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceView;

import org.robolectric.RuntimeEnvironment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import evnevia.core.R;

/**
 * The scanner reads a QR code from the camera preview and hands its text back to the caller.
 */
@RunWith(RobolectricTestRunner.class)
public class QrCodeActivityTest {

    @Test
    public void returnsTheTextOfTheCodeInThePreview() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The permission is granted before the activity is set up.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<QrCodeActivity> controller = Robolectric.buildActivity(QrCodeActivity.class).setup();
        QrCodeActivity activity = controller.get();
        SurfaceView preview = activity.findViewById(R.id.qr_code_preview_view);
        // The test calls the surface callback itself rather than waiting for a surface.
        activity.surfaceCreated(preview.getHolder());

        // Read by field name, so renaming the activity's "camera" field breaks this lookup.
        Camera camera = ReflectionHelpers.getField(activity, "camera");
        // The frame is built at the preview size the camera reports, so its width and height match
        // what the decoder reads.
        Camera.Size size = camera.getParameters().getPreviewSize();
        String text = "https://www.vendor.example/scan?type=1&uuid=abc";
        shadowOf(camera).invokePreviewCallback(frameWithCode(text, size.width, size.height));

        // The loop idles the main looper every 10 ms for up to 10 s, until the activity finishes.
        long end = System.currentTimeMillis() + 10000;
        while (!activity.isFinishing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(text, result.getStringExtra("data"));
    }

    /** An NV21 preview frame: the code in black on white in the luminance plane. */
    private static byte[] frameWithCode(String text, int width, int height) throws Exception {
        // The code takes 3/4 of the shorter side. For a 640×480 preview that is 360 pixels square.
        int side = Math.min(width, height) * 3 / 4;
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        // NV21 stores a width×height luminance plane, then an interleaved chroma plane half that
        // size. For 640×480 that is 307200 + 153600 = 460800 bytes.
        byte[] frame = new byte[width * height * 3 / 2];
        java.util.Arrays.fill(frame, (byte) 0xFF);
        // Chroma 128 is neutral, so the frame has no colour and only the luminance carries the
        // code.
        java.util.Arrays.fill(frame, width * height, frame.length, (byte) 128);
        // This centres the code. For 640×480 with a side of 360, left is 140 and top is 60.
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                if (code.get(x, y)) {
                    // Each dark module sets luminance 0 at the row-major index (top + y) × width +
                    // left + x.
                    frame[(top + y) * width + left + x] = 0;
                }
            }
        }
        return frame;
    }
}
