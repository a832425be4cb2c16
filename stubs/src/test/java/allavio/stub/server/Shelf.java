// Stand-in for the app's backend: the "image recognition". What the results, actions, reports and
// performance say follows from the photos uploaded to a session and the answers sent back:
// a photo shows the SKUs of its category whose names came in its on_device_ai_flags labels, or,
// when it carries no labels, those picked by a hash of what the photo shows (the hue of its middle
// band, which re-encoding leaves as it is: same picture, same result).
package allavio.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import allavio.stub.server.State.Client;
import allavio.stub.server.State.Photo;
import allavio.stub.server.State.Session;

final class Shelf {
    private Shelf() {
    }

    static final String KPI_PREFIX = "KPI-OSA-";

    /** SKU id -> facings seen on this photo. */
    static Map<Integer, Integer> detect(Client client, Photo photo) {
        Map<Integer, Integer> seen = new LinkedHashMap<>();
        for (JsonObject sku : client.skusOf(photo.category)) {
            int id = sku.get("id").getAsInt();
            byte[] h = Wire.sha256(look(photo.bytes), ("sku:" + id).getBytes(StandardCharsets.UTF_8));
            boolean present;
            if (!photo.labels.isEmpty()) {
                present = matches(photo.labels, sku);
            } else {
                present = (h[0] & 0xff) < 180;
            }
            if (present) seen.put(id, 1 + (h[1] & 0xff) % 4);
        }
        return seen;
    }

