package evnevia.core.config;

/**
 * Keys of the third-party SDKs (analytics, push, sign-in and share). The real keys are not part
 * of the source.
 */
public class SdkConfig {

    public static String getUmengAppkey() {
        return "YOUR_UMENG_APPKEY";
    }

    public static String getUmengSecret() {
        return "YOUR_UMENG_SECRET";
    }

    public static String getWxAppId() {
        return "YOUR_WX_APP_ID";
    }

    public static String getQqAppId() {
        return "YOUR_QQ_APP_ID";
    }

    public static String getWbAppKey() {
        return "YOUR_WB_APP_KEY";
    }

    public static String getWbRedirectUri() {
        return "https://api.weibo.com/oauth2/default.html";
    }

    public static long getXmAppId() {
        return 0L;
    }

    public static String getXmRedirectUri() {
        return "https://www.vendor.example/xiaomi/redirect";
    }
}
