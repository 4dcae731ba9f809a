/*
 * Binds the view_autocue_app_list layout to typed fields: a FrameLayout root holding eight
 * ImageViews and two LinearLayouts, each found by id. Callers either use one of the inflate
 * overloads, which create the tree and pass it to bind, or call bind on a tree they already have.
 * bind resolves all ten children in field order and builds the object only when every one is
 * present, so no field of a returned instance is null. The fields are final and are set once in
 * the private constructor.
 */
package cn.talbenia.cytevia.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res2.LayoutRes;
import app.res2.ViewIds;

public final class ViewAutocueAppListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ImageView iv_douyin;

  @NonNull
  public final ImageView iv_facebook;

  @NonNull
  public final ImageView iv_instagram;

  @NonNull
  public final ImageView iv_kuaishou;

  @NonNull
  public final ImageView iv_tiktok;

  @NonNull
  public final ImageView iv_wx;

  @NonNull
  public final ImageView iv_xhs;

  @NonNull
  public final ImageView iv_youtube;

  /**
   * The two LinearLayouts are looked up after all eight image views, so a layout missing both an
   * image view and a list reports the image view.
   */
  @NonNull
  public final LinearLayout ll_app_list;

  @NonNull
  public final LinearLayout ll_app_list_oversea;

  /**
   * Called only from bind with the ten views already resolved; it stores the references as given.
   */
  private ViewAutocueAppListBinding(@NonNull FrameLayout root, @NonNull ImageView iv_douyin,
      @NonNull ImageView iv_facebook, @NonNull ImageView iv_instagram, @NonNull ImageView iv_kuaishou,
      @NonNull ImageView iv_tiktok, @NonNull ImageView iv_wx, @NonNull ImageView iv_xhs,
      @NonNull ImageView iv_youtube, @NonNull LinearLayout ll_app_list,
      @NonNull LinearLayout ll_app_list_oversea) {
    this.root = root;
    this.iv_douyin = iv_douyin;
    this.iv_facebook = iv_facebook;
    this.iv_instagram = iv_instagram;
    this.iv_kuaishou = iv_kuaishou;
    this.iv_tiktok = iv_tiktok;
    this.iv_wx = iv_wx;
    this.iv_xhs = iv_xhs;
    this.iv_youtube = iv_youtube;
    this.ll_app_list = ll_app_list;
    this.ll_app_list_oversea = ll_app_list_oversea;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewAutocueAppListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAutocueAppListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the inflater returns the layout root, which bind needs;
    // passing parent still lets the inflater build layout params that match it.
    View root = inflater.inflate(LayoutRes.view_autocue_app_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAutocueAppListBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id for the error below.
    int id;
    // Example: with iv_wx absent, the five lookups before it succeed, the sixth breaks with id set
    // to ViewIds.iv_wx, and the remaining four are never searched.
    missingId: {
      id = ViewIds.iv_douyin;
      ImageView iv_douyin = ViewBindings.findChildViewById(rootView, id);
      if (iv_douyin == null) {
        break missingId;
      }

      id = ViewIds.iv_facebook;
      ImageView iv_facebook = ViewBindings.findChildViewById(rootView, id);
      if (iv_facebook == null) {
        break missingId;
      }

      id = ViewIds.iv_instagram;
      ImageView iv_instagram = ViewBindings.findChildViewById(rootView, id);
      if (iv_instagram == null) {
        break missingId;
      }

      id = ViewIds.iv_kuaishou;
      ImageView iv_kuaishou = ViewBindings.findChildViewById(rootView, id);
      if (iv_kuaishou == null) {
        break missingId;
      }

      id = ViewIds.iv_tiktok;
      ImageView iv_tiktok = ViewBindings.findChildViewById(rootView, id);
      if (iv_tiktok == null) {
        break missingId;
      }

      id = ViewIds.iv_wx;
      ImageView iv_wx = ViewBindings.findChildViewById(rootView, id);
      if (iv_wx == null) {
        break missingId;
      }

      id = ViewIds.iv_xhs;
      ImageView iv_xhs = ViewBindings.findChildViewById(rootView, id);
      if (iv_xhs == null) {
        break missingId;
      }

      id = ViewIds.iv_youtube;
      ImageView iv_youtube = ViewBindings.findChildViewById(rootView, id);
      if (iv_youtube == null) {
        break missingId;
      }

      id = ViewIds.ll_app_list;
      LinearLayout ll_app_list = ViewBindings.findChildViewById(rootView, id);
      if (ll_app_list == null) {
        break missingId;
      }

      id = ViewIds.ll_app_list_oversea;
      LinearLayout ll_app_list_oversea = ViewBindings.findChildViewById(rootView, id);
      if (ll_app_list_oversea == null) {
        break missingId;
      }

      // The cast demands a FrameLayout root; with any other root class this line throws
      // ClassCastException even though every child was found.
      return new ViewAutocueAppListBinding((FrameLayout) rootView, iv_douyin, iv_facebook,
          iv_instagram, iv_kuaishou, iv_tiktok, iv_wx, iv_xhs, iv_youtube, ll_app_list,
          ll_app_list_oversea);
    }
    // Reached only through a break; the resource name makes the id readable in the message instead
    // of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
