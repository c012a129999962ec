/*
 * Drives UserInfoActivity, opened for the signed-in user with that user under the userInfo extra.
 * The nickname is edited in a PopupWindow and the birthday in a dialog's DatePicker. The avatar
 * comes from a picked file that ClipPhotoActivity clips and uploads, handing back a URL the
 * profile then saves. Each change is checked against the user record on BackendServer, not only on
 * screen.
 */
package com.evnovo.usercenter.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.DatePicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evnovo.usercenter.R;
import com.evnovo.usercenter.TestSupport;
import com.evnovo.usercenter.manger.accont.AccountManger;
import com.evnovo.usercenter.ui.activity.photo.ClipPhotoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * Editing the profile: nickname, birthday and avatar (picked, clipped, uploaded) reach the
 * server; the nickname earns its points task.
 */
@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

    private UserInfoActivity activity;

    @Before
    public void setUp() {
        TestSupport.signedIn("13800000001", "123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class)
                .putExtra("userInfo", AccountManger.getInstance().getUserInfo());
        activity = Robolectric.buildActivity(UserInfoActivity.class, intent).setup().get();
    }

    /**
     * Opens the popup through ll_name, types into et_name and confirms with tv_true. The popup is
     * returned so a caller can check it stays open after a refusal.
     */
    private PopupWindow editName(String name) {
        activity.findViewById(R.id.ll_name).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((TextView) popup.getContentView().findViewById(R.id.et_name)).setText(name);
        popup.getContentView().findViewById(R.id.tv_true).performClick();
        return popup;
    }

    @Test
    public void nicknameAndBirthdayAreSaved() {
        editName("周末大厨");
        // The local account is awaited first; the server's points and nickname are checked
        // afterwards.
        TestSupport.until("the nickname saved", () -> "周末大厨".equals(AccountManger.getInstance().getUserInfo().getNickName()));
        // the points task of a first nickname: 20 points
        TestSupport.until("the points of the task", () -> TestSupport.userOnServer().getIntegral() == 140);

        activity.findViewById(R.id.ll_bird).performClick();
        android.app.Dialog picker = ShadowDialog.getLatestDialog();
        ((DatePicker) picker.findViewById(R.id.timepicker)).updateDate(1995, 2, 5);
        // DatePicker months count from zero, so updateDate(1995, 2, 5) above is 5 March, and the
        // saved birthday should begin "1995-03-05"; startsWith allows a time part after it.
        picker.findViewById(R.id.tv_finish).performClick();
        TestSupport.until("the birthday saved", () -> TestSupport.userOnServer().getBirthday().startsWith("1995-03-05"));

        assertEquals("周末大厨", TestSupport.userOnServer().getNickName());
        assertTrue(((TextView) activity.findViewById(R.id.tv_birth)).getText().toString().startsWith("1995-03-05"));
    }

    @Test
    public void blankNicknameIsRefused() {
        PopupWindow popup = editName("   ");

        assertEquals("名称不能为空", TestSupport.lastToast());
        // A refused name keeps the popup showing and leaves the server nickname at its signed-in
        // value.
        assertTrue(popup.isShowing());
        assertEquals("小厨娘", TestSupport.userOnServer().getNickName());
    }

    @Test
    public void pickedPhotoIsClippedUploadedAndBecomesTheAvatar() throws Exception {
        Bitmap picture = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        File file = new File(activity.getCacheDir(), "album.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(file.getAbsolutePath());

        // the album's answer opens the clipping screen on the picked photo
        activity.onActivityResult(123, Activity.RESULT_OK, new Intent().putStringArrayListExtra("data", picked));
        // The clip request is kept so its result can later be delivered against this same intent.
        Intent clipRequest = shadowOf(activity).getNextStartedActivity();
        ClipPhotoActivity clip = Robolectric.buildActivity(ClipPhotoActivity.class, clipRequest).setup().get();
        clip.findViewById(R.id.tv_btn_finish).performClick();
        // The clip screen finishes only after its upload, leaving the uploaded address under the
        // url extra of its result.
        TestSupport.until("the clipped photo uploaded", clip::isFinishing);
        String url = shadowOf(clip).getResultIntent().getStringExtra("url");
        // Fetching the address and getting 200 shows the uploaded file is actually served, not
        // only that an address came back.
        HttpURLConnection served = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, served.getResponseCode());

        // Hands the clip result back to the profile screen as if the clip screen had returned,
        // which is what saves the new head picture.
        shadowOf(activity).receiveResult(clipRequest, Activity.RESULT_OK, shadowOf(clip).getResultIntent());
        TestSupport.until("the avatar saved", () -> url.equals(TestSupport.userOnServer().getHeadPic()));
    }
}
