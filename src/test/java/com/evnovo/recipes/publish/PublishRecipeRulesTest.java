/*
 * Covers the recipe publishing rules across the cover-and-name screen and the edit screen, driving
 * real activities through AppRunner against a reset local backend. Each test signs in, starts the
 * cover screen, and picks a cover by answering the photo picker and then the clip screen with the
 * picture's path. It moves to the edit screen by tapping the toolbar's right button. Leaving a
 * screen goes through back and the keep/drop question, and a kept draft is read back either by
 * opening the cover screen again or from the publish manager's cache.
 */
package com.evnovo.recipes.publish;

import static com.evnovo.evnevia.AppRunner.tap;
import static com.evnovo.recipes.publish.PublishRecipeTest.answer;
import static com.evnovo.recipes.publish.PublishRecipeTest.laidOut;
import static com.evnovo.recipes.publish.PublishRecipeTest.pickPhoto;
import static com.evnovo.recipes.publish.PublishRecipeTest.picture;
import static com.evnovo.recipes.publish.PublishRecipeTest.started;
import static com.evnovo.recipes.publish.PublishRecipeTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.evnovo.evnevia.AppRunner;
import com.evnovo.evnevia.R;
import com.evnovo.recipes.PublishRecipeManager;
import com.evnovo.recipes.RecipesRouterImpl;
import com.evnovo.recipes.publish.edit.EditRecipesActivity;
import com.evnovo.usercenter.ui.activity.photo.ClipPhotoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.BackendServer;

/** The publishing screens' rules: cover and name first, and the draft kept or dropped on leaving. */
@RunWith(RobolectricTestRunner.class)
public class PublishRecipeRulesTest {

    /**
     * Starts activities and hands back the next one opened, so a test can follow the flow from
     * screen to screen.
     */
    private final AppRunner runner = new AppRunner();

    @Before
    public void setUp() throws Exception {
        // The backend is reset before each test so no earlier test's data is seen; then a user is
        // signed in and the router is given the application.
        BackendServer.reset();
        PublishRecipeTest.signIn("13800000001");
        RecipesRouterImpl.INSTANCE.setApplication(AppRunner.app());
        // Image and video read permissions are granted up front, so picking a photo does not stop
        // at a permission request.
        shadowOf(AppRunner.app()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
    }

    /**
     * Any dialog the cover screen shows on start is dismissed, so the taps that follow reach the
     * screen.
     */
    private Activity coverScreen() {
        Activity cover = runner.start(new Intent(AppRunner.app(), RecipeCoverAndNameActivity.class));
        if (ShadowDialog.getLatestDialog() != null) ShadowDialog.getLatestDialog().dismiss();
        return cover;
    }

    /**
     * Picking a cover takes two answers: the photo picker hands back the picture, then the clip
     * screen it opens returns the same path under the data extra.
     */
    private static void pickCover(Activity cover, String path) {
        pickPhoto(cover, cover.findViewById(R.id.cover_image), path);
        answer(cover, started(cover, ClipPhotoActivity.class), new Intent().putExtra("data", path));
    }

    /** Back, then the keep/drop question's button. */
    private static void leave(Activity activity, boolean keep) {
        // Back on a screen with a draft asks whether to keep it, and the idle lets the question
        // fragment be added.
        activity.onBackPressed();
        AppRunner.idle();
        DialogFragment question = null;
        // The last DialogFragment found is taken as the question; if none is shown, question stays
        // null and the tap throws.
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) question = (DialogFragment) f;
        }
        // tv_right keeps the draft and tv_left drops it, and either way the screen must finish.
        tap(question.getDialog().findViewById(keep ? R.id.tv_right : R.id.tv_left));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void coverThenNameAreRequired() throws Exception {
        Activity cover = coverScreen();
        // With nothing picked yet, the cover is asked for first.
        tap(cover.findViewById(R.id.toolbar_right_text_button));
        assertEquals("请添加食谱封面", toast());
        pickCover(cover, picture("c.jpg"));
        // With a cover but no name, the name is asked for, and the screen neither opens another
        // screen nor finishes.
        tap(cover.findViewById(R.id.toolbar_right_text_button));
        assertEquals("请添加食谱名称", toast());
        assertNull(shadowOf(cover).getNextStartedActivity());
        assertFalse(cover.isFinishing());

        // the edit screen refuses a recipe without a cover
        EditRecipesActivity.Companion.toEditRecipesActivityForResult(cover, PublishRecipeManager.INSTANCE.createEmptyRecipeInfo(), 1);
        // An empty recipe from createEmptyRecipeInfo has no cover, so the edit screen finishes at
        // once with its error toast.
        Activity edit = Robolectric.buildActivity(EditRecipesActivity.class, shadowOf(cover).getNextStartedActivity()).setup().get();
        assertTrue(edit.isFinishing());
        assertEquals("参数传递错误,食谱封面不能为空", toast());

        // and release is refused once the name is wiped out there
        ((EditText) cover.findViewById(R.id.add_recipe_name)).setText("拍黄瓜");
        tap(cover.findViewById(R.id.toolbar_right_text_button));
        // runner.next returns the edit screen that the tap opened.
        edit = runner.next();
        ((EditText) edit.findViewById(R.id.recipe_name)).setText("");
        // Release checks the name again on the edit screen, so wiping the name there is refused
        // even though the cover screen accepted one.
        tap(edit.findViewById(R.id.release));
        AppRunner.idle();
        assertEquals("请添加食谱名称", toast());
        assertFalse(edit.isFinishing());
    }

