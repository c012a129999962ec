/*
 * Wraps the ShootHistoryDao from ShootDatabase's default instance as a singleton created on first
 * use, covering search history, recipe product groups and named cache rows. Search history keeps
 * one row per content string and only refreshes its timestamp when a search repeats. Cached
 * objects (user info, home, community, hot and follow/make data) are stored as CacheData rows: the
 * name is a fixed key and the content is the object serialized by GsonUtils. Each setter first
 * calls deleteCacheDete with its key and then inserts; each getter reads the row by key and
 * deserializes it. The user id is also kept in SPUtils next to the user_info row.
 */
package com.evnovo.evnevia.ui.old.shoot.manager;

import com.evnovo.evnevia.bean.HomeInfo;
import com.evnovo.evnevia.bean.OpusInfo;
import com.evnovo.evnevia.bean.PopularInfo;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import evnevia.core.bean.ProductInfo;
import evnevia.core.bean.UserInfo;
import evnevia.core.db.CacheData;
import evnevia.core.db.SearchHistory;
import evnevia.core.db.ShootDatabase;
import evnevia.core.db.ShootHistoryDao;
import evnevia.core.http.GsonUtils;
import evnevia.core.utils.SPUtils;

/**
 * 这里存放缓存的信息
 */
public class DBManager {
    private ShootHistoryDao searchHistoryDao;
    /**
     * Single shared instance, created by the first getInstance call.
     */
    private static DBManager dbManager;

    private DBManager() {
        // The DAO is fetched once here and used by every method, including the cache and product
        // queries below.
        searchHistoryDao = ShootDatabase.getDefault().searchHistoryDao();
    }


    public static DBManager getInstance() {
        if (dbManager == null) {
            dbManager = new DBManager();
        }
        return dbManager;
    }

    /**
     * 插入一条搜索数据
     *
     * @param value
     */
    public void insertHistory(String value) {
        // If a row with the same content exists, the first match only gets a new timestamp, so
        // repeated searches add no duplicate history entries.
        List<SearchHistory> list = searchHistoryDao.getHistoryByContent(value);
        if (list.size() > 0) {
            SearchHistory searchHistory = list.get(0);
            searchHistory.data = System.currentTimeMillis();
            searchHistoryDao.updateHistory(searchHistory);
        } else {
            SearchHistory searchHistory = new SearchHistory();
            searchHistory.content = value;
            searchHistory.data = System.currentTimeMillis();
            searchHistoryDao.insertHistory(searchHistory);
        }
    }

    /**
     * 获取搜索的列表信息
     *
     * @return
     */
    public List<SearchHistory> getAllHistory() {
        return searchHistoryDao.getAllHistory();
    }

    /**
     * 删除所有搜索数据
     *
     * @return
     */
    public List<SearchHistory> deleteAll() {
        // Returns the history read back after deleting, not a list built here.
        searchHistoryDao.deleteAll();
        return getAllHistory();
    }

    /**
     * 根据标识获取缓存数据
     *
     * @param str
     * @return
     */
    public CacheData getCacheDate(String str) {
        CacheData cacheDate = searchHistoryDao.getCacheData(str);
        return cacheDate;
    }

    /**
     * 插入缓存数据
     *
     * @param cacheDate
     */
    public void insertCacheData(CacheData cacheDate) {
        searchHistoryDao.insertCacheDate(cacheDate);
    }

    /**
     * 更新缓存数据
     *
     * @param cacheDate
     */
    public void updateCacheData(CacheData cacheDate) {
        searchHistoryDao.updateCacheDate(cacheDate);
    }

    /**
     * 删除缓存数据
     *
     * @param id
     */
    public void deleteCacheDate(String id) {
        // Sets the stored user id to -1 before the DAO's no-argument deleteCacheDete.
        SPUtils.getInstance().putUserId(-1);
        searchHistoryDao.deleteCacheDete();
    }

    /**
     * 添加菜谱搜索类型信息
     *
     * @param list
     */
    public void insertProduct(List<ProductInfo> list) {
        // Replaces the whole product list: the stored rows are deleted before the new list is
        // inserted.
        searchHistoryDao.deleteProductAll();
        searchHistoryDao.insertProduct(list);
    }

    /**
     * 获取菜谱搜索类型信息
     *
     * @return
     */
    public List<ProductInfo> getProductList() {
        List<ProductInfo> list = searchHistoryDao.getProductList();
        // When nothing is stored, one default group named 热敏炉 with type "0" is added to the DAO's
        // list, so callers get at least one entry.
        if (list.size() <= 0) {
            ProductInfo productInfo = new ProductInfo();
            productInfo.proGroupName = "热敏炉";
            productInfo.proGroupType = "0";
            list.add(productInfo);
        }
        return list;
    }

