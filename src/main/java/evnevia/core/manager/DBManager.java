/*
 * Wraps one search-history DAO from the default product database behind a lazily created
 * singleton. It serves three uses of that DAO: a timestamped search-history list keyed by content,
 * a cache of text entries keyed by name, and the user profile stored as JSON in that cache under
 * the name "user_info".
 */
package evnevia.core.manager;

import java.util.List;

import evnevia.core.bean.UserInfo;
import evnevia.core.db.CacheData;
import evnevia.core.db.ProductDatabase;
import evnevia.core.db.SearchHistory;
import evnevia.core.db.SearchHistoryDao;
import evnevia.core.http.GsonUtils;

public class DBManager {
    private static DBManager dbManager;
    private SearchHistoryDao searchHistoryDao = ProductDatabase.getDefault().searchHistoryDao();

    private DBManager() {
    }

    public static DBManager getInstance() {
        if (dbManager == null) {
            dbManager = new DBManager();
        }
        return dbManager;
    }

    /**
     * Acts as an upsert. If rows already exist for this content, only the first one's timestamp is
     * set to now. Otherwise a new row is inserted with the current time.
     */
    public void insertHistory(String name) {
        List<SearchHistory> history = searchHistoryDao.getHistoryByContent(name);
        if (history.size() > 0) {
            history.get(0).data = System.currentTimeMillis();
            searchHistoryDao.updateHistory(history.get(0));
        } else {
            SearchHistory searchHistory = new SearchHistory();
            searchHistory.content = name;
            searchHistory.data = System.currentTimeMillis();
            searchHistoryDao.insertHistory(searchHistory);
        }
    }

    public List<SearchHistory> getAllHistory() {
        return searchHistoryDao.getAllHistory();
    }

    /**
     * 删除全部历史搜索记录
     */
    public List<SearchHistory> deleteAll() {
        // Returns whatever the history query yields right after the deletion, so callers can
        // refresh their list from the result.
        searchHistoryDao.deleteAll();
        return getAllHistory();
    }

    /*----------------------------------- 缓存 -----------------------------------*/

    public CacheData getCacheDate(String name) {
        return searchHistoryDao.getCacheData(name);
    }

    public void insertCacheData(CacheData cacheData) {
        searchHistoryDao.insertCacheDate(cacheData);
    }

    public void updateCacheData(CacheData cacheData) {
        searchHistoryDao.updateCacheDate(cacheData);
    }

    public void deleteCacheDate(String name) {
        searchHistoryDao.deleteCacheData(name);
    }

    /*----------------------------------- 用户信息 -----------------------------------*/
    public void setUserInfo(UserInfo userInfo) {
        // Deletes the previous "user_info" entry before inserting, so the name is left holding
        // only the newly serialized profile.
        cleanUserInfo();
        CacheData cacheData = new CacheData();
        cacheData.name = "user_info";
        cacheData.content = GsonUtils.toJson(userInfo);
        searchHistoryDao.insertCacheDate(cacheData);
    }

    public void cleanUserInfo() {
        searchHistoryDao.deleteCacheData("user_info");
    }

    public UserInfo getUserInfo() {
        CacheData cacheData = searchHistoryDao.getCacheData("user_info");
        UserInfo userInfo = new UserInfo();
        // Falls back to a new, default UserInfo when nothing is cached, instead of returning null
        // for a missing entry.
        return (cacheData != null) ? GsonUtils.fromJson(cacheData.content, UserInfo.class) : userInfo;
    }
}
