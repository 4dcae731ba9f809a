/*
 * Binds LayoutRes.dialog_common_share: a LinearLayout root with a header, a title, a description
 * and a cancel text. It also holds a nested LayoutSceneShareOptionsBinding built from the child
 * with ID mb_horizontalScrollView_share. bind checks each ID in order and throws on the first one
 * it cannot find; the nested binding is created from the found child before the remaining lookups
 * run. The root appears twice, as getRoot and as the shareView field.
 */
package cn.talbenia.cytevia.lib.common.databinding;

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

import app.resource.LayoutRes;
import app.resource.ResourceIds;

public final class DialogCommonShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from the mb_horizontalScrollView_share child, so its views are reached through this
   * object rather than through fields of this class.
   */
  @NonNull
  public final LayoutSceneShareOptionsBinding shareOptions;

  @NonNull
  public final RelativeLayout rlGiftHeader;

  @NonNull
  public final TextView shareBoxTitle;

  /**
   * The same object as the root; it is never searched for by ID.
   */
  @NonNull
  public final LinearLayout shareView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvShareDesc;

  private DialogCommonShareBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutSceneShareOptionsBinding shareOptions,
      @NonNull RelativeLayout rlGiftHeader, @NonNull TextView shareBoxTitle,
      @NonNull LinearLayout shareView, @NonNull TextView tvCancel, @NonNull TextView tvShareDesc) {
    this.rootView = rootView;
    this.shareOptions = shareOptions;
    this.rlGiftHeader = rlGiftHeader;
    this.shareBoxTitle = shareBoxTitle;
    this.shareView = shareView;
    this.tvCancel = tvCancel;
    this.tvShareDesc = tvShareDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonShareBinding inflateInto(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; attaching is done below and needs a non-null
    // parent.
    View root = inflater.inflate(LayoutRes.dialog_common_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonShareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.mb_horizontalScrollView_share;
      View mbHorizontalScrollViewShare = ViewBindings.findChildViewById(rootView, id);
      if (mbHorizontalScrollViewShare == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind always receives the found child.
      LayoutSceneShareOptionsBinding shareOptions = LayoutSceneShareOptionsBinding.bind(mbHorizontalScrollViewShare);

      id = ResourceIds.rl_gift_header;
      RelativeLayout rlGiftHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlGiftHeader == null) {
        break missingId;
      }

      id = ResourceIds.share_box_title;
      TextView shareBoxTitle = ViewBindings.findChildViewById(rootView, id);
      if (shareBoxTitle == null) {
        break missingId;
      }

      // findChildViewById looks only below rootView, so the root's own view is taken by casting
      // instead of by lookup. This step cannot break out of the block.
      LinearLayout shareView = (LinearLayout) rootView;

      id = ResourceIds.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = ResourceIds.tv_share_desc;
      TextView tvShareDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvShareDesc == null) {
        break missingId;
      }

      return new DialogCommonShareBinding((LinearLayout) rootView, shareOptions, rlGiftHeader,
          shareBoxTitle, shareView, tvCancel, tvShareDesc);
    }
    // Reached only by a break, with id set to the first ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogCommonShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateInto(inflater, null, false);
  }
}
