// Stand-in for the RichAuth one-click login SDK com.rich.oauth (not served here; a sign-in service):
// RichLogUtil, its logger; the parts of a message are joined with spaces.
package com.rich.oauth.util;

import android.text.TextUtils;
import android.util.Log;

public final class RichLogUtil {

    private RichLogUtil() {
    }

    public static void e(Object... parts) {
        String[] texts = new String[parts.length];
        for (int i = 0; i < parts.length; i++) {
            texts[i] = String.valueOf(parts[i]);
        }
        Log.e("RichAuth", TextUtils.join(" ", texts));
    }
}
