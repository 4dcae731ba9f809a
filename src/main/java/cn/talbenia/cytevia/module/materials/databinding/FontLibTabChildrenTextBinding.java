package cn.talbenia.cytevia.module.materials.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.resources.LayoutConstants;

/**
 * The layout is one TextView, so the root and textView are the same object and there is no id to
 * look up.
 */
public final class FontLibTabChildrenTextBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textView;

  /**
   * Private, so an instance only comes from bind, which passes the root for both fields.
   */
  private FontLibTabChildrenTextBinding(@NonNull TextView rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  /**
   * Narrows the ViewBinding return type to the TextView root.
   */
  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  /**
   * Inflates and binds a new instance of {@link FontLibTabChildrenTextBinding}
   * by layout resource ID into the hierarchy of {@code parent}.
   * @param inflater The LayoutInflater used to inflate the view.
   * @param parent The root ViewGroup to attach to.
   * @param attachToParent Whether to attach to {@code parent}.
   * @return A new instance of {@link FontLibTabChildrenTextBinding} for
   * {@code parent}.
   */
  @NonNull
  public static FontLibTabChildrenTextBinding inflateWithParent(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent's layout params apply. A true flag with a null parent
    // throws at addView.
    View root = inflater.inflate(LayoutConstants.font_lib_tab_children_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Inflates and binds a new instance of {@link FontLibTabChildrenTextBinding}.
   * @param inflater The LayoutInflater used to inflate the view.
   * @return A new instance of {@link FontLibTabChildrenTextBinding}.
   */
  @NonNull
  public static FontLibTabChildrenTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  /**
   * Binds the specified {@code rootView}.
   * @param rootView The root of the inflated hierarchy.
   * @return A new instance of {@link FontLibTabChildrenTextBinding} for
   * {@code rootView}.
   */
  @NonNull
  public static FontLibTabChildrenTextBinding bind(@NonNull View rootView) {
    // Casting null would succeed and leave both fields null, so a null root is rejected here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a TextView.
    return new FontLibTabChildrenTextBinding((TextView) rootView, (TextView) rootView);
  }
}
