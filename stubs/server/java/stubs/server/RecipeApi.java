// Replacement of the vendor's backend for local runs: home page, recipes, tags, search, hot words,
// three meals, favourites, recipe publishing, products and the upload token / upload host.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import stubs.server.BackendServer.ApiError;
import stubs.server.BackendServer.Raw;
import stubs.server.BackendServer.Req;

import static stubs.server.BackendServer.BAD_REQUEST;
import static stubs.server.BackendServer.FORBIDDEN;
import static stubs.server.BackendServer.NOT_FOUND;

final class RecipeApi {

    /** Days of three-meal history the "more" page can go back. */
    private static final int MEAL_HISTORY_DAYS = 30;

    private RecipeApi() {
    }

    static void register(BackendServer s) {
        s.route("zwz-app/api/homepage", RecipeApi::home);
        s.route("zwz-app/api/recipe/more", r -> cards(r.store, Store.page(feed(r.store), r.num("pageNo", 1), r.num("pageSize", 20))));
        s.route("zwz-app/api/recipe/tag/list", r -> tagList(r.store, false));
        s.route("zwz-app/api/common/search", RecipeApi::search);
        s.route("zwz-app/api/recipe/hot/words", r -> {
            List<Map.Entry<String, Integer>> words = new ArrayList<>(r.store.hotWords.entrySet());
            words.sort((a, b) -> b.getValue() - a.getValue());
            List<String> out = new ArrayList<>();
            for (int i = 0; i < Math.min(10, words.size()); i++) out.add(words.get(i).getKey());
            return out;
        });
        s.route("zwz-app/api/recipe/refresh/threeMealsADay", r -> {
            // "another batch": the current meal's recipes, the next ones on each call
            JsonObject meal = currentMeal(r.store);
            List<Integer> ids = Store.ints(meal.getAsJsonArray("recipeIds"));
            List<JsonObject> out = new ArrayList<>();
            int turn = r.store.refreshTurn++;
            for (int i = 0; i < Math.min(3, ids.size()); i++) {
                JsonObject rec = r.store.recipe(ids.get((turn * 3 + i) % ids.size()));
                if (rec != null) out.add(Json.obj("tagId", rec.get("recipeId"), "tagClassifyName", rec.get("name"),
                        "coverImg", cover(r.store, rec), "model", rec.get("model")));
            }
            return out;
        });
        s.route("zwz-app/api/recipe/more/threeMealsADay", RecipeApi::threeMealsMore);
        s.route("zwz-app/api/recipe/collection/mine/list", r -> {
            int uid = Json.num(r.requireUser(), "id", 0);
            List<JsonObject> favs = new ArrayList<>();
            for (int id : r.store.favourites.of(uid)) {
                JsonObject rec = r.store.recipe(id);
                if (rec != null) favs.add(0, rec);
            }
            return cards(r.store, Store.page(favs, r.num("pageNo", 1), r.num("pageSize", 20)));
        });
        s.route("zwz-community/api/recipe/collect/update/collect", r -> {
            int uid = Json.num(r.requireUser(), "id", 0);
            int id = r.num("id", 0);
            if (r.store.recipe(id) == null) throw new ApiError(NOT_FOUND, "菜谱不存在");
            return r.store.favourites.set(uid, id, r.bool("isCollect"));
        });
        s.route("zwz-app/api/user/content/collectAndAdmireCount", r -> {
            JsonObject info = UserApi.userInfo(r.store, r.requireUser(), null);
            return Json.obj("collectCount", info.get("collectCount"), "admireCount", info.get("admireCount"));
        });
        s.route("zwz-community/api/tag/classify/recipes", RecipeApi::classifyRecipes);

        // publishing a recipe
        s.route("zwz-app/api/recipe/getRecommendIngredientAndTag", RecipeApi::recommend);
        s.route("zwz-app/api/recipe/getRecipeStepByName", r -> {
            JsonObject best = bestMatches(r.store, r.str("name", "")).stream().findFirst().orElse(null);
            List<JsonObject> out = new ArrayList<>();
            if (best != null) {
                JsonArray steps = best.getAsJsonArray("steps");
                for (int i = 0; i < steps.size(); i++) {
                    JsonObject st = step(r.store, best, i);
                    out.add(Json.obj("content", st.get("content"), "coverImg", st.get("coverImg")));
                }
            }
            return out;
        });
        s.route("zwz-app/api/recipe/saveOrUpdateRecipe", RecipeApi::saveRecipe);
        s.route("zwz-app/api/product/products", r -> {
            boolean onlyRecipes = r.bool("isSupportedRecipe");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : r.store.products) if (!onlyRecipes || Json.bool(p, "supportsRecipe")) out.add(product(r.store, p));
            return out;
        });

