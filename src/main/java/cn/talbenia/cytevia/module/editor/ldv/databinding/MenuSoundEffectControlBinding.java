/*
 * Binds the menu_sound_effect_control layout: a close ImageView, a RecyclerView, a hint
 * LinearLayout and two TextViews. Inflation always ends in bind, which resolves the five children
 * in order and either returns the filled holder or throws with the first missing id's name. The
 * hint ids ll_buy_vip_hint and tv_buy_vip_hint are the same ones MenuCutVideoFastPackBinding looks
 * up.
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

import app.res2.LayoutRes;
import app.res2.ViewIds;

public final class MenuSoundEffectControlBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView closeImage;

    /**
     * Shares its id with the hint layout in the fast pack menu; each binding finds it within its
     * own root only.
     */
    public final LinearLayout buyVipHintLayout;

    public final RecyclerView soundEffectList;

    public final TextView buyVipHintText;

    public final TextView upgradeVipText;

    private MenuSoundEffectControlBinding(LinearLayout rootView,
            ImageView closeImage, LinearLayout buyVipHintLayout,
            RecyclerView soundEffectList, TextView buyVipHintText,
            TextView upgradeVipText) {
        this.rootView = rootView;
        this.closeImage = closeImage;
        this.buyVipHintLayout = buyVipHintLayout;
        this.soundEffectList = soundEffectList;
        this.buyVipHintText = buyVipHintText;
        this.upgradeVipText = upgradeVipText;
    }

    /**
     * Adds the root to the parent only when attachToParent is true; the parent then has to be
     * non-null, because addView is called on it.
     */
    public static MenuSoundEffectControlBinding inflateAttached(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutRes.menu_sound_effect_control, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MenuSoundEffectControlBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached tree, inflated without a parent, so its root layout_ attributes are
        // not applied.
        return inflateAttached(inflater, null, false);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MenuSoundEffectControlBinding bind(@NonNull View rootView) {
        int id;
        // A break from any check jumps past the return to the error lines; the id variable keeps
        // the id that failed.
        missingId: {
            id = ViewIds.iv_sound_effect_close;
            ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
            if (closeImage == null) {
                break missingId;
            }

            id = ViewIds.ll_buy_vip_hint;
            LinearLayout buyVipHintLayout = ViewBindings.findChildViewById(rootView, id);
            if (buyVipHintLayout == null) {
                break missingId;
            }

            // Only located here; the binding sets no adapter or layout manager on this list.
            id = ViewIds.rv_sound_effect;
            RecyclerView soundEffectList = ViewBindings.findChildViewById(rootView, id);
            if (soundEffectList == null) {
                break missingId;
            }

            id = ViewIds.tv_buy_vip_hint;
            TextView buyVipHintText = ViewBindings.findChildViewById(rootView, id);
            if (buyVipHintText == null) {
                break missingId;
            }

            // Example: if the first four ids resolve but tv_upgrade_vip is absent, the exception
            // names tv_upgrade_vip.
            id = ViewIds.tv_upgrade_vip;
            TextView upgradeVipText = ViewBindings.findChildViewById(rootView, id);
            if (upgradeVipText == null) {
                break missingId;
            }

            // Requires the layout's top element to be a LinearLayout for this cast to succeed.
            return new MenuSoundEffectControlBinding((LinearLayout) rootView, closeImage,
                    buyVipHintLayout, soundEffectList, buyVipHintText, upgradeVipText);
        }
        // Converts the failing numeric id into its resource name so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
