/*
 * Gives typed access to the children of the fragment_dialog_get_award_code layout. Both inflate
 * methods hand the inflated view to bind. bind looks up five required children in a fixed order
 * and builds the binding only when all are present; otherwise it throws, naming the first id it
 * could not find. The root is cast to LinearLayout, kept privately and returned by getRoot.
 */
package cn.talbenia.cytevia.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.IdRes;
import res.LayoutIds;

public final class FragmentDialogGetAwardCodeBinding implements ViewBinding {
    /**
     * Set from the view passed to bind; that cast fails with ClassCastException unless the
     * layout's top element is a LinearLayout.
     */
    private final LinearLayout rootLayout;

    public final ImageView closeIcon;

    public final LinearLayout copyCodeLayout;

    public final TextView dialogTitle;

    public final TextView exchangeCodeText;

    public final TextView exchangeNameText;

    /**
     * Private, so instances come only from bind, after every child has been checked non-null.
     */
    private FragmentDialogGetAwardCodeBinding(
            LinearLayout rootLayout,
            ImageView closeIcon,
            LinearLayout copyCodeLayout,
            TextView dialogTitle,
            TextView exchangeCodeText,
            TextView exchangeNameText
    ) {
        this.rootLayout = rootLayout;
        this.closeIcon = closeIcon;
        this.copyCodeLayout = copyCodeLayout;
        this.dialogTitle = dialogTitle;
        this.exchangeCodeText = exchangeCodeText;
        this.exchangeNameText = exchangeNameText;
    }

    @NonNull
    public static FragmentDialogGetAwardCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    /**
     * Always inflates with attachToRoot false, so root only supplies layout parameters, and then
     * adds the view itself; root must be non-null when attachToRoot is true.
     */
    public static FragmentDialogGetAwardCodeBinding inflateAndAttach(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(LayoutIds.fragment_dialog_get_award_code, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static FragmentDialogGetAwardCodeBinding bind(@NonNull View view) {
        // Keeps the last id looked up, so when a lookup returns null the error names that view: if
        // ll_copy_code is absent, the message carries its resource name and the later ids go
        // unchecked.
        int childId;

        childId = IdRes.iv_get_award_close;
        ImageView closeIcon = ViewBindings.findChildViewById(view, childId);
        if (closeIcon != null) {
            childId = IdRes.ll_copy_code;
            LinearLayout copyCodeLayout = ViewBindings.findChildViewById(view, childId);
            if (copyCodeLayout != null) {
                childId = IdRes.tv_dialog_title;
                TextView dialogTitle = ViewBindings.findChildViewById(view, childId);
                if (dialogTitle != null) {
                    childId = IdRes.tv_exchange_code;
                    TextView exchangeCodeText = ViewBindings.findChildViewById(view, childId);
                    if (exchangeCodeText != null) {
                        childId = IdRes.tv_exchange_name;
                        TextView exchangeNameText = ViewBindings.findChildViewById(view, childId);
                        if (exchangeNameText != null) {
                            return new FragmentDialogGetAwardCodeBinding((LinearLayout) view, closeIcon, copyCodeLayout, dialogTitle, exchangeCodeText, exchangeNameText);
                        }
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(childId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
