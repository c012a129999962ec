/*
 * Asks a question on the ask screen, waits until the screen finishes after the title bar's right
 * button sends it, then opens "my discussions". Once its list has data, the first item must hold
 * the question. The backend and the sign-in come first, because both screens talk to the server.
 */
package com.evnovo.evnevia.ui.old.shoot.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.bean.DiscussionInfo;
import com.evnovo.evnevia.ui.old.shoot.Community;
import com.evnovo.evnevia.ui.old.shoot.adapter.DiscussionListAdapter;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import evnevia.core.widget.TitleBar;

/**
 * A question asked on the ask screen goes to the server, the screen closes, and "my discussions"
 * lists it first.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscussionSubmitActivityTest {

    @Test
    public void anAskedQuestionIsListedInMine() {
        Community.startBackend();
        Community.signIn();

        DiscussionSubmitActivity ask = Robolectric.setupActivity(DiscussionSubmitActivity.class);
        ((EditText) ask.findViewById(R.id.et_content)).setText("电压力锅炖牛肉要多久？");
        ((TitleBar) ask.findViewById(R.id.titleBar)).getRightTv().performClick();
        // The screen finishes only after the server has answered, so this wait also covers the
        // request.
        Community.await(ask::isFinishing);

        MyDiscussionActivity mine = Robolectric.setupActivity(MyDiscussionActivity.class);
        SwipeRecyclerView list = mine.findViewById(R.id.rv_list);
        // The adapter may be absent until data arrives, so it is checked for null before its
        // count.
        Community.await(() -> list.getOriginAdapter() != null && list.getOriginAdapter().getItemCount() > 0);
        DiscussionInfo first = (DiscussionInfo) ((DiscussionListAdapter) list.getOriginAdapter()).getData().get(0);
        assertEquals("电压力锅炖牛肉要多久？", first.question);
        assertTrue(list.getOriginAdapter().getItemCount() >= 1);
    }
}
