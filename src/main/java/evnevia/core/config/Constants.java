package evnevia.core.config;

import evnevia.core.http.RetrofitClient;
import evnevia.core.utils.SdCardUtil;

/**
 * Values shared across the app: request identity (VID), H5 pages, WeChat mini-program pages and
 * local media paths.
 */
public class Constants {

    /**
     * Set from AppConfig at start-up.
     */
    public static boolean DEBUG = false;

    /**
     * Unique id of this install, sent as the "vid" header; set from AppUtils.getUniqueID.
     */
    public static String VID = "";

    /**
     * Suffix of the preference file of SPUtils' static helpers.
     */
    public static String DEVICE_ID = "";

    // H5 pages; the callers append the query (userId, token, ...)
    public static final String MY_PUBLIC_PATH = RetrofitClient.baseH5Url + "/my/public";
    public static final String MESSAGE_CENTER = RetrofitClient.baseH5Url + "/message/center";
    public static final String PURCHASING_LIST = RetrofitClient.baseH5Url + "/purchasing/list";

    // WeChat mini-program pages used when sharing
    public static final String ACTIONS_WEIXIN = "pages/activity/detail";
    public static final String OPUS_WEIXIN = "pages/works/detail";

    // Local media
    public static final String PIC_PATH_ABSOLUTEFILE = SdCardUtil.getSdPath() + "zwz/pic";
    public static final String VIDEO_NAME = SdCardUtil.getSdPath() + "zwz/video/trim.mp4";
    public static final String VIDEO_EDIT = SdCardUtil.getSdPath() + "zwz/video/edit.mp4";

    /**
     * Share page of a campaign.
     */
    public static String getActionUrl() {
        return RetrofitClient.baseH5Url + "/activity/detail";
    }

    /**
     * Help page "the device is not found".
     */
    public static String getWebNotDevice() {
        return RetrofitClient.baseH5Url + "/help/notDevice";
    }

    /**
     * Guide to adding a device; the caller appends the account token.
     */
    public static String getWebIndexDevice() {
        return RetrofitClient.baseH5Url + "/help/indexDevice?token=";
    }
}
