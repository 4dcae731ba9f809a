/*
 * Wraps the timespan layout: a RelativeLayout root holding a left handle image, a right handle
 * image and a shadow view. bind finds all three by ID before the private constructor runs, so
 * every field is non-null in any instance that exists.
 */
package cn.talbenia.cytevia.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res2.LayoutRes;
import app.res2.ViewIds;

public final class TimespanBinding implements ViewBinding {

    private final @NonNull RelativeLayout root;

    /**
     * This field is found by the ID leftHandle, whose name differs from the field's.
     * rightHandleImage is likewise found by rightHandle.
     */
    public final ImageView leftHandleImage;

    public final ImageView rightHandleImage;

    public final View timeSpanShadow;

    private TimespanBinding(
            @NonNull RelativeLayout root,
            ImageView leftHandleImage, ImageView rightHandleImage, View timeSpanShadow) {
        this.root = root;
        this.leftHandleImage = leftHandleImage;
        this.rightHandleImage = rightHandleImage;
        this.timeSpanShadow = timeSpanShadow;
    }

    @Override
    public @NonNull RelativeLayout getRoot() {
        return root;
    }

    public static TimespanBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is used only for layout params during inflation. Attaching needs a non-null
     * parent when attachToParent is true.
     */
    public static TimespanBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                     boolean attachToParent) {
        View root = inflater.inflate(LayoutRes.timespan, parent, false);
        if(attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Children are checked in the order leftHandle, rightHandle, timeSpanShadow, and only the
     * first one missing is named. The RelativeLayout cast comes last and throws ClassCastException
     * for any other root type.
     */
    public static @NonNull TimespanBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        missingId: {
            id = ViewIds.leftHandle;
            ImageView leftHandleImage = ViewBindings.findChildViewById(rootView, id);
            if (leftHandleImage == null) {
                break missingId;
            }

            id = ViewIds.rightHandle;
            ImageView rightHandleImage = ViewBindings.findChildViewById(rootView, id);
            if (rightHandleImage == null) {
                break missingId;
            }

            id = ViewIds.timeSpanShadow;
            View timeSpanShadow = ViewBindings.findChildViewById(rootView, id);
            if (timeSpanShadow == null) {
                break missingId;
            }

            return new TimespanBinding((RelativeLayout) rootView, leftHandleImage, rightHandleImage,
                    timeSpanShadow);
        }
        // For example, with rightHandle absent but leftHandle present, id still holds rightHandle
        // here and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
