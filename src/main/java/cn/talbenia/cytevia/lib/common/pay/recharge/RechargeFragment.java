/*
 * Runs a top-up screen where the user picks a goods item from a three-column grid, a payment
 * method (WeChat Pay or Alipay) and optionally a coupon, then pays. RechargePresenter loads goods,
 * coupons, banners and config, and calls back into the RechargeView methods here. Those callbacks
 * fill the selection fields (selectedGoodsId, selectedPrice, selectedCoupon) that getPayPrice and
 * submitPay read. submitPay asks the presenter for an order, and the order then launches a payment
 * app through startWxPay, startAlipay, onWxpayInfoLoaded or onAlipayInfoLoaded. Results return
 * through the Alipay callback, EventBus WeChat events or a status query run from onResume, with
 * the paying flag gating the WeChat success handlers.
 */
package cn.talbenia.cytevia.lib.common.pay.recharge;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import event.RefreshEvent;

import cn.talbenia.cytevia.lib.base.adapter.RecycleCommonHolder;
import cn.talbenia.cytevia.lib.base.base.BaseFragment;
import cn.talbenia.cytevia.lib.base.widget.EqxRoundImageView;
import cn.talbenia.cytevia.lib.common.Global;
import cn.talbenia.cytevia.lib.common.adapter.RecycleCommonAdapter;
import cn.talbenia.cytevia.lib.common.adapter.decoration.SpaceItemDecoration;
import cn.talbenia.cytevia.lib.common.domain.AppConfig;
import cn.talbenia.cytevia.lib.common.domain.Banner;
import cn.talbenia.cytevia.lib.common.domain.EqxCouponDomain;
import cn.talbenia.cytevia.lib.common.domain.EqxOperateBannerDomain;
import cn.talbenia.cytevia.lib.common.domain.GoodsItem;
import cn.talbenia.cytevia.lib.common.domain.PayMethod;
import cn.talbenia.cytevia.lib.common.network.ApiConstants;
import cn.talbenia.cytevia.lib.common.operationdialog.OperationDialogFragment;
import cn.talbenia.cytevia.lib.common.operationdialog.VisibleEnum;
import cn.talbenia.cytevia.lib.common.pay.SubGoodsHelper;
import cn.talbenia.cytevia.lib.common.statistic.data.StatisticsTracker;
import cn.talbenia.cytevia.lib.common.pay.alipay.AlipayInfo;
import cn.talbenia.cytevia.lib.common.pay.coupon.VipCouponListFragment;
import cn.talbenia.cytevia.lib.common.pay.result.VipBuyFailDialogFragment;
import cn.talbenia.cytevia.lib.common.statistic.data.StatisticData;
import cn.talbenia.cytevia.lib.common.util.PayUtils;
import cn.talbenia.cytevia.lib.common.webview.LinkWebViewActivity;
import cn.talbenia.cytevia.wxapi.WxAPIUtils;
import cn.talbenia.cytevia.wxapi.WxpayCancelEvent;
import cn.talbenia.cytevia.wxapi.WxpayInfo;
import cn.talbenia.cytevia.wxapi.WxpaySucceedEvent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import alipay.AliPayCallback;
import alipay.AliPayTask;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import utils.AppInstallUtils;
import utils.DisplayUtils;
import app.common.JsonUtils;
import app.common.StringUtils;

import u.ColorRes;
import u.DrawableRes;
import u.IdRes;
import u.LayoutIds;
import u.StringRes;

import image.ImageLoader;
import dialog.OperationDialogListener;
import banner.BannerUtils;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import statistics.StatisticsManager;

/**
 * Acts as the view for RechargePresenter and as the click handler for the buy-VIP, coupon,
 * public-account and invoice views registered in setListener.
 */
