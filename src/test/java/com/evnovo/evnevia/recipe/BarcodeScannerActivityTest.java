/*
 * Tests the barcode scanner screen in two modes. With the input extra it goes straight to manual
 * rice entry, with its title set and the image row hidden. Without that extra, a decoded code that
 * matches a rice already saved for the current cooker closes the scanner with a toast naming that
 * rice. Only the second test needs MiCloud and the IoT layer, so that setup lives inside it.
 * tearDown clears the static current device the second test sets.
 */
package com.evnovo.evnevia.recipe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.abc.device.DeviceManager2;
import com.evnovo.evnevia.abc.model.CookingSetup;
import com.evnovo.evnevia.abc.model.RiceItem;
import com.google.zxing.Result;
import com.miot.api.MiotManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import evnevia.iot.IotTestSupport;
import evnevia.iot.manager.CiotManager;
import standin.MiCloud;

@RunWith(RobolectricTestRunner.class)
public class BarcodeScannerActivityTest {

    @Before
    public void setUp() throws Exception {
        stubs.server.BackendServer.start();
    }

    @After
    public void tearDown() {
        DeviceManager2.currentDevice = null;
    }

    /** Opened for input, the scanner goes straight to adding a rice by hand, without the photo part. */
    @Test
    public void inputOpensManualEntry() {
        // The extra's value is also "input", and it makes the screen show the manual entry.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BarcodeScannerActivity.class)
                .putExtra("input", "input");
        BarcodeScannerActivity activity = Robolectric.buildActivity(BarcodeScannerActivity.class, intent).setup().get();
        // Idling commits the fragment transaction, so the content root holds the fragment.
        shadowOf(Looper.getMainLooper()).idle();

        Fragment shown = activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(shown instanceof ManuallyFragment);
        View view = shown.getView();
        assertEquals("手动添加", ((TextView) view.findViewById(R.id.actionbar_title)).getText().toString());
        // The image row is hidden in this mode rather than only left empty.
        assertEquals(View.GONE, view.findViewById(R.id.ll_input_rice_image).getVisibility());
    }

    /** A scanned code already on the cooker's rice list is refused there, with no lookup. */
    @Test
    public void knownBarCodeIsRefused() throws Exception {
        MiCloud.get().reset();
        MiCloud.get().addCooker("1001", "evnovo.cooker.normal1", "Cooker", "mi-owner");
        IotTestSupport.startIot();
        CiotManager.getInstance().setMiotUserInfo("token", "mi-owner");
        DeviceManager2.currentDevice = MiotManager.getDeviceManager().getDevice("1001");
        RiceItem rice = new RiceItem();
        rice.setRiceId("7");
        rice.setRiceName("五常大米");
        rice.setBarCode("6901234567892");
        // The rice is saved under did 1001, the current device, so the scanner compares codes
        // against that cooker's list.
        CookingSetup.getInstance(RuntimeEnvironment.getApplication(), "1001").saveRice(rice);

        // The intent has no input extra, so the screen opens in scanning mode.
        BarcodeScannerActivity activity = Robolectric.buildActivity(BarcodeScannerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BarcodeScannerActivity.class)).setup().get();
        // The decoded text has spaces around the code, so the match has to trim it first. The
        // other arguments are null because the check needs only the text.
        activity.onBarcodeDecoded(new Result(" 6901234567892 ", null, null, null), null, null);

        // A match closes the scanner, and the toast quotes the saved rice name.
        assertTrue(activity.isFinishing());
        assertEquals("您已经收藏过 \"五常大米\" 了", ShadowToast.getTextOfLatestToast());
    }
}
