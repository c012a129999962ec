package evnevia.core.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.DownloadManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Process;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * General helpers of the app: units, dates and counts for display, network state, hashing and
 * the request nonce, installed apps, camera and download.
 */
public class Utils {

    private static final String SERVER_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * True when the activity is gone or going: no dialog or image load should start on it.
     */
    public static boolean isDestroy(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public static int dipToPx(Context context, float dip) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, context.getResources().getDisplayMetrics());
    }

    /**
     * @return -1 no network, 0 mobile data, 1 Wi-Fi (or any other connection)
     */
    public static int getNetWorkState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return -1;
        }
        return info.getType() == ConnectivityManager.TYPE_MOBILE ? 0 : 1;
    }

    /**
     * A count for display: below 10000 as it is, above in units of 10000 with one decimal
     * (12345 gives "1.2万").
     */
    public static String lookNumber(long number) {
        if (number < 10000) {
            return String.valueOf(number);
        }
        return String.format(Locale.getDefault(), "%.1f万", number / 10000f);
    }

    public static String formatBigNum(long number) {
        return lookNumber(number);
    }

    public static String md5Encrypt(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(text.getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder();
            for (byte b : bytes) {
                builder.append(String.format("%02x", b & 0xFF));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * A fresh random value for the "nonce" request header.
     */
    public static String generateNonce() throws UnsupportedEncodingException {
        byte[] bytes = new byte[16];
        RANDOM.nextBytes(bytes);
        return encryptBASE643((System.currentTimeMillis() + ":" + encryptBASE643(bytes)).getBytes("UTF-8"));
    }

    /**
     * Base64 on one line (no wrap), as the request signature is sent.
     */
    public static String encryptBASE643(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    /**
     * AES (ECB, PKCS5 padding) of the text with the key bytes, Base64 on one line.
     */
    public static String encryptAES2(String text, byte[] key) {
        if (text == null) {
            return "";
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
            return encryptBASE643(cipher.doFinal(text.getBytes("UTF-8")));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String dateToString(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * A time of the server ("yyyy-MM-dd HH:mm:ss" or milliseconds) as a Date, null if unreadable.
     */
    public static Date parseServerTime(String time) {
        if (time == null || time.trim().isEmpty()) {
            return null;
        }
        String value = time.trim();
        if (value.matches("\\d+")) {
            return new Date(Long.parseLong(value));
        }
        try {
            return new SimpleDateFormat(SERVER_TIME_PATTERN, Locale.getDefault()).parse(value);
        } catch (ParseException e) {
            try {
                return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(value);
            } catch (ParseException e1) {
                return null;
            }
        }
    }

    /**
     * @return the server time in milliseconds, 0 if unreadable
     */
    public static long strToDate(String time) {
        Date date = parseServerTime(time);
        return date == null ? 0 : date.getTime();
    }

    public static long stringToDate(String time) {
        return strToDate(time);
    }

    /**
     * A server time in the pattern; the text as it came if it can't be read.
     */
    public static String showDate(String time, String pattern) {
        Date date = parseServerTime(time);
        return date == null ? (time == null ? "" : time) : dateToString(pattern, date);
    }

    /**
     * A server time relative to now: 刚刚, N分钟前, N小时前, 昨天 HH:mm, then MM-dd (this year)
     * or yyyy-MM-dd.
     */
    public static String showDate(String time) {
        Date date = parseServerTime(time);
        if (date == null) {
            return time == null ? "" : time;
        }
        long diff = System.currentTimeMillis() - date.getTime();
        if (diff < 60 * 1000L) {
            return "刚刚";
        }
        if (diff < 60 * 60 * 1000L) {
            return diff / (60 * 1000L) + "分钟前";
        }
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        if (diff < 24 * 60 * 60 * 1000L && now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)) {
            return diff / (60 * 60 * 1000L) + "小时前";
        }
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        if (yesterday.get(Calendar.YEAR) == then.get(Calendar.YEAR) && yesterday.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)) {
            return "昨天 " + dateToString("HH:mm", date);
        }
        if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR)) {
            return dateToString("MM-dd", date);
        }
        return dateToString("yyyy-MM-dd", date);
    }

    public static String getCommentTime(String time) {
        return showDate(time);
    }

    /**
     * A date as the server takes it, with the time of day.
     */
    public static String getTimeWithHours(Date date) {
        return dateToString(SERVER_TIME_PATTERN, date);
    }

    public static String getTime(Date date) {
        return dateToString("yyyy-MM-dd", date);
    }

    /**
     * Text of a shared work: its description, or a default line when it has none.
     */
    public static String getOpusDesc(String description) {
        if (description == null || description.trim().isEmpty()) {
            return "快来看看我的美食作品吧";
        }
        return description.length() > 50 ? description.substring(0, 50) + "..." : description;
    }

    public static String getVerName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getAppVersionName(Context context) {
        return getVerName(context);
    }

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * An 11-digit mainland mobile number.
     */
    public static boolean isMobile(String mobile) {
        return mobile != null && Pattern.matches("^1[3-9]\\d{9}$", mobile);
    }

    /**
     * A password of 6 to 16 characters with both letters and digits.
     */
    public static boolean pwdValidate(String pwd) {
        return pwd != null && Pattern.matches("^(?=.*[0-9])(?=.*[A-Za-z])[0-9A-Za-z]{6,16}$", pwd);
    }

    /**
     * True only in the app's main process: the SDKs are set up once, there.
     */
    public static boolean isShouldInit(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfos = am == null ? null : am.getRunningAppProcesses();
        if (processInfos == null) {
            return false;
        }
        String mainProcessName = context.getPackageName();
        int myPid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isWeixinAvilible(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    public static boolean isQQClientAvailable(Context context) {
        return isInstalled(context, "com.tencent.mobileqq") || isInstalled(context, "com.tencent.tim");
    }

    public static boolean isSinaInstalled(Context context) {
        return isInstalled(context, "com.sina.weibo");
    }

    public static void setVisibility(View view, int visibility) {
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }

    public static void hideSoftInput(Activity activity) {
        KeyboardUtils.hideSoftInput(activity);
    }

    /**
     * Opens the camera to take a picture into a new file of the app; the result comes to the
     * activity's onActivityResult with the request code.
     *
     * @return the file the picture will be written to
     */
    public static File cameraPicture(Activity activity, int requestCode) {
        File dir = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "camera");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, "IMG_" + dateToString("yyyyMMddHHmmss", new Date()) + ".jpg");
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
        return file;
    }

    /**
     * Downloads the app package with the system download manager (shown in the notifications).
     */
    public static void downloadApp(Context context, String url) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, "evnevia.apk");
        request.setMimeType("application/vnd.android.package-archive");
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        if (manager != null) {
            manager.enqueue(request);
        }
    }
}
