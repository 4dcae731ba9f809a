/*
 * Gives typed access to four required children of the dialog layout inflated here: a check box, an
 * image view and two text views. inflate delegates to inflateAndAttach with no parent, and that
 * method inflates the layout and passes the view to bind. bind resolves the children in
 * declaration order and throws on the first one it cannot find. getRoot returns the root
 * LinearLayout that bind cast from the view.
 */
package cn.talbenia.cytevia.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.IdRes;
import res.LayoutIds;

public final class FragmentDialogGoogleLoginBinding implements ViewBinding {
    /**
     * Root view cast in bind; a layout whose top element is not a LinearLayout fails there with
     * ClassCastException.
     */
    private final LinearLayout rootLayout;

    public final CheckBox agreementCheckBox;

    public final ImageView googleLoginIcon;

    public final TextView agreementDescText;

    public final TextView cancelText;

    private FragmentDialogGoogleLoginBinding(
            LinearLayout rootLayout,
            CheckBox agreementCheckBox,
            ImageView googleLoginIcon,
            TextView agreementDescText,
            TextView cancelText
    ) {
        this.rootLayout = rootLayout;
        this.agreementCheckBox = agreementCheckBox;
        this.googleLoginIcon = googleLoginIcon;
        this.agreementDescText = agreementDescText;
        this.cancelText = cancelText;
    }

    @NonNull
    public static FragmentDialogGoogleLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null root means the inflated view gets no layout parameters from a parent and
        // is never attached.
        return inflateAndAttach(inflater, null, false);
    }

    /**
     * Inflation itself never attaches; when attachToRoot is true the view is added with
     * root.addView afterwards, so root must then be non-null.
     */
    public static FragmentDialogGoogleLoginBinding inflateAndAttach(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(LayoutIds.fragment_dialog_google_login, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static FragmentDialogGoogleLoginBinding bind(@NonNull View view) {
        // Updated before each lookup so that, on failure, it still names the missing view; for
        // example, a missing tv_agreement_desc stops the chain before tv_cancel is ever searched.
        int childId;

        childId = IdRes.cb_agreement;
        CheckBox agreementCheckBox = ViewBindings.findChildViewById(view, childId);
        if (agreementCheckBox != null) {
            childId = IdRes.iv_google_login;
            ImageView googleLoginIcon = ViewBindings.findChildViewById(view, childId);
            if (googleLoginIcon != null) {
                childId = IdRes.tv_agreement_desc;
                TextView agreementDescText = ViewBindings.findChildViewById(view, childId);
                if (agreementDescText != null) {
                    childId = IdRes.tv_cancel;
                    TextView cancelText = ViewBindings.findChildViewById(view, childId);
                    if (cancelText != null) {
                        return new FragmentDialogGoogleLoginBinding((LinearLayout) view, agreementCheckBox, googleLoginIcon, agreementDescText, cancelText);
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
