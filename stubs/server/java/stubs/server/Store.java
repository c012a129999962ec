// Replacement of the vendor's backend for local runs: the in-memory data, seeded from seed.json.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import standin.MiCloud;

/**
 * Every record is a JsonObject with the field names of the app's beans (plus a few of its own:
 * ownerId, tagIds, ...). Relations between users and records (favourites, likes, collects,
 * reads) are id sets per user. All access happens under the server's lock.
 */
final class Store {

    final String baseUrl;
    JsonObject seed;

    List<JsonObject> users, tags, products, recipes, meals, banners, openAds, opus, comments, activities,
            discussions, sysMsgs, purchasing, faq, tasks, devices, shares, software, suggestions, logs, reports, integralLog;
    Map<String, Integer> hotWords;
    JsonObject app, popWindows;

    /** Per user id: favourite recipes, liked works, collected works, read messages, liked discussions, seen pop-ups. */
    Rel favourites, likedOpus, collectedOpus, readMsgs, likedDiscussions, seenPopups;

    final Map<String, Integer> sessions = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    /** Mobiles that passed an SMS check (or one-key login) but have no password yet: setPassword may follow. */
    final Set<String> pendingPassword = new LinkedHashSet<>();
    final Map<String, Long> uploadTokens = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    int openAdTurn, refreshTurn;

    private Store(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    static Store load(String baseUrl) {
        Store s = new Store(baseUrl);
        s.reload();
        return s;
    }

    void reload() {
        try (InputStream in = Store.class.getResourceAsStream("/stubs/server/seed.json")) {
            if (in == null) throw new IllegalStateException("stubs/server/seed.json is not on the class path");
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // seed paths "/img/...", "/h5/..." are served here: make them absolute
            text = text.replace("\"/img/", "\"" + baseUrl + "/img/").replace("\"/h5/", "\"" + baseUrl + "/h5/");
            seed = Json.parse(text).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        users = list("users");
        tags = list("tags");
        products = list("products");
        recipes = list("recipes");
        meals = list("meals");
        banners = list("banners");
        openAds = list("openAds");
        opus = list("opus");
        comments = list("comments");
        activities = list("activities");
        discussions = list("discussions");
        sysMsgs = list("sysMsgs");
        purchasing = list("purchasing");
        faq = list("faq");
        tasks = list("tasks");
        devices = list("devices");
        shares = list("shares");
        software = list("software");
        suggestions = new ArrayList<>();
        logs = new ArrayList<>();
        reports = new ArrayList<>();
        integralLog = new ArrayList<>();
        app = seed.getAsJsonObject("app").deepCopy();
        popWindows = seed.getAsJsonObject("popWindows").deepCopy();
        hotWords = new HashMap<>();
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("hotWords").entrySet()) hotWords.put(e.getKey(), e.getValue().getAsInt());
        favourites = new Rel();
        likedOpus = new Rel();
        collectedOpus = new Rel();
        readMsgs = new Rel();
        likedDiscussions = new Rel();
        seenPopups = new Rel();
        for (JsonObject u : users) {
            int id = Json.num(u, "id", 0);
            favourites.load(id, u.remove("favouriteRecipes"));
            likedOpus.load(id, u.remove("likedOpus"));
            collectedOpus.load(id, u.remove("collectedOpus"));
        }
        // the Xiaomi IoT cloud stand-in: the Xiaomi accounts bound to seed users (type "3"), found by the
        // users' mobiles, and their cookers
        for (JsonObject u : users) {
            for (JsonElement t : Json.array(u, "thirdUsers")) {
                if ("3".equals(Json.str(t.getAsJsonObject(), "type"))) {
                    MiCloud.get().addUser(Json.str(t.getAsJsonObject(), "thirdAccountId"), Json.str(t.getAsJsonObject(), "thirdNickName")).mobile = Json.str(u, "mobile");
                }
            }
        }
        for (JsonObject d : list("xiaomiDevices")) {
            MiCloud.Cooker cooker = MiCloud.get().addCooker(Json.str(d, "did"), Json.str(d, "model"), Json.str(d, "name"), Json.str(d, "ownerId"));
            for (Map.Entry<String, JsonElement> e : d.getAsJsonObject("props").entrySet()) cooker.prop(e.getKey(), e.getValue().getAsString());
        }
        sessions.clear();
        smsCodes.clear();
        pendingPassword.clear();
        uploadTokens.clear();
        files.clear();
        openAdTurn = 0;
        refreshTurn = 0;
        for (JsonObject sw : software) putPackage("files/software/" + Json.str(sw, "versionCode") + "/" + Json.str(sw, "fileName"), sw);
        putPackage("files/app/" + Json.str(app, "fileName"), app);
        for (JsonObject p : products) putDevicePage(Json.str(p, "proModel"));
        for (JsonObject d : list("xiaomiDevices")) putDevicePage(Json.str(d, "model"));
    }

    private List<JsonObject> list(String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(key)) out.add(e.getAsJsonObject().deepCopy());
        return out;
    }