    // 设置用户登录缓存信息
    public void setUserInfo(UserInfo userInfo) {
        // The old user_info row is removed first. With a null userInfo the SPUtils id is left as
        // it was, but a row is still written from GsonUtils.toJson of null.
        cleanUserInfo();
        if (userInfo != null) {
            SPUtils.getInstance().putUserId(userInfo.getId());//设置用户id
        }
        CacheData cacheData = new CacheData();
        cacheData.name = "user_info";
        cacheData.content = GsonUtils.toJson(userInfo);
        searchHistoryDao.insertCacheDate(cacheData);
    }

    public void cleanUserInfo() {
        searchHistoryDao.deleteCacheDete("user_info");
    }

    // 获取用户登录缓存信息
    public UserInfo getUserInfo() {
        CacheData cacheData = searchHistoryDao.getCacheData("user_info");
        // Without a cached row this returns an empty UserInfo rather than null; with a row it
        // returns whatever GsonUtils.fromJson gives for the content.
        UserInfo userInfo = new UserInfo();
        if (cacheData != null) {
            String content = cacheData.content;
            userInfo = GsonUtils.fromJson(content, UserInfo.class);
        }
        return userInfo;
    }

    //设置首页的缓存信息
    public void setHomeCache(HomeInfo homeInfo) {
        // A null argument is ignored, so the previous home cache row stays in place.
        if (null == homeInfo) {
            return;
        }
        searchHistoryDao.deleteCacheDete("home_fragment_info");
        CacheData cacheData = new CacheData();
        cacheData.name = "home_fragment_info";
        cacheData.content = GsonUtils.toJson(homeInfo);
        searchHistoryDao.insertCacheDate(cacheData);
    }

    //获取首页的缓存信息
    public HomeInfo getHomeInfo() {
        CacheData cacheDate = searchHistoryDao.getCacheData("home_fragment_info");
        // Unlike getUserInfo, this returns null when nothing is cached.
        HomeInfo homeInfo = null;
        if (cacheDate != null) {
            String content = cacheDate.content;
            homeInfo = GsonUtils.fromJson(content, HomeInfo.class);
        }
        return homeInfo;
    }

    //设置社区的缓存信息
    public void setCommunityCache(PopularInfo communityInfo) {
        if (null == communityInfo) {
            return;
        }
        searchHistoryDao.deleteCacheDete("community_fragment_info");
        CacheData cacheData = new CacheData();
        cacheData.name = "community_fragment_info";
        cacheData.content = GsonUtils.toJson(communityInfo);
        searchHistoryDao.insertCacheDate(cacheData);
    }

    //获取社区的缓存信息
    public PopularInfo getCommunityInfo() {
        CacheData cacheDate = searchHistoryDao.getCacheData("community_fragment_info");
        PopularInfo communityInfo = null;
        if (cacheDate != null) {
            String content = cacheDate.content;
            communityInfo = GsonUtils.fromJson(content, PopularInfo.class);
        }
        return communityInfo;
    }

    //设置热门的缓存信息
    public void setHotFragmentInfo(ArrayList<OpusInfo> opusInfos) {
        // A null or empty list is skipped, so the previously cached hot list stays.
        if (null == opusInfos || opusInfos.size() < 1) return;
        searchHistoryDao.deleteCacheDete("hot_fragment_info");
        CacheData cacheData = new CacheData();
        cacheData.name = "hot_fragment_info";
        cacheData.content = GsonUtils.toJson(opusInfos);
        searchHistoryDao.insertCacheDate(cacheData);
    }

    //获取热门的缓存信息
    public ArrayList<OpusInfo> getHotFragmentInfo() {
        CacheData cacheDate = searchHistoryDao.getCacheData("hot_fragment_info");
        ArrayList<OpusInfo> opusInfos = null;
        if (cacheDate != null) {
            String content = cacheDate.content;
            // A TypeToken carries the generic ArrayList<OpusInfo> type, which a plain class
            // literal cannot express after type erasure.
            opusInfos = GsonUtils.fromJson(content, new TypeToken<ArrayList<OpusInfo>>() {
            }.getType());
        }
        return opusInfos;
    }

    //设置关注和做过的的缓存信息
    public void setFollowMakeFragmentInfo(PopularInfo followInfo) {
        // Stored under its own key, separate from the community cache, although both hold
        // PopularInfo.
        if (null == followInfo) {
            return;
        }
        searchHistoryDao.deleteCacheDete("follow_make_fragment_info");
        CacheData cacheData = new CacheData();
        cacheData.name = "follow_make_fragment_info";
        cacheData.content = GsonUtils.toJson(followInfo);
        searchHistoryDao.insertCacheDate(cacheData);
    }

    //获取关注和做过的的缓存信息
    public PopularInfo getFollowMakeFragmentInfo() {
        CacheData cacheDate = searchHistoryDao.getCacheData("follow_make_fragment_info");
        PopularInfo followInfo = null;
        if (cacheDate != null) {
            String content = cacheDate.content;
            followInfo = GsonUtils.fromJson(content, PopularInfo.class);
        }
        return followInfo;
    }
}
