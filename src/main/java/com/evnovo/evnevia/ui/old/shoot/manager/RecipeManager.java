/*
 * Wraps the community backend's endpoints for recipes, works, comments, activities, discussions
 * and chef classes in one method each, reached through a single shared RecipeManager. Each method
 * builds its request parameters, a String map for GET queries and an Object map for POST bodies (a
 * few pass null instead), and hands them with a fixed relative path to NetWork.get or
 * NetWork.post. Results reach the caller only through the supplied HttpCallback, and no response
 * data is kept here. Most paged list calls put the caller's number under "limit" with a fixed
 * "offset", and optional ids are left out when they hold a sentinel such as -1 or a non-positive
 * value.
 */
package com.evnovo.evnevia.ui.old.shoot.manager;

import com.evnovo.evnevia.bean.DeviceInfo;
import com.evnovo.evnevia.bean.DiscussionInfo;
import com.evnovo.evnevia.bean.OpusInfo;
import com.evnovo.evnevia.bean.RecipeIndex;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import evnevia.core.base.BaseApplication;
import evnevia.core.http.HttpCallback;
import evnevia.core.utils.Utils;
import evnevia.iot.util.NetWork;

/**
 * Requests carry no per-call state in the object, so one instance serves every screen;
 * shareRecipeCount is static and needs no instance at all.
 */
public class RecipeManager {

    private static RecipeManager recipeManager;
    private SoftReference<List<OpusInfo>> softReference;

    private RecipeManager() {
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call,
     * since the constructor is private and only this method assigns the static field.
     */
    public static RecipeManager getInstance() {
        if (recipeManager == null) {
            recipeManager = new RecipeManager();
        }
        return recipeManager;
    }

    /**
     * 获取看一看我的收藏列表
     */
    public void getMyOpusCollectList(int limit, HttpCallback callback) {
        Map<String, String> pageMap = new HashMap<>();
        // The caller's limit travels under "limit" while "offset" is always "10"; for limit 2 the
        // query is limit=2, offset=10. The list methods below that fix offset follow the same
        // pairing.
        pageMap.put("limit", limit + "");
        pageMap.put("offset", "10");
        NetWork.get("zwz-community/api/opus/user/collectList", pageMap, callback);
    }

    /**
     * 获取菜谱收藏列表
     */
    public void getRecipeCollect(int limit, HttpCallback callback) {
        Map<String, String> pageMap = new HashMap<>();
        pageMap.put("limit", limit + "");
        pageMap.put("offset", "10");
        NetWork.get("zwz-community/api/recipe/collect/mineCollection", pageMap, callback);
    }

    /**
     * 获取评论列表
     */
    public void getCommentMessage(int limit, HttpCallback callback) {
        Map<String, String> pageMap = new HashMap<>();
        pageMap.put("limit", limit + "");
        pageMap.put("offset", "10");
        NetWork.get("zwz-community/api/comment/user", pageMap, callback);
    }

    /**
     * 获取菜谱评论列表
     */
    public void getRecipeComment(int limit, int businessId, int commentId, String type, HttpCallback callback) {
        Map<String, String> pageMap = new HashMap<>();
        pageMap.put("limit", limit + "");
        pageMap.put("offset", "10");
        pageMap.put("businessId", businessId + "");
        // -1 leaves commentId out, so the query then carries only limit, offset, businessId and
        // commentType; any other value, 0 included, is sent.
        if (commentId != -1) {
            pageMap.put("commentId", commentId + "");
        }
        // A null type falls back to "0", so commentType is present in every request.
        pageMap.put("commentType", type == null ? "0" : type);
        NetWork.get("zwz-community/api/comment/list", pageMap, callback);
    }


    /**
     * 添加菜谱评论
     */
    public void addRecipeComment(int businessId, String contents, int parentId, String type, HttpCallback callback) {
        Map<String, Object> params = new HashMap<>();
        // businessId and parentId go in as Integer objects rather than strings because POST bodies
        // use an Object map; their encoding is left to NetWork.post.
        params.put("businessId", businessId);
        params.put("commentType", type == null ? "0" : type);
        params.put("contents", contents);
        // -1 keeps parentId out of the body; any other value, 0 included, is posted as given.
        if (parentId != -1) {
            params.put("parentId", parentId);
        }
        NetWork.post("zwz-community/api/comment/add", params, callback);
    }


    /**
     * 获取活动首页
     */
    public void getActionIndex(HttpCallback callback) {
        // No parameter map is built for this request; null is passed in its place.
        NetWork.get("zwz-community/api/activity/index", null, callback);
    }

    /**
     * 获取活动详情
     */
    public void getActionDetail(int activityId, int limit, HttpCallback callback) {
        Map<String, String> pageMap = new HashMap<>();
        pageMap.put("limit", limit + "");
        pageMap.put("offset", "10");
        pageMap.put("activityId", activityId + "");
        // The version name is read from the application context on every call, so the query
        // carries the running app's version.
        pageMap.put("appVersion", Utils.getVerName(BaseApplication.getAppContext()));
        NetWork.get("zwz-community/api/activity/detail/new", pageMap, callback);
    }

    /**
     * 获取活动列表
     */
    public void getActionList(int limit, HttpCallback callback) {
        Map<String, String> pageMap = new HashMap<>();
        pageMap.put("limit", limit + "");
        pageMap.put("offset", "10");
        NetWork.get("zwz-community/api/activity/list", pageMap, callback);

    }

    /**
     * 根据id获取作品
     */
    public void getMyOpus(String opusId, HttpCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("opusId", opusId);
        NetWork.get("zwz-community/api/opus/acquire/opusId", params, callback);
    }

    /**
     * 获取精彩小视频
     */
    public void getSmallVideo(String arraryId, HttpCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("ids", arraryId);
        NetWork.get("zwz-community/api/opus/getHomepageBrilliantSmallVideoList", params, callback);
    }

    /**
     * 删除评论
     */
    public void deleteComment(int id, HttpCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id + "");
        NetWork.post("zwz-community/api/comment/delete", params, callback);
    }