        // uploads: a token first, then the file goes to the upload host (this server's root)
        s.route("zwz-app/api/upload/getUploadToken", r -> {
            String bucket = r.str("bucket", "joyami");
            long deadline = System.currentTimeMillis() / 1000 + 3600;
            String policy = Base64.getUrlEncoder().encodeToString(Json.obj("scope", bucket, "deadline", deadline).toString().getBytes(StandardCharsets.UTF_8));
            String token = "local:" + UUID.randomUUID().toString().replace("-", "") + ":" + policy;
            r.store.uploadTokens.put(token, deadline);
            return token;
        });
        s.route("", RecipeApi::upload);
    }

    // ---- records as the app reads them --------------------------------------------------------

    static String cover(Store s, JsonObject rec) {
        return Json.str(rec, "coverImg", s.seedPicture("recipe-" + Json.str(rec, "recipeId")));
    }

    static JsonObject author(Store s, int userId) {
        JsonObject u = s.user(userId);
        if (u == null) return Json.obj("userName", "已注销用户", "userType", "0");
        return Json.obj("userName", u.get("nickName"), "userType", u.get("userType"),
                "userImgUrl", Json.str(u, "headPic", s.seedPicture("user-" + userId)));
    }

    /** evnevia.core.bean.Recipe */
    static JsonObject card(Store s, JsonObject rec) {
        int id = Json.num(rec, "recipeId", 0);
        JsonObject product = s.product(Json.str(rec, "model"));
        int favs = s.favourites.count(id);
        double score = rec.has("score") ? rec.get("score").getAsDouble() : 0;
        JsonArray ingredients = new JsonArray();
        for (JsonElement e : Json.array(rec, "ingredients")) ingredients.add(e);
        return Json.obj("recipeId", id, "businessId", id, "name", rec.get("name"), "coverImg", cover(s, rec), "videoUrl", rec.get("videoUrl"),
                "deviceType", product == null ? null : product.get("deviceType"), "productName", product == null ? null : product.get("proName"),
                "score", score, "scoreCovert", String.format(Locale.ROOT, "%.1f", score), "author", author(s, Json.num(rec, "ownerId", 0)),
                "collectionCount", favs, "admireCount", favs, "countCovert", favs >= 10000 ? String.format(Locale.ROOT, "%.1f万", favs / 10000.0) : String.valueOf(favs),
                "showCount", Json.num(rec, "showCount", 0), "ingredientNames", ingredients, "mediaType", Json.num(rec, "mediaType", 0),
                "type", 0, "opusType", "0");
    }

    static List<JsonObject> cards(Store s, List<JsonObject> recs) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rec : recs) out.add(card(s, rec));
        return out;
    }

    /** Step i as {content, coverImg}; seed steps are plain text. */
    static JsonObject step(Store s, JsonObject rec, int i) {
        JsonElement e = rec.getAsJsonArray("steps").get(i);
        if (e.isJsonObject()) return e.getAsJsonObject();
        return Json.obj("content", e.getAsString(), "coverImg", s.seedPicture("recipe-" + Json.str(rec, "recipeId") + "-step-" + (i + 1)));
    }

    /** All recipes, newest first. */
    static List<JsonObject> feed(Store s) {
        List<JsonObject> all = new ArrayList<>(s.recipes);
        all.sort((a, b) -> Json.str(b, "createTime", "").compareTo(Json.str(a, "createTime", "")));
        return all;
    }

    static JsonObject product(Store s, JsonObject p) {
        String icon = s.seedPicture("product-" + Json.str(p, "id"));
        JsonArray wifi = new JsonArray();
        wifi.add(Json.obj("wifiStartName", p.get("wifiStartName")));
        // one record for CMDeviceProduct, SupportedRecipeProducts and the community DeviceInfo
        return Json.obj("id", p.get("id"), "productId", p.get("id"), "proModel", p.get("proModel"), "proName", p.get("proName"), "proIcon", icon,
                "proType", p.get("deviceType"), "deviceType", p.get("deviceType"), "proDes", p.get("proDes"), "description", p.get("proDes"),
                "descriptionList", new JsonArray(), "proGroupId", p.get("proGroupId"), "proGroupType", p.get("proGroupType"),
                "proGroupName", p.get("proGroupName"), "channel", p.get("channel"), "wifiStartName", p.get("wifiStartName"),
                "productWifiStartNameList", wifi, "gifImg", s.seedPicture("product-guide-" + Json.str(p, "id")), "gifWidth", 240, "gifHeight", 240);
    }

    /** The tag classes; the home page's list also holds the entry that opens all of them (isAllCategories). */
    static JsonArray tagList(Store s, boolean home) {
        JsonArray out = new JsonArray();
        for (JsonObject parent : s.tags) {
            if (!home && Json.bool(parent, "isAllCategories")) continue;
            JsonObject t = parent.deepCopy();
            t.addProperty("coverImg", s.seedPicture("tag-" + Json.str(t, "tagId")));
            t.addProperty("isAllCategories", Json.bool(parent, "isAllCategories"));
            for (JsonElement c : t.getAsJsonArray("tags")) {
                JsonObject child = c.getAsJsonObject();
                child.addProperty("coverImg", s.seedPicture("tag-" + Json.str(child, "tagId")));
                JsonObject product = s.product(Json.str(child, "model"));
                if (product != null) child.add("proGroupType", product.get("proGroupType"));
            }
            out.add(t);
        }
        return out;
    }

    // ---- home, three meals ---------------------------------------------------------------------

    private static Object home(Req r) {
        Store s = r.store;
        Map<String, JsonObject> types = new LinkedHashMap<>();
        for (JsonObject p : s.products) {
            String type = Json.str(p, "deviceType");
            JsonObject dt = types.computeIfAbsent(type, k -> {
                int count = 0;
                for (JsonObject rec : s.recipes) {
                    JsonObject rp = s.product(Json.str(rec, "model"));
                    if (rp != null && type.equals(Json.str(rp, "deviceType"))) count++;
                }
                JsonObject o = Json.obj("deviceType", type, "title", p.get("deviceTypeName"), "icon", s.seedPicture("device-type-" + type), "recipeCount", count);
                o.add("tags", new JsonArray());
                return o;
            });
            dt.getAsJsonArray("tags").add(Json.obj("tagId", p.get("id"), "model", p.get("proModel"), "tagClassifyName", p.get("proName"),
                    "coverImg", s.seedPicture("product-" + Json.str(p, "id")), "proGroupType", p.get("proGroupType")));
        }
        List<JsonObject> top = new ArrayList<>();
        JsonObject middle = null;
        for (JsonObject b : s.banners) {
            JsonObject banner = b.deepCopy();
            banner.addProperty("picUrl", s.seedPicture("banner-" + Json.str(b, "id")));
            if ("1".equals(Json.str(b, "positionType"))) {
                if (middle == null) middle = banner;
            } else top.add(banner);
        }
        List<JsonObject> recipes = cards(s, Store.page(feed(s), 1, 20));
        // the topics come first, as hot cells (type 2)
        for (JsonElement e : Json.array(s.seed, "specials")) {
            JsonObject t = e.getAsJsonObject();
            recipes.add(0, Json.obj("businessId", t.get("id"), "name", t.get("name"), "coverImg", s.seedPicture("special-" + Json.str(t, "id")), "type", 2));
        }
        return Json.obj("deviceTypes", new ArrayList<>(types.values()), "recipes", recipes,
                "banners", top, "middleBanner", middle, "threeMealsADay", meal(s, currentMeal(s), LocalDate.now(), 0), "tags", tagList(s, true));
    }

    /** The meal whose time span holds the current time of day. */
    static JsonObject currentMeal(Store s) {
        String now = LocalTime.now().toString().substring(0, 5);
        for (JsonObject m : s.meals) {
            if (now.compareTo(Json.str(m, "startTimeStr")) >= 0 && now.compareTo(Json.str(m, "endTimeStr")) < 0) return m;
        }
        return s.meals.get(0);
    }

    /** ThreeMeals of one day: the meal's recipes, starting at a place that moves with the date. */
    static JsonObject meal(Store s, JsonObject m, LocalDate day, int limit) {
        List<Integer> ids = Store.ints(m.getAsJsonArray("recipeIds"));
        List<JsonObject> recs = new ArrayList<>();
        int n = limit > 0 ? Math.min(limit, ids.size()) : ids.size();
        for (int i = 0; i < n; i++) {
            JsonObject rec = s.recipe(ids.get((int) ((day.toEpochDay() + i) % ids.size())));
            if (rec != null) recs.add(card(s, rec));
        }
        return Json.obj("id", m.get("id"), "name", m.get("name"), "type", m.get("type"), "startTimeStr", m.get("startTimeStr"),
                "endTimeStr", m.get("endTimeStr"), "recordTime", day.toString(), "recipes", recs);
    }

    /** One ThreeMealsBody per day, today first, pageSize days per page. */
    private static Object threeMealsMore(Req r) {
        int pageNo = Math.max(r.num("pageNo", 1), 1), pageSize = Math.max(r.num("pageSize", 20), 1);
        List<JsonObject> out = new ArrayList<>();
        for (int d = (pageNo - 1) * pageSize; d < Math.min(pageNo * pageSize, MEAL_HISTORY_DAYS); d++) {
            LocalDate day = LocalDate.now().minusDays(d);
            List<JsonObject> meals = new ArrayList<>();
            for (JsonObject m : r.store.meals) meals.add(meal(r.store, m, day, 3));
            out.add(Json.obj("recordTime", day.toString(), "recipes", meals));
        }
        return out;
    }

    // ---- search ------------------------------------------------------------------------------

    static boolean matches(Store s, JsonObject rec, String keyword) {
        if (Json.str(rec, "name", "").contains(keyword) || Json.str(rec, "description", "").contains(keyword)) return true;
        for (JsonElement e : Json.array(rec, "ingredients")) if (e.getAsString().contains(keyword)) return true;
        for (int tagId : Store.ints(Json.array(rec, "tagIds"))) {
            JsonObject t = s.tag(tagId);
            if (t != null && Json.str(t, "tagClassifyName", "").contains(keyword)) return true;
        }
        return false;
    }

    /** The recipe carries this tag: the tag itself, one of its children, or (device tag) its model. */
    static boolean hasTag(Store s, JsonObject rec, int tagId) {
        JsonObject t = s.tag(tagId);
        if (t == null) return false;
        if (Json.str(t, "model") != null) return Json.str(t, "model").equals(Json.str(rec, "model"));
        List<Integer> tagIds = Store.ints(Json.array(rec, "tagIds"));
        if (tagIds.contains(tagId)) return true;
        if (t.has("tags")) for (JsonElement c : t.getAsJsonArray("tags")) if (hasTag(s, rec, Json.num(c.getAsJsonObject(), "tagId", 0))) return true;
        return false;
    }

    /**
     * type 1 searches works by keyword; otherwise recipes by keyword, tag (tagId / childTagId) and
     * device (deviceType / model). The answer's tags are the sub-tags that narrow the search.
     */
    private static Object search(Req r) {
        Store s = r.store;
        String keyword = r.str("keyword", "").trim();
        int pageNo = r.num("pageNo", 1), pageSize = r.num("pageSize", 20);
        if (!keyword.isEmpty() && pageNo <= 1) s.hotWords.merge(keyword, 1, Integer::sum);
        JsonArray tags = new JsonArray();
        if (r.num("type", 0) == 1) {
            List<JsonObject> works = new ArrayList<>();
            for (JsonObject o : CommunityApi.ordered(s)) {
                if (keyword.isEmpty() || Json.str(o, "name", "").contains(keyword) || Json.str(o, "description", "").contains(keyword)) works.add(o);
            }
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : Store.page(works, pageNo, pageSize)) out.add(CommunityApi.workCard(s, o, r.userId()));
            return Json.obj("contents", out, "tags", tags);
        }
        int tagId = r.num("tagId", 0), childTagId = r.num("childTagId", 0);
        String deviceType = r.str("deviceType", ""), model = r.str("model", "");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject rec : feed(s)) {
            JsonObject product = s.product(Json.str(rec, "model"));
            if (!keyword.isEmpty() && !matches(s, rec, keyword)) continue;
            if (childTagId > 0 ? !hasTag(s, rec, childTagId) : tagId > 0 && !hasTag(s, rec, tagId)) continue;
            if (!model.isEmpty() && !model.equals(Json.str(rec, "model"))) continue;
            if (!deviceType.isEmpty() && (product == null || !deviceType.equals(Json.str(product, "deviceType")))) continue;
            found.add(rec);
        }
        for (JsonElement e : tagList(s, false)) {
            JsonObject parent = e.getAsJsonObject();
            for (JsonElement c : parent.getAsJsonArray("tags")) {
                JsonObject child = c.getAsJsonObject();
                JsonObject product = s.product(Json.str(child, "model"));
                boolean wanted = tagId > 0 ? Json.num(parent, "tagId", 0) == tagId
                        : !deviceType.isEmpty() ? product != null && deviceType.equals(Json.str(product, "deviceType"))
                        : !keyword.isEmpty() && Json.str(child, "tagClassifyName", "").contains(keyword);
                if (wanted) tags.add(child);
            }
        }
        return Json.obj("contents", cards(s, Store.page(found, pageNo, pageSize)), "tags", tags);
    }

    /** Community list of recipes by device (deviceType, proGroupType) or tag class (tagClassifyId, keyword); pageNo and offset (size). */
    private static Object classifyRecipes(Req r) {
        Store s = r.store;
        String deviceType = r.str("deviceType", ""), group = r.str("proGroupType", ""), keyword = r.str("keyword", "");
        int tagId = r.num("tagClassifyId", -1);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject rec : feed(s)) {
            JsonObject product = s.product(Json.str(rec, "model"));
            if (!deviceType.isEmpty() && (product == null || !deviceType.equals(Json.str(product, "deviceType")))) continue;
            if (!group.isEmpty() && (product == null || !group.equals(Json.str(product, "proGroupType")))) continue;
            if (tagId > 0 && !hasTag(s, rec, tagId)) continue;
            if (!keyword.isEmpty() && !matches(s, rec, keyword)) continue;
            found.add(rec);
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rec : Store.page(found, r.num("pageNo", 1), r.num("offset", 10))) {
            JsonObject product = s.product(Json.str(rec, "model"));
            out.add(Json.obj("id", rec.get("recipeId"), "name", rec.get("name"), "coverImg", cover(s, rec), "description", rec.get("description"),
                    "proName", product == null ? null : product.get("proName"), "skimCount", Json.num(rec, "showCount", 0),
                    "showSkimCount", Json.num(rec, "showCount", 0), "auditState", 1, "delFlag", "0"));
        }
        return out;
    }

    // ---- publishing --------------------------------------------------------------------------

    /** Recipes sharing the most characters with the name, best first (none share nothing). */
    static List<JsonObject> bestMatches(Store s, String name) {
        List<JsonObject> out = new ArrayList<>();
        List<Integer> scores = new ArrayList<>();
        for (JsonObject rec : s.recipes) {
            String n = Json.str(rec, "name", "");
            int score = n.equals(name) ? 1000 : 0;
            for (char c : new LinkedHashSet<>(chars(name))) if (n.indexOf(c) >= 0) score++;
            if (score == 0) continue;
            int at = 0;
            while (at < scores.size() && scores.get(at) >= score) at++;
            scores.add(at, score);
            out.add(at, rec);
        }
        return out;
    }

    private static List<Character> chars(String s) {
        List<Character> out = new ArrayList<>();
        for (char c : s.toCharArray()) if (!Character.isWhitespace(c)) out.add(c);
        return out;
    }

    private static Object recommend(Req r) {
        List<JsonObject> matches = bestMatches(r.store, r.str("name", ""));
        Set<String> ingredients = new LinkedHashSet<>();
        Set<Integer> tagIds = new LinkedHashSet<>();
        for (JsonObject rec : matches.subList(0, Math.min(3, matches.size()))) {
            for (JsonElement e : Json.array(rec, "ingredients")) ingredients.add(e.getAsString());
            tagIds.addAll(Store.ints(Json.array(rec, "tagIds")));
        }
        List<JsonObject> tags = new ArrayList<>();
        for (int id : tagIds) {
            JsonObject t = r.store.tag(id);
            if (t != null) tags.add(Json.obj("tagId", id, "tagName", t.get("tagClassifyName"), "isAllCategories", false, "tags", new JsonArray()));
        }
        return Json.obj("ingredientList", new ArrayList<>(ingredients), "tagList", tags);
    }

    /** RecipeInfo of the publishing screens: a new recipe (or an update of the user's own); answers its id. */
    private static Object saveRecipe(Req r) {
        JsonObject u = r.requireUser();
        int uid = Json.num(u, "id", 0);
        JsonObject p = r.params;
        String name = r.require("name");
        String coverImg = r.require("coverImg");
        JsonArray steps = new JsonArray();
        for (JsonElement e : Json.array(p, "steps")) {
            JsonObject st = e.getAsJsonObject();
            if (Json.str(st, "content", "").trim().isEmpty() && Json.str(st, "coverImg") == null) continue;
            steps.add(Json.obj("content", Json.str(st, "content", ""), "coverImg", st.get("coverImg"), "stepType", st.get("stepType"),
                    "recipeStepVitamix", st.get("recipeStepVitamix")));
        }
        if (steps.size() == 0) throw new ApiError(BAD_REQUEST, "请至少添加一个步骤");
        JsonArray ingredients = new JsonArray();
        JsonArray foods = Json.array(p, "foods");
        for (JsonElement f : foods) for (JsonElement i : Json.array(f.getAsJsonObject(), "ingredients")) ingredients.add(Json.str(i.getAsJsonObject(), "name"));
        JsonArray tagIds = new JsonArray();
        for (JsonElement t : Json.array(p, "recipeTags")) tagIds.add(Json.num(t.getAsJsonObject(), "id", 0));

        int id = r.num("recipeId", 0);
        JsonObject rec = id > 0 ? r.store.recipe(id) : null;
        if (rec != null && Json.num(rec, "ownerId", 0) != uid) throw new ApiError(FORBIDDEN, "只能修改自己的菜谱");
        if (rec == null) {
            id = Store.nextId(r.store.recipes, "recipeId");
            rec = Json.obj("recipeId", id, "ownerId", uid, "score", 0.0, "showCount", 0);
            r.store.recipes.add(rec);
        }
        rec.addProperty("name", name);
        rec.addProperty("coverImg", coverImg);
        rec.addProperty("description", Json.str(p, "description", ""));
        rec.add("steps", steps);
        rec.add("foods", foods);
        rec.add("ingredients", ingredients);
        rec.add("tagIds", tagIds);
        rec.addProperty("model", Json.str(p, "proModel", ""));
        rec.addProperty("mediaType", Json.num(p, "isVideo", 0));
        if (Json.str(p, "videoUrl") != null) rec.addProperty("videoUrl", Json.str(p, "videoUrl"));
        rec.add("activityIdList", Json.array(p, "activityIdList"));
        rec.addProperty("uniqueIdentification", Json.str(p, "uniqueIdentification"));
        rec.addProperty("createTime", Store.now());
        return id;
    }

    /** The upload host (Qiniu form upload): multipart token, key and file; the file is then served at /key. */
    private static Object upload(Req r) {
        if (!"POST".equals(r.method)) throw new ApiError(NOT_FOUND, "no such path");
        Long deadline = r.store.uploadTokens.get(r.str("token", ""));
        if (deadline == null || deadline < System.currentTimeMillis() / 1000) {
            return new Raw(401, "application/json", "{\"error\":\"bad token\"}".getBytes(StandardCharsets.UTF_8));
        }
        byte[] data = r.files.get("file");
        if (data == null) return new Raw(400, "application/json", "{\"error\":\"file is empty\"}".getBytes(StandardCharsets.UTF_8));
        String hash = Store.md5(data);
        String key = r.str("key", hash).replaceAll("^/+", "");
        r.store.files.put(key, data);
        return new Raw(200, "application/json", Json.obj("key", key, "hash", hash).toString().getBytes(StandardCharsets.UTF_8));
    }
}
