/*
 * Holds the ARouter path strings, grouped into nested classes by screen area, plus static helpers
 * that build a route for a path, attach extras and navigate. jumpActivity picks a target from a
 * content type code; it uses the router for recipes and an explicit component for activity
 * details.
 */
package evnevia.core.router;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import com.alibaba.android.arouter.launcher.ARouter;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * ARoute常连接管理
 */
public class RouterActivityPath {

    /**
     * 主页面
     */
    public static class Main{
        /**
         * ARouter takes the first path segment as the route group, so every path in this class is
         * built on this prefix, for example "/main/Main".
         */
        private static final String MAIN = "/main";    //组名
        public static final String PAGER_MAIN = MAIN + "/Main";
    }
    /**
     * 配方界面
     */
    public static class Recipe{
        private static final String RECIPE = "/Recipe";    //组名
        public static final String ACTIVITY_RECIPE = RECIPE + "/RecipeActivity";
        public static final String ACTIVITY_RECIPE_LOCAL = RECIPE + "/RecipeActivityLocal";
    }

    /**
     * 消息界面
     */
    public static class Message{
        private static final String MESSAGE = "/message";    //组名
        public static final String ACTIVITY_MESSAGE = MESSAGE + "/MessageActivity";
        public static final String ACTIVITY_MESSAGE_SYSTEM = MESSAGE + "/SystemMessageActivity";
        public static final String ACTIVITY_MESSAGE_DETAIL = MESSAGE + "/MessageDetailActivity";
    }

    /**
     * 问题界面
     */
    public static class Problem{
        private static final String PROBLEM = "/problem";    //组名
        public static final String ACTIVITY_PROBLEM = PROBLEM + "/ProblemActivity";
        public static final String ACTIVITY_PROBLEM_CHILD = PROBLEM + "/ProblemChildActivity";
        public static final String ACTIVITY_PROBLEM_DETAIL = PROBLEM + "/ProblemDetailActivity";
    }

    /**
     * 设备界面
     */
    public static class Device{
        private static final String DEVICE = "/device";    //组名
        public static final String ACTIVITY_DEVICE_BRIDGE = DEVICE + "/DeviceBridgeActivity";
        public static final String ACTIVITY_DEVICE_CONTROL = DEVICE + "/DeviceControlActivity";
        public static final String ACTIVITY_DEVICE_USER_INFO = DEVICE + "/DeviceUserInfoActivity";
        public static final String ACTIVITY_MY_DEVICE = DEVICE + "/MyDeviceActivity";
        public static final String ACTIVITY_MY_DEVICE_SHARE = DEVICE + "/MyDeviceShareActivity";
        public static final String ACTIVITY_MY_DEVICE_ADD_SHARE = DEVICE + "/DeviceAddShareActivity";
        public static final String ACTIVITY_OTHER_DEVICE_SHARE = DEVICE + "/DeviceOtherShareActivity";
    }

    /**
     * 增加设备界面
     */
    public static class AddDevice{
        private static final String ADD = "/Add";    //组名
        public static final String ACTIVITY_SEARCH_DEVICE = ADD + "/SearchDevicesActivity";
    }

    /**
     * 相机界面
     */
    public static class ShootMoudle{
        private static final String SHOOT = "/Shoot";    //组名
        public static final String ACTIVITY_MY_WORKS_STORE = SHOOT + "/MyWorksStoreActivity";
    }
    /**
     * 用户界面
     */
    public static class User{
        private static final String USER = "/user";    //组名
        public static final String ACTIVITY_ACCOUNT = USER + "/AccountActivity";
        public static final String ACTIVITY_MY_STORE = USER + "/MyStoreActivity";
        public static final String ACTIVITY_NOTIFY_SETTING = USER + "/NotifySettingActivity";
        public static final String ACTIVITY_POWER = USER + "/PowerActivity";
        public static final String ACTIVITY_SETTING = USER + "/SettingActivity";
        public static final String ACTIVITY_USER_INFO = USER + "/UserInfoActivity";
        public static final String ACTIVITY_CONTACT_US = USER + "/ContactUsActivity";
        public static final String ACTIVITY_CANCLE = USER + "/CancleActivity";
        public static final String ACTIVITY_CANCLE_REASON = USER + "/CancleReasonActivity";
        public static final String ACTIVITY_CANCLE_REMIND = USER + "/CancleRemindActivity";
        public static final String ACTIVITY_OPINIOM = USER + "/OpinionActivity";
        public static final String ACTIVITY_CLIP_PHOTO = USER + "/ClipPhotoActivity";
        public static final String ACTIVITY_ONE_KEY_LOGIN = USER + "/OneKeyLoginActivity";
        public static final String ACTIVITY_LOGIN = USER + "/LoginActivity";
        /**
         * Holds the same path as ACTIVITY_LOGIN, "/user/LoginActivity".
         */
        public static final String ACTIVITY_Login = USER + "/LoginActivity";

