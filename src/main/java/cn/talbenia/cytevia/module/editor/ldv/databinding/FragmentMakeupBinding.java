/*
 * Wraps the fragment_makeup layout, a FrameLayout root, and keeps eleven of its descendant views
 * in public final fields. inflate inflates the layout and hands the root to bind. bind looks the
 * views up by id one after another and either returns a fully populated binding or throws. The
 * beauty_template_title and iv_close ids also appear in FragmentFilterMeisheBinding; since each
 * search is confined to the given root, the two layouts do not interfere.
 */
package cn.talbenia.cytevia.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.cytevia.module.editor.ldv.meishe.view.MagicProgress;

import app.res2.LayoutRes;
import app.res2.ViewIds;

public final class FragmentMakeupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView makeupItemList;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final LinearLayout buyVipHintLayout;

  @NonNull
  public final LinearLayout strengthLayout;

  @NonNull
  public final MagicProgress makeupProgress;

  /**
   * The two radio buttons and their group come from separate lookups, so each field holds whatever
   * view carries that id under the root.
   */
  @NonNull
  public final RadioButton filterRadio;

  @NonNull
  public final RadioButton makeupRadio;

  @NonNull
  public final RadioGroup makeupRadioGroup;

  @NonNull
  public final TextView buyVipHint;

  @NonNull
  public final TextView upgradeVipHint;

  /**
   * Private, so an instance can only come from bind, which has already checked every argument for
   * null.
   */
  private FragmentMakeupBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView makeupItemList, @NonNull TextView title, @NonNull ImageView closeButton,
      @NonNull LinearLayout buyVipHintLayout, @NonNull LinearLayout strengthLayout,
      @NonNull MagicProgress makeupProgress, @NonNull RadioButton filterRadio,
      @NonNull RadioButton makeupRadio, @NonNull RadioGroup makeupRadioGroup,
      @NonNull TextView buyVipHint, @NonNull TextView upgradeVipHint) {
    this.rootView = rootView;
    this.makeupItemList = makeupItemList;
    this.title = title;
    this.closeButton = closeButton;
    this.buyVipHintLayout = buyVipHintLayout;
    this.strengthLayout = strengthLayout;
    this.makeupProgress = makeupProgress;
    this.filterRadio = filterRadio;
    this.makeupRadio = makeupRadio;
    this.makeupRadioGroup = makeupRadioGroup;
    this.buyVipHint = buyVipHint;
    this.upgradeVipHint = upgradeVipHint;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMakeupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and then adds the root itself when attachToParent is true, so
   * parent is dereferenced only in that case. attachToParent true with a null parent throws
   * NullPointerException at addView.
   */
  @NonNull
  public static FragmentMakeupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes.fragment_makeup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMakeupBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message when it is missing.
    int id;
    // Eleven lookups run in field order, and the first one that returns null breaks out with id
    // still set to it. For example, if rb_filter is absent, the six earlier views are found and
    // the break happens at rb_filter. rb_makeup, rg_makeup, tv_buy_vip_hint and
    // tv_makeup_upgrade_vip are then never searched.
    missingId: {
      id = ViewIds.beauty_makeup_item_list;
      RecyclerView makeupItemList = ViewBindings.findChildViewById(rootView, id);
      if (makeupItemList == null) {
        break missingId;
      }

      id = ViewIds.beauty_template_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.iv_close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ViewIds.ll_makeup_buy_vip_hint;
      LinearLayout buyVipHintLayout = ViewBindings.findChildViewById(rootView, id);
      if (buyVipHintLayout == null) {
        break missingId;
      }

      id = ViewIds.makeup_strength_layout;
      LinearLayout strengthLayout = ViewBindings.findChildViewById(rootView, id);
      if (strengthLayout == null) {
        break missingId;
      }

      id = ViewIds.mp_makeup;
      MagicProgress makeupProgress = ViewBindings.findChildViewById(rootView, id);
      if (makeupProgress == null) {
        break missingId;
      }

      id = ViewIds.rb_filter;
      RadioButton filterRadio = ViewBindings.findChildViewById(rootView, id);
      if (filterRadio == null) {
        break missingId;
      }

      id = ViewIds.rb_makeup;
      RadioButton makeupRadio = ViewBindings.findChildViewById(rootView, id);
      if (makeupRadio == null) {
        break missingId;
      }

      id = ViewIds.rg_makeup;
      RadioGroup makeupRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (makeupRadioGroup == null) {
        break missingId;
      }

      id = ViewIds.tv_buy_vip_hint;
      TextView buyVipHint = ViewBindings.findChildViewById(rootView, id);
      if (buyVipHint == null) {
        break missingId;
      }

      id = ViewIds.tv_makeup_upgrade_vip;
      TextView upgradeVipHint = ViewBindings.findChildViewById(rootView, id);
      if (upgradeVipHint == null) {
        break missingId;
      }

      // Only reached when all eleven lookups returned views; the root cast fails with
      // ClassCastException if the layout's root is not a FrameLayout.
      return new FragmentMakeupBinding((FrameLayout) rootView, makeupItemList, title, closeButton,
          buyVipHintLayout, strengthLayout, makeupProgress, filterRadio, makeupRadio,
          makeupRadioGroup, buyVipHint, upgradeVipHint);
    }
    // getResourceName turns the int id back into its package:id/entry name, so a missing rb_filter
    // gives a message ending in id/rb_filter rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
