/*
 * Holds typed references to the five text views of the caption style layout, together with its
 * LinearLayout root. Callers either inflate the layout through one of the two inflate overloads,
 * both of which end in bind, or hand an already inflated view to bind directly. bind resolves each
 * view by id and either returns a fully populated instance or throws, so a returned binding never
 * carries a null field.
 */
package cn.talbenia.cytevia.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.Layouts;
import app.res2.ViewIds;

public final class FragmentCaptionStyleBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the same object bind was given,
   * after the cast.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView captionBg;

  @NonNull
  public final TextView edgeStroke;

  @NonNull
  public final TextView fillIn;

  @NonNull
  public final TextView shadow;

  @NonNull
  public final TextView typeSize;

  private FragmentCaptionStyleBinding(@NonNull LinearLayout root, @NonNull TextView captionBg,
      @NonNull TextView edgeStroke, @NonNull TextView fillIn, @NonNull TextView shadow,
      @NonNull TextView typeSize) {
    this.root = root;
    this.captionBg = captionBg;
    this.edgeStroke = edgeStroke;
    this.fillIn = fillIn;
    this.shadow = shadow;
    this.typeSize = typeSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentCaptionStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCaptionStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and attaches by hand afterwards; passing parent
    // still lets the inflater build layout params for the root from it. With attachToParent true,
    // parent must be non-null, since addView is called on it.
    View root = inflater.inflate(Layouts.fragment_caption_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCaptionStyleBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = ViewIds.tv_caption_bg;
      TextView captionBg = ViewBindings.findChildViewById(rootView, id);
      if (captionBg == null) {
        break missingId;
      }

      id = ViewIds.tv_edge_stroke;
      TextView edgeStroke = ViewBindings.findChildViewById(rootView, id);
      if (edgeStroke == null) {
        break missingId;
      }

      id = ViewIds.tv_fill_in;
      TextView fillIn = ViewBindings.findChildViewById(rootView, id);
      if (fillIn == null) {
        break missingId;
      }

      id = ViewIds.tv_shadow;
      TextView shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = ViewIds.tv_type_size;
      TextView typeSize = ViewBindings.findChildViewById(rootView, id);
      if (typeSize == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new FragmentCaptionStyleBinding((LinearLayout) rootView, captionBg, edgeStroke,
          fillIn, shadow, typeSize);
    }
    // Lookups run in field order, so only the first missing view is named: with tv_caption_bg and
    // tv_shadow both absent, the message names tv_caption_bg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
