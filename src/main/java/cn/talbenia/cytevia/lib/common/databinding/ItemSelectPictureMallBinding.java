/*
 * Binds the mall variant of the picture selection item: a RelativeLayout root with a card
 * container, preview and state images, a price container, a GifImageView and duration, member
 * flag, member price and price text views. inflate delegates to inflateAndAttach, which inflates,
 * optionally attaches and calls bind. bind resolves ten children by id in a fixed order. Only when
 * every one is found does it construct the binding, so each public field is non-null. Several ids,
 * such as img_preview, tb, tv_duration and tv_price, are also looked up by
 * ItemSelectPictureBinding.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.droidsonroids.gif.GifImageView;

import app.resource.LayoutRes;
import app.resource.ResourceIds;

public final class ItemSelectPictureMallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final CardView cvContainer;

  @NonNull
  public final ImageView imgPreview;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final ImageView ivUnshelved;

  @NonNull
  public final LinearLayout llPriceContainer;

  /**
   * Bound from ResourceIds.tb rather than an id named after this field.
   */
  @NonNull
  public final GifImageView gifView;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvMemberFlag;

  @NonNull
  public final TextView tvMemberPrice;

  @NonNull
  public final TextView tvPrice;

  private ItemSelectPictureMallBinding(@NonNull RelativeLayout root,
      @NonNull CardView cvContainer, @NonNull ImageView imgPreview, @NonNull ImageView ivSelected,
      @NonNull ImageView ivUnshelved, @NonNull LinearLayout llPriceContainer,
      @NonNull GifImageView gifView, @NonNull TextView tvDuration,
      @NonNull TextView tvMemberFlag, @NonNull TextView tvMemberPrice, @NonNull TextView tvPrice) {
    this.root = root;
    this.cvContainer = cvContainer;
    this.imgPreview = imgPreview;
    this.ivSelected = ivSelected;
    this.ivUnshelved = ivUnshelved;
    this.llPriceContainer = llPriceContainer;
    this.gifView = gifView;
    this.tvDuration = tvDuration;
    this.tvMemberFlag = tvMemberFlag;
    this.tvMemberPrice = tvMemberPrice;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemSelectPictureMallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static ItemSelectPictureMallBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Parent-derived layout params without attaching. When attachToRoot is true, root must be
    // non-null for the addView below.
    View view = inflater.inflate(LayoutRes.item_select_picture_mall, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    ItemSelectPictureMallBinding result = bind(view);
    return result;
  }

  @NonNull
  public static ItemSelectPictureMallBinding bind(@NonNull View view) {
    int _id=0;
    // Ten nested lookups run from cv_container through tv_price. _id is overwritten at each one,
    // so after a failure it names the first absent view, e.g. ResourceIds.iv_unshelved if the
    // three views before it exist but that one does not.
    CardView cvContainer = ViewBindings.findChildViewById(view, _id=ResourceIds.cv_container);
    if (cvContainer != null) {
      ImageView imgPreview = ViewBindings.findChildViewById(view, _id=ResourceIds.img_preview);
      if (imgPreview != null) {
        ImageView ivSelected = ViewBindings.findChildViewById(view, _id=ResourceIds.iv_selected);
        if (ivSelected != null) {
          ImageView ivUnshelved = ViewBindings.findChildViewById(view, _id=ResourceIds.iv_unshelved);
          if (ivUnshelved != null) {
            LinearLayout llPriceContainer = ViewBindings.findChildViewById(view, _id=ResourceIds.ll_price_container);
            if (llPriceContainer != null) {
              // A missing view here is reported as tb, the id used, not as gifView.
              GifImageView gifView = ViewBindings.findChildViewById(view, _id=ResourceIds.tb);
              if (gifView != null) {
                TextView tvDuration = ViewBindings.findChildViewById(view, _id=ResourceIds.tv_duration);
                if (tvDuration != null) {
                  TextView tvMemberFlag = ViewBindings.findChildViewById(view, _id=ResourceIds.tv_member_flag);
                  if (tvMemberFlag != null) {
                    TextView tvMemberPrice = ViewBindings.findChildViewById(view, _id=ResourceIds.tv_member_price);
                    if (tvMemberPrice != null) {
                      TextView tvPrice = ViewBindings.findChildViewById(view, _id=ResourceIds.tv_price);
                      if (tvPrice != null) {
                        // The root is cast to RelativeLayout only after all ten lookups succeed.
                        return new ItemSelectPictureMallBinding((RelativeLayout) view, cvContainer,
                            imgPreview, ivSelected, ivUnshelved, llPriceContainer, gifView,
                            tvDuration, tvMemberFlag, tvMemberPrice, tvPrice);
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached only on a failed lookup, which stops the remaining searches. The message uses the
    // resource name of the id in _id.
    String missingId = view.getResources().getResourceName(_id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
