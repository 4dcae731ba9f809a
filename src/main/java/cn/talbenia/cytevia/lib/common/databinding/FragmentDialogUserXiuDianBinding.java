/*
 * Gives typed access to seventeen required children of the fragment_dialog_user_xiu_dian layout:
 * three check boxes, an input field, a close icon, four nested layouts and eight text views.
 * Inflation always ends in bind, which resolves them one by one in the same order as the fields.
 * It constructs the binding only when every lookup succeeds, and the first failed lookup ends the
 * chain and throws a NullPointerException naming that id. The root LinearLayout is kept privately
 * and reached through getRoot.
 */
package cn.talbenia.cytevia.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.IdRes;
import res.LayoutIds;

public final class FragmentDialogUserXiuDianBinding implements ViewBinding {
    /**
     * Cast from the view given to bind, so the layout's top element must be a LinearLayout or bind
     * throws ClassCastException.
     */
    private final LinearLayout rootLayout;

    /**
     * Three check boxes, each bound to its own id; nothing in this class ties their checked states
     * together.
     */
    public final CheckBox customUseCheckBox;

    public final CheckBox moreUseCheckBox;

    public final CheckBox noUseCheckBox;

    /**
     * Editable field bound to et_pay_price; payPriceText is a separate TextView bound to
     * tv_pay_price, so reading one does not read the other.
     */
    public final EditText payPriceInput;

    public final ImageView useXiuDianCloseIcon;

    /**
     * customUseLayout and parentCustomUseLayout come from distinct ids, and bind looks up
     * ll_custom_use_xd_num before ll_parent_custom_use_xd_num.
     */
    public final LinearLayout customUseLayout;

    public final LinearLayout parentCustomUseLayout;

    public final LinearLayout payPriceLayout;

    public final LinearLayout waitPayOrderLayout;

    /**
     * Eight text views follow; like every field here they are public and final, fixed to the views
     * found in bind for the binding's lifetime.
     */
    public final TextView customUseText;

    public final TextView noUseText;

    public final TextView payMoneyText;

    public final TextView payPriceText;

    public final TextView surplusXiuDianSumText;

    public final TextView tipsText;

    public final TextView useXiuDianConfirmText;

    public final TextView xiuDianNumText;

    /**
     * Private; the only caller is bind, which passes the root and the seventeen children in the
     * order they are declared, so reordering parameters needs the same change in that call.
     */
    private FragmentDialogUserXiuDianBinding(
            LinearLayout rootLayout,
            CheckBox customUseCheckBox,
            CheckBox moreUseCheckBox,
            CheckBox noUseCheckBox,
            EditText payPriceInput,
            ImageView useXiuDianCloseIcon,
            LinearLayout customUseLayout,
            LinearLayout parentCustomUseLayout,
            LinearLayout payPriceLayout,
            LinearLayout waitPayOrderLayout,
            TextView customUseText,
            TextView noUseText,
            TextView payMoneyText,
            TextView payPriceText,
            TextView surplusXiuDianSumText,
            TextView tipsText,
            TextView useXiuDianConfirmText,
            TextView xiuDianNumText
    ) {
        this.rootLayout = rootLayout;
        this.customUseCheckBox = customUseCheckBox;
        this.moreUseCheckBox = moreUseCheckBox;
        this.noUseCheckBox = noUseCheckBox;
        this.payPriceInput = payPriceInput;
        this.useXiuDianCloseIcon = useXiuDianCloseIcon;
        this.customUseLayout = customUseLayout;
        this.parentCustomUseLayout = parentCustomUseLayout;
        this.payPriceLayout = payPriceLayout;
        this.waitPayOrderLayout = waitPayOrderLayout;
        this.customUseText = customUseText;
        this.noUseText = noUseText;
        this.payMoneyText = payMoneyText;
        this.payPriceText = payPriceText;
        this.surplusXiuDianSumText = surplusXiuDianSumText;
        this.tipsText = tipsText;
        this.useXiuDianConfirmText = useXiuDianConfirmText;
        this.xiuDianNumText = xiuDianNumText;
    }

