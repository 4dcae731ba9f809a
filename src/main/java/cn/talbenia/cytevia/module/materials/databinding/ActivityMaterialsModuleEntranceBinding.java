/*
 * Wraps the materials module entrance layout: a TitleBar plus seven TextViews, all held as final
 * fields over a LinearLayout root. inflate builds the tree from
 * LayoutConstants.activity_materials_module_entrance and passes it to bind. bind finds each view
 * by ID and constructs the binding only when every one is present. A missing view ends in an
 * exception naming it, so callers never get a binding with null fields.
 */
package cn.talbenia.cytevia.module.materials.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.cytevia.lib.base.widget.TitleBar;

import app.resources.LayoutConstants;
import app.resources.ViewIds;

public final class ActivityMaterialsModuleEntranceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView myMaterialsText;

  @NonNull
  public final TextView selectFontText;

  @NonNull
  public final TextView selectLocalMusicText;

  @NonNull
  public final TextView selectMusicText;

  @NonNull
  public final TextView selectPictureText;

  @NonNull
  public final TextView selectVideoText;

  @NonNull
  public final TextView teamMaterialsText;

  /**
   * Private and reached only from bind, which has already checked every argument for null.
   */
  private ActivityMaterialsModuleEntranceBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBar titleBar, @NonNull TextView myMaterialsText,
      @NonNull TextView selectFontText, @NonNull TextView selectLocalMusicText,
      @NonNull TextView selectMusicText, @NonNull TextView selectPictureText,
      @NonNull TextView selectVideoText, @NonNull TextView teamMaterialsText) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.myMaterialsText = myMaterialsText;
    this.selectFontText = selectFontText;
    this.selectLocalMusicText = selectLocalMusicText;
    this.selectMusicText = selectMusicText;
    this.selectPictureText = selectPictureText;
    this.selectVideoText = selectVideoText;
    this.teamMaterialsText = teamMaterialsText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root typed as LinearLayout rather than View, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static ActivityMaterialsModuleEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMaterialsModuleEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root itself. When
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(LayoutConstants.activity_materials_module_entrance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMaterialsModuleEntranceBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // title_bar is checked first and tv_team_materials last. If title_bar is absent, the message
    // names it even when other views are also missing.
    missingId: {
      id = ViewIds.title_bar;
      // The found view must be a TitleBar. A view of another type under this ID would fail the
      // assignment with ClassCastException rather than the missing-view message.
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = ViewIds.tv_my_materials;
      TextView myMaterialsText = ViewBindings.findChildViewById(rootView, id);
      if (myMaterialsText == null) {
        break missingId;
      }

      id = ViewIds.tv_select_font;
      TextView selectFontText = ViewBindings.findChildViewById(rootView, id);
      if (selectFontText == null) {
        break missingId;
      }

      id = ViewIds.tv_select_local_music;
      TextView selectLocalMusicText = ViewBindings.findChildViewById(rootView, id);
      if (selectLocalMusicText == null) {
        break missingId;
      }

      id = ViewIds.tv_select_music;
      TextView selectMusicText = ViewBindings.findChildViewById(rootView, id);
      if (selectMusicText == null) {
        break missingId;
      }

      id = ViewIds.tv_select_picture;
      TextView selectPictureText = ViewBindings.findChildViewById(rootView, id);
      if (selectPictureText == null) {
        break missingId;
      }

      id = ViewIds.tv_select_video;
      TextView selectVideoText = ViewBindings.findChildViewById(rootView, id);
      if (selectVideoText == null) {
        break missingId;
      }

      id = ViewIds.tv_team_materials;
      TextView teamMaterialsText = ViewBindings.findChildViewById(rootView, id);
      if (teamMaterialsText == null) {
        break missingId;
      }

      // Runs only after all eight lookups succeed. The root is cast here, so a root that is not a
      // LinearLayout fails only at this point.
      return new ActivityMaterialsModuleEntranceBinding((LinearLayout) rootView, titleBar,
          myMaterialsText, selectFontText, selectLocalMusicText, selectMusicText, selectPictureText,
          selectVideoText, teamMaterialsText);
    }
    // Turns the ID left in id into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
