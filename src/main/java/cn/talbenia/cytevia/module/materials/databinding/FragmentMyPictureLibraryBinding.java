/*
 * Binds the fragment_my_picture_library layout, exposing its LinearLayout root, a CommonTabLayout
 * and a ViewPager. Both inflate methods build the tree and end in bind, which looks up the two ids
 * in order and throws, naming the first missing one, if either is absent.
 */
package cn.talbenia.cytevia.module.materials.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;

import app.resources.LayoutConstants;
import app.resources.ViewIds;

public final class FragmentMyPictureLibraryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final CommonTabLayout myPictureCtl;

  @NonNull
  public final ViewPager viewPager;

  private FragmentMyPictureLibraryBinding(@NonNull LinearLayout root,
      @NonNull CommonTabLayout myPictureCtl, @NonNull ViewPager viewPager) {
    this.root = root;
    this.myPictureCtl = myPictureCtl;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentMyPictureLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndBind(inflater, null, false);
  }

  @NonNull
  public static FragmentMyPictureLibraryBinding inflateAndBind(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here. The view is added to parent below only
    // when attachToParent is true, and parent must then be non-null.
    View view = inflater.inflate(LayoutConstants.fragment_my_picture_library, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static FragmentMyPictureLibraryBinding bind(@NonNull View rootView) {
    int id;
    // If my_picture_ctl is found but view_pager is missing, id holds view_pager at the break and
    // the message names it.
    missingId: {
      id = ViewIds.my_picture_ctl;
      CommonTabLayout myPictureCtl = ViewBindings.findChildViewById(rootView, id);
      if (myPictureCtl == null) {
        break missingId;
      }

      id = ViewIds.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast without a check, so it must be a LinearLayout.
      return new FragmentMyPictureLibraryBinding((LinearLayout) rootView, myPictureCtl, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
