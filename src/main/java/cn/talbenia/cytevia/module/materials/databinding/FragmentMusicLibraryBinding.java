/*
 * Binds the fragment_music_library layout, whose LinearLayout root contains an empty-state image,
 * a loading LinearLayout, a CommonTabLayout and a ViewPager. inflate and inflateAndBind create the
 * tree and pass it to bind. bind resolves the four ids in order and returns a binding holding all
 * of them, or throws naming the first id it could not find. Nothing in this class links the tab
 * layout to the pager; it only holds references to them.
 */
package cn.talbenia.cytevia.module.materials.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;

import app.resources.LayoutConstants;
import app.resources.ViewIds;

public final class FragmentMusicLibraryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final LinearLayout llMusicLibraryLoadingView;

  @NonNull
  public final CommonTabLayout musicLibraryPictureCtl;

  @NonNull
  public final ViewPager musicLibraryViewPager;

  private FragmentMusicLibraryBinding(@NonNull LinearLayout root, @NonNull ImageView ivEmpty,
      @NonNull LinearLayout llMusicLibraryLoadingView,
      @NonNull CommonTabLayout musicLibraryPictureCtl, @NonNull ViewPager musicLibraryViewPager) {
    this.root = root;
    this.ivEmpty = ivEmpty;
    this.llMusicLibraryLoadingView = llMusicLibraryLoadingView;
    this.musicLibraryPictureCtl = musicLibraryPictureCtl;
    this.musicLibraryViewPager = musicLibraryViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentMusicLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflateAndBind with no parent: the root is returned detached and without
    // parent-derived layout params.
    return inflateAndBind(inflater, null, false);
  }

  @NonNull
  public static FragmentMusicLibraryBinding inflateAndBind(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(LayoutConstants.fragment_music_library, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static FragmentMusicLibraryBinding bind(@NonNull View rootView) {
    int id;
    // Suppose iv_empty and ll_music_library_loading_view are found but music_library_picture_ctl
    // is not. Then id still holds that third id when the break runs, the exception names it, and
    // music_library_view_pager is never looked up.
    missingId: {
      id = ViewIds.iv_empty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = ViewIds.ll_music_library_loading_view;
      LinearLayout llMusicLibraryLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (llMusicLibraryLoadingView == null) {
        break missingId;
      }

      id = ViewIds.music_library_picture_ctl;
      // The result is typed by inference, so a view with this id that is not a CommonTabLayout
      // raises ClassCastException at this assignment rather than returning null.
      CommonTabLayout musicLibraryPictureCtl = ViewBindings.findChildViewById(rootView, id);
      if (musicLibraryPictureCtl == null) {
        break missingId;
      }

      id = ViewIds.music_library_view_pager;
      ViewPager musicLibraryViewPager = ViewBindings.findChildViewById(rootView, id);
      if (musicLibraryViewPager == null) {
        break missingId;
      }

      // The root is cast unchecked; a differently typed root raises ClassCastException.
      return new FragmentMusicLibraryBinding((LinearLayout) rootView, ivEmpty,
          llMusicLibraryLoadingView, musicLibraryPictureCtl, musicLibraryViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
