/*
 * Negotiates a shared secret with a device using JSON strings over a Transport, then sends Wi-Fi
 * credentials encrypted with it. The X25519 key pair is made once in the constructor and reused
 * for every negotiation. sendGetSession posts the shared secret to the handler as a hex string,
 * and the caller passes that string back as sharedKey to sendWifiConfig, which needs no other
 * session state. Work runs in order on one worker thread, and callbacks are posted to the thread
 * that built the object.
 */
package evnevia.iot.transport;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.google.crypto.tink.subtle.X25519;
import com.google.gson.Gson;

import java.security.InvalidKeyException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import evnevia.core.utils.HexEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class SessionNew {

    static String TAG = "CMTK." + SessionNew.class.getSimpleName();

    public final static int SUCCESS = 1;
    public final static int ERROR = 0;
    public final static int E_TIME_OUT = -2;

    public class Device {
        public int result;
        public String productKey;
        public String deviceName;
        public String mac;
        public String sn;
        public String localip;
        public String ssid;
        public String bssid;
        public String version;

        @Override
        public String toString() {
            return "Device{" +
                    "result=" + result +
                    ", productKey='" + productKey + '\'' +
                    ", deviceName='" + deviceName + '\'' +
                    ", mac='" + mac + '\'' +
                    ", sn='" + sn + '\'' +
                    ", localip='" + localip + '\'' +
                    ", ssid='" + ssid + '\'' +
                    ", bssid='" + bssid + '\'' +
                    ", version='" + version + '\'' +
                    '}';
        }
    }

    /**
     * Gson fills this from the negotiation reply by the keys result, version and devicePubKey;
     * devicePubKey is expected in hex.
     */
    public class DeviceKey {
        public int result;
        public String version;
        public String devicePubKey;

        @Override
        public String toString() {
            return "DeviceKey{" +
                    "result=" + result +
                    ", version='" + version + '\'' +
                    ", devicePubKey='" + devicePubKey + '\'' +
                    '}';
        }
    }

    private byte[] privateKey = null;    // Client private Key
    private byte[] publicKey = null;    // Client pub Key
    /**
     * Overwritten by each successful negotiation.
     */
    private byte[] sharedSecret = null;      // Shared secret computed with the device public key

    private final Transport transport;
    private final ExecutorService workerThreadPool;
    private final Handler mainHandler;

    public SessionNew(Transport transport) {
        this.transport = transport;
        workerThreadPool = Executors.newSingleThreadExecutor();
        mainHandler = new Handler();
        // The key pair is fixed for this object's lifetime. If publicFromPrivate throws, the
        // exception is only printed and publicKey stays null.
        privateKey = X25519.generatePrivateKey();
        try {
            publicKey = X25519.publicFromPrivate(privateKey);
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        }
    }

    public Transport getTransport() {
        return transport;
    }

    /**
     * Returns the internal array itself, not a copy.
     */
    public byte[] getPrivateKey() {
        return privateKey;
    }

    private void generateKeyPair() throws InvalidKeyException {
    }



    private String genNegoData() {
        try {
            generateKeyPair();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("version", "1.0.0.0");
            jsonObject.put("clientPubKey", HexEncoder.byteArrayToHexString(publicKey));
            return jsonObject.toString();
        } catch (InvalidKeyException | JSONException e) {
            e.printStackTrace();
            Log.e(TAG, e.getMessage());
            return null;
        }
    }

    public interface CommonHandler<T> {
        public  void onSucceed(T msg);
        public void onFailed(int errCode, String errMsg);
    }

    public void sendGetSession(CommonHandler<String> handler) {
        // A null handler is rejected up front because every later path calls it.
        if (handler == null) {
            Log.e(TAG, "handler is null");
            return;
        }
        workerThreadPool.submit(new Runnable() {
            @Override
            public void run() {
                final String negoData = genNegoData();
                // isEmpty also covers null, which genNegoData returns on error.
                if (TextUtils.isEmpty(negoData)) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            handler.onFailed(ERROR, "negoData is null");
                        }
                    });
                    return;
                }

                // Blocking call on the "nego" path, made on the worker thread.
                String result = transport.sendData("nego", negoData);
                DeviceKey deviceKey = null;

                try {
                    // No answer (null) or an answer without a key fails here, like a bad key.
                    deviceKey = new Gson().fromJson(result, DeviceKey.class);
                    // The device key is decoded from hex and combined with this object's private
                    // key.
                    sharedSecret = X25519.computeSharedSecret(getPrivateKey(), HexEncoder.hexStringToByteArray(deviceKey.devicePubKey));
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // A 32-byte secret becomes 64 hex characters, which encrypt and
                            // decrypt later decode back into a 32-byte AES key.
                            handler.onSucceed(HexEncoder.byteArrayToHexString(sharedSecret));
                        }
                    });
                } catch (InvalidKeyException | RuntimeException e) {
                    e.printStackTrace();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            handler.onFailed(-1, e.getMessage());
                        }
                    });
                }
                // Runs after the callback is posted, on both the success and failure paths.
                Log.d(TAG, "run result negoJson=[" + negoData + "], result=[" + result + "], deviceKey=[" + deviceKey + "]");
            }
        });
    }

    /**
     * Encrypts {"ssid","password"} JSON with the hex sharedKey, sends it on "prov", and decrypts
     * the reply. handler must not be null.
     */
    public void sendWifiConfig(final String sharedKey, final String ssid, final String pwd, final CommonHandler<String> handler) {
        workerThreadPool.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject wifiJson = new JSONObject();
                    wifiJson.put("ssid", ssid);
                    wifiJson.put("password", pwd);
                    final String dataJson = wifiJson.toString();
                    String encryptData = encrypt(sharedKey, dataJson);
                    final String result = transport.sendData("prov", encryptData);
                    Log.d(TAG, "run result encrypt=[" + encryptData + "], result=[" + result + "]");
                    // The reply is decrypted on the callback thread, so a decrypt failure is
                    // reported there through onFailed(ERROR, message).
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            String wifiJson = null;
                            try {
                                wifiJson = decrypt(sharedKey, result);
                                handler.onSucceed(wifiJson);
                            } catch (Exception e) {
                                e.printStackTrace();
                                handler.onFailed(ERROR, e.getMessage());
                            }

                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            handler.onFailed(ERROR, e.toString());
                        }
                    });
                }
            }
        });
    }

    /**
     * The hex key decodes to the AES key: 32 hex characters give AES-128 and 64 give AES-256, and
     * other lengths make init throw. The IV is a fixed 16 zero bytes, so the device must use the
     * same. CTR adds no padding, so 27 bytes of JSON become 27 cipher bytes, or 54 hex characters.
     * The text is encoded in the platform default charset.
     */
    public String encrypt(String key, String dataJson) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
        byte[] ivBytes = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        IvParameterSpec iv = new IvParameterSpec(ivBytes); // CTR 算法
        byte[] bytes = HexEncoder.hexStringToByteArray(key);
        SecretKeySpec keySpec = new SecretKeySpec(bytes, "AES");
        cipher.init(Cipher.ENCRYPT_MODE, keySpec, iv);
        byte[] result = cipher.doFinal(dataJson.getBytes());
        return HexEncoder.byteArrayToHexString(result);
    }

    /**
     * Mirror of encrypt. It expects hex ciphertext, uses the same key and zero IV, and turns the
     * result into a string with the platform default charset.
     */
    public String decrypt(String key, String dataJson) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
        byte[] ivBytes = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        IvParameterSpec iv = new IvParameterSpec(ivBytes); // CTR 算法
        byte[] bytes = HexEncoder.hexStringToByteArray(key);
        SecretKeySpec keySpec = new SecretKeySpec(bytes, "AES");
        cipher.init(Cipher.DECRYPT_MODE, keySpec, iv);
        byte[] result = HexEncoder.hexStringToByteArray(dataJson);
        byte[] doFinal = cipher.doFinal(result);
        return new String(doFinal);
    }
}
