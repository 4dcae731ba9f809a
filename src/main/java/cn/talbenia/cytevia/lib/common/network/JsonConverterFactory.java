/*
 * Retrofit converter factory that maps bodies to and from org.json. Request bodies are written as
 * a JSONObject's text, and responses are parsed from text into a JSONObject. It returns the same
 * converter kinds whatever type Retrofit asks for.
 */
package cn.talbenia.cytevia.lib.common.network;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * @description: 自定义JSON转换器
 */

public class JsonConverterFactory extends Converter.Factory {
    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // Returned for any declared body type, while its parameter type is JSONObject, so only
        // JSONObject arguments can be sent through it.
        return new JsonRequestConverter();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                            Annotation[] annotations, Retrofit retrofit) {
        return new JsonResponseConverter();
    }

    public static class JsonResponseConverter implements Converter<ResponseBody, JSONObject> {
        @Override
        public JSONObject convert(ResponseBody value) throws IOException {
            return parseJson(value);
        }

        public JSONObject parseJson(ResponseBody value) throws IOException {
            JSONObject object = null;
            try {
                object = new JSONObject(value.string());
            } catch (JSONException e) {
                // Malformed JSON is only printed, and the null result reaches
                // ResponseCallback.onResponse, which treats a null body as a failure.
                e.printStackTrace();
            }
            return object;
        }
    }

    public static class JsonRequestConverter implements Converter<JSONObject, RequestBody> {
        @Override
        public RequestBody convert(JSONObject value) {
            return toRequestBody(value);
        }

        public RequestBody toRequestBody(JSONObject jsonObject) {
            // The JSON text is sent with an application/octet-stream content type, not a JSON one.
            return RequestBody.create(MediaType.parse("application/octet-stream"), jsonObject.toString());
        }
    }
}
