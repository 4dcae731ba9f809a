/*
 * Binds the views of the timespanext layout to typed fields so callers reach them without repeated
 * lookups. A caller either inflates the layout through one of the inflate overloads, which hand
 * the new view tree to bind, or passes an already inflated tree to bind directly. bind looks up
 * the 17 child views by id in a fixed order and builds the instance only when all of them are
 * found; otherwise it throws, naming the first one that is missing. The instance holds no other
 * state, and its fields never change after construction.
 */
package cn.talbenia.cytevia.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res2.LayoutRes;
import app.res2.ViewIds;

/**
 * The constructor is private, so instances come only from bind, and every instance has all 17
 * views present.
 */
public final class TimespanextBinding implements ViewBinding {
  /**
   * The layout's top view, cast to RelativeLayout in bind; it is exposed through getRoot rather
   * than as a public field.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final RelativeLayout lBottomLayout;

  @NonNull
  public final ImageView lLeftHandle;

  @NonNull
  public final RelativeLayout lLeftHandleLayout;

  @NonNull
  public final ImageView lRightHandle;

  @NonNull
  public final RelativeLayout lRightHandleLayout;

  @NonNull
  public final RelativeLayout lTopHandle;

  @NonNull
  public final RelativeLayout leftHandle;

  @NonNull
  public final ImageView leftHandleImage;

  @NonNull
  public final RelativeLayout rBottomLayout;

  @NonNull
  public final ImageView rLeftHandle;

  @NonNull
  public final RelativeLayout rLeftHandleLayout;

  @NonNull
  public final ImageView rRightHandle;

  @NonNull
  public final RelativeLayout rRightHandleLayout;

  @NonNull
  public final RelativeLayout rTopHandle;

  @NonNull
  public final RelativeLayout rightHandle;

  @NonNull
  public final ImageView rightHandleImage;

  /**
   * This is the only field typed as plain View, so bind accepts any view class under this id
   * without a cast failure.
   */
  @NonNull
  public final View timeSpanShadow;