    /**
     * 举报评论
     */
    public void reportComment(int id, HttpCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id + "");
        NetWork.post("zwz-community/api/comment/report", params, callback);
    }

    /**
     * 删除作品
     */
    public void deleteOpus(int id, HttpCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id + "");
        NetWork.post("zwz-community/api/opus/delete", params, callback);
    }

    public void admireOpus(int id, Boolean isAdmire, HttpCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id + "");
        params.put("isAdmire", isAdmire);
        NetWork.post("zwz-community/api/opus/update/admirecount", params, callback);

    }

    /**
     * 新增作品
     */
    public void addOpus(Map params, HttpCallback callback) {
        // Writes appVersion into the caller's own map before posting, so the passed map is
        // changed, any earlier appVersion entry is replaced, and the map must accept put.
        params.put("appVersion", Utils.getVerName(BaseApplication.getAppContext()));
        NetWork.post("zwz-community/api/opus/add/new", params, callback);

    }

    /**
     * 扫码看一看首页功能
     */
    public void getPerson(OpusInfo opusInfo, HttpCallback callback) {
        Map<String, String> params = new HashMap<>();
        // A null opusInfo still sends the opusId key, with an empty value, rather than omitting
        // it.
        if (opusInfo != null) {
            params.put("opusId", String.valueOf(opusInfo.id));
        } else {
            params.put("opusId", "");
        }
        NetWork.get("zwz-community/api/figures/opus/index/new", params, callback);

    }

    /**
     * 扫码看一看详情
     */
    public void getPersonDetail(int userId, int limit, HttpCallback callback) {
        Map<String, String> pageMap = new HashMap<>();
        pageMap.put("limit", limit + "");
        // offset is fixed at "5" here, unlike the "10" used by the other list calls.
        pageMap.put("offset", "5");
        pageMap.put("kolUserId", userId + "");
        NetWork.get("zwz-community/api/figures/opus/details", pageMap, callback);
    }

    /**
     * 扫码作品列表,看一看详情
     */
    public void getPersonOpus(int opusId, int limit, int type, HttpCallback callback) {
        Map<String, String> pageMap = new HashMap<>();
        pageMap.put("limit", limit + "");
        // The type argument is sent as "offset" and opusId as "kolUserId"; opusId 7, limit 1, type
        // 3 yields limit=1, offset=3, kolUserId=7.
        pageMap.put("offset", type + "");
        pageMap.put("kolUserId", opusId + "");
        NetWork.get("zwz-community/api/figures/opus/indexLeftSlide", pageMap, callback);

    }

    /**
     * 获取我的点赞列表
     */
    public void getMyGoodOpus(int limit, HttpCallback callback) {
        Map<String, String> pageMap = new HashMap<>();
        pageMap.put("limit", limit + "");
        pageMap.put("offset", "10");
        NetWork.get("zwz-community/api/opus/user/admireList", pageMap, callback);

    }

    /**
     * 获取我的被点赞列表
     */
    public void getGoodMyOpus(int limit, HttpCallback callback) {
        Map<String, String> pageMap = new HashMap<>();
        pageMap.put("limit", limit + "");
        pageMap.put("offset", "10");
        NetWork.get("zwz-community/api/opus/opusadmire/list", pageMap, callback);

    }

    /**
     * 获取看一看我的收藏列表
     */
    public void getCollectOpus(int limit, HttpCallback callback) {
        Map<String, String> pageMap = new HashMap<>();
        pageMap.put("limit", limit + "");
        pageMap.put("offset", "10");
        NetWork.get("zwz-community/api/opus/opusCollect/list", pageMap, callback);

    }

    /**
     * 根据opusId从云端获取作品详情 Id
     */
    public void getOpusDetialByID(int id, HttpCallback callback) {
        Map<String, String> pageMap = new HashMap<>();
        pageMap.put("opusId", id + "");
        NetWork.get("zwz-community/api/opus/detail", pageMap, callback);

    }

    /**
     * 获取作品评论数目
     */
    public void getCommentCount(int id, HttpCallback callback) {
        Map<String, String> pageMap = new HashMap<>();
        pageMap.put("id", id + "");
        NetWork.get("zwz-community/api/opus/countcomment", pageMap, callback);

    }

    /**
     * 获取菜谱作品列表
     */
    public void getRecipeOpusList(String businessId, int limit, HttpCallback<List<OpusInfo>> callback) {
        Map<String, String> pageMap = new HashMap<>();
        pageMap.put("limit", limit + "");
        pageMap.put("offset", "10");
        pageMap.put("businessId", businessId);
        NetWork.get("zwz-community/api/opus/search",pageMap,callback);
    }

    /**
     * 获取菜谱未完成步骤
     */
    @Deprecated
    public void gteRcipeCookStepIndex(String recipeId, HttpCallback<Integer> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("recipeId", recipeId);
        NetWork.get("zwz-community/api/recipe/notCookSteps", params, callback);
    }

    /**
     * Sends the same recipeId query as the deprecated gteRcipeCookStepIndex, but to the recipeType
     * path, and the callback receives a RecipeIndex instead of an Integer.
     */
    public void getRecipeCookStepIndex(String recipeId, HttpCallback<RecipeIndex> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("recipeId", recipeId);
        NetWork.get("zwz-community/api/recipe/notCookSteps/recipeType", params, callback);
    }

    /**
     * 菜谱收藏状态更新
     */
    public void recipeCollectState(boolean isCollect, int businessId, HttpCallback callback) {
        Map<String, Object> params = new HashMap<>();
        // isCollect is posted as a Boolean and the businessId argument under the key "id".
        params.put("isCollect", isCollect);
        params.put("id", businessId);
        NetWork.post("zwz-community/api/recipe/collect/update/collect", params, callback);
    }

    /**
     * 作品分享次数+1
     */
    public void shareCount(int id, HttpCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        NetWork.post("zwz-community/api/opus/update/sharecount", params, callback);
    }

    /**
     * 活动页面，看一看作品列表
     *
     * @param offset  作为opusId提交
     */
    public void kolMainOpusList(int limit, int offset, HttpCallback callback) {
        Map<String, String> params = new HashMap<>();
        // The offset argument appears only under opusId while the "offset" key stays "10"; limit 2
        // and offset 45 yield opusId=45, limit=2, offset=10.
        params.put("opusId", offset + "");
        params.put("limit", limit + "");
        params.put("offset", "10");
        NetWork.get("zwz-community/api/figures/opus/listDown", params, callback);
    }

    /**
     * 更新opus的浏览数量 +1
     */
    public void updateSkimCount(int opusId, HttpCallback callback) {
        Map<String, Object> params = new HashMap<>();
        // The id is converted to a String before posting, whereas shareCount, reportOpus and
        // collectOpus post the int itself.
        params.put("id", opusId + "");
        NetWork.post("zwz-community/api/opus/addSkim", params, callback);
    }

    /**
     * 菜谱猜你喜欢
     */
    public void getRecipeMore(HttpCallback callback) {
        // An empty map is passed here, whereas getActionIndex, communityHome and recipeAllSort
        // pass null.
        NetWork.get("zwz-community/api/recipe/exploreMore", new HashMap<>(), callback);
    }


    /**
     * 菜谱分享次数+1
     */
    public static void shareRecipeCount(int id, HttpCallback<String> callback) {
        // Static, so it can be called without getInstance; it reads no instance state.
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        NetWork.post("zwz-community/api/recipe/share", params, callback);
    }

    /**
     * 活动首页数据
     */
    public void getPopularIndex(HttpCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("appVersion", Utils.getVerName(BaseApplication.getAppContext()));
        NetWork.get("zwz-community/api/activity/hot/index", params, callback);
    }

    /**
     * 活动-》推荐/筛选
     */
    public void getPopularOpus(int opusTag, long actionId,
                               DeviceInfo productInfo, HttpCallback callback) {
        Map<String, String> params = new HashMap<>();
        // An actionId of 0 or below leaves "id" out of the query.
        if (actionId > 0) {
            params.put("id",String.valueOf(actionId));
        }
        // All three conditions must hold, a non-null productInfo, a non-null proGroupType and a
        // positive id; otherwise neither proGroupType nor productId is sent, so the two keys
        // always appear together or not at all.
        if (productInfo != null && productInfo.proGroupType != null && productInfo.id > 0) {
            params.put("proGroupType",productInfo.proGroupType);
            params.put("productId",String.valueOf(productInfo.id));
        }
        // opusTag 0 is sent; only negative values leave the key out.
        if (opusTag >=0) {
            params.put("opusTag", String.valueOf(opusTag));

        }
        params.put("appVersion", Utils.getVerName(BaseApplication.getAppContext()));
        NetWork.get("zwz-community/api/opus/searchOpusByProGroupType", params, callback);
    }

    public void communityContentMiddle(int pageNo, int pageSize, HttpCallback<ArrayList<OpusInfo>> callback) {
        // Pages with pageNo and pageSize instead of the limit and offset pair used elsewhere, and
        // the callback is typed for an ArrayList of OpusInfo.
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
        NetWork.get("zwz-community/api/community/content/middle", params, callback);
    }
    /**
     * 获取看一看我的收藏列表
     */
    public void getWoksStoreList(int limit, int offset, HttpCallback callback) {
        // Same path as getMyOpusCollectList, but the caller sets offset as well; limit 3 and
        // offset 20 send limit=3, offset=20.
        Map<String, String> pageMap = new HashMap<>();
        pageMap.put("limit", String.valueOf(limit));
        pageMap.put("offset", String.valueOf(offset));
        NetWork.get("zwz-community/api/opus/user/collectList", pageMap, callback);
    }

    /*评论相关*/
    public void getCommentList(long id, long rootId, String commentType, HttpCallback callback) {
        // No limit key is sent here, and ids are kept only when greater than 0, so both 0 and -1
        // drop businessId or commentId, unlike the -1 checks in getRecipeComment.
        Map<String, String> params = new HashMap<>();
        if (id > 0) {
            params.put("businessId", String.valueOf(id));
        }
        params.put("commentType", commentType == null ? "0" : commentType);
        params.put("offset", String.valueOf(10));
        if (rootId > 0) {
            params.put("commentId", String.valueOf(rootId));
        }
        NetWork.get("zwz-community/api/comment/searchBybusinessId", params, callback);
    }

    public void addComment(int id, String content, int replyTO, boolean isMainComment, int rootId,
                           HttpCallback callback) {

        Map<String, Object> params = new HashMap<>();
        params.put("businessId", id);
        // The boolean picks commentType "0" when true and "1" when false, and parentId and rootId
        // are each left out of the body when -1.
        params.put("commentType", isMainComment ? "0" : "1");
        params.put("contents", content);
        if (replyTO != -1) {
            params.put("parentId", replyTO);
        }
        if (rootId != -1) {
            params.put("rootId", rootId);
        }

        NetWork.post("zwz-community/api/comment/addComment", params, callback);
    }

    public void getChildComment(int id, int rootId, String commentType, HttpCallback callback) {
        Map<String, String> pageMap = new HashMap<>();
        // The id argument is what gets sent under "limit"; rootId -1 drops commentId, and a null
        // commentType becomes "0".
        pageMap.put("limit", id + "");
        pageMap.put("offset", "10");
        if (rootId != -1) {
            pageMap.put("commentId", rootId + "");
        }
        pageMap.put("commentType", commentType == null ? "0" : commentType);
        NetWork.get("zwz-community/api/comment/searchAllReply", pageMap, callback);

    }

    public void getOpusAction(int offset, HttpCallback callback) {
        Map<String, String> pageMap = new HashMap<>();
        // Only one key is sent: the offset argument, under "limit"; there is no offset key in this
        // query.
        pageMap.put("limit", offset + "");
        NetWork.get("zwz-community/api/activity/list/auditPass", pageMap, callback);
    }

    public void getActionTop(HttpCallback callback) {
        NetWork.get("zwz-community/api/activity/list/hotActivities", new HashMap<>(), callback);
    }

    public void getReplyCommentCount(int id, HttpCallback callback) {
        Map<String, String> pageMap = new HashMap<>();
        // The id is sent under the key "commentId".
        pageMap.put("commentId", String.valueOf(id));
        NetWork.get("zwz-community/api/comment/comment/replycount", pageMap, callback);

    }

    public void getDiscussionList(int offset, HttpCallback callback) {
        Map<String, String> pageMap = new HashMap<>();
        // The offset argument is sent as "limit" while "offset" is fixed at 10.
        pageMap.put("limit", String.valueOf(offset));
        pageMap.put("offset", String.valueOf(10));
        NetWork.get("zwz-community/api/discussion/list", pageMap, callback);
    }


    public void postDiscussionAdmire(int id, HttpCallback callback) {
        Map<String, Object> param = new HashMap<>();
        param.put("id", id);
        NetWork.post("zwz-community/api/discussionAdmire/addAdmire", param, callback);
    }

    public void getDiscussionMy(int limit, HttpCallback callback) {
        Map<String, String> pageMap = new HashMap<>();
        // The caller's limit is sent under "limit" with "offset" fixed at 10, as in
        // getDiscussionList.
        pageMap.put("limit", String.valueOf(limit));
        pageMap.put("offset", String.valueOf(10));
        NetWork.get("zwz-community/api/discussion/mineRecord", pageMap, callback);
    }

    public void deleteDiscussion(int id, HttpCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        NetWork.post("zwz-community/api/discussion/delete", params, callback);
    }

    public void addDiscussion(DiscussionInfo discussionInfo, HttpCallback callback) {
        Map<String, Object> params = new HashMap<>();
        // Only the question field is posted; a null discussionInfo throws NullPointerException at
        // this line before any request is made.
        params.put("question", discussionInfo.question);
        NetWork.post("zwz-community/api/discussion/add", params, callback);
    }

    public void reportOpus(int opusId, HttpCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", opusId);
        NetWork.post("zwz-community/api/opus/report/add", params, callback);
    }

    public void collectOpus(int id, HttpCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        NetWork.post("zwz-community/api/opus/collect", params, callback);
    }

    public void discussionDetail(int disscussionId, HttpCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("discussionId", String.valueOf(disscussionId));
        NetWork.get("zwz-community/api/discussion/info", params, callback);
    }

    public void communityHome(HttpCallback callback) {
        NetWork.get("zwz-community/api/community/content/top", null, callback);
    }

    public void communityOpus(int opusTag, HttpCallback callback) {
        Map<String, String> params = new HashMap<>();
        // channel is always sent as 0; only opusTag varies with the caller.
        params.put("channel", String.valueOf(0));
        params.put("opusTag", String.valueOf(opusTag));
        NetWork.get("zwz-community/api/activity/cameraArea/index/bottom", params, callback);
    }

    public void recipeAllSort(HttpCallback callback) {
        NetWork.get("zwz-community/api/tag/classify/searchAll", null, callback);
    }

    public void getRecipeTag(int tagClassifyId, String deviceType, boolean isDeviceType, HttpCallback callback) {
        Map<String, String> params = new HashMap<>();
        // Exactly one of deviceType or tagClassifyId is sent, chosen by isDeviceType; the argument
        // for the other branch is ignored.
        if (isDeviceType) {
            //按设备类型推荐
            params.put("deviceType", deviceType);
        } else {
            //普通推荐
            params.put("tagClassifyId", String.valueOf(tagClassifyId));
        }
        NetWork.get("zwz-community/api/tag/classify/info", params, callback);
    }

    public void getRecipeInfo(int pageNo, int tagClassifyId, String keyword, String deviceType,
                              String proGroupType, boolean isDeviceType, boolean isRecommend, HttpCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", String.valueOf(pageNo));
        params.put("offset", String.valueOf(10));
        // isDeviceType picks the base key as in getRecipeTag. With isDeviceType false and
        // isRecommend true the query is pageNo, offset=10 and tagClassifyId only.
        if (isDeviceType) {
            //按设备类型推荐
            params.put("deviceType", deviceType);
        } else {
            //普通推荐
            params.put("tagClassifyId", String.valueOf(tagClassifyId));
        }
        // Only non-recommend requests get a second filter from the same branch: isDeviceType true
        // adds proGroupType, false adds keyword. So isDeviceType true with isRecommend false sends
        // pageNo, offset=10, deviceType and proGroupType, and keyword is never sent in device
        // mode.
        if (!isRecommend) {
            if (isDeviceType) {
                //按设备类型筛选
                params.put("proGroupType", proGroupType);
            } else {
                //按类别筛选
                params.put("keyword", keyword);
            }
        }
        NetWork.get("zwz-community/api/tag/classify/recipes", params, callback);
    }


    public void getChefList(int pageNo, HttpCallback callback) {
        Map<String, String> pageMap = new HashMap<>();
        // The pageNo argument is sent under "limit" with "offset" fixed at 10.
        pageMap.put("limit", pageNo + "");
        pageMap.put("offset", "10");
        NetWork.get("zwz-community/api/cook/classroom/list", pageMap, callback);
    }

    public void getChefClassDetail(int id, HttpCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(id));
        NetWork.get("zwz-community/api/cook/classroom/info", params, callback);
    }

    public void getChefClassOpus(int id, int pageNo, HttpCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(id));
        // The pageNo argument is posted in the query as opusId, and no limit or offset key is
        // sent.
        params.put("opusId", String.valueOf(pageNo));
        NetWork.get("zwz-community/api/cook/classroom/opusList", params, callback);
    }
}
