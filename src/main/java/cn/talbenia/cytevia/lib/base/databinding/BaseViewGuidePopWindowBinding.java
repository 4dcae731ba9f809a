/*
 * Wraps the guide pop-window layout, whose root is a LinearLayout holding one TextView, so callers
 * reach that text through a typed field instead of a manual view search. Both inflate paths end in
 * bind. bind looks the child up by id and either builds the binding or throws with the resource
 * name of the id it could not find.
 */
package cn.talbenia.cytevia.lib.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.IdRes;
import app.res.LayoutIds;

public final class BaseViewGuidePopWindowBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView popText;

  private BaseViewGuidePopWindowBinding(LinearLayout rootView, TextView popText) {
    this.rootView = rootView;
    this.popText = popText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static BaseViewGuidePopWindowBinding inflateWithParent(LayoutInflater inflater,
      ViewGroup viewGroup, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // left to the explicit addView below.
    View root = inflater.inflate(LayoutIds.base_view_guide_pop_window,viewGroup, false);
    // viewGroup must be non-null when attachToParent is true.
    if (attachToParent) {
      viewGroup.addView(root);
    }
    return BaseViewGuidePopWindowBinding.bind(root);
  }

  @NonNull
  public static BaseViewGuidePopWindowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = IdRes.tv_pop_text;
      TextView popText = ViewBindings.findChildViewById(rootView, id);
      if (popText == null) {
        break missingId;
      }

      return new BaseViewGuidePopWindowBinding((LinearLayout) rootView, popText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BaseViewGuidePopWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }


}
