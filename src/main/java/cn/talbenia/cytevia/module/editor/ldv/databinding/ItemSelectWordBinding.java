/*
 * Binds the item_select_word layout, whose RelativeLayout root holds one TextView found by the id
 * tv_select_word. inflate creates the tree, attaches it to parent if asked, and passes the root to
 * bind. bind either returns the wrapper or throws, naming the missing id.
 */
package cn.talbenia.cytevia.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res2.LayoutRes;
import app.res2.ViewIds;

public final class ItemSelectWordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvSelectWord;

  private ItemSelectWordBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvSelectWord) {
    this.rootView = rootView;
    this.tvSelectWord = tvSelectWord;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflated root is returned, not parent. parent is still
    // used for layout params, and the addView call below does the attaching. A true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(LayoutRes.item_select_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectWordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.tv_select_word;
      TextView tvSelectWord = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectWord == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ItemSelectWordBinding((RelativeLayout) rootView, tvSelectWord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
