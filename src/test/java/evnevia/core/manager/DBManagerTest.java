/*
 * Uses the DBManager singleton in two ways. First, re-inserting a search keyword keeps a single
 * row for it and moves it to the front. Second, user info saved twice is cached under one key, and
 * cleanUserInfo removes it.
 */
package evnevia.core.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import evnevia.core.bean.UserInfo;
import evnevia.core.db.SearchHistory;

/**
 * The search history and the cached user info, as SearchActivity and the account manager keep
 * them in the Room database.
 */
@RunWith(RobolectricTestRunner.class)
public class DBManagerTest {

    @Test
    public void searchHistoryKeepsOneRowPerKeywordNewestFirst() throws Exception {
        DBManager db = DBManager.getInstance();
        // Clears old rows so the row count starts from zero.
        db.deleteAll();
        db.insertHistory("rice");
        // The 5 ms pauses keep the three inserts in different milliseconds, so newest-first order
        // has no ties.
        Thread.sleep(5);
        db.insertHistory("noodles");
        Thread.sleep(5);
        db.insertHistory("rice");

        List<SearchHistory> rows = db.getAllHistory();
        // The second "rice" replaces its first row rather than adding one, so the order is rice,
        // then noodles.
        assertEquals(2, rows.size());
        assertEquals("rice", rows.get(0).content);
        assertEquals("noodles", rows.get(1).content);
        // deleteAll returns the remaining rows, which are none.
        assertTrue(db.deleteAll().isEmpty());
    }

    @Test
    public void userInfoIsCachedUnderOneKeyAndCleared() {
        DBManager db = DBManager.getInstance();
        UserInfo first = new UserInfo();
        first.setNickName("first");
        db.setUserInfo(first);
        UserInfo second = new UserInfo();
        second.setNickName("second");
        db.setUserInfo(second);
        assertEquals("second", db.getUserInfo().getNickName());

        db.cleanUserInfo();
        // The "user_info" cache entry is gone, yet getUserInfo still returns an object, with an
        // empty nickname, not null.
        assertNull(db.getCacheDate("user_info"));
        assertEquals("", db.getUserInfo().getNickName());
    }
}
