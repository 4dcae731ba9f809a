// Stand-in for the app's servers (test side): the user's scripts and video-work records, hot topics,
// the AI copy library (my/doc) and the AI tasks. AI generation (hot-word scripts, template
// copywriting, keywords, matting) is a plain stand-in: no model runs; each answer is built from the
// request (the words, field values or subtitles sent) and is handed out in two polls, the first one
// partial, as the app's polling expects.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.needLogin;
import static backend.BackendServer.ok;
import static backend.BackendServer.res;

final class Content {

    private static final class Task {
        final String text;
        final int doneStatus;
        int polls;

        Task(String text, int doneStatus) {
            this.text = text;
            this.doneStatus = doneStatus;
        }
    }

    private final BackendServer server;
    private final Map<Long, List<JsonObject>> scripts = new HashMap<>();
    private final Map<Long, List<JsonObject>> works = new HashMap<>();
    private final Map<Long, List<JsonObject>> docs = new HashMap<>();
    private final Map<Integer, Task> tasks = new HashMap<>();
    private int nextId = 1;

    Content(BackendServer s) {
        server = s;
        s.on("v3/video/scripts/list", r -> withUser(r, list -> BackendServer.page(list, r.num("pageNo", 1), r.num("pageSize", 30)), scripts));
        s.on("v3/video/scripts/add_or_update", r -> withUser(r, list -> saveScript(r, list), scripts));
        s.on("v3/video/scripts/copy", r -> withUser(r, list -> copyScript(r, list), scripts));
        s.on("v3/video/scripts/delete", r -> withUser(r, list -> list.removeIf(x -> x.get("id").getAsInt() == r.num("id", -1))
                ? ok() : res(400, "script not found"), scripts));
        s.on("v3/video/works/add", r -> withUser(r, list -> addWork(r, list), works));
        s.on("v3/index/hot/search/list", this::hotList);
        s.on("v3/index/hot/search/detail", this::hotDetail);
        s.on("v3/ai/to/word/generate", this::generateWords);
        s.on("v3/ai/to/word/result", r -> result(r, "obj", "content"));
        s.on("v3/words/to/keyword/generate", this::generateKeywords);
        s.on("v3/words/to/keyword/result", r -> result(r, "obj", "keywords"));
        s.on("aigc/draw/scene/category/list", this::sceneCategories);
        s.on("aigc/draw/scene/page", this::scenePage);
        s.on("aigc/draw/copywriting/generate", this::generateCopywriting);
        s.on("aigc/draw/copywriting/result", r -> result(r, "data", "outContent"));
        s.on("my/doc/save", r -> withUser(r, list -> saveDoc(r, list), docs));
        s.on("my/doc/findDocs", r -> withUser(r, list -> findDocs(r, list), docs));
        s.on("my/doc/update", r -> withUser(r, list -> updateDoc(r, list), docs));
        s.on("my/doc/batchDelete", r -> withUser(r, list -> deleteDocs(r, list), docs));
        s.on("m/print/matting/mattingV1", this::matting);
    }

    private interface UserAction {
        Object apply(List<JsonObject> userItems);
    }

    private static Object withUser(Req r, UserAction action, Map<Long, List<JsonObject>> store) {
        Accounts.User u = r.user();
        return u == null ? needLogin() : action.apply(store.computeIfAbsent(u.id, k -> new ArrayList<>()));
    }

    private static JsonObject find(List<JsonObject> list, long id) {
        return list.stream().filter(x -> x.get("id").getAsLong() == id).findFirst().orElse(null);
    }

    private JsonObject newItem(List<JsonObject> list) {
        JsonObject o = new JsonObject();
        o.addProperty("id", nextId++);
        o.addProperty("createTime", System.currentTimeMillis());
        list.add(0, o);
        return o;
    }

    /** Newest first: a saved script moves to the top of the list. */
    private Object saveScript(Req r, List<JsonObject> list) {
        JsonElement body = r.json();
        JsonObject in = body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        String text = in.has("content") ? in.get("content").getAsString() : "";
        if (text.trim().isEmpty()) {
            return res(400, "the script is empty");
        }
        JsonObject script = in.has("id") ? find(list, in.get("id").getAsLong()) : null;
        if (script == null) {
            script = newItem(list);
        } else {
            list.remove(script);
            list.add(0, script);
        }
        script.addProperty("content", text);
        script.addProperty("updateTime", System.currentTimeMillis());
        return ok("obj", script.get("id"));
    }

    private Object copyScript(Req r, List<JsonObject> list) {
        JsonObject source = find(list, r.num("id", -1L));
        if (source == null) {
            return res(400, "script not found");
        }
        JsonObject copy = newItem(list);
        copy.add("content", source.get("content"));
        copy.addProperty("updateTime", System.currentTimeMillis());
        return ok("obj", copy.get("id"));
    }

