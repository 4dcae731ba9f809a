/*
 * Converts between JSON text, org.json JSONObjects and Java objects through one shared Gson
 * instance. The parsing methods return null for null input. They also catch any Throwable from
 * Gson, print it and return null, so callers see failure only as null. The JSONObject overloads
 * serialize the object to a string and reuse the string parsers. parse adds an unchecked cast to
 * give typed results.
 */
package app.common;

import com.google.gson.Gson;

import java.lang.reflect.Type;

import org.json.JSONObject;

public abstract class JsonUtils {

    private static final Gson gson = new Gson();

    public static Object fromJson(String json, Class type) {
        if (json == null) {
            return null;
        }
        try {
            // A Class argument suits non-generic targets. Generic targets such as List<Foo> need
            // the Type overloads, because a Class loses its type arguments.
            return gson.fromJson(json, type);
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Object fromJsonType(String json, Type typeToken) {
        if (json == null) {
            return null;
        }
        try {
            return gson.fromJson(json, typeToken);
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Object fromJsonObject(JSONObject jsonObject, Class type) {
        if (jsonObject == null) {
            return null;
        }
        try {
            return fromJson(jsonObject.toString(), type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Object fromJsonObjectType(JSONObject jsonObject, Type typeToken) {
        if (jsonObject == null) {
            return null;
        }
        try {
            return fromJsonType(jsonObject.toString(), typeToken);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String toJson(Object object) {
        if (object == null) {
            return null;
        }
        // A null object returns null rather than Gson's "null" text, and toJsonObject relies on
        // this.
        return gson.toJson(object);
    }

    /**
     * Java picks this overload by the static type of the second argument. Passing a Class still
     * selects fromJson(String, Class), because that overload is more specific.
     */
    public static Object fromJson(String json, Type typeToken) {
        return fromJsonType(json, typeToken);
    }

    /**
     * Typed form of fromJsonType; null on null input or any failure.
     */
    @SuppressWarnings("unchecked")
    public static <T> T parse(String json, Type typeToken) {
        // The cast is unchecked, so a mismatch between T and typeToken shows up as a
        // ClassCastException where the caller assigns the result.
        return (T) fromJsonType(json, typeToken);
    }

    /**
     * The object's JSON as a JSONObject; null when it is null or not a JSON object.
     */
    public static JSONObject toJsonObject(Object object) {
        String json = toJson(object);
        if (json == null) {
            return null;
        }
        try {
            return new JSONObject(json);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
