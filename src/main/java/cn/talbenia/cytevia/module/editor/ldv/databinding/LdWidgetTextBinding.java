/*
 * Binds ld_widget_text, a LinearLayout root around an AlignTextView. inflate builds the tree and
 * attaches it if asked. bind finds et_content and throws a NullPointerException naming it if it is
 * absent. Otherwise it returns a wrapper whose contentLayout is the root itself.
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

import cn.talbenia.cytevia.lib.base.widget.AlignTextView;

import app.res2.LayoutRes;
import app.res2.ViewIds;

public final class LdWidgetTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlignTextView etContent;

  /**
   * The same LinearLayout as rootView, assigned from the cast in bind rather than from a lookup.
   */
  @NonNull
  public final LinearLayout contentLayout;

  private LdWidgetTextBinding(@NonNull LinearLayout rootView, @NonNull AlignTextView etContent,
      @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LdWidgetTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LdWidgetTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the text layout root. When attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(LayoutRes.ld_widget_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LdWidgetTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.et_content;
      // et_content must be an AlignTextView; a view of another class under that id throws
      // ClassCastException at this assignment.
      AlignTextView etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      // The cast runs after et_content is found, so a root that is not a LinearLayout fails here
      // with ClassCastException.
      LinearLayout contentLayout = (LinearLayout) rootView;

      return new LdWidgetTextBinding((LinearLayout) rootView, etContent, contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
