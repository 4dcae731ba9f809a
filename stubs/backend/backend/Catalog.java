// Stand-in for the app's servers (test side): catalogues read from stubs/backend/data (products by
// category with paging, sorting, price/copyright filters and keyword search; keyword search over a
// category and the categories under it; category trees and tabs, and their properties (price ranges);
// hot search words; material-center
// elements; fast-pack templates; AI cover templates; operation banners; system parameters and app versions), the
// user's favourites and subscriptions, and the start-up calls (awaken log, activation, ad events,
// statistics), which are only recorded.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static backend.BackendServer.needLogin;
import static backend.BackendServer.ok;
import static backend.BackendServer.res;

final class Catalog {
    private final BackendServer server;
    private final Map<Long, Set<Long>> mallFavorites = new HashMap<>();
    private final Map<Long, Map<String, JsonObject>> favorites = new HashMap<>();
    private final Map<Long, Set<String>> subscriptions = new HashMap<>();
    private final Map<Long, Integer> templateUses = new HashMap<>();
    /** What the start-up calls and statistics reported, as "path?query" lines. */
    final List<String> reports = new ArrayList<>();

    Catalog(BackendServer s) {
        server = s;
        s.on("v3/app-product/list", this::products);
        s.on("v2/mall/category/*", this::categories);
        s.on("v3/app-category/list", r -> category(r.num("id", -1L)));
        s.on("v2/app/category/property", r -> {
            JsonElement p = server.catalog.getAsJsonObject("categoryProperties").get(r.param("categoryId"));
            return p == null ? res(400, "category has no properties") : ok("obj", p);
        });
        s.on("v2/mall/product/detail", r -> {
            JsonObject p = product(r.num("id", -1L));
            return p == null ? res(400, "product is off the shelf") : ok("map", p);
        });
        s.on("v2/mall/favorite/check", r -> withUser(r, u -> ok("obj", mallFavorites(u).contains(r.num("productId", -1L)) ? 1 : 0)));
        s.on("v2/mall/favorite/add", r -> withUser(r, u -> {
            long id = r.num("productId", -1L);
            return product(id) == null ? res(400, "product not found") : mallFavorites(u).add(id) ? ok() : res(400, "already in favourites");
        }));
        s.on("v2/mall/favorite/delete", r -> withUser(r, u -> mallFavorites(u).removeAll(ids(r.param("productIds"))) ? ok() : res(400, "not in favourites")));
        s.on("v3/app-category/children", r -> category(r.num("id", -1L)));
        s.on("v3/app-product/search", this::search);
        s.on("v3/app-product/hot/words", r -> {
            JsonArray words = server.catalog.getAsJsonObject("hotWords").getAsJsonArray(r.param("searchCode"));
            JsonArray top = new JsonArray();
            for (int i = 0; words != null && i < words.size() && i < r.num("top", 10); i++) {
                top.add(words.get(i));
            }
            return ok("list", top);
        });
        s.on("v3/app-product/favorite/list", r -> withUser(r, u -> ok("list", byType(u, r.param("type")))));
        s.on("v3/app-product/favorite/add", this::addFavorite);
        s.on("v3/app-product/favorite/cancel", r -> withUser(r, u -> favorites(u).remove(r.param("type") + ":" + r.param("favoriteId")) != null
                ? ok() : res(400, "not in favourites")));
        s.on("v3/app-product/subscribe/add", r -> withUser(r, u -> subscriptions(u).add(r.param("subscribeId")) ? ok() : res(400, "already subscribed")));
        s.on("v3/app-product/subscribe/cancel", r -> withUser(r, u -> subscriptions(u).remove(r.param("subscribeId")) ? ok() : res(400, "not subscribed")));
        s.on("materialcenter/appSdkApi/material/list", this::materials);
        s.on("v3/app-product/oral/broadcast/template", this::templates);
        s.on("v3/app-product/oral/broadcast/template/count", this::countTemplate);
        s.on("v3/print/ai/list", r -> ok("list", server.catalog.get("aiCovers")));
        s.on("iom/advert/find-adlist-bymediaids-forapp", this::banners);
        s.on("v2/index/system/param", r -> ok("map", server.config.get("systemParams")));
        s.on("v2/index/app/version", this::version);
        s.on("v3/awaken/log", this::report);
        s.on("v3/app-ad/callback/for/activate", r -> {
            report(r);
            return ok("obj", "");
        });
        s.on("v3/app-ad/event/add", this::report);
        s.on("v3/app-ad/event/get", this::report);
        s.on("p.gif", this::report);
    }

