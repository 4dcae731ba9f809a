/*
 * Holds typed references to the thirteen required child views of the fragment_buy_vip_dialog
 * layout, whose root is a RelativeLayout. A caller gets an instance from inflate, which builds the
 * tree and passes it to bind, or calls bind directly on a tree it already has. bind looks up every
 * required id in a fixed order and builds the binding only when all of them are found; otherwise
 * it throws. The object keeps no other state, and each field points at the same view for the
 * binding's whole life.
 */
package cn.talbenia.cytevia.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resource.LayoutRes;
import app.resource.ResourceIds;

public final class FragmentBuyVipDialogBinding implements ViewBinding {
  /**
   * Outer view of the tree, kept private and reached only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbAgreement;

  @NonNull
  public final ImageView ivVipClose;

  @NonNull
  public final ImageView ivVipGoods;

  @NonNull
  public final LinearLayout llBtnBg;

  @NonNull
  public final LinearLayout llSmartVipProtocol;

  @NonNull
  public final RecyclerView rvPayMethod;

  @NonNull
  public final RecyclerView rvVipGoods;

  @NonNull
  public final TextView tvAppVipProtocol;

  @NonNull
  public final TextView tvDialogVipPayInfo;

  @NonNull
  public final TextView tvGoodsDesc;

  @NonNull
  public final TextView tvOpenInvoice;

  @NonNull
  public final TextView tvPrivilegeDesc;

  @NonNull
  public final TextView tvRenewalManage;

  /**
   * Private so that instances come only from bind, which has already checked each view for null
   * before passing it here.
   */
  private FragmentBuyVipDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox cbAgreement, @NonNull ImageView ivVipClose, @NonNull ImageView ivVipGoods,
      @NonNull LinearLayout llBtnBg, @NonNull LinearLayout llSmartVipProtocol,
      @NonNull RecyclerView rvPayMethod, @NonNull RecyclerView rvVipGoods,
      @NonNull TextView tvAppVipProtocol, @NonNull TextView tvDialogVipPayInfo,
      @NonNull TextView tvGoodsDesc, @NonNull TextView tvOpenInvoice,
      @NonNull TextView tvPrivilegeDesc, @NonNull TextView tvRenewalManage) {
    this.rootView = rootView;
    this.cbAgreement = cbAgreement;
    this.ivVipClose = ivVipClose;
    this.ivVipGoods = ivVipGoods;
    this.llBtnBg = llBtnBg;
    this.llSmartVipProtocol = llSmartVipProtocol;
    this.rvPayMethod = rvPayMethod;
    this.rvVipGoods = rvVipGoods;
    this.tvAppVipProtocol = tvAppVipProtocol;
    this.tvDialogVipPayInfo = tvDialogVipPayInfo;
    this.tvGoodsDesc = tvGoodsDesc;
    this.tvOpenInvoice = tvOpenInvoice;
    this.tvPrivilegeDesc = tvPrivilegeDesc;
    this.tvRenewalManage = tvRenewalManage;
  }

  /**
   * Narrows the View return type of ViewBinding to RelativeLayout, so callers get the concrete
   * root without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere; the caller must add it later.
   */
  @NonNull
  public static FragmentBuyVipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static FragmentBuyVipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // always false here and done below by addView, so the returned view stays the layout's own top
    // view, which is the view bind expects.
    View root = inflater.inflate(LayoutRes.fragment_buy_vip_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree that contains all thirteen ids, but the root itself must be a RelativeLayout,
   * or the cast in the constructor call throws ClassCastException.
   */
  @NonNull
  public static FragmentBuyVipDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checks run in field order and stop at the first absent view. If both cb_agreement and
    // tv_renewal_manage were missing, only cb_agreement would be reported.
    missingId: {
      id = ResourceIds.cb_agreement;
      // findChildViewById searches only below rootView, so the same id used in another layout does
      // not interfere here. Assigning the result to CheckBox throws ClassCastException if the view
      // with that id has another type.
      CheckBox cbAgreement = ViewBindings.findChildViewById(rootView, id);
      if (cbAgreement == null) {
        break missingId;
      }

      id = ResourceIds.iv_vip_close;
      ImageView ivVipClose = ViewBindings.findChildViewById(rootView, id);
      if (ivVipClose == null) {
        break missingId;
      }

      id = ResourceIds.iv_vip_goods;
      ImageView ivVipGoods = ViewBindings.findChildViewById(rootView, id);
      if (ivVipGoods == null) {
        break missingId;
      }

      id = ResourceIds.ll_btn_bg;
      LinearLayout llBtnBg = ViewBindings.findChildViewById(rootView, id);
      if (llBtnBg == null) {
        break missingId;
      }

      id = ResourceIds.ll_smart_vip_protocol;
      LinearLayout llSmartVipProtocol = ViewBindings.findChildViewById(rootView, id);
      if (llSmartVipProtocol == null) {
        break missingId;
      }

      id = ResourceIds.rv_pay_method;
      RecyclerView rvPayMethod = ViewBindings.findChildViewById(rootView, id);
      if (rvPayMethod == null) {
        break missingId;
      }

      id = ResourceIds.rv_vip_goods;
      RecyclerView rvVipGoods = ViewBindings.findChildViewById(rootView, id);
      if (rvVipGoods == null) {
        break missingId;
      }

      id = ResourceIds.tv_app_vip_protocol;
      TextView tvAppVipProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVipProtocol == null) {
        break missingId;
      }

      id = ResourceIds.tv_dialog_vip_pay_info;
      TextView tvDialogVipPayInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogVipPayInfo == null) {
        break missingId;
      }

      id = ResourceIds.tv_goods_desc;
      TextView tvGoodsDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsDesc == null) {
        break missingId;
      }

      id = ResourceIds.tv_open_invoice;
      TextView tvOpenInvoice = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenInvoice == null) {
        break missingId;
      }

      id = ResourceIds.tv_privilege_desc;
      TextView tvPrivilegeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivilegeDesc == null) {
        break missingId;
      }

      id = ResourceIds.tv_renewal_manage;
      TextView tvRenewalManage = ViewBindings.findChildViewById(rootView, id);
      if (tvRenewalManage == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded, so every field is non-null, as its
      // annotation states.
      return new FragmentBuyVipDialogBinding((RelativeLayout) rootView, cbAgreement, ivVipClose,
          ivVipGoods, llBtnBg, llSmartVipProtocol, rvPayMethod, rvVipGoods, tvAppVipProtocol,
          tvDialogVipPayInfo, tvGoodsDesc, tvOpenInvoice, tvPrivilegeDesc, tvRenewalManage);
    }
    // Reached only through a break, with id still holding the id of the failed lookup, because
    // each step sets id before it searches; getResourceName turns that id into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a bound view fails here at bind time with the view's name, instead of a
    // null field failing later at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
