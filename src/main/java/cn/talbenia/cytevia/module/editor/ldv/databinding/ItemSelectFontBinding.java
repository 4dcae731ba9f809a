/*
 * Binds the item_select_font layout, a FrameLayout with six required children: two ImageViews, a
 * LinearLayout, a ProgressBar, a TextView and a plain View. The inflate overloads build the layout
 * and delegate to bind. bind finds each child by id in declaration order, then casts the root and
 * constructs the binding. Any absent id stops the lookups at that point and produces a
 * NullPointerException naming it.
 */
package cn.talbenia.cytevia.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res2.LayoutRes;
import app.res2.ViewIds;

public final class ItemSelectFontBinding implements ViewBinding {
  /**
   * Set by a cast in bind, so the layout's root must be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivVipFree;

  @NonNull
  public final LinearLayout llFontName;

  /**
   * Must be a ProgressBar or subclass; the typed assignment in bind rejects any other class under
   * pb_downloading.
   */
  @NonNull
  public final ProgressBar pbDownloading;

  @NonNull
  public final TextView tvFontName;

  /**
   * Typed as plain View, so it accepts any view class.
   */
  @NonNull
  public final View viewSelected;

  /**
   * Private: instances come only from bind, after every argument has been found.
   */
  private ItemSelectFontBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivDownload,
      @NonNull ImageView ivVipFree, @NonNull LinearLayout llFontName,
      @NonNull ProgressBar pbDownloading, @NonNull TextView tvFontName,
      @NonNull View viewSelected) {
    this.rootView = rootView;
    this.ivDownload = ivDownload;
    this.ivVipFree = ivVipFree;
    this.llFontName = llFontName;
    this.pbDownloading = pbDownloading;
    this.tvFontName = tvFontName;
    this.viewSelected = viewSelected;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectFontBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachToRoot false lets the inflater size the root for that parent without
   * adding it. Attachment follows only when attachToParent is true and needs a non-null parent.
   */
  @NonNull
  public static ItemSelectFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes.item_select_font, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectFontBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error message.
    int id;
    missingId: {
      id = ViewIds.iv_download;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = ViewIds.iv_vip_free;
      ImageView ivVipFree = ViewBindings.findChildViewById(rootView, id);
      if (ivVipFree == null) {
        break missingId;
      }

      // Resolved by id below the root, so llFontName is a descendant LinearLayout.
      id = ViewIds.ll_font_name;
      LinearLayout llFontName = ViewBindings.findChildViewById(rootView, id);
      if (llFontName == null) {
        break missingId;
      }

      id = ViewIds.pb_downloading;
      ProgressBar pbDownloading = ViewBindings.findChildViewById(rootView, id);
      if (pbDownloading == null) {
        break missingId;
      }

      id = ViewIds.tv_font_name;
      TextView tvFontName = ViewBindings.findChildViewById(rootView, id);
      if (tvFontName == null) {
        break missingId;
      }

      // The last lookup, so a missing view_selected is reported only when the first five ids all
      // resolve.
      id = ViewIds.view_selected;
      View viewSelected = ViewBindings.findChildViewById(rootView, id);
      if (viewSelected == null) {
        break missingId;
      }

      // The FrameLayout cast follows the six lookups, so a wrong root type surfaces only when all
      // children exist.
      return new ItemSelectFontBinding((FrameLayout) rootView, ivDownload, ivVipFree, llFontName,
          pbDownloading, tvFontName, viewSelected);
    }
    // Example: iv_download resolves and iv_vip_free does not, so id holds iv_vip_free and its
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