    /**
     * Inflates with no parent, so the root gets no layout parameters from one and is not attached.
     */
    @NonNull
    public static FragmentDialogUserXiuDianBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    /**
     * Inflates without attaching and, only when attachToRoot is true, adds the view to root
     * itself, so root must be non-null in that case; bind then checks the result.
     */
    public static FragmentDialogUserXiuDianBinding inflateAndAttach(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(LayoutIds.fragment_dialog_user_xiu_dian, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static FragmentDialogUserXiuDianBinding bind(@NonNull View view) {
        // Tracks the id currently being searched for. Each lookup overwrites it before running, so
        // on any null it already names the missing view; for example, if tv_tips is absent,
        // childId holds tv_tips and the two later ids are never searched.
        int childId;

        // Lookups go in declaration order: check boxes, input, close icon, layouts, then text
        // views; each nested if runs only when every earlier view was found.
        childId = IdRes.cb_custom_use_xd_num;
        CheckBox customUseCheckBox = ViewBindings.findChildViewById(view, childId);
        if (customUseCheckBox != null) {
            childId = IdRes.cb_more_use_xd_num;
            CheckBox moreUseCheckBox = ViewBindings.findChildViewById(view, childId);
            if (moreUseCheckBox != null) {
                childId = IdRes.cb_no_use_xd_num;
                CheckBox noUseCheckBox = ViewBindings.findChildViewById(view, childId);
                if (noUseCheckBox != null) {
                    childId = IdRes.et_pay_price;
                    EditText payPriceInput = ViewBindings.findChildViewById(view, childId);
                    if (payPriceInput != null) {
                        childId = IdRes.iv_use_xiu_dian_close;
                        ImageView useXiuDianCloseIcon = ViewBindings.findChildViewById(view, childId);
                        if (useXiuDianCloseIcon != null) {
                            childId = IdRes.ll_custom_use_xd_num;
                            LinearLayout customUseLayout = ViewBindings.findChildViewById(view, childId);
                            if (customUseLayout != null) {
                                childId = IdRes.ll_parent_custom_use_xd_num;
                                LinearLayout parentCustomUseLayout = ViewBindings.findChildViewById(view, childId);
                                if (parentCustomUseLayout != null) {
                                    childId = IdRes.ll_pay_price;
                                    LinearLayout payPriceLayout = ViewBindings.findChildViewById(view, childId);
                                    if (payPriceLayout != null) {
                                        childId = IdRes.ll_wait_pay_order;
                                        LinearLayout waitPayOrderLayout = ViewBindings.findChildViewById(view, childId);
                                        if (waitPayOrderLayout != null) {
                                            childId = IdRes.tv_custom_use_xd_num;
                                            TextView customUseText = ViewBindings.findChildViewById(view, childId);
                                            if (customUseText != null) {
                                                childId = IdRes.tv_no_use_xd_num;
                                                TextView noUseText = ViewBindings.findChildViewById(view, childId);
                                                if (noUseText != null) {
                                                    childId = IdRes.tv_pay_money;
                                                    TextView payMoneyText = ViewBindings.findChildViewById(view, childId);
                                                    if (payMoneyText != null) {
                                                        childId = IdRes.tv_pay_price;
                                                        TextView payPriceText = ViewBindings.findChildViewById(view, childId);
                                                        if (payPriceText != null) {
                                                            childId = IdRes.tv_surplus_xiu_dian_sum;
                                                            TextView surplusXiuDianSumText = ViewBindings.findChildViewById(view, childId);
                                                            if (surplusXiuDianSumText != null) {
                                                                childId = IdRes.tv_tips;
                                                                TextView tipsText = ViewBindings.findChildViewById(view, childId);
                                                                if (tipsText != null) {
                                                                    childId = IdRes.tv_use_xiu_dian_confirm;
                                                                    TextView useXiuDianConfirmText = ViewBindings.findChildViewById(view, childId);
                                                                    if (useXiuDianConfirmText != null) {
                                                                        childId = IdRes.tv_xiu_dian_num;
                                                                        TextView xiuDianNumText = ViewBindings.findChildViewById(view, childId);
                                                                        if (xiuDianNumText != null) {
                                                                            // Reached only when all seventeen lookups returned
                                                                            // non-null, so no field of the binding can be null.
                                                                            return new FragmentDialogUserXiuDianBinding((LinearLayout) view, customUseCheckBox, moreUseCheckBox, noUseCheckBox, payPriceInput, useXiuDianCloseIcon, customUseLayout, parentCustomUseLayout, payPriceLayout, waitPayOrderLayout, customUseText, noUseText, payMoneyText, payPriceText, surplusXiuDianSumText, tipsText, useXiuDianConfirmText, xiuDianNumText);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed branch falls through to here; getResourceName turns the id into its
        // resource name, so the message is readable rather than a bare integer.
        String missingId = view.getResources().getResourceName(childId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the root stored by bind, typed as LinearLayout rather than View so callers need no
     * cast.
     */
    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