  /**
   * It only stores references; bind, the only caller shown, has already checked each argument for
   * null.
   */
  private TimespanextBinding(@NonNull RelativeLayout root, @NonNull RelativeLayout lBottomLayout,
      @NonNull ImageView lLeftHandle, @NonNull RelativeLayout lLeftHandleLayout,
      @NonNull ImageView lRightHandle, @NonNull RelativeLayout lRightHandleLayout,
      @NonNull RelativeLayout lTopHandle, @NonNull RelativeLayout leftHandle,
      @NonNull ImageView leftHandleImage, @NonNull RelativeLayout rBottomLayout,
      @NonNull ImageView rLeftHandle, @NonNull RelativeLayout rLeftHandleLayout,
      @NonNull ImageView rRightHandle, @NonNull RelativeLayout rRightHandleLayout,
      @NonNull RelativeLayout rTopHandle, @NonNull RelativeLayout rightHandle,
      @NonNull ImageView rightHandleImage, @NonNull View timeSpanShadow) {
    this.root = root;
    this.lBottomLayout = lBottomLayout;
    this.lLeftHandle = lLeftHandle;
    this.lLeftHandleLayout = lLeftHandleLayout;
    this.lRightHandle = lRightHandle;
    this.lRightHandleLayout = lRightHandleLayout;
    this.lTopHandle = lTopHandle;
    this.leftHandle = leftHandle;
    this.leftHandleImage = leftHandleImage;
    this.rBottomLayout = rBottomLayout;
    this.rLeftHandle = rLeftHandle;
    this.rLeftHandleLayout = rLeftHandleLayout;
    this.rRightHandle = rRightHandle;
    this.rRightHandleLayout = rRightHandleLayout;
    this.rTopHandle = rTopHandle;
    this.rightHandle = rightHandle;
    this.rightHandleImage = rightHandleImage;
    this.timeSpanShadow = timeSpanShadow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and stays unattached
   * until the caller adds it.
   */
  @NonNull
  public static TimespanextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimespanextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always unattached, and parent is passed only so the inflater can build layout
    // params for the root. With attachToRoot true, the inflater would return the parent instead of
    // the layout root that bind expects, so attaching is left to the next step.
    View root = inflater.inflate(LayoutRes.timespanext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in declaration order, so when several views are missing the error names the
   * earliest. For example, if both leftHandle and rightHandle are absent, the block exits at
   * leftHandle's check and rightHandle is never searched.
   */
  @NonNull
  public static TimespanextBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id for the error below.
    int id;
    missingId: {
      id = ViewIds.lBottomLayout;
      // A null result ends the lookups at once, and none of the later views are searched.
      RelativeLayout lBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (lBottomLayout == null) {
        break missingId;
      }

      id = ViewIds.lLeftHandle;
      ImageView lLeftHandle = ViewBindings.findChildViewById(rootView, id);
      if (lLeftHandle == null) {
        break missingId;
      }

      id = ViewIds.lLeftHandleLayout;
      RelativeLayout lLeftHandleLayout = ViewBindings.findChildViewById(rootView, id);
      if (lLeftHandleLayout == null) {
        break missingId;
      }

      id = ViewIds.lRightHandle;
      ImageView lRightHandle = ViewBindings.findChildViewById(rootView, id);
      if (lRightHandle == null) {
        break missingId;
      }

      id = ViewIds.lRightHandleLayout;
      RelativeLayout lRightHandleLayout = ViewBindings.findChildViewById(rootView, id);
      if (lRightHandleLayout == null) {
        break missingId;
      }

      id = ViewIds.lTopHandle;
      RelativeLayout lTopHandle = ViewBindings.findChildViewById(rootView, id);
      if (lTopHandle == null) {
        break missingId;
      }

      id = ViewIds.leftHandle;
      RelativeLayout leftHandle = ViewBindings.findChildViewById(rootView, id);
      if (leftHandle == null) {
        break missingId;
      }

      id = ViewIds.leftHandleImage;
      ImageView leftHandleImage = ViewBindings.findChildViewById(rootView, id);
      if (leftHandleImage == null) {
        break missingId;
      }

      id = ViewIds.rBottomLayout;
      RelativeLayout rBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (rBottomLayout == null) {
        break missingId;
      }

      id = ViewIds.rLeftHandle;
      ImageView rLeftHandle = ViewBindings.findChildViewById(rootView, id);
      if (rLeftHandle == null) {
        break missingId;
      }

      id = ViewIds.rLeftHandleLayout;
      RelativeLayout rLeftHandleLayout = ViewBindings.findChildViewById(rootView, id);
      if (rLeftHandleLayout == null) {
        break missingId;
      }

      id = ViewIds.rRightHandle;
      ImageView rRightHandle = ViewBindings.findChildViewById(rootView, id);
      if (rRightHandle == null) {
        break missingId;
      }

      id = ViewIds.rRightHandleLayout;
      RelativeLayout rRightHandleLayout = ViewBindings.findChildViewById(rootView, id);
      if (rRightHandleLayout == null) {
        break missingId;
      }

      id = ViewIds.rTopHandle;
      RelativeLayout rTopHandle = ViewBindings.findChildViewById(rootView, id);
      if (rTopHandle == null) {
        break missingId;
      }

      id = ViewIds.rightHandle;
      RelativeLayout rightHandle = ViewBindings.findChildViewById(rootView, id);
      if (rightHandle == null) {
        break missingId;
      }

      id = ViewIds.rightHandleImage;
      ImageView rightHandleImage = ViewBindings.findChildViewById(rootView, id);
      if (rightHandleImage == null) {
        break missingId;
      }

      id = ViewIds.timeSpanShadow;
      // This is the last check, so reaching the return below means all 17 lookups succeeded.
      View timeSpanShadow = ViewBindings.findChildViewById(rootView, id);
      if (timeSpanShadow == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root class fails
      // here with ClassCastException rather than the missing-view error.
      return new TimespanextBinding((RelativeLayout) rootView, lBottomLayout, lLeftHandle,
          lLeftHandleLayout, lRightHandle, lRightHandleLayout, lTopHandle, leftHandle,
          leftHandleImage, rBottomLayout, rLeftHandle, rLeftHandleLayout, rRightHandle,
          rRightHandleLayout, rTopHandle, rightHandle, rightHandleImage, timeSpanShadow);
    }
    // getResourceName turns the numeric id into its package:type/entry name. So if timeSpanShadow
    // were missing, the message would end with the timeSpanShadow entry name rather than a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view raises an exception instead of returning null, so callers never receive a
    // binding with absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
