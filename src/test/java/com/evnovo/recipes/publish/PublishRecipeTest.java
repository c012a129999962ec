/*
 * Drives the whole recipe publishing flow under Robolectric. A seed account is signed in, then the
 * test taps through the chooser, the cover-and-name screen, the edit screen and the preview, and
 * finally queries the backend stub for what was stored. The static helpers stand in for the
 * screens the flow opens for a result: started checks which activity was launched and consumes
 * that launch, answer feeds RESULT_OK data back and idles, and pickPhoto chains both for the photo
 * picker. Publishing reports through a static listener on PublishRecipeManager, which the test
 * polls with await once the preview has closed.
 */
package com.evnovo.recipes.publish;

import static com.evnovo.evnevia.AppRunner.await;
import static com.evnovo.evnevia.AppRunner.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.evnovo.evnevia.AppRunner;
import com.evnovo.evnevia.R;
import com.evnovo.evnevia.ui.PublishSelectedActivity;
import com.evnovo.recipes.PublishRecipeManager;
import com.evnovo.recipes.RecipesRouterImpl;
import com.evnovo.recipes.publish.edit.EditRecipesActivity;
import com.evnovo.recipes.publish.edit.step.params.CookingParameterConfigurationActivity;
import com.evnovo.recipes.publish.edit.utensil.CookingUtensil;
import com.evnovo.recipes.publish.edit.utensil.device.SelectCookingUtensilActivity;
import com.evnovo.usercenter.manger.accont.AccountManger;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.velraria.reactnative.activity.RecipeActivity;
import com.velraria.reactnative.moudle.CMNativeModule;
import com.velraria.reactnative.pack.MyNativePackage;
import com.evnovo.usercenter.ui.activity.photo.ClipPhotoActivity;
import com.evnovo.usercenter.ui.activity.photo.SelectPhotoActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import evnevia.core.bean.UserInfo;
import evnevia.core.config.AppConfig;
import evnevia.core.http.GsonUtils;
import evnevia.iot.IotTestSupport;
import stubs.server.BackendServer;

