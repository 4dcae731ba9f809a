/*
 * Binds the picture selection item layout: a RelativeLayout root with a preview image, a local
 * image inside a container, a GifImageView and duration, name and price text views. inflate passes
 * through inflateAndAttach to bind, which finds all seven children by id in order. The binding is
 * built only when every lookup succeeds. Otherwise a NullPointerException names the first missing
 * id, so the layout XML and these lookups must change together.
 */
package cn.talbenia.cytevia.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.droidsonroids.gif.GifImageView;

import app.resource.LayoutRes;
import app.resource.ResourceIds;

public final class ItemSelectPictureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView imgPreview;

  @NonNull
  public final ImageView ivLocalImage;

  @NonNull
  public final LinearLayout llLocalContainer;

  /**
   * Filled by bind from ResourceIds.tb, not from an id matching the field name, so a rename on
   * either side must keep that pairing.
   */
  @NonNull
  public final GifImageView gifView;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvLocalName;

  @NonNull
  public final TextView tvPrice;

  private ItemSelectPictureBinding(@NonNull RelativeLayout root, @NonNull ImageView imgPreview,
                                  @NonNull ImageView ivLocalImage,
                                  @NonNull LinearLayout llLocalContainer,
                                  @NonNull GifImageView gifView, @NonNull TextView tvDuration,
                                  @NonNull TextView tvLocalName, @NonNull TextView tvPrice) {
    this.root = root;
    this.imgPreview = imgPreview;
    this.ivLocalImage = ivLocalImage;
    this.llLocalContainer = llLocalContainer;
    this.gifView = gifView;
    this.tvDuration = tvDuration;
    this.tvLocalName = tvLocalName;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemSelectPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static ItemSelectPictureBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // root provides layout params without attaching. The explicit addView below requires a
    // non-null root when attachToRoot is true.
    View view = inflater.inflate(LayoutRes.item_select_picture, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    ItemSelectPictureBinding result = bind(view);
    return result;
  }

  @NonNull
  public static ItemSelectPictureBinding bind(@NonNull View view) {
    int _id=0;
    // Each nested check depends on the one before it. Seven lookups run in the order img_preview,
    // iv_local_image, ll_local_container, tb, tv_duration, tv_local_name, tv_price, stopping at
    // the first null.
    ImageView imgPreview = ViewBindings.findChildViewById(view, _id=ResourceIds.img_preview);
    if (imgPreview != null) {
      ImageView ivLocalImage = ViewBindings.findChildViewById(view, _id=ResourceIds.iv_local_image);
      if (ivLocalImage != null) {
        LinearLayout llLocalContainer = ViewBindings.findChildViewById(view, _id=ResourceIds.ll_local_container);
        if (llLocalContainer != null) {
          // The id looked up here is ResourceIds.tb; if it is absent, the exception names tb, not
          // gifView.
          GifImageView gifView = ViewBindings.findChildViewById(view, _id=ResourceIds.tb);
          if (gifView != null) {
            TextView tvDuration = ViewBindings.findChildViewById(view, _id=ResourceIds.tv_duration);
            if (tvDuration != null) {
              TextView tvLocalName = ViewBindings.findChildViewById(view, _id=ResourceIds.tv_local_name);
              if (tvLocalName != null) {
                TextView tvPrice = ViewBindings.findChildViewById(view, _id=ResourceIds.tv_price);
                if (tvPrice != null) {
                  // The RelativeLayout cast is deferred until all seven children are found, so a
                  // wrong root type fails here with ClassCastException.
                  return new ItemSelectPictureBinding((RelativeLayout) view, imgPreview, ivLocalImage,
                      llLocalContainer, gifView, tvDuration, tvLocalName, tvPrice);
                }
              }
            }
          }
        }
      }
    }
    // _id holds the id whose lookup failed, e.g. ResourceIds.tv_local_name if only that view is
    // missing.
    String missingId = view.getResources().getResourceName(_id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
