/*
 * Binds the test account item layout, a LinearLayout root with description and username text
 * views. inflate leads to inflateAndAttach and then to bind, which looks up both children by id.
 * It throws a NullPointerException naming the first one not found, or returns the populated
 * binding.
 */
package cn.talbenia.cytevia.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resource.LayoutRes;
import app.resource.ResourceIds;

public final class ItemTestAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvUsername;

  private ItemTestAccountBinding(@NonNull LinearLayout root, @NonNull TextView tvDesc,
                                 @NonNull TextView tvUsername) {
    this.root = root;
    this.tvDesc = tvDesc;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemTestAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static ItemTestAccountBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Layout params are taken from root while attachment is done manually below, so attachToRoot
    // true needs a non-null root.
    View view = inflater.inflate(LayoutRes.item_test_account, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    ItemTestAccountBinding result = bind(view);
    return result;
  }

  @NonNull
  public static ItemTestAccountBinding bind(@NonNull View view) {
    int _id=0;
    // tv_desc is checked before tv_username. If tv_desc is missing, the error names it and
    // tv_username is not searched.
    TextView tvDesc = ViewBindings.findChildViewById(view, _id=ResourceIds.tv_desc);
    if (tvDesc != null) {
      TextView tvUsername = ViewBindings.findChildViewById(view, _id=ResourceIds.tv_username);
      if (tvUsername != null) {
        // The LinearLayout cast runs only once both text views are found.
        return new ItemTestAccountBinding((LinearLayout) view, tvDesc, tvUsername);
      }
    }
    // _id names the lookup that returned null.
    String missingId = view.getResources().getResourceName(_id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