    /** What a photo shows: the hue (of 12) of its middle third's mean colour; its bytes when it is not an image. */
    static byte[] look(byte[] photo) {
        try {
            java.awt.image.BufferedImage img = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(photo));
            if (img != null) {
                long r = 0, g = 0, b = 0, n = 0;
                for (int y = img.getHeight() / 3; y < 2 * img.getHeight() / 3; y++) {
                    for (int x = 0; x < img.getWidth(); x++) {
                        int c = img.getRGB(x, y);
                        r += (c >> 16) & 0xff;
                        g += (c >> 8) & 0xff;
                        b += c & 0xff;
                        n++;
                    }
                }
                float[] hsb = java.awt.Color.RGBtoHSB((int) (r / n), (int) (g / n), (int) (b / n), null);
                return ("hue:" + Math.round(hsb[0] * 12) % 12).getBytes(StandardCharsets.UTF_8);
            }
        } catch (java.io.IOException e) {
            // not an image: its bytes
        }
        return photo;
    }

    /** Width and height of a photo; 1000x800 when it is not an image the JVM reads. */
    private static int[] size(byte[] photo) {
        try {
            java.awt.image.BufferedImage img = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(photo));
            if (img != null) return new int[]{img.getWidth(), img.getHeight()};
        } catch (java.io.IOException e) {
            // not an image: the default size
        }
        return new int[]{1000, 800};
    }

    private static boolean matches(Set<String> labels, JsonObject sku) {
        for (String l : labels) {
            String x = l.trim().toLowerCase(Locale.ROOT);
            if (x.equals(sku.get("name").getAsString().toLowerCase(Locale.ROOT))
                    || x.equals(sku.get("title").getAsString().toLowerCase(Locale.ROOT))
                    || x.equals(String.valueOf(sku.get("id").getAsInt()))) {
                return true;
            }
        }
        return false;
    }

    static String category(Session s) {
        if (s.category != null && !s.category.isEmpty()) return s.category;
        for (Photo p : s.photos) if (p.category != null) return p.category;
        return null;
    }

    /** SKU id -> total facings over the session's photos. */
    static Map<Integer, Integer> sessionFacings(Session s) {
        Client c = s.user.client;
        Map<Integer, Integer> all = new LinkedHashMap<>();
        for (Photo p : s.photos) {
            for (Map.Entry<Integer, Integer> e : detect(c, p).entrySet()) all.merge(e.getKey(), e.getValue(), Integer::sum);
        }
        return all;
    }

    static List<JsonObject> missing(Session s) {
        Map<Integer, Integer> seen = sessionFacings(s);
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject sku : s.user.client.skusOf(category(s))) {
            if (!seen.containsKey(sku.get("id").getAsInt())) l.add(sku);
        }
        return l;
    }

    /** On-shelf availability of the session's category, 0..100. */
    static int osa(Session s) {
        List<JsonObject> all = s.user.client.skusOf(category(s));
        if (all.isEmpty()) return 0;
        int seen = sessionFacings(s).size();
        return Math.round(100f * seen / all.size());
    }

    static String color(int value, int target) {
        return value >= target ? "#2E7D32" : value >= target / 2 ? "#F9A825" : "#C62828";
    }

    static int target(Client c) {
        return c.seed.getAsJsonObject("kpi").get("desired_compliance_percentage").getAsInt();
    }

    static String photoUrl(Client c, Photo p) {
        return "https://" + c.id + ".platform.example/media/photos/" + p.id + ".jpg";
    }

    /** The SKU's facings on the photo, in its pixels: a facing is an eighth of its width, a third of its height. */
    static JsonArray boxes(Photo p, int skuId, int facings) {
        JsonArray boxes = new JsonArray();
        byte[] h = Wire.sha256(look(p.bytes), ("box:" + skuId).getBytes(StandardCharsets.UTF_8));
        int[] size = size(p.bytes);
        long width = Math.max(8, size[0] / 8), height = Math.max(8, size[1] / 3);
        for (int i = 0; i < facings; i++) {
            JsonObject b = new JsonObject();
            long left = (h[(2 * i) % 32] & 0xff) * (size[0] - width) / 255;
            long top = (h[(2 * i + 1) % 32] & 0xff) * (size[1] - height) / 255;
            b.addProperty("bbox_type", "inclusion");
            b.addProperty("left", left);
            b.addProperty("top", top);
            b.addProperty("right", left + width);
            b.addProperty("bottom", top + height);
            boxes.add(b);
        }
        return boxes;
    }

    // ----------------------------------------------------------------- GET api/v3/get_instant_result/

    static JsonObject instantResults(Session s) {
        JsonObject res = new JsonObject();
        res.addProperty("processing_done", s.confirmed);
        if (!s.confirmed) {
            res.addProperty("status", 202);
            res.addProperty("message", "processing: " + s.photos.size() + " photo(s) received, upload not confirmed yet");
            return res;
        }
        res.addProperty("status", 200);
        Client c = s.user.client;
        JsonArray images = new JsonArray();
        for (Photo p : s.photos) {
            JsonObject img = new JsonObject();
            img.addProperty("id", p.id);
            img.addProperty("image_id", p.id);
            img.addProperty("image_url", photoUrl(c, p));
            img.addProperty("category", p.category);
            JsonArray skus = new JsonArray();
            for (Map.Entry<Integer, Integer> e : detect(c, p).entrySet()) {
                JsonObject sku = c.skus.get(e.getKey());
                JsonObject item = new JsonObject();
                item.add("bbox", boxes(p, e.getKey(), e.getValue()));
                JsonObject meta = new JsonObject();
                meta.addProperty("sku_id", String.valueOf(e.getKey()));
                meta.addProperty("sku_name", sku.get("name").getAsString());
                meta.addProperty("title", sku.get("title").getAsString());
                meta.addProperty("brand", sku.get("brand_title").getAsString());
                meta.addProperty("facings", String.valueOf(e.getValue()));
                item.add("meta_data", meta);
                skus.add(item);
            }
            img.add("skus", skus);
            images.add(img);
        }
        JsonObject results = new JsonObject();
        results.add("images", images);

        // Share of facings by brand (donut) and one row per SKU (table).
        Map<Integer, Integer> facings = sessionFacings(s);
        Map<String, Integer> byBrand = new LinkedHashMap<>();
        Map<String, String> brandTitles = new LinkedHashMap<>();
        int total = 0;
        for (Map.Entry<Integer, Integer> e : facings.entrySet()) {
            JsonObject sku = c.skus.get(e.getKey());
            byBrand.merge(sku.get("brand_name").getAsString(), e.getValue(), Integer::sum);
            brandTitles.put(sku.get("brand_name").getAsString(), sku.get("brand_title").getAsString());
            total += e.getValue();
        }
        String[] palette = {"#E53935", "#1E88E5", "#43A047", "#FB8C00", "#8E24AA", "#00ACC1"};
        JsonObject donut = new JsonObject();
        donut.addProperty("chart_id", "brand_share");
        donut.addProperty("sub_heading_value", total + " facings");
        JsonArray brands = new JsonArray();
        JsonArray donutData = new JsonArray();
        int i = 0;
        for (Map.Entry<String, Integer> e : byBrand.entrySet()) {
            brands.add(Wire.obj("brand_id", e.getKey(), "title", brandTitles.get(e.getKey()), "colour_code", palette[i++ % palette.length]));
            // value: the brand's share of the facings (the app shows it times 100 as a percentage)
            String share = String.valueOf(Math.round(e.getValue() * 10000.0 / total) / 10000.0);
            donutData.add(Wire.obj("brand_id", e.getKey(), "value", share, "facings", String.valueOf(e.getValue()), "linear_length", ""));
        }
        donut.add("brands", brands);
        donut.add("datasets", donutData);
        JsonObject table = new JsonObject();
        table.addProperty("chart_id", "sku_table");
        table.addProperty("sub_heading_value", "OSA " + osa(s) + "%");
        JsonArray columns = new JsonArray();
        columns.add(Wire.obj("id", "sku", "title", "SKU"));
        columns.add(Wire.obj("id", "brand", "title", "Brand"));
        columns.add(Wire.obj("id", "facings", "title", "Facings"));
        table.add("columns", columns);
        JsonArray rows = new JsonArray();
        for (JsonObject sku : c.skusOf(category(s))) {
            Integer f = facings.get(sku.get("id").getAsInt());
            rows.add(Wire.obj("sku", sku.get("title").getAsString(), "brand", sku.get("brand_title").getAsString(),
                    "brand_id", sku.get("brand_name").getAsString(), "facings", String.valueOf(f == null ? 0 : f),
                    "promotion", "", "price", "", "linear_length", ""));
        }
        table.add("datasets", rows);
        JsonArray analytics = new JsonArray();
        analytics.add(donut);
        analytics.add(table);

        JsonObject data = new JsonObject();
        data.add("results_screen", results);
        data.add("analytics_screen", analytics);
        res.add("data", data);
        return res;
    }

    // ----------------------------------------------------------------- GET api/v1/insights/actions/

    /**
     * The session's KPI buckets: for a user with store-level actions on, one a KPI of the client's
     * kpi.store_level (OSA of the missing SKUs, pricing of the SKUs seen); else the OSA bucket.
     */
    static List<JsonObject> kpiBuckets(Session s) {
        JsonObject kpi = s.user.client.seed.getAsJsonObject("kpi");
        List<JsonObject> l = new ArrayList<>();
        if (kpi.has("store_level") && s.user.setting("store_level_actions_enabled").getAsBoolean()) {
            for (var spec : kpi.getAsJsonArray("store_level")) l.add(kpiBucket(s, spec.getAsJsonObject()));
        } else {
            l.add(kpiBucket(s, Wire.obj("kpi_id", KPI_PREFIX + category(s), "kpi_type_name", "osa", "title", "On-shelf availability",
                    "workflow", "v2", "action_type_id", 1, "template_text", "Place %s on the shelf", "reasons", kpi.getAsJsonArray("reasons"))));
        }
        return l;
    }

    static JsonObject kpiBucket(Session s, JsonObject spec) {
        Client c = s.user.client;
        String cat = category(s);
        int target = target(c);
        boolean seenSkus = !"osa".equals(spec.get("kpi_type_name").getAsString());
        boolean planogram = "planogram".equals(spec.get("kpi_type_name").getAsString());
        // OSA asks about the SKUs missing from the photos, pricing and planogram about those seen.
        Map<Integer, Integer> seen = sessionFacings(s);
        List<JsonObject> skus = new ArrayList<>();
        for (JsonObject sku : c.skusOf(cat)) if (seen.containsKey(sku.get("id").getAsInt()) == seenSkus) skus.add(sku);
        JsonArray reasons = spec.getAsJsonArray("reasons");
        int all = c.skusOf(cat).size();
        int value = osa(s);
        String summaryLine = (all - skus.size()) + " of " + all + " SKUs on the shelf";
        if (seenSkus) {
            // Compliance is the share of the SKUs seen answered with the first option.
            String right = reasons.get(0).getAsJsonObject().get("id").getAsString();
            int ok = 0;
            for (JsonObject sku : skus) {
                JsonObject answer = s.actionAnswers.get(actionId(spec, sku));
                if (answer != null && right.equals(answer.get("id").getAsString())) ok++;
            }
            value = skus.isEmpty() ? 0 : Math.round(100f * ok / skus.size());
            summaryLine = ok + " of " + skus.size() + ": " + reasons.get(0).getAsJsonObject().get("title").getAsString();
        }
        String title = spec.get("title").getAsString();
        String workflow = spec.get("workflow").getAsString();

        JsonObject b = new JsonObject();
        b.addProperty("kpi_user_workflow_version", workflow);
        b.addProperty("kpi_type_name", spec.get("kpi_type_name").getAsString());
        b.addProperty("kpi_type_display_title", title);
        b.addProperty("description", title + " of the " + cat + " SKUs");
        b.addProperty("is_optional", false);
        b.addProperty("num_actions", skus.size());
        b.addProperty("title", title + ": " + cat);
        b.addProperty("logo_url", "");
        b.add("kpi_id", spec.get("kpi_id"));
        b.addProperty("desired_compliance_percentage", target);
        b.addProperty("current_compliance_percentage", value);
        b.addProperty("value_type", "percentage");
        b.addProperty("name", spec.get("kpi_type_name").getAsString());
        b.addProperty("value", String.valueOf(value));
        JsonObject metric = Wire.obj("id", 1, "value", String.valueOf(value), "color", color(value, target),
                "value_type", "percentage", "summary_title", title, "card_title", title);
        JsonArray summary = new JsonArray();
        summary.add(summaryLine);
        summary.add("Target " + target + "%");
        metric.add("summary", summary);
        JsonArray metrics = new JsonArray();
        metrics.add(metric);
        b.add("compliance_metrics", metrics);
        b.add("feedback_info", new JsonArray());
        String template = spec.get("template_text").getAsString();
        String done = String.format(template, "the SKU");
        JsonObject actionType = Wire.obj("id", spec.get("action_type_id"), "title", done, "template_text", done);
        actionType.add("associated_reasons", reasons.deepCopy());
        JsonArray types = new JsonArray();
        types.add(actionType);
        b.add("action_types", types);
        JsonObject configs = Wire.obj("kpi_user_workflow_version", workflow);
        if (spec.has("selection_configs")) configs.add("selection_configs", spec.get("selection_configs"));
        b.add("kpi_configs", configs);

        JsonArray actions = new JsonArray();
        for (JsonObject sku : skus) {
            int actionId = actionId(spec, sku);
            JsonObject answer = s.actionAnswers.get(actionId);
            JsonObject a = new JsonObject();
            a.addProperty("action_id", actionId);
            a.addProperty("title", String.format(template, sku.get("title").getAsString()));
            a.addProperty("action_type_id", spec.get("action_type_id").getAsString());
            a.addProperty("reason_type", "single_select");
            a.addProperty("description", seenSkus ? "Seen on the photos of this visit" : "Not found on the photos of this visit");
            if (planogram) a.add("positional_data", where(s, sku.get("id").getAsInt(), actions.size() + 1));
            a.addProperty("is_optional", false);
            JsonArray opts = reasons.deepCopy();
            for (int i = 0; i < opts.size(); i++) {
                JsonObject o = opts.get(i).getAsJsonObject();
                boolean chosen = answer != null && o.get("id").getAsString().equals(answer.get("id").getAsString());
                o.addProperty("is_selected", chosen);
                if (chosen && o.has("reasons")) {
                    Set<String> sub = new LinkedHashSet<>();
                    for (var r : answer.getAsJsonArray("reasons")) sub.add(r.getAsString());
                    for (var r : o.getAsJsonArray("reasons")) {
                        r.getAsJsonObject().addProperty("is_selected", sub.contains(r.getAsJsonObject().get("id").getAsString()));
                    }
                }
            }
            a.add("reasons", opts);
            a.addProperty("is_performed", answer != null);
            actions.add(a);
        }
        b.add("actions", actions);
        return b;
    }

    /** An action names its type and its SKU, so each KPI of a session has actions of its own. */
    static int actionId(JsonObject spec, JsonObject sku) {
        return spec.get("action_type_id").getAsInt() * 1000 + sku.get("id").getAsInt();
    }

    /** Where a SKU seen stands: its first facing on the first photo of the session that shows it. */
    static JsonObject where(Session s, int skuId, int sequence) {
        for (Photo p : s.photos) {
            Integer facings = detect(s.user.client, p).get(skuId);
            if (facings == null) continue;
            JsonObject box = boxes(p, skuId, 1).get(0).getAsJsonObject();
            return Wire.obj("image_id", p.id, "sequence_no", String.valueOf(sequence), "coordinates", box,
                    "sku_pack_shot", "https://" + s.user.client.id + ".platform.example/media/skus/" + skuId + ".jpg");
        }
        return null;
    }

    static JsonObject actions(Session s) {
        JsonObject data = new JsonObject();
        data.addProperty("username", s.user.username);
        data.addProperty("photo_type", s.photoType);
        data.addProperty("visit_time", s.visitTimestamp);
        JsonObject geo = new JsonObject();
        geo.addProperty("lat", s.lat == null ? 0 : s.lat);
        geo.addProperty("long", s.lng == null ? 0 : s.lng);
        data.add("geolocation", geo);
        data.addProperty("store_id", s.storeId);
        data.addProperty("session_id", String.valueOf(s.id));
        data.addProperty("status", s.actionAnswers.isEmpty() ? 1 : 2);
        data.addProperty("merchandiser_task_id", s.taskId);
        data.addProperty("merchandiser_id", s.user.username);
        data.addProperty("category_name", category(s));
        JsonArray buckets = new JsonArray();
        for (JsonObject b : kpiBuckets(s)) buckets.add(b);
        data.add("actions_buckets", buckets);
        JsonObject res = new JsonObject();
        res.addProperty("status", 200);
        res.add("data", data);
        return res;
    }

    // ----------------------------------------------------------------- GET api/v1/session-detail/

    static JsonObject sessionDetail(Session s) {
        JsonObject res = new JsonObject();
        res.addProperty("processed", s.confirmed);
        res.addProperty("status", 200);
        res.addProperty("session_id", String.valueOf(s.id));
        res.addProperty("store_id", s.storeId);
        JsonObject data = new JsonObject();
        if (s.confirmed) {
            Client c = s.user.client;
            for (Photo p : s.photos) {
                Map<Integer, Integer> seen = detect(c, p);
                JsonArray found = new JsonArray();
                JsonArray notFound = new JsonArray();
                int facings = 0;
                for (JsonObject sku : c.skusOf(p.category)) {
                    Integer f = seen.get(sku.get("id").getAsInt());
                    if (f == null) notFound.add(sku.get("title").getAsString());
                    else {
                        found.add(sku.get("title").getAsString());
                        facings += f;
                    }
                }
                JsonObject r = new JsonObject();
                r.addProperty("image_id", p.id);
                r.addProperty("image_url", photoUrl(c, p));
                r.addProperty("category", p.category);
                r.add("skus_found", found);
                r.add("skus_missing", notFound);
                r.addProperty("facings", facings);
                int all = found.size() + notFound.size();
                r.addProperty("osa_percentage", all == 0 ? 0 : Math.round(100f * found.size() / all));
                flags(c, p, notFound.size() > 0, r);
                data.add(String.valueOf(p.id), r);
            }
            JsonObject summary = new JsonObject();
            summary.addProperty("image_count", s.photos.size());
            summary.addProperty("osa_percentage", osa(s));
            summary.addProperty("actions_total", missing(s).size());
            summary.addProperty("actions_answered", s.actionAnswers.size());
            summary.addProperty("questionnaires_answered", s.questionnaires.size());
            res.add("summary", summary);
        }
        res.add("data", data);
        return res;
    }

    /**
     * The client's photo flags (image_flags) as the report of one photo: dark (low mean light),
     * blurry (no sharp step in light anywhere), partial (a SKU of the category not in view).
     */
    private static void flags(Client c, Photo p, boolean skuOutOfView, JsonObject report) {
        double light = 255, sharpest = 255;
        try {
            java.awt.image.BufferedImage img = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(p.bytes));
            if (img != null) {
                double sum = 0;
                sharpest = 0;
                for (int y = 0; y < img.getHeight(); y++) {
                    int before = -1;
                    for (int x = 0; x < img.getWidth(); x++) {
                        int rgb = img.getRGB(x, y);
                        int l = (((rgb >> 16) & 0xff) * 3 + ((rgb >> 8) & 0xff) * 6 + (rgb & 0xff)) / 10;
                        sum += l;
                        if (before >= 0) sharpest = Math.max(sharpest, Math.abs(l - before));
                        before = l;
                    }
                }
                light = sum / (img.getWidth() * (double) img.getHeight());
            }
        } catch (java.io.IOException e) {
            // not an image: nothing to flag on its light
        }
        for (JsonElement e : c.seed.getAsJsonArray("image_flags")) {
            String key = e.getAsJsonObject().get("key").getAsString();
            report.addProperty(key, key.equals("dark") ? light < 50 : key.equals("blurry") ? sharpest < 40
                    : key.equals("partial") && skuOutOfView);
        }
    }

    // ----------------------------------------------------------------- GET api/v1/insights/performance/

    static JsonObject performance(State state, State.User u) {
        Map<String, List<Session>> byStore = new LinkedHashMap<>();
        List<Session> all = new ArrayList<>(state.sessions.values());
        all.addAll(state.v1Sessions.values());
        for (Session s : all) {
            if (s.user == u && s.confirmed) byStore.computeIfAbsent(s.storeId, k -> new ArrayList<>()).add(s);
        }
        int target = target(u.client);
        SimpleDateFormat fmt = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
        JsonArray data = new JsonArray();
        for (Map.Entry<String, List<Session>> e : byStore.entrySet()) {
            List<Session> visits = e.getValue();
            visits.sort((a, b) -> Long.compare(a.confirmedAt, b.confirmedAt));
            Session last = visits.get(visits.size() - 1);
            String header = "Last visit " + fmt.format(new Date(last.confirmedAt));
            JsonArray storeCc = new JsonArray();
            storeCc.add(cumulative(visits, target));
            JsonObject store = new JsonObject();
            store.addProperty("id", e.getKey());
            store.add("cumulative_compliances", storeCc);
            store.addProperty("header", header);
            Map<String, List<Session>> byTask = new LinkedHashMap<>();
            for (Session s : visits) byTask.computeIfAbsent(String.valueOf(s.taskId), k -> new ArrayList<>()).add(s);
            JsonArray tasks = new JsonArray();
            for (Map.Entry<String, List<Session>> t : byTask.entrySet()) {
                JsonArray cc = new JsonArray();
                cc.add(cumulative(t.getValue(), target));
                JsonObject task = new JsonObject();
                task.addProperty("id", t.getKey());
                task.add("cumulative_compliances", cc);
                task.addProperty("header", header);
                tasks.add(task);
            }
            JsonObject details = new JsonObject();
            details.add("task_compilance", tasks);
            details.add("store_compliance", store);
            data.add(Wire.obj("compliance_details", details));
        }
        JsonObject res = new JsonObject();
        res.addProperty("status", 200);
        res.add("data", data);
        return res;
    }

    private static JsonObject cumulative(List<Session> visits, int target) {
        int last = osa(visits.get(visits.size() - 1));
        int sum = 0;
        for (Session s : visits) sum += osa(s);
        int avg = Math.round((float) sum / visits.size());
        JsonObject cc = new JsonObject();
        cc.addProperty("color", color(last, target));
        cc.addProperty("user_current_performance_percentage", String.valueOf(last));
        cc.addProperty("target_percentage", String.valueOf(target));
        cc.addProperty("compliances_name", "osa");
        cc.addProperty("user_total_performance_percentage", String.valueOf(avg));
        cc.addProperty("user_total_performance", visits.size() + (visits.size() == 1 ? " visit" : " visits"));
        cc.addProperty("compliances_title", "On-shelf availability");
        return cc;
    }
}
