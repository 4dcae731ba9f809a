/*
 * Binds the item_goods_xiudian_pay layout, a RelativeLayout root with two ImageViews, a
 * LinearLayout and four TextViews, to typed final fields. The inflate overloads create the root
 * and pass it to bind. bind looks up the seven children by id, stops at the first one that is
 * null, and throws with its resource name. The root is cast only when the binding is built and is
 * reachable only through getRoot.
 */
package cn.talbenia.cytevia.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.IdRes;
import res.LayoutIds;

public final class ItemGoodsXiudianPayBinding implements ViewBinding {
  /**
   * The only reference to the root; this binding has no public rootLayout field.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView discountFlag;

  @NonNull
  public final ImageView gift;

  @NonNull
  public final ImageView hot;

  /**
   * Bound from id ll_goods_item and typed as LinearLayout.
   */
  @NonNull
  public final LinearLayout goodsItem;

  @NonNull
  public final TextView money;

  @NonNull
  public final TextView originXd;

  @NonNull
  public final TextView xd;

  private ItemGoodsXiudianPayBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView discountFlag, @NonNull ImageView gift, @NonNull ImageView hot,
      @NonNull LinearLayout goodsItem, @NonNull TextView money, @NonNull TextView originXd,
      @NonNull TextView xd) {
    this.rootView = rootView;
    this.discountFlag = discountFlag;
    this.gift = gift;
    this.hot = hot;
    this.goodsItem = goodsItem;
    this.money = money;
    this.originXd = originXd;
    this.xd = xd;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoodsXiudianPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoodsXiudianPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached against parent, then attaches through addView only if asked;
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(LayoutIds.item_goods_xiudian_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoodsXiudianPayBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // A break from any lookup goes to the throw after this block, with id left at the id that
    // failed.
    missingId: {
      // Lookups run iv_gift, iv_hot, ll_goods_item, tv_discount_flag, tv_money, tv_origin_xd,
      // tv_xd; with both tv_money and tv_xd missing, only tv_money is reported.
      id = IdRes.iv_gift;
      // Assigning the generic result casts it, so a view of another class under this id throws
      // ClassCastException rather than taking the missing-id path.
      ImageView gift = ViewBindings.findChildViewById(rootView, id);
      if (gift == null) {
        break missingId;
      }

      id = IdRes.iv_hot;
      ImageView hot = ViewBindings.findChildViewById(rootView, id);
      if (hot == null) {
        break missingId;
      }

      id = IdRes.ll_goods_item;
      LinearLayout goodsItem = ViewBindings.findChildViewById(rootView, id);
      if (goodsItem == null) {
        break missingId;
      }

      id = IdRes.tv_discount_flag;
      TextView discountFlag = ViewBindings.findChildViewById(rootView, id);
      if (discountFlag == null) {
        break missingId;
      }

      id = IdRes.tv_money;
      TextView money = ViewBindings.findChildViewById(rootView, id);
      if (money == null) {
        break missingId;
      }

      id = IdRes.tv_origin_xd;
      TextView originXd = ViewBindings.findChildViewById(rootView, id);
      if (originXd == null) {
        break missingId;
      }

      id = IdRes.tv_xd;
      TextView xd = ViewBindings.findChildViewById(rootView, id);
      if (xd == null) {
        break missingId;
      }

      // Casting the root last means a missing child is reported before a non-RelativeLayout root
      // fails with ClassCastException. Arguments follow constructor order, not lookup order.
      return new ItemGoodsXiudianPayBinding((RelativeLayout) rootView, discountFlag, gift, hot,
          goodsItem, money, originXd, xd);
    }
    // getResourceName gives a name such as <package>:id/tv_xd, which the message then appends.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
