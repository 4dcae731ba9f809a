/*
 * Binds the copywriting-generation layout to a LinearLayout root and nine required children. Both
 * inflate overloads route through bind, which checks children one id at a time and throws on the
 * first missing one, so a returned binding never holds a null view.
 */
package com.cytevia.smartshot.databinding;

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

import com.cytevia.smartshot.ViewIds;
import com.cytevia.smartshot.LayoutRes;

public final class ActivityGenerateCopywritingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etTextContent;

  @NonNull
  public final ImageView ivCopyWritingBack;

  @NonNull
  public final LinearLayout llViewExample;

  @NonNull
  public final TextView tvCopyContent;

  @NonNull
  public final TextView tvCreateScript;

  @NonNull
  public final TextView tvGenerateAgain;

  @NonNull
  public final TextView tvViewExample1;

  @NonNull
  public final TextView tvViewExample2;

  @NonNull
  public final TextView tvViewExample3;

  /**
   * Only bind calls this private constructor, after every lookup has returned non-null.
   */
  private ActivityGenerateCopywritingBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etTextContent, @NonNull ImageView ivCopyWritingBack,
      @NonNull LinearLayout llViewExample, @NonNull TextView tvCopyContent,
      @NonNull TextView tvCreateScript, @NonNull TextView tvGenerateAgain,
      @NonNull TextView tvViewExample1, @NonNull TextView tvViewExample2,
      @NonNull TextView tvViewExample3) {
    this.rootView = rootView;
    this.etTextContent = etTextContent;
    this.ivCopyWritingBack = ivCopyWritingBack;
    this.llViewExample = llViewExample;
    this.tvCopyContent = tvCopyContent;
    this.tvCreateScript = tvCreateScript;
    this.tvGenerateAgain = tvGenerateAgain;
    this.tvViewExample1 = tvViewExample1;
    this.tvViewExample2 = tvViewExample2;
    this.tvViewExample3 = tvViewExample3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attach.
   */
  @NonNull
  public static ActivityGenerateCopywritingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGenerateCopywritingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attach false and adds the root afterwards; with attach true, inflate would hand back
    // the parent, and bind would then search from the wrong view and cast it.
    View root = inflater.inflate(LayoutRes.activity_generate_copywriting, parent, false);
    // When true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGenerateCopywritingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Setting id before each lookup means a break leaves id on the missing view. Example: if
      // tv_view_example2 is missing while tv_view_example1 exists, seven lookups succeed and the
      // exception names tv_view_example2.
      id = ViewIds.et_text_content;
      EditText etTextContent = ViewBindings.findChildViewById(rootView, id);
      if (etTextContent == null) {
        break missingId;
      }

      id = ViewIds.iv_copy_writing_back;
      ImageView ivCopyWritingBack = ViewBindings.findChildViewById(rootView, id);
      if (ivCopyWritingBack == null) {
        break missingId;
      }

      id = ViewIds.ll_view_example;
      LinearLayout llViewExample = ViewBindings.findChildViewById(rootView, id);
      if (llViewExample == null) {
        break missingId;
      }

      id = ViewIds.tv_copy_content;
      TextView tvCopyContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyContent == null) {
        break missingId;
      }

      id = ViewIds.tv_create_script;
      TextView tvCreateScript = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateScript == null) {
        break missingId;
      }

      id = ViewIds.tv_generate_again;
      TextView tvGenerateAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvGenerateAgain == null) {
        break missingId;
      }

      // The three example views are looked up separately and each is required, so a layout lacking
      // any of them cannot be bound.
      id = ViewIds.tv_view_example1;
      TextView tvViewExample1 = ViewBindings.findChildViewById(rootView, id);
      if (tvViewExample1 == null) {
        break missingId;
      }

      id = ViewIds.tv_view_example2;
      TextView tvViewExample2 = ViewBindings.findChildViewById(rootView, id);
      if (tvViewExample2 == null) {
        break missingId;
      }

      id = ViewIds.tv_view_example3;
      TextView tvViewExample3 = ViewBindings.findChildViewById(rootView, id);
      if (tvViewExample3 == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the root cast fails with ClassCastException
      // if the layout root is not a LinearLayout.
      return new ActivityGenerateCopywritingBinding((LinearLayout) rootView, etTextContent,
          ivCopyWritingBack, llViewExample, tvCopyContent, tvCreateScript, tvGenerateAgain,
          tvViewExample1, tvViewExample2, tvViewExample3);
    }
    // Converts the id to its resource name for the message; Resources.NotFoundException is thrown
    // instead if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
