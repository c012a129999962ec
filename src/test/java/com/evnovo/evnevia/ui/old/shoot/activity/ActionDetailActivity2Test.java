package com.evnovo.evnevia.ui.old.shoot.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.bean.ActionInfo;
import com.evnovo.evnevia.ui.old.shoot.Community;
import com.evnovo.evnevia.ui.old.shoot.manager.UploadFileManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import evnevia.core.db.UploadFileInfo;

/**
 * A campaign opens with its works; a work posted to it (its #tag# in the text) joins it, and the
 * campaign lists that work next time.
 */
@RunWith(RobolectricTestRunner.class)
public class ActionDetailActivity2Test {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static ActionInfo open(int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActionDetailActivity2.class).putExtra("action_id", id);
        ActionDetailActivity2 activity = Robolectric.buildActivity(ActionDetailActivity2.class, intent).setup().get();
        Community.await(() -> ReflectionHelpers.getField(activity, "actionInfo") != null);
        assertEquals(((ActionInfo) ReflectionHelpers.getField(activity, "actionInfo")).name,
                ((TextView) ReflectionHelpers.getField(activity, "tv_action_title")).getText().toString());
        return ReflectionHelpers.getField(activity, "actionInfo");
    }

    @Test
    public void aWorkPostedToTheCampaignJoinsIt() throws Exception {
        Community.startBackend();
        Community.signIn();
        ActionInfo campaign = open(1);
        int works = campaign.opusList.size();

        List<UploadFileInfo> done = new ArrayList<>();
        UploadFileManager.getInstance().setUploadFileListener(new AddOpusActivityTest.Recorder(done));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddOpusActivity.class)
                .putExtra("type", AddOpusActivity.TYPE_MEDIA_PIC)
                .putExtra("activityId", campaign.id)
                .putExtra("actionName", campaign.name)
                .putStringArrayListExtra("data", Community.pictures(folder, 1));
        AddOpusActivity post = Robolectric.buildActivity(AddOpusActivity.class, intent).setup().get();
        EditText text = post.findViewById(R.id.et_opus);
        assertEquals(" #" + campaign.name + "# ", text.getText().toString());
        ((EditText) post.findViewById(R.id.et_opus_name)).setText("春天的青团");
        post.findViewById(R.id.tv_opus_submit).performClick();
        Community.await(() -> !done.isEmpty());
        assertTrue(done.get(0).description.startsWith("##{"));

        ActionInfo again = open(1);
        assertEquals(works + 1, again.opusList.size());
        assertEquals("春天的青团", again.opusList.get(0).opusName);
    }
}
