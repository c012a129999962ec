/*
 * Opens a work's page by id and waits, through reflection, until the page holds the work from the
 * server. The tests then check a sent comment on top of the list and again in a fresh page, a
 * comment of spaces stopped with a toast, the like turned on and off, and the deletion of the
 * user's own reply from the replies screen. Comments are read from the page's adapter rather than
 * from views, so they are counted even before they are laid out.
 */
package com.evnovo.evnevia.ui.old.shoot.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.bean.CommentMessageInfo;
import com.evnovo.evnevia.bean.OpusInfo;
import com.evnovo.evnevia.ui.old.shoot.Community;
import com.evnovo.evnevia.ui.old.shoot.adapter.CommentAdapter;
import com.evnovo.evnevia.ui.old.shoot.adapter.OpusDetailNewAdapter;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/**
 * A work's page: its comments (a new one is added at the top and the server lists it), the like
 * that toggles, and an empty comment that is refused before anything is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class OpusDetailNewActivityTest {

    /**
     * JUnit runs this before each test, so every test starts from the seed data with user 1 signed
     * in.
     */
    @Before
    public void signIn() {
        Community.startBackend();
        Community.signIn();
    }

    private OpusDetailNewActivity open(int opusId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OpusDetailNewActivity.class).putExtra("opus_id", opusId);
        OpusDetailNewActivity activity = Robolectric.buildActivity(OpusDetailNewActivity.class, intent).setup().get();
        // The private field is filled when the server's answer arrives; waiting on it keeps each
        // test from acting on an empty page.
        Community.await(() -> ReflectionHelpers.getField(activity, "opusInfo") != null);
        return activity;
    }

    private static List<CommentMessageInfo> comments(OpusDetailNewActivity activity) {
        SwipeRecyclerView list = activity.findViewById(R.id.rv_opus_detail);
        return ((OpusDetailNewAdapter) list.getOriginAdapter()).getCommentList();
    }

    @Test
    public void aCommentIsAddedAndListed() {
        OpusDetailNewActivity activity = open(2);
        // work 2 has seed comments: count them once they are shown
        Community.await(() -> !comments(activity).isEmpty());
        // The count is taken only after the seed comments are shown, so the wait below can expect
        // exactly one more.
        int before = comments(activity).size();
        ((EditText) activity.findViewById(R.id.et_message)).setText("看起来很好吃");
        activity.findViewById(R.id.tv_send).performClick();
        Community.await(() -> comments(activity).size() == before + 1);
        assertEquals("看起来很好吃", comments(activity).get(0).contents);

        // A second page loads the comments from the server again, so the new comment must have
        // been stored there, and listed first.
        OpusDetailNewActivity again = open(2);
        Community.await(() -> !comments(again).isEmpty());
        assertEquals("看起来很好吃", comments(again).get(0).contents);
    }

    @Test
    public void anEmptyCommentIsRefused() {
        OpusDetailNewActivity activity = open(2);
        // Only the count matters here, so there is no wait for the seed comments: the refusal must
        // leave the list as it was.
        int before = comments(activity).size();
        ((EditText) activity.findViewById(R.id.et_message)).setText("   ");
        activity.findViewById(R.id.tv_send).performClick();
        // The toast is checked at once, with no wait, so the refusal happens in the click itself,
        // before anything is sent.
        assertEquals(activity.getString(R.string.comment_no_text), Community.toast());
        assertFalse((boolean) ReflectionHelpers.getField(activity, "isSending"));
        assertEquals(before, comments(activity).size());
    }

    @Test
    public void theLikeToggles() {
        OpusDetailNewActivity activity = open(2);
        OpusInfo work = ReflectionHelpers.getField(activity, "opusInfo");
        boolean liked = work.isAdmire;
        long count = work.admireCount;

        activity.findViewById(R.id.ll_good).performClick();
        Community.await(() -> work.isAdmire != liked);
        // A like adds one and an unlike takes one off: a work shown unliked with 5 likes must show
        // 6 after the click.
        assertEquals(count + (liked ? -1 : 1), work.admireCount);

        activity.findViewById(R.id.ll_good).performClick();
        Community.await(() -> work.isAdmire == liked);
        assertEquals(count, work.admireCount);
        TextView shown = activity.findViewById(R.id.iv_good_num);
        // After the second click the label shows the original count, or the plain like text when
        // that count is 0.
        assertTrue(count > 0 ? shown.getText().toString().equals(String.valueOf(count))
                : shown.getText().toString().equals(activity.getString(R.string.news_good)));
    }

    @Test
    public void theUsersOwnReplyIsDeleted() {
        // work 1: user 1 replied (comment 3) under comment 2; the user opens the replies and deletes it
        OpusDetailNewActivity detail = open(1);
        Community.await(() -> !comments(detail).isEmpty());
        CommentMessageInfo asked = null;
        // Comment 2 is the one user 1 replied under; it goes into the intent for the replies
        // screen.
        for (CommentMessageInfo c : comments(detail)) if (c.id == 2) asked = c;
        Intent intent = new Intent(detail, CommentPopActivity.class).putExtra("CommentMessageInfo", asked).putExtra("commentType", "1");
        CommentPopActivity replies = Robolectric.buildActivity(CommentPopActivity.class, intent).setup().get();
        CommentAdapter adapter = ReflectionHelpers.getField(replies, "commentAdapter");
        // More than two replies must be loaded before the user's own reply, id 3, is looked up.
        Community.await(() -> adapter.getList().size() > 2);
        int mine = -1;
        for (int i = 0; i < adapter.getList().size(); i++) if (adapter.getList().get(i).id == 3) mine = i;
        replies.showCommentPop(mine);
        // The popup opened by showCommentPop is found as the application's latest popup window,
        // and its confirm button gets a raw tap.
        View sure = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_true);
        long now = SystemClock.uptimeMillis();
        sure.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        sure.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        // Once the success toast is shown, no reply with id 3 may remain in the adapter.
        Community.await(() -> replies.getString(R.string.delete_success).equals(Community.toast()));
        for (CommentMessageInfo c : adapter.getList()) assertTrue(c.id != 3);
    }
}
