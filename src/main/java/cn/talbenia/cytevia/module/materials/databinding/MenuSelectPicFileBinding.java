/*
 * Binds a menu layout whose root is a RelativeLayout to a typed reference for its ListView
 * cpsPathList. inflate and inflateInto inflate the layout resource and pass the result to bind.
 * bind can also be called directly on an existing view. Only the list is looked up, so that one id
 * decides whether binding succeeds.
 */
package cn.talbenia.cytevia.module.materials.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutConstants;
import app.resources.ViewIds;

public final class MenuSelectPicFileBinding implements ViewBinding {
    public final RelativeLayout container;

    @NonNull public final ListView cpsPathList;

    @NonNull private final RelativeLayout root;

    private MenuSelectPicFileBinding(@NonNull RelativeLayout root, @NonNull ListView cpsPathList,
            @NonNull RelativeLayout container) {
        this.root = root;
        this.cpsPathList = cpsPathList;
        this.container = container;
    }

    @NonNull
    public static MenuSelectPicFileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateInto(inflater, null, false);
    }

    public static MenuSelectPicFileBinding inflateInto(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToRoot) {
        // Passing parent lets the inflater build matching layout params without attaching. The
        // explicit addView then needs a non-null parent when attachToRoot is true.
        View root = inflater.inflate(LayoutConstants.menu_select_pic_file, parent, false);
        if (attachToRoot){
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MenuSelectPicFileBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // If cps_path_list is absent, control leaves the block and the exception after it
            // names that id.
            id = ViewIds.cps_path_list;
            ListView cpsPathList = (ListView)ViewBindings.findChildViewById(rootView, id);
            if (cpsPathList == null) {
                break missingId;
            }

            // Root and container are the same object; the cast throws ClassCastException when the
            // view's root is not a RelativeLayout.
            RelativeLayout container = (RelativeLayout)rootView;
            return new MenuSelectPicFileBinding((RelativeLayout) rootView, cpsPathList, container);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }
}
