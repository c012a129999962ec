/*
 * Runs a two-step X25519 handshake with a device over a byte Transport, then uses the resulting
 * AES-CTR stream to send encrypted Wi-Fi credentials and poll link state. sendGetSession sends the
 * client public key, derives the key from the device's reply, and then exchanges verify data in
 * both directions. The cipher exists only after that handshake, so sendConfig and getLinkStatus
 * need a finished session first. All work runs in submission order on one worker thread, and
 * results reach the caller through Handler posts to the thread that built the Session. A single
 * cipher object serves both encrypt and decrypt, so every message advances the same counter.
 */
package evnevia.iot.transport;

import android.os.Handler;
import android.util.Log;

import com.google.crypto.tink.subtle.X25519;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import evnevia.core.utils.HexEncoder;
import evnevia.iot.proto.EvnovoConfig;
import evnevia.iot.proto.Sec1;

import org.json.JSONException;
import org.json.JSONObject;

public class Session {

    static String TAG = "CMTK.Session";

    public final static int SUCCESS = 1;
    /**
     * ERROR is the type reported by every failure callback of sendGetSession and sendConfig;
     * getLinkStatus reports the device state or -1 instead.
     */
    public final static int ERROR = 0;
    public final static int E_TIME_OUT = -2;

    /**
     * Field names match the JSON keys that processConfigResponse writes on success.
     */
    public static class Device {
        public String productKey;
        public String deviceName;
        public String mac;
        public String sn;
        public String localip;
        public String ssid;
        public String bssid;
        public String version;
    }

    //加密算法
    private Cipher cipher;

    /**
     * Replaced on every step0 request, so each sendGetSession call uses a fresh pair.
     */
    private byte[] privateKey = null;     // Client private key
    private byte[] publicKey = null;      // Client public key

    // Encrypted device public key sent back to the device for verification
    private byte[] clientVerify = null;

    // Device public key
    private byte[] devicePublicKey;

    // Proof of possession
    private final byte[] proofOfPossession = "abcd1234".getBytes();

    /**
     * Written on the worker thread at the end of sendGetSession; it is true only after the
     * device's verify data matched.
     */
    private boolean sessionEstablished = false;

    private final Transport transport;
    private final ExecutorService workerThreadPool;
    private final Handler mainHandler;

    public Session(Transport transport) {
        this.transport = transport;
        // A single thread keeps the handshake and later requests in submission order and keeps all
        // cipher use on one thread.
        workerThreadPool = Executors.newSingleThreadExecutor();
        // Handler() binds to the Looper of the constructing thread, so the Session must be built
        // on a Looper thread, and every callback runs there.
        mainHandler = new Handler();
    }

    public Transport getTransport() {
        return transport;
    }

    private void generateKeyPair() throws InvalidKeyException {
        privateKey = X25519.generatePrivateKey();
        publicKey = X25519.publicFromPrivate(privateKey) ;
    }

    /**
     * In CTR mode, encrypting and decrypting are the same XOR with the keystream, so one
     * ENCRYPT_MODE cipher serves both. If no handshake has finished, cipher is null and this
     * throws NullPointerException.
     */
    public byte[] encrypt(byte[] data){
        return cipher.update(data);
    }

    /**
     * Each update consumes as many keystream bytes as its input, so the device must process
     * messages in the same order and with the same lengths for both sides to stay in step.
     */
    public byte[] decrypt(byte[] data){
        return cipher.update(data);
    }

    /**
     * Makes a new key pair and wraps the client public key as SessionCmd0 inside SecScheme1
     * SessionData; it returns null if key generation fails.
     */
    private byte[] getStep0Request() {
        try {
            generateKeyPair();
            Sec1.SessionCmd0 cmd0 = Sec1.SessionCmd0.newBuilder()
                    .setClientPubkey(ByteString.copyFrom(publicKey))
                    .build();
            Sec1.Sec1Payload payload = Sec1.Sec1Payload.newBuilder()
                    .setSc0(cmd0)
                    .build();
            return evnevia.iot.proto.Session.SessionData.newBuilder()
                    .setSecVer(evnevia.iot.proto.Session.SecSchemeVersion.SecScheme1)
                    .setSec1(payload)
                    .build()
                    .toByteArray();
        } catch (InvalidKeyException e) {
            Log.e(TAG,e.getMessage());
            return null;
        }
    }

    /**
     * Sends clientVerify, which processStep0Response sets, as SessionCmd1 with message type
     * Session_Command1.
     */
    private byte[] getStep1Request() {
        Sec1.SessionCmd1 cmd1 = Sec1.SessionCmd1.newBuilder()
                .setClientVerifyData(ByteString.copyFrom(clientVerify))
                .build();
        Sec1.Sec1Payload payload = Sec1.Sec1Payload.newBuilder()
                .setSc1(cmd1)
                .setMsg(Sec1.Sec1MsgType.Session_Command1)
                .build();
        return evnevia.iot.proto.Session.SessionData.newBuilder()
                .setSecVer(evnevia.iot.proto.Session.SecSchemeVersion.SecScheme1)
                .setSec1(payload)
                .build()
                .toByteArray();
    }

