/*
 * Wraps the music search screen's RelativeLayout-rooted layout and holds its views in final
 * fields. One of those fields is a nested LayoutCommonEmptyBinding built from an included section.
 * inflate builds the tree from LayoutConstants.activity_music_search and always delegates to bind.
 * bind looks up fifteen children by ID, wraps one of them in the nested binding, and takes
 * rootLayout from the root itself. If any lookup fails, bind throws with the failing ID's name and
 * no binding is created.
 */
package cn.talbenia.cytevia.module.materials.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.cytevia.lib.base.widget.EqxFlowLayout;
import cn.talbenia.cytevia.lib.base.widget.EqxMeasureListView;
import cn.talbenia.cytevia.lib.common.databinding.LayoutCommonEmptyBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.resources.LayoutConstants;
import app.resources.ViewIds;

public final class ActivityMusicSearchBinding implements ViewBinding {
  /**
   * Refers to the same object as rootLayout and is returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final EqxFlowLayout flowLayout;

  @NonNull
  public final ImageView deleteImage;

  /**
   * Holds a binding rather than a view. It wraps the view found under ll_no_music, and that
   * section's own views are reached through this nested binding.
   */
  @NonNull
  public final LayoutCommonEmptyBinding noMusicEmptyBinding;

  @NonNull
  public final EqxMeasureListView searchListView;

  /**
   * Kept as plain View, so a view of any type under music_search_hot_item satisfies the check.
   */
  @NonNull
  public final View hotItemView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final RelativeLayout recommendDataLayout;

  /**
   * Not looked up by ID; bind fills it by casting the root, so it is the same view as rootView.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final LinearLayout rootSearchLayout;

  @NonNull
  public final SmartRefreshLayout searchRefreshLayout;

  @NonNull
  public final TextView forYouRecommendText;

  @NonNull
  public final TextView musicCountText;

  @NonNull
  public final TextView searchHintText;

  @NonNull
  public final TextView searchText;

  /**
   * Private, so bind is the only caller, after all its null checks have passed.
   */
  private ActivityMusicSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText searchEditText, @NonNull EqxFlowLayout flowLayout,
      @NonNull ImageView deleteImage, @NonNull LayoutCommonEmptyBinding noMusicEmptyBinding,
      @NonNull EqxMeasureListView searchListView, @NonNull View hotItemView,
      @NonNull ScrollView scrollView, @NonNull ImageView backImage,
      @NonNull RelativeLayout recommendDataLayout, @NonNull RelativeLayout rootLayout,
      @NonNull LinearLayout rootSearchLayout, @NonNull SmartRefreshLayout searchRefreshLayout,
      @NonNull TextView forYouRecommendText, @NonNull TextView musicCountText,
      @NonNull TextView searchHintText, @NonNull TextView searchText) {
    this.rootView = rootView;
    this.searchEditText = searchEditText;
    this.flowLayout = flowLayout;
    this.deleteImage = deleteImage;
    this.noMusicEmptyBinding = noMusicEmptyBinding;
    this.searchListView = searchListView;
    this.hotItemView = hotItemView;
    this.scrollView = scrollView;
    this.backImage = backImage;
    this.recommendDataLayout = recommendDataLayout;
    this.rootLayout = rootLayout;
    this.rootSearchLayout = rootSearchLayout;
    this.searchRefreshLayout = searchRefreshLayout;
    this.forYouRecommendText = forYouRecommendText;
    this.musicCountText = musicCountText;
    this.searchHintText = searchHintText;
    this.searchText = searchText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMusicSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMusicSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching. This returns the layout root, while parent, when
    // non-null, still shapes its layout params. A null parent with attachToParent true reaches
    // addView on null.
    View root = inflater.inflate(LayoutConstants.activity_music_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMusicSearchBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Lookups run in a fixed order and break at the first miss. For example, with et_serch_music
    // present but flowlayout absent, id ends as ViewIds.flowlayout and later views such as iv_del
    // are never searched.
    missingId: {
      id = ViewIds.et_serch_music;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = ViewIds.flowlayout;
      EqxFlowLayout flowLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowLayout == null) {
        break missingId;
      }

      id = ViewIds.iv_del;
      ImageView deleteImage = ViewBindings.findChildViewById(rootView, id);
      if (deleteImage == null) {
        break missingId;
      }

      id = ViewIds.ll_no_music;
      // Looked up as a plain View first, so the missing-ID check covers the included section
      // before its nested binding is attempted.
      View noMusicEmptyBinding = ViewBindings.findChildViewById(rootView, id);
      if (noMusicEmptyBinding == null) {
        break missingId;
      }
      // The nested binding is created at once, before the remaining lookups. If a later lookup
      // breaks out, this binding is dropped along with the rest.
      LayoutCommonEmptyBinding binding_noMusicEmptyBinding = LayoutCommonEmptyBinding.bind(noMusicEmptyBinding);

      id = ViewIds.lv_serch_music;
      EqxMeasureListView searchListView = ViewBindings.findChildViewById(rootView, id);
      if (searchListView == null) {
        break missingId;
      }

      id = ViewIds.music_search_hot_item;
      View hotItemView = ViewBindings.findChildViewById(rootView, id);
      if (hotItemView == null) {
        break missingId;
      }

      id = ViewIds.psv;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.rl_back;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = ViewIds.rl_musicseach_recomanddata;
      RelativeLayout recommendDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (recommendDataLayout == null) {
        break missingId;
      }

      // Casting here, after eight lookups, means a root that is not a RelativeLayout yields
      // ClassCastException only if those earlier views were all found.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = ViewIds.root_serch_music;
      LinearLayout rootSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootSearchLayout == null) {
        break missingId;
      }

      id = ViewIds.search_music_refresh_view;
      SmartRefreshLayout searchRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchRefreshLayout == null) {
        break missingId;
      }

      id = ViewIds.tv_for_you_recmomand;
      TextView forYouRecommendText = ViewBindings.findChildViewById(rootView, id);
      if (forYouRecommendText == null) {
        break missingId;
      }

      id = ViewIds.tv_music_count_des;
      TextView musicCountText = ViewBindings.findChildViewById(rootView, id);
      if (musicCountText == null) {
        break missingId;
      }

      id = ViewIds.tv_search_hint;
      TextView searchHintText = ViewBindings.findChildViewById(rootView, id);
      if (searchHintText == null) {
        break missingId;
      }

      id = ViewIds.tv_serch;
      TextView searchText = ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      // Runs only when every lookup succeeded. The root is passed twice, as rootView and
      // rootLayout, and the nested binding is passed in place of the raw ll_no_music view.
      return new ActivityMusicSearchBinding((RelativeLayout) rootView, searchEditText, flowLayout,
          deleteImage, binding_noMusicEmptyBinding, searchListView, hotItemView, scrollView,
          backImage, recommendDataLayout, rootLayout, rootSearchLayout, searchRefreshLayout,
          forYouRecommendText, musicCountText, searchHintText, searchText);
    }
    // Resolves the failing ID to its resource name, so the exception message names the view that
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
