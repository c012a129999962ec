/*
 * Checks SessionNew over a SoftAPTransport: sendGetSession obtains a shared key from a
 * SoftApCooker, then sendWifiConfig sends the SSID and password with that key. The tests also
 * cover the ways the session fails. Answer records the value or the error code from either call.
 * Its await() runs the main looper until one of them arrives, since the session's worker posts its
 * answers there. sendWifiConfig needs the key value that sendGetSession returned.
 */
package evnevia.iot.transport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;

import standin.SoftApCooker;

/**
 * The soft-AP session SessionNew opens with the cooker: key exchange, then the network sent
 * encrypted with the shared key, and the ways it fails.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionNewTest {

    private SoftApCooker cooker;

    /** What a SessionNew.CommonHandler received. */
    private static class Answer implements SessionNew.CommonHandler<String> {
        /**
         * Both stay null until a callback fires; a test reads whichever was set.
         */
        String value;
        Integer errCode;

        @Override
        public void onSucceed(String msg) {
            value = msg;
        }

        @Override
        public void onFailed(int errCode, String errMsg) {
            this.errCode = errCode;
        }

        /** Runs the main looper until the session's worker has posted its answer. */
        Answer await() throws InterruptedException {
            // Stops at the first answer or after 200 rounds of 25 ms, about 5 seconds, and returns
            // either way; callers then check the fields.
            for (int i = 0; i < 200 && value == null && errCode == null; i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
            }
            return this;
        }
    }

    @Before
    public void setUp() throws Exception {
        // start() returns the cooker, so it can be assigned in one step.
        cooker = new SoftApCooker().start();
    }

    @After
    public void tearDown() {
        cooker.stop();
    }

    private static SessionNew session(String address) {
        return new SessionNew(new SoftAPTransport(address));
    }

    @Test
    public void deliversSsidAndPasswordAndReadsTheCookersAnswer() throws Exception {
        // The cooker's address comes from the system property evnevia.softApAddress.
        SessionNew session = session(System.getProperty("evnevia.softApAddress"));
        Answer key = new Answer();
        session.sendGetSession(key);
        assertNotNull("shared key", key.await().value);

        Answer config = new Answer();
        // Passes the shared key from the first call; the cooker decrypts the network with it.
        session.sendWifiConfig(key.value, "HomeNet", "secret-pw", config);
        JSONObject device = new JSONObject(config.await().value);

        assertEquals("HomeNet", cooker.getSsid());
        assertEquals("secret-pw", cooker.getPassword());
        // The decrypted answer is the device record: result 0, plus the cooker's own device name
        // and product key.
        assertEquals(0, device.getInt("result"));
        assertEquals(cooker.deviceName, device.getString("deviceName"));
        assertEquals(cooker.productKey, device.getString("productKey"));
    }

    @Test
    public void noCookerOnTheAddressFailsTheSession() throws Exception {
        int port;
        // Opening a socket on port 0 gets a free port, which is closed again at once, so nothing
        // is listening there.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        Answer key = new Answer();
        session("127.0.0.1:" + port).sendGetSession(key);
        key.await();
        assertNull(key.value);
        // A failed connection reports error code -1.
        assertEquals(Integer.valueOf(-1), key.errCode);
    }

    @Test
    public void configWithAWrongKeyIsRefused() throws Exception {
        SessionNew session = session(System.getProperty("evnevia.softApAddress"));
        Answer key = new Answer();
        session.sendGetSession(key);
        key.await();

        // a key the cooker does not share: its answer can't be read as the device record
        Answer config = new Answer();
        // 64 hex digits, a 32-byte key that the cooker never handed out.
        session.sendWifiConfig("00112233445566778899aabbccddeeff00112233445566778899aabbccddeeff", "HomeNet", "pw", config);
        config.await();
        // The cooker stored no SSID, so the network was not accepted.
        assertNull(cooker.getSsid());
        assertEquals(Integer.valueOf(SessionNew.ERROR), config.errCode);
    }
}
