/*
 * Drives NetWorkManager against the backend replacement and checks the beans it delivers. Each
 * request gets a Callback from into, which stores either the success value or a failure text in an
 * AtomicReference. await then turns the main looper until a value is stored, and fails the test on
 * timeout or on a failure text. Later requests are built from earlier answers: the home feed's
 * recipe ids and the first tag and its first child.
 */
package com.evnovo.evnevia.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evnovo.evnevia.bean.HomeData;
import com.evnovo.evnevia.bean.RecipeSearch;
import com.evnovo.evnevia.bean.Tag;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import evnevia.core.bean.Recipe;
import evnevia.core.callback.Callback;
import stubs.server.BackendServer;

/**
 * The home feed, search and categories as the screens ask the server for them: the
 * requests NetWorkManager sends and the beans it hands back.
 */
@RunWith(RobolectricTestRunner.class)
public class NetWorkManagerTest {

    /**
     * Runs before each test, so every request a test sends comes after start and then reset.
     */
    @Before
    public void setUp() {
        BackendServer.start();
        BackendServer.reset();
    }

    /** Waits for the callback, which comes on the main thread. */
    private static <T> T await(AtomicReference<Object> result) {
        // Polls for at most 10 seconds of wall time. Each pass runs what is queued on the main
        // looper, where the callback is delivered, then yields so the request's worker thread can
        // make progress.
        long end = System.currentTimeMillis() + 10000;
        while (result.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertNotNull("no answer from the server", result.get());
        // into stores a String only from onFailed, so a String here means the request failed and
        // its text becomes the assertion message.
        assertFalse("request failed: " + result.get(), result.get() instanceof String);
        // T is inferred from the caller's assignment, so a bean of the wrong type shows up as a
        // ClassCastException there rather than here.
        @SuppressWarnings("unchecked") T t = (T) result.get();
        return t;
    }

    /**
     * Folds both callback outcomes into the single slot that await reads.
     */
    private static <T> Callback<T> into(AtomicReference<Object> result) {
        return new Callback<T>() {
            @Override
            public void onSucceed(T data) {
                // A null payload is stored as a plain Object, so await, which waits for a non-null
                // value, still ends.
                result.set(data == null ? new Object() : data);
            }

            @Override
            public void onFailed(int code, String message) {
                // Failure text example: code 500 with message x is stored as "failed 500: x".
                result.set("failed " + code + ": " + message);
            }
        };
    }

    /**
     * Collects recipe ids in list order, so that contains and containsAll compare recipes by id.
     */
    private static List<Long> ids(List<Recipe> recipes) {
        List<Long> ids = new ArrayList<>();
        for (Recipe r : recipes) ids.add(r.getRecipeId());
        return ids;
    }

    @Test
    public void homeDataBringsEverySectionAndTheFeedPagesToItsEnd() {
        AtomicReference<Object> home = new AtomicReference<>();
        NetWorkManager.getInstance().getHomeData(into(home));
        HomeData data = await(home);
        assertFalse(data.getBanners().isEmpty());
        assertFalse(data.getTags().isEmpty());
        assertFalse(data.getDeviceTypes().isEmpty());
        assertNotNull(data.getDeviceTypes().get(0).getTitle());
        assertFalse(data.getThreeMeals().getRecipes().isEmpty());
        // the first page of the feed comes with the home data, after the seed's topic; the next page holds other recipes
        assertEquals(21, data.getRecipes().size());

        AtomicReference<Object> more = new AtomicReference<>();
        // Asks for page 2 with a page size of 20, the home data serving as page 1 of the same
        // feed.
        NetWorkManager.getInstance().getRecipeMore(2, 20, into(more));
        List<Recipe> page2 = await(more);
        assertFalse(page2.isEmpty());
        assertTrue("the last page is short: that ends loading more", page2.size() < 20);
        // Every id on page 2 must be absent from the home feed's recipes, so the two pages do not
        // overlap.
        for (Long id : ids(page2)) assertFalse(ids(data.getRecipes()).contains(id));
    }

    @Test
    public void searchByKeywordAndByCategoryFindTheirRecipes() {
        AtomicReference<Object> found = new AtomicReference<>();
        // Category 0 with a keyword: all three expected names must come back, and the unrelated
        // recipe must not.
        NetWorkManager.getInstance().searchRecipe(0, "粥", 1, 20, into(found));
        List<Recipe> byWord = ((RecipeSearch) await(found)).getRecipes();
        List<String> names = new ArrayList<>();
        for (Recipe r : byWord) names.add(r.getName());
        assertTrue(names.toString(), names.containsAll(java.util.Arrays.asList("皮蛋瘦肉粥", "小米南瓜粥", "八宝粥")));
        assertFalse(names.contains("红烧肉"));

        AtomicReference<Object> tags = new AtomicReference<>();
        NetWorkManager.getInstance().getTags(into(tags));
        // The first tag acts as the category and its first child as the subcategory. The seed must
        // give at least one tag with one child, or get(0) throws.
        Tag category = ((List<Tag>) await(tags)).get(0);
        AtomicReference<Object> all = new AtomicReference<>();
        // Child id 0 asks for the whole category. Both searches use page 1 with size 20, so their
        // sizes can be compared.
        NetWorkManager.getInstance().searchRecipe(category.getTagId(), 0, 1, 20, into(all));
        List<Long> inCategory = ids(((RecipeSearch) await(all)).getRecipes());
        AtomicReference<Object> sub = new AtomicReference<>();
        NetWorkManager.getInstance().searchRecipe(category.getTagId(), category.getTags().get(0).getTagId(), 1, 20, into(sub));
        List<Long> inChild = ids(((RecipeSearch) await(sub)).getRecipes());
        assertFalse(inChild.isEmpty());
        // Together with containsAll below, this makes the child's recipes a strict subset of the
        // category's.
        assertTrue(inChild.size() < inCategory.size());
        assertTrue(inCategory.containsAll(inChild));
    }
}
