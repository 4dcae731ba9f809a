/*
 * Forwards library-load requests to a c_2 built over the app's nativeLibraryDir, and keeps a
 * context and the flags alongside it. a and b pass straight through to that c_2. c() rereads the
 * directory through a fresh package context and replaces the c_2 when the path has changed.
 */
package com.facebook.soloader;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.StrictMode;
import android.util.Log;

import java.io.File;
import java.io.IOException;

public class b_2 extends k_2 {
    private Context a;
    private int b;
    private c_2 c;

    public b_2(Context context, int flags) {
        this.a = context.getApplicationContext();
        // The original context is kept when getApplicationContext returns null.
        if (this.a == null) {
            Log.w("SoLoader", "context.getApplicationContext returned null, holding reference to original context.");
            this.a = context;
        }
        this.b = flags;
        this.c = new c_2(new File(this.a.getApplicationInfo().nativeLibraryDir), flags);
    }

    @Override
    public int a(String libraryName, int loadFlags, StrictMode.ThreadPolicy threadPolicy) throws IOException {
        return this.c.a(libraryName, loadFlags, threadPolicy);
    }

    @Override
    protected void b(int flags) {
        this.c.b(flags);
    }

    // Switches to the current native library directory if it has changed
    public boolean c() {
        boolean updated;
        try {
            File dir = this.c.a;
            Context context = this.a;
            // A new package context is needed to read the current ApplicationInfo rather than the
            // held one.
            context = context.createPackageContext(context.getPackageName(), 0);
            File file = new File(context.getApplicationInfo().nativeLibraryDir);
            if (!dir.equals(file)) {
                Log.d("SoLoader", "Native library directory updated from " + dir + " to " + file);
                // Bit 1 is added to the stored flags, and the replacement c_2 is built with them
                // and then given them through b.
                this.b |= 1;
                this.c = new c_2(file, this.b);
                this.c.b(this.b);
                this.a = context;
                updated = true;
            } else {
                updated = false;
            }
            return updated;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public String toString() {
        return this.c.toString();
    }
}
