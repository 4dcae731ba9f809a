/*
 * Gives typed access to the tab layout and view pager of the fragment_my_video_library layout,
 * whose root must be a LinearLayout. inflate builds the tree and passes it to bind. bind looks up
 * both children and throws on the first missing one before calling the private constructor.
 */
package cn.talbenia.cytevia.module.materials.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;

import materialsresources.LayoutRes;
import materialsresources.MaterialsIds;

public final class FragmentMyVideoLibraryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CommonTabLayout tabLayout;

    @NonNull
    public final ViewPager viewPager;

    private FragmentMyVideoLibraryBinding(@NonNull LinearLayout rootView, @NonNull CommonTabLayout tabLayout,
            @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentMyVideoLibraryBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the root detached and without parent layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMyVideoLibraryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout parameters only, and false keeps the returned view the layout
        // root that bind expects.
        View root = inflater.inflate(LayoutRes.fragment_my_video_library, parent, false);
        // A true attachToParent with a null parent throws a NullPointerException from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMyVideoLibraryBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        missingId: {
            // team_my_video_ctl fills tabLayout and team_view_pager fills viewPager.
            id = MaterialsIds.team_my_video_ctl;
            CommonTabLayout teamMyVideoCtl = ViewBindings.findChildViewById(rootView, id);
            if (teamMyVideoCtl == null) {
              break missingId;
            }

            id = MaterialsIds.team_view_pager;
            ViewPager teamViewPager = ViewBindings.findChildViewById(rootView, id);
            if (teamViewPager == null) {
              break missingId;
            }

            return new FragmentMyVideoLibraryBinding((LinearLayout) rootView, teamMyVideoCtl, teamViewPager);
        }
        // Example: if team_view_pager is missing, the tab layout was already found and id holds
        // team_view_pager's id, so the exception names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
