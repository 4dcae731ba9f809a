/*
 * Gives typed access to eight required children of the fragment_dialog_vip_success layout. Two of
 * them are GifImageView from the pl.droidsonroids.gif library and one is a RecyclerView. inflate
 * and inflateAndAttach both end in bind, which looks the children up in field order and builds the
 * binding only if none is missing. On the first miss it throws a NullPointerException carrying
 * that view's resource name. getRoot returns the root, which bind casts to LinearLayout.
 */
package cn.talbenia.cytevia.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.droidsonroids.gif.GifImageView;

import res.IdRes;
import res.LayoutIds;

public final class FragmentDialogVipSuccessBinding implements ViewBinding {
    /**
     * Set from the view passed to bind; that cast fails with ClassCastException if the layout's
     * top element is not a LinearLayout.
     */
    private final LinearLayout rootLayout;

    /**
     * Typed as GifImageView, so the layout must use that class for this id; the generic lookup in
     * bind infers the type, and a mismatch surfaces as ClassCastException at the assignment.
     */
    public final GifImageView copyWechatGif;

    public final ImageView payBackIcon;

    public final GifImageView vipSuccessBannerGif;

    public final LinearLayout getAwardTitleLayout;

    /**
     * Only located by bind; nothing in this class sets an adapter or layout manager on it.
     */
    public final RecyclerView sendVipAwardList;

    public final TextView payInvoiceText;

    public final TextView paySuccessText;

    public final TextView vipBuySuccessTitleText;

    private FragmentDialogVipSuccessBinding(LinearLayout rootLayout, GifImageView copyWechatGif,
            ImageView payBackIcon, GifImageView vipSuccessBannerGif,
            LinearLayout getAwardTitleLayout, RecyclerView sendVipAwardList,
            TextView payInvoiceText, TextView paySuccessText, TextView vipBuySuccessTitleText
    ) {
        this.rootLayout = rootLayout;
        this.copyWechatGif = copyWechatGif;
        this.payBackIcon = payBackIcon;
        this.vipSuccessBannerGif = vipSuccessBannerGif;
        this.getAwardTitleLayout = getAwardTitleLayout;
        this.sendVipAwardList = sendVipAwardList;
        this.payInvoiceText = payInvoiceText;
        this.paySuccessText = paySuccessText;
        this.vipBuySuccessTitleText = vipBuySuccessTitleText;
    }

    @NonNull
    public static FragmentDialogVipSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    /**
     * root supplies layout parameters during inflation, but the view is attached, if at all, by
     * root.addView afterwards, so attachToRoot true requires a non-null root.
     */
    public static FragmentDialogVipSuccessBinding inflateAndAttach(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(LayoutIds.fragment_dialog_vip_success, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static FragmentDialogVipSuccessBinding bind(@NonNull View view) {
        // Holds the id under search, and a null result leaves it in place for the error; for
        // example, a missing rv_send_vip_award stops the chain before the three text views are
        // checked.
        int childId;

        childId = IdRes.iv_copy_wechat;
        GifImageView copyWechatGif = ViewBindings.findChildViewById(view, childId);
        if (copyWechatGif != null) {
            childId = IdRes.iv_pay_back;
            ImageView payBackIcon = ViewBindings.findChildViewById(view, childId);
            if (payBackIcon != null) {
                childId = IdRes.iv_vip_success_banner;
                GifImageView vipSuccessBannerGif = ViewBindings.findChildViewById(view, childId);
                if (vipSuccessBannerGif != null) {
                    childId = IdRes.ll_get_award_title;
                    LinearLayout getAwardTitleLayout = ViewBindings.findChildViewById(view, childId);
                    if (getAwardTitleLayout != null) {
                        childId = IdRes.rv_send_vip_award;
                        RecyclerView sendVipAwardList = ViewBindings.findChildViewById(view, childId);
                        if (sendVipAwardList != null) {
                            childId = IdRes.tv_pay_invoice;
                            TextView payInvoiceText = ViewBindings.findChildViewById(view, childId);
                            if (payInvoiceText != null) {
                                childId = IdRes.tv_pay_success;
                                TextView paySuccessText = ViewBindings.findChildViewById(view, childId);
                                if (paySuccessText != null) {
                                    childId = IdRes.tv_vip_buy_success_title;
                                    TextView vipBuySuccessTitleText = ViewBindings.findChildViewById(view, childId);
                                    if (vipBuySuccessTitleText != null) {
                                        // All eight lookups succeeded here, so every field passed
                                        // in is non-null.
                                        return new FragmentDialogVipSuccessBinding((LinearLayout) view, copyWechatGif, payBackIcon, vipSuccessBannerGif, getAwardTitleLayout, sendVipAwardList, payInvoiceText, paySuccessText, vipBuySuccessTitleText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName maps the stored id back to its name, so the thrown message identifies
        // which view the layout lacks.
        String missingId = view.getResources().getResourceName(childId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
