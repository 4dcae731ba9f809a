/*
 * Binds the header_font_search layout, exposing its LinearLayout root, a nested LinearLayout and
 * two TextViews. inflate and inflateAndBind build the tree and end in bind, which resolves the
 * three ids in order and throws, naming the first missing one, if any is absent. It uses the same
 * three ids as the picture search header; only the inflated layout differs, so the two classes
 * cannot be swapped for each other's layout without also changing the root type check.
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

public final class HeaderFontSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout llTvForYouFind;

  @NonNull
  public final TextView tvForYouFindCount;

  @NonNull
  public final TextView tvForYouFindName;

  private HeaderFontSearchBinding(@NonNull LinearLayout root,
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
  public static HeaderFontSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached root with no parent layout params; the caller attaches it.
    return inflateAndBind(inflater, null, false);
  }

  @NonNull
  public static HeaderFontSearchBinding inflateAndBind(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only. The branch below attaches the view, and needs parent
    // non-null when attachToParent is true.
    View view = inflater.inflate(LayoutConstants.header_font_search, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static HeaderFontSearchBinding bind(@NonNull View rootView) {
    int id;
    // With ll_tv_for_you_find and tv_for_you_find_count present and tv_for_you_find_name absent,
    // the break leaves id at tv_for_you_find_name, and that name appears in the exception.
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

      // The root is cast unchecked; a header layout with another root type raises
      // ClassCastException.
      return new HeaderFontSearchBinding((LinearLayout) rootView, llTvForYouFind, tvForYouFindCount,
          tvForYouFindName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
