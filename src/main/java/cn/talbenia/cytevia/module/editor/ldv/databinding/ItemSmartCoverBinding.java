/*
 * Binds the item_smart_cover layout. Its LinearLayout root holds two FrameLayouts, a page
 * background widget and a page widget from the cover editor, and a plain View named for the
 * background color. inflate builds the tree and attaches it if asked, then bind looks up the five
 * children in order and returns a wrapper holding them with the root. The first child not found
 * ends the lookups and raises a NullPointerException naming its resource id.
 */
package cn.talbenia.cytevia.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.cytevia.module.editor.ldv.tailor.main.cover.LdPageBgWidget;
import cn.talbenia.cytevia.module.editor.ldv.tailor.main.cover.LdPageWidget;

import app.res2.LayoutRes;
import app.res2.ViewIds;

public final class ItemSmartCoverBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContentChild;

  @NonNull
  public final FrameLayout flParentContent;

  /**
   * Typed as LdPageBgWidget. If the view under lp_bg_page has another class, the assignment from
   * findChildViewById throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final LdPageBgWidget lpBgPage;

  @NonNull
  public final LdPageWidget lpwPage;

  @NonNull
  public final View viewBgColor;

  private ItemSmartCoverBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContentChild, @NonNull FrameLayout flParentContent,
      @NonNull LdPageBgWidget lpBgPage, @NonNull LdPageWidget lpwPage,
      @NonNull View viewBgColor) {
    this.rootView = rootView;
    this.flContentChild = flContentChild;
    this.flParentContent = flParentContent;
    this.lpBgPage = lpBgPage;
    this.lpwPage = lpwPage;
    this.viewBgColor = viewBgColor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSmartCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSmartCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the returned view is the layout root. parent, if
    // given, only supplies layout params.
    View root = inflater.inflate(LayoutRes.item_smart_cover, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSmartCoverBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and id is updated before each one. The exception therefore
    // reports the earliest missing view in this order, not every missing view.
    missingId: {
      id = ViewIds.fl_content_child;
      FrameLayout flContentChild = ViewBindings.findChildViewById(rootView, id);
      if (flContentChild == null) {
        break missingId;
      }

      id = ViewIds.fl_parent_content;
      FrameLayout flParentContent = ViewBindings.findChildViewById(rootView, id);
      if (flParentContent == null) {
        break missingId;
      }

      id = ViewIds.lp_bg_page;
      LdPageBgWidget lpBgPage = ViewBindings.findChildViewById(rootView, id);
      if (lpBgPage == null) {
        break missingId;
      }

      id = ViewIds.lpw_page;
      LdPageWidget lpwPage = ViewBindings.findChildViewById(rootView, id);
      if (lpwPage == null) {
        break missingId;
      }

      id = ViewIds.view_bg_color;
      View viewBgColor = ViewBindings.findChildViewById(rootView, id);
      if (viewBgColor == null) {
        break missingId;
      }

      // Reaching this line means all five lookups returned non-null. The root cast throws
      // ClassCastException if the layout root is not a LinearLayout.
      return new ItemSmartCoverBinding((LinearLayout) rootView, flContentChild, flParentContent,
          lpBgPage, lpwPage, viewBgColor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
