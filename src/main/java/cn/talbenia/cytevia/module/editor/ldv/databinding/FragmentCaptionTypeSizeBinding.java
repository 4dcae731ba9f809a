/*
 * Binds the type size layout to its LinearLayout root; the only child it requires is a
 * ButtonIndicatorSeekbar. The inflate overloads build the view tree and pass it to bind, which
 * either returns an instance or throws, naming the missing id.
 */
package cn.talbenia.cytevia.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.cytevia.lib.base.widget.indicatorseekbar.ButtonIndicatorSeekbar;

import res.Layouts;
import app.res2.ViewIds;

public final class FragmentCaptionTypeSizeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ButtonIndicatorSeekbar seekbar;

  /**
   * Not a separate child: bind fills this field with the root itself, so container and getRoot()
   * refer to the same LinearLayout.
   */
  @NonNull
  public final LinearLayout container;

  private FragmentCaptionTypeSizeBinding(@NonNull LinearLayout root,
      @NonNull ButtonIndicatorSeekbar seekbar, @NonNull LinearLayout container) {
    this.root = root;
    this.seekbar = seekbar;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentCaptionTypeSizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCaptionTypeSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done with addView rather than by the inflater, and a true attachToParent needs
    // a non-null parent.
    View root = inflater.inflate(Layouts.fragment_caption_type_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCaptionTypeSizeBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = ViewIds.bis_type_size_select;
      ButtonIndicatorSeekbar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      // Same cast as the constructor's first argument, so a root that is not a LinearLayout fails
      // here with ClassCastException.
      LinearLayout container = (LinearLayout) rootView;

      return new FragmentCaptionTypeSizeBinding((LinearLayout) rootView, seekbar, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
