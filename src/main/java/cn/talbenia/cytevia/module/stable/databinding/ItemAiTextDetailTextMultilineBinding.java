/*
 * Binds the item_ai_text_detail_text_multiline layout to one object whose final fields hold a
 * LinearLayout root, an EditText, an ImageView, a title-row LinearLayout and two TextViews. Both
 * inflate overloads end in bind, so every instance has passed the same in-order child lookup and
 * has no null field. A caller either inflates a new tree or passes an existing root to bind. After
 * that, the binding only hands back the references it captured.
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

public final class ItemAiTextDetailTextMultilineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  public final EditText etInputDesMultiline;

  public final ImageView ivClearContentMultiline;

  public final LinearLayout llTitleParentMultiline;

  public final TextView tvContentCountMultiline;

  public final TextView tvTitleMultiline;

  private ItemAiTextDetailTextMultilineBinding(@NonNull LinearLayout root,
      @NonNull EditText etInputDesMultiline, @NonNull ImageView ivClearContentMultiline,
      @NonNull LinearLayout llTitleParentMultiline, @NonNull TextView tvContentCountMultiline,
      @NonNull TextView tvTitleMultiline) {
    this.root = root;
    this.etInputDesMultiline = etInputDesMultiline;
    this.ivClearContentMultiline = ivClearContentMultiline;
    this.llTitleParentMultiline = llTitleParentMultiline;
    this.tvContentCountMultiline = tvContentCountMultiline;
    this.tvTitleMultiline = tvTitleMultiline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemAiTextDetailTextMultilineBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the tree is left detached and gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiTextDetailTextMultilineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. A non-null parent still supplies layout params,
    // and attaching is done separately by addView, so the same root is returned either way. When
    // attachToParent is true, parent must not be null or addView throws.
    View root = inflater.inflate(LayoutIds.item_ai_text_detail_text_multiline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiTextDetailTextMultilineBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump to the error path, and id keeps the last id
    // tried. For example, if the EditText is found but iv_clear_content_multiline is not, that
    // name goes into the message and the remaining lookups never run.
    missingId: {
      id = ViewIds.et_input_des_multiline;
      EditText etInputDesMultiline = ViewBindings.findChildViewById(rootView, id);
      if (etInputDesMultiline == null) {
        break missingId;
      }

      id = ViewIds.iv_clear_content_multiline;
      ImageView ivClearContentMultiline = ViewBindings.findChildViewById(rootView, id);
      if (ivClearContentMultiline == null) {
        break missingId;
      }

      id = ViewIds.ll_title_parent_multiline;
      LinearLayout llTitleParentMultiline = ViewBindings.findChildViewById(rootView, id);
      if (llTitleParentMultiline == null) {
        break missingId;
      }

      id = ViewIds.tv_content_count_multiline;
      TextView tvContentCountMultiline = ViewBindings.findChildViewById(rootView, id);
      if (tvContentCountMultiline == null) {
        break missingId;
      }

      id = ViewIds.tv_title_multiline;
      TextView tvTitleMultiline = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleMultiline == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even though all
      // five children were found.
      return new ItemAiTextDetailTextMultilineBinding((LinearLayout) rootView, etInputDesMultiline,
          ivClearContentMultiline, llTitleParentMultiline, tvContentCountMultiline,
          tvTitleMultiline);
    }
    // getResourceName turns the int id into its package:type/name form so the exception names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
