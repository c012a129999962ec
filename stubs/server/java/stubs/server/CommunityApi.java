// Replacement of the vendor's backend for local runs: the community (works, comments, likes,
// collects, shares, campaigns, discussions), and the Mine tab's H5 page of works.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import stubs.server.BackendServer.ApiError;
import stubs.server.BackendServer.Req;

import static stubs.server.BackendServer.BAD_REQUEST;
import static stubs.server.BackendServer.FORBIDDEN;
import static stubs.server.BackendServer.NOT_FOUND;

final class CommunityApi {

    /** Page size of the work feeds that page by the last work shown. */
    private static final int FEED_PAGE = 15;

    private CommunityApi() {
    }

    static void register(BackendServer s) {
        s.route("zwz-community/api/community/content/top", CommunityApi::communityTop);
        s.route("zwz-community/api/activity/cameraArea/index/bottom", r -> {
            List<JsonObject> works = filtered(r.store, r.str("opusTag"), null, 0);
            return Json.obj("productList", products(r.store), "opusList", workCards(r.store, Store.page(works, 1, FEED_PAGE), r.userId()));
        });
        s.route("zwz-community/api/opus/searchOpusByProGroupType", r -> {
            List<JsonObject> works = filtered(r.store, r.str("opusTag"), r.str("proGroupType"), r.num("productId", 0));
            return workCards(r.store, after(works, r.num("id", 0), FEED_PAGE), r.userId());
        });
        s.route("zwz-community/api/community/content/middle", r ->
                workCards(r.store, Store.page(ordered(r.store), r.num("pageNo", 1), r.num("pageSize", 10)), r.userId()));

        // works
        s.route("zwz-community/api/opus/detail", r -> workCard(r.store, work(r, "opusId"), r.userId()));
        s.route("zwz-community/api/opus/add/new", CommunityApi::addWork);
        s.route("zwz-community/api/opus/delete", r -> {
            JsonObject o = work(r, "id");
            if (Json.num(o, "ownerId", 0) != Json.num(r.requireUser(), "id", 0)) throw new ApiError(FORBIDDEN, "只能删除自己的作品");
            int id = Json.num(o, "id", 0);
            r.store.opus.remove(o);
            r.store.comments.removeIf(c -> Json.num(c, "businessId", 0) == id);
            r.store.likedOpus.removeTarget(id);
            r.store.collectedOpus.removeTarget(id);
            return "删除成功";
        });
        s.route("zwz-community/api/opus/report/add", r -> report(r, "opus", work(r, "id")));
        s.route("zwz-community/api/opus/update/admirecount", r -> {
            int uid = Json.num(r.requireUser(), "id", 0);
            return r.store.likedOpus.set(uid, Json.num(work(r, "id"), "id", 0), r.bool("isAdmire"));
        });
        s.route("zwz-community/api/opus/collect", r -> {
            int uid = Json.num(r.requireUser(), "id", 0);
            int id = Json.num(work(r, "id"), "id", 0);
            return r.store.collectedOpus.set(uid, id, !r.store.collectedOpus.has(uid, id));
        });
        s.route("zwz-community/api/opus/update/sharecount", r -> {
            JsonObject o = work(r, "id");
            o.addProperty("shareCount", Json.num(o, "shareCount", 0) + 1);
            return String.valueOf(Json.num(o, "shareCount", 0));
        });
        s.route("zwz-community/api/opus/user/collectList", r -> {
            int uid = Json.num(r.requireUser(), "id", 0);
            List<JsonObject> mine = new ArrayList<>();
            for (int id : r.store.collectedOpus.of(uid)) {
                JsonObject o = Store.find(r.store.opus, "id", id);
                if (o != null) mine.add(0, o);
            }
            return workCards(r.store, Store.page(mine, r.num("limit", 1), r.num("offset", 10)), uid);
        });
        s.route("my/public", CommunityApi::myPublic);

        // comments
        s.route("zwz-community/api/comment/searchBybusinessId", r -> {
            // top-level comments, newest first, the next page after commentId
            List<JsonObject> top = new ArrayList<>();
            for (JsonObject c : byNewest(r.store.comments)) {
                if (Json.num(c, "businessId", 0) == r.num("businessId", 0) && Json.num(c, "rootId", 0) == 0
                        && Json.str(c, "commentType", "0").equals(r.str("commentType", "0"))) top.add(c);
            }
            return commentCards(r.store, after(top, r.num("commentId", 0), r.num("offset", 10)));
        });
        s.route("zwz-community/api/comment/searchAllReply", r -> {
            // replies under one comment, oldest first, paged by limit (page) and offset (size)
            List<JsonObject> replies = replies(r.store, r.num("commentId", 0));
            return commentCards(r.store, Store.page(replies, r.num("limit", 1), r.num("offset", 10)));
        });
        s.route("zwz-community/api/comment/comment/replycount", r -> replies(r.store, r.num("commentId", 0)).size());
        s.route("zwz-community/api/comment/addComment", CommunityApi::addComment);
        s.route("zwz-community/api/comment/delete", r -> {
            JsonObject c = Store.find(r.store.comments, "id", r.num("id", 0));
            if (c == null) throw new ApiError(NOT_FOUND, "评论不存在");
            int uid = Json.num(r.requireUser(), "id", 0);
            JsonObject o = Store.find(r.store.opus, "id", Json.num(c, "businessId", 0));
            boolean mayDelete = Json.num(c, "userId", 0) == uid || (o != null && Json.num(o, "ownerId", 0) == uid);
            if (!mayDelete) throw new ApiError(FORBIDDEN, "只能删除自己的评论");
            int id = Json.num(c, "id", 0);
            r.store.comments.removeIf(x -> Json.num(x, "id", 0) == id || Json.num(x, "rootId", 0) == id);
            return true;
        });
        s.route("zwz-community/api/comment/report", r -> {
            JsonObject c = Store.find(r.store.comments, "id", r.num("id", 0));
            if (c == null) throw new ApiError(NOT_FOUND, "评论不存在");
            return report(r, "comment", c);
        });

        // campaigns
        s.route("zwz-community/api/activity/list", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : Store.page(byNewest(r.store.activities, "startTime"), r.num("limit", 1), r.num("offset", 10))) out.add(activity(r.store, a));
            return out;
        });
        s.route("zwz-community/api/activity/list/auditPass", r -> {
            // campaigns a work can still be posted to
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : byNewest(r.store.activities, "startTime")) if (open(a)) out.add(activity(r.store, a));
            return Store.page(out, r.num("limit", 1), 20);
        });
        s.route("zwz-community/api/activity/detail/new", r -> {
            JsonObject a = Store.find(r.store.activities, "id", r.num("activityId", 0));
            if (a == null) throw new ApiError(NOT_FOUND, "活动不存在");
            int page = r.num("limit", 1);
            if (page <= 1) a.addProperty("skimCount", Json.num(a, "skimCount", 0) + 1);
            List<JsonObject> works = new ArrayList<>();
            for (JsonObject o : ordered(r.store)) if (Store.ints(Json.array(o, "activityIds")).contains(Json.num(a, "id", 0))) works.add(o);
            JsonObject info = activity(r.store, a);
            info.add("opusList", Json.arr(workCards(r.store, Store.page(works, page, r.num("offset", 10)), r.userId())));
            return info;
        });

        // discussions
        s.route("zwz-community/api/discussion/list", r ->
                discussionCards(r, Store.page(byNewest(r.store.discussions), r.num("limit", 1), r.num("offset", 10))));
        s.route("zwz-community/api/discussion/mineRecord", r -> {
            int uid = Json.num(r.requireUser(), "id", 0);
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject d : byNewest(r.store.discussions)) if (Json.num(d, "publishUserId", 0) == uid) mine.add(d);
            return discussionCards(r, Store.page(mine, r.num("limit", 1), r.num("offset", 10)));
        });
        s.route("zwz-community/api/discussion/info", r -> discussionCard(r.store, discussion(r, "discussionId"), r.userId()));
        s.route("zwz-community/api/discussion/add", r -> {
            int uid = Json.num(r.requireUser(), "id", 0);
            String question = r.str("question", "").trim();
            if (question.isEmpty()) throw new ApiError(BAD_REQUEST, "请输入问题");
            JsonObject d = Json.obj("id", Store.nextId(r.store.discussions, "id"), "publishUserId", uid, "question", question,
                    "createTime", Store.now(), "isOpen", true);
            r.store.discussions.add(d);
            return discussionCard(r.store, d, uid);
        });
        s.route("zwz-community/api/discussion/delete", r -> {
            JsonObject d = discussion(r, "id");
            if (Json.num(d, "publishUserId", 0) != Json.num(r.requireUser(), "id", 0)) throw new ApiError(FORBIDDEN, "只能删除自己的提问");
            r.store.discussions.remove(d);
            r.store.likedDiscussions.removeTarget(Json.num(d, "id", 0));
            return true;
        });
        s.route("zwz-community/api/discussionAdmire/addAdmire", r -> {
            int uid = Json.num(r.requireUser(), "id", 0);
            int id = Json.num(discussion(r, "id"), "id", 0);
            return r.store.likedDiscussions.set(uid, id, !r.store.likedDiscussions.has(uid, id));
        });
    }

    // ---- works ---------------------------------------------------------------------------------

    private static JsonObject work(Req r, String key) {
        JsonObject o = Store.find(r.store.opus, "id", r.num(key, 0));
        if (o == null) throw new ApiError(NOT_FOUND, "作品不存在或已删除");
        return o;
    }

    /** Pinned works first, then newest first. */
    static List<JsonObject> ordered(Store s) {
        List<JsonObject> all = new ArrayList<>(s.opus);
        all.sort((a, b) -> Json.bool(a, "isTop") != Json.bool(b, "isTop") ? (Json.bool(a, "isTop") ? -1 : 1)
                : Json.str(b, "createTime", "").compareTo(Json.str(a, "createTime", "")));
        return all;
    }

    private static List<JsonObject> filtered(Store s, String opusTag, String group, int productId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : ordered(s)) {
            if (opusTag != null && !opusTag.isEmpty() && !opusTag.equals(Json.str(o, "opusTag"))) continue;
            if (productId > 0 && Json.num(o, "productId", 0) != productId) continue;
            JsonObject product = Store.find(s.products, "id", Json.num(o, "productId", 0));
            if (group != null && !group.isEmpty() && (product == null || !group.equals(Json.str(product, "proGroupType")))) continue;
            out.add(o);
        }
        return out;
    }

    /** The next size records after the one with this id (from the start when the id is not in the list). */
    private static List<JsonObject> after(List<JsonObject> list, int id, int size) {
        int from = 0;
        for (int i = 0; i < list.size(); i++) if (Json.num(list.get(i), "id", 0) == id) from = i + 1;
        return new ArrayList<>(list.subList(Math.min(from, list.size()), Math.min(list.size(), from + size)));
    }

    private static List<JsonObject> pictures(Store s, JsonObject o) {
        int id = Json.num(o, "id", 0);
        List<String> urls = new ArrayList<>();
        JsonElement p = o.get("pictures");
        if (p != null && p.isJsonPrimitive()) for (int i = 1; i <= p.getAsInt(); i++) urls.add(s.seedPicture("opus-" + id + "-" + i));
        else for (JsonElement e : Json.array(o, "pictures")) urls.add(e.getAsString());
        List<JsonObject> out = new ArrayList<>();
        for (int i = 0; i < urls.size(); i++) {
            out.add(Json.obj("id", id * 100 + i + 1, "opusId", id, "imgUrl", urls.get(i), "imgWidth", 640, "imgHeight", 480, "description", ""));
        }
        return out;
    }

    /**
     * OpusInfo as the app reads it, with the user's like / collect state. A work card (type "1") carries the work's
     * own id as businessId, which the feeds open; businessName is the recipe the work was made from.
     */
    static JsonObject workCard(Store s, JsonObject o, int uid) {
        int id = Json.num(o, "id", 0);
        int owner = Json.num(o, "ownerId", 0);
        JsonObject user = s.user(owner);
        List<JsonObject> pics = pictures(s, o);
        JsonObject product = Store.find(s.products, "id", Json.num(o, "productId", 0));
        JsonObject recipe = s.recipe(Json.num(o, "businessId", 0));
        List<JsonObject> acts = new ArrayList<>();
        for (int a : Store.ints(Json.array(o, "activityIds"))) {
            JsonObject act = Store.find(s.activities, "id", a);
            if (act != null) acts.add(Json.obj("id", a, "name", act.get("name")));
        }
        int comments = 0;
        for (JsonObject c : s.comments) if (Json.num(c, "businessId", 0) == id) comments++;
        boolean video = "0".equals(Json.str(o, "mediaType"));
        String cover = Json.str(o, "coverImg", pics.isEmpty() ? s.seedPicture("opus-" + id) : Json.str(pics.get(0), "imgUrl"));
        String headPic = user == null ? null : Json.str(user, "headPic", s.seedPicture("user-" + owner));
        return Json.obj("id", id, "opusId", id, "name", o.get("name"), "description", o.get("description"), "coverImg", cover,
                "coverWidth", Json.str(o, "coverWidth", "640"), "coverHeight", Json.str(o, "coverHeight", "480"),
                "iconUrl", headPic, "headPic", headPic, "nickName", user == null ? "已注销用户" : Json.str(user, "nickName"), "userId", owner,
                "admireCount", s.likedOpus.count(id), "collectCount", s.collectedOpus.count(id), "commentCount", comments,
                "shareCount", Json.num(o, "shareCount", 0), "skimCount", Json.num(o, "skimCount", 0), "showCount", Json.num(o, "skimCount", 0),
                "mediaType", Json.str(o, "mediaType", "1"), "videoUrl", video ? Json.str(o, "videoUrl", s.baseUrl + "/files/video/opus-" + id + ".mp4") : null,
                "pictures", pics, "opusTag", o.get("opusTag"), "opusTagName", "1".equals(Json.str(o, "opusTag")) ? "热门" : "跟着做",
                "proGroupType", product == null ? null : product.get("proGroupType"), "proGroupName", product == null ? null : product.get("proGroupName"),
                "businessId", id, "businessName", recipe == null ? null : recipe.get("name"),
                "activityList", acts, "activityName", acts.isEmpty() ? null : Json.str(acts.get(0), "name"), "createTime", o.get("createTime"),
                "isAdmire", s.likedOpus.has(uid, id), "isCollect", s.collectedOpus.has(uid, id), "isTop", Json.bool(o, "isTop"),
                "isDelete", uid != 0 && uid == owner, "auditState", "1", "businessAuditState", "1", "delFlag", "0", "type", "1", "opusType", "1",
                "shareLink", s.baseUrl + "/h5/opus/" + id + ".html");
    }

    static List<JsonObject> workCards(Store s, List<JsonObject> works, int uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : works) out.add(workCard(s, o, uid));
        return out;
    }

    /**
     * The H5 page of the Mine tab's rows for the user its token names: by optionType the works the user
     * collected (1), the user's own works (2), or those of them that others liked (0).
     */
    private static Object myPublic(Req r) {
        int uid = Json.num(r.pageUser(), "id", 0), type = r.num("optionType", 0);
        List<JsonObject> works = new ArrayList<>();
        if (type == 1) {
            for (int id : r.store.collectedOpus.of(uid)) {
                JsonObject o = Store.find(r.store.opus, "id", id);
                if (o != null) works.add(0, o);
            }
        } else {
            for (JsonObject o : ordered(r.store)) {
                int id = Json.num(o, "id", 0);
                boolean likedByOthers = r.store.likedOpus.count(id) > (r.store.likedOpus.has(uid, id) ? 1 : 0);
                if (Json.num(o, "ownerId", 0) == uid && (type == 2 || likedByOthers)) works.add(o);
            }
        }
        List<String> rows = new ArrayList<>();
        for (JsonObject c : workCards(r.store, works, uid)) {
            rows.add(Json.str(c, "name") + "  赞 " + Json.num(c, "admireCount", 0) + "  收藏 " + Json.num(c, "collectCount", 0));
        }
        return BackendServer.page(type == 1 ? "我的收藏" : type == 2 ? "我的作品" : "我的获赞", rows, "暂无内容");
    }

    /**
     * A new work from the post screen (after its files are uploaded): name / opusName, description,
     * mediaType (0 video, 1 pictures), coverImg, videoUrl, pictures (URLs or {imgUrl}, possibly as a
     * JSON string), productId, activityId / activityIds (list or "1,2") / actionList, coverWidth,
     * coverHeight, businessId.
     */
    private static Object addWork(Req r) {
        int uid = Json.num(r.requireUser(), "id", 0);
        JsonObject p = r.params;
        String name = Json.str(p, "name", Json.str(p, "opusName", "")).trim();
        if (name.isEmpty()) throw new ApiError(BAD_REQUEST, "请输入作品名称");
        JsonArray pics = new JsonArray();
        for (JsonElement e : Json.array(p, "pictures")) {
            String url = e.isJsonObject() ? Json.str(e.getAsJsonObject(), "imgUrl", Json.str(e.getAsJsonObject(), "picUrl")) : e.getAsString();
            if (url != null && !url.isEmpty()) pics.add(url);
        }
        String mediaType = String.valueOf(Json.num(p, "mediaType", pics.size() > 0 ? 1 : 0));
        if ("0".equals(mediaType) && Json.str(p, "videoUrl") == null) throw new ApiError(BAD_REQUEST, "视频未上传");
        if ("1".equals(mediaType) && pics.size() == 0) throw new ApiError(BAD_REQUEST, "请至少选择一张图片");
        JsonArray acts = new JsonArray();
        if (Json.num(p, "activityId", 0) > 0) acts.add(Json.num(p, "activityId", 0));
        for (JsonElement e : Json.array(p, "activityIds")) acts.add(e.getAsInt());
        if (Json.array(p, "activityIds").size() == 0) {
            for (String id : Json.str(p, "activityIds", "").split(",")) if (id.trim().matches("\\d+")) acts.add(Integer.parseInt(id.trim()));
        }
        for (JsonElement e : Json.array(p, "actionList")) if (e.isJsonObject()) acts.add(Json.num(e.getAsJsonObject(), "id", 0));
        JsonArray unique = new JsonArray();
        for (JsonElement e : acts) if (!unique.contains(e) && Store.find(r.store.activities, "id", e.getAsInt()) != null) unique.add(e);
        JsonObject o = Json.obj("id", Store.nextId(r.store.opus, "id"), "name", name, "description", Json.str(p, "description", ""),
                "ownerId", uid, "mediaType", mediaType, "videoUrl", Json.str(p, "videoUrl"), "coverImg", Json.str(p, "coverImg"),
                "coverWidth", Json.str(p, "coverWidth"), "coverHeight", Json.str(p, "coverHeight"), "opusTag", "0",
                "productId", Math.max(Json.num(p, "productId", 0), 0), "businessId", Json.num(p, "businessId", 0),
                "createTime", Store.now(), "skimCount", 0, "shareCount", 0);
        o.add("pictures", pics);
        o.add("activityIds", unique);
        r.store.opus.add(o);
        return workCard(r.store, o, uid);
    }

    private static Object report(Req r, String kind, JsonObject target) {
        r.store.reports.add(Json.obj("kind", kind, "id", target.get("id"), "userId", r.requireUser().get("id"), "time", Store.now()));
        return true;
    }

    private static List<JsonObject> products(Store s) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : s.products) out.add(RecipeApi.product(s, p));
        return out;
    }

    private static Object communityTop(Req r) {
        Store s = r.store;
        int uid = r.userId();
        List<JsonObject> all = ordered(s);
        List<JsonObject> top = new ArrayList<>(), selected = new ArrayList<>(all);
        for (JsonObject o : all) if (Json.bool(o, "isTop")) top.add(o);
        selected.sort((a, b) -> s.likedOpus.count(Json.num(b, "id", 0)) - s.likedOpus.count(Json.num(a, "id", 0)));
        List<JsonObject> banners = new ArrayList<>(), acts = new ArrayList<>();
        for (JsonObject b : s.banners) {
            JsonObject banner = b.deepCopy();
            banner.addProperty("picUrl", s.seedPicture("banner-" + Json.str(b, "id")));
            banners.add(banner);
        }
        for (JsonObject a : byNewest(s.activities, "startTime")) if (open(a)) acts.add(activity(s, a));
        return Json.obj("topContentList", workCards(s, top, uid), "bannerList", banners, "productList", products(s),
                "selectedOpusList", workCards(s, Store.page(selected, 1, 6), uid), "opusList", workCards(s, Store.page(all, 1, FEED_PAGE), uid),
                "discussionList", discussionCards(r, Store.page(byNewest(s.discussions), 1, 3)), "activityList", acts);
    }

    // ---- comments ------------------------------------------------------------------------------

    private static List<JsonObject> byNewest(List<JsonObject> list) {
        List<JsonObject> out = new ArrayList<>(list);
        out.sort((a, b) -> Json.num(b, "id", 0) - Json.num(a, "id", 0));
        return out;
    }

    private static List<JsonObject> byNewest(List<JsonObject> list, String timeKey) {
        List<JsonObject> out = new ArrayList<>(list);
        out.sort((a, b) -> Json.str(b, timeKey, "").compareTo(Json.str(a, timeKey, "")));
        return out;
    }

    private static List<JsonObject> replies(Store s, int rootId) {
        List<JsonObject> out = new ArrayList<>();
        if (rootId > 0) for (JsonObject c : s.comments) if (Json.num(c, "rootId", 0) == rootId) out.add(c);
        return out;
    }

    /** CommentMessageInfo; name is the nickname of the user replied to. */
    private static List<JsonObject> commentCards(Store s, List<JsonObject> list) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : list) {
            int uid = Json.num(c, "userId", 0);
            JsonObject u = s.user(uid);
            JsonObject parent = Store.find(s.comments, "id", Json.num(c, "parentId", 0));
            JsonObject parentUser = parent == null ? null : s.user(Json.num(parent, "userId", 0));
            JsonObject o = Store.find(s.opus, "id", Json.num(c, "businessId", 0));
            out.add(Json.obj("id", c.get("id"), "contents", c.get("contents"), "commentType", c.get("commentType"), "businessId", c.get("businessId"),
                    "userId", uid, "nickName", u == null ? "已注销用户" : Json.str(u, "nickName"),
                    "userIcon", u == null ? null : Json.str(u, "headPic", s.seedPicture("user-" + uid)),
                    "parentId", Json.num(c, "parentId", 0), "name", parentUser == null ? null : parentUser.get("nickName"),
                    "replyNum", replies(s, Json.num(c, "id", 0)).size(), "commentTime", c.get("commentTime"),
                    "coverImg", o == null ? null : workCard(s, o, 0).get("coverImg"), "type", c.get("commentType"), "read", "1",
                    "delFlag", "0", "businessAuditState", "1", "businessDelFlag", o == null ? "1" : "0"));
        }
        return out;
    }

    /**
     * A comment on a work (businessId); parentId is the comment answered and rootId the thread's
     * top comment (a reply without rootId hangs under its parent's thread).
     */
    private static Object addComment(Req r) {
        int uid = Json.num(r.requireUser(), "id", 0);
        String text = r.str("contents", "").trim();
        if (text.isEmpty()) throw new ApiError(BAD_REQUEST, "评论内容不能为空");
        int businessId = r.num("businessId", 0);
        if (Store.find(r.store.opus, "id", businessId) == null) throw new ApiError(NOT_FOUND, "作品不存在或已删除");
        int parentId = r.num("parentId", 0), rootId = r.num("rootId", 0);
        JsonObject parent = parentId > 0 ? Store.find(r.store.comments, "id", parentId) : null;
        if (parentId > 0 && parent == null) throw new ApiError(NOT_FOUND, "评论不存在");
        if (parent != null && rootId <= 0) rootId = Json.num(parent, "rootId", 0) > 0 ? Json.num(parent, "rootId", 0) : parentId;
        JsonObject c = Json.obj("id", Store.nextId(r.store.comments, "id"), "businessId", businessId, "commentType", r.str("commentType", "0"),
                "userId", uid, "contents", text, "parentId", parentId, "rootId", Math.max(rootId, 0), "commentTime", Store.now());
        r.store.comments.add(c);
        List<JsonObject> one = new ArrayList<>();
        one.add(c);
        return commentCards(r.store, one).get(0);
    }

    // ---- campaigns and discussions ----------------------------------------------------------------

    private static boolean open(JsonObject a) {
        String now = Store.now();
        return Json.str(a, "startTime", "").compareTo(now) <= 0 && Json.str(a, "endTime", "").compareTo(now) > 0;
    }

    /** ActionInfo without its works. */
    private static JsonObject activity(Store s, JsonObject a) {
        int id = Json.num(a, "id", 0);
        List<JsonObject> content = new ArrayList<>();
        int i = 0;
        for (JsonElement e : Json.array(a, "content")) {
            JsonObject c = e.getAsJsonObject();
            boolean img = "1".equals(Json.str(c, "type"));
            content.add(Json.obj("id", id * 100 + ++i, "type", c.get("type"), "content", c.get("content"), "fontSize", 14, "fontColor", "#333333",
                    "fontWeight", "normal", "imgWidth", img ? "640" : null, "imgHeight", img ? "360" : null));
        }
        return Json.obj("id", id, "name", a.get("name"), "coverImg", s.seedPicture("activity-" + id), "startTime", a.get("startTime"),
                "endTime", a.get("endTime"), "description", a.get("description"), "uploadType", a.get("uploadType"), "detailType", a.get("detailType"),
                "skimCount", Json.num(a, "skimCount", 0), "activityCustomContent", content);
    }

    private static JsonObject discussion(Req r, String key) {
        JsonObject d = Store.find(r.store.discussions, "id", r.num(key, 0));
        if (d == null) throw new ApiError(NOT_FOUND, "问题不存在或已删除");
        return d;
    }

    /** DiscussionInfo with the asker, the answer and the user's like. */
    static JsonObject discussionCard(Store s, JsonObject d, int uid) {
        int id = Json.num(d, "id", 0);
        JsonObject asker = s.user(Json.num(d, "publishUserId", 0));
        JsonObject replier = s.user(Json.num(d, "replyUserId", 0));
        return Json.obj("id", id, "question", d.get("question"), "createTime", d.get("createTime"), "delFlag", "0",
                "isOpen", !d.has("isOpen") || Json.bool(d, "isOpen"), "isReply", d.has("reply"), "reply", d.get("reply"), "replyTime", d.get("replyTime"),
                "admireCount", s.likedDiscussions.count(id), "isAdmire", s.likedDiscussions.has(uid, id),
                "publishUserId", Json.num(d, "publishUserId", 0), "publishUserNickName", asker == null ? "已注销用户" : Json.str(asker, "nickName"),
                "publishUserIconUrl", asker == null ? null : Json.str(asker, "headPic", s.seedPicture("user-" + Json.str(asker, "id"))),
                "accountType", asker == null ? null : asker.get("userType"),
                "replyUserId", Json.num(d, "replyUserId", 0), "replyUserNickName", replier == null ? null : replier.get("nickName"),
                "replyUserIconUrl", replier == null ? null : Json.str(replier, "headPic", s.seedPicture("user-" + Json.str(replier, "id"))));
    }

    private static List<JsonObject> discussionCards(Req r, List<JsonObject> list) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : list) out.add(discussionCard(r.store, d, r.userId()));
        return out;
    }
}
