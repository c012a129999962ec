/*
 * Checks the FAQ flow. ProblemActivity loads its categories from BackendServer into recycle_view.
 * The first category's questions, passed as the problemInfo extra, fill ProblemChildActivity.
 * Tapping a question starts WebViewActivity with the page URL under zwz_uri and the question text
 * under zwz_uri_title.
 */
package com.evnovo.usercenter.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnovo.usercenter.R;
import com.evnovo.usercenter.TestSupport;
import com.evnovo.usercenter.adapter.ProblemAdapter;
import com.evnovo.usercenter.bean.ProblemInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import evnevia.core.WebViewActivity;
import stubs.server.BackendServer;

/**
 * FAQ: the categories from the server, and a question opens its page.
 */
@RunWith(RobolectricTestRunner.class)
public class ProblemActivityTest {

    @Test
    public void categoriesAreListedAndAQuestionOpensItsPage() {
        TestSupport.signedOut();
        ProblemActivity problems = Robolectric.buildActivity(ProblemActivity.class).setup().get();
        RecyclerView categories = problems.findViewById(R.id.recycle_view);
        TestSupport.until("the categories", () -> categories.getChildCount() > 0);
        // A child count above zero only shows that the first row was laid out, so the expected
        // total of two categories is read from the adapter.
        assertEquals(2, categories.getAdapter().getItemCount());
        assertEquals("账号与登录", ((TextView) categories.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());

        // what the category's click hands to the question list (route /problem/ProblemChildActivity)
        ArrayList<ProblemInfo> questions = ((ProblemAdapter) categories.getAdapter()).getData().get(0).faqContents;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProblemChildActivity.class).putExtra("problemInfo", questions);
        ProblemChildActivity child = Robolectric.buildActivity(ProblemChildActivity.class, intent).setup().get();
        RecyclerView list = child.findViewById(R.id.recycle_view);
        TestSupport.until("the questions", () -> list.getChildCount() > 0);
        // Here the laid-out child count must equal the question count, so every question row has
        // to fit on screen at once.
        assertEquals(questions.size(), list.getChildCount());
        list.getChildAt(0).performClick();

        Intent page = shadowOf(child).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The URL is the base address BackendServer.start() returns plus the first question's page
        // path, so the page is served from the same server.
        assertEquals(BackendServer.start() + "/h5/faq/11.html", page.getStringExtra("zwz_uri"));
        assertEquals("忘记密码怎么办", page.getStringExtra("zwz_uri_title"));
    }
}