    /**
     * Returns plaintext; sendConfig encrypts it before sending.
     */
    private byte[] getConfigRequest(String ssid, String pwd) {
        return EvnovoConfig.evnovo_config_request.newBuilder()
                .setSsid(ssid)
                .setPwd(pwd)
                .setApCloseTime(1)
                .build()
                .toByteArray();
    }

    /**
     * Plaintext WIF_CONNECT_STATE query; the caller encrypts it.
     */
    private byte[] getLinkStatusRequest() {
        return EvnovoConfig.evnovo_general_request.newBuilder()
                .setType(EvnovoConfig.evnovo_general_request_type.WIF_CONNECT_STATE)
                .build()
                .toByteArray();
    }

    /**
     * Plaintext request for the device to close its access point; the caller encrypts it.
     */
    private byte[] getCloseAPRequest() {
        return EvnovoConfig.evnovo_general_request.newBuilder()
                .setType(EvnovoConfig.evnovo_general_request_type.CLOSE_DEVICE_AP)
                .build()
                .toByteArray();
    }

    /**
     * Decrypts with the session stream and returns the state's numeric value; getLinkStatus treats
     * 0 as connected.
     */
    private int processLinkStatusResponse(byte[] response) throws InvalidProtocolBufferException {
        EvnovoConfig.evnovo_wifi_state_response result = EvnovoConfig.evnovo_wifi_state_response.parseFrom(decrypt(response));
        int state = result.getState().getNumber();
        Log.d(TAG, "processLinkStatusResponse: "+result.toString());
        return state;
    }

