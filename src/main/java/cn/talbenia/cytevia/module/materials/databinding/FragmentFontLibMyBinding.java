/*
 * Binds the my-fonts layout. inflate inflates LayoutConstants.fragment_font_lib_my and hands the
 * root to bind. bind finds five required children and wraps them together with the RelativeLayout
 * root. If a child is absent, bind throws an exception naming its ID.
 */
package cn.talbenia.cytevia.module.materials.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.resources.LayoutConstants;
import app.resources.ViewIds;

public final class FragmentFontLibMyBinding implements ViewBinding {
  private final @NonNull RelativeLayout rootView;

  public final @NonNull RecyclerView myFontList;

  public final @NonNull ImageView scrollTopImage;

  public final @NonNull LinearLayout noFontLayout;

  public final @NonNull SmartRefreshLayout refreshLayout;

  /**
   * Declared plain TextView here, while the filter layout's binding reads the same tv_empty_tip ID
   * as CenterTextView. Each binding casts the view to its own declared class.
   */
  public final @NonNull TextView emptyTipText;

  private FragmentFontLibMyBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView myFontList, @NonNull ImageView scrollTopImage,
      @NonNull LinearLayout noFontLayout, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView emptyTipText) {
    this.rootView = rootView;
    this.myFontList = myFontList;
    this.scrollTopImage = scrollTopImage;
    this.noFontLayout = noFontLayout;
    this.refreshLayout = refreshLayout;
    this.emptyTipText = emptyTipText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFontLibMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFontLibMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's LayoutParams. The inflater never attaches the
    // view, so bind receives the layout root itself.
    View root = inflater.inflate(LayoutConstants.fragment_font_lib_my, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFontLibMyBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // For example, if font_my_recycleview and iv_scroll_top resolve but ll_no_font does not, id
    // equals ViewIds.ll_no_font at the break, and that resource name appears in the message.
    missingId: {
      id = ViewIds.font_my_recycleview;
      RecyclerView myFontList = ViewBindings.findChildViewById(rootView, id);
      if (myFontList == null) {
        break missingId;
      }

      id = ViewIds.iv_scroll_top;
      ImageView scrollTopImage = ViewBindings.findChildViewById(rootView, id);
      if (scrollTopImage == null) {
        break missingId;
      }

      id = ViewIds.ll_no_font;
      LinearLayout noFontLayout = ViewBindings.findChildViewById(rootView, id);
      if (noFontLayout == null) {
        break missingId;
      }

      id = ViewIds.refresh_view;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = ViewIds.tv_empty_tip;
      TextView emptyTipText = ViewBindings.findChildViewById(rootView, id);
      if (emptyTipText == null) {
        break missingId;
      }

      // Reached only when all five lookups found views. The root cast throws ClassCastException
      // for anything but a RelativeLayout.
      return new FragmentFontLibMyBinding((RelativeLayout) rootView, myFontList, scrollTopImage,
          noFontLayout, refreshLayout, emptyTipText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
