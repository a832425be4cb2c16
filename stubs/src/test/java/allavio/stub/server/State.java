// Stand-in for the app's backend: its state. Clients, users, stores, tasks, SKUs, survey questions,
// languages and config come from stubs/server-data.json; tokens, sessions, photos and everything
// the app uploads are kept here in memory for the life of the JVM.
package allavio.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class State {

    static final class Client {
        final String id;
        final JsonObject seed;
        final JsonObject config;
        final Map<String, User> users = new LinkedHashMap<>();
        final Map<String, JsonObject> stores = new LinkedHashMap<>();
        final Map<String, JsonObject> tasks = new LinkedHashMap<>();
        final Map<Integer, JsonObject> skus = new LinkedHashMap<>();

        Client(JsonObject seed) {
            this.seed = seed;
            this.id = seed.get("id").getAsString();
            this.config = seed.getAsJsonObject("config");
            for (JsonElement e : seed.getAsJsonArray("stores")) {
                stores.put(e.getAsJsonObject().get("store_id").getAsString(), e.getAsJsonObject());
            }
            for (JsonElement e : seed.getAsJsonArray("tasks")) {
                tasks.put(e.getAsJsonObject().get("task_id").getAsString(), e.getAsJsonObject());
            }
            for (JsonElement e : seed.getAsJsonArray("skus")) {
                skus.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject());
            }
            for (JsonElement e : seed.getAsJsonArray("users")) {
                User u = new User(this, e.getAsJsonObject());
                users.put(u.username, u);
            }
        }

        boolean hasSso() {
            return seed.has("sso") && seed.getAsJsonArray("sso").size() > 0;
        }

        int pageSize() {
            return config.has("store_pagination_page_size") ? config.get("store_pagination_page_size").getAsInt() : 10;
        }

        /** SKUs of one category (category_name), in seed order. */
        List<JsonObject> skusOf(String category) {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject s : skus.values()) {
                if (category == null || category.equalsIgnoreCase(s.get("category_name").getAsString())) l.add(s);
            }
            return l;
        }

        JsonObject survey() {
            JsonElement s = seed.get("survey");
            return s == null || s.isJsonNull() ? null : s.getAsJsonObject();
        }
    }

    static final class User {
        final Client client;
        final String username;
        final String password;
        final String email;
        final boolean sso;
        /** What the seed sets for this user over the client's config. */
        final JsonObject config;
        final Set<String> storeIds = new LinkedHashSet<>();
        final List<JsonObject> fcmTokens = new ArrayList<>();
        long lastGroupId;
        String ramInfo;

        User(Client client, JsonObject seed) {
            this.client = client;
            this.username = seed.get("username").getAsString();
            this.password = seed.get("password").getAsString();
            this.email = seed.has("email") ? seed.get("email").getAsString() : null;
            this.sso = seed.has("sso") && seed.get("sso").getAsBoolean();
            this.config = seed.has("config") ? seed.getAsJsonObject("config") : new JsonObject();
            for (JsonElement e : seed.getAsJsonArray("stores")) {
                if ("*".equals(e.getAsString())) storeIds.addAll(client.stores.keySet());
                else if (client.stores.containsKey(e.getAsString())) storeIds.add(e.getAsString());
            }
        }

        /** A config setting as the user has it: the seed's user config over the client's. */
        JsonElement setting(String key) {
            return (config.has(key) ? config : client.config).get(key);
        }

        /** The user's stores in seed order. */
        List<JsonObject> stores() {
            List<JsonObject> l = new ArrayList<>();
            for (String id : storeIds) l.add(client.stores.get(id));
            return l;
        }
    }

    /** A visit session: created by create-session (v2, server id) or by v1 uploads (the app's group id). */
    static final class Session {
        final long id;
        final boolean v1;
        final User user;
        final String storeId;
        String taskId;
        String category;
        String photoType;
        int declaredImageCount;
        String visitTimestamp;
        Double lat;
        Double lng;
        boolean survey;
        boolean geoVerified;
        String verificationId;
        final List<Photo> photos = new ArrayList<>();
        boolean confirmed;
        long confirmedAt;
        final long createdAt = System.currentTimeMillis();
        /** action_id -> the answer the app uploaded (reasons chosen). */
        final Map<Integer, JsonObject> actionAnswers = new LinkedHashMap<>();
        final List<JsonObject> questionnaires = new ArrayList<>();
        final List<JsonObject> skuSurveys = new ArrayList<>();
        JsonObject photoCountAnalytics;

        Session(long id, boolean v1, User user, String storeId) {
            this.id = id;
            this.v1 = v1;
            this.user = user;
            this.storeId = storeId;
        }
    }

    static final class Photo {
        final long id;
        final User user;
        final byte[] bytes;
        final String fileName;
        final JsonObject meta;
        /** on_device_ai_flags labels sent with the photo (may be empty). */
        final Set<String> labels = new LinkedHashSet<>();
        final long uploadedAt = System.currentTimeMillis();
        String category;
        String storeId;

        Photo(long id, User user, byte[] bytes, String fileName, JsonObject meta) {
            this.id = id;
            this.user = user;
            this.bytes = bytes;
            this.fileName = fileName;
            this.meta = meta;
        }
    }

    static final class Selfie {
        final String verificationId;
        final User user;
        final byte[] bytes;
        final JsonObject meta;

        Selfie(String verificationId, User user, byte[] bytes, JsonObject meta) {
            this.verificationId = verificationId;
            this.user = user;
            this.bytes = bytes;
            this.meta = meta;
        }
    }

    final JsonObject seed;
    final Map<String, Client> clients = new LinkedHashMap<>();
    final Map<String, User> tokens = new HashMap<>();
    final Map<Long, Session> sessions = new LinkedHashMap<>();
    /** v1 sessions by "client/user/groupId". */
    final Map<String, Session> v1Sessions = new LinkedHashMap<>();
    final Map<Long, Photo> photos = new LinkedHashMap<>();
    /** Action evidence photos by the id the app confirms them under. */
    final Map<String, List<Photo>> evidence = new LinkedHashMap<>();
    final Map<String, Selfie> selfies = new LinkedHashMap<>();
    final List<JsonObject> shotLogs = new ArrayList<>();
    final List<JsonObject> timeSpent = new ArrayList<>();
    final List<JsonObject> polygons = new ArrayList<>();
    final List<JsonObject> supportLogs = new ArrayList<>();
    /** language code -> string key -> {"value","active"}; and when each key last changed (epoch s). */
    final Map<String, Map<String, JsonObject>> strings = new LinkedHashMap<>();
    final Map<String, Map<String, Long>> stringsChangedAt = new LinkedHashMap<>();
    final Map<Long, byte[]> demoImages = new HashMap<>();
    /** FCM registration id -> the data messages the server sent to that device, not yet delivered. */
    final Map<String, List<Map<String, String>>> pushes = new LinkedHashMap<>();
    long nextSessionId = 5_000_001L;
    long nextPhotoId = 90_000_001L;
    long nextSelfieId = 1;

    State(JsonObject seed) {
        this.seed = seed;
        for (JsonElement e : seed.getAsJsonArray("clients")) {
            Client c = new Client(e.getAsJsonObject());
            clients.put(c.id, c);
        }
        long seededAt = System.currentTimeMillis() / 1000 - 60;
        JsonObject s = seed.getAsJsonObject("strings");
        for (String code : s.keySet()) {
            Map<String, JsonObject> m = new LinkedHashMap<>();
            Map<String, Long> t = new LinkedHashMap<>();
            JsonObject entries = s.getAsJsonObject(code);
            for (String key : entries.keySet()) {
                m.put(key, entries.getAsJsonObject(key));
                t.put(key, seededAt);
            }
            strings.put(code, m);
            stringsChangedAt.put(code, t);
        }
    }

    /** Reads stubs/server-data.json: the path in -Dstub.data, else stubs/ under the working directory, else the classpath. */
    static State load() {
        try {
            String prop = System.getProperty("stub.data");
            Path p = prop != null ? Path.of(prop) : Path.of("stubs", "server-data.json");
            if (Files.exists(p)) {
                return new State(JsonParser.parseString(Files.readString(p, StandardCharsets.UTF_8)).getAsJsonObject());
            }
            try (InputStream in = State.class.getResourceAsStream("/server-data.json")) {
                if (in == null) throw new IllegalStateException("stubs/server-data.json not found from " + Path.of("").toAbsolutePath());
                return new State(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot read the stand-in's seed data", e);
        }
    }

    String cipherKey() {
        return seed.get("cipher_key").getAsString();
    }

    String languageApiToken() {
        return seed.get("language_api_token").getAsString();
    }

    JsonArray languages() {
        JsonArray offered = new JsonArray();
        for (com.google.gson.JsonElement language : seed.getAsJsonArray("languages")) {
            if (!withdrawn(language.getAsJsonObject().get("code").getAsString())) offered.add(language);
        }
        return offered;
    }

    /** A language withdrawn through StubServer.withdrawLanguage (held JVM-wide, whichever sandbox asks). */
    boolean withdrawn(String code) {
        return ("," + System.getProperty(StubServer.WITHDRAWN, "") + ",").contains("," + code + ",");
    }

    Session v1Session(User u, long groupId, String storeId) {
        String key = u.client.id + "/" + u.username + "/" + groupId;
        Session s = v1Sessions.get(key);
        if (s == null && storeId != null) {
            s = new Session(groupId, true, u, storeId);
            v1Sessions.put(key, s);
        }
        return s;
    }

    /** A session the user may see: a v2 id first, else the user's own v1 group id. */
    Session sessionFor(User u, String id) {
        long n;
        try {
            n = Long.parseLong(id == null ? "" : id.trim());
        } catch (NumberFormatException e) {
            return null;
        }
        Session s = sessions.get(n);
        if (s != null && s.user == u) return s;
        return v1Session(u, n, null);
    }
}
