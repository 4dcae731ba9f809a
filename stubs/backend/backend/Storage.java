// Stand-in for the app's servers (test side): file storage. The COS stand-in PUTs uploads to
// <server>/cos/<bucket>/<key>; they are kept in memory, served back by GET there and on the asset
// hosts (<server>/<asset host>/<key>), and counted in the uploader's storage use with the records
// of v2/file/info/save. Asset files that the catalogues list are served as small generated
// placeholders (a solid picture, silent audio, a zip with a note, a machine font, plain text).
package backend;

import com.google.gson.JsonObject;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static backend.BackendServer.needLogin;
import static backend.BackendServer.ok;
import static backend.BackendServer.res;

final class Storage {

    private static final class Stored {
        final byte[] data;
        final String type;
        Long owner;

        Stored(byte[] data, String type, Long owner) {
            this.data = data;
            this.type = type;
            this.owner = owner;
        }
    }

    private final BackendServer server;
    private final Map<String, Stored> objects = new HashMap<>();
    private final Map<Long, Map<String, Long>> records = new HashMap<>();
    private final Map<String, Long> cosTokens = new HashMap<>();
    private long nextId = 1;

    Storage(BackendServer s) {
        server = s;
        s.on("v3/cos/token", this::cosToken);
        s.on("v3/cos/token/error", r -> ok());
        s.on("v2/file/info/save", this::saveFileInfo);
        s.on("v2/user/file/storage/info", this::storageInfo);
    }

    private long total(Accounts.User u) {
        return server.config.getAsJsonObject("storage").get(u.vip() ? "vip" : "normal").getAsLong();
    }

    /** Bytes of the user's uploads, and of recorded files whose upload is not kept here. */
    long used(Accounts.User u) {
        long sum = 0;
        for (Stored o : objects.values()) {
            sum += u.id == (o.owner == null ? -1 : o.owner) ? o.data.length : 0;
        }
        for (Map.Entry<String, Long> e : records.getOrDefault(u.id, Map.of()).entrySet()) {
            sum += objects.containsKey(e.getKey()) ? 0 : e.getValue();
        }
        return sum;
    }

    private Object cosToken(Req r) {
        Accounts.User u = r.user();
        if (u == null) {
            return needLogin();
        }
        String token = Accounts.md5(u.id + ":" + System.nanoTime());
        cosTokens.put(token, u.id);
        long now = System.currentTimeMillis() / 1000;
        JsonObject t = new JsonObject();
        t.addProperty("success", true);
        t.addProperty("appId", "APPID");
        t.addProperty("bucket", r.num("type", 3) == 2 ? "video-APPID" : "studio-APPID");
        t.addProperty("region", "ap-shanghai");
        t.addProperty("tmpSecretId", "id-" + u.id);
        t.addProperty("tmpSecretKey", token.substring(0, 16));
        t.addProperty("sessionToken", token);
        t.addProperty("startTime", now);
        t.addProperty("expiredTime", now + 1800);
        t.addProperty("traceId", token.substring(16));
        return ok("obj", t);
    }

    private Object saveFileInfo(Req r) {
        Accounts.User u = r.user();
        if (u == null) {
            return needLogin();
        }
        String path = r.param("path").replaceFirst("^/+", "");
        if (path.isEmpty()) {
            return res(400, "path is required");
        }
        Stored upload = objects.get(path);
        long size = upload != null ? upload.data.length : r.num("size", 0L);
        if (upload != null && upload.owner == null) {
            upload.owner = u.id;
        }
        records.computeIfAbsent(u.id, k -> new LinkedHashMap<>()).put(path, size);
        JsonObject f = new JsonObject();
        f.addProperty("id", nextId++);
        f.addProperty("path", path);
        f.addProperty("name", r.param("name"));
        f.addProperty("title", r.param("name"));
        f.addProperty("size", String.valueOf(size));
        f.addProperty("file_size_long", size);
        f.addProperty("fileType", r.param("fileType"));
        f.addProperty("bizType", r.num("bizType", 0));
        return ok("obj", f);
    }

    private Object storageInfo(Req r) {
        Accounts.User u = r.user();
        if (u == null) {
            return needLogin();
        }
        long total = total(u);
        long used = used(u);
        JsonObject info = new JsonObject();
        info.addProperty("hasBenefit", u.vip());
        info.addProperty("total", total);
        info.addProperty("limit", total);
        info.addProperty("occupied", used);
        info.addProperty("used", used);
        info.addProperty("remains", Math.max(0, total - used));
        info.addProperty("usable", Math.max(0, total - used));
        info.addProperty("unit", "B");
        return ok("obj", info);
    }