public class RechargeFragment extends BaseFragment<RechargePresenter>
        implements RechargeView, View.OnClickListener {
    /**
     * Used as the tag when the purchase-failure dialog is shown in onPayFailed.
     */
    public static final String TAG = RechargeFragment.class.getSimpleName();
    EqxOperateBannerDomain bannerDomain;
    /**
     * Selected method type: 0 for the WeChat entry and 1 for the Alipay entry built in
     * addPayMethods. The default of 0 preselects WeChat, and onResume compares this value with the
     * config switches.
     */
    private int payMethod = 0;
    private List payMethods = new ArrayList<>();
    /**
     * Also keys the coupon JSON in loadCouponsFor and decides which grid cell bindGoods draws as
     * selected.
     */
    private int selectedGoodsId;
    private String selectedGoodsName;
    /**
     * Held in yuan: the goods price divided by 100 with integer division, so 9950 becomes 99.
     */
    private int selectedPrice;
    /**
     * Lower bound set by setMinAmount; sortGoodsAndSelect uses the larger of this and 88.
     */
    private int minAmount;
    /**
     * True from submitPay until a success, failure or cancel handler clears it. The WeChat success
     * handlers return early when it is false, so only the first of onWxpaySucceed and onPayStatus
     * to arrive reports the result.
     */
    private boolean paying;
    // 已创建、尚未确认支付结果的订单号，onResume 时用于查询订单状态
    private String pendingOrderNo;
    /**
     * Stays -1 until startWxPay sets 0 or startAlipay sets 1; onPayStatus treats every value other
     * than 0 as the Alipay branch.
     */
    private int payChannel = -1;
    /**
     * Coupons for the currently selected goods, rebuilt by loadCouponsFor and passed whole to the
     * coupon picker.
     */
    private ArrayList coupons = new ArrayList<>();
    private int selectedCouponIndex = 0;
    /**
     * Last coupon response, cached so that a goods change can re-filter coupons without a new
     * request.
     */
    private JSONObject couponData;
    private EqxCouponDomain selectedCoupon;
    /**
     * Banner label and the yuan price string it applies to. GoodsAdapter shows the label only on
     * the item whose price matches, so "68" matches a price of 6800.
     */
    private String discountFlag = "";
    private String discountPrice = "";
    /**
     * Public so that callers can set or clear it. submitPay sets it, and onResume clears it once a
     * pending order has been queried.
     */
    public boolean resumePayOnResume = false;
    RecyclerView payMethodList;
    RecyclerView goodsList;
    TextView titleView;
    LinearLayout buyVipLayout;
    private Banner banner;
    EqxRoundImageView buyVipImage;
    LinearLayout couponLayout;
    TextView couponPriceView;
    TextView wxPublicView;
    /**
     * Built once when the fragment instance is created; initData puts it into wxPublicView.
     */
    private Spanned wxPublicHint = Html.fromHtml("3、如有问题或疑问请关注 <font color='#246DFF'>示例官方公众号</font> 解决问题");
    TextView invoiceView;
    private PayMethodAdapter payMethodAdapter;
    private GridLayoutManager payMethodLayoutManager;
    private Banner vipBanner;
    private PayListener listener;
    private GoodsAdapter goodsAdapter;
    private GridLayoutManager goodsLayoutManager;
    private AliPayTask alipayTask;
    private WxAPIUtils wxApiUtils;
    LinearLayout rechargeLayout;

    /**
     * Sorts a copy by ascending amount and walks it, making each visited item the selection until
     * one reaches max(minAmount, 88). With amounts 40, 70, 100, 200 and minAmount 0 it stops at
     * 100. With minAmount 300 no item qualifies, so the largest, 200, stays selected. The caller's
     * list keeps its order, so grid positions still follow the loaded order.
     */
    private void sortGoodsAndSelect(List list) {
        if (list == null) {
            return;
        }

        List copy = new ArrayList(list);
        Collections.sort(copy, (item1, item2) -> compareByAmount((GoodsItem) item1, (GoodsItem) item2));

        int minAmountNeed = Math.max(minAmount, 88);
        Iterator iterator = copy.iterator();
        while (iterator.hasNext()) {
            GoodsItem item = (GoodsItem) iterator.next();
            selectedGoodsId = item.getId();
            selectedPrice = item.getPrice() / 100;
            selectedGoodsName = item.getGoodsName();
            int amount = item.getAmount();
            if (amount >= minAmountNeed) {
                break;
            }
        }
    }

    @Override
    public void onBannerLoaded(JSONObject jsonObject) {
        // parseBanner returns null for an empty list or for any parse exception, so the discount
        // is then left as it was.
        Banner newBanner = parseBanner(jsonObject);
        if (newBanner == null || newBanner.getProperties() == null) {
            return;
        }

        if (newBanner.getProperties().getTitle() != null) {
            // The label comes from the banner content, but only when the properties carry a title.
            discountFlag = newBanner.content;
        }

        if (newBanner.getProperties().getPrice() != null) {
            discountPrice = newBanner.getProperties().getPrice();
        }

        // Before goods load the adapter is null; the fields are still set, so the first bind picks
        // them up.
        if (goodsAdapter != null) {
            goodsAdapter.setDiscount(discountFlag, discountPrice);
        }
    }

    private void loadPayConfig() {
        presenter().loadPayConfig("32");
    }

    @Override
    public void onGoodsLoaded(List goodsItems) {
        if (!goodsItems.isEmpty()) {
            // Preselects the item with an amount of exactly 100, or index 0 if none has it.
            // sortGoodsAndSelect then sets the same fields by its own rule, so its choice is the
            // one that remains.
            int indexOfTarget = indexOfAmount(goodsItems, 100);
            selectedGoodsId = ((GoodsItem) goodsItems.get(indexOfTarget)).getId();
            selectedGoodsName = ((GoodsItem) goodsItems.get(indexOfTarget)).getGoodsName();
            selectedPrice = ((GoodsItem) goodsItems.get(indexOfTarget)).getPrice() / 100;
        }

        sortGoodsAndSelect(goodsItems);
        // Coupons are keyed by goods id, so they are re-filtered for the new selection before the
        // price is recomputed.
        loadCouponsFor(couponData);
        getPayPrice();

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) goodsList.getLayoutParams();
        // The grid has three columns of 60 dp rows, so the list is sized to fit every row: 5 items
        // need ceil(5/3.0) = 2 rows, which is 120 dp.
        int rows = (int) Math.ceil(goodsItems.size() / 3.0);
        layoutParams.height = DisplayUtils.dp2px(60) * rows;
        goodsList.setLayoutParams(layoutParams);
        // Each load replaces any previous adapter. The click lambda captures this goodsItems list,
        // so a position indexes the same list the adapter shows.
        goodsAdapter = new GoodsAdapter(activity, goodsItems, LayoutIds.item_goods_xiudian_pay);
        goodsList.setAdapter(goodsAdapter);
        goodsAdapter.setOnItemClickListener((view, holder, position) ->
                onGoodsItemClick(goodsItems, view, holder, position));
    }

    @Override
    public void onCouponsLoaded(JSONObject jsonObject) {
        couponData = jsonObject;
        loadCouponsFor(jsonObject);
        getPayPrice();
    }

    @Override
    public void hideBuyVip() {
        buyVipLayout.setVisibility(View.GONE);
    }

    @Override
    public void hideCouponLayout() {
        couponLayout.setVisibility(View.GONE);
    }

    @Override
    protected int getRootView() {
        return LayoutIds.fragment_recharge;
    }

    @Override
    protected void setListener() {
        // Stores the tapped entry's method type and redraws every entry so that bindPayMethod
        // moves the highlight.
        payMethodList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                PayMethod payMethodBean = (PayMethod) baseQuickAdapter.getItem(i);
                payMethod = payMethodBean.getMethodType();
                baseQuickAdapter.notifyDataSetChanged();
            }
        });
        buyVipLayout.setOnClickListener(this);
        couponLayout.setOnClickListener(this);
        wxPublicView.setOnClickListener(this);
        invoiceView.setOnClickListener(this);
    }

    private static int compareByAmount(GoodsItem item1, GoodsItem item2) {
        return item1.getAmount() - item2.getAmount();
    }

    /**
     * 点击商品项：切换选中态并重新计算优惠券与支付金额。
     */
    private void onGoodsItemClick(List goodsItems, View view,
                                  RecyclerView.ViewHolder holder, int position) {
        // Updates the shared selection, then re-filters coupons for the new goods id before
        // recomputing the price.
        GoodsItem item = (GoodsItem) goodsItems.get(position);
        selectedGoodsId = item.getId();
        selectedGoodsName = item.getGoodsName();
        selectedPrice = item.getPrice() / 100;
        loadCouponsFor(couponData);
        getPayPrice();
        // Click statistics are keyed on grid position, not on the item's amount; positions 5 and
        // above send nothing.
        if (position == 0) {
            StatisticsTracker.sendButtonClick("会员购买页", "500秀点");
            StatisticsTracker.sendButtonClick("500秀点");
        } else if (position == 1) {
            StatisticsTracker.sendButtonClick("会员购买页", "200秀点");
            StatisticsTracker.sendButtonClick("200秀点");
        } else if (position == 2) {
            StatisticsTracker.sendButtonClick("会员购买页", "100秀点");
            StatisticsTracker.sendButtonClick("100秀点");
        } else if (position == 3) {
            StatisticsTracker.sendButtonClick("会员购买页", "70秀点");
        } else if (position == 4) {
            StatisticsTracker.sendButtonClick("会员购买页", "40秀点");
        }

        // Redraws so that bindGoods moves the selected styling to the new item.
        goodsAdapter.notifyDataSetChanged();
    }

    private Unit onCouponSelected(EqxCouponDomain domain, Integer index) {
        // Called by the coupon picker. It keeps the chosen index so the picker reopens on the same
        // coupon.
        couponPriceView.setText("-" + domain.reduceAmount + "元");
        selectedCoupon = domain;
        selectedCouponIndex = index;
        getPayPrice();
        return null;
    }

    private void loadGoodsConfig() {
        // Reloads the goods list; called after a successful payment.
        presenter(this).loadRechargeInfo("32");

    }

    /**
     * 存在未确认的订单时，向服务器查询其支付状态。
     */
    private void retryPendingPay() {
        // Skips the query when no order is pending. The order number is cleared after the query,
        // so a later resume does not query the same order again.
        if (!TextUtils.isEmpty(pendingOrderNo)) {
            presenter(this).queryPayStatus(pendingOrderNo);
            pendingOrderNo = "";
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the loading indicator that submitPay showed before a payment app took over.
        dismissLoading();

        // Without a config both switches stay 0, so no pending order is queried.
        AppConfig config = Global.INSTANCE.getAppConfig();
        int wxToggle = 0;
        int alipayToggle = 0;
        if (config != null) {
            wxToggle = config.getYeepayUseSwitch();
            alipayToggle = config.getZfbYeepayUseSwitch();
        }
        // Queries only when the selected method's switch is 1 and a payment was started. For
        // example, payMethod 1 with the Alipay switch at 1 and resumePayOnResume true queries
        // pendingOrderNo and clears the flag. Otherwise the flag stays set for a later resume.
        if ((payMethod == 0 && wxToggle == 1) || (payMethod == 1 && alipayToggle == 1)) {
            if (resumePayOnResume) {
                retryPendingPay();
                resumePayOnResume = false;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Balances the register call in initData.
        EventBus.getDefault().unregister(this);
    }

    public void loadCouponsFor(JSONObject couponData) {
        // Cleared first, so a missing or failing lookup leaves no coupons from the previous goods
        // item.
        coupons.clear();
        ArrayList couponList;
        if (couponData != null) {
            try {
                // The coupon JSON maps each goods id, as a string, to a coupon array. getString
                // throws JSONException when the id has no key, which leaves the list empty.
                couponList = (ArrayList) JsonUtils.fromJson(couponData.getString("" + selectedGoodsId), new TypeToken<ArrayList<EqxCouponDomain>>() {
                }.getType());
                if (couponList != null) {
                    coupons = couponList;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The first coupon is applied by default and the picker index resets to it. With no
        // coupons the row is hidden and no reduction applies.
        selectedCouponIndex = 0;
        if (coupons.size() > 0) {
            couponLayout.setVisibility(View.VISIBLE);
            couponPriceView.setText("-" + ((EqxCouponDomain) coupons.get(0)).reduceAmount + "元");
            selectedCoupon = (EqxCouponDomain) coupons.get(0);
        } else {
            couponLayout.setVisibility(View.GONE);
            selectedCoupon = null;
        }
    }

    public int getPayPrice() {
        // Price in yuan after the coupon, clamped at 0: 99 with a reduction of 10 gives 89, and 99
        // with a reduction of 120 gives 0.
        int price = selectedCoupon != null ? selectedPrice - selectedCoupon.reduceAmount : selectedPrice;
        return price < 0 ? 0 : price;
    }

    /**
     * 组装支付信息并触发对应渠道的下单/支付流程。
     */
    public void submitPay() {
        // 发起新支付时置位，让 onResume 在切回前台时调一次 queryPayStatus
        resumePayOnResume = true;
        // Marks a payment as in progress before the order request, so the result handlers accept
        // its outcome.
        paying = true;
        showLoading();

        Map subGoodsParams = new HashMap<>();
        // Sent in hundredths of a yuan, so 89 becomes "8900". Reading getPayPrice keeps the
        // charged amount in line with the coupon shown.
        subGoodsParams.put("paidPrice", "" + getPayPrice() * 100);
        subGoodsParams.put("subGoods", SubGoodsHelper.INSTANCE.buildSubGoods(String.valueOf(selectedGoodsId), selectedGoodsName, "2", "1"));
        // Without a coupon, 0 is passed as the coupon user id.
        if (selectedCoupon != null) {
            presenter().recharge(payMethod, selectedCoupon.couponUserId, subGoodsParams);
        } else {
            presenter().recharge(payMethod, 0, subGoodsParams);
        }
    }

    private void showWxPublicDialog() {
        // Shown after onClick has copied the account name to the clipboard; only the positive
        // button acts, and it opens WeChat.
        OperationDialogFragment dialogFragment = new OperationDialogFragment.Builder()
                .configureGravity(VisibleEnum.VISIBLE, VisibleEnum.GONE, DisplayUtils.getString(StringRes.cancel), DisplayUtils.getString(StringRes.open_wx), null, DisplayUtils.getString(StringRes.hint), DisplayUtils.getString(StringRes.already_copy_wx_public_num), Gravity.CENTER)
                .setListener(new OperationDialogListener() {
                    @Override
                    public void onPositiveClick() {
                        super.onPositiveClick();
                        WXAPIFactory.createWXAPI(activity, "YOUR_WX_APP_ID", false).openWXApp();
                    }
                }).build();
        dialogFragment.showDialog(getChildFragmentManager());
    }

    private void showNoPermissionDialog() {
        OperationDialogFragment.Builder builder = new OperationDialogFragment.Builder();
        // Single-button notice shown by onNoPermission.
        builder.configure(VisibleEnum.GONE, VisibleEnum.GONE, "确定", null, null, "提示",
                "你还没有开启充值服务的权限，\n请联系主账号的所有者帮你开启。")
                .setListener(new OperationDialogListener() {
                    @Override
                    public void onNegativeClick() {
                        super.onNegativeClick();
                    }

                    @Override
                    public void onDismissed() {
                        super.onDismissed();
                    }
                }).build().showDialog(getChildFragmentManager());
    }

    @Override
    protected void preLoad() {

    }

    /**
     * 查询支付是否成功并通知页面
     *
     * @param payStatus : SUCCESS
     */
    @Override
    public void onPayStatus(String payStatus) {
        // Statuses other than SUCCESS are ignored here.
        if ("SUCCESS".equals(payStatus)) {
            // Channel 0 is WeChat; the paying check drops a result that onWxpaySucceed has already
            // reported.
            if (payChannel == 0) {
                // 微信支付：仅在支付中时处理
                if (!paying) {
                    return;
                }
                if (listener != null) {
                    listener.onPayResult(0);
                }
            } else {
                DisplayUtils.showToast("支付成功");
                if (listener != null) {
                    listener.onPayResult(1);
                }
            }
            // For either channel, the flag is cleared, other screens are told to refresh, and the
            // goods are reloaded.
            paying = false;
            EventBus.getDefault().post(new RefreshEvent());
            loadGoodsConfig();
        }
    }

    @Override
    public void onDataLoadFailed() {
        // Clears paying so that a later result is not taken as this request's outcome.
        paying = false;
        dismissLoading();
        DisplayUtils.showToast("数据加载失败，请重新尝试");
    }

    @Override
    public void onDataLoadError() {
        DisplayUtils.showToast("数据加载失败，请重新尝试");
        isDetached();
    }

    @Override
    public void startWxPay(String orderNo, String uni) {
        // The order number is stored before launching so that onResume can query it. The loading
        // indicator is dismissed here only when WeChat is missing; otherwise onResume dismisses
        // it.
        if (AppInstallUtils.isWxInstalled(activity)) {
            pendingOrderNo = orderNo;
            onOrderCreated(orderNo);
            payChannel = 0;
            PayUtils.wxPay(activity, orderNo, uni);
        } else {
            DisplayUtils.showWarning("您未安装微信");
            dismissLoading();
        }
    }

    @Override
    public void onWxpayInfoLoaded(WxpayInfo info, String orderNo) {
        // Launches WeChat through wxApiUtils. Unlike startWxPay, it sets neither pendingOrderNo
        // nor payChannel, and it dismisses loading right after launching.
        onOrderCreated(orderNo);
        wxApiUtils.requestWx(info);
        dismissLoading();
    }

    @Override
    public void onAlipayInfoLoaded(AlipayInfo info, String orderNo) {
        onOrderCreated(orderNo);
        // The outcome comes back through the AliPayCallback built in initData.
        alipayTask.pay(info.getParams());
        dismissLoading();
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
    }

    /**
     * 调起支付宝支付
     */
    @Override
    public void startAlipay(String orderInfo, String orderNo) {
        // The same flow as startWxPay, with payChannel 1 so that onPayStatus takes its Alipay
        // branch.
        if (AppInstallUtils.isAlipayInstalled(activity)) {
            onOrderCreated(orderNo);
            pendingOrderNo = orderNo;
            payChannel = 1;
            PayUtils.alipay(activity, orderInfo);
        } else {
            DisplayUtils.showWarning("您未安装支付宝");
            dismissLoading();
        }
    }

    private void onOrderCreated(String orderNo) {
        // Stores the order number in the shared static statistics field, then notifies the
        // listener.
        StatisticData.orderNo = orderNo;
        if (listener != null) {
            listener.onOrderCreated(orderNo);
        }
    }

    @Override
    public void onNoPermission() {
        dismissLoading();
        showNoPermissionDialog();
    }

    @Override
    public void onPayFailed(String errorMsg) {
        // Clears paying and loading before showing both the error text and the failure dialog.
        paying = false;
        dismissLoading();
        showError(errorMsg);
        VipBuyFailDialogFragment dialog = new VipBuyFailDialogFragment();
        dialog.show(getFragmentManager(), TAG);
    }

    /**
     * Returns the first index whose amount equals targetAmount, or 0 when none does.
     */
    private int indexOfAmount(List items, int targetAmount) {
        for (int i = 0; i < items.size(); i++) {
            GoodsItem item = (GoodsItem) items.get(i);
            if (item.getAmount() == targetAmount) {
                return i;
            }
        }
        return 0;
    }

    private Banner parseBanner(JSONObject response) {
        try {
            // Reset first, so a failure returns null rather than the previous banner.
            banner = null;
            EqxOperateBannerDomain domain = (EqxOperateBannerDomain) JsonUtils.fromJson(response.toString(), EqxOperateBannerDomain.class);
            if (domain.list.size() > 0) {
                Banner.PropertiesData pData = (Banner.PropertiesData) JsonUtils.fromJson(domain.list.get(0).jsonContent, Banner.PropertiesData.class);
                banner = new Banner();
                banner.content = domain.list.get(0).content;
                banner.setProperties(pData);
                // The title falls back to the ad name when the properties have none.
                if (!TextUtils.isEmpty(pData.title)) {
                    banner.setTitle(pData.title);
                } else {
                    banner.setTitle(domain.list.get(0).adName);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return banner;
    }

    @Override
    public void onVipBannerLoaded(JSONObject response) {
        bannerDomain = (EqxOperateBannerDomain) JsonUtils.fromJson(response.toString(), EqxOperateBannerDomain.class);
        // A missing or empty list hides the buy-VIP entry.
        if (bannerDomain == null || bannerDomain.list == null || bannerDomain.list.isEmpty()) {
            buyVipLayout.setVisibility(View.GONE);
            return;
        }
        buyVipLayout.setVisibility(View.VISIBLE);
        vipBanner = new Banner();
        // Properties are optional; only the first list entry is used.
        if (bannerDomain.list.get(0).jsonContent != null) {
            Banner.PropertiesData properties = (Banner.PropertiesData) JsonUtils.fromJson(bannerDomain.list.get(0).jsonContent, Banner.PropertiesData.class);
            vipBanner.setProperties(properties);
        }
        vipBanner.setId(bannerDomain.list.get(0).id);
        vipBanner.setPath(bannerDomain.list.get(0).picSrc);
        vipBanner.setTitle(bannerDomain.list.get(0).adName);
        ImageLoader.load(activity, vipBanner.getPath(), buyVipImage);
        // Records the shown banner for statistics once its image load has started.
        StatisticData.recordBanner(vipBanner);
    }

    @Override
    protected void bindViews(View view) {
        // Looks up every view the fragment uses; all later methods assume these fields are set.
        super.bindViews(view);
        payMethodList = view.findViewById(IdRes.lv_pay_method);
        goodsList = view.findViewById(IdRes.rv_goods);
        titleView = view.findViewById(IdRes.tv_title);
        buyVipLayout = view.findViewById(IdRes.ll_buy_vip);
        buyVipImage = view.findViewById(IdRes.iv_buy_vip);
        couponLayout = view.findViewById(IdRes.ll_use_pay_coupon);
        couponPriceView = view.findViewById(IdRes.tv_use_xiu_dian_coupon_price);
        wxPublicView = view.findViewById(IdRes.tv_cytevia_wx);
        invoiceView = view.findViewById(IdRes.tv_vip_invoice);
        rechargeLayout = view.findViewById(IdRes.ll_recharge);
    }

    @Override
    protected RechargePresenter createPresenter() {
        return new RechargePresenter();
    }

    @Override
    protected void initData() {
        // Pairs with the unregister in onDestroyView; WeChat success and cancel events reach the
        // @Subscribe methods only while registered.
        EventBus.getDefault().register(this);

        // Three columns, which the row count in onGoodsLoaded assumes.
        goodsLayoutManager = new GridLayoutManager(activity, 3, GridLayoutManager.VERTICAL, false);
        goodsList.setLayoutManager(goodsLayoutManager);
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(DisplayUtils.dp2px(0), DisplayUtils.dp2px(6), DisplayUtils.dp2px(0), DisplayUtils.dp2px(6));
        goodsList.addItemDecoration(spaceItemDecoration);

        payMethodLayoutManager = new GridLayoutManager(activity, 2, GridLayoutManager.VERTICAL, false);
        payMethodList.setLayoutManager(payMethodLayoutManager);
        payMethodList.addItemDecoration(new SpaceItemDecoration(DisplayUtils.dp2px(8)));

        // Presenter requests whose results arrive through the view callbacks above.
        presenter().checkOrderStatus("1261");
        presenter(this).loadRechargeInfo("32");
        loadPayConfig();

        // The entries must be added before the adapter takes the list.
        addPayMethods();
        payMethodAdapter = new PayMethodAdapter(LayoutIds.item_pay_method, payMethods);
        payMethodList.setAdapter(payMethodAdapter);

        presenter(this).loadPayResult("877");

        // Handles the outcome of payments started by onAlipayInfoLoaded; success mirrors the
        // non-WeChat branch of onPayStatus.
        alipayTask = new AliPayTask(getActivity(), new AliPayCallback() {
            @Override
            public void onPaySuccess() {
                paying = false;
                DisplayUtils.showToast("支付成功");
                if (listener != null) {
                    listener.onPayResult(1);
                }
                EventBus.getDefault().post(new RefreshEvent());
                loadGoodsConfig();
            }

            @Override
            public void onPayFailed() {
                paying = false;
                DisplayUtils.showToast("支付失败");
                if (listener != null) {
                    listener.onPayFailure(1);
                }
            }

            @Override
            public void onPayProcessing() {
            }
        });

        // Must exist before onWxpayInfoLoaded runs.
        wxApiUtils = new WxAPIUtils(activity);
        wxPublicView.setText(wxPublicHint);
    }

    private void addPayMethods() {
        // Method types 0 and 1 are the values that payMethod and bindPayMethod compare against.
        PayMethod wxPayBean = new PayMethod(0);
        wxPayBean.setTitle("微信支付");
        wxPayBean.setIconId(DrawableRes.ic_wxpay);
        payMethods.add(wxPayBean);
        PayMethod aliPayBean = new PayMethod(1);
        aliPayBean.setTitle("支付宝支付");
        aliPayBean.setIconId(DrawableRes.ic_alipay);
        payMethods.add(aliPayBean);
    }

    /**
     * Must be called before goods load, since sortGoodsAndSelect reads it during onGoodsLoaded.
     */
    public void setMinAmount(int minAmount) {
        this.minAmount = minAmount;
    }

    /**
     * The listener receives order numbers and results, with result code 0 for WeChat and 1 for
     * Alipay.
     */
    public void setPayListener(PayListener listener) {
        this.listener = listener;
    }

    @Subscribe
    public void onWxpaySucceed(WxpaySucceedEvent event) {
        // Ignored when no payment is in progress; paying is cleared last, after the refresh
        // requests.
        if (!paying) {
            return;
        }
        if (listener != null) {
            listener.onPayResult(0);
        }
        EventBus.getDefault().post(new RefreshEvent());
        loadGoodsConfig();
        paying = false;
    }

    @Subscribe
    public void onWxpayCancel(WxpayCancelEvent event) {
        // Only clears the flag; the listener is not told about the cancel.
        if (paying) {
            paying = false;
        }
    }

    @Override
    public void onClick(View v) {
        // Drops rapid repeat taps.
        if (DisplayUtils.isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == IdRes.ll_buy_vip) {
            // handleBanner is called even when vipBanner is null; only the statistics calls check
            // it.
            BannerUtils.handleBanner(getContext(), vipBanner, 0);
            if (vipBanner != null && vipBanner.properties != null && "45".equals(vipBanner.properties.target)) {
                StatisticData.trackView(activity, buyVipLayout);
            }
            if (vipBanner != null) {
                StatisticsManager.getInstance().recordBanner(activity, vipBanner, 0);
            }
        } else if (id == IdRes.ll_use_pay_coupon) {
            VipCouponListFragment dialogFragment = new VipCouponListFragment();
            Bundle bundle = new Bundle();
            // The picker receives the whole list and the current index, and reports a choice
            // through onCouponSelected.
            bundle.putSerializable("coupon_list", coupons);
            bundle.putInt("coupon_position", selectedCouponIndex);
            dialogFragment.setArguments(bundle);
            dialogFragment.setOnCouponSelectListener((baseDomain, i) -> onCouponSelected((EqxCouponDomain) baseDomain, (Integer) i));
            dialogFragment.show(getFragmentManager(), "");
        } else if (id == IdRes.tv_cytevia_wx) {
            // Gets a handle to the clipboard service.
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies the text first; the dialog then offers to open WeChat.
            clipboard.setText("demo_official");
            showWxPublicDialog();
        } else if (id == IdRes.tv_vip_invoice) {
            // Opens the invoice page in the in-app web view.
            Intent intent = new Intent(activity, LinkWebViewActivity.class);
            intent.putExtra("name", "开发票");
            intent.putExtra("url", ApiConstants.INVOICE_URL);
            startActivity(intent);
        }
    }

    /**
     * 支付方式适配器：按当前选中的支付方式切换背景。
     */
    class PayMethodAdapter extends BaseQuickAdapter {

        public PayMethodAdapter(int layoutResId, List data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            bindPayMethod(helper, (PayMethod) item);
        }

        protected void bindPayMethod(BaseViewHolder holder, PayMethod payMethod) {
            TextView titleView = (TextView) holder.getView(IdRes.tv_title);
            titleView.setText(payMethod.getTitle());
            ImageView iconView = (ImageView) holder.getView(IdRes.iv_icon);
            iconView.setImageResource(payMethod.getIconId());
            LinearLayout checkedContainer = (LinearLayout) holder.getView(IdRes.ll_pay_method_checked);
            // Compares against the fragment's payMethod field, which the method parameter shadows.
            if (RechargeFragment.this.payMethod == payMethod.getMethodType()) {
                checkedContainer.setBackgroundResource(DrawableRes.shape_rect_1593ff_r4_alpha5_add_stroke_blue);
            } else {
                checkedContainer.setBackgroundResource(DrawableRes.shape_rect_gray_f5f6f9_r4);
            }
        }
    }

    /**
     * 秀点商品项：渲染单项视觉并处理选中态。
     */
    private class GoodsAdapter extends RecycleCommonAdapter {

        public GoodsAdapter(Context context, List data, int layoutId) {
            super(context, layoutId, data);
        }

        @Override
        public void convert(RecycleCommonHolder holder, Object data, int position) {
            bindGoods(holder, (GoodsItem) data, position);
        }

        public void bindGoods(RecycleCommonHolder holder, GoodsItem item, int index) {
            LinearLayout itemLayout = (LinearLayout) holder.getView(IdRes.ll_goods_item);
            TextView xdCountView = (TextView) holder.getView(IdRes.tv_xd);
            TextView priceView = (TextView) holder.getView(IdRes.tv_money);
            ImageView hotView = (ImageView) holder.getView(IdRes.iv_hot);

            TextView originXdView = (TextView) holder.getView(IdRes.tv_origin_xd);
            TextView discountFlagView = (TextView) holder.getView(IdRes.tv_discount_flag);

            // The amount is shown as a count and the price is converted from hundredths to yuan.
            xdCountView.setText(item.getAmount() + "秀点");
            priceView.setText(item.getPrice() / 100 + "元");


            // The struck-through original price appears only for items that have both a promotion
            // remark and a properties bean.
            if (!StringUtils.isEmpty(item.getPromotionRemark())) {
                originXdView.setPaintFlags(originXdView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                if (item.getPropertiesBean() == null) {
                    originXdView.setVisibility(View.GONE);
                } else {
                    originXdView.setVisibility(View.VISIBLE);
                    originXdView.setText(item.getPropertiesBean().getOriginalPrice() / 100 + "元");
                }
            } else {
                originXdView.setVisibility(View.GONE);
            }

            // The banner label appears only when it is non-empty and its price string equals this
            // item's price in yuan.
            if (!StringUtils.isEmpty(discountFlag) && discountPrice.equals("" + item.getPrice() / 100)) {
                discountFlagView.setVisibility(View.VISIBLE);
                discountFlagView.setText(discountFlag);
            } else {
                discountFlagView.setVisibility(View.GONE);
            }

            hotView.setVisibility(item.getIsHot() == 1 ? View.VISIBLE : View.GONE);
            // Selected styling follows the fragment's selectedGoodsId, so a selection change needs
            // a full redraw.
            if (selectedGoodsId == item.getId()) {
                itemLayout.setBackgroundResource(DrawableRes.ic_pay_goods_selected);
                xdCountView.setTextColor(RechargeFragment.this.getResources().getColor(ColorRes.theme_blue));
                priceView.setTextColor(RechargeFragment.this.getResources().getColor(ColorRes.theme_blue));
            } else {
                itemLayout.setBackgroundResource(DrawableRes.selector_pay_grid);
                xdCountView.setTextColor(RechargeFragment.this.getResources().getColor(ColorRes.c_333333));
                priceView.setTextColor(RechargeFragment.this.getResources().getColor(ColorRes.c_666666));
            }
        }

        /**
         * Writes the fragment's fields, which bindGoods reads, then redraws.
         */
        public void setDiscount(String discountFlag, String discountPrice) {
            RechargeFragment.this.discountFlag = discountFlag;
            RechargeFragment.this.discountPrice = discountPrice;
            notifyDataSetChanged();
        }
    }
}
