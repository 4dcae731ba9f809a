/*
 * Binds the fragment_beauty layout, whose ConstraintLayout root holds a single required child, the
 * RecyclerView exposed as rvBeauty. inflate builds the tree and passes its root to bind, which
 * checks for that child before constructing the binding and otherwise throws a
 * NullPointerException naming its ID.
 */
package cn.talbenia.cytevia.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res2.LayoutRes;
import app.res2.ViewIds;

@SuppressWarnings("all")
public final class FragmentBeautyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvBeauty;

  private FragmentBeautyBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvBeauty) {
    this.rootView = rootView;
    this.rvBeauty = rvBeauty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBeautyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBeautyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root; a true attachToParent then
    // needs a non-null parent for addView.
    View root = inflater.inflate(LayoutRes.fragment_beauty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBeautyBinding bind(@NonNull View rootView) {
    // Look up the child view; if it is missing, report its ID.
    int id;
    // With only one lookup, reaching the code after this block always means rv_beauty was not
    // found.
    missingId: {
      id = ViewIds.rv_beauty;
      RecyclerView rvBeauty = ViewBindings.findChildViewById(rootView, id);
      if (rvBeauty == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentBeautyBinding((ConstraintLayout) rootView, rvBeauty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
