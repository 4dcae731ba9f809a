/*
 * Binds the item_ai_text_detail_text_single layout, which has the same shape as the multiline
 * item: a LinearLayout root with an EditText, a clear ImageView, a title-row LinearLayout and two
 * TextViews. inflate builds the view tree and delegates to bind. bind resolves each child by id in
 * a fixed order and either returns a fully populated binding or throws. The fields are final and
 * set once in the private constructor, so a binding always reflects the tree it was built from.
 */
package cn.talbenia.cytevia.module.stable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resource2.LayoutIds;
import app.resource2.ViewIds;

public final class ItemAiTextDetailTextSingleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  public final EditText etInputDesSingle;

  public final ImageView ivClearContentSingle;

  public final LinearLayout llTitleParentSingle;

  public final TextView tvContentCountSingle;

  public final TextView tvTitleSingle;

  private ItemAiTextDetailTextSingleBinding(@NonNull LinearLayout root,
      @NonNull EditText etInputDesSingle, @NonNull ImageView ivClearContentSingle,
      @NonNull LinearLayout llTitleParentSingle, @NonNull TextView tvContentCountSingle,
      @NonNull TextView tvTitleSingle) {
    this.root = root;
    this.etInputDesSingle = etInputDesSingle;
    this.ivClearContentSingle = ivClearContentSingle;
    this.llTitleParentSingle = llTitleParentSingle;
    this.tvContentCountSingle = tvContentCountSingle;
    this.tvTitleSingle = tvTitleSingle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemAiTextDetailTextSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiTextDetailTextSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given parent only for layout params and is never asked to attach. The
    // explicit addView then attaches the root when requested, which requires a non-null parent.
    View root = inflater.inflate(LayoutIds.item_ai_text_detail_text_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiTextDetailTextSingleBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id before searching, so breaking out leaves id pointing at the view
    // that was absent. For example, a missing tv_content_count_single stops the sequence before
    // tv_title_single is checked.
    missingId: {
      id = ViewIds.et_input_des_single;
      EditText etInputDesSingle = ViewBindings.findChildViewById(rootView, id);
      if (etInputDesSingle == null) {
        break missingId;
      }

      id = ViewIds.iv_clear_content_single;
      ImageView ivClearContentSingle = ViewBindings.findChildViewById(rootView, id);
      if (ivClearContentSingle == null) {
        break missingId;
      }

      id = ViewIds.ll_title_parent_single;
      LinearLayout llTitleParentSingle = ViewBindings.findChildViewById(rootView, id);
      if (llTitleParentSingle == null) {
        break missingId;
      }

      id = ViewIds.tv_content_count_single;
      TextView tvContentCountSingle = ViewBindings.findChildViewById(rootView, id);
      if (tvContentCountSingle == null) {
        break missingId;
      }

      id = ViewIds.tv_title_single;
      TextView tvTitleSingle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSingle == null) {
        break missingId;
      }

      // The constructor receives only views already proven non-null. The cast requires the root to
      // be a LinearLayout, or it throws ClassCastException.
      return new ItemAiTextDetailTextSingleBinding((LinearLayout) rootView, etInputDesSingle,
          ivClearContentSingle, llTitleParentSingle, tvContentCountSingle, tvTitleSingle);
    }
    // The exception message is built from the resource name of the failing id, not its raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
