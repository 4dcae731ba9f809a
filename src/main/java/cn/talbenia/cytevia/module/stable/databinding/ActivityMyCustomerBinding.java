/*
 * Gives typed access to the customer-list screen's ListView and title bar. Both inflate overloads
 * build the layout and funnel its root into bind, which looks up the two children by id and wraps
 * them with the root. An absent child makes bind throw instead of returning a partial binding.
 */
package cn.talbenia.cytevia.module.stable.databinding;

import res.LayoutIds;
import res.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.cytevia.lib.base.widget.TitleBar;

public final class ActivityMyCustomerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listCustomer;

  @NonNull
  public final TitleBar titleBar;

  private ActivityMyCustomerBinding(@NonNull LinearLayout rootView,
      @NonNull ListView listCustomer, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.listCustomer = listCustomer;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the view without a parent; the caller is responsible for placing the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.activity_my_customer, parent, false);
    // Attachment happens here rather than in the inflater, which was given false; attachToParent
    // true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyCustomerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The list is checked before the title bar, so when both are missing the error reports
    // list_customer.
    missingId: {
      id = ViewIds.list_customer;
      ListView listCustomer = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (listCustomer == null) {
        break missingId;
      }

      id = ViewIds.title_bar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view of another type fails here.
      return new ActivityMyCustomerBinding((LinearLayout) rootView, listCustomer, titleBar);
    }
    // The id here is always that of the first child that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
