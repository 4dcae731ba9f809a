// Stand-in for the MSA device identifier SDK com.bun.miitmdid (not served here; a device service
// that reads the OAID from the phone maker's system). This device has none: InitSdk answers at
// once that the OAID is not supported.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

public final class MdidSdkHelper {

    /** InitSdk result: the device does not support the OAID. */
    public static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;

    private MdidSdkHelper() {
    }

    /** Takes the app's certificate; false when there is none. */
    public static boolean InitCert(Context context, String certPem) {
        return certPem != null && !certPem.isEmpty();
    }

    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        listener.onSupport(new IdSupplier() {
            @Override
            public boolean isSupported() {
                return false;
            }

            @Override
            public String getOAID() {
                return "";
            }
        });
        return INIT_ERROR_DEVICE_NOSUPPORT;
    }
}
