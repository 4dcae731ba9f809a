/*
 * Binds the menu_cut_video_fast_pack layout, which mixes view types: two ImageViews, a hint
 * LinearLayout with its TextView, a RecyclerView, and a SlidingTabLayout from the FlycoTabLayout
 * library. Inflation always ends in bind, which resolves the six children in declaration order and
 * either returns the holder or throws, naming the first id not found. The ll_buy_vip_hint and
 * tv_buy_vip_hint ids are also looked up by MenuSoundEffectControlBinding.
 */
package cn.talbenia.cytevia.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.tablayout.SlidingTabLayout;

import app.res2.LayoutRes;
import app.res2.ViewIds;

public final class MenuCutVideoFastPackBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView cancelImage;

    public final ImageView ensureImage;

    public final LinearLayout buyVipHintLayout;

    /**
     * Only located here; this class sets no adapter or layout manager on it.
     */
    public final RecyclerView templateList;

    public final SlidingTabLayout tabLayout;

    public final TextView buyVipHintText;

    private MenuCutVideoFastPackBinding(LinearLayout rootView,
            ImageView cancelImage, ImageView ensureImage,
            LinearLayout buyVipHintLayout, RecyclerView templateList,
            SlidingTabLayout tabLayout, TextView buyVipHintText) {
        this.rootView = rootView;
        this.cancelImage = cancelImage;
        this.ensureImage = ensureImage;
        this.buyVipHintLayout = buyVipHintLayout;
        this.templateList = templateList;
        this.tabLayout = tabLayout;
        this.buyVipHintText = buyVipHintText;
    }

    /**
     * A parent, when given, only supplies layout parameters at inflation; it is added to only if
     * attachToParent is true, and must then be non-null.
     */
    public static MenuCutVideoFastPackBinding inflateAttached(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutRes.menu_cut_video_fast_pack, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MenuCutVideoFastPackBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the view is returned unattached, with its root layout_ attributes
        // ignored.
        return inflateAttached(inflater, null, false);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MenuCutVideoFastPackBinding bind(@NonNull View rootView) {
        int id;
        // Every branch below breaks here with id set to the lookup that returned null; only a
        // complete set reaches the return.
        missingId: {
            id = ViewIds.iv_cancel;
            ImageView cancelImage = ViewBindings.findChildViewById(rootView, id);
            if (cancelImage == null) {
                break missingId;
            }

            id = ViewIds.iv_ensure;
            ImageView ensureImage = ViewBindings.findChildViewById(rootView, id);
            if (ensureImage == null) {
                break missingId;
            }

            id = ViewIds.ll_buy_vip_hint;
            LinearLayout buyVipHintLayout = ViewBindings.findChildViewById(rootView, id);
            if (buyVipHintLayout == null) {
                break missingId;
            }

            id = ViewIds.rv_template;
            // The RecyclerView type comes from this variable's declaration; an rv_template view of
            // another class throws ClassCastException instead of reaching the null check.
            RecyclerView templateList = ViewBindings.findChildViewById(rootView, id);
            if (templateList == null) {
                break missingId;
            }

            id = ViewIds.stl;
            // Looked up by the short id stl. The XML element must be a SlidingTabLayout, or a
            // subclass, for this assignment to succeed.
            SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            // This hint text is bound separately from ll_buy_vip_hint above, so both must exist
            // even if the text sits inside that layout.
            id = ViewIds.tv_buy_vip_hint;
            TextView buyVipHintText = ViewBindings.findChildViewById(rootView, id);
            if (buyVipHintText == null) {
                break missingId;
            }

            // Casts the root to LinearLayout, which the layout's top element must be.
            return new MenuCutVideoFastPackBinding((LinearLayout) rootView, cancelImage, ensureImage,
                    buyVipHintLayout, templateList, tabLayout, buyVipHintText);
        }
        // Example: if iv_cancel and iv_ensure resolve but ll_buy_vip_hint is absent, id is
        // ViewIds.ll_buy_vip_hint and the message ends with its package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
