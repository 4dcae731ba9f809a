/*
 * Binds the item_customer_2 layout: a RelativeLayout root holding two ImageViews and two
 * TextViews. Both inflate overloads pass the new tree to bind. bind resolves the four children by
 * id in a fixed order and builds the binding only when every lookup succeeded. Otherwise it throws
 * a NullPointerException naming the first missing view.
 */
package cn.talbenia.cytevia.module.stable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resource2.LayoutIds;
import app.resource2.ViewIds;

public final class ItemCustomer2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  public final ImageView ivCs;

  public final ImageView ivCsGo;

  public final TextView tvCsDes;

  public final TextView tvCsTitle;

  private ItemCustomer2Binding(@NonNull RelativeLayout root, @NonNull ImageView ivCs,
      @NonNull ImageView ivCsGo, @NonNull TextView tvCsDes, @NonNull TextView tvCsTitle) {
    this.root = root;
    this.ivCs = ivCs;
    this.ivCsGo = ivCsGo;
    this.tvCsDes = tvCsDes;
    this.tvCsTitle = tvCsTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemCustomer2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomer2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. A non-null parent contributes layout params,
    // and attaching happens through addView only when attachToParent is true.
    View root = inflater.inflate(LayoutIds.item_customer_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomer2Binding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each search, so a break leaves it on the view that was not found.
    // For example, if iv_cs_go is missing, tv_cs_des and tv_cs_title are skipped and iv_cs_go is
    // named.
    missingId: {
      id = ViewIds.iv_cs;
      ImageView ivCs = ViewBindings.findChildViewById(rootView, id);
      if (ivCs == null) {
        break missingId;
      }

      id = ViewIds.iv_cs_go;
      ImageView ivCsGo = ViewBindings.findChildViewById(rootView, id);
      if (ivCsGo == null) {
        break missingId;
      }

      id = ViewIds.tv_cs_des;
      TextView tvCsDes = ViewBindings.findChildViewById(rootView, id);
      if (tvCsDes == null) {
        break missingId;
      }

      id = ViewIds.tv_cs_title;
      TextView tvCsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCsTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ItemCustomer2Binding((RelativeLayout) rootView, ivCs, ivCsGo, tvCsDes, tvCsTitle);
    }
    // The failing id is converted to its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
