/*
 * Binds the virtual background dialog layout: a LinearLayout root with two ImageViews, a
 * LinearLayout, two RecyclerViews, a TextView and a plain View. The inflate overloads create the
 * tree and defer to bind. bind looks up the seven ids in field order and throws a
 * NullPointerException naming the first one it cannot find. The binding only holds references and
 * configures none of the views.
 */
package cn.talbenia.cytevia.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.Layouts;
import app.res2.ViewIds;

public final class FragmentDialogVirtualBgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView removeBg;

  @NonNull
  public final LinearLayout selectLocal;

  /**
   * RecyclerView found under rv_category; the binding sets no adapter or layout manager on it or
   * on picture, so callers must.
   */
  @NonNull
  public final RecyclerView category;

  @NonNull
  public final RecyclerView picture;

  @NonNull
  public final TextView instruction;

  /**
   * Typed as a plain View, so any widget under view_placeholder satisfies the lookup.
   */
  @NonNull
  public final View placeholder;

  private FragmentDialogVirtualBgBinding(@NonNull LinearLayout root, @NonNull ImageView close,
      @NonNull ImageView removeBg, @NonNull LinearLayout selectLocal,
      @NonNull RecyclerView category, @NonNull RecyclerView picture,
      @NonNull TextView instruction, @NonNull View placeholder) {
    this.root = root;
    this.close = close;
    this.removeBg = removeBg;
    this.selectLocal = selectLocal;
    this.category = category;
    this.picture = picture;
    this.instruction = instruction;
    this.placeholder = placeholder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentDialogVirtualBgBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogVirtualBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then adds the root to parent only when attachToParent is true, which
    // requires parent to be non-null.
    View root = inflater.inflate(Layouts.fragment_dialog_virtual_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogVirtualBgBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Seven lookups follow in this order; a layout lacking both iv_remove_bg and rv_picture
      // reports iv_remove_bg.
      id = ViewIds.iv_close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = ViewIds.iv_remove_bg;
      ImageView removeBg = ViewBindings.findChildViewById(rootView, id);
      if (removeBg == null) {
        break missingId;
      }

      id = ViewIds.ll_select_local;
      LinearLayout selectLocal = ViewBindings.findChildViewById(rootView, id);
      if (selectLocal == null) {
        break missingId;
      }

      id = ViewIds.rv_category;
      RecyclerView category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = ViewIds.rv_picture;
      RecyclerView picture = ViewBindings.findChildViewById(rootView, id);
      if (picture == null) {
        break missingId;
      }

      id = ViewIds.tv_instruction;
      TextView instruction = ViewBindings.findChildViewById(rootView, id);
      if (instruction == null) {
        break missingId;
      }

      id = ViewIds.view_placeholder;
      View placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      // A root other than a LinearLayout makes this cast throw ClassCastException instead of the
      // missing-view error.
      return new FragmentDialogVirtualBgBinding((LinearLayout) rootView, close, removeBg,
          selectLocal, category, picture, instruction, placeholder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
