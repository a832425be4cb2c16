// Stand-in for the app's backend: the dispatcher, one route per endpoint that the app calls
// (allavio.infiviz.network.ApiInterface, com.allavio.devicephoto and com.allavio.ondeviceai
// ApiInterface), answered from State with the JSON shapes of the app's response classes.
package allavio.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import allavio.stub.server.State.Client;
import allavio.stub.server.State.Photo;
import allavio.stub.server.State.Selfie;
import allavio.stub.server.State.Session;
import allavio.stub.server.State.User;
import allavio.stub.server.Wire.Exchange;
import allavio.stub.server.Wire.Part;
import okhttp3.mockwebserver.MockResponse;

final class Backend {
    /** Hosts the stand-in answers; everything else (SDKs, analytics) gets a plain refusal. */
    static final String PLATFORM = ".platform.example";
    static final String MODELS = ".models.example";
    static final Set<String> PUBLIC_HOSTS = Set.of("public.example", "api.example", "app-server.example");

    final State state;

    Backend(State state) {
        this.state = state;
    }

    /** Thrown by helpers to answer at once. */
    static final class Reply extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final MockResponse response;

        Reply(MockResponse response) {
            super(null, null, false, false);
            this.response = response;
        }
    }

    static Reply fail(int code, String message) {
        return new Reply(Wire.error(code, message));
    }

    synchronized MockResponse handle(Exchange x) {
        try {
            return route(x);
        } catch (Reply r) {
            return r.response;
        } catch (RuntimeException e) {
            e.printStackTrace();
            return Wire.error(500, "stand-in error: " + e);
        }
    }

    private boolean appHost(String host) {
        return PUBLIC_HOSTS.contains(host) || host.endsWith(PLATFORM) || host.endsWith(MODELS);
    }

    /** The client named by the host ("acme.platform.example"), null for the public hosts. */
    private Client hostClient(String host) {
        String id = null;
        if (host.endsWith(PLATFORM)) id = host.substring(0, host.length() - PLATFORM.length());
        if (host.endsWith(MODELS)) id = host.substring(0, host.length() - MODELS.length());
        if (id == null) return null;
        Client c = state.clients.get(id);
        if (c == null) throw fail(404, "No client " + id);
        return c;
    }

    private MockResponse route(Exchange x) {
        if (!appHost(x.host)) return Wire.refuse(x.host);
        String p = x.path.endsWith("/") && x.path.length() > 1 ? x.path.substring(0, x.path.length() - 1) : x.path;
        String m = x.method;
        if (p.startsWith("/media/") && m.equals("GET")) return media(x, p);
        if (x.host.endsWith(MODELS)) {
            if (p.equals("/api/v1/on-device-ai/models") && m.equals("GET")) return models(x);
            throw fail(404, "Not found.");
        }
        switch (m + " " + p) {
            case "GET /api/v1/client": return client(x);
            case "GET /api/v1/app_update": return appUpdate(x);
            case "GET /api/v1/update_required": return updateRequired(x);
            case "POST /api/v1/login": return login(x);
            case "POST /api/v1/logout": return logout(x);
            case "GET /api/v1/config": return config(x);
            case "POST /api/v1/fcm_token": return fcmToken(x);
            case "GET /api/v2/stores": return stores(x);
            case "GET /api/v2/tasks": return tasks(x);
            case "GET /api/v1/language": return languages(x);
            case "POST /api/v1/create-session": return createSession(x);
            case "POST /api/v1/sync-photo": return syncPhoto(x);
            case "POST /api/v1/confirm-photo-upload": return confirmPhotos(x);
            case "POST /api/v1/upload_photo": return uploadPhotoV1(x);
            case "POST /api/v1/session_image_count": return sessionImageCount(x);
            case "POST /api/v1/survey_sku_store": return skuSurvey(x);
            case "GET /api/v1/insights/survey_questions": return surveyQuestions(x);
            case "POST /api/v1/insights/survey_questions": return uploadQuestionnaire(x);
            case "GET /api/v3/get_instant_result": return instantResult(x);
            case "GET /api/v1/insights/actions": return actions(x);
            case "POST /api/v1/insights/actions": return uploadActions(x);
            case "GET /api/v1/insights/performance": return json(Shelf.performance(state, auth(x)));
            case "GET /api/v1/session-detail": return sessionDetail(x);
            case "POST /api/v1/time-spend": return timeSpent(x);
            case "GET /api/v1/user-selfie": return userSelfies(x);
            case "POST /api/v1/user-selfie": return uploadSelfie(x);
            case "GET /api/v1/on-device-ai/delete-images": return imagesToDelete(x);
            case "POST /api/v1/shot_log": return shotLog(x);
            case "GET /api/v1/faq": return faq(x);
            case "GET /api/v1/get-demo-photo": return demoPhotos(x);
            case "GET /api/v1/extract_facing": return extractFacing(x);
            case "POST /api/v1/upload_polygon": return uploadPolygon(x);
            case "POST /api/v1/upload_action_evidences": auth(x); return ok("evidences received");
            case "POST /api/v1/support": return support(x);
            default:
                if (p.startsWith("/api/v1/language/") && m.equals("GET")) return languageStrings(x, p.substring("/api/v1/language/".length()));
                throw fail(404, "Not found.");
        }
    }

    // ------------------------------------------------------------------------------ helpers

    private static MockResponse json(Object body) {
        return Wire.json(200, body);
    }

    private static MockResponse ok(String message) {
        return json(Wire.obj("status", 200, "message", message));
    }

    /** The user of the Authorization token ("Token x", "token x" or "Bearer x"); 401 when unknown or ended. */
    private User auth(Exchange x) {
        String h = x.header("Authorization");
        if (h == null || h.isBlank()) throw fail(401, "Authentication credentials were not provided.");
        String t = h.trim();
        int sp = t.indexOf(' ');
        if (sp > 0) t = t.substring(sp + 1).trim();
        User u = state.tokens.get(t);
        if (u == null) throw fail(401, "Invalid token.");
        Client hc = hostClient(x.host);
        if (hc != null && hc != u.client) throw fail(401, "Token does not belong to client " + hc.id);
        return u;
    }

    private JsonObject body(Exchange x) {
        JsonObject o = x.json();
        if (o == null) throw fail(400, "A JSON object body is expected");
        return o;
    }

    private Map<String, Part> parts(Exchange x) {
        Map<String, Part> parts = x.parts();
        if (parts == null) throw fail(400, "A multipart/form-data body is expected");
        return parts;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static String text(Map<String, Part> parts, String key) {
        Part p = parts.get(key);
        return p == null ? null : p.text();
    }

    private static long num(String s, long dflt) {
        try {
            return s == null ? dflt : Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    private Session session(User u, String id) {
        Session s = state.sessionFor(u, id);
        if (s == null) throw fail(404, "No session " + id + " for " + u.username);
        return s;
    }

    private void checkStore(User u, String storeId) {
        if (storeId == null || !u.storeIds.contains(storeId)) throw fail(400, "Store " + storeId + " is not assigned to " + u.username);
    }

    // ------------------------------------------------------------------------------ public calls

    private MockResponse client(Exchange x) {
        String name = x.query("client");
        if (name == null) name = x.query("client_id");
        Client c = name == null ? null : state.clients.get(name.trim().toLowerCase(Locale.ROOT));
        JsonObject o = new JsonObject();
        o.addProperty("client_exist", c != null);
        o.addProperty("status", c != null ? 200 : 404);
        if (c != null) o.add("sso", c.seed.getAsJsonArray("sso").deepCopy());
        return json(o);
    }

    private MockResponse appUpdate(Exchange x) {
        long v = num(x.query("version"), -1);
        if (v < 0) throw fail(400, "version is required");
        int[] r = release();
        JsonObject d = new JsonObject();
        d.addProperty("recommend_upgrade", v < r[0] && v >= r[1]);
        d.addProperty("force_upgrade", v < r[1]);
        return json(Wire.obj("data", d, "type", x.query("type")));
    }

    private MockResponse updateRequired(Exchange x) {
        long v = num(x.query("version"), -1);
        return json(Wire.obj("update_required", v < release()[1]));
    }

    /** {latest, min}: the release published through StubServer.publishRelease, else the seed's. */
    private int[] release() {
        String published = System.getProperty(StubServer.RELEASE);
        if (published != null) {
            String[] p = published.split(",");
            return new int[]{Integer.parseInt(p[0]), Integer.parseInt(p[1])};
        }
        JsonObject u = state.seed.getAsJsonObject("app_update");
        return new int[]{u.get("latest_version").getAsInt(), u.get("min_version").getAsInt()};
    }

    private MockResponse login(Exchange x) {
        JsonObject b = body(x);
        String username = str(b, "username");
        String password = str(b, "password");
        String ssoToken = str(b, "token");
        if (username == null || username.isBlank()) throw fail(400, "Username is required");
        Client hc = hostClient(x.host);
        User u = null;
        if (hc != null) {
            u = hc.users.get(username);
        } else {
            for (Client c : state.clients.values()) if (c.users.containsKey(username)) u = c.users.get(username);
        }
        if (u == null) throw fail(400, "Invalid username or password");
        if (password != null && !password.isEmpty()) {
            if (!password.equals(u.password)) throw fail(400, "Invalid username or password");
        } else if (ssoToken != null && !ssoToken.isBlank()) {
            if (!u.client.hasSso() || !u.sso) throw fail(400, "Single sign-on is not enabled for " + username);
        } else {
            throw fail(400, "Invalid username or password");
        }
        String token = Wire.newToken();
        state.tokens.put(token, u);
        if (b.has("ram_info")) u.ramInfo = b.get("ram_info").getAsString();

        JsonObject cfg = u.client.config;
        JsonObject o = new JsonObject();
        o.addProperty("status", 200);
        o.addProperty("token", token);
        for (String k : new String[]{"orientation_change_temp", "in_app_processing", "is_landscape", "area_of_interest",
                "clear_database_on_logout", "store_login_cred", "before_after_allowed", "process_api_limit",
                "not_allow_capture_when_poor_quality_detected", "zoom_allowed", "flash_allowed", "max_zoom", "show_reports",
                "min_height", "max_height", "min_width", "max_width", "on_device_ai_enabled", "camera_overlay",
                "store_pagination_page_size", "allow_debug_mode"}) {
            if (cfg.has(k)) o.add(k, cfg.get(k));
        }
        o.addProperty("group_id", u.lastGroupId);
        JsonArray tasks = new JsonArray();
        for (JsonObject t : u.client.tasks.values()) {
            tasks.add(Wire.obj("name", str(t, "task_name"), "category", str(t, "category"),
                    "photo_type", str(t, "photo_type"), "is_survey", t.get("is_survey").getAsBoolean()));
        }
        o.add("tasks", tasks);
        o.add("image_flags", u.client.seed.getAsJsonArray("image_flags").deepCopy());
        o.add("calender", u.client.seed.getAsJsonArray("periods").deepCopy());
        return json(o);
    }

    private MockResponse logout(Exchange x) {
        User u = auth(x);
        String h = x.header("Authorization").trim();
        state.tokens.remove(h.substring(h.indexOf(' ') + 1).trim());
        return json(Wire.obj("status", 200, "message", "Logged out " + u.username));
    }

    // ------------------------------------------------------------------------------ config, stores, tasks

    private MockResponse config(Exchange x) {
        User u = auth(x);
        if (x.query("ram_info") != null) u.ramInfo = x.query("ram_info");
        JsonObject d = u.client.config.deepCopy();
        for (Map.Entry<String, JsonElement> e : u.config.entrySet()) d.add(e.getKey(), e.getValue().deepCopy());
        d.remove("bbox_config");
        d.addProperty("email", u.email);
        d.addProperty("username", u.username);
        d.addProperty("group_id", u.lastGroupId);
        d.add("calender", u.client.seed.getAsJsonArray("periods").deepCopy());
        d.add("image_flags", u.client.seed.getAsJsonArray("image_flags").deepCopy());
        d.add("feature_configs", featureConfigs(u.client.config.getAsJsonObject("bbox_config")));
        return json(Wire.obj("data", d));
    }

    /** Which result screens the app shows after processing, and the analytics tabs (charts of Shelf.instantResults). */
    private static JsonObject featureConfigs(JsonObject bboxConfig) {
        JsonArray screens = new JsonArray();
        JsonObject results = Wire.obj("screen_id", "results_screen", "sequence_number", 1, "enabled", true);
        if (bboxConfig != null) results.add("bbox_type", bboxConfig.deepCopy());
        screens.add(results);
        JsonArray tabs = new JsonArray();
        JsonArray brandVisuals = new JsonArray();
        brandVisuals.add(Wire.obj("id", "brand_share", "type", "donut", "heading", "Share of shelf", "sub_heading", "Facings by brand"));
        tabs.add(Wire.obj("title", "Brands", "visuals", brandVisuals));
        JsonArray skuVisuals = new JsonArray();
        skuVisuals.add(Wire.obj("id", "sku_table", "type", "table", "heading", "SKU facings", "sub_heading", "This visit"));
        tabs.add(Wire.obj("title", "SKUs", "visuals", skuVisuals));
        JsonObject analytics = Wire.obj("screen_id", "analytics_screen", "sequence_number", 2, "enabled", true);
        analytics.add("layout", Wire.obj("tabs", tabs));
        screens.add(analytics);
        return Wire.obj("real_time_screens", screens);
    }

    private MockResponse fcmToken(Exchange x) {
        User u = auth(x);
        JsonObject b = body(x);
        String reg = str(b, "registration_id");
        if (reg == null || reg.isBlank()) throw fail(400, "registration_id is required");
        String device = str(b, "unique_id");
        u.fcmTokens.removeIf(t -> device != null && device.equals(str(t, "unique_id")));
        u.fcmTokens.add(b);
        return json(Wire.obj("status", 200, "message", "FCM token saved", "devices", u.fcmTokens.size()));
    }

    private JsonObject networkTask(Client c, JsonObject t, String storeId, User u) {
        JsonObject o = new JsonObject();
        // The app keeps one row per task id (task_id is UNIQUE in its task table), so each store's
        // copy of a task gets an id of its own: STORE/TASK.
        o.addProperty("task_id", storeId + "/" + str(t, "task_id"));
        o.addProperty("id", storeId + "/" + str(t, "task_id"));
        for (String k : new String[]{"task_name", "task_title", "category", "category_name", "photo_type", "desc", "is_survey"}) {
            o.add(k, t.get(k));
        }
        // The app's ints: task_type 0 normal, 1 survey; survey_type 0 existing, 1 v2 without image, 2 v2 with image.
        o.addProperty("task_type", "SURVEY".equals(str(t, "type")) ? 1 : 0);
        String st = str(t, "survey_type");
        o.add("config", Wire.obj("survey", Wire.obj("survey_type",
                "V2_SURVEY_WITHOUT_IMAGE".equals(st) ? 1 : "V2_SURVEY_WITH_IMAGE".equals(st) ? 2 : 0)));
        o.add("guidelines", t.getAsJsonArray("guidelines").deepCopy());
        // Actions of the last processed visit to this store and task that were left unanswered.
        JsonArray open = new JsonArray();
        Session last = null;
        for (Session s : state.sessions.values()) {
            if (s.user == u && s.confirmed && storeId.equals(s.storeId) && str(t, "task_id").equals(s.taskId)) last = s;
        }
        if (last != null) {
            for (JsonObject sku : Shelf.missing(last)) {
                if (!last.actionAnswers.containsKey(sku.get("id").getAsInt())) {
                    open.add(Wire.obj("values", "Place " + str(sku, "title") + " on the shelf", "mandatory", true,
                            "show_image", false, "image_url", Shelf.photoUrl(u.client, last.photos.get(0))));
                }
            }
        }
        o.add("open_actions_from_last_session", open);
        return o;
    }

    private JsonObject storeJson(User u, JsonObject s) {
        Client c = u.client;
        String id = str(s, "store_id");
        JsonObject o = new JsonObject();
        for (String k : new String[]{"store_id", "title", "route_no", "latitude", "longitude", "radius"}) o.add(k, s.get(k));
        o.addProperty("external_store_id", s.has("external_id") ? str(s, "external_id") : id);
        JsonArray tasks = new JsonArray();
        Set<String> categories = new LinkedHashSet<>();
        for (JsonElement t : s.getAsJsonArray("tasks")) {
            JsonObject task = c.tasks.get(t.getAsString());
            if (task == null) continue;
            tasks.add(networkTask(c, task, id, u));
            categories.add(str(task, "category"));
        }
        // A store may sell categories that none of its tasks names.
        if (s.has("categories")) for (JsonElement cat : s.getAsJsonArray("categories")) categories.add(cat.getAsString());
        JsonArray skus = new JsonArray();
        for (String cat : categories) for (JsonObject sku : c.skusOf(cat)) skus.add(sku.deepCopy());
        o.add("skus", skus);
        o.add("tasks", tasks);
        return o;
    }

    private MockResponse stores(Exchange x) {
        User u = auth(x);
        // Pages count from 1; the app asks for page 0 when it means the first (SyncStoresService).
        long page = Math.max(1, num(x.query("page"), 1));
        long size = num(x.query("page_size"), 0);
        if (size <= 0) size = u.client.pageSize();
        size = Math.min(size, 100);
        List<JsonObject> all = u.stores();
        long pages = Math.max(1, (all.size() + size - 1) / size);
        if (page < 1 || page > pages) throw fail(404, "Invalid page.");
        JsonArray results = new JsonArray();
        for (int i = (int) ((page - 1) * size); i < Math.min(all.size(), page * size); i++) results.add(storeJson(u, all.get(i)));
        String base = "https://" + x.host + "/api/v2/stores/?page=";
        JsonObject o = new JsonObject();
        o.addProperty("count", all.size());
        o.addProperty("next", page < pages ? base + (page + 1) + "&page_size=" + size : null);
        o.addProperty("previous", page > 1 ? base + (page - 1) + "&page_size=" + size : null);
        o.add("results", results);
        return Wire.jsonWithNulls(200, o);
    }

    private MockResponse tasks(Exchange x) {
        User u = auth(x);
        JsonArray data = new JsonArray();
        for (JsonObject s : u.stores()) {
            JsonObject store = storeJson(u, s);
            data.add(Wire.obj("store_id", str(store, "store_id"), "external_store_id", str(store, "external_store_id"),
                    "tasks", store.getAsJsonArray("tasks")));
        }
        return json(Wire.obj("status", 200, "data", data));
    }

    // ------------------------------------------------------------------------------ languages

    private void languageAuth(Exchange x) {
        String app = x.header("APPTOKEN");
        if (app != null && app.equals(state.languageApiToken())) return;
        if (x.header("Authorization") != null) {
            auth(x);
            return;
        }
        throw fail(401, "APPTOKEN or Authorization is required");
    }

    private MockResponse languages(Exchange x) {
        languageAuth(x);
        return json(state.languages());
    }

    private MockResponse languageStrings(Exchange x, String code) {
        languageAuth(x);
        Map<String, JsonObject> strings = state.withdrawn(code) ? null : state.strings.get(code);
        // The app reads a body status of 204 as "this language is no longer supported".
        if (strings == null) return json(Wire.obj("status", 204, "error_message", "Language " + code + " is not supported"));
        boolean all = num(x.query("all"), 1) != 0;
        long since = num(x.query("timestamp"), 0);
        JsonObject plain = new JsonObject();
        Map<String, Long> changed = state.stringsChangedAt.get(code);
        for (Map.Entry<String, JsonObject> e : strings.entrySet()) {
            if (all || changed.get(e.getKey()) > since) plain.add(e.getKey(), e.getValue().deepCopy());
        }
        JsonObject data = new JsonObject();
        data.addProperty(code, Wire.encryptStrings(Wire.GSON.toJson(plain), state.cipherKey()));
        return json(Wire.obj("status", 200, "data", data, "count", plain.size()));
    }

    // ------------------------------------------------------------------------------ sessions and photos

    /** A task by its id, a store's copy of it (STORE/TASK), or its name (login's tasks carry only that). */
    private static JsonObject task(Client c, String id) {
        if (id == null) return null;
        JsonObject task = c.tasks.get(id.substring(id.lastIndexOf('/') + 1));
        if (task != null) return task;
        for (JsonObject t : c.tasks.values()) {
            if (id.equals(str(t, "task_name"))) return t;
        }
        return null;
    }

    private MockResponse createSession(Exchange x) {
        User u = auth(x);
        JsonObject b = body(x);
        String storeId = str(b, "store_id");
        checkStore(u, storeId);
        JsonObject task = task(u.client, str(b, "task_id"));
        String taskId = task == null ? str(b, "task_id") : str(task, "task_id");
        if (taskId != null && task == null) throw fail(400, "Unknown task " + taskId);
        String visit = str(b, "visit_timestamp");
        for (Session s : state.sessions.values()) {
            // A retried request for the same visit gets the session made the first time.
            if (s.user == u && storeId.equals(s.storeId) && visit != null && visit.equals(s.visitTimestamp)
                    && String.valueOf(taskId).equals(String.valueOf(s.taskId))) {
                return json(Wire.obj("status", 200, "data", Wire.obj("session_id", s.id, "id", s.id, "image_count", s.declaredImageCount, "is_retry", true)));
            }
        }
        Session s = new Session(state.nextSessionId++, false, u, storeId);
        s.taskId = taskId;
        s.category = str(b, "category") != null ? str(b, "category") : task == null ? null : str(task, "category");
        s.photoType = str(b, "photo_type") != null ? str(b, "photo_type") : task == null ? null : str(task, "photo_type");
        s.declaredImageCount = b.has("image_count") && !b.get("image_count").isJsonNull() ? b.get("image_count").getAsInt() : 0;
        s.visitTimestamp = visit;
        s.lat = b.has("visit_lat") && !b.get("visit_lat").isJsonNull() ? b.get("visit_lat").getAsDouble() : null;
        s.lng = b.has("visit_long") && !b.get("visit_long").isJsonNull() ? b.get("visit_long").getAsDouble() : null;
        s.survey = b.has("is_survey") && !b.get("is_survey").isJsonNull() && b.get("is_survey").getAsBoolean();
        s.geoVerified = b.has("geo_status") && !b.get("geo_status").isJsonNull() && b.get("geo_status").getAsBoolean();
        s.verificationId = str(b, "verification_id");
        if (b.has("photo_count_analytics") && b.get("photo_count_analytics").isJsonObject()) s.photoCountAnalytics = b.getAsJsonObject("photo_count_analytics");
        state.sessions.put(s.id, s);
        return json(Wire.obj("status", 200, "data", Wire.obj("session_id", s.id, "id", s.id, "image_count", s.declaredImageCount)));
    }

    private Photo storePhoto(User u, Part img, JsonObject meta, String category, String storeId) {
        if (img == null || img.bytes.length == 0) throw fail(400, "The img part is missing or empty");
        Photo p = new Photo(state.nextPhotoId++, u, img.bytes, img.fileName, meta);
        p.category = category;
        p.storeId = storeId;
        JsonElement flags = meta.get("on_device_ai_flags");
        if (flags != null && flags.isJsonPrimitive()) {
            try {
                flags = JsonParser.parseString(flags.getAsString());
            } catch (RuntimeException e) {
                flags = null;
            }
        }
        if (flags != null && flags.isJsonObject()) p.labels.addAll(flags.getAsJsonObject().keySet());
        state.photos.put(p.id, p);
        return p;
    }

    private MockResponse syncPhoto(Exchange x) {
        User u = auth(x);
        Map<String, Part> parts = parts(x);
        JsonObject meta;
        try {
            meta = JsonParser.parseString(text(parts, "meta_data") == null ? "" : text(parts, "meta_data")).getAsJsonObject();
        } catch (RuntimeException e) {
            throw fail(400, "meta_data must be a JSON object");
        }
        String sessionId = str(meta, "session_id");
        boolean evidence = meta.has("is_evidence") && !meta.get("is_evidence").isJsonNull() && meta.get("is_evidence").getAsBoolean();
        if (evidence) {
            if (sessionId == null) throw fail(400, "session_id is required");
            Photo p = storePhoto(u, parts.get("img"), meta, str(meta, "category"), str(meta, "store_id"));
            List<Photo> list = state.evidence.computeIfAbsent(u.client.id + "/" + sessionId, k -> new ArrayList<>());
            list.add(p);
            return json(Wire.obj("id", p.id, "status", 200, "session_id", sessionId, "image_count", list.size()));
        }
        Session s = session(u, sessionId);
        if (s.v1) throw fail(404, "No session " + sessionId);
        String storeId = str(meta, "store_id");
        if (storeId != null && !storeId.equals(s.storeId)) throw fail(400, "Photo of store " + storeId + " sent to a session of store " + s.storeId);
        String category = str(meta, "category") != null ? str(meta, "category") : s.category;
        Photo p = storePhoto(u, parts.get("img"), meta, category, s.storeId);
        s.photos.add(p);
        s.confirmed = false;
        return json(Wire.obj("id", p.id, "status", 200, "session_id", s.id, "image_count", s.photos.size()));
    }

    private MockResponse confirmPhotos(Exchange x) {
        User u = auth(x);
        JsonObject b = body(x);
        String sessionId = str(b, "session_id");
        boolean evidence = b.has("is_evidence") && !b.get("is_evidence").isJsonNull() && b.get("is_evidence").getAsBoolean();
        List<Long> ids = new ArrayList<>();
        if (b.has("photo_ids") && b.get("photo_ids").isJsonArray()) for (JsonElement e : b.getAsJsonArray("photo_ids")) ids.add(e.getAsLong());
        List<Photo> held;
        Session s = null;
        if (evidence) {
            held = state.evidence.getOrDefault(u.client.id + "/" + sessionId, new ArrayList<>());
        } else {
            s = session(u, sessionId);
            held = s.photos;
        }
        Set<Long> heldIds = new HashSet<>();
        for (Photo p : held) heldIds.add(p.id);
        JsonArray mismatching = new JsonArray();
        for (Long id : ids) if (!heldIds.contains(id)) mismatching.add(id);
        boolean complete = !ids.isEmpty() && mismatching.size() == 0;
        if (s != null) {
            complete = complete && ids.size() >= s.declaredImageCount;
            if (complete && !s.confirmed) {
                s.confirmed = true;
                s.confirmedAt = System.currentTimeMillis();
                processed(u, s);
            }
        }
        JsonObject data = Wire.obj("image_count", held.size(), "mismatching_photos_ids", mismatching, "confirmed", complete);
        return json(Wire.obj("status", 200, "data", data));
    }

    /** Processing is done: the server pushes the results and the report to the user's devices (FCM data messages). */
    private void processed(User u, Session s) {
        for (String channel : new String[]{"real_time", "report"}) {
            Map<String, String> data = new LinkedHashMap<>();
            data.put("channel", channel);
            data.put("status", "200");
            data.put("message", "Session " + s.id + " is processed");
            data.put("session_id", String.valueOf(s.id));
            data.put("store_id", s.storeId);
            push(u, data);
        }
    }

    /** Sends an FCM data message to each device the user registered. */
    private void push(User u, Map<String, String> data) {
        // Nothing goes to Firebase Cloud Messaging here, unlike a real FCM send, which delivers
        // the message to the device. Each message is only appended to state.pushes under the
        // device's registration id, and takePushes hands it out once and then clears it. A user
        // with no registered token gets no entry at all.
        for (JsonObject t : u.fcmTokens) state.pushes.computeIfAbsent(str(t, "registration_id"), k -> new ArrayList<>()).add(data);
    }

    /** The pushes sent to a device's registration id since it last took them. */
    synchronized List<Map<String, String>> takePushes(String registrationId) {
        List<Map<String, String>> sent = state.pushes.remove(registrationId);
        return sent == null ? List.of() : sent;
    }

    /** What get_instant_result answers for the user's latest processed session (JSON), null before one. */
    synchronized String latestResults(String client, String username) {
        User u = state.clients.get(client).users.get(username);
        Session latest = null;
        for (Session s : state.sessions.values()) if (s.user == u && s.confirmed) latest = s;
        return latest == null ? null : Shelf.instantResults(latest).toString();
    }

    /** The user's latest processed session: its action answers (action id -> answer) and evidence photos held. */
    synchronized String latestActions(String client, String username) {
        User u = state.clients.get(client).users.get(username);
        Session latest = null;
        for (Session s : state.sessions.values()) if (s.user == u && s.confirmed) latest = s;
        if (latest == null) return null;
        JsonObject answers = new JsonObject();
        for (Map.Entry<Integer, JsonObject> e : latest.actionAnswers.entrySet()) answers.add(String.valueOf(e.getKey()), e.getValue());
        List<Photo> evidence = state.evidence.getOrDefault(u.client.id + "/" + latest.id, List.of());
        return Wire.obj("answers", answers, "evidence", evidence.size()).toString();
    }

    /** The photos held for each of a user's v2 sessions, oldest first. */
    synchronized List<List<byte[]>> sessionPhotos(String client, String username) {
        User u = state.clients.get(client).users.get(username);
        List<List<byte[]>> all = new ArrayList<>();
        for (Session s : state.sessions.values()) {
            if (s.user != u) continue;
            List<byte[]> held = new ArrayList<>();
            for (Photo p : s.photos) held.add(p.bytes);
            all.add(held);
        }
        return all;
    }

    /** The shot logs (visits, sessions) a user's devices sent. */
    synchronized String shotLogs(String client, String username) {
        JsonArray mine = new JsonArray();
        for (JsonObject log : state.shotLogs) if ((client + "/" + username).equals(str(log, "_user"))) mine.add(log);
        return mine.toString();
    }

    /** The SKU surveys and questionnaires the server holds for a user's sessions. */
    synchronized String surveys(String client, String username) {
        User u = state.clients.get(client).users.get(username);
        List<Session> all = new ArrayList<>(state.sessions.values());
        all.addAll(state.v1Sessions.values());
        JsonArray skuSurveys = new JsonArray();
        JsonArray questionnaires = new JsonArray();
        for (Session s : all) {
            if (s.user != u) continue;
            s.skuSurveys.forEach(skuSurveys::add);
            s.questionnaires.forEach(questionnaires::add);
        }
        return Wire.obj("sku_surveys", skuSurveys, "questionnaires", questionnaires).toString();
    }

    /** The FCM registration ids the server holds for a user. */
    synchronized List<String> fcmTokens(String client, String username) {
        List<String> ids = new ArrayList<>();
        for (JsonObject t : state.clients.get(client).users.get(username).fcmTokens) ids.add(str(t, "registration_id"));
        return ids;
    }

    private MockResponse uploadPhotoV1(Exchange x) {
        User u = auth(x);
        Map<String, Part> parts = parts(x);
        String userId = text(parts, "user_id");
        if (userId != null && !userId.equals(u.username)) throw fail(400, "user_id " + userId + " does not match the token");
        String storeId = text(parts, "store_id");
        checkStore(u, storeId);
        long group = num(text(parts, "group_id"), 0);
        JsonObject meta = new JsonObject();
        for (Part p : parts.values()) if (p.fileName == null) meta.addProperty(p.name, p.text());
        Session s = state.v1Session(u, group, storeId);
        if (!storeId.equals(s.storeId)) throw fail(400, "Group " + group + " belongs to store " + s.storeId);
        if (s.category == null) s.category = text(parts, "category");
        if (s.photoType == null) s.photoType = text(parts, "photo_type");
        Photo p = storePhoto(u, parts.get("img"), meta, text(parts, "category"), storeId);
        s.photos.add(p);
        s.confirmed = false;
        u.lastGroupId = Math.max(u.lastGroupId, group);
        return json(Wire.obj("id", p.id, "status", 200, "message", "uploaded", "image_count", s.photos.size()));
    }

    private MockResponse sessionImageCount(Exchange x) {
        User u = auth(x);
        Map<String, Part> parts = parts(x);
        String sessionId = text(parts, "session_id");
        long expected = num(text(parts, "image_count"), -1);
        if (sessionId == null || expected < 0) throw fail(400, "session_id and image_count are required");
        Session s = state.sessionFor(u, sessionId);
        if (s == null) {
            String storeId = text(parts, "store_id");
            checkStore(u, storeId);
            s = state.v1Session(u, num(sessionId, 0), storeId);
        }
        s.declaredImageCount = (int) expected;
        s.survey = "true".equals(text(parts, "is_survey"));
        String analytics = text(parts, "photo_count_analytics");
        if (analytics != null) {
            try {
                s.photoCountAnalytics = JsonParser.parseString(analytics).getAsJsonObject();
            } catch (RuntimeException ignored) {
                // kept as it was
            }
        }
        boolean complete = expected > 0 && s.photos.size() >= expected;
        if (complete && !s.confirmed) {
            s.confirmed = true;
            s.confirmedAt = System.currentTimeMillis();
        }
        return json(Wire.obj("status", 200, "session_id", sessionId, "image_count", expected, "received", s.photos.size(), "complete", complete));
    }

    private MockResponse skuSurvey(Exchange x) {
        User u = auth(x);
        JsonObject b = body(x);
        checkStore(u, str(b, "store_id"));
        JsonElement skuData;
        try {
            skuData = JsonParser.parseString(str(b, "sku_data") == null ? "" : str(b, "sku_data"));
        } catch (RuntimeException e) {
            throw fail(400, "sku_data must be JSON");
        }
        int entries = skuData.isJsonArray() ? skuData.getAsJsonArray().size() : skuData.isJsonObject() ? skuData.getAsJsonObject().size() : 0;
        String group = str(b, "group_id");
        Session s = group == null ? null : state.sessionFor(u, group);
        if (s == null && group != null) s = state.v1Session(u, num(group, 0), str(b, "store_id"));
        if (s != null) s.skuSurveys.add(b);
        return json(Wire.obj("status", 200, "message", "survey saved", "sku_count", entries,
                "surveys_in_session", s == null ? 0 : s.skuSurveys.size()));
    }

    // ------------------------------------------------------------------------------ survey questions

    private MockResponse surveyQuestions(Exchange x) {
        User u = auth(x);
        JsonObject survey = u.client.survey();
        JsonArray info = new JsonArray();
        if (survey != null) {
            String taskId = str(survey, "task_id");
            for (JsonObject s : u.stores()) {
                boolean has = false;
                for (JsonElement t : s.getAsJsonArray("tasks")) has |= t.getAsString().equals(taskId);
                if (!has) continue;
                // The task as this store's copy of it is named (networkTask): STORE/TASK.
                String atStop = System.getProperty(StubServer.SURVEY_AT_STOP);
                JsonObject details = Wire.obj("merchandiser_task_id", str(s, "store_id") + "/" + taskId,
                        "show_per_photo", atStop == null ? survey.get("show_per_photo") : Boolean.parseBoolean(atStop),
                        "show_after_every_photo", atStop == null ? survey.get("show_after_every_photo") : false, "survey_questions", survey.getAsJsonArray("questions"));
                JsonArray dl = new JsonArray();
                dl.add(details);
                info.add(Wire.obj("store_id", str(s, "store_id"), "show_survey", true, "survey_details", dl));
            }
        }
        return json(Wire.obj("data", Wire.obj("survey_information", info)));
    }

    private MockResponse uploadQuestionnaire(Exchange x) {
        User u = auth(x);
        JsonObject b = body(x);
        if (!b.has("data") || !b.get("data").isJsonArray()) throw fail(400, "data must be a list");
        JsonObject survey = u.client.survey();
        Set<Integer> known = new HashSet<>();
        if (survey != null) for (JsonElement q : survey.getAsJsonArray("questions")) known.add(q.getAsJsonObject().get("id").getAsInt());
        int answers = 0;
        for (JsonElement e : b.getAsJsonArray("data")) {
            JsonObject item = e.getAsJsonObject();
            checkStore(u, str(item, "store_id"));
            if (item.has("question_answers")) {
                for (JsonElement qa : item.getAsJsonArray("question_answers")) {
                    int q = qa.getAsJsonObject().get("question_id").getAsInt();
                    if (!known.contains(q)) throw fail(400, "Unknown question " + q);
                    answers++;
                }
            }
        }
        for (JsonElement e : b.getAsJsonArray("data")) {
            JsonObject item = e.getAsJsonObject();
            String id = str(item, "session_id");
            Session s = id == null ? null : state.sessionFor(u, id);
            // A session with no photos (a survey without images) is known by its group id alone.
            if (s == null && id != null) s = state.v1Session(u, num(id, 0), str(item, "store_id"));
            if (s != null) s.questionnaires.add(item);
        }
        return json(Wire.obj("status", 200, "message", "questionnaire saved", "answers", answers));
    }

    // ------------------------------------------------------------------------------ results

    private Session resultSession(Exchange x, User u) {
        Session s = session(u, x.query("session_id"));
        String store = x.query("store_id");
        if (store != null && !store.isEmpty() && !store.equals(s.storeId)) throw fail(404, "Session " + s.id + " is not of store " + store);
        return s;
    }

    private MockResponse instantResult(Exchange x) {
        User u = auth(x);
        return json(Shelf.instantResults(resultSession(x, u)));
    }

    private MockResponse sessionDetail(Exchange x) {
        User u = auth(x);
        if (Boolean.getBoolean(StubServer.SESSION_DETAIL_ERROR)) throw fail(500, "Session details are unavailable");
        return json(Shelf.sessionDetail(resultSession(x, u)));
    }

    private MockResponse actions(Exchange x) {
        User u = auth(x);
        Session s = resultSession(x, u);
        if (!s.confirmed) throw fail(404, "Session " + s.id + " is not processed yet");
        return json(Shelf.actions(s));
    }

    private MockResponse uploadActions(Exchange x) {
        User u = auth(x);
        JsonObject data = body(x).getAsJsonObject("data");
        if (data == null) throw fail(400, "data is required");
        Session s = session(u, str(data, "session_id"));
        if (!s.confirmed) throw fail(400, "Session " + s.id + " is not processed yet");
        Map<String, JsonObject> served = new LinkedHashMap<>();
        for (JsonObject b : Shelf.kpiBuckets(s)) served.put(str(b, "kpi_id"), b);
        int saved = 0, total = 0;
        for (JsonObject b : served.values()) total += b.getAsJsonArray("actions").size();
        JsonArray buckets = data.has("actions_buckets") ? data.getAsJsonArray("actions_buckets") : new JsonArray();
        for (JsonElement be : buckets) {
            JsonObject b = be.getAsJsonObject();
            JsonObject bucket = served.get(str(b, "kpi_id"));
            if (bucket == null) throw fail(400, "Unknown kpi " + str(b, "kpi_id"));
            Set<Integer> actionIds = new HashSet<>();
            for (JsonElement a : bucket.getAsJsonArray("actions")) actionIds.add(a.getAsJsonObject().get("action_id").getAsInt());
            Set<String> optionIds = new HashSet<>();
            for (JsonElement o : bucket.getAsJsonArray("action_types").get(0).getAsJsonObject().getAsJsonArray("associated_reasons")) optionIds.add(str(o.getAsJsonObject(), "id"));
            for (JsonElement ae : b.getAsJsonArray("actions")) {
                JsonObject a = ae.getAsJsonObject();
                int id = (int) num(str(a, "action_id"), -1);
                if (!actionIds.contains(id)) throw fail(400, "Unknown action " + str(a, "action_id"));
                JsonArray reasons = a.getAsJsonArray("reasons");
                if (reasons == null || reasons.size() == 0) throw fail(400, "Action " + id + " has no reason");
                JsonObject r = reasons.get(0).getAsJsonObject();
                if (!optionIds.contains(str(r, "id"))) throw fail(400, "Unknown reason " + str(r, "id"));
                if (!r.has("reasons")) r.add("reasons", new JsonArray());
                s.actionAnswers.put(id, r);
                saved++;
            }
        }
        return json(Wire.obj("status", 200, "actions_saved", saved, "actions_answered", s.actionAnswers.size(),
                "actions_total", total));
    }

    private MockResponse extractFacing(Exchange x) {
        User u = auth(x);
        JsonObject data = new JsonObject();
        for (String id : x.queries("ids")) {
            Photo p = state.photos.get(num(id, -1));
            if (p == null || p.user != u) continue;
            JsonObject skus = new JsonObject();
            for (Map.Entry<Integer, Integer> e : Shelf.detect(u.client, p).entrySet()) skus.addProperty(String.valueOf(e.getKey()), e.getValue());
            data.add(id, skus);
        }
        return json(Wire.obj("status", 200, "data", data));
    }

    // ------------------------------------------------------------------------------ logs and uploads

    private MockResponse timeSpent(Exchange x) {
        User u = auth(x);
        JsonObject b = body(x);
        if (!b.has("store_time_spent") || !b.get("store_time_spent").isJsonArray()) throw fail(400, "store_time_spent must be a list");
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : b.getAsJsonArray("store_time_spent")) {
            if (!e.isJsonObject()) throw fail(400, "store_time_spent holds objects");
            JsonObject o = e.getAsJsonObject().deepCopy();
            checkStore(u, str(o, "store_id"));
            if (!o.has("time_in_sec") || o.get("time_in_sec").getAsLong() < 0) throw fail(400, "time_in_sec is required");
            o.addProperty("_user", u.client.id + "/" + u.username);
            items.add(o);
        }
        state.timeSpent.addAll(items);
        // Seconds spent per store by this user, over everything uploaded so far.
        JsonObject totals = new JsonObject();
        for (JsonObject o : state.timeSpent) {
            if (!o.get("_user").getAsString().equals(u.client.id + "/" + u.username)) continue;
            String store = str(o, "store_id");
            totals.addProperty(store, (totals.has(store) ? totals.get(store).getAsLong() : 0) + o.get("time_in_sec").getAsLong());
        }
        return json(Wire.obj("status", 200, "saved", items.size(), "time_in_sec_by_store", totals));
    }

    private MockResponse shotLog(Exchange x) {
        User u = auth(x);
        Map<String, Part> parts = parts(x);
        checkStore(u, text(parts, "store_id"));
        if (text(parts, "action_type") == null || text(parts, "timestamp") == null) throw fail(400, "action_type and timestamp are required");
        JsonObject log = new JsonObject();
        for (Part p : parts.values()) log.addProperty(p.name, p.text());
        log.addProperty("_user", u.client.id + "/" + u.username);
        state.shotLogs.add(log);
        long mine = state.shotLogs.stream().filter(l -> log.get("_user").equals(l.get("_user"))).count();
        return json(Wire.obj("status", 200, "message", "shot log saved", "count", mine));
    }

    private MockResponse uploadSelfie(Exchange x) {
        User u = auth(x);
        Map<String, Part> parts = parts(x);
        Part img = parts.get("img");
        if (img == null || img.bytes.length == 0) throw fail(400, "The img part is missing or empty");
        JsonObject meta;
        try {
            meta = JsonParser.parseString(text(parts, "meta_data") == null ? "{}" : text(parts, "meta_data")).getAsJsonObject();
        } catch (RuntimeException e) {
            throw fail(400, "meta_data must be a JSON object");
        }
        String store = str(meta, "store_id");
        if (store != null) checkStore(u, store);
        String id = "SV-" + (state.nextSelfieId++);
        state.selfies.put(id, new Selfie(id, u, img.bytes, meta));
        // The verdict reaches the user's devices as a push: matched when the selfie looks like a reference.
        boolean matched = references(u).stream().anyMatch(r -> Arrays.equals(Shelf.look(r.bytes), Shelf.look(img.bytes)));
        Map<String, String> data = new LinkedHashMap<>();
        data.put("channel", "selfie-verification");
        data.put("verification_id", id);
        data.put("result", matched ? "MATCHED" : "NOT_MATCHED");
        push(u, data);
        return json(Wire.obj("status", 200, "verification_id", id));
    }

    /** A user's reference selfies: the verified ones; with none verified, the first selfie. */
    private List<Selfie> references(User u) {
        List<Selfie> mine = new ArrayList<>();
        for (Selfie s : state.selfies.values()) if (s.user == u) mine.add(s);
        List<Selfie> verified = new ArrayList<>();
        for (Selfie s : mine) if (s.meta.has("verified") && !s.meta.get("verified").isJsonNull() && s.meta.get("verified").getAsBoolean()) verified.add(s);
        return verified.isEmpty() && !mine.isEmpty() ? List.of(mine.get(0)) : verified;
    }

    private MockResponse userSelfies(Exchange x) {
        User u = auth(x);
        JsonArray images = new JsonArray();
        for (Selfie s : references(u)) {
            images.add(Wire.obj("image_id", s.verificationId,
                    "image_url", "https://" + u.client.id + ".platform.example/media/selfies/" + s.verificationId + ".jpg"));
        }
        JsonArray guidelines = u.client.seed.has("selfie_guidelines") ? u.client.seed.getAsJsonArray("selfie_guidelines").deepCopy() : new JsonArray();
        return json(Wire.obj("user_images", images, "guidelines", guidelines));
    }

    private MockResponse imagesToDelete(Exchange x) {
        User u = auth(x);
        long now;
        try {
            String t = x.query("timestamp");
            now = t == null ? System.currentTimeMillis() : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(t).getTime();
        } catch (Exception e) {
            throw fail(400, "timestamp must be yyyy-MM-dd HH:mm:ss");
        }
        int days = u.client.config.has("max_archival_period") ? u.client.config.get("max_archival_period").getAsInt() : 7;
        long cutoff = now - days * 86_400_000L;
        JsonArray names = new JsonArray();
        List<Session> all = new ArrayList<>(state.sessions.values());
        all.addAll(state.v1Sessions.values());
        for (Session s : all) {
            if (s.user != u || !s.confirmed || s.confirmedAt > cutoff) continue;
            for (Photo p : s.photos) if (p.fileName != null) names.add(p.fileName);
        }
        return json(Wire.obj("status", 200, "data", Wire.obj("image_name", names)));
    }

    private MockResponse uploadPolygon(Exchange x) {
        User u = auth(x);
        JsonElement e = x.jsonElement();
        if (e == null || !e.isJsonArray()) throw fail(400, "A JSON list body is expected");
        state.polygons.add(Wire.obj("_user", u.client.id + "/" + u.username, "zones", e));
        return json(Wire.obj("status", 200, "saved", e.getAsJsonArray().size()));
    }

    private MockResponse support(Exchange x) {
        User u = auth(x);
        Map<String, Part> parts = parts(x);
        long bytes = 0;
        for (Part p : parts.values()) bytes += p.bytes.length;
        state.supportLogs.add(Wire.obj("_user", u.client.id + "/" + u.username, "parts", new ArrayList<>(parts.keySet()), "bytes", bytes));
        return json(Wire.obj("status", 200, "received_bytes", bytes));
    }

    private MockResponse faq(Exchange x) {
        User u = auth(x);
        return json(Wire.obj("faq_url", str(u.client.seed, "faq_url")));
    }

    // ------------------------------------------------------------------------------ devicephoto, ondeviceai, media

    private MockResponse demoPhotos(Exchange x) {
        User u = auth(x);
        if (Boolean.getBoolean(StubServer.DEMO_PHOTOS_DOWN)) throw fail(503, "Service unavailable.");
        boolean evidence = num(x.query("is_evidence"), 0) == 1;
        String category = x.query("category_name");
        String photoType = x.query("photo_type_name");
        JsonArray data = new JsonArray();
        for (JsonElement e : u.client.seed.getAsJsonArray("demo_sets")) {
            JsonObject set = e.getAsJsonObject();
            if (set.get("is_evidence").getAsBoolean() != evidence) continue;
            if (category != null && !category.isEmpty() && !category.equalsIgnoreCase(str(set, "category"))) continue;
            if (photoType != null && !photoType.isEmpty() && !photoType.equalsIgnoreCase(str(set, "photo_type"))) continue;
            JsonArray photos = new JsonArray();
            for (JsonElement pe : set.getAsJsonArray("photos")) {
                JsonObject p = pe.getAsJsonObject();
                photos.add(Wire.obj("id", p.get("id"), "img", "https://" + u.client.id + ".platform.example/media/demo/" + str(p, "id") + ".jpg",
                        "meta_data", Wire.obj("direction", p.get("direction"), "bay", p.get("bay"), "stack", p.get("stack"))));
            }
            data.add(Wire.obj("id", set.get("id"), "title", set.get("title"), "demo_set_photos", photos));
        }
        return json(Wire.obj("data", data));
    }

    private MockResponse models(Exchange x) {
        User u = auth(x);
        JsonObject data = new JsonObject();
        data.add("on_device_ai_enabled", u.setting("on_device_ai_enabled"));
        data.add("model_config", u.client.seed.has("model_config") ? u.client.seed.getAsJsonArray("model_config").deepCopy() : new JsonArray());
        data.add("available_models", u.client.seed.has("models") ? u.client.seed.getAsJsonArray("models").deepCopy() : new JsonArray());
        return json(Wire.obj("status", 200, "data", data));
    }

    private MockResponse media(Exchange x, String p) {
        String name = p.substring(p.lastIndexOf('/') + 1);
        String id = name.contains(".") ? name.substring(0, name.indexOf('.')) : name;
        if (p.startsWith("/media/photos/")) {
            Photo ph = state.photos.get(num(id, -1));
            if (ph == null) throw fail(404, "No photo " + id);
            return Wire.bytes("image/jpeg", ph.bytes);
        }
        if (p.startsWith("/media/models/")) {
            // A model's file, as the client's seed holds it (model_files, by the model's id).
            JsonObject files = hostClient(x.host).seed.getAsJsonObject("model_files");
            if (files == null || !files.has(id)) throw fail(404, "No model " + id);
            return Wire.bytes("application/octet-stream", str(files, id).getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        if (p.startsWith("/media/selfies/")) {
            Selfie s = state.selfies.get(id);
            if (s == null) throw fail(404, "No selfie " + id);
            return Wire.bytes("image/jpeg", s.bytes);
        }
        // Demo photos, flags and logos: small generated images, the same for the same path.
        byte[] img = state.demoImages.computeIfAbsent((long) p.hashCode(), k -> Wire.jpeg(p, Math.abs(p.hashCode())));
        return Wire.bytes("image/jpeg", img);
    }
}
