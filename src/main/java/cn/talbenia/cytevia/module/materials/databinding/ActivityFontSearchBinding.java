/*
 * Wraps the font search screen's inflated layout and holds its sixteen named views in final
 * fields, so callers can reach them without repeated lookups. Control always runs through the same
 * steps. inflate builds the tree from LayoutConstants.activity_font_search and passes it to bind.
 * bind resolves each required child by its ViewIds entry, and the private constructor only stores
 * the results. bind can also be called directly on a tree built elsewhere, as long as its root is
 * a LinearLayout. No instance is built with a missing view, because bind throws before it reaches
 * the constructor.
 */
package cn.talbenia.cytevia.module.materials.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.cytevia.lib.base.widget.EqxFlowLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.resources.LayoutConstants;
import app.resources.ViewIds;

public final class ActivityFontSearchBinding implements ViewBinding {
  /**
   * Refers to the same object as container and is kept separately so getRoot can return it with
   * its LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not looked up by ID. bind fills it by casting the root itself, so it always refers to the same
   * view as rootView.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final ImageView deleteSearchImage;

  @NonNull
  public final EditText inputSearchEditText;

  @NonNull
  public final FrameLayout searchFrameBottom;

  @NonNull
  public final EqxFlowLayout flowLayout;

  @NonNull
  public final RecyclerView fontSearchRecyclerView;

  @NonNull
  public final ImageView sceneSearchBackground;

  @NonNull
  public final ImageView scrollTopImage;

  @NonNull
  public final SmartRefreshLayout refreshView;

  @NonNull
  public final View sceneSearchHotItem;

  @NonNull
  public final LinearLayout searchHistoryLayout;

  @NonNull
  public final ListView searchHistoryList;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView clearHistoryText;

  @NonNull
  public final TextView searchWordsText;

  /**
   * Private, so bind is the only creator. It stores its arguments without checks because bind has
   * already rejected every null lookup.
   */
  private ActivityFontSearchBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull TextView contentText, @NonNull ImageView deleteSearchImage,
      @NonNull EditText inputSearchEditText, @NonNull FrameLayout searchFrameBottom,
      @NonNull EqxFlowLayout flowLayout, @NonNull RecyclerView fontSearchRecyclerView,
      @NonNull ImageView sceneSearchBackground, @NonNull ImageView scrollTopImage,
      @NonNull SmartRefreshLayout refreshView, @NonNull View sceneSearchHotItem,
      @NonNull LinearLayout searchHistoryLayout, @NonNull ListView searchHistoryList,
      @NonNull TextView cancelText, @NonNull TextView clearHistoryText,
      @NonNull TextView searchWordsText) {
    this.rootView = rootView;
    this.container = container;
    this.contentText = contentText;
    this.deleteSearchImage = deleteSearchImage;
    this.inputSearchEditText = inputSearchEditText;
    this.searchFrameBottom = searchFrameBottom;
    this.flowLayout = flowLayout;
    this.fontSearchRecyclerView = fontSearchRecyclerView;
    this.sceneSearchBackground = sceneSearchBackground;
    this.scrollTopImage = scrollTopImage;
    this.refreshView = refreshView;
    this.sceneSearchHotItem = sceneSearchHotItem;
    this.searchHistoryLayout = searchHistoryLayout;
    this.searchHistoryList = searchHistoryList;
    this.cancelText = cancelText;
    this.clearHistoryText = clearHistoryText;
    this.searchWordsText = searchWordsText;
  }

  /**
   * Returns the inflated root typed as LinearLayout, which narrows the View type of
   * ViewBinding.getRoot so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere; the caller must add it.
   */
  @NonNull
  public static ActivityFontSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFontSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. Passing parent still
    // lets the inflater build layout params that match it. Attaching explicitly below keeps the
    // returned view the layout root rather than the parent.
    View root = inflater.inflate(LayoutConstants.activity_font_search, parent, false);
    // parent must be non-null whenever attachToParent is true, otherwise addView is called on
    // null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Either returns a complete binding or throws. rootView must be the LinearLayout root of the
   * font search layout, since it is cast before any lookup.
   */
  @NonNull
  public static ActivityFontSearchBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Assigning id before each lookup makes the report accurate. For example, if contentText is
    // found but the delete_searchContent view is not, the block breaks with id equal to
    // ViewIds.delete_searchContent, and none of the later views are looked up.
    missingId: {
      // A root that is not a LinearLayout fails here with ClassCastException rather than with the
      // missing-view exception below.
      LinearLayout container = (LinearLayout) rootView;

      id = ViewIds.contentTextView;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = ViewIds.delete_searchContent;
      ImageView deleteSearchImage = ViewBindings.findChildViewById(rootView, id);
      if (deleteSearchImage == null) {
        break missingId;
      }

      id = ViewIds.et_input_srarchcotent;
      EditText inputSearchEditText = ViewBindings.findChildViewById(rootView, id);
      if (inputSearchEditText == null) {
        break missingId;
      }

      id = ViewIds.fl_search_framebottom;
      FrameLayout searchFrameBottom = ViewBindings.findChildViewById(rootView, id);
      if (searchFrameBottom == null) {
        break missingId;
      }

      id = ViewIds.flowlayout;
      EqxFlowLayout flowLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowLayout == null) {
        break missingId;
      }

      id = ViewIds.font_search_recycleview;
      RecyclerView fontSearchRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fontSearchRecyclerView == null) {
        break missingId;
      }

      id = ViewIds.iv_scene_search_bk;
      ImageView sceneSearchBackground = ViewBindings.findChildViewById(rootView, id);
      if (sceneSearchBackground == null) {
        break missingId;
      }

      id = ViewIds.iv_scroll_top;
      ImageView scrollTopImage = ViewBindings.findChildViewById(rootView, id);
      if (scrollTopImage == null) {
        break missingId;
      }

      id = ViewIds.refresh_view;
      SmartRefreshLayout refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      id = ViewIds.scene_search_hot_item;
      // Kept as a plain View, so a view of any type with this ID satisfies the check.
      View sceneSearchHotItem = ViewBindings.findChildViewById(rootView, id);
      if (sceneSearchHotItem == null) {
        break missingId;
      }

      id = ViewIds.search_history_ll;
      LinearLayout searchHistoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryLayout == null) {
        break missingId;
      }

      id = ViewIds.search_history_lv;
      ListView searchHistoryList = ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryList == null) {
        break missingId;
      }

      id = ViewIds.tv_cancel;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = ViewIds.tv_clear_history;
      TextView clearHistoryText = ViewBindings.findChildViewById(rootView, id);
      if (clearHistoryText == null) {
        break missingId;
      }

      id = ViewIds.tv_searchwords;
      TextView searchWordsText = ViewBindings.findChildViewById(rootView, id);
      if (searchWordsText == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. The root is passed twice, once as
      // rootView and once as container.
      return new ActivityFontSearchBinding((LinearLayout) rootView, container, contentText,
          deleteSearchImage, inputSearchEditText, searchFrameBottom, flowLayout,
          fontSearchRecyclerView, sceneSearchBackground, scrollTopImage, refreshView,
          sceneSearchHotItem, searchHistoryLayout, searchHistoryList, cancelText, clearHistoryText,
          searchWordsText);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message identifies
    // the view in readable form rather than as an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException with the resolved name appended, for example "Missing
    // required view with ID: " followed by the name of the first absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