    /**
     * Derives the session cipher from the device's step0 reply. A null reply or a wrong scheme
     * version throws RuntimeException, which sendGetSession reports as a failure.
     */
    private void processStep0Response(byte[] response) throws InvalidProtocolBufferException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidAlgorithmParameterException {
        if (response == null) {
            throw new RuntimeException("No response from device");
        }

        evnevia.iot.proto.Session.SessionData responseData = evnevia.iot.proto.Session.SessionData
                .parseFrom(response);
        if (responseData.getSecVer() != evnevia.iot.proto.Session.SecSchemeVersion.SecScheme1) {
            throw new RuntimeException("Security version mismatch");
        }

        devicePublicKey = responseData.getSec1().getSr0().getDevicePubkey().toByteArray();
        byte[] deviceRandom = responseData.getSec1().getSr0().getDeviceRandom().toByteArray();

        // Both the X25519 shared secret and a SHA-256 digest are 32 bytes.
        byte[] sharedSecret = X25519.computeSharedSecret(privateKey, devicePublicKey);

        // The proof of possession here is always the 8 bytes "abcd1234", so its SHA-256 digest is
        // always mixed into the secret through HexEncoder.xor. A device with a different proof of
        // possession derives a different key, and step1 then fails.
        if (proofOfPossession.length > 0) {
            MessageDigest msgDigest = MessageDigest.getInstance("SHA256") ;
            msgDigest.update(proofOfPossession);
            byte[] pkBytes = msgDigest.digest() ;
            sharedSecret = HexEncoder.xor(sharedSecret, pkBytes) ;
        }

        // The device random becomes the CTR starting counter; AES needs a 16-byte IV, and any
        // other length makes init throw.
        IvParameterSpec iv = new IvParameterSpec(deviceRandom); // CTR 算法
        SecretKeySpec keySpec = new SecretKeySpec(sharedSecret, 0, sharedSecret.length, "AES");
        // Each handshake builds a new cipher, which restarts the counter for all later messages.
        cipher = Cipher.getInstance("AES/CTR/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, keySpec, iv);

        // The first keystream bytes encrypt the device's own public key; the device decrypts this
        // to check that the client derived the same key.
        clientVerify = encrypt(devicePublicKey);
    }

    /**
     * Completes the handshake by checking the device's proof that it holds the same key.
     */
    private void processStep1Response(byte[] response) throws InvalidProtocolBufferException {
        if (response == null) {
            throw new RuntimeException("No response from device");
        }

        evnevia.iot.proto.Session.SessionData responseData = evnevia.iot.proto.Session.SessionData
                .parseFrom(response);
        if (responseData.getSecVer() != evnevia.iot.proto.Session.SecSchemeVersion.SecScheme1) {
            throw new RuntimeException("Security version mismatch");
        }

        byte[] deviceVerifyData = responseData.getSec1()
                .getSr1()
                .getDeviceVerifyData()
                .toByteArray();

        // Decrypting continues the keystream after the clientVerify bytes. The result must equal
        // the client public key, or the session is rejected.
        byte[] verification = decrypt(deviceVerifyData);
        if (!Arrays.equals(publicKey, verification)) {
            throw new RuntimeException("Session establishment failed !");
        }
    }

    /**
     * Returns a JSON string. On success it holds status plus the device identity fields; otherwise
     * it holds only the numeric status.
     */
    private String processConfigResponse(byte[] response) throws InvalidProtocolBufferException, JSONException {
        EvnovoConfig.evnovo_config_response result = EvnovoConfig.evnovo_config_response.parseFrom(decrypt(response));
        JSONObject jsonObject = new JSONObject();
        if (result.getStatus()== EvnovoConfig.evnovo_response_status.success){
            jsonObject.put("status",result.getStatus().getNumber());
            jsonObject.put("productKey",result.getProductKey());
            jsonObject.put("deviceName",result.getDeviceName());
            jsonObject.put("mac",result.getMac());
            jsonObject.put("sn",result.getSn());
            jsonObject.put("localip",result.getLocalip());
            jsonObject.put("ssid",result.getSsid());
            jsonObject.put("bssid",result.getBssid());
            jsonObject.put("version",result.getVersion());
        }else {
            jsonObject.put("status",result.getStatus().getNumber());
        }

        return jsonObject.toString();
    }

    public interface CompletionHandler {
        public  void onSucceed();
        public void onFailed(int type, String msg);
    }



    public interface CommonHandler {
        public  void onSucceed(String msg);
        public void onFailed(int type, String msg);
    }

    /**
     * Runs step0 and then step1 on the worker thread, both on the "prov-session" path, then posts
     * onSucceed. Any exception along the way clears sessionEstablished and posts onFailed(ERROR,
     * message).
     */
    public void sendGetSession(CompletionHandler handler) {
        workerThreadPool.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    byte[] step0Request = getStep0Request();
                    byte[] step0Response = transport.sendData("prov-session", step0Request);
                    processStep0Response(step0Response);

                    byte[] step1Request = getStep1Request();
                    byte[] step1Response = transport.sendData("prov-session", step1Request);
                    processStep1Response(step1Response);

                    sessionEstablished = true;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            handler.onSucceed();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    sessionEstablished = false;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            handler.onFailed(ERROR, e.getMessage());
                        }
                    });
                }
            }
        });
    }

    /**
     * Encrypts the SSID and password request, sends it on "evnovo-config", and posts the JSON from
     * processConfigResponse. Without a finished session, encrypt throws NullPointerException,
     * which the RuntimeException branch reports through onFailed.
     */
    public void sendConfig(String ssid, String pwd, CommonHandler handler) {
        workerThreadPool.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    byte[] request = encrypt(getConfigRequest(ssid, pwd));
                    byte[] response = transport.sendData("evnovo-config", request);
                    String result = processConfigResponse(response);
                    Log.d(TAG, "sendConfig: "+result);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            handler.onSucceed(result);
                        }
                    });
                } catch (InvalidProtocolBufferException | RuntimeException e) {
                    e.printStackTrace();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            handler.onFailed(ERROR, e.toString());
                        }
                    });
                } catch (JSONException e) {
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
     * Polls the Wi-Fi state on "evnovo-general" up to 5 times, waiting 500 ms before each retry.
     * It then asks the device to close its AP and reports the outcome.
     */
    public void getLinkStatus(CompletionHandler handler) {
        workerThreadPool.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    int stat = 1;
                    int tryCnt = 0;

                    while (true) {
                        // The first poll is sent at once. For example, if state 0 arrives on the
                        // third try, two sleeps have passed, about 1 s.
                        if (tryCnt != 0) {
                            Thread.sleep(500);
                        }

                        byte[] request = encrypt(getLinkStatusRequest());
                        byte[] response = transport.sendData("evnovo-general", request);
                        stat = processLinkStatusResponse(response);
                        tryCnt += 1;

                        // Keep polling while the state is non-zero, for at most 5 tries
                        if (stat == 0 || tryCnt >= 5) {

                            // The close-AP request is sent in both outcomes, and its reply is
                            // ignored; it is sent before the callback is posted.
                            byte[] request1 = encrypt(getCloseAPRequest());
                            transport.sendData("evnovo-general", request1);


                                if (stat == 0 ) {
                                    mainHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            handler.onSucceed();
                                        }
                                    });
                                } else {
                                    // A final copy is needed because the posted Runnable cannot
                                    // capture the reassigned stat. The handler receives the last
                                    // non-zero state as the failure type.
                                    int temp = stat;
                                    mainHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            handler.onFailed(temp, "Exception");
                                        }
                                    });
                                }
                            return;
                        }

                    }
                } catch (InvalidProtocolBufferException | RuntimeException e) {
                    // Parse errors, transport errors and a null cipher all report -1.
                    e.printStackTrace();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            handler.onFailed(-1, "Exception");
                        }
                    });
                } catch (InterruptedException e) {
                    // An interrupted sleep ends the task without calling the handler.
                    e.printStackTrace();
                }
            }
        });
    }

    public boolean isSessionEstablished() {
        return sessionEstablished;
    }
}
