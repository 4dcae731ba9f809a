// Stand-in for hi-dhl Binding (not served here): ViewBindingHelper, which finds the static
// inflate(LayoutInflater) and bind(View) methods of a generated ViewBinding class.
package com.hi.dhl.binding;

import android.view.LayoutInflater;
import android.view.View;

import java.lang.reflect.Method;

public final class ViewBindingHelper {

    private ViewBindingHelper() {
    }

    public static Method getInflateMethod(Class<?> bindingClass) {
        try {
            return bindingClass.getMethod("inflate", LayoutInflater.class);
        } catch (NoSuchMethodException e) {
            throw new IllegalArgumentException(bindingClass + " has no inflate(LayoutInflater)", e);
        }
    }

    public static Method getBindMethod(Class<?> bindingClass) {
        try {
            return bindingClass.getMethod("bind", View.class);
        } catch (NoSuchMethodException e) {
            throw new IllegalArgumentException(bindingClass + " has no bind(View)", e);
        }
    }
}
