// Stand-in for hi-dhl Binding (not served here): base.ActivityDelegate, the binding cache behind an
// activity's `by ActivityViewBinding(...)` property (the project's ActivityViewBindingDelegate).
package com.hi.dhl.binding.base;

import android.app.Activity;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public abstract class ActivityDelegate<T extends ViewBinding> {

    protected final Activity activity;
    private T binding;

    public ActivityDelegate(Activity activity) {
        this.activity = activity;
    }

    @Nullable
    public T getCachedBinding() {
        return binding;
    }

    public void cacheBinding(T binding) {
        this.binding = binding;
    }

    /** A binding made for a destroyed activity could never be shown: refuse it. */
    public void checkActivity(Activity activity) {
        if (activity.isDestroyed()) {
            throw new IllegalStateException("binding read after " + activity + " was destroyed");
        }
    }
}
