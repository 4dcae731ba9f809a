/*
 * Binds the fragment_music_cat layout, whose RelativeLayout root holds a search image, an
 * empty-state LinearLayout, a RecyclerView, a search RelativeLayout and a TextView, each exposed
 * as a final field. Callers use inflate or inflateAndBind to create the tree, or bind to wrap a
 * tree they already have. Both inflate paths end in bind, which resolves five ids in a fixed order
 * and either builds the binding or throws. Every field is set once in the private constructor, so
 * all of them point into the same tree that getRoot returns.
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

import app.resources.LayoutConstants;
import app.resources.ViewIds;

public final class FragmentMusicCatBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView ivSearchPhoto;

  @NonNull
  public final LinearLayout llMusicCatIsEmpty;

  @NonNull
  public final RecyclerView rlCat;

  @NonNull
  public final RelativeLayout rlMusicSearch;

  @NonNull
  public final TextView tvSearchWord;

  private FragmentMusicCatBinding(@NonNull RelativeLayout root, @NonNull ImageView ivSearchPhoto,
      @NonNull LinearLayout llMusicCatIsEmpty, @NonNull RecyclerView rlCat,
      @NonNull RelativeLayout rlMusicSearch, @NonNull TextView tvSearchWord) {
    this.root = root;
    this.ivSearchPhoto = ivSearchPhoto;
    this.llMusicCatIsEmpty = llMusicCatIsEmpty;
    this.rlCat = rlCat;
    this.rlMusicSearch = rlMusicSearch;
    this.tvSearchWord = tvSearchWord;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentMusicCatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndBind(inflater, null, false);
  }

  @NonNull
  public static FragmentMusicCatBinding inflateAndBind(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards lets parent supply layout
    // params while attachment stays under the caller's flag. parent must be non-null whenever
    // attachToParent is true.
    View view = inflater.inflate(LayoutConstants.fragment_music_cat, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static FragmentMusicCatBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this label, skipping the constructor and landing on the
    // shared throw. Lookups run in field order, so if both rl_cat and tv_search_word are missing,
    // only rl_cat is reported.
    missingId: {
      id = ViewIds.iv_search_photo;
      ImageView ivSearchPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchPhoto == null) {
        break missingId;
      }

      id = ViewIds.ll_music_cat_is_empty;
      LinearLayout llMusicCatIsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llMusicCatIsEmpty == null) {
        break missingId;
      }

      id = ViewIds.rl_cat;
      RecyclerView rlCat = ViewBindings.findChildViewById(rootView, id);
      if (rlCat == null) {
        break missingId;
      }

      id = ViewIds.rl_music_search;
      RelativeLayout rlMusicSearch = ViewBindings.findChildViewById(rootView, id);
      if (rlMusicSearch == null) {
        break missingId;
      }

      id = ViewIds.tv_search_word;
      TextView tvSearchWord = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchWord == null) {
        break missingId;
      }

      return new FragmentMusicCatBinding((RelativeLayout) rootView, ivSearchPhoto,
          llMusicCatIsEmpty, rlCat, rlMusicSearch, tvSearchWord);
    }
    // Converts the numeric id into its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