    private Object addWork(Req r, List<JsonObject> list) {
        JsonElement body = r.json();
        if (body == null || !body.isJsonObject() || !body.getAsJsonObject().has("url")) {
            return res(400, "url is required");
        }
        JsonObject work = newItem(list);
        for (Map.Entry<String, JsonElement> e : body.getAsJsonObject().entrySet()) {
            if (!e.getKey().equals("id")) {
                work.add(e.getKey(), e.getValue());
            }
        }
        return ok("obj", work.get("id"));
    }

    private Object hotList(Req r) {
        List<JsonObject> tabs = new ArrayList<>();
        for (JsonElement e : server.content.getAsJsonArray("hotTopics")) {
            JsonObject tab = e.getAsJsonObject().deepCopy();
            tab.remove("words");
            tabs.add(tab);
        }
        return ok("list", tabs);
    }

    private JsonObject hotTopic(long id) {
        for (JsonElement e : server.content.getAsJsonArray("hotTopics")) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private Object hotDetail(Req r) {
        JsonObject topic = hotTopic(r.num("id", -1L));
        if (topic == null) {
            return res(400, "hot topic not found");
        }
        JsonObject o = topic.deepCopy();
        o.add("hotWordsMap", o.remove("words"));
        return ok("obj", o);
    }

    private Object newTask(String text, int doneStatus, String key) {
        int id = nextId++;
        tasks.put(id, new Task(text, doneStatus));
        return ok(key, id);
    }

    /** First poll: status 1 with half the text; later polls: the task's final status and text. */
    private Object result(Req r, String key, String textKey) {
        Task task = tasks.get(r.num("taskId", -1));
        if (task == null) {
            return res(400, "task not found");
        }
        task.polls++;
        boolean done = task.polls > 1;
        JsonObject o = new JsonObject();
        o.addProperty("id", r.num("taskId", -1));
        o.addProperty("status", done ? task.doneStatus : 1);
        o.addProperty(textKey, done ? task.text : task.text.substring(0, task.text.length() / 2));
        return ok(key, o);
    }

    private Object generateWords(Req r) {
        if (r.user() == null || r.user().tourist) {
            return needLogin();
        }
        String words = r.param("keywords");
        if (words.isEmpty()) {
            return res(400, "keywords are required");
        }
        String text = "Today let's talk about " + words + ".\n"
                + "First, why " + words + " matters to all of us.\n"
                + "Second, one simple thing you can do about " + words + " today.\n"
                + "Third, what to watch out for.\n"
                + "Follow me for more about " + words + "!";
        return newTask(text, 2, "obj");
    }

    private static void strings(JsonElement e, List<String> out) {
        if (e == null || e.isJsonNull()) {
            return;
        }
        if (e.isJsonArray()) {
            e.getAsJsonArray().forEach(x -> strings(x, out));
        } else if (e.isJsonObject()) {
            e.getAsJsonObject().entrySet().forEach(x -> strings(x.getValue(), out));
        } else if (e.getAsJsonPrimitive().isString() && !e.getAsString().trim().isEmpty()) {
            out.add(e.getAsString().trim());
        }
    }

    /** Numbered subtitle lines with a keyword each, the three most important, a title, a subtitle. */
    private Object generateKeywords(Req r) {
        List<String> lines = new ArrayList<>();
        JsonElement body = r.json();
        if (body != null) {
            strings(body, lines);
        } else if (r.body.length > 0) {
            for (String line : new String(r.body, java.nio.charset.StandardCharsets.UTF_8).split("\n")) {
                if (!line.trim().isEmpty()) {
                    lines.add(line.trim());
                }
            }
        }
        if (lines.isEmpty()) {
            return res(400, "no subtitles");
        }
        StringBuilder sb = new StringBuilder();
        List<Integer> ranked = new ArrayList<>();
        for (int i = 0; i < lines.size(); i++) {
            String line = lines.get(i).replaceAll("[.、【】-]", " ").trim();
            String keyword = "";
            for (String word : line.split("\\s+")) {
                keyword = word.length() > keyword.length() ? word : keyword;
            }
            keyword = keyword.substring(0, Math.min(12, keyword.length()));
            sb.append(i + 1).append(". ").append(line).append(" - 关键词：").append(keyword.isEmpty() ? "【无关键词】" : keyword).append('\n');
            if (!keyword.isEmpty() && ranked.size() < 3) {
                ranked.add(i + 1);
            }
        }
        sb.append("\n【最重要的关键词】\n");
        ranked.forEach(i -> sb.append(i).append('\n'));
        int titleLength = r.num("titleLength", 11);
        String first = lines.get(0);
        sb.append("【文案标题】\n").append(first, 0, Math.min(titleLength, first.length())).append('\n');
        String second = lines.size() > 1 ? lines.get(1) : first;
        sb.append("【文案副标题】\n").append(second, 0, Math.min(titleLength * 2, second.length()));
        return newTask(sb.toString(), 2, "obj");
    }

    private List<JsonObject> scenes(Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : server.content.getAsJsonArray("aiScenes")) {
            JsonObject scene = e.getAsJsonObject();
            if ((r.param("bizType").isEmpty() || scene.get("bizType").getAsString().equals(r.param("bizType")))
                    && (r.param("categoryId").isEmpty() || scene.get("categoryId").getAsString().equals(r.param("categoryId")))) {
                list.add(scene);
            }
        }
        return list;
    }

