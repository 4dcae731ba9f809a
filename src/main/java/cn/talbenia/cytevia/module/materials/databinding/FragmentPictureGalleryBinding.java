/*
 * Binds the fragment_picture_gallery layout, exposing its RelativeLayout root, a CommonTabLayout
 * and a ViewPager as final fields. inflate and inflateAndBind create the tree and pass it to bind.
 * bind requires both ids to be present, building the binding when they are and otherwise throwing
 * with the name of the first missing id.
 */
package cn.talbenia.cytevia.module.materials.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;

import app.resources.LayoutConstants;
import app.resources.ViewIds;

public final class FragmentPictureGalleryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final CommonTabLayout pictureGalleryCtl;

  @NonNull
  public final ViewPager viewPagerGallery;

  private FragmentPictureGalleryBinding(@NonNull RelativeLayout root,
      @NonNull CommonTabLayout pictureGalleryCtl, @NonNull ViewPager viewPagerGallery) {
    this.root = root;
    this.pictureGalleryCtl = pictureGalleryCtl;
    this.viewPagerGallery = viewPagerGallery;
  }

  /**
   * Returns the same RelativeLayout given at construction, typed more narrowly than ViewBinding's
   * View.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentPictureGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndBind(inflater, null, false);
  }

  @NonNull
  public static FragmentPictureGalleryBinding inflateAndBind(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is decided by the flag below rather than by inflate. A true flag with a null
    // parent fails at addView.
    View view = inflater.inflate(LayoutConstants.fragment_picture_gallery, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static FragmentPictureGalleryBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which id is reported: if picture_gallery_ctl is missing,
    // view_pager_gallery is never checked.
    missingId: {
      id = ViewIds.picture_gallery_ctl;
      CommonTabLayout pictureGalleryCtl = ViewBindings.findChildViewById(rootView, id);
      if (pictureGalleryCtl == null) {
        break missingId;
      }

      id = ViewIds.view_pager_gallery;
      ViewPager viewPagerGallery = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerGallery == null) {
        break missingId;
      }

      // The root is cast unchecked, so the layout's root must be a RelativeLayout.
      return new FragmentPictureGalleryBinding((RelativeLayout) rootView, pictureGalleryCtl,
          viewPagerGallery);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