/**
 * "upload recipe" from the chooser, a cover (picked, clipped) and a name, then the edit
 * screen's ingredients, utensil, a step with its picture and cooking parameters and a tag; the
 * preview page publishes it, the pictures are uploaded and the recipe is on the backend
 * replacement. The photo picker, the clipper, the utensil picker and the RN screens are other
 * screens: each is checked to be started and answers as it does.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishRecipeTest {

    /**
     * The application from AppRunner, shared by setUp and the test for intents, the cache
     * directory and the JS context.
     */
    private Application app;

    /**
     * The order matters: the backend is reset before signIn so the login runs against fresh seed
     * data, and the account is saved before any screen reads it from AccountManger.
     */
    @Before
    public void setUp() throws Exception {
        app = AppRunner.app();
        // Clearing what earlier tests stored is what lets the later search by recipe name expect
        // exactly one hit.
        BackendServer.reset();
        signIn("13800000001");
        // ZWZApplication hands the application over at start
        RecipesRouterImpl.INSTANCE.setApplication(app);
        // Both media permissions are granted on the application shadow before any screen asks for
        // them.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
    }

    /** Signs in a seed user (password "123456") and keeps the account as the login screens do. */
    static void signIn(String mobile) throws Exception {
        // Posts the mobile and the hashed password string to the login endpoint, converts the
        // returned user JSON to UserInfo with GsonUtils and saves it; a failed login ends setUp
        // with an exception or a cast failure.
        JSONObject user = (JSONObject) IotTestSupport.postVendor("user-service/api/user/login",
                new JSONObject().put("mobile", mobile).put("password", "e14fcd72fc01736928c70c08a0328de5"));
        AccountManger.getInstance().saveAccount(GsonUtils.fromJson(user.toString(), UserInfo.class));
    }

    /**
     * Writes a 40x30 ARGB bitmap as a JPEG at quality 90 into the app's cache directory and
     * returns its absolute path, so pickers can be answered with a real file; reusing a name
     * overwrites it.
     */
    static String picture(String name) throws Exception {
        File file = new File(AppRunner.app().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getAbsolutePath();
    }

    /** The screen the activity started last for a result, checked to be of the given class. */
    static ShadowActivity.IntentForResult started(Activity from, Class<?> screen) {
        // This pops the oldest start-for-result; null means the tap launched nothing for a result,
        // and the assertion then names the source activity.
        ShadowActivity.IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
        assertNotNull("nothing started from " + from, next);
        // Compares the launched component's class name; an intent without an explicit component
        // would fail here with a NullPointerException.
        assertEquals(screen.getName(), next.intent.getComponent().getClassName());
        shadowOf(from).getNextStartedActivity(); // the same start, in the plain list AppRunner reads
        return next;
    }

    /**
     * Delivers RESULT_OK with the data for the original request intent, then idles so
     * onActivityResult and any work it posts have run before the next assertion.
     */
    static void answer(Activity from, ShadowActivity.IntentForResult request, Intent data) {
        shadowOf(from).receiveResult(request.intent, Activity.RESULT_OK, data);
        AppRunner.idle();
    }

    /** Picks a picture in the single-photo picker the activity opens on a tap of the view. */
    static void pickPhoto(Activity activity, View tapped, String path) {
        tap(tapped);
        ShadowActivity.IntentForResult pick = started(activity, SelectPhotoActivity.class);
        // The picker answers with a string ArrayList under "data" holding the single chosen path.
        answer(activity, pick, new Intent().putStringArrayListExtra("data", new ArrayList<>(Collections.singletonList(path))));
    }

    /**
     * Robolectric does not lay views out by itself, so the list is measured at exactly 1080 wide
     * and at most 4000 tall, then laid out at its measured height; only after that does
     * findViewHolderForAdapterPosition return holders. Call it again after each adapter change.
     */
    static RecyclerView laidOut(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list;
    }

    /** The text of the app's toast shown last (ToastUtils shows its own view). */
    static String toast() {
        // Returns null when no toast has been shown; otherwise it reads the title TextView from
        // the toast's own view, which fails if the latest toast uses another layout.
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.tv_toast_title)).getText().toString();
    }

    /**
     * Issues a GET against the stub's base URL (as returned by start) plus the path, reads the
     * whole body and parses it as UTF-8 JSON; a non-2xx reply makes getInputStream throw.
     */
    static JSONObject get(String pathAndQuery) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(BackendServer.start() + "/" + pathAndQuery).openConnection();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            in.transferTo(body);
        }
        return new JSONObject(body.toString("UTF-8"));
    }

    @Test
    public void recipeGoesThroughTheScreensAndIsOnTheServer() throws Exception {
        String coverPath = picture("cover.jpg");
        String stepPath = picture("step1.jpg");
        // Held in an AtomicReference because the listener may fire off the test thread; it stays
        // null until publishing ends with "success" or "failed: …".
        AtomicReference<String> outcome = new AtomicReference<>();
        PublishRecipeManager.setPublishRecipeListener(new PublishRecipeManager.PublishRecipeListener() {
            @Override
            public void onSuccess() {
                outcome.set("success");
            }

            @Override
            public void onFail(String errorMessage) {
                outcome.set("failed: " + errorMessage);
            }

            // Progress updates are ignored.
            @Override
            public void onPercent(double percent) {
            }
        });

        AppRunner runner = new AppRunner();
        Activity chooser = runner.start(new Intent(app, PublishSelectedActivity.class));
        // The upload-recipe icon opens the cover screen and finishes the chooser, so runner.next
        // returns the cover screen.
        tap(chooser.findViewById(R.id.upload_recipes_icon));
        assertTrue(chooser.isFinishing());

        // cover and name (the guide shows on the first visit)
        Activity cover = runner.next();
        assertTrue(cover instanceof RecipeCoverAndNameActivity);
        // The latest dialog is the guide, and it is closed before the cover is tapped.
        ShadowDialog.getLatestDialog().dismiss();
        pickPhoto(cover, cover.findViewById(R.id.cover_image), coverPath);
        // Picking a cover chains straight into the clipper; answering with the same path as the
        // clipped image hides the add-cover placeholder icon.
        ShadowActivity.IntentForResult clip = started(cover, ClipPhotoActivity.class);
        answer(cover, clip, new Intent().putExtra("data", coverPath));
        assertEquals(View.GONE, cover.findViewById(R.id.add_cover_image_icon).getVisibility());
        ((EditText) cover.findViewById(R.id.add_recipe_name)).setText("我的番茄炒蛋");
        // The toolbar's right button moves on to the edit screen and finishes the cover screen.
        tap(cover.findViewById(R.id.toolbar_right_text_button));
        assertTrue(cover.isFinishing());

        // the edit screen: ingredients, utensil, step, tag
        Activity edit = runner.next();
        assertTrue(edit instanceof EditRecipesActivity);
        ViewGroup tags = edit.findViewById(R.id.recommended_to_classification_recycler_view);
        // a new recipe gets the first recommended ingredients (by its name) as rows, the rest as suggestions
        assertTrue("no recommendations", await(() -> tags.getChildCount() > 0
                && laidOut(edit, R.id.list_of_recommended_ingredients).getAdapter().getItemCount() > 0));
        int filled = laidOut(edit, R.id.list_of_ingredients).getAdapter().getItemCount();
        // Six rows come from the seed data for this recipe name; the later sizes and indexes build
        // on filled.
        assertEquals(6, filled);
        // Tapping the first suggestion adds it as a row and "add ingredients" appends a blank one,
        // so the list grows by two. With filled = 6 that gives 8 rows, and the blank row is at
        // position 7, where the sugar and its amount are typed.
        laidOut(edit, R.id.list_of_recommended_ingredients).findViewHolderForAdapterPosition(0).itemView.performClick();
        AppRunner.idle();
        tap(edit.findViewById(R.id.add_ingredients));
        RecyclerView ingredients = laidOut(edit, R.id.list_of_ingredients);
        assertEquals(filled + 2, ingredients.getAdapter().getItemCount());
        View added = ingredients.findViewHolderForAdapterPosition(filled + 1).itemView;
        ((EditText) added.findViewById(R.id.ingredients_name)).setText("白糖");
        ((EditText) added.findViewById(R.id.ingredients_number)).setText("5克");

        tap(edit.findViewById(R.id.add_appliances));
        // The utensil picker's answer is a CookingUtensil parcel under RESULT_DATA.
        answer(edit, started(edit, SelectCookingUtensilActivity.class),
                new Intent().putExtra("RESULT_DATA", new CookingUtensil(4, "a19azGapha3", "", "智能料理机")));

        // The step holder is fetched again after each result because the adapter rebinds, and an
        // earlier itemView may no longer show this step.
        View step = laidOut(edit, R.id.list_of_steps).findViewHolderForAdapterPosition(0).itemView;
        pickPhoto(edit, step.findViewById(R.id.step_cover_image), stepPath);
        step = laidOut(edit, R.id.list_of_steps).findViewHolderForAdapterPosition(0).itemView;
        ((EditText) step.findViewById(R.id.step_description)).setText("鸡蛋炒散，加番茄翻炒");
        // the blender takes cooking parameters for each step: they come back from the RN screen
        tap(step.findViewById(R.id.add_step_parameter));
        ShadowActivity.IntentForResult params = started(edit, CookingParameterConfigurationActivity.class);
        // The TAG extra the parameter screen was started with is echoed back so the result reaches
        // the step that asked; duration and temperature are ints and speed is a float.
        answer(edit, params, new Intent().putExtra("TAG", params.intent.getStringExtra("TAG"))
                .putExtra("duration", 90).putExtra("temperature", 60).putExtra("speed", 3f));
        step = laidOut(edit, R.id.list_of_steps).findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.VISIBLE, step.findViewById(R.id.step_parameter_root).getVisibility());

        // Selects the first recommended tag.
        tap(tags.getChildAt(0));

        // the preview is the recipe page in preview mode; its JS publishes through CMNativeSDK
        tap(edit.findViewById(R.id.toolbar_right_text_button));
        // The preview is started for a result with the recipe as JSON; the step cover is still the
        // local file URI, so nothing has been uploaded at this point.
        ShadowActivity.IntentForResult preview = started(edit, RecipeActivity.class);
        JSONObject shown = new JSONObject(preview.intent.getStringExtra("previewRecipeJson"));
        assertEquals("我的番茄炒蛋", shown.getString("name"));
        assertEquals("file://" + stepPath, shown.getJSONArray("steps").getJSONObject(0).getString("coverUrl"));
        // The page is built but not created, so no RN view exists. A ReactApplicationContext
        // resumed with the page makes it the current activity, and the CMNativeSDK module is then
        // called as the page's JS would call publishRecipe.
        Activity previewPage = Robolectric.buildActivity(RecipeActivity.class, preview.intent).get();
        ReactApplicationContext js = new ReactApplicationContext(app);
        js.onHostResume(previewPage);
        for (NativeModule module : new MyNativePackage().createNativeModules(js)) {
            if (module.getName().equals("CMNativeSDK")) ((CMNativeModule) module).publishRecipe();
        }
        assertTrue(previewPage.isFinishing());
        // The preview's result exists only on its shadow, so it is passed to the edit screen by
        // hand. The edit screen then finishes with RESULT_OK; if it refuses, the toast text says
        // why.
        shadowOf(edit).receiveResult(preview.intent, shadowOf(previewPage).getResultCode(), shadowOf(previewPage).getResultIntent());
        AppRunner.idle();
        assertTrue("release refused: " + toast(), edit.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());

        // the pictures go up, then the recipe
        assertTrue("publishing did not end", await(() -> outcome.get() != null));
        assertEquals("success", outcome.get());
        // A successful publish clears the cached draft.
        assertNull("the draft is dropped once published", PublishRecipeManager.INSTANCE.getRecipeInfoByCache(app));

        // The search returns the one published recipe. Its cover URL sits under the image host's
        // img/ path and answers 200, which shows the uploaded URL was stored rather than the local
        // path.
        JSONArray found = get("zwz-app/api/common/search?keyword=" + URLEncoder.encode("我的番茄炒蛋", "UTF-8"))
                .getJSONObject("result").getJSONArray("contents");
        assertEquals(1, found.length());
        String coverUrl = found.getJSONObject(0).getString("coverImg");
        assertTrue(coverUrl, coverUrl.startsWith(AppConfig.getImageHost() + "img/"));
        assertEquals(200, ((HttpURLConnection) new URL(coverUrl).openConnection()).getResponseCode());
        // Ingredient order follows the edit screen, so the typed sugar is last, at index filled +
        // 1.
        JSONArray ingredientNames = found.getJSONObject(0).getJSONArray("ingredientNames");
        assertEquals(filled + 2, ingredientNames.length());
        assertEquals("白糖", ingredientNames.getString(filled + 1));
        JSONArray steps = get("zwz-app/api/recipe/getRecipeStepByName?name=" + URLEncoder.encode("我的番茄炒蛋", "UTF-8"))
                .getJSONArray("result");
        assertEquals(1, steps.length());
        assertEquals("鸡蛋炒散，加番茄翻炒", steps.getJSONObject(0).getString("content"));
        assertTrue(steps.getJSONObject(0).getString("coverImg").startsWith(AppConfig.getImageHost() + "img/"));
        // The step picture is uploaded separately from the cover, so the two URLs differ even
        // though both files hold identical 40x30 bitmaps.
        assertFalse(coverUrl.equals(steps.getJSONObject(0).getString("coverImg")));
    }
}
