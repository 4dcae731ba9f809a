/*
 * Binds the header_picture_search layout, exposing its LinearLayout root, a nested LinearLayout
 * and two TextViews as final fields. Callers inflate through inflate or inflateAndBind, or wrap an
 * existing tree with bind. Each path ends in bind, which looks up three ids in order and either
 * builds the binding or throws with the first missing id's name. The ids match those of the font
 * search header, so the two bindings differ only in which layout they inflate.
 */
package cn.talbenia.cytevia.module.materials.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutConstants;
import app.resources.ViewIds;

public final class HeaderPictureSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout llTvForYouFind;

  @NonNull
  public final TextView tvForYouFindCount;

  @NonNull
  public final TextView tvForYouFindName;

  private HeaderPictureSearchBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout llTvForYouFind, @NonNull TextView tvForYouFindCount,
      @NonNull TextView tvForYouFindName) {
    this.root = root;
    this.llTvForYouFind = llTvForYouFind;
    this.tvForYouFindCount = tvForYouFindCount;
    this.tvForYouFindName = tvForYouFindName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static HeaderPictureSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root comes back detached and without parent-derived layout params.
    return inflateAndBind(inflater, null, false);
  }

  @NonNull
  public static HeaderPictureSearchBinding inflateAndBind(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always done by the addView below rather than by inflate. A true attachToParent
    // with a null parent fails there.
    View view = inflater.inflate(LayoutConstants.header_picture_search, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static HeaderPictureSearchBinding bind(@NonNull View rootView) {
    int id;
    // Checks stop at the first missing view. If ll_tv_for_you_find is absent, the two TextViews
    // are not searched, and the message names ll_tv_for_you_find.
    missingId: {
      id = ViewIds.ll_tv_for_you_find;
      LinearLayout llTvForYouFind = ViewBindings.findChildViewById(rootView, id);
      if (llTvForYouFind == null) {
        break missingId;
      }

      id = ViewIds.tv_for_you_find_count;
      TextView tvForYouFindCount = ViewBindings.findChildViewById(rootView, id);
      if (tvForYouFindCount == null) {
        break missingId;
      }

      id = ViewIds.tv_for_you_find_name;
      TextView tvForYouFindName = ViewBindings.findChildViewById(rootView, id);
      if (tvForYouFindName == null) {
        break missingId;
      }

      // The root is cast without a check, so the inflated header must have a LinearLayout root.
      return new HeaderPictureSearchBinding((LinearLayout) rootView, llTvForYouFind,
          tvForYouFindCount, tvForYouFindName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