    /** The scene categories of a bizType (all without one), as "data". */
    private Object sceneCategories(Req r) {
        JsonArray found = new JsonArray();
        for (JsonElement e : server.content.getAsJsonArray("aiCategories")) {
            if (r.param("bizType").isEmpty() || e.getAsJsonObject().get("bizType").getAsString().equals(r.param("bizType"))) {
                found.add(e);
            }
        }
        return ok("data", found);
    }

    private Object scenePage(Req r) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject scene : scenes(r)) {
            JsonObject shown = scene.deepCopy();
            shown.remove("template");
            found.add(shown);
        }
        JsonObject paged = BackendServer.page(found, r.num("pageNo", 1), r.num("pageSize", 30));
        JsonObject data = paged.getAsJsonObject("map");
        data.add("data", paged.get("list"));
        JsonObject o = ok();
        o.add("data", data);
        return o;
    }

    /** The scene's template with {fieldId} replaced by the values sent. */
    private Object generateCopywriting(Req r) {
        JsonElement body = r.json();
        JsonObject in = body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        long sceneId = in.has("sceneId") && !in.get("sceneId").isJsonNull() ? in.get("sceneId").getAsLong() : -1;
        JsonObject scene = null;
        for (JsonElement e : server.content.getAsJsonArray("aiScenes")) {
            if (e.getAsJsonObject().get("id").getAsLong() == sceneId) {
                scene = e.getAsJsonObject();
            }
        }
        if (scene == null) {
            return res(400, "unknown scene");
        }
        Map<String, String> values = new HashMap<>();
        JsonArray fields = in.has("sceneFields") ? in.getAsJsonArray("sceneFields") : new JsonArray();
        for (JsonElement e : fields) {
            JsonObject f = e.getAsJsonObject();
            if (f.has("id") && f.has("value") && !f.get("value").isJsonNull()) {
                values.put(f.get("id").getAsString(), f.get("value").getAsString().trim());
            }
        }
        String text = scene.get("template").getAsString();
        for (JsonElement e : scene.getAsJsonArray("fields")) {
            JsonObject field = e.getAsJsonObject();
            String value = values.getOrDefault(field.get("id").getAsString(), "");
            if (value.isEmpty() && field.get("required").getAsBoolean()) {
                return res(400, field.get("title").getAsString() + " is required");
            }
            text = text.replace("{" + field.get("id").getAsString() + "}", value);
        }
        int id = nextId++;
        tasks.put(id, new Task(text.replaceAll("\\s+", " ").trim(), 4));
        return ok("data", id);
    }

    private Object saveDoc(Req r, List<JsonObject> list) {
        if (r.param("content").isEmpty()) {
            return res(400, "content is empty");
        }
        JsonObject doc = newItem(list);
        doc.addProperty("title", r.param("title"));
        doc.addProperty("content", r.param("content"));
        doc.addProperty("source", r.param("source"));
        return ok("obj", doc.get("id"));
    }

    private Object findDocs(Req r, List<JsonObject> list) {
        JsonObject paged = BackendServer.page(list, r.num("pageNo", 1), r.num("pageSize", 30));
        JsonObject obj = paged.getAsJsonObject("map");
        obj.add("dataList", paged.get("list"));
        return ok("obj", obj);
    }

    private Object updateDoc(Req r, List<JsonObject> list) {
        JsonObject doc = find(list, r.num("id", -1L));
        if (doc == null) {
            return res(400, "document not found");
        }
        if (r.params.containsKey("title")) {
            doc.addProperty("title", r.param("title"));
        }
        doc.addProperty("content", r.param("content"));
        return ok();
    }

    private Object deleteDocs(Req r, List<JsonObject> list) {
        boolean removed = false;
        for (String id : r.param("ids").split(",")) {
            removed |= list.removeIf(x -> x.get("id").getAsString().equals(id.trim()));
        }
        return removed ? ok() : res(400, "document not found");
    }

    /** No segmentation: the picture sent comes back as its own cut-out. */
    private Object matting(Req r) {
        if (r.param("url").isEmpty()) {
            return res(400, "url is required");
        }
        JsonObject map = new JsonObject();
        map.addProperty("cloudUrl", r.param("url"));
        map.addProperty("mattingId", nextId++);
        JsonObject o = ok();
        o.add("map", map);
        return o;
    }
}
