package app.cache.db;

/**
 * One cached JSON text stored under a fixed key (e.g. a search history), in the JSON_BEAN table.
 */
public class JsonBean {
    private String id;
    private String json;

    public JsonBean() {
    }

    public JsonBean(String id, String json) {
        this.id = id;
        this.json = json;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    /** The stored text; the same as getJson. */
    public String getValue() {
        return json;
    }
}