    @Test
    public void keptDraftComesBackAndADroppedOneDoesNot() throws Exception {
        String path = picture("draft.jpg");
        Activity cover = coverScreen();
        pickCover(cover, path);
        ((EditText) cover.findViewById(R.id.add_recipe_name)).setText("小米南瓜粥");
        // The draft with its cover and name is kept on leaving.
        leave(cover, true);

        cover = coverScreen();
        // On the cover screen opened again, the add-cover icon is hidden because the kept cover is
        // shown, and the name is restored.
        assertEquals(View.GONE, cover.findViewById(R.id.add_cover_image_icon).getVisibility());
        assertEquals("小米南瓜粥", ((EditText) cover.findViewById(R.id.add_recipe_name)).getText().toString());
        tap(cover.findViewById(R.id.toolbar_right_text_button));
        Activity edit = runner.next();
        View step = laidOut(edit, R.id.list_of_steps).findViewHolderForAdapterPosition(0).itemView;
        ((EditText) step.findViewById(R.id.step_description)).setText("小米洗净");
        // The first step's description is typed, then the edit screen is left with the draft kept.
        leave(edit, true);

        // the whole edit screen comes back through the cover screen
        tap(coverScreen().findViewById(R.id.toolbar_right_text_button));
        // The edit screen opened from a fresh cover screen comes back with the step and the name,
        // and the idle lets the steps list fill before the first holder is looked up.
        edit = runner.next();
        AppRunner.idle();
        step = laidOut(edit, R.id.list_of_steps).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("小米洗净", ((EditText) step.findViewById(R.id.step_description)).getText().toString());
        assertEquals("小米南瓜粥", ((EditText) edit.findViewById(R.id.recipe_name)).getText().toString());

        // Dropping the draft on the edit screen clears it, so the cover screen opens empty, with
        // the icon visible and the name blank.
        leave(edit, false);
        cover = coverScreen();
        assertEquals(View.VISIBLE, cover.findViewById(R.id.add_cover_image_icon).getVisibility());
        assertEquals("", ((EditText) cover.findViewById(R.id.add_recipe_name)).getText().toString());
    }

    @Test
    public void overLongNameIsKeptAtTwelve() throws Exception {
        Activity cover = coverScreen();
        pickCover(cover, picture("long.jpg"));
        ((EditText) cover.findViewById(R.id.add_recipe_name)).setText("拍黄瓜");
        tap(cover.findViewById(R.id.toolbar_right_text_button));
        Activity edit = runner.next();
        ((EditText) edit.findViewById(R.id.recipe_name)).setText("一二三四五六七八九十甲乙丙");
        // The name field cuts the thirteen-character input to its first twelve characters.
        assertEquals("一二三四五六七八九十甲乙", ((EditText) edit.findViewById(R.id.recipe_name)).getText().toString());
        leave(edit, true);
        // The twelve-character name is also what the kept draft holds in the publish manager's
        // cache.
        assertEquals("一二三四五六七八九十甲乙", PublishRecipeManager.INSTANCE.getRecipeInfoByCache(AppRunner.app()).getName());
    }
}
