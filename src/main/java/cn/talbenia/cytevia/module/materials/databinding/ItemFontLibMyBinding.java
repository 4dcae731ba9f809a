/*
 * Binds the item_font_lib_my layout, with a RelativeLayout root, to six required children: four
 * status and action icons, a progress bar and a font-name text view. Either inflate method
 * inflates item_font_lib_my and calls bind, which can also be used directly on an existing tree.
 * bind checks the six ids in declaration order and builds the binding only if all are present.
 * Otherwise it throws a NullPointerException naming the first id it could not find.
 */
package cn.talbenia.cytevia.module.materials.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutConstants;
import app.resources.ViewIds;

public final class ItemFontLibMyBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Found by the id iv_expired.
     */
    @NonNull
    public final ImageView expiredIcon;

    /**
     * Found by the id iv_font_download, the same constant ItemFontLibFilterBinding uses for its
     * fontDownload field.
     */
    @NonNull
    public final ImageView fontDownloadIcon;

    /**
     * Found by the id iv_imminent; unshelvedIcon comes from iv_unshelved.
     */
    @NonNull
    public final ImageView imminentIcon;

    @NonNull
    public final ImageView unshelvedIcon;

    /**
     * Found by the id pb_download and must be a ProgressBar in this layout.
     */
    @NonNull
    public final ProgressBar downloadProgress;

    @NonNull
    public final TextView fontName;

    private ItemFontLibMyBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView expiredIcon,
            @NonNull ImageView fontDownloadIcon,
            @NonNull ImageView imminentIcon,
            @NonNull ImageView unshelvedIcon,
            @NonNull ProgressBar downloadProgress,
            @NonNull TextView fontName) {
        this.rootView = rootView;
        this.expiredIcon = expiredIcon;
        this.fontDownloadIcon = fontDownloadIcon;
        this.imminentIcon = imminentIcon;
        this.unshelvedIcon = unshelvedIcon;
        this.downloadProgress = downloadProgress;
        this.fontName = fontName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFontLibMyBinding inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        int layoutId = LayoutConstants.item_font_lib_my;
        // Uses parent only for layout params unless attachToParent asks for addView, which then
        // needs a non-null parent.
        View root = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFontLibMyBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first, so a missing view can be reported by name.
        int id;
        // A null lookup jumps past the constructor to the error path, so partial bindings are
        // never built.
        missingId: {
            id = ViewIds.iv_expired;
            ImageView expiredIcon = ViewBindings.findChildViewById(rootView, id);
            if (expiredIcon == null) {
                break missingId;
            }

            id = ViewIds.iv_font_download;
            ImageView fontDownloadIcon = ViewBindings.findChildViewById(rootView, id);
            if (fontDownloadIcon == null) {
                break missingId;
            }

            id = ViewIds.iv_imminent;
            ImageView imminentIcon = ViewBindings.findChildViewById(rootView, id);
            if (imminentIcon == null) {
                break missingId;
            }

            // Looked up under this root alone, so the same iv_unshelved id used by
            // ItemBoughtPictureBinding's layout is unaffected.
            id = ViewIds.iv_unshelved;
            ImageView unshelvedIcon = ViewBindings.findChildViewById(rootView, id);
            if (unshelvedIcon == null) {
                break missingId;
            }

            id = ViewIds.pb_download;
            ProgressBar downloadProgress = ViewBindings.findChildViewById(rootView, id);
            if (downloadProgress == null) {
                break missingId;
            }

            id = ViewIds.tv_font_name;
            TextView fontName = ViewBindings.findChildViewById(rootView, id);
            if (fontName == null) {
                break missingId;
            }

            // The RelativeLayout cast follows all six lookups, so a wrong root type fails with
            // ClassCastException only when every child id exists.
            return new ItemFontLibMyBinding((RelativeLayout) rootView, expiredIcon, fontDownloadIcon,
                    imminentIcon, unshelvedIcon, downloadProgress, fontName);
        }
        // id holds the failed lookup. With iv_expired and iv_font_download found but iv_imminent
        // missing, the message names iv_imminent and the last three ids go unchecked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemFontLibMyBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without parent and without attaching.
        return inflateWithParent(inflater, null, false);
    }
}
