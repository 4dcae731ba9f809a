// Stand-in for the app's servers (test side): digital humans (v3/video/virtual/man/*). The roles
// and their timbres come from the catalogue; each user has a store of speaking seconds. No presenter
// is rendered: generating keeps the instance sent, works out its speaking time from the text
// (four characters a second), takes it from the user's seconds and hands the result, a silent
// track of that length, out in two polls, the first one still making, as the app's polling expects.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.needLogin;
import static backend.BackendServer.ok;
import static backend.BackendServer.res;

final class VirtualMen {
    /** Speaking seconds each user starts with. */
    private static final int FREE_SECONDS = 60;

    private static final class Task {
        final JsonObject instance;
        int polls;

        Task(JsonObject instance) {
            this.instance = instance;
        }
    }

    private final BackendServer server;
    private final Map<Long, JsonObject> instances = new HashMap<>();
    private final Map<Long, Long> owners = new HashMap<>();
    private final Map<Long, Integer> seconds = new HashMap<>();
    private final Map<String, Task> tasks = new HashMap<>();
    private long nextId = 1;

    VirtualMen(BackendServer s) {
        server = s;
        s.on("v3/video/virtual/man/list", this::roles);
        s.on("v3/video/virtual/man/benefit", r -> r.user() == null ? needLogin() : ok("obj", left(r.user())));
        s.on("v3/video/virtual/man/detail", this::detail);
        s.on("v3/video/virtual/man/generate", this::generate);
        s.on("v3/video/virtual/man/progress", this::progress);
    }

    private int left(Accounts.User u) {
        return seconds.getOrDefault(u.id, FREE_SECONDS);
    }

    /** type 0: the catalogue's roles; 1: the user's own (made to order, none here). */
    private Object roles(Req r) {
        List<JsonElement> found = new ArrayList<>();
        server.catalog.getAsJsonArray("virtualMen").forEach(m -> {
            if (m.getAsJsonObject().get("type").getAsInt() == r.num("type", 0)) {
                found.add(m);
            }
        });
        return BackendServer.page(found, r.num("pageNo", 1), r.num("pageSize", 30));
    }

    private JsonObject role(String key) {
        for (JsonElement m : server.catalog.getAsJsonArray("virtualMen")) {
            if (m.getAsJsonObject().get("virtualManKey").getAsString().equals(key)) {
                return m.getAsJsonObject();
            }
        }
        return null;
    }

    private Object detail(Req r) {
        Accounts.User u = r.user();
        if (u == null) {
            return needLogin();
        }
        List<JsonObject> found = new ArrayList<>();
        for (String id : r.param("ids").split(",")) {
            JsonObject o = id.trim().matches("\\d+") ? instances.get(Long.parseLong(id.trim())) : null;
            if (o != null && owners.get(o.get("id").getAsLong()) == u.id) {
                found.add(o);
            }
        }
        return ok("list", found);
    }

    /** Without an id the instance is saved and its databaseId given; with one it is rendered as a task. */
    private Object generate(Req r) {
        Accounts.User u = r.user();
        if (u == null) {
            return needLogin();
        }
        JsonObject sent = r.json().getAsJsonObject();
        JsonObject role = sent.has("virtualManKey") ? role(sent.get("virtualManKey").getAsString()) : null;
        if (role == null) {
            return res(400, "unknown digital human");
        }
        if (!sent.has("id") || sent.get("id").isJsonNull()) {
            long id = nextId++;
            sent.addProperty("id", id);
            instances.put(id, sent);
            owners.put(id, u.id);
            JsonObject obj = new JsonObject();
            obj.addProperty("databaseId", id);
            return ok("obj", obj);
        }
        long id = sent.get("id").getAsLong();
        if (!instances.containsKey(id) || owners.get(id) != u.id) {
            return res(400, "digital human not found");
        }
        String text = sent.has("inContent") ? sent.get("inContent").getAsString().replace("<speak>", "").replace("</speak>", "").trim() : "";
        if (text.isEmpty()) {
            return res(400, "no text to speak");
        }
        int duration = (text.length() + 3) / 4;
        if (duration > left(u)) {
            return res(400, "not enough digital-human time");
        }
        seconds.put(u.id, left(u) - duration);
        String taskId = "vm-" + id + "-" + tasks.size();
        String key = "virtualman/" + taskId + ".mp3";
        server.storage.keep(key, "audio/mpeg", Storage.silence(duration), u.id);
        JsonObject out = new JsonObject();
        out.addProperty("mediaUrl", server.baseUrl() + "/asset.studiocdn.example/" + key);
        out.addProperty("duration", duration);
        out.addProperty("progress", 100);
        out.addProperty("createDate", System.currentTimeMillis());
        sent.add("outContent", out);
        sent.addProperty("evaluatedDuration", duration);
        instances.put(id, sent);
        tasks.put(taskId, new Task(sent));
        JsonObject obj = new JsonObject();
        obj.addProperty("taskId", taskId);
        obj.addProperty("md5", Accounts.md5(sent.get("virtualManKey").getAsString() + "#" + sent.get("speechParam") + "#" + text));
        return ok("obj", obj);
    }

    private Object progress(Req r) {
        Task t = tasks.get(r.param("taskId"));
        if (t == null) {
            return res(400, "task not found");
        }
        JsonObject obj = new JsonObject();
        obj.addProperty("taskState", t.polls++ == 0 ? "MAKING" : "SUCCESS");
        if (t.polls > 1) {
            obj.addProperty("virtualManInstance", t.instance.toString());
        }
        return ok("obj", obj);
    }
}
