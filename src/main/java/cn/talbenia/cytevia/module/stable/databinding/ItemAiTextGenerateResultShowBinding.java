/*
 * Binds the item_ai_text_generate_result_show layout: a RelativeLayout root holding an EditText
 * for result content and four LinearLayout rows. inflate creates the tree and delegates to bind,
 * which looks up the five children in a fixed order and throws at the first one absent. The root
 * view is captured twice, as the private root returned by getRoot and as the public rootLayout
 * field. Both therefore refer to the same object.
 */
package cn.talbenia.cytevia.module.stable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resource2.LayoutIds;
import app.resource2.ViewIds;

public final class ItemAiTextGenerateResultShowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  public final EditText etResultContent;

  public final LinearLayout llCopyAiText;

  public final LinearLayout llResultCreateScript;

  public final LinearLayout llSaveInsertAiText;

  public final LinearLayout llSaveToMyAiText;

  /**
   * Refers to the same RelativeLayout as root. It is the cast root view itself, not a child found
   * by id.
   */
  public final RelativeLayout rootLayout;

  private ItemAiTextGenerateResultShowBinding(@NonNull RelativeLayout root,
      @NonNull EditText etResultContent, @NonNull LinearLayout llCopyAiText,
      @NonNull LinearLayout llResultCreateScript, @NonNull LinearLayout llSaveInsertAiText,
      @NonNull LinearLayout llSaveToMyAiText, @NonNull RelativeLayout rootLayout) {
    this.root = root;
    this.etResultContent = etResultContent;
    this.llCopyAiText = llCopyAiText;
    this.llResultCreateScript = llResultCreateScript;
    this.llSaveInsertAiText = llSaveInsertAiText;
    this.llSaveToMyAiText = llSaveToMyAiText;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemAiTextGenerateResultShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiTextGenerateResultShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated against parent without attaching so it gets the parent's layout params.
    // It is attached afterwards only when attachToParent is true, and then parent must be
    // non-null.
    View root = inflater.inflate(LayoutIds.item_ai_text_generate_result_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiTextGenerateResultShowBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out with id still holding the id just searched. For example, if
    // ll_result_create_script is absent, the message names it, and the remaining two rows are not
    // searched.
    missingId: {
      id = ViewIds.et_result_content;
      EditText etResultContent = ViewBindings.findChildViewById(rootView, id);
      if (etResultContent == null) {
        break missingId;
      }

      id = ViewIds.ll_copy_ai_text;
      LinearLayout llCopyAiText = ViewBindings.findChildViewById(rootView, id);
      if (llCopyAiText == null) {
        break missingId;
      }

      id = ViewIds.ll_result_create_script;
      LinearLayout llResultCreateScript = ViewBindings.findChildViewById(rootView, id);
      if (llResultCreateScript == null) {
        break missingId;
      }

      id = ViewIds.ll_save_insert_ai_text;
      LinearLayout llSaveInsertAiText = ViewBindings.findChildViewById(rootView, id);
      if (llSaveInsertAiText == null) {
        break missingId;
      }

      id = ViewIds.ll_save_to_my_ai_text;
      LinearLayout llSaveToMyAiText = ViewBindings.findChildViewById(rootView, id);
      if (llSaveToMyAiText == null) {
        break missingId;
      }

      // rootLayout comes from rootView directly rather than from a lookup, so it can never raise
      // the missing-view error. The cast throws ClassCastException if the root is not a
      // RelativeLayout.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      return new ItemAiTextGenerateResultShowBinding((RelativeLayout) rootView, etResultContent,
          llCopyAiText, llResultCreateScript, llSaveInsertAiText, llSaveToMyAiText, rootLayout);
    }
    // getResourceName converts the id left by the failed step into its package:type/name text for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
