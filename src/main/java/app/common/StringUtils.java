/*
 * Null-tolerant text helpers: emptiness checks and null-to-empty conversion, digit and password
 * checks, html tag stripping, server path trimming and url-encoding, joining, and MD5 hex digests.
 * Most methods turn null into an empty result, but delHtmlTag, stripLeadingSlash, formatPath and
 * encodePath pass null through. sign and digest build on md5Encode, and encodePath builds on
 * formatPath, which builds on stripLeadingSlash.
 */
package app.common;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;
import java.util.regex.Pattern;

/**
 * Static string helpers. Null is treated as empty wherever a text is expected.
 */
public abstract class StringUtils {
    private static final Pattern HTML_TAG = Pattern.compile("<[^>]+>");
    /**
     * Used with matches(), so the whole string must be ASCII digits; a sign, a space or a decimal
     * point fails.
     */
    private static final Pattern DIGITS = Pattern.compile("[0-9]+");
    // 6-16 chars are checked by the callers; here: letters, digits and common symbols only.
    private static final Pattern PASSWORD = Pattern.compile("[A-Za-z0-9~!@#$%^&*()_+\\-=.,?]+");

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static String nullToEmpty(String str) {
        return str == null ? "" : str;
    }

    public static String toSafeString(Object obj) {
        return obj == null ? "" : obj.toString();
    }

    public static String toDisplayText(String str) {
        return nullToEmpty(str);
    }

    public static String format(String str) {
        return nullToEmpty(str).trim();
    }

    public static boolean isNumeric(String str) {
        return !isEmpty(str) && DIGITS.matcher(str).matches();
    }

    public static boolean isValidPassword(String str) {
        return !isEmpty(str) && PASSWORD.matcher(str).matches();
    }

    /**
     * Removes html tags and turns the common entities back into characters.
     */
    public static String delHtmlTag(String str) {
        if (str == null) {
            return null;
        }
        // Tags are removed first, then entities are decoded, with &amp; decoded last. That way
        // "&amp;lt;" becomes the text "&lt;" and not "<".
        return HTML_TAG.matcher(str).replaceAll("").replace("&nbsp;", " ").replace("&lt;", "<")
                .replace("&gt;", ">").replace("&amp;", "&");
    }

    public static String stripLeadingSlash(String path) {
        if (path == null) {
            return null;
        }
        // Drops every leading slash, so "//img/a.png" becomes "img/a.png", and a path made only of
        // slashes becomes empty.
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        return path;
    }

    /**
     * A server path relative to a base url that ends with "/". Full urls are kept.
     */
    public static String formatPath(String path) {
        if (path == null || path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        return stripLeadingSlash(path);
    }

    /**
     * Like formatPath, with every path segment url-encoded (spaces as %20).
     */
    public static String encodePath(String path) {
        String formatted = formatPath(path);
        if (formatted == null || formatted.startsWith("http://") || formatted.startsWith("https://")) {
            return formatted;
        }
        StringBuilder sb = new StringBuilder();
        // The limit of -1 keeps empty segments, so a trailing or doubled slash survives. For
        // example, "a b/c/" gives "a%20b/c/".
        String[] segments = formatted.split("/", -1);
        for (int i = 0; i < segments.length; i++) {
            String segment = segments[i];
            if (i > 0) {
                sb.append('/');
            }
            try {
                // URLEncoder writes a space as + for form data. Turning + into %20 suits a path,
                // and a literal + in the input has already been encoded as %2B, so it is
                // unaffected.
                sb.append(URLEncoder.encode(segment, "UTF-8").replace("+", "%20"));
            } catch (UnsupportedEncodingException e) {
                sb.append(segment);
            }
        }
        return sb.toString();
    }

    public static String join(Iterator<?> iterator, String separator) {
        StringBuilder sb = new StringBuilder();
        while (iterator != null && iterator.hasNext()) {
            Object item = iterator.next();
            if (sb.length() > 0) {
                sb.append(separator);
            }
            // A null item adds an empty slot, but whether a separator is written depends on
            // sb.length(), so empty leading items get no separator. For example, [null, "a"] gives
            // "a", not ",a".
            sb.append(item == null ? "" : item);
        }
        return sb.toString();
    }

    /**
     * Lower-case hex MD5 of the UTF-8 bytes; "" for null.
     */
    public static String md5Encode(String str) {
        if (str == null) {
            return "";
        }
        try {
            byte[] bytes = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // b & 0xff turns the signed byte into 0 to 255, and %02x pads it to two digits.
                // For example, byte -1 gives "ff" and 10 gives "0a", so a digest is always 32
                // characters long.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }

    public static String digest(String str) {
        return md5Encode(str);
    }

    /**
     * Request signature: the MD5 of the joined sign string.
     */
    public static String sign(String signString) {
        // A null or empty sign string gives "" without hashing, whereas md5Encode would hash an
        // empty string.
        return TextUtils.isEmpty(signString) ? "" : md5Encode(signString);
    }
}
