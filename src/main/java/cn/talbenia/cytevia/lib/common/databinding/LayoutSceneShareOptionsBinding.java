/*
 * Wraps an inflated share-options layout and holds typed references to its LinearLayout root,
 * eight LinearLayout children and one TextView. Either inflate overload builds the view tree from
 * the layout resource and passes it to bind. bind looks up every child by resource id in a fixed
 * order and only then builds the binding through the private constructor. A binding therefore
 * exists only once every field has been resolved. Callers then read the public final fields and
 * getRoot, and no lookup is repeated later.
 */
package cn.talbenia.cytevia.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resource.LayoutRes;
import app.resource.ResourceIds;

public final class LayoutSceneShareOptionsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * LinearLayout; it is the same object passed to bind, cast only after all child lookups succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout generateQrCodeLayout;

  @NonNull
  public final LinearLayout shareBottomParent;

  @NonNull
  public final LinearLayout saveAsImage;

  @NonNull
  public final LinearLayout shareCopyUrl;

  @NonNull
  public final LinearLayout shareQq;

  @NonNull
  public final LinearLayout shareQqFriend;

  @NonNull
  public final LinearLayout shareWeixin;

  @NonNull
  public final LinearLayout shareWeixinFriend;

  @NonNull
  public final TextView textView3;

  /**
   * Private, so bind is the only way in, and bind calls it only once every argument has been found
   * under the root.
   */
  private LayoutSceneShareOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout generateQrCodeLayout, @NonNull LinearLayout shareBottomParent,
      @NonNull LinearLayout saveAsImage, @NonNull LinearLayout shareCopyUrl,
      @NonNull LinearLayout shareQq, @NonNull LinearLayout shareQqFriend,
      @NonNull LinearLayout shareWeixin, @NonNull LinearLayout shareWeixinFriend,
      @NonNull TextView textView3) {
    this.rootView = rootView;
    this.generateQrCodeLayout = generateQrCodeLayout;
    this.shareBottomParent = shareBottomParent;
    this.saveAsImage = saveAsImage;
    this.shareCopyUrl = shareCopyUrl;
    this.shareQq = shareQq;
    this.shareQqFriend = shareQqFriend;
    this.shareWeixin = shareWeixin;
    this.shareWeixinFriend = shareWeixinFriend;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSceneShareOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root gets no layout params from a container and is left
    // detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSceneShareOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to the inflater whatever attachToParent says, so parent only supplies layout
    // params; attaching is done by hand below, which lets bind receive the layout's own root
    // rather than the parent that inflate returns when it attaches.
    View root = inflater.inflate(LayoutRes.layout_scene_share_options, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSceneShareOptionsBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the exception.
    int id;
    // Each lookup that finds nothing breaks out of this labelled block, skipping the constructor
    // and landing on the exception below with id still holding the id that failed.
    missingId: {
      id = ResourceIds.ll_generate_qr_code;
      LinearLayout generateQrCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (generateQrCodeLayout == null) {
        break missingId;
      }

      id = ResourceIds.ll_share_bottom_parent;
      LinearLayout shareBottomParent = ViewBindings.findChildViewById(rootView, id);
      if (shareBottomParent == null) {
        break missingId;
      }

      id = ResourceIds.save_as_image;
      LinearLayout saveAsImage = ViewBindings.findChildViewById(rootView, id);
      if (saveAsImage == null) {
        break missingId;
      }

      id = ResourceIds.share_copy_url;
      LinearLayout shareCopyUrl = ViewBindings.findChildViewById(rootView, id);
      if (shareCopyUrl == null) {
        break missingId;
      }

      id = ResourceIds.share_qq;
      LinearLayout shareQq = ViewBindings.findChildViewById(rootView, id);
      if (shareQq == null) {
        break missingId;
      }

      id = ResourceIds.share_qq_friend;
      LinearLayout shareQqFriend = ViewBindings.findChildViewById(rootView, id);
      if (shareQqFriend == null) {
        break missingId;
      }

      id = ResourceIds.share_weixin;
      LinearLayout shareWeixin = ViewBindings.findChildViewById(rootView, id);
      if (shareWeixin == null) {
        break missingId;
      }

      id = ResourceIds.share_weixin_friend;
      LinearLayout shareWeixinFriend = ViewBindings.findChildViewById(rootView, id);
      if (shareWeixinFriend == null) {
        break missingId;
      }

      id = ResourceIds.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new LayoutSceneShareOptionsBinding((LinearLayout) rootView, generateQrCodeLayout,
          shareBottomParent, saveAsImage, shareCopyUrl, shareQq, shareQqFriend, shareWeixin,
          shareWeixinFriend, textView3);
    }
    // For example, if share_qq is absent, the first four lookups succeed, id was last set to
    // ResourceIds.share_qq, and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
