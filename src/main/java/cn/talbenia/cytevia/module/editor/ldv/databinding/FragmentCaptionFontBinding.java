/*
 * Binds the caption font panel, a LinearLayout root holding a single RecyclerView of fonts.
 * inflate inflates the layout and delegates to bind, which returns a binding when the list is
 * found and otherwise throws with the list's resource name.
 */
package cn.talbenia.cytevia.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res2.LayoutRes;
import app.res2.ViewIds;

public final class FragmentCaptionFontBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView fontList;

  private FragmentCaptionFontBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView fontList) {
    this.rootView = rootView;
    this.fontList = fontList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCaptionFontBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no parent layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCaptionFontBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Root only lends layout params; it must be non-null when attachToRoot is true, since it is
    // then used for addView.
    View view = inflater.inflate(LayoutRes.fragment_caption_font, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static FragmentCaptionFontBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so that, after a break, the error can name the view that
    // was absent.
    int id;
    missingId: {
      id = ViewIds.rv_caption_font;
      RecyclerView fontList = ViewBindings.findChildViewById(rootView, id);
      if (fontList == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new FragmentCaptionFontBinding((LinearLayout) rootView, fontList);
    }
    // Only reached when the font list lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