        /**
         * Behaves the same as the outer startActivity(String).
         */
        public static void startActivity(String path) {
            ARouter.getInstance().build(path).navigation();
        }
    }

    public static void startActivity(String path) {
        ARouter.getInstance().build(path).navigation();
    }

    public static void startActivity(String path, String key, Parcelable value) {
        ARouter.getInstance().build(path)
                .withParcelable(key,value).navigation();
    }

    /**
     * Attaches two Parcelable extras under separate keys. If both keys are equal, the second value
     * replaces the first.
     */
    public static void startActivity(String path, String key, Parcelable value, String key2, Parcelable value2) {
        ARouter.getInstance().build(path)
                .withParcelable(key,value)
                .withParcelable(key2,value2)
                .navigation();
    }

    /**
     * An ArrayList argument matches this overload rather than the Serializable one, because
     * ArrayList is the more specific type. Its elements need to be Parcelable for the receiver to
     * read them back as a Parcelable list.
     */
    public static void startActivity(String path, String key, ArrayList value) {
        ARouter.getInstance().build(path)
                .withParcelableArrayList(key,value)
                .navigation();
    }

    /**
     * A String argument goes to the String overload below instead, since String is more specific
     * than Serializable.
     */
    public static void startActivity(String path, String key, Serializable value) {
        ARouter.getInstance().build(path)
                .withSerializable(key,value)
                .navigation();
    }

    /**
     * The result comes back to the given Activity's onActivityResult with this requestCode.
     */
    public static void startActivityForResult(Activity context, String path, String key, Serializable value, int requestCode) {
        ARouter.getInstance().build(path)
                .withSerializable(key,value)
                .navigation(context,requestCode);
    }

    /**
     * The id is attached under "RecipeId" as a Serializable extra, not a string extra, so the
     * receiving screen must read it as a serializable value.
     */
    public static void startRecipeActivity(String value) {
        ARouter.getInstance().build(Recipe.ACTIVITY_RECIPE)
                .withSerializable("RecipeId",value)
                .navigation();
    }
    public static void startActivity(String path, String key, String value) {
        ARouter.getInstance().build(path)
                .withString(key,value)
                .navigation();
    }

    /**
     * Login is routed to the one-key login screen.
     */
    public static void startLoginActivity() {
        startActivity(User.ACTIVITY_ONE_KEY_LOGIN );
    }

    /**
     * contentNum selects the target: 0 opens the recipe screen and 2 opens activity details, both
     * with contentCode as the id. Other values start nothing.
     */
    public static void jumpActivity(int contentCode, int contentNum, Context context, boolean isApp) {
        //配方
        if(contentNum == 0){
            evnevia.core.bean.Recipe recipe = new evnevia.core.bean.Recipe();
            recipe.setRecipeId(contentCode);
            // The overload chosen, and so the extra type stored under "recipeJson", follows from
            // the compile-time type of Recipe.
            RouterActivityPath.startActivity(RouterActivityPath.Recipe.ACTIVITY_RECIPE, "recipeJson", recipe);
        }else if(contentNum == 1){
            Intent intent = new Intent();
        }else if(contentNum == 2){
            //活动详情
            Intent intent = new Intent();
            // Targets the screen by its class name in the running app's package, bypassing the
            // router.
            intent.setComponent(new ComponentName(context.getPackageName(),
                    "com.evnovo.evnevia.ui.old.shoot.activity.ActionDetailActivity2"));
            // NEW_TASK is required when the given context is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("action_id",contentCode);
            context.startActivity(intent);
        }
    }

    /**
     * Path constants for the WebView screens.
     */
    public static class WebViewPath{
        public static final String WEB_VIEW = "/WebView";
        public static final String HELP_WEB_VIEW = WEB_VIEW + "/HelpWebView";
    }
}
