/*
 * Wraps the test-account layout and exposes a RecyclerView for the account list and a TitleBar
 * widget. bind looks up rv_accounts and then title_bar, and builds the binding only if both are
 * found. Otherwise it throws with the resource name of the first missing id. Unlike the title bars
 * in the other bindings here, title_bar is stored directly as a TitleBar view rather than as a
 * nested binding.
 */
package cn.talbenia.cytevia.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.cytevia.lib.base.widget.TitleBar;

import app.resource.LayoutRes;
import app.resource.ResourceIds;

public final class FragmentTestAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView accountsList;

  @NonNull
  public final TitleBar titleBar;

  private FragmentTestAccountBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView accountsList, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.accountsList = accountsList;
    this.titleBar = titleBar;
  }

  /**
   * Inflates unattached, then adds the view to the parent only when attachToParent is true before
   * binding it.
   */
  public static FragmentTestAccountBinding inflateAttached(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(LayoutRes.fragment_test_account, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static FragmentTestAccountBinding bind(@NonNull View rootView) {
    int id;
    // The first failed lookup breaks out with id still naming it. A missing rv_accounts is
    // reported even if title_bar is also missing, since title_bar is then never searched.
    missingId: {
      id = ResourceIds.rv_accounts;
      RecyclerView accountsList = ViewBindings.findChildViewById(rootView, id);
      if (accountsList == null) {
        break missingId;
      }

      id = ResourceIds.title_bar;
      // The result is assigned as TitleBar, so a view of another class under title_bar throws
      // ClassCastException here.
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws.
      return new FragmentTestAccountBinding((LinearLayout) rootView, accountsList, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentTestAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so attachToParent must stay false.
    return inflateAttached(inflater, null, false);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
