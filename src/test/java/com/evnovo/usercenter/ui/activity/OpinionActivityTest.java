/*
 * Exercises OpinionActivity's feedback form. Picked photos arrive through onActivityResult as a
 * path list under the "data" extra, the text goes into ed_str, and tv_btn_finish submits both.
 * Success shows as the activity finishing with the success toast. A whitespace-only text is
 * refused with a toast, and the picked photos stay listed for a second attempt.
 */
package com.evnovo.usercenter.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnovo.usercenter.R;
import com.evnovo.usercenter.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Feedback: the text and the picked photos; photos are uploaded before the feedback is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class OpinionActivityTest {

    private OpinionActivity activity;

    @Before
    public void setUp() {
        TestSupport.signedIn("13800000001", "123456");
        activity = Robolectric.buildActivity(OpinionActivity.class).setup().get();
    }

    /**
     * Writes a 40x30 red JPEG at quality 90 and returns its path; every call rewrites the same
     * feedback.jpg, so two calls give two list entries pointing at one file.
     */
    private String photo() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        File file = new File(activity.getCacheDir(), "feedback.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getAbsolutePath();
    }

    @Test
    public void feedbackWithAPhotoIsSent() throws Exception {
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo());
        // Feeds the picker's answer in directly, with request code 123 and the paths under "data",
        // instead of opening a real picker.
        activity.onActivityResult(123, Activity.RESULT_OK, new Intent().putStringArrayListExtra("data", picked));
        ((TextView) activity.findViewById(R.id.ed_str)).setText("收藏列表希望能按时间排序");

        activity.findViewById(R.id.tv_btn_finish).performClick();

        TestSupport.until("the feedback sent", activity::isFinishing);
        assertEquals("提交成功", TestSupport.lastToast());
    }

    @Test
    public void feedbackRefusedOnceIsSentWithFewerPhotos() throws Exception {
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo());
        picked.add(photo());
        activity.onActivityResult(123, Activity.RESULT_OK, new Intent().putStringArrayListExtra("data", picked));
        ((TextView) activity.findViewById(R.id.ed_str)).setText("  ");
        // The text is only spaces, which the activity refuses with a toast instead of sending.
        activity.findViewById(R.id.tv_btn_finish).performClick();
        TestSupport.until("the feedback refused", () -> "请填写反馈内容".equals(TestSupport.lastToast()));

        RecyclerView photos = activity.findViewById(R.id.rv_photo);
        // Child index 1 is the second photo row, so this removes one of the two photos before
        // resending.
        photos.getChildAt(1).findViewById(R.id.iv_del).performClick();
        ((TextView) activity.findViewById(R.id.ed_str)).setText("收藏列表希望能按时间排序");
        activity.findViewById(R.id.tv_btn_finish).performClick();

        TestSupport.until("the feedback sent", activity::isFinishing);
        assertEquals("提交成功", TestSupport.lastToast());
    }

    @Test
    public void emptyTextCannotBeSent() {
        // The button starts disabled with no text; typing and then clearing checks that emptying
        // the field disables it again, not only the initial state.
        assertFalse(activity.findViewById(R.id.tv_btn_finish).isEnabled());
        ((TextView) activity.findViewById(R.id.ed_str)).setText("好用");
        ((TextView) activity.findViewById(R.id.ed_str)).setText("");
        assertFalse(activity.findViewById(R.id.tv_btn_finish).isEnabled());
    }
}
