/*
 * Binds the cut-or-delete hint dialog layout. inflate turns
 * LayoutConstants.fragment_dialog_cut_delete_hint into views and passes the root to bind. bind
 * finds three required children and returns an instance holding them together with the
 * RelativeLayout root. If a child is missing, bind throws an exception naming its ID.
 */
package cn.talbenia.cytevia.module.materials.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutConstants;
import app.resources.ViewIds;

public final class FragmentDialogCutDeleteHintBinding implements ViewBinding {
  private final @NonNull RelativeLayout rootView;

  /**
   * Looked up under ViewIds.btn_cancel but declared TextView, so only TextView members are
   * reachable through this field.
   */
  public final @NonNull TextView cancelText;

  public final @NonNull LinearLayout cutMusicLayout;

  public final @NonNull LinearLayout deleteUpMusicLayout;

  private FragmentDialogCutDeleteHintBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cancelText, @NonNull LinearLayout cutMusicLayout,
      @NonNull LinearLayout deleteUpMusicLayout) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.cutMusicLayout = cutMusicLayout;
    this.deleteUpMusicLayout = deleteUpMusicLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogCutDeleteHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogCutDeleteHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams, but the inflater never attaches the view, so bind always
    // receives the layout's own root rather than the parent.
    View root = inflater.inflate(LayoutConstants.fragment_dialog_cut_delete_hint, parent, false);
    // A true attachToParent combined with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogCutDeleteHintBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // On a break, id still holds the ID whose lookup returned null. For example, if btn_cancel is
    // found but ll_cut_music is absent, the message carries the resource name of
    // ViewIds.ll_cut_music.
    missingId: {
      id = ViewIds.btn_cancel;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = ViewIds.ll_cut_music;
      LinearLayout cutMusicLayout = ViewBindings.findChildViewById(rootView, id);
      if (cutMusicLayout == null) {
        break missingId;
      }

      id = ViewIds.ll_delete_up_music;
      LinearLayout deleteUpMusicLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteUpMusicLayout == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded. The RelativeLayout cast throws
      // ClassCastException for a root of any other class.
      return new FragmentDialogCutDeleteHintBinding((RelativeLayout) rootView, cancelText,
          cutMusicLayout, deleteUpMusicLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
