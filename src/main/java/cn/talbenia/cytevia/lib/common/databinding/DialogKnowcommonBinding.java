/*
 * Binds LayoutRes.dialog_knowcommon: a RelativeLayout root with an image, a LinearLayout and three
 * TextViews. bind looks up the five children in declaration order and builds the binding only when
 * all are present. Otherwise it throws NullPointerException naming the first missing ID. inflate
 * and inflateInto create the tree and pass it to bind.
 */
package cn.talbenia.cytevia.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resource.LayoutRes;
import app.resource.ResourceIds;

public final class DialogKnowcommonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btKonw;

  @NonNull
  public final ImageView ivKonw;

  @NonNull
  public final LinearLayout rlIvParent;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvFontSuccessPrompt;

  /**
   * Called only from bind after all five lookups succeeded.
   */
  private DialogKnowcommonBinding(@NonNull RelativeLayout rootView, @NonNull TextView btKonw,
      @NonNull ImageView ivKonw, @NonNull LinearLayout rlIvParent,
      @NonNull TextView tvCancel, @NonNull TextView tvFontSuccessPrompt) {
    this.rootView = rootView;
    this.btKonw = btKonw;
    this.ivKonw = ivKonw;
    this.rlIvParent = rlIvParent;
    this.tvCancel = tvCancel;
    this.tvFontSuccessPrompt = tvFontSuccessPrompt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogKnowcommonBinding inflateInto(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so the inflater never attaches; attachToParent is honoured by
    // the explicit addView below.
    View root = inflater.inflate(LayoutRes.dialog_knowcommon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogKnowcommonBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves the ID of the view that was not found for the
    // message built after the block.
    missingId: {
      id = ResourceIds.bt_konw;
      TextView btKonw = ViewBindings.findChildViewById(rootView, id);
      if (btKonw == null) {
        break missingId;
      }

      id = ResourceIds.iv_konw;
      ImageView ivKonw = ViewBindings.findChildViewById(rootView, id);
      if (ivKonw == null) {
        break missingId;
      }

      id = ResourceIds.rl_iv_parent;
      // The declared LinearLayout type, not the rl prefix of the ID, decides the cast. A view of
      // another class with this ID throws ClassCastException here.
      LinearLayout rlIvParent = ViewBindings.findChildViewById(rootView, id);
      if (rlIvParent == null) {
        break missingId;
      }

      id = ResourceIds.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = ResourceIds.tv_font_success_prompt;
      TextView tvFontSuccessPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvFontSuccessPrompt == null) {
        break missingId;
      }

      // The root cast requires the layout root to be a RelativeLayout.
      return new DialogKnowcommonBinding((RelativeLayout) rootView, btKonw, ivKonw, rlIvParent,
          tvCancel, tvFontSuccessPrompt);
    }
    // getResourceName gives the full package:type/name form, for example a name ending in
    // id/bt_konw when the first lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogKnowcommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateInto(inflater, null, false);
  }
}
