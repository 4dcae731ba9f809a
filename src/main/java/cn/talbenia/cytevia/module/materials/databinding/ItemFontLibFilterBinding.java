/*
 * Binds the item_font_lib_filter layout, with a RelativeLayout root, to seven required children: a
 * download icon, a progress bar and five text views. Both inflate paths hand the inflated root to
 * bind. bind looks the seven ids up in declaration order and constructs the binding only once all
 * are found; the first missing one ends it with a NullPointerException carrying that id's resource
 * name. Some id constants here, such as iv_font_download, pb_download and tv_font_name, are also
 * used by ItemFontLibMyBinding. Each bind searches only its own root, so the two layouts do not
 * clash.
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

public final class ItemFontLibFilterBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Found by the id iv_font_download.
     */
    @NonNull
    public final ImageView fontDownload;

    /**
     * Found by the id pb_download and must be a ProgressBar in the layout.
     */
    @NonNull
    public final ProgressBar downloadProgress;

    /**
     * Found by the id tv_buy_font; the remaining text fields map to tv_font_member_price,
     * tv_font_name, tv_have_buy and vip_free.
     */
    @NonNull
    public final TextView buyFont;

    @NonNull
    public final TextView fontMemberPrice;

    @NonNull
    public final TextView fontName;

    @NonNull
    public final TextView haveBuy;

    /**
     * Found by the id vip_free, which lacks the tv_ prefix of the other text views.
     */
    @NonNull
    public final TextView vipFree;

    private ItemFontLibFilterBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView fontDownload,
            @NonNull ProgressBar downloadProgress,
            @NonNull TextView buyFont,
            @NonNull TextView fontMemberPrice,
            @NonNull TextView fontName,
            @NonNull TextView haveBuy,
            @NonNull TextView vipFree) {
        this.rootView = rootView;
        this.fontDownload = fontDownload;
        this.downloadProgress = downloadProgress;
        this.buyFont = buyFont;
        this.fontMemberPrice = fontMemberPrice;
        this.fontName = fontName;
        this.haveBuy = haveBuy;
        this.vipFree = vipFree;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFontLibFilterBinding inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        int layoutId = LayoutConstants.item_font_lib_filter;
        // Inflates with parent for layout params without attaching. If attachToParent is true,
        // parent must be non-null for the manual addView.
        View root = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFontLibFilterBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first, so a missing view can be reported by name.
        int id;
        // Every failed lookup breaks here with id still set, so the code after the block reports
        // exactly one missing view.
        missingId: {
            id = ViewIds.iv_font_download;
            ImageView fontDownload = ViewBindings.findChildViewById(rootView, id);
            if (fontDownload == null) {
                break missingId;
            }

            id = ViewIds.pb_download;
            // findChildViewById looks only below the root, so this id must sit on a descendant of
            // the RelativeLayout.
            ProgressBar downloadProgress = ViewBindings.findChildViewById(rootView, id);
            if (downloadProgress == null) {
                break missingId;
            }

            id = ViewIds.tv_buy_font;
            TextView buyFont = ViewBindings.findChildViewById(rootView, id);
            if (buyFont == null) {
                break missingId;
            }

            id = ViewIds.tv_font_member_price;
            TextView fontMemberPrice = ViewBindings.findChildViewById(rootView, id);
            if (fontMemberPrice == null) {
                break missingId;
            }

            id = ViewIds.tv_font_name;
            TextView fontName = ViewBindings.findChildViewById(rootView, id);
            if (fontName == null) {
                break missingId;
            }

            id = ViewIds.tv_have_buy;
            TextView haveBuy = ViewBindings.findChildViewById(rootView, id);
            if (haveBuy == null) {
                break missingId;
            }

            id = ViewIds.vip_free;
            TextView vipFree = ViewBindings.findChildViewById(rootView, id);
            if (vipFree == null) {
                break missingId;
            }

            // The constructor argument order must match the field order it assigns. Swapping two
            // TextView arguments would compile yet bind the wrong views.
            return new ItemFontLibFilterBinding((RelativeLayout) rootView, fontDownload,
                    downloadProgress, buyFont, fontMemberPrice, fontName, haveBuy, vipFree);
        }
        // Reached only via break. If the first four lookups succeed and tv_font_name is missing,
        // id holds tv_font_name, and tv_have_buy and vip_free are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemFontLibFilterBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with no parent layout params.
        return inflateWithParent(inflater, null, false);
    }
}
