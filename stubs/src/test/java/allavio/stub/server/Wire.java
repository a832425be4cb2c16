// Stand-in for the app's backend: small helpers of the wire format (one request as the stand-in
// sees it, JSON replies, multipart parts, the language-string cipher and generated JPEG images).
package allavio.stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartReader;
import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

final class Wire {
    private Wire() {
    }

    /** serializeNulls off, HTML escaping off: "=" in Base64 stays as it is. */
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final SecureRandom RANDOM = new SecureRandom();

    /** One request as the app sent it: the host and path of the app's own URL, not the proxy's. */
    static final class Exchange {
        final String method;
        final String scheme;
        final String host;
        final String path;
        final HttpUrl url;
        final Headers headers;
        final byte[] body;

        Exchange(String method, HttpUrl url, Headers headers, byte[] body) {
            this.method = method;
            this.url = url;
            this.scheme = url.scheme();
            this.host = url.host().toLowerCase();
            this.path = url.encodedPath();
            this.headers = headers;
            this.body = body == null ? new byte[0] : body;
        }

        String query(String name) {
            return url.queryParameter(name);
        }

        List<String> queries(String name) {
            return url.queryParameterValues(name);
        }

        String header(String name) {
            return headers.get(name);
        }

        String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        /** The body as a JSON object, or null when it is not one. */
        JsonObject json() {
            try {
                JsonElement e = JsonParser.parseString(text());
                return e.isJsonObject() ? e.getAsJsonObject() : null;
            } catch (RuntimeException e) {
                return null;
            }
        }

        JsonElement jsonElement() {
            try {
                return JsonParser.parseString(text());
            } catch (RuntimeException e) {
                return null;
            }
        }

        /** The parts of a multipart/form-data body by name, or null when the body is not multipart. */
        Map<String, Part> parts() {
            String ct = header("Content-Type");
            MediaType type = ct == null ? null : MediaType.parse(ct);
            String boundary = type == null ? null : type.parameter("boundary");
            if (boundary == null) return null;
            Map<String, Part> parts = new LinkedHashMap<>();
            try (MultipartReader reader = new MultipartReader(new Buffer().write(body), boundary)) {
                MultipartReader.Part p;
                while ((p = reader.nextPart()) != null) {
                    String cd = p.headers().get("Content-Disposition");
                    String name = dispositionParam(cd, "name");
                    String fileName = dispositionParam(cd, "filename");
                    byte[] bytes = p.body().readByteArray();
                    if (name != null) parts.put(name, new Part(name, fileName, bytes));
                }
            } catch (Exception e) {
                return null;
            }
            return parts;
        }
    }

    static final class Part {
        final String name;
        final String fileName;
        final byte[] bytes;

        Part(String name, String fileName, byte[] bytes) {
            this.name = name;
            this.fileName = fileName;
            this.bytes = bytes;
        }

        String text() {
            return new String(bytes, StandardCharsets.UTF_8);
        }
    }

    private static String dispositionParam(String cd, String key) {
        if (cd == null) return null;
        for (String piece : cd.split(";")) {
            String s = piece.trim();
            if (s.startsWith(key + "=")) {
                String v = s.substring(key.length() + 1);
                if (v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2) v = v.substring(1, v.length() - 1);
                return v;
            }
        }
        return null;
    }

    static MockResponse json(int code, Object body) {
        return json(code, body, GSON);
    }

    /** With explicit JSON nulls, as in the paged stores' "next": null. */
    static MockResponse jsonWithNulls(int code, Object body) {
        return json(code, body, GSON.newBuilder().serializeNulls().create());
    }

    private static MockResponse json(int code, Object body, Gson gson) {
        String text = body instanceof JsonElement ? gson.toJson((JsonElement) body) : gson.toJson(body);
        return new MockResponse().setResponseCode(code)
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(text);
    }

    /** A JSON error body with the keys the app reads (error_message, status) and DRF's detail. */
    static MockResponse error(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", code);
        o.addProperty("error_message", message);
        o.addProperty("detail", message);
        return json(code, o);
    }

    static MockResponse bytes(String contentType, byte[] data) {
        return new MockResponse().setResponseCode(200).setHeader("Content-Type", contentType)
                .setBody(new Buffer().write(data));
    }

    /** A plain refusal for hosts that the app does not own. */
    static MockResponse refuse(String host) {
        return new MockResponse().setResponseCode(403).setHeader("Content-Type", "text/plain")
                .setBody("refused by the local stand-in: " + host + " is not served here\n");
    }

    static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            o.add((String) keyValues[i], GSON.toJsonTree(keyValues[i + 1]));
        }
        return o;
    }

    static String newToken() {
        byte[] b = new byte[20];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static byte[] sha256(byte[]... chunks) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            for (byte[] c : chunks) md.update(c);
            return md.digest();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The form LanguageRepositoryImpl.decrypt reads: Base64 of a 16-byte IV followed by
     * AES/CBC/PKCS5Padding ciphertext, keyed with SHA-256 of the cipher key string.
     */
    static String encryptStrings(String plainJson, String cipherKey) {
        try {
            byte[] key = sha256(cipherKey.getBytes(StandardCharsets.UTF_8));
            byte[] iv = new byte[16];
            RANDOM.nextBytes(iv);
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            byte[] enc = c.doFinal(plainJson.getBytes(StandardCharsets.UTF_8));
            byte[] all = new byte[16 + enc.length];
            System.arraycopy(iv, 0, all, 0, 16);
            System.arraycopy(enc, 0, all, 16, enc.length);
            return Base64.getEncoder().encodeToString(all);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The reverse of encryptStrings, for the stand-in's own checks. */
    static String decryptStrings(String b64, String cipherKey) {
        try {
            byte[] all = Base64.getDecoder().decode(b64);
            byte[] key = sha256(cipherKey.getBytes(StandardCharsets.UTF_8));
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(all, 0, 16));
            return new String(c.doFinal(all, 16, all.length - 16), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A small JPEG with a coloured band and stripes drawn from the label (no fonts needed). */
    static byte[] jpeg(String label, int seed) {
        try {
            BufferedImage img = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(new Color(0xF0F0F0));
            g.fillRect(0, 0, 160, 120);
            g.setColor(new Color(Color.HSBtoRGB((seed % 12) / 12f, 0.6f, 0.8f)));
            g.fillRect(0, 40, 160, 40);
            // One dark stripe per label character class, so different labels give different images.
            g.setColor(Color.DARK_GRAY);
            for (int i = 0; i < label.length() && i < 20; i++) g.fillRect(4 + i * 7, 10, 4, 10 + (label.charAt(i) % 16));
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "jpg", out);
            return out.toByteArray();
        } catch (Exception e) {
            return new byte[0];
        }
    }

    static List<String> list(String... s) {
        List<String> l = new ArrayList<>();
        for (String x : s) l.add(x);
        return l;
    }
}
