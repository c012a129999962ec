/*
 * Checks, against the local test backend, that deleting work 1 while signed in as another user
 * ends in the failure callback with the server's refusal text.
 */
package com.evnovo.evnevia.ui.old.shoot.manager;

import static org.junit.Assert.assertEquals;

import com.evnovo.evnevia.ui.old.shoot.Community;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import evnevia.core.http.HttpCallback;

/**
 * The server refuses to delete a work of another user (seed work 1 belongs to user 2).
 */
@RunWith(RobolectricTestRunner.class)
public class RecipeManagerTest {

    @Test
    public void deletingAnotherUsersWorkIsRefused() {
        Community.startBackend();
        Community.signIn();
        // Both callbacks append to this list, so the wait below ends on whichever answer comes
        // first, and the assertion checks that it was the failure and not "deleted".
        List<String> outcome = new ArrayList<>();
        RecipeManager.getInstance().deleteOpus(1, new HttpCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                outcome.add("deleted");
            }

            @Override
            public void onFailure(int code, String msg) {
                outcome.add(msg);
            }
        });
        // deleteOpus answers asynchronously, and waiting on the list keeps the assertion from
        // running before a callback has come.
        Community.await(() -> !outcome.isEmpty());
        assertEquals("只能删除自己的作品", outcome.get(0));
    }
}
