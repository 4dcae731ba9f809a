// Stand-in for ByteDance's ad conversion SDK com.bytedance.ads.convert (not served here; an ad
// service): BDConvert reports nothing.
package com.bytedance.ads.convert;

import android.app.Activity;
import android.content.Context;

public final class BDConvert {

    private BDConvert() {
    }

    public static void init(Context context, Activity activity) {
    }
}
