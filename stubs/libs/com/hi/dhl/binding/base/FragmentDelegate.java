// Stand-in for hi-dhl Binding (not served here): base.FragmentDelegate, the binding cache behind a
// fragment's `by FragmentViewBinding(...)` property (the project's FragmentViewBindingDelegate).
// A binding belongs to one view of the fragment: it is dropped once that view is destroyed, so a
// recreated view gets a new binding.
package com.hi.dhl.binding.base;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.viewbinding.ViewBinding;

public abstract class FragmentDelegate<T extends ViewBinding> {

    protected final Fragment fragment;
    private T binding;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public FragmentDelegate(Fragment fragment) {
        this.fragment = fragment;
        fragment.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_CREATE) {
                fragment.getViewLifecycleOwnerLiveData().observe(fragment, owner -> {
                    if (owner != null) {
                        owner.getLifecycle().addObserver((LifecycleEventObserver) (viewOwner, viewEvent) -> {
                            // Dropped after onDestroyView has run, which may still read the binding.
                            if (viewEvent == Lifecycle.Event.ON_DESTROY) {
                                handler.post(() -> binding = null);
                            }
                        });
                    }
                });
            }
        });
    }

    @Nullable
    public T getCachedBinding() {
        View view = fragment.getView();
        if (binding != null && view != null && binding.getRoot() != view) {
            binding = null;
        }
        return binding;
    }

    public void cacheBinding(T binding) {
        this.binding = binding;
    }
}
