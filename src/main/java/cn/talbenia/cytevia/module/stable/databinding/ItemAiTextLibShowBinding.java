/*
 * Binds the item_ai_text_lib_show layout: a RelativeLayout root with a content TextView and four
 * LinearLayout rows. inflate builds the tree and always passes it to bind. bind looks up each
 * child by id in order, throws on the first missing one, and otherwise returns a binding whose
 * fields are all non-null. As in the result-show binding, rootLayout and the private root are the
 * same root view.
 */
package cn.talbenia.cytevia.module.stable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resource2.LayoutIds;
import app.resource2.ViewIds;

public final class ItemAiTextLibShowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  public final TextView tvResultContent;

  public final LinearLayout llCopyAiText;

  public final LinearLayout llCreateScript;

  public final LinearLayout llRemoverMyAiText;

  public final LinearLayout llSaveInsertAiText;

  public final RelativeLayout rootLayout;

  private ItemAiTextLibShowBinding(@NonNull RelativeLayout root,
      @NonNull TextView tvResultContent, @NonNull LinearLayout llCopyAiText,
      @NonNull LinearLayout llCreateScript, @NonNull LinearLayout llRemoverMyAiText,
      @NonNull LinearLayout llSaveInsertAiText, @NonNull RelativeLayout rootLayout) {
    this.root = root;
    this.tvResultContent = tvResultContent;
    this.llCopyAiText = llCopyAiText;
    this.llCreateScript = llCreateScript;
    this.llRemoverMyAiText = llRemoverMyAiText;
    this.llSaveInsertAiText = llSaveInsertAiText;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemAiTextLibShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiTextLibShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so parent only shapes the layout params. addView below attaches
    // it when asked, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.item_ai_text_lib_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiTextLibShowBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup jumps out of the block with id set to that lookup's id. A missing
    // ll_remover_my_ai_text, for instance, is reported by name, and ll_save_insert_ai_text is
    // never searched.
    missingId: {
      // The content view is looked up under the et_result_content id but held as a TextView. The
      // view with that id must therefore be a TextView or a subclass such as EditText, or the
      // assignment throws ClassCastException.
      id = ViewIds.et_result_content;
      TextView tvResultContent = ViewBindings.findChildViewById(rootView, id);
      if (tvResultContent == null) {
        break missingId;
      }

      id = ViewIds.ll_copy_ai_text;
      LinearLayout llCopyAiText = ViewBindings.findChildViewById(rootView, id);
      if (llCopyAiText == null) {
        break missingId;
      }

      id = ViewIds.ll_create_script;
      LinearLayout llCreateScript = ViewBindings.findChildViewById(rootView, id);
      if (llCreateScript == null) {
        break missingId;
      }

      id = ViewIds.ll_remover_my_ai_text;
      LinearLayout llRemoverMyAiText = ViewBindings.findChildViewById(rootView, id);
      if (llRemoverMyAiText == null) {
        break missingId;
      }

      id = ViewIds.ll_save_insert_ai_text;
      LinearLayout llSaveInsertAiText = ViewBindings.findChildViewById(rootView, id);
      if (llSaveInsertAiText == null) {
        break missingId;
      }

      // Taken from rootView rather than looked up, so it cannot be missing. It is the same object
      // passed as root.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      return new ItemAiTextLibShowBinding((RelativeLayout) rootView, tvResultContent, llCopyAiText,
          llCreateScript, llRemoverMyAiText, llSaveInsertAiText, rootLayout);
    }
    // The resource name of the failing id becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
