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

import app.resources.LayoutConstants;
import app.resources.ViewIds;

/**
 * Binds the single TextView tv_parent_text inside a LinearLayout root. The field is never null
 * after bind.
 */
public final class FontLibTabParentTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view represented by the {@code R.id.tv_parent_text} resource.
   */
  @NonNull
  public final TextView parentText;

  /**
   * Private, so an instance only comes from bind, after tv_parent_text has been found.
   */
  private FontLibTabParentTextBinding(@NonNull LinearLayout rootView,
      @NonNull TextView parentText) {
    this.rootView = rootView;
    this.parentText = parentText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates and binds a new instance of {@link FontLibTabParentTextBinding}
   * by layout resource ID into the hierarchy of {@code parent}.
   * @param inflater The LayoutInflater used to inflate the view.
   * @param parent The root ViewGroup to attach to.
   * @param attachToParent Whether to attach to {@code parent}.
   * @return A new instance of {@link FontLibTabParentTextBinding} for
   * {@code parent}.
   */
  @NonNull
  public static FontLibTabParentTextBinding inflateWithParent(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent's layout params apply, and adds the view only when asked.
    // A true flag with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(LayoutConstants.font_lib_tab_parent_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Inflates and binds a new instance of {@link FontLibTabParentTextBinding}.
   * @param inflater The LayoutInflater used to inflate the view.
   * @return A new instance of {@link FontLibTabParentTextBinding}.
   */
  @NonNull
  public static FontLibTabParentTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  /**
   * Binds the specified {@code rootView}.
   * @param rootView The root of the inflated hierarchy.
   * @return A new instance of {@link FontLibTabParentTextBinding} for
   * {@code rootView}.
   */
  @NonNull
  public static FontLibTabParentTextBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left for the error below.
    int id;
    missingId: {
      // findChildViewById skips the root itself, so tv_parent_text must be on a descendant, not on
      // the LinearLayout.
      id = ViewIds.tv_parent_text;
      TextView parentText = ViewBindings.findChildViewById(rootView, id);
      if (parentText == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new FontLibTabParentTextBinding((LinearLayout) rootView, parentText);
    }
    // Only the failed lookup reaches here, so id is tv_parent_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
