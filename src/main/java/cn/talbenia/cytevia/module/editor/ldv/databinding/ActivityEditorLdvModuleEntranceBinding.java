/*
 * Gives typed access to the title bar and four text views of the editor entrance screen, whose
 * root must be a LinearLayout. Both inflate overloads build the view tree from the layout resource
 * and pass it to bind, and bind can also be used alone on a tree inflated elsewhere. bind looks up
 * every required child in a fixed order and fails on the first one that is absent. It calls the
 * private constructor only after all five are found, so an instance never holds a null view.
 */
package cn.talbenia.cytevia.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.cytevia.lib.base.widget.TitleBar;

import ldvresources.EditorLdvEntranceIds;
import ldvresources.EditorLdvLayoutIds;

public final class ActivityEditorLdvModuleEntranceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final TextView tvCreateEbook;

    @NonNull
    public final TextView tvDynamicPic;

    @NonNull
    public final TextView tvLdEditor;

    @NonNull
    public final TextView tvVideoEditor;

    /**
     * Four of the parameters are TextViews, so swapping two of them in the call at the end of bind
     * would still compile but attach a field to the wrong view.
     */
    private ActivityEditorLdvModuleEntranceBinding(@NonNull LinearLayout rootView, @NonNull TitleBar titleBar,
            @NonNull TextView tvCreateEbook, @NonNull TextView tvDynamicPic, @NonNull TextView tvLdEditor,
            @NonNull TextView tvVideoEditor) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.tvCreateEbook = tvCreateEbook;
        this.tvDynamicPic = tvDynamicPic;
        this.tvLdEditor = tvLdEditor;
        this.tvVideoEditor = tvVideoEditor;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityEditorLdvModuleEntranceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEditorLdvModuleEntranceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so it can supply layout parameters for the root, while false keeps
        // the returned value the layout root itself, which is what bind must receive.
        View root = inflater.inflate(EditorLdvLayoutIds.activity_editor_ldv_module_entrance, parent, false);
        // When attachToParent is true the parent must not be null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEditorLdvModuleEntranceBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        missingId: {
            id = EditorLdvEntranceIds.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
              break missingId;
            }

            id = EditorLdvEntranceIds.tv_create_ebook;
            TextView tvCreateEbook = ViewBindings.findChildViewById(rootView, id);
            if (tvCreateEbook == null) {
              break missingId;
            }

            id = EditorLdvEntranceIds.tv_dynamic_pic;
            TextView tvDynamicPic = ViewBindings.findChildViewById(rootView, id);
            if (tvDynamicPic == null) {
              break missingId;
            }

            id = EditorLdvEntranceIds.tv_ld_editor;
            TextView tvLdEditor = ViewBindings.findChildViewById(rootView, id);
            if (tvLdEditor == null) {
              break missingId;
            }

            id = EditorLdvEntranceIds.tv_video_editor;
            TextView tvVideoEditor = ViewBindings.findChildViewById(rootView, id);
            if (tvVideoEditor == null) {
              break missingId;
            }

            return new ActivityEditorLdvModuleEntranceBinding((LinearLayout) rootView, titleBar, tvCreateEbook,
                    tvDynamicPic, tvLdEditor, tvVideoEditor);
        }
        // Example: if the layout lacks tv_dynamic_pic, the title bar and create-ebook lookups
        // succeed and id still holds the tv_dynamic_pic id at the break. The message then ends
        // with its full name in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
