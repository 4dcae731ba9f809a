/*
 * Holds references to the views of an inflated step-by-step guide popup: a LinearLayout root with
 * a title, a body text and a button row holding previous and next buttons. The inflate overloads
 * inflate base_view_editor_guide and delegate to bind. bind resolves five children by id in
 * declaration order and throws on the first missing one. It returns a holder only when all five
 * views are present.
 */
package cn.talbenia.cytevia.lib.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.IdRes;
import app.res.LayoutIds;

public final class BaseViewEditorGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNextStep;

  @NonNull
  public final Button btnPreStep;

  @NonNull
  public final LinearLayout llButtonContainer;

  @NonNull
  public final TextView tvPopText;

  @NonNull
  public final TextView tvTitle;

  private BaseViewEditorGuideBinding(@NonNull LinearLayout rootView, @NonNull Button btnNextStep,
      @NonNull Button btnPreStep, @NonNull LinearLayout llButtonContainer,
      @NonNull TextView tvPopText, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNextStep = btnNextStep;
    this.btnPreStep = btnPreStep;
    this.llButtonContainer = llButtonContainer;
    this.tvPopText = tvPopText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseViewEditorGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseViewEditorGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is false, the caller owns the returned root and must add it somewhere
    // before it is shown. The parent, if given, only shapes its layout params.
    View root = inflater.inflate(LayoutIds.base_view_editor_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseViewEditorGuideBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // The checks follow field order, not screen order: next button, previous button, button row,
    // body text, then title. For example, if only tv_title is missing, the first four lookups pass
    // and the message names tv_title.
    missingId: {
      id = IdRes.btn_next_step;
      Button btnNextStep = ViewBindings.findChildViewById(rootView, id);
      if (btnNextStep == null) {
        break missingId;
      }

      id = IdRes.btn_pre_step;
      Button btnPreStep = ViewBindings.findChildViewById(rootView, id);
      if (btnPreStep == null) {
        break missingId;
      }

      id = IdRes.ll_button_container;
      LinearLayout llButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (llButtonContainer == null) {
        break missingId;
      }

      id = IdRes.tv_pop_text;
      TextView tvPopText = ViewBindings.findChildViewById(rootView, id);
      if (tvPopText == null) {
        break missingId;
      }

      id = IdRes.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // llButtonContainer is found by id beneath the root, while the two buttons are also found
      // from the root. This works when the buttons sit inside that container, because the lookup
      // reaches them through the root's children.
      return new BaseViewEditorGuideBinding((LinearLayout) rootView, btnNextStep, btnPreStep,
          llButtonContainer, tvPopText, tvTitle);
    }
    // id always holds a real resource id here. Every path into this line sets id immediately
    // before its failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
