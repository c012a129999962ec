/*
 * Reports cooking starts to remote endpoints. Each method collects fields into a JSONObject and
 * signs the target URL with a fresh nonce. It derives a session key from that same nonce, encrypts
 * the JSON and posts it asynchronously through OkGo as the form field "data", with nonce and
 * signature sent as headers. pushLocalCookData also reads the current location from LocationUtils
 * and removes its location listener before returning.
 */
package evnevia.iot.util;

import android.location.Location;
import android.os.Build;
import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.io.UnsupportedEncodingException;

import evnevia.core.utils.LocationUtils;
import evnevia.iot.iot.device.CMDevice;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据上传工具类
 */
public class PostDataService {

	private static final String BASE_URL = "https://di.cooker.example";
	private static final String APP_KEY = "YOUR_APP_KEY";
	private static final String APP_ID = "YOUR_APP_ID";
	private static final String API_NAME = "cookerdc@example";
	private static final String API_UA = "cookerapp";

	/**
	 * 开始烹饪
	 * @param dType           中枢代码
	 * @param model           产品精确型号
	 * @param did             设备唯一标识
	 * @param tid             手机唯一标识
	 * @param duration        选择烹饪时长
	 * @param recipeid        菜谱id
	 * @param bSchedule       是否是预约模式
	 */
	public static void pushStartCookData(String dType, String model, String did, String tid,
	                                     int duration, String recipeid, boolean bSchedule) {
		try {
			JSONObject httpJson = new JSONObject();
			httpJson.put("dType", dType);
			httpJson.put("appSystem", "1");
			httpJson.put("appType", "3");
			httpJson.put("model", model);
			httpJson.put("did", did);
			httpJson.put("tid", tid);
			httpJson.put("duration", duration);
			httpJson.put("recipeid", recipeid);
			// The schedule flag is sent as the string "1" or "0" here, whereas pushLocalCookData
			// sends its int as given.
			httpJson.put("bschedule", bSchedule ? "1" : "0");

			// BRAND and MODEL are joined by one space, e.g. "brand model".
			String phoneBrand = android.os.Build.BRAND + " " + android.os.Build.MODEL;
			httpJson.put("phoneBrand", phoneBrand);

			Log.d("PostDataService", String.valueOf("data=" + httpJson.toString()));

			HttpHeaders headers = new HttpHeaders();
			String nonce = CryptUtil.generateNonce2();
			// The signature covers the nonce, the method and the full URL, built from the same URL
			// literal that the request below posts to.
			String signature = CryptUtil.generateSignature2(nonce, "POST", BASE_URL + "/api/cookerdc/upload/realuid", APP_KEY, APP_ID);

			headers.put("nonce", nonce);
			headers.put("signature", signature);
			headers.put("User-Agent", API_UA);
			headers.put("apiname", API_NAME);

			// The session key comes from the nonce sent in the header, so nonce, signature and
			// ciphertext belong together; each call generates a new nonce.
			byte[] sessionKey = EncodeUtil.getSessionSecurity2(nonce, APP_KEY);
			// The encrypted plaintext carries a "data=" prefix before the JSON, unlike the geo
			// upload, which encrypts the bare JSON.
			String encryptedJson = CryptUtil.encryptAES2("data=" + httpJson.toString(), sessionKey);
			PostRequest<String> postRequest = OkGo.<String>post(BASE_URL + "/api/cookerdc/upload/realuid").headers(headers);
			// execute returns at once; the empty onSuccess means the response body is not read
			// here.
			postRequest.params("data", encryptedJson)
					.execute(new StringCallback() {
						@Override
						public void onSuccess(Response<String> response) {

						}
					});
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 开始烹饪，附带位置信息
	 */
	public static void pushLocalCookData(String dType, CMDevice device,
	                                     int duration, String recipeid,
	                                     int bSchedule, String cookCode, int iot,
	                                     String firmwareV, String appV) {

		// OkGo's application context supplies the context for the location singleton.
		LocationUtils locationUtils = LocationUtils.getInstance(OkGo.getInstance().getContext());
		Location loc = locationUtils.showLocation();
		// With no device nothing is sent, but the listener is still removed so location updates
		// stop.
		if (device == null) {
			locationUtils.removeLocationUpdatesListener();
			return;
		}
		try {
			JSONObject httpJson = new JSONObject();
			httpJson.put("dType", dType);
			httpJson.put("did", device.getDid());
			httpJson.put("mac", device.getAddress());
			httpJson.put("model", device.getModel());
			httpJson.put("name", device.getName());
			httpJson.put("uAppType", "1");
			httpJson.put("uApp", "3");
			httpJson.put("uId", evnevia.core.utils.SPUtils.getInstance().getUserId());
			// Without a location fix, both coordinates are sent as empty strings instead of
			// numbers.
			httpJson.put("uLatitude", loc != null ? loc.getLatitude() : "");
			httpJson.put("uLongitude", loc != null ? loc.getLongitude() : "");
			httpJson.put("duration", duration);
			httpJson.put("recipeid", recipeid);
			httpJson.put("bschedule", bSchedule);
			httpJson.put("cookCode", cookCode);
			httpJson.put("iot", iot);
			httpJson.put("firmwareV", firmwareV);
			httpJson.put("appV", appV);

			Log.d("PostDataService", String.valueOf("data=" + httpJson.toString()));

			HttpHeaders headers = new HttpHeaders();
			String nonce = CryptUtil.generateNonce2();
			String signature = CryptUtil.generateSignature2(nonce, "POST", "https://post.cooker.example/device/upload-start-geo", APP_KEY, APP_ID);

			headers.put("nonce", nonce);
			headers.put("signature", signature);
			headers.put("User-Agent", API_UA);
			headers.put("apiname", API_NAME);

			byte[] sessionKey = EncodeUtil.getSessionSecurity2(nonce, APP_KEY);
			String encryptedJson = CryptUtil.encryptAES2(httpJson.toString(), sessionKey);
			PostRequest<String> postRequest = OkGo.<String>post("https://post.cooker.example/device/upload-start-geo").headers(headers);
			postRequest.params("data", encryptedJson)
					.execute(new StringCallback() {
						@Override
						public void onSuccess(Response<String> response) {
							evnevia.core.utils.LogUtil.d("onSuccess result response=[" + response + "]");
						}
					});
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Reached after a sent request or a caught checked exception; an unchecked exception skips
		// it.
		locationUtils.removeLocationUpdatesListener();
	}
}
