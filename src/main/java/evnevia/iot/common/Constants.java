/*
 * Gathers the module's fixed settings in one place: a debug flag, intent extra names built from a
 * shared prefix, environment ids with their gateway hosts, an MQTT address, request codes, a
 * shared-device flag and the relative API paths in DeviceAPI. Those paths carry no leading slash
 * and become full URLs through getHost. getHost takes its base from RetrofitClient.baseUrl, not
 * from the HOST_API constants declared here.
 */
package evnevia.iot.common;

import evnevia.core.http.RetrofitClient;

public class Constants {

    /**
     * DEBUG is a compile-time constant, so code guarded by if (DEBUG) is compiled in as written.
     */
    public static final boolean DEBUG = true;
    public static final String HTTP_SIG_APP_ID = "YOUR_HTTP_SIG_APP_ID";
    public static final String PID = "Pid";
    public static final String DEVICE_MODEL = "DeviceModel";
    public static final String DEVICE_NAME = "DeviceName";
    public static final String DEVICE_ICON = "DeviceIcon";
    public static final String IOT_TYPE = "iotType";
    public static final String MAC = "mac";
    /**
     * Prefix for the Key extras, so EXTRA_WIFI_SSID is "com.evnovo.evnevia.iot.extra_wifi_ssid".
     * It keeps these names apart from extras with the same short name.
     */
    private static final String PAGER_NAME = "com.evnovo.evnevia.iot.";

    /**
     * The three environment ids pair by position with the three HOST_API constants below, in the
     * order release, preview, debug; nothing in this class links an id to its host.
     */
    public static final int ENV_RELEASE = 0;            //线上环境
    public static final int ENV_PREVIEW = 1;            //预发环境
    public static final int ENV_DEBUG = 2;              //测试环境
    public static final String HOST_API_RELEASE = "https://gateway.vendor.example/";    //线上正式环境
    public static final String HOST_API_PREVIEW = "https://pregateway.vendor.example/"; //预发环境
    public static final String HOST_API_DEBUG = "https://testgateway.vendor.example/";         //内部测试环境


    public static final String MQTT_URL = "tcp://mqtt.vendor.example";

    public static final String WECHAT_PATH_NAME = "YOUR_WECHAT_ORIGINAL_ID";

    public static final String C1_MODEL = "YOUR_C1_PRODUCT_KEY";

    public static final int REQUEST_CODE = 1001;
    public static final int REQUEST_SCAN_LOGIN_ERROR = 1003;


    public static final String JOYAMI_C2_MODEL = "joyami.automaticCooker.c2";

    /**
     * 设备是否分享
     */
    public static boolean IS_SHARE = false;


    /**
     * Each name is a constant expression joining PAGER_NAME and a suffix. It is therefore fixed at
     * compile time and can serve as a switch case label.
     */
    public static class Key {
        public static final String EXTRA_WIFI_SSID = PAGER_NAME + "extra_wifi_ssid";
        public static final String EXTRA_WIFI_PWD = PAGER_NAME + "extra_wifi_pwd";

        public static final String EXTRA_WIFI_DEVICE = PAGER_NAME + "extra_wifi_device";
        public static final String EXTRA_DEVICE = PAGER_NAME + "extra_device";

        public static final String EXTRA_DEVICE_SSID = PAGER_NAME + "extra_device_ssid";
        public static final String EXTRA_DEVICE_BSSID = PAGER_NAME + "extra_device_bssid";
        public static final String EXTRA_DEVICE_IBUNDLE = PAGER_NAME + "extra_device_ibundle";
    }


    /**
     * Appends exactly one slash to the Retrofit base URL, so a base that already ends in a slash
     * gives a double slash in every built URL.
     */
    public static String getHost() {
        return RetrofitClient.baseUrl + "/";
    }

    /**
     * For a base B, getHost(DeviceAPI.GET_DEVICES) yields B +
     * "/device-service/rpc/device/getUserDevices".
     */
    public static String getHost(String api) {
        return getHost() + api;
    }


    /**
     * Relative paths under the device, app and log services, meant for getHost(String). Pairs that
     * share a comment, such as GET_DEVICES and GET_DEVICES_NEW, name the same action under
     * different service prefixes.
     */
    public static class DeviceAPI {
        public static final String POST_DEVICE_SERVICE_INVOKE = "device-service/v2/api/device/cloud/service/invoke"; // 设备 指定服务调用
        public static final String POST_DEVICE_SERVICE_PROPERTIES = "device-service/v2/api/device/cloud/properties"; // 向设备设置属性
        public static final String GET_DEVICES = "device-service/rpc/device/getUserDevices";   //获取设备列表

        public static final String GET_DEVICES_NEW = "zwz-app/api/device/listUserDevice"; //获取设备列表
        public static final String POST_UNBIND_DEVICE = "device-service/v2/api/device/unbind";  //解绑接口
        public static final String POST_UNBIND_DEVICE_NEW = "zwz-app/api/device/unbindRelationship"; //解绑接口
        public static final String POST_DEVICE_NAME = "device-service/v2/api/device/nickname/update"; //修改设备名称
        public static final String POST_REGISTERED = "device-service/v2/api/device/register"; //注册设备
        public static final String GET_DEVICE_FIRMWARE = "device-service/v2/api/firmware/latest"; //获取最新固件信息
        public static final String POST_DEVICE_FIRMWARE_UPGRADE = "device-service/v2/api/firmware/upgrade";//升级固件

        public static final String DEVICE_PRODUCTS_GET = "zwz-app/api/product/products";//获取产品列表
        public static final String DEVICE_CONNECTION_LOG_POST = "log-service/api/phone/networking/log/addLog";//上传配网日志

        public static final String GET_DEVICE_SHARE_USER = "device-service/v2/api/share/get_share_user"; //获取分享者userId
        public static final String GET_SHARE_LIST = "device-service/v2/api/share/receive_share_list"; //获取分享设备列表
        public static final String POST_SHARE_REPLY = "device-service/v2/api/share/share_response"; //被分享人同意或拒绝
        public static final String POST_SHARE_DEVICE = "device-service/v2/api/share/share_request"; //分享设备请求

        public static final String GET_CHECK_USER = "device-service/v2/api/share/check_user";   //校验用户userId
    }

}