    /** A downloadable package (uni-app wgt, app update): a small zip with its manifest; url and md5 go on the record. */
    private void putPackage(String key, JsonObject record) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                zip.putNextEntry(new ZipEntry("manifest.json"));
                zip.write(Json.obj("version", Json.str(record, "version"), "name", Json.str(record, "fileName")).toString().getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
            files.put(key, bytes.toByteArray());
            record.addProperty("downloadUrl", baseUrl + "/" + key);
            record.addProperty("packageMd5", md5(bytes.toByteArray()));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A model's device page as DownLoadManger fetches it from the image host: "<model>_android.zip",
     * unpacked beside itself into "<model>/" with the bundle RnDeviceActivity loads.
     */
    private void putDevicePage(String model) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                zip.putNextEntry(new ZipEntry(model + "/main.jsbundle"));
                zip.write(("// device page of " + model + "\n").getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
            files.put(model + "_android.zip", bytes.toByteArray());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static String md5(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Bytes served back by GET at this path: an uploaded key, a package, or a generated seed picture / page. */
    synchronized BackendServer.Raw file(String path) {
        byte[] data = files.get(path);
        if (data == null && path.startsWith("img/seed/")) {
            data = picture(path);
            files.put(path, data);
        }
        if (data == null && path.startsWith("h5/")) {
            data = ("<html><head><meta charset=\"utf-8\"><title>" + path + "</title></head><body><h1>" + path + "</h1></body></html>")
                    .getBytes(StandardCharsets.UTF_8);
        }
        if (data == null) return null;
        String type = path.endsWith(".png") ? "image/png" : path.endsWith(".jpg") || path.endsWith(".jpeg") ? "image/jpeg"
                : path.endsWith(".html") ? "text/html;charset=utf-8" : path.endsWith(".mp4") ? "video/mp4" : "application/octet-stream";
        return new BackendServer.Raw(200, type, data);
    }

    /** A solid square whose colour comes from the name, so different seed pictures look different. */
    private static byte[] picture(String name) {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Color c = Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.45f, 0.9f);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) img.setRGB(x, y, c.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    // ---- lookups -------------------------------------------------------------------------

    static JsonObject find(List<JsonObject> list, String key, Object value) {
        if (value == null) return null;
        for (JsonObject o : list) if (value.toString().equals(Json.str(o, key))) return o;
        return null;
    }

    JsonObject user(int id) {
        return find(users, "id", id);
    }

    JsonObject userByMobile(String mobile) {
        return find(users, "mobile", mobile);
    }

    JsonObject userByToken(String token) {
        Integer id = token == null ? null : sessions.get(token);
        return id == null ? null : user(id);
    }

    JsonObject product(String model) {
        return find(products, "proModel", model);
    }

    JsonObject recipe(int id) {
        return find(recipes, "recipeId", id);
    }

    JsonObject tag(int tagId) {
        for (JsonObject parent : tags) {
            if (Json.num(parent, "tagId", 0) == tagId) return parent;
            for (JsonElement c : parent.getAsJsonArray("tags")) if (Json.num(c.getAsJsonObject(), "tagId", 0) == tagId) return c.getAsJsonObject();
        }
        return null;
    }

    /** A new session for the user; the token goes back to the app in UserInfo.token. */
    String login(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, Json.num(user, "id", 0));
        return token;
    }

    static int nextId(List<JsonObject> list, String key) {
        int max = 0;
        for (JsonObject o : list) max = Math.max(max, Json.num(o, key, 0));
        return max + 1;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** A picture URL served by this replacement for a seed record without its own. */
    String seedPicture(String name) {
        return baseUrl + "/img/seed/" + name + ".png";
    }

    static List<Integer> ints(JsonArray a) {
        List<Integer> out = new ArrayList<>();
        if (a != null) for (JsonElement e : a) out.add(e.getAsInt());
        return out;
    }

    static JsonArray strings(List<String> items) {
        JsonArray a = new JsonArray();
        for (String s : items) a.add(new JsonPrimitive(s));
        return a;
    }

    /** Page pageNo (1-based) of size pageSize. */
    static <T> List<T> page(List<T> all, int pageNo, int pageSize) {
        if (pageSize <= 0) pageSize = 10;
        int from = (Math.max(pageNo, 1) - 1) * pageSize;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }

    /** Sets of ids per user id. */
    static final class Rel {
        private final Map<Integer, LinkedHashSet<Integer>> map = new HashMap<>();

        void load(int user, JsonElement ids) {
            if (ids != null && ids.isJsonArray()) of(user).addAll(ints(ids.getAsJsonArray()));
        }

        LinkedHashSet<Integer> of(int user) {
            return map.computeIfAbsent(user, k -> new LinkedHashSet<>());
        }

        boolean has(int user, int id) {
            return user != 0 && map.containsKey(user) && map.get(user).contains(id);
        }

        /** Sets the relation on or off and returns the new state. */
        boolean set(int user, int id, boolean on) {
            if (on) of(user).add(id);
            else of(user).remove(id);
            return on;
        }

        int count(int id) {
            int n = 0;
            for (Set<Integer> s : map.values()) if (s.contains(id)) n++;
            return n;
        }

        void removeUser(int user) {
            map.remove(user);
        }

        void removeTarget(int id) {
            for (Set<Integer> s : map.values()) s.remove(id);
        }
    }
}
