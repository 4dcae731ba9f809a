/*
 * Binds the menu_volume_control layout to three final fields: a ButtonIndicatorSeekbar from the
 * app's base widget package and two ImageViews. Inflation always hands the root to bind, which
 * finds each child in order and either builds the holder or throws, naming the first id it could
 * not find.
 */
package cn.talbenia.cytevia.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.cytevia.lib.base.widget.indicatorseekbar.ButtonIndicatorSeekbar;

import app.res2.LayoutRes;
import app.res2.ViewIds;

public final class MenuVolumeControlBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * Typed as the custom seekbar class, so the bis_volume_set element in the XML must be that
     * class or a subclass.
     */
    public final ButtonIndicatorSeekbar volumeSeekbar;

    public final ImageView closeVolumeImage;

    public final ImageView ensureVolumeImage;

    private MenuVolumeControlBinding(LinearLayout rootView,
            ButtonIndicatorSeekbar volumeSeekbar, ImageView closeVolumeImage,
            ImageView ensureVolumeImage) {
        this.rootView = rootView;
        this.volumeSeekbar = volumeSeekbar;
        this.closeVolumeImage = closeVolumeImage;
        this.ensureVolumeImage = ensureVolumeImage;
    }

    /**
     * The parent only shapes layout parameters during inflation, and is added to only when
     * attachToParent is true, which needs a non-null parent.
     */
    public static MenuVolumeControlBinding inflateAttached(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutRes.menu_volume_control, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MenuVolumeControlBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the view is returned detached, without container-derived
        // layout parameters.
        return inflateAttached(inflater, null, false);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MenuVolumeControlBinding bind(@NonNull View rootView) {
        int id;
        // Any null lookup breaks out here, to the exception below, with id still set to that
        // lookup.
        missingId: {
            // The seekbar type is inferred from this variable, so a view of another class with
            // this id throws ClassCastException rather than returning null.
            id = ViewIds.bis_volume_set;
            ButtonIndicatorSeekbar volumeSeekbar = ViewBindings.findChildViewById(rootView, id);
            if (volumeSeekbar == null) {
                break missingId;
            }

            id = ViewIds.iv_close_volume;
            ImageView closeVolumeImage = ViewBindings.findChildViewById(rootView, id);
            if (closeVolumeImage == null) {
                break missingId;
            }

            id = ViewIds.iv_volume_ensure;
            ImageView ensureVolumeImage = ViewBindings.findChildViewById(rootView, id);
            if (ensureVolumeImage == null) {
                break missingId;
            }

            // Casting the root assumes menu_volume_control's top element is a LinearLayout.
            return new MenuVolumeControlBinding((LinearLayout) rootView, volumeSeekbar,
                    closeVolumeImage, ensureVolumeImage);
        }
        // Example: if bis_volume_set and iv_close_volume resolve but iv_volume_ensure does not,
        // the message names iv_volume_ensure.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
