/*
 * Gives typed access to the tab layout, close icon, scroll view and view pager of the
 * activity_my_team layout, whose root must be a LinearLayout. inflate creates the tree and passes
 * it to bind, which finds each child by id in a fixed order and stops at the first absent one. The
 * private constructor runs only after all four are found.
 */
package cn.talbenia.cytevia.module.materials.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;

import materialsresources.LayoutRes;
import materialsresources.MaterialsIds;

public final class ActivityMyTeamBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CommonTabLayout ctlMyMaterials;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final NestedScrollView nestedScrollView;

    @NonNull
    public final ViewPager vpMyMaterials;

    /**
     * Only bind calls this, and its parameter order matches the order in which bind looks the
     * views up.
     */
    private ActivityMyTeamBinding(@NonNull LinearLayout rootView, @NonNull CommonTabLayout ctlMyMaterials,
            @NonNull ImageView ivClose, @NonNull NestedScrollView nestedScrollView, @NonNull ViewPager vpMyMaterials) {
        this.rootView = rootView;
        this.ctlMyMaterials = ctlMyMaterials;
        this.ivClose = ivClose;
        this.nestedScrollView = nestedScrollView;
        this.vpMyMaterials = vpMyMaterials;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityMyTeamBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root receives no parent layout parameters and is attached nowhere, so
        // the caller must place getRoot in the view hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMyTeamBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutRes.activity_my_team, parent, false);
        // A true attachToParent with a null parent makes addView throw a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMyTeamBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        missingId: {
            id = MaterialsIds.ctl_my_materials;
            CommonTabLayout ctlMyMaterials = ViewBindings.findChildViewById(rootView, id);
            if (ctlMyMaterials == null) {
              break missingId;
            }

            id = MaterialsIds.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
              break missingId;
            }

            id = MaterialsIds.nestedScrollView;
            NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
            if (nestedScrollView == null) {
              break missingId;
            }

            id = MaterialsIds.vp_my_materials;
            ViewPager vpMyMaterials = ViewBindings.findChildViewById(rootView, id);
            if (vpMyMaterials == null) {
              break missingId;
            }

            // The cast runs last, so a root of another type fails with ClassCastException only
            // after every child lookup has succeeded.
            return new ActivityMyTeamBinding((LinearLayout) rootView, ctlMyMaterials, ivClose, nestedScrollView,
                    vpMyMaterials);
        }
        // getResourceName turns the integer id left by the break into a readable
        // package:type/entry name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