    /** PUT or GET of cos/<bucket>/<key>. */
    Object cos(Req r) {
        String[] parts = r.path.split("/", 3);
        if (parts.length < 3) {
            return null;
        }
        String key = parts[2];
        if ("PUT".equals(r.method)) {
            Long owner = cosTokens.get(String.valueOf(r.header("x-cos-security-token")));
            if (owner == null && r.user() != null) {
                owner = r.user().id;
            }
            Accounts.User u = owner == null ? null : server.accounts.byId(owner);
            if (u != null && used(u) + r.body.length > total(u)) {
                return new BackendServer.Raw(403, "text/plain", "storage is full".getBytes(StandardCharsets.UTF_8));
            }
            String type = r.header("Content-Type");
            objects.put(key, new Stored(r.body, type == null ? "application/octet-stream" : type, owner));
            return new BackendServer.Raw(200, "text/plain", new byte[0]);
        }
        Stored o = objects.get(key);
        return o == null ? null : new BackendServer.Raw(200, o.type, o.data);
    }

    /** GET on any other host: an upload kept under that key, or the placeholder of a listed asset. */
    Object serve(Req r) {
        Stored o = objects.get(r.path);
        if (o != null) {
            return new BackendServer.Raw(200, o.type, o.data);
        }
        String name = r.path.substring(r.path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        String stem = dot > 0 ? name.substring(0, dot) : name;
        if (dot <= 0 || !server.dataText.contains(stem + ".")) {
            return null;
        }
        String ext = dot > 0 ? name.substring(dot + 1).toLowerCase() : "";
        try {
            switch (ext) {
                case "png": case "jpg": case "jpeg": case "webp": case "gif":
                    return new BackendServer.Raw(200, "image/png", picture(stem));
                case "mp3":
                    return new BackendServer.Raw(200, "audio/mpeg", silence(1));
                case "zip":
                    return new BackendServer.Raw(200, "application/zip", zip(stem));
                case "ttf": case "otf": case "woff":
                    return new BackendServer.Raw(200, "font/ttf", font());
                case "html":
                    return new BackendServer.Raw(200, "text/html;charset=utf-8",
                            ("<html><body><h1>" + stem + "</h1><p>Placeholder page.</p></body></html>").getBytes(StandardCharsets.UTF_8));
                default:
                    return new BackendServer.Raw(200, "application/octet-stream", ("placeholder " + r.path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A 64x64 picture in one colour taken from the name. */
    private static byte[] picture(String stem) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((stem.hashCode() & 0xff) / 255f, 0.5f, 0.8f);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** A file the servers made (a digital human's speech), kept and served as an upload is. */
    void keep(String key, String type, byte[] data, long owner) {
        objects.put(key, new Stored(data, type, owner));
    }

    /** About that many seconds of silent MPEG-1 layer III frames (128 kbit/s, 44.1 kHz). */
    static byte[] silence(int seconds) {
        byte[] data = new byte[417 * 38 * seconds];
        for (int i = 0; i < data.length; i += 417) {
            data[i] = (byte) 0xFF;
            data[i + 1] = (byte) 0xFB;
            data[i + 2] = (byte) 0x90;
            data[i + 3] = (byte) 0xC4;
        }
        return data;
    }

    private static byte[] zip(String stem) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry(stem + "/info.txt"));
            zip.write(("Placeholder package " + stem).getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
            // beauty templates carry their parameters in info_new.json at the package root
            zip.putNextEntry(new ZipEntry("info_new.json"));
            zip.write("{}".getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return out.toByteArray();
    }

    /** A font file of this machine, or a few bytes when it has none. */
    private static byte[] font() throws IOException {
        Path fonts = Paths.get("/usr/share/fonts");
        if (Files.isDirectory(fonts)) {
            try (Stream<Path> all = Files.walk(fonts)) {
                Path ttf = all.filter(p -> p.toString().endsWith(".ttf")).sorted().findFirst().orElse(null);
                if (ttf != null) {
                    return Files.readAllBytes(ttf);
                }
            }
        }
        return "placeholder font".getBytes(StandardCharsets.UTF_8);
    }
}