    private interface UserAction {
        Object apply(Accounts.User u);
    }

    private static Object withUser(Req r, UserAction action) {
        Accounts.User u = r.user();
        return u == null ? needLogin() : action.apply(u);
    }

    private Set<Long> mallFavorites(Accounts.User u) {
        return mallFavorites.computeIfAbsent(u.id, k -> new HashSet<>());
    }

    private Map<String, JsonObject> favorites(Accounts.User u) {
        return favorites.computeIfAbsent(u.id, k -> new LinkedHashMap<>());
    }

    private Set<String> subscriptions(Accounts.User u) {
        return subscriptions.computeIfAbsent(u.id, k -> new HashSet<>());
    }

    private static Set<Long> ids(String csv) {
        Set<Long> out = new HashSet<>();
        for (String id : csv.split(",")) {
            try {
                out.add(Long.parseLong(id.trim()));
            } catch (NumberFormatException ignored) {
                // skips blanks
            }
        }
        return out;
    }

    private static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> out = new ArrayList<>();
        array.forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }

    private JsonObject product(long id) {
        return objects(server.catalog.getAsJsonArray("products")).stream()
                .filter(p -> p.get("id").getAsLong() == id).findFirst().orElse(null);
    }

    /** Category id, priceRange "minAmax" (a max of 0 or none is open), copyright 1, sourceType 8 (member-free: free or
     *  free to members), keyword; sort
     *  2 newest (createTime compared as text: millis, or yyyy-MM-dd as fonts carry it), 3 best-selling, otherwise the catalogue's order. */
    private Object products(Req r) {
        long category = r.num("id", -1L);
        String[] range = (r.param("priceRange").isEmpty() ? "0a" : r.param("priceRange")).split("a", -1);
        long min = range[0].isEmpty() ? 0 : Long.parseLong(range[0]);
        long max = range.length < 2 || range[1].isEmpty() ? 0 : Long.parseLong(range[1]);
        String keyword = r.param("keyword").toLowerCase();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : objects(server.catalog.getAsJsonArray("products"))) {
            long price = p.get("price").getAsLong();
            if (p.get("category").getAsLong() == category && price >= min && (max == 0 || price <= max)
                    && (r.num("copyright", 0) != 1 || p.has("copyright") && p.get("copyright").getAsInt() == 1)
                    && (r.num("sourceType", 0) != 8 || price == 0 || p.has("memberFreeFlag") && p.get("memberFreeFlag").getAsBoolean())
                    && p.get("title").getAsString().toLowerCase().contains(keyword)) {
                found.add(p);
            }
        }
        int sort = r.num("sort", 0);
        if (sort == 2) {
            found.sort(Comparator.comparing((JsonObject p) -> p.get("createTime").getAsString()).reversed());
        } else if (sort == 3) {
            found.sort(Comparator.comparingLong((JsonObject p) -> p.get("sales").getAsLong()).reversed());
        } else {
            found.sort(Comparator.comparingInt(p -> p.get("sort").getAsInt()));
        }
        JsonObject o = BackendServer.page(found, r.num("pageNo", 1), r.num("pageSize", 30));
        o.getAsJsonObject("map").addProperty("sTrackingId", "c" + category + "-s" + sort + "-p" + r.num("pageNo", 1));
        return o;
    }

    private Object categories(Req r) {
        return category(Long.parseLong(r.path.substring(r.path.lastIndexOf('/') + 1)));
    }

    private Object category(long id) {
        for (JsonObject c : objects(server.catalog.getAsJsonArray("categories"))) {
            if (c.get("id").getAsLong() == id) {
                return ok("list", c.get("children"));
            }
        }
        return res(400, "category not found");
    }

    /** Keyword search in categoryId and the categories listed under it; sort 2 newest, otherwise the catalogue's order. */
    private Object search(Req r) {
        Set<Long> scope = new HashSet<>();
        scope.add(r.num("categoryId", -1L));
        for (JsonObject c : objects(server.catalog.getAsJsonArray("categories"))) {
            if (scope.contains(c.get("id").getAsLong())) {
                objects(c.getAsJsonArray("children")).forEach(child -> scope.add(child.get("id").getAsLong()));
            }
        }
        String keyword = r.param("keyword").toLowerCase();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : objects(server.catalog.getAsJsonArray("products"))) {
            if (scope.contains(p.get("category").getAsLong()) && p.get("title").getAsString().toLowerCase().contains(keyword)) {
                found.add(p);
            }
        }
        found.sort(r.num("sort", 0) == 2 ? Comparator.comparing((JsonObject p) -> p.get("createTime").getAsString()).reversed()
                : Comparator.comparingInt(p -> p.get("sort").getAsInt()));
        return BackendServer.page(found, r.num("pageNo", 1), r.num("pageSize", 30));
    }

    private Object addFavorite(Req r) {
        return withUser(r, u -> {
            if (r.param("favoriteId").isEmpty()) {
                return res(400, "favoriteId is required");
            }
            String key = r.param("type") + ":" + r.param("favoriteId");
            if (favorites(u).containsKey(key)) {
                return res(400, "already in favourites");
            }
            JsonObject f = new JsonObject();
            f.addProperty("id", r.param("favoriteId"));
            f.addProperty("type", r.param("type"));
            f.addProperty("favoriteId", r.param("favoriteId"));
            f.addProperty("title", r.param("favoriteTitle"));
            f.addProperty("favoriteCover", r.param("favoriteCover"));
            f.addProperty("mid_pic", r.param("favoriteCover"));
            f.addProperty("collected", 1);
            favorites(u).put(key, f);
            return ok("obj", f);
        });
    }

    private List<JsonObject> byType(Accounts.User u, String type) {
        List<JsonObject> list = new ArrayList<>();
        favorites(u).values().forEach(f -> {
            if (f.get("type").getAsString().equals(type)) {
                list.add(0, f);
            }
        });
        return list;
    }

    /** Material-center answer: code 1 and data.elements, filtered by type, categories and kinds. */
    private Object materials(Req r) {
        Set<Long> categories = ids(r.param("category"));
        Set<Long> kinds = ids(r.param("kinds"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject m : objects(server.catalog.getAsJsonArray("materials"))) {
            if (m.get("type").getAsString().equals(r.param("type"))
                    && (categories.isEmpty() || categories.contains(m.get("category").getAsLong()))
                    && (kinds.isEmpty() || kinds.contains(m.get("kind").getAsLong()))) {
                found.add(m);
            }
        }
        JsonObject paged = BackendServer.page(found, r.num("pageNum", 1), r.num("pageSize", 20));
        JsonObject data = new JsonObject();
        data.add("elements", paged.get("list"));
        data.addProperty("total", found.size());
        data.addProperty("hasNext", !paged.getAsJsonObject("map").get("end").getAsBoolean());
        JsonObject o = new JsonObject();
        o.addProperty("code", 1);
        o.addProperty("message", "success");
        o.add("data", data);
        return o;
    }

    private Object templates(Req r) {
        List<JsonObject> list = objects(server.catalog.getAsJsonArray("fastPackTemplates"));
        list.sort(Comparator.comparingInt(t -> t.get("sort").getAsInt()));
        return BackendServer.page(list, r.num("pageNo", 1), r.num("pageSize", 20));
    }

    private Object countTemplate(Req r) {
        long id = r.num("id", -1L);
        boolean known = objects(server.catalog.getAsJsonArray("fastPackTemplates")).stream().anyMatch(t -> t.get("id").getAsLong() == id);
        return known ? ok("obj", templateUses.merge(id, 1, Integer::sum)) : res(400, "template not found");
    }

    private Object banners(Req r) {
        Set<Long> media = ids(r.param("mediaIds"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject b : objects(server.config.getAsJsonArray("banners"))) {
            if (media.contains(b.get("mediaId").getAsLong())) {
                found.add(b);
            }
        }
        found.sort(Comparator.comparingInt(b -> b.get("sortWay").getAsInt()));
        return ok("list", found);
    }

    private Object version(Req r) {
        String env = r.param("env").isEmpty() ? "product" : r.param("env");
        JsonObject latest = null;
        for (JsonObject v : objects(server.config.getAsJsonArray("versions"))) {
            if (v.get("env").getAsString().equals(env)
                    && (latest == null || v.get("versionCode").getAsInt() > latest.get("versionCode").getAsInt())) {
                latest = v;
            }
        }
        return latest == null ? res(400, "no version for " + env) : ok("obj", latest);
    }

    private Object report(Req r) {
        reports.add(r.path + "?" + r.params);
        return ok();
    }
}
