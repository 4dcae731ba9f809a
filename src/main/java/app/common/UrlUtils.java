/*
 * Sets a single key in a URL's query string by splitting the plain text at the first '?' and at
 * each '&'. Nothing is decoded or re-encoded along the way.
 */
package app.common;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class UrlUtils {

    // Sets newKey to newValue in the query, replacing an existing entry or prepending a new one.
    public static String appendParam(String url, String newKey, String newValue) {
        if (TextUtils.isEmpty(url)) {
            // A null or empty url gives an empty string, not the bare parameter.
            return "";
        }
        if (!url.contains("?")) {
            // With no query yet, ?key=value is appended, so /a with (k,1) gives /a?k=1.
            return url + ("?" + newKey + "=" + newValue);
        } else {
            int end = url.indexOf("?");
            String s = url.substring(end + 1);
            String[] arr = s.split("&");
            boolean isHas = false;
            List<String> list = new ArrayList<>();
            for (String keyValue : arr) {
                // An entry matches if it is the bare key or starts with key=, so every entry for
                // the key is replaced. An entry such as kx=1 does not match key k.
                if (keyValue.equals(newKey) || keyValue.startsWith(newKey + "=")) {
                    isHas = true;
                    list.add(newKey + "=" + newValue);
                } else {
                    list.add(keyValue);
                }
            }
            if (!isHas) {
                // A new key goes first: /a?x=1 with (k,2) gives /a?k=2&x=1.
                list.add(0, newKey + "=" + newValue);
            }
            // Keeps everything up to and including '?'. An empty query, as in /a?, splits into one
            // empty entry, so (k,2) gives /a?k=2&.
            String temp = url.substring(0, end + 1);
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                if (i == 0) {
                    builder.append(list.get(i));
                } else {
                    builder.append("&" + list.get(i));
                }
            }
            return temp + builder.toString();
        }
    }

}
