/*
 * Shows a purchase sheet for one item priced in an in-app coin balance. It lets the user pick a
 * coupon and pays from that balance, and it embeds a RechargeFragment for topping up when the
 * balance is short. preLoad copies the PayInfo argument into fields, and initData builds the goods
 * JSON and asks the presenter for the balance and the coupons. Each answer feeds
 * refreshCouponDisplay, which recomputes the deduction and payable amount and switches between the
 * pay button and the recharge controls. A pay tap checks the balance and calls requestSign; the
 * callbacks onSignReady, onSignOrder and onOrderCreated then issue createOrder or
 * createOrderWithCoupon, payOrder and queryOrder in turn. payType, fixed in preLoad, picks the
 * branch at each step, and outcomes go to the PayCallback, to EventBus events and to
 * PayStatistics.
 */
package cn.talbenia.cytevia.lib.common.pay;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import event.ImagePurchasedEvent;
import event.MusicPurchasedEvent;
import event.OrderCreatedEvent;
import event.PurchaseSuccessEvent;

import cn.talbenia.cytevia.lib.base.base.BaseFragment;
import cn.talbenia.cytevia.lib.common.adapter.decoration.SpaceItemDecoration;
import cn.talbenia.cytevia.lib.common.operationdialog.CyteviaCommonDialog;
import cn.talbenia.cytevia.lib.common.operationdialog.KnowCommonDialog;
import cn.talbenia.cytevia.lib.common.operationdialog.OperationDialogFragment;
import cn.talbenia.cytevia.lib.common.operationdialog.VisibleEnum;
import cn.talbenia.cytevia.lib.common.pay.domain.CouponBean;
import cn.talbenia.cytevia.lib.common.pay.domain.CouponGoodsBean;
import cn.talbenia.cytevia.lib.common.pay.domain.Order;
import cn.talbenia.cytevia.lib.common.pay.domain.PayInfo;
import cn.talbenia.cytevia.lib.common.pay.domain.Sign;
import cn.talbenia.cytevia.lib.common.pay.recharge.PayListener;
import cn.talbenia.cytevia.lib.common.pay.recharge.RechargeFragment;
import cn.talbenia.cytevia.lib.common.statistic.data.PayStatistics;
import cn.talbenia.cytevia.lib.common.webview.LinkWebViewActivity;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import cn.talbenia.cytevia.lib.common.statistic.data.StatisticsTracker;
import coupon.CouponHolder;
import dialog.OperationDialogListener;
import image.ImageLoader;
import res.ColorRes;
import res.DrawableRes;
import res.IdRes;
import res.LayoutIds;
import res.StringRes;
import utils.DisplayUtils;
import app.common.JsonUtils;
import app.common.PrefsUtils;
import app.common.StringUtils;

/**
 * Serves as the PayView the presenter reports to and as the click and dialog-key listener for its
 * own views. The private fields below are the state shared between these callbacks.
 */
public class PayFragment extends BaseFragment<PayPresenter>
        implements PayView, View.OnClickListener, DialogInterface.OnKeyListener {

    /**
     * View references assigned in bindViews; they stay null until it has run.
     */
    ImageView cover;
    TextView titleText;
    TextView priceText;
    TextView remainText;
    RelativeLayout couponSelectLayout;
    TextView couponDeductionText;
    TextView payButton;
    RecyclerView couponList;
    TextView balanceInsufficientText;
    LinearLayout templateUsageHint;
    TextView adFreeDescribe;
    TextView actualAmountText;
    FrameLayout rechargeContainer;
    TextView rechargeButton;
    TextView templateUsageText;

    /**
     * Currently selected coupon, or null when none is chosen. refreshCouponDisplay, onSignReady
     * and the adapter's check mark all read it.
     */
    private CouponBean coupon;
    /**
     * Size of the last coupon list; showNoCouponHint uses it to choose between the "none chosen"
     * and the "none usable" text.
     */
    private int couponCount;
    /**
     * Purchase kind taken from PayInfo; nearly every switch in this class branches on it.
     */
    private int payType;
    /**
     * Coins the selected coupon takes off the price, written by refreshCouponDisplay or
     * applyPercentDiscount.
     */
    private int couponDeduction;
    /**
     * Adapter position of the selected coupon, -1 for none. The selection mark needs both the id
     * and this position to match.
     */
    private int couponIndex = -1;
    private int worksType;
    /**
     * Coin balance from the last onBalanceLoaded, compared against payableAmount.
     */
    private int coinBalance;
    /**
     * Price as a decimal integer string. preLoad turns an empty value or the literal "null" into
     * "0". It is read with Integer.parseInt in several places, so any other non-integer text
     * throws there.
     */
    private String price;
    private String title;
    private String coverUrl;
    private String singlePrice;
    /**
     * Goods JSON used for the coupon query and the sign request. A value supplied in PayInfo is
     * used unchanged; otherwise buildGoodsJson creates it.
     */
    private String goodsJsonStr;
    private String category;
    private long templateId;
    private long goodsId;
    private Order order;
    /**
     * Order queries made by retryQueryOrder since the last onOrderCreated; onPayResult stops
     * retrying once it reaches 10.
     */
    private int retryCount;
    /**
     * Re-queries made through onQueryTimeout; capped at 5 and reset to 0 when the cap is hit.
     */
    private int payRetryCount;
    private int count = 1;
    private String productName;
    private int productId;
    /**
     * Product type written into the goods JSON. initData sets it per payType before buildGoodsJson
     * reads it.
     */
    private int goodsProductType = 1;
    private int synMallCreate;
    /**
     * Price minus the coupon deduction, never below 0. This is the amount the balance checks
     * compare against.
     */
    private int payableAmount;
    private int entrance;
    /**
     * When true, a payType 1 purchase counts as successful as soon as the order exists, and the
     * order is not queried.
     */
    private boolean skipOrder = false;
    /**
     * Statistics type code from the arguments. -1 means unset and suppresses every report that
     * needs it.
     */
    private int productType = -1;
    private String productCreator;
    /**
     * Set only for payType 1, from the sample_verify_type argument, and passed to queryOrder for
     * that type.
     */
    private String sampleVerifyType = null;
    private Integer buyPeriod;
    private RechargeFragment rechargeFragment;
    private PayCallback payListener;
    /**
     * Amount to pay recorded at sign time; onOrderCreated appends it to the tracking URL as the
     * price.
     */
    private int orderPrice;
    /**
     * Makes the coupon-show report fire at most once per fragment instance.
     */
    private boolean couponReported = false;
    /**
     * Built on the first back press and reused after that.
     */
    private OperationDialogFragment closeDialog;

    /**
     * Creates a one-element goods list, but only when no goods JSON came with PayInfo. Price,
     * count, name and goodsProductType are always filled. The switch then picks the product id:
     * goodsId for types 1 to 4, 21 and 31, and productId for 5, 22, 27, 33 to 36 and 38 to 40.
     * Type 31 also replaces the price with singlePrice and uses productId as the template id. Any
     * other type gets no product id.
     */
    private void buildGoodsJson() {
        if (StringUtils.isEmpty(goodsJsonStr)) {
            List<CouponGoodsBean> goodsList = new ArrayList<>();
            CouponGoodsBean goods = new CouponGoodsBean();
            goods.setSynMallCreate(synMallCreate);
            goods.setPrice(price);
            goods.setCount(String.valueOf(count));
            goods.setProductName(String.valueOf(productName));
            goods.setProductType(String.valueOf(goodsProductType));
            switch (payType) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 21:
                    // Optional fields are added only when they are set, so a zero template id, an
                    // empty creator or a null or zero period never appears in the JSON.
                    if (templateId != 0) {
                        goods.setTemplateId(String.valueOf(templateId));
                    }
                    if (!StringUtils.isEmpty(productCreator)) {
                        goods.setProductCreator(productCreator);
                    }
                    if (buyPeriod != null && buyPeriod != 0) {
                        goods.setBuyType(String.valueOf(buyPeriod));
                    }
                    goods.setProductId(String.valueOf(goodsId));
                    break;
                case 5:
                    goods.setProductId(String.valueOf(productId));
                    break;
                case 22:
                case 33:
                case 34:
                case 35:
                case 36:
                case 38:
                case 39:
                case 40:
                case 27:
                    goods.setProductId(String.valueOf(productId));
                    break;
                case 31:
                    goods.setProductId(String.valueOf(goodsId));
                    goods.setPrice(singlePrice);
                    if (!StringUtils.isEmpty(productCreator)) {
                        goods.setProductCreator(productCreator);
                    }
                    if (productId != -1) {
                        goods.setTemplateId(String.valueOf(productId));
                    }
                    break;
                default:
                    break;
            }
            goodsList.add(goods);
            // Stored back into goodsJsonStr, so later calls leave it unchanged.
            goodsJsonStr = JsonUtils.toJson(goodsList);
        }
    }

    /**
     * Checks that the balance covers the amount passed in, which is the payable amount onSignOrder
     * computed. Only when the balance is enough are the current order's merchant order number,
     * sign and app id sent to payOrder along with that amount. Both failure branches hide the
     * loader, and the insufficient branch also re-enables the pay button that onPayClick may have
     * disabled.
     */
    private void fetchOrderParams(int couponDeductionMoney) {
        showLoading();
        BalanceChecker.check(couponDeductionMoney, new BalanceChecker.Callback() {
            @Override
            public void onEnough(int balance) {
                Map<String, String> params = new HashMap<>();
                params.put("orderNo", order.getMerchantOrderNo());
                params.put("sign", order.getSign());
                params.put("appId", order.getAppId());
                presenter().payOrder(params, couponDeductionMoney);
            }

            @Override
            public void onError() {
                dismissLoading();
                DisplayUtils.showToast("数据加载失败，请重新尝试");
            }

            @Override
            public void onInsufficient(int balance) {
                DisplayUtils.showToastRes(StringRes.account_balance_insufficient_string);
                dismissLoading();
                payButton.setEnabled(true);
            }
        });
    }

    /**
     * Reports a coin-spend success only when an order id, a product id and a product type all
     * exist and the type maps to a label: 2 to h5, 11 to form, 10 to ls, 7 to print, 15 to video.
     * Any other type sends nothing. The report methods below repeat the same mapping.
     */
    private void reportConsumeSuccess() {
        if (order != null && !StringUtils.isEmpty(order.getOrderId()) && productId != -1 && productType != -1) {
            String type = null;
            if (productType == 2) {
                type = "h5";
            } else if (productType == 11) {
                type = "form";
            } else if (productType == 10) {
                type = "ls";
            } else if (productType == 7) {
                type = "print";
            } else if (productType == 15) {
                type = "video";
            }
            if (!StringUtils.isEmpty(type)) {
                PayStatistics.reportPayEvent(false, false, "秀点消耗支付成功", "consume", "51", String.valueOf(productId), type, "秀点消耗弹窗页", order.getOrderId());
            }
        }
    }

    /**
     * Success path for payType 31: notifies the listener without data, then shows a toast and
     * hides the loader.
     */
    private void onWatermarkBought() {
        if (payListener != null) {
            payListener.onSuccess(null);
        }
        DisplayUtils.showToast("去水印购买成功");
        dismissLoading();
    }

    /**
     * Called when the recharge child reports a new order; nothing is sent without a recharge order
     * id. If maxSource is set, a generic report goes out with the max label and an empty product
     * id. Otherwise a product-based report is sent, using the same type mapping as
     * reportConsumeSuccess.
     */
    private void reportRechargeSuccess() {
        if (!StringUtils.isEmpty(PayStatistics.rechargeOrderId)) {
            if (!StringUtils.isEmpty(PayStatistics.maxSource)) {
                PayStatistics.reportPayEvent(true, true, "秀点订单创建成功", "charge", "541", "",
                        "max", "秀点充值弹窗页", PayStatistics.rechargeOrderId);
            } else if (productId != -1 && productType != -1) {
                String type = null;
                if (productType == 2) {
                    type = "h5";
                } else if (productType == 11) {
                    type = "form";
                } else if (productType == 10) {
                    type = "ls";
                } else if (productType == 7) {
                    type = "print";
                } else if (productType == 15) {
                    type = "video";
                }
                if (!StringUtils.isEmpty(type)) {
                    PayStatistics.reportPayEvent(false, false, "秀点订单创建成功", "charge",
                            "541", String.valueOf(productId), type, "秀点充值弹窗页", PayStatistics.rechargeOrderId);
                }
            }
        }
    }

    /**
     * Success path for payType 1: toast, PurchaseSuccessEvent, then the listener with the raw
     * order result. If any of these steps throws, the catch still hides the loader.
     */
    private void onBuySuccess(JSONObject data) {
        try {
            DisplayUtils.showToastRes(StringRes.buy_success);
            EventBus.getDefault().post(new PurchaseSuccessEvent());
            if (payListener != null) {
                payListener.onSuccess(data);
            }
            dismissLoading();
        } catch (Exception e) {
            dismissLoading();
            e.printStackTrace();
        }
    }

    /**
     * Turns a discount rate into a coin deduction. The rate is scaled by 0.1, so price × rate ×
     * 0.1 is the part still to pay; it is rounded up, and the deduction is the rest. For price 100
     * and rate 8.5, 85 remains and the deduction is 15. For price 99, 84.15 rounds up to 85, so
     * the deduction is 14. Passing the rate through Double.toString into BigDecimal keeps its
     * decimal digits as printed.
     */
    private void applyPercentDiscount() {
        BigDecimal b1 = new BigDecimal(Double.toString(coupon.getDiscountRate()));
        BigDecimal b2 = new BigDecimal(Double.toString(0.1));
        double v = new BigDecimal(price).multiply(b1).multiply(b2).doubleValue();
        couponDeduction = Integer.parseInt(price) - (int) Math.ceil(v);
        couponDeductionText.setText("-" + couponDeduction + "秀点");
    }

    /**
     * Asks for the balance, with false so onBalanceLoaded does not treat the answer as a
     * post-recharge reload, and for the coupons matching goodsJsonStr. buildGoodsJson must have
     * run before this.
     */
    private void loadPayInfo() {
        presenter().loadBalance(false);
        presenter().loadCoupons(goodsJsonStr);
    }

    /**
     * Opens the template usage help page in the in-app web view activity.
     */
    private void openTemplateUsage() {
        Intent intent = new Intent(activity, LinkWebViewActivity.class);
        intent.putExtra("name", "模板使用说明");
        intent.putExtra("url", "https://help.example/template-usage");
        startActivity(intent);
    }

    /**
     * Places the recharge child in its container and handles its results. A created order triggers
     * the recharge report. A payment result shows the loader, reports it and reloads the balance
     * with the recharge flag set. A failure only hides the loader.
     */
    private void initRechargeFragment() {
        getChildFragmentManager().beginTransaction().replace(IdRes.fl_recharge_container, rechargeFragment).commit();
        rechargeFragment.setPayListener(new PayListener() {
            @Override
            public void onOrderCreated(String orderId) {
                reportRechargeSuccess();
            }

            @Override
            public void onPayResult(int amount) {
                // The callback can arrive after the fragment has been detached; returning early
                // keeps the rest of the handler from running then.
                if (isDetached()) return;
                showLoading();
                reportChargeSuccessPay();
                // Passing true routes the answer to the branch of onBalanceLoaded that either
                // resumes the purchase or shows the balance dialog.
                presenter(PayFragment.this).loadBalance(true);
            }

            @Override
            public void onPayFailure(int errorCode) {
                dismissLoading();
            }
        });
    }

    /**
     * Asks the presenter for a sign, in most cases only after a balance check. A coupon with
     * voucherType 2 skips the check when payType is anything other than 12, 22, 31, 33 to 36 or
     * 40. Every other combination first checks that the balance covers payableAmount. Each
     * callback branch matches the one in fetchOrderParams.
     */
    private void requestPayment() {
        if (coupon != null && coupon.getVoucherType() == 2) {
            if (payType != 22 && payType != 33 && payType != 34 && payType != 35 && payType != 36
                    && payType != 40 && payType != 12 && payType != 31) {
                presenter().requestSign(goodsId, payType, goodsJsonStr, price, worksType);
            } else {
                BalanceChecker.check(payableAmount, new BalanceChecker.Callback() {
                    @Override
                    public void onEnough(int balance) {
                        presenter().requestSign(goodsId, payType, goodsJsonStr, price, worksType);
                    }

                    @Override
                    public void onError() {
                        dismissLoading();
                        DisplayUtils.showToast("数据加载失败，请重新尝试");
                    }

                    @Override
                    public void onInsufficient(int balance) {
                        DisplayUtils.showToastRes(StringRes.account_balance_insufficient_string);
                        dismissLoading();
                        payButton.setEnabled(true);
                    }
                });
            }
        } else {
            BalanceChecker.check(payableAmount, new BalanceChecker.Callback() {
                @Override
                public void onEnough(int balance) {
                    presenter().requestSign(goodsId, payType, goodsJsonStr, price, worksType);
                }

                @Override
                public void onError() {
                    dismissLoading();
                    DisplayUtils.showToast("数据加载失败，请重新尝试");
                }

                @Override
                public void onInsufficient(int balance) {
                    DisplayUtils.showToastRes(StringRes.account_balance_insufficient_string);
                    dismissLoading();
                    payButton.setEnabled(true);
                }
            });
        }
    }

    /**
     * Target of the 2000 ms delayed post that onOrderCreated schedules for payType 22, 33 to 36
     * and 40.
     */
    private void onDelayedFinish() {
        finishPay();
    }

    /**
     * Queries the current order again and counts the attempt; onPayResult stops scheduling this
     * after 10 attempts.
     */
    private void retryQueryOrder() {
        presenter().queryOrder(order.getOrderId(), sampleVerifyType);
        retryCount++;
    }

    /**
     * Sets the shared dialog's texts for the not-enough-coins case and hides its close control. It
     * is static because it touches only the views passed to it.
     */
    private static void fillBalanceDialog(TextView tvTitle, TextView tvDesc, TextView tvCancel, TextView tvClose, TextView tvConfirm) {
        tvTitle.setText("提示");
        tvDesc.setText("秀点余额不足以购买当前商品");
        tvClose.setVisibility(View.GONE);
        tvCancel.setText("取消");
        tvConfirm.setText("继续购买");
    }

    /**
     * Shows the loader, then dispatches by payType. Most types need a non-zero goodsId before
     * requesting payment. Types 22, 33 to 36 and 40 also disable the pay button, so another tap
     * cannot start a second order; the error callbacks re-enable it. Type 15 requests payment
     * without the goodsId check.
     */
    private void onPayClick() {
        showLoading();
        switch (payType) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 27:
            case 31:
            case 38:
            case 39:
                if (goodsId != 0) {
                    requestPayment();
                }
                break;
            case 22:
            case 33:
            case 34:
            case 35:
            case 36:
            case 40:
                if (goodsId != 0) {
                    payButton.setEnabled(false);
                    requestPayment();
                }
                break;
            case 15:
                requestPayment();
                break;
            default:
                break;
        }
    }

    /**
     * Starts the recharge payment in the child fragment. The result comes back through the
     * listener set in initRechargeFragment, and the recharge page view is reported on every tap.
     */
    private void onRechargeClick() {
        rechargeFragment.submitPay();
        reportRechargeShow();
    }

    /**
     * Same structure as reportRechargeSuccess, but reports that the recharge payment itself
     * succeeded, under its own event code.
     */
    private void reportChargeSuccessPay() {
        if (!StringUtils.isEmpty(PayStatistics.rechargeOrderId)) {
            if (!StringUtils.isEmpty(PayStatistics.maxSource)) {
                PayStatistics.reportPayEvent(true, true, "秀点充值支付成功", "charge", "54", "",
                        "max", "秀点充值弹窗页", PayStatistics.rechargeOrderId);
            } else if (productId != -1 && productType != -1) {
                String type = null;
                if (productType == 2) {
                    type = "h5";
                } else if (productType == 11) {
                    type = "form";
                } else if (productType == 10) {
                    type = "ls";
                } else if (productType == 7) {
                    type = "print";
                } else if (productType == 15) {
                    type = "video";
                }
                if (!StringUtils.isEmpty(type)) {
                    PayStatistics.reportPayEvent(false, false, "秀点充值支付成功", "charge",
                            "54", String.valueOf(productId), type, "秀点充值弹窗页", PayStatistics.rechargeOrderId);
                }
            }
        }
    }

    /**
     * Recomputes couponDeduction and payableAmount from the selected coupon, the price and the
     * balance, then updates every amount label. A type 0 coupon gives a fixed deduction when
     * voucherType is 1 and the amount is positive, or the whole price when voucherType is 2. Type
     * 1 deducts only when the price reaches fullAmount. Type 2 is a rate discount, gated by
     * fullAmount only when that is positive. Any case with nothing to deduct sets the deduction to
     * 0 and shows the hint.
     */
    private void refreshCouponDisplay() {
        if (coupon != null && !TextUtils.isEmpty(price)) {
            couponDeductionText.setTextColor(DisplayUtils.getColor(ColorRes.c_FD5263));
            switch (coupon.getType()) {
                case 0:
                    if (coupon.getVoucherType() == 1 && coupon.getReduceAmount() > 0) {
                        couponDeduction = coupon.getReduceAmount();
                        couponDeductionText.setText("-" + couponDeduction + "秀点");
                    } else if (coupon.getVoucherType() == 2) {
                        // A voucherType 2 coupon deducts the full price, so payableAmount works
                        // out to 0 below.
                        couponDeduction = Integer.parseInt(price);
                        couponDeductionText.setText("已获得免费使用权");
                    } else {
                        couponDeduction = 0;
                        showNoCouponHint();
                    }
                    break;
                case 1:
                    // Threshold example: with fullAmount 50 and reduceAmount 10, a price of 60
                    // gets 10 off, while a price of 40 gets nothing.
                    if (coupon.getFullAmount() <= Integer.parseInt(price) && coupon.getReduceAmount() > 0) {
                        couponDeduction = coupon.getReduceAmount();
                        couponDeductionText.setText("-" + couponDeduction + "秀点");
                    } else {
                        couponDeduction = 0;
                        showNoCouponHint();
                    }
                    break;
                case 2:
                    if (coupon.getFullAmount() > 0) {
                        if (coupon.getFullAmount() <= Integer.parseInt(price)) {
                            applyPercentDiscount();
                        } else {
                            couponDeduction = 0;
                            showNoCouponHint();
                        }
                    } else {
                        applyPercentDiscount();
                    }
                    break;
            }
        } else {
            couponDeduction = 0;
            showNoCouponHint();
        }
        remainText.setText(coinBalance + "秀点");
        // Clamped at 0 because a fixed reduction can exceed the price; reduceAmount 20 on price 15
        // would otherwise give -5.
        payableAmount = Integer.parseInt(price) - couponDeduction;
        if (payableAmount < 0) {
            payableAmount = 0;
        }
        actualAmountText.setText(payableAmount + "秀点");
        payButton.setText("确认支付 " + payableAmount + "秀点");
        // When the balance is short, the pay button is swapped for the recharge controls and the
        // child is told the minimum top-up. A payable amount of 85 with a balance of 50 asks for
        // at least 35.
        if (payableAmount > coinBalance) {
            balanceInsufficientText.setVisibility(View.VISIBLE);
            payButton.setVisibility(View.GONE);
            int needRecharge = payableAmount - coinBalance;
            rechargeFragment.setMinAmount(needRecharge);
            rechargeButton.setVisibility(View.VISIBLE);
            rechargeContainer.setVisibility(View.VISIBLE);
        } else {
            balanceInsufficientText.setVisibility(View.GONE);
            payButton.setVisibility(View.VISIBLE);
            rechargeButton.setVisibility(View.GONE);
            rechargeContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Reports that the coin payment tab was shown, using the product id and the same type mapping.
     * setUserVisibleHint calls it once.
     */
    private void reportCouponShow() {
        if (productType != -1 && productId != -1) {
            String type = null;
            if (productType == 2) {
                type = "h5";
            } else if (productType == 11) {
                type = "form";
            } else if (productType == 10) {
                type = "ls";
            } else if (productType == 7) {
                type = "print";
            } else if (productType == 15) {
                type = "video";
            }
            if (!StringUtils.isEmpty(type)) {
                PayStatistics.reportShow("购买弹窗_秀点tab页", String.valueOf(productId), type, "秀点消耗弹窗页");
            }
        }
    }

    /**
     * The same show report tagged with the recharge page name, sent on each recharge tap.
     */
    private void reportRechargeShow() {
        if (productType != -1 && productId != -1) {
            String type = null;
            if (productType == 2) {
                type = "h5";
            } else if (productType == 11) {
                type = "form";
            } else if (productType == 10) {
                type = "ls";
            } else if (productType == 7) {
                type = "print";
            } else if (productType == 15) {
                type = "video";
            }
            if (!StringUtils.isEmpty(type)) {
                PayStatistics.reportShow("购买弹窗_秀点tab页", String.valueOf(productId), type, "秀点充值弹窗页");
            }
        }
    }

    /**
     * Changes the label only when nothing is deducted. It turns the text grey and shows one
     * message when coupons exist but none applies or none is chosen, and another when there are no
     * coupons. A coupon with a non-zero deduction keeps the text refreshCouponDisplay wrote.
     */
    private void showNoCouponHint() {
        if (coupon == null || couponDeduction == 0) {
            couponDeductionText.setTextColor(DisplayUtils.getColor(ColorRes.c_999999));
            if (couponCount > 0) {
                couponDeductionText.setText(DisplayUtils.getString(StringRes.coupon_unnuse));
            } else {
                couponDeductionText.setText(DisplayUtils.getString(StringRes.coupon_uncanuse));
            }
        }
    }

    /**
     * One-time tip for payType 2. The preference is cleared right after the dialog is shown, so
     * the tip will not come back even if it is dismissed at once.
     */
    private void showFirstBuyTip() {
        if (payType == 2 && PrefsUtils.getBoolean("first_buy_pic", true)) {
            showKnowDialog(DisplayUtils.getString(StringRes.first_buy_pic_tip));
            PrefsUtils.putBoolean("first_buy_pic", false);
        }
    }

    /**
     * Shown after a recharge when the balance still cannot cover the payable amount. Both buttons
     * only close the dialog, and the sheet stays open for another recharge.
     */
    private void showBalanceDialog() {
        CyteviaCommonDialog balanceDialog = new CyteviaCommonDialog();
        balanceDialog.setButtonListener(new CyteviaCommonDialog.ButtonListener() {
            @Override
            public void onBetween() {
            }

            @Override
            public void onCancel() {
                balanceDialog.dismissAllowingStateLoss();
            }

            @Override
            public void onConfirm() {
                balanceDialog.dismissAllowingStateLoss();
            }
        });
        balanceDialog.setContentBinder((tvTitle, tvDesc, tvCancel, tvClose, tvConfirm) -> fillBalanceDialog(tvTitle, tvDesc, tvCancel, tvClose, tvConfirm));
        balanceDialog.show(getChildFragmentManager(), CyteviaCommonDialog.Companion.getTAG());
    }

    /**
     * Starts the order status query. Types other than 1 send no verify type, and type 1 sends
     * sampleVerifyType. Also called again on each query timeout.
     */
    private void queryOrderResult() {
        if (payType != 1) {
            presenter().queryOrder(order.getOrderId(), null);
        } else {
            // With skipOrder set, the purchase ends here with a bare success and no query.
            if (skipOrder) {
                if (payListener != null) {
                    payListener.onSuccess(null);
                }
                dismissLoading();
            } else {
                presenter().queryOrder(order.getOrderId(), sampleVerifyType);
            }
        }
    }

    /**
     * Success path for payType 8: posts PurchaseSuccessEvent, shows a toast and notifies the
     * listener without data.
     */
    public void onMallBuySuccess() {
        EventBus.getDefault().post(new PurchaseSuccessEvent());
        dismissLoading();
        DisplayUtils.showToast("保障次数购买成功");
        if (payListener != null) {
            payListener.onSuccess(null);
        }
    }

    /**
     * Generic presenter error: shows the message, re-enables the pay button and hides the loader.
     */
    @Override
    public void onRequestError(String errorMsg) {
        DisplayUtils.showToast(errorMsg);
        payButton.setEnabled(true);
        dismissLoading();
    }

    /**
     * Stores the created order, resets the query retry counter and reports the spend, then
     * finishes by payType. Types 1 to 4 go on to query the order result. Types 5, 8, 27, 31, 38
     * and 39 finish at once. Type 15 only records the order id and notifies the listener, and type
     * 31 records the id as well. Types 22, 33 to 36 and 40 finish after 2000 ms.
     */
    @Override
    public void onOrderCreated(Order order) {
        EventBus.getDefault().post(new OrderCreatedEvent());
        this.order = order;
        retryCount = 0;
        reportConsumeSuccess();
        switch (payType) {
            case 1:
            case 2:
            case 3:
            case 4:
                // A set tracking URL is extended in place. If it contains order_id, the order id
                // and then &price= with orderPrice are appended right after it. Otherwise, if it
                // contains product_id, an &order_id= parameter is added. The result overwrites the
                // shared PayStatistics.trackUrl.
                if (!StringUtils.isEmpty(PayStatistics.trackUrl)) {
                    if (order != null) {
                        String fanHtml = PayStatistics.trackUrl;
                        if (fanHtml.contains("order_id")) {
                            fanHtml = fanHtml + order.getOrderId() + "&price=" + orderPrice;
                        } else if (fanHtml.contains("product_id")) {
                            fanHtml = fanHtml + "&order_id=" + order.getOrderId();
                        }
                        PayStatistics.trackUrl = fanHtml;
                    }
                }
                queryOrderResult();
                break;
            case 5:
                onBuySuccessDefault();
                break;
            case 8:
                onMallBuySuccess();
                break;
            case 15:
                PayStatistics.orderId = order.getOrderId();
                if (payListener != null) {
                    payListener.onSuccess(null);
                }
                break;
            case 22:
            case 33:
            case 34:
            case 35:
            case 36:
            case 40:
                final PayFragment fragment = this;
                // The lambda calls onDelayedFinish on the captured fragment after 2000 ms, which
                // hides the loader and reports success.
                DisplayUtils.postDelayed(2000, () -> fragment.onDelayedFinish());
                break;
            case 27:
            case 38:
            case 39:
                onCustomPageSuccess();
                break;
            case 31:
                PayStatistics.orderId = order.getOrderId();
                onWatermarkBought();
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadingDone() {
        dismissLoading();
    }

    /**
     * Shows the coupon strip, picks the initial selection and wires up taps. With two coupons or
     * fewer, the list is set to a fixed 82 dp height. With no remembered coupon, the first item is
     * preselected; a remembered coupon whose id is not in the list leaves the current selection as
     * it was.
     */
    @Override
    public void onCouponsLoaded(List coupons) {
        couponList.setVisibility(View.VISIBLE);
        if (coupons.size() <= 2) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) couponList.getLayoutParams();
            params.height = DisplayUtils.dp2px(82);
            couponList.setLayoutParams(params);
        }
        couponCount = coupons.size();
        // keep the previously chosen coupon selected if it is in the list
        if (CouponHolder.selectedCoupon != null) {
            for (int i = 0; i < coupons.size(); i++) {
                CouponBean coupon = (CouponBean) coupons.get(i);
                if (CouponHolder.selectedCoupon.getId() == coupon.getId()) {
                    couponIndex = i;
                    this.coupon = CouponHolder.selectedCoupon;
                    break;
                }
            }
        } else {
            // Reads position 0, so this branch expects a non-empty list; onNoCoupons handles an
            // empty result.
            coupon = (CouponBean) coupons.get(0);
            couponIndex = 0;
        }
        refreshCouponDisplay();
        CouponAdapter adapter = new CouponAdapter(coupons);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        couponList.setLayoutManager(linearLayoutManager);
        couponList.addItemDecoration(new SpaceItemDecoration(DisplayUtils.dp2px(6)));
        couponList.setAdapter(adapter);
        couponList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                CouponBean selectedCoupon = (CouponBean) adapter.getItem(position);
                // Tapping the selected coupon again clears the selection, and tapping another one
                // selects it. notifyDataSetChanged moves the check mark, and refreshCouponDisplay
                // recomputes the amounts.
                if (coupon != null && coupon.getId() == selectedCoupon.getId() && couponIndex == position) {
                    couponIndex = -1;
                    coupon = null;
                } else {
                    couponIndex = position;
                    coupon = selectedCoupon;
                }
                adapter.notifyDataSetChanged();
                refreshCouponDisplay();
            }
        });
    }

    /**
     * Stores the signed order, then computes the amount to pay as price minus deduction, clamped
     * at 0; that amount also becomes orderPrice. A type 0 coupon that is a voucherType 2 or brings
     * the amount to 0 pays the order directly with 0 and no balance check. Every other case goes
     * through fetchOrderParams.
     */
    @Override
    public void onSignOrder(Order order) {
        if (order != null) {
            this.order = order;
            // Example: price 30 with a type 0 coupon reducing by 30 gives 0, so the direct branch
            // is taken.
            int couponDeductionMoney = Integer.parseInt(price) - couponDeduction;
            if (couponDeductionMoney <= 0) {
                couponDeductionMoney = 0;
            }
            orderPrice = couponDeductionMoney;
            if (coupon != null && coupon.getType() == 0 && (coupon.getVoucherType() == 2 || couponDeductionMoney == 0)) {
                Map<String, String> params = new HashMap<>();
                params.put("orderNo", order.getMerchantOrderNo());
                params.put("sign", order.getSign());
                params.put("appId", order.getAppId());
                presenter().payOrder(params, 0);
            } else {
                fetchOrderParams(couponDeductionMoney);
            }
        }
    }

    /**
     * Layout inflated for this fragment.
     */
    @Override
    protected int getRootView() {
        return LayoutIds.fragment_pay;
    }

    @Override
    protected PayPresenter createPresenter() {
        return new PayPresenter();
    }

    /**
     * Empty coupon result: hides the strip and shows the no-usable-coupon text. couponCount is set
     * to 0 so later hints from showNoCouponHint match.
     */
    @Override
    public void onNoCoupons() {
        couponCount = 0;
        couponDeductionText.setTextColor(DisplayUtils.getColor(ColorRes.c_999999));
        couponDeductionText.setText(DisplayUtils.getString(StringRes.coupon_uncanuse));
        couponList.setVisibility(View.GONE);
    }

    /**
     * Hides the loader and shows a failure toast chosen by payType; this is also where
     * onQueryTimeout ends after its retries. Types 22, 33 to 36 and 40 re-enable the pay button.
     * Types 27, 38 and 39 go through onBrandLoadFailed, which also cancels through the listener.
     */
    @Override
    public void onBuyFailed() {
        dismissLoading();
        switch (payType) {
            case 1:
                DisplayUtils.showToast("模板购买失败");
                break;
            case 2:
                DisplayUtils.showToast("图片购买失败");
                break;
            case 3:
                DisplayUtils.showToast("音乐购买失败");
                break;
            case 4:
                DisplayUtils.showToast("字体购买失败");
                break;
            case 8:
                DisplayUtils.showToast("保障次数购买失败");
                break;
            case 15:
                DisplayUtils.showToast("结算失败");
                break;
            case 22:
            case 33:
            case 34:
            case 35:
            case 36:
            case 40:
                payButton.setEnabled(true);
                DisplayUtils.showToast("作品审核购买失败");
                break;
            case 27:
            case 38:
            case 39:
                onBrandLoadFailed();
                break;
            default:
                DisplayUtils.showToast("购买失败");
                break;
        }
    }

    /**
     * Failure once onPayResult has reached its retry limit: a generic toast, and the loader is
     * hidden.
     */
    @Override
    public void onBuyError() {
        DisplayUtils.showToast("购买失败");
        dismissLoading();
    }

    /**
     * Turns a sign into an order. With a selected coupon, its id and coupon relation go to
     * createOrderWithCoupon; without one, createOrder is used. A null sign ends the flow and
     * re-enables the pay button.
     */
    @Override
    public void onSignReady(Sign sign) {
        if (sign != null) {
            if (coupon != null) {
                presenter().createOrderWithCoupon(sign, coupon.getId(), coupon.getCouponRel(), payType, category);
            } else {
                presenter().createOrder(sign, payType, category);
            }
        } else {
            dismissLoading();
            payButton.setEnabled(true);
        }
    }

    /**
     * Optional receiver of success and cancel; every notification in this class checks it for null
     * first.
     */
    public void setPayListener(PayCallback payListener) {
        this.payListener = payListener;
    }

    /**
     * Failure path for payType 27, 38 and 39: toast, hide the loader, then cancel through the
     * listener.
     */
    public void onBrandLoadFailed() {
        DisplayUtils.showToast("品牌加载页购买失败");
        dismissLoading();
        if (payListener != null) {
            payListener.onCancel();
        }
    }

    /**
     * Success path for payType 27, 38 and 39: hides the loader, shows the success text and
     * notifies the listener without data.
     */
    public void onCustomPageSuccess() {
        dismissLoading();
        DisplayUtils.showToastRes(StringRes.custom_page_logo_success);
        if (payListener != null) {
            payListener.onSuccess(null);
        }
    }

    /**
     * Plain completion: hides the loader and notifies the listener without data, with no toast or
     * event.
     */
    public void finishPay() {
        dismissLoading();
        if (payListener != null) {
            payListener.onSuccess(null);
        }
    }

    /**
     * Re-queries through queryOrderResult up to five times. On the sixth timeout the counter
     * resets to 0 and the purchase is reported as failed.
     */
    @Override
    public void onQueryTimeout() {
        if (payRetryCount < 5) {
            queryOrderResult();
            payRetryCount++;
        } else {
            payRetryCount = 0;
            onBuyFailed();
        }
    }

    /**
     * A result of 1 means paid. Types 1 to 4 then finish, each in its own way, and types 2 and 3
     * post events carrying the product id or the entrance; other types do nothing here. Any other
     * result schedules another query 500 ms later until retryCount reaches 10, and after that
     * onBuyError ends the flow. The productId parameter shadows the field inside this method.
     */
    @Override
    public void onPayResult(int result, JSONObject orderResult, String productId) {
        if (result == 1) {
            switch (payType) {
                case 1:
                    onBuySuccess(orderResult);
                    break;
                case 2:
                    PayStatistics.reportBuySuccess(activity, payButton);
                    EventBus.getDefault().post(new ImagePurchasedEvent(productId));
                    DisplayUtils.showToastRes(StringRes.buy_success);
                    dismissLoading();
                    break;
                case 3:
                    EventBus.getDefault().post(new MusicPurchasedEvent(entrance));
                    PayStatistics.reportBuySuccess(activity, payButton);
                    DisplayUtils.showToastRes(StringRes.buy_success);
                    dismissLoading();
                    break;
                case 4:
                    PayStatistics.reportBuySuccess(activity, payButton);
                    if (payListener != null) {
                        payListener.onSuccess(null);
                    }
                    DisplayUtils.showToastRes(StringRes.buy_success);
                    dismissLoading();
                    break;
                default:
                    break;
            }
        } else {
            if (retryCount < 10) {
                final PayFragment fragment = this;
                DisplayUtils.postDelayed(500, () -> fragment.retryQueryOrder());
            } else {
                onBuyError();
            }
        }
    }

    /**
     * Order creation error: hides the loader, shows the message and re-enables the pay button.
     */
    @Override
    public void onOrderError(String message) {
        dismissLoading();
        DisplayUtils.showToast(message);
        payButton.setEnabled(true);
    }

    /**
     * Reads the statistics type and id as soon as arguments are set. preLoad may later overwrite
     * productId from PayInfo.
     */
    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        productType = args.getInt("product_type", -1);
        productId = args.getInt("product_id", -1);
    }

    /**
     * Copies PayInfo into fields; without it, the fields keep their defaults. productName falls
     * back to title, and a null worksType becomes 0.
     */
    @Override
    protected void preLoad() {
        PayInfo payInfo = null;
        if (getArguments() != null) {
            payInfo = (PayInfo) getArguments().getSerializable("pay_info");
        }
        if (payInfo != null) {
            payType = payInfo.getPayType();
            price = payInfo.getPrice();
            singlePrice = payInfo.getSinglePrice();
            coverUrl = payInfo.getCover();
            entrance = payInfo.getEntrance();
            title = payInfo.getTitle();
            goodsJsonStr = payInfo.getGoodsJsonStr();
            goodsId = payInfo.getId();
            category = payInfo.getCategory();
            productName = payInfo.getProductName();
            if (StringUtils.isEmpty(productName)) {
                productName = title;
            }
            templateId = payInfo.getTemplateId();
            productCreator = payInfo.getProductCreator();
            if (payInfo.getWorksType() == null) {
                worksType = 0;
            } else {
                worksType = payInfo.getWorksType();
            }
            synMallCreate = payInfo.getSynMallCreate();
            count = payInfo.getCount();
            productId = payInfo.getProductId();
            buyPeriod = payInfo.getBuyPeriod();
        }
        // An empty price or the text "null" becomes "0", so Integer.valueOf here and the later
        // parseInt calls succeed.
        if ((TextUtils.isEmpty(price)) || "null".equals(price)) {
            price = "0";
        }
        payableAmount = Integer.valueOf(price);

        // Only payType 1 uses a verify type, and it defaults to "sample" when the argument is
        // absent.
        if (payType == 1) {
            sampleVerifyType = getArguments().getString("sample_verify_type", "sample");
        }
    }

    /**
     * Sets the cover image and goodsProductType per payType. This has to happen before
     * buildGoodsJson, which reads goodsProductType. After that it loads the balance and coupons,
     * fills in the price and title, and attaches the recharge child.
     */
    @Override
    protected void initData() {
        // rechargeFragment must exist before any balance or coupon response arrives, because
        // refreshCouponDisplay calls setMinAmount on it.
        rechargeFragment = new RechargeFragment();
        switch (payType) {
            case 1:
                goodsProductType = 1;
                if (!TextUtils.isEmpty(coverUrl)) {
                    ImageLoader.loadImage(getActivity(), coverUrl, DisplayUtils.dp2px(80), DisplayUtils.dp2px(80), cover);
                } else {
                    cover.setBackgroundResource(DrawableRes.lib_default_share_image);
                }
                templateUsageHint.setVisibility(View.VISIBLE);
                break;
            case 2:
                ImageLoader.loadWithPlaceholder(getContext(), coverUrl, DrawableRes.lib_default_share_image, cover);
                goodsProductType = 2;
                break;
            case 3:
                goodsProductType = 2;
                ImageLoader.loadWithPlaceholder(getContext(), coverUrl, DrawableRes.lib_default_share_image, cover);
                break;
            case 4:
                goodsProductType = 2;
                cover.setBackgroundResource(DrawableRes.ic_buy_font);
                break;
            case 5:
                adFreeDescribe.setVisibility(View.VISIBLE);
                goodsProductType = 3;
                if (!TextUtils.isEmpty(coverUrl)) {
                    ImageLoader.loadImage(getActivity(), coverUrl, DisplayUtils.dp2px(80), DisplayUtils.dp2px(80), cover);
                } else {
                    cover.setBackgroundResource(DrawableRes.lib_default_share_image);
                }
                break;
            case 15:
                goodsProductType = 1;
                if (!TextUtils.isEmpty(coverUrl)) {
                    ImageLoader.loadImage(getActivity(), coverUrl, DisplayUtils.dp2px(80), DisplayUtils.dp2px(80), cover);
                } else {
                    cover.setBackgroundResource(DrawableRes.lib_default_share_image);
                }
                break;
            case 22:
            case 33:
            case 34:
            case 35:
            case 36:
            case 40:
                goodsProductType = 3;
                if (!TextUtils.isEmpty(coverUrl)) {
                    ImageLoader.loadImage(getActivity(), coverUrl, DisplayUtils.dp2px(80), DisplayUtils.dp2px(80), cover);
                } else {
                    cover.setBackgroundResource(DrawableRes.lib_default_share_image);
                }
                break;
            case 27:
            case 38:
            case 39:
                adFreeDescribe.setVisibility(View.VISIBLE);
                goodsProductType = 3;
                if (!TextUtils.isEmpty(coverUrl)) {
                    ImageLoader.loadImage(getActivity(), coverUrl, DisplayUtils.dp2px(80), DisplayUtils.dp2px(80), cover);
                } else {
                    cover.setBackgroundResource(DrawableRes.ic_custom_loading_page_logo);
                }
                break;
            case 31:
                if (!TextUtils.isEmpty(coverUrl)) {
                    ImageLoader.loadImage(getActivity(), coverUrl, DisplayUtils.dp2px(80), DisplayUtils.dp2px(80), cover);
                } else {
                    cover.setBackgroundResource(DrawableRes.lib_default_share_image);
                }
                goodsProductType = 3;
                break;
            default:
                break;
        }

        buildGoodsJson();
        loadPayInfo();

        if (!TextUtils.isEmpty(price)) {
            if (payType == 4) {
                // payType 4 shows a period suffix: buyPeriod 3 selects the per-month unit, and any
                // other value selects the per-year unit.
                String unit = buyPeriod.intValue() == 3 ? "秀点/月" : "秀点/年";
                priceText.setText(price + unit);
            } else {
                priceText.setText(price + "秀点");
            }
        }
        if (!TextUtils.isEmpty(title)) {
            titleText.setText(title);
        } else {
            titleText.setVisibility(View.GONE);
        }
        // Underlines the usage link text and anti-aliases it.
        templateUsageText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        templateUsageText.getPaint().setAntiAlias(true);
        initRechargeFragment();
    }

    /**
     * All four views share onClick, which branches on the view id.
     */
    @Override
    protected void setListener() {
        payButton.setOnClickListener(this);
        couponSelectLayout.setOnClickListener(this);
        rechargeButton.setOnClickListener(this);
        templateUsageHint.setOnClickListener(this);
    }

    /**
     * Looks up each view field by id in the inflated root.
     */
    @Override
    protected void bindViews(View rootView) {
        super.bindViews(rootView);
        cover = (ImageView) rootView.findViewById(IdRes.iv_coupon_cover);
        titleText = (TextView) rootView.findViewById(IdRes.tv_coupon_title);
        priceText = (TextView) rootView.findViewById(IdRes.tv_coupon_price);
        remainText = (TextView) rootView.findViewById(IdRes.tv_xiudian_remain);
        couponSelectLayout = (RelativeLayout) rootView.findViewById(IdRes.rl_select_coupon);
        couponDeductionText = (TextView) rootView.findViewById(IdRes.tv_coupon_deduction);
        payButton = (TextView) rootView.findViewById(IdRes.tv_pay);
        couponList = (RecyclerView) rootView.findViewById(IdRes.rv_coupon);
        balanceInsufficientText = (TextView) rootView.findViewById(IdRes.tv_balance_insufficient);
        templateUsageHint = (LinearLayout) rootView.findViewById(IdRes.ll_template_usage_hint);
        adFreeDescribe = (TextView) rootView.findViewById(IdRes.tv_ad_free_describe);
        actualAmountText = (TextView) rootView.findViewById(IdRes.tv_actual_amount);
        rechargeContainer = (FrameLayout) rootView.findViewById(IdRes.fl_recharge_container);
        rechargeButton = (TextView) rootView.findViewById(IdRes.tv_recharge);
        templateUsageText = (TextView) rootView.findViewById(IdRes.tv_template_usage);
    }

    /**
     * Success path for payType 5: hides the loader, shows a toast, posts PurchaseSuccessEvent and
     * notifies the listener.
     */
    public void onBuySuccessDefault() {
        dismissLoading();
        DisplayUtils.showToast("购买成功");
        EventBus.getDefault().post(new PurchaseSuccessEvent());
        if (payListener != null) {
            payListener.onSuccess(null);
        }
    }

    /**
     * Cancelable single-button dialog that closes itself when its button is tapped; it is shown
     * through this fragment's own manager, not the child manager.
     */
    public void showKnowDialog(String msg) {
        final KnowCommonDialog dialog = new KnowCommonDialog.Builder()
                .setCancelable(true).setCanceledOnTouchOutside(true).setGravity(0).setContent(msg).build();
        dialog.setOnKnowClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismissAllowingStateLoss();
            }
        });
        dialog.showIn(getFragmentManager());
    }

    /**
     * isFastClick drops rapid repeated taps. The recharge tap also logs a button-click statistic.
     */
    @Override
    public void onClick(View v) {
        if (DisplayUtils.isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == IdRes.ll_template_usage_hint) {
            openTemplateUsage();
        } else if (id == IdRes.tv_pay) {
            onPayClick();
        } else if (id == IdRes.tv_recharge) {
            onRechargeClick();
            StatisticsTracker.sendButtonClick("支付弹窗页", "秀点充值并消耗按钮点击");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showFirstBuyTip();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * The first time the page becomes visible, the coupon-show report is sent; couponReported
     * keeps later visibility changes from sending it again.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && !couponReported) {
            couponReported = true;
            reportCouponShow();
        }
    }

    /**
     * Stores the balance and refreshes the amounts. After a recharge, the purchase resumes by
     * itself if the balance now covers payableAmount; otherwise the balance dialog says why it
     * cannot.
     */
    @Override
    public void onBalanceLoaded(int balance, boolean isRecharge) {
        dismissLoading();
        coinBalance = balance;
        refreshCouponDisplay();
        if (isRecharge) {
            if (payableAmount > coinBalance) {
                showBalanceDialog();
            } else {
                onPayClick();
            }
        }
    }

    /**
     * The back key on the hosting dialog is consumed and opens the close confirmation instead of
     * closing; other keys pass through.
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showCloseDialog();
            return true;
        }
        return false;
    }

    /**
     * Set by the caller before payment; affects only payType 1 in queryOrderResult.
     */
    public void setSkipOrder(boolean skipOrder) {
        this.skipOrder = skipOrder;
    }

    /**
     * Confirmation before leaving. The positive button cancels through the listener, and the
     * negative button only closes the dialog. The isAdded check keeps a second back press from
     * showing it twice.
     */
    public void showCloseDialog() {
        if (closeDialog == null) {
            closeDialog = new OperationDialogFragment.Builder()
                    .configure(VisibleEnum.VISIBLE, VisibleEnum.GONE, "再想想", " 暂时离开", "", "提示", "忍心放弃心仪商品?")
                    .setListener(new OperationDialogListener() {
                        @Override
                        public void onNegativeClick() {
                            super.onNegativeClick();
                        }

                        @Override
                        public void onPositiveClick() {
                            super.onPositiveClick();
                            if (payListener != null) {
                                payListener.onCancel();
                            }
                        }
                    })
                    .build();
        }
        if (!closeDialog.isAdded()) {
            closeDialog.showDialog(getActivity().getSupportFragmentManager());
        }
    }

    /**
     * Inner class so it can read the fragment's coupon and couponIndex to mark the selection.
     * BaseMultiItemQuickAdapter picks one of the two registered layouts from each item's item
     * type.
     */
    class CouponAdapter extends BaseMultiItemQuickAdapter {
        static final int TYPE_VIP_COUPON = 0;
        static final int TYPE_SMS_COUPON = 1;

        public CouponAdapter(List data) {
            super(data);
            addItemType(TYPE_VIP_COUPON, LayoutIds.item_coupon_buy_sms_vip);
            addItemType(TYPE_SMS_COUPON, LayoutIds.item_coupon_buy_sms_common);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object bean) {
            CouponBean couponBean = (CouponBean) bean;
            bindItem(helper, couponBean);
        }

        /**
         * Binds one coupon. The check mark shows only when both the id and the layout position
         * match the selection, so duplicate ids at other positions stay unmarked.
         */
        protected void bindItem(BaseViewHolder helper, CouponBean item) {
            View selectedView = helper.getView(IdRes.iv_select);
            if (coupon != null && coupon.getId() == item.getId() && couponIndex == helper.getLayoutPosition()) {
                selectedView.setVisibility(View.VISIBLE);
            } else {
                selectedView.setVisibility(View.GONE);
            }
            // Items in the VIP layout get only the check mark; the fields filled below belong to
            // the common layout.
            if (helper.getItemViewType() != TYPE_SMS_COUPON) {
                return;
            }

            // Type 2 shows the rate with the discount suffix; other types show the reduce amount
            // in coins. The use range follows in either case.
            String cutStr = 2 == item.getType() ? item.getDiscountRate() + "折" : item.getReduceAmount() + "秀点";
            helper.setText(IdRes.tv_name, cutStr + item.getUseRange() + "券");

            // voucherType 2 shows an expiry. Other coupons show a start-to-end range from the date
            // strings, or failing that from the raw dates. Each takes the first ten characters and
            // replaces - with .; a shorter string throws, is caught, and the field keeps its
            // previous text.
            if (2 == item.getVoucherType()) {
                helper.setText(IdRes.tv_duration, "过期时间:" + item.getExpiredDateStr().replace("-", "."));
            } else if (!StringUtils.isEmpty(item.getStartDateStr()) && !StringUtils.isEmpty(item.getEndDateStr())) {
                try {
                    helper.setText(IdRes.tv_duration,
                            item.getStartDateStr().substring(0, 10).replace("-", ".") + "至"
                                    + item.getEndDateStr().substring(0, 10).replace("-", "."));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (!StringUtils.isEmpty(item.getStartDate()) && !StringUtils.isEmpty(item.getEndDate())) {
                try {
                    helper.setText(IdRes.tv_duration,
                            item.getStartDate().substring(0, 10).replace("-", ".") + "至"
                                    + item.getEndDate().substring(0, 10).replace("-", "."));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The VIP badge appears only for voucherType 2 coupons.
            if (2 == item.getVoucherType()) {
                helper.setVisible(IdRes.iv_vip, true);
            } else {
                helper.setGone(IdRes.iv_vip, false);
            }
            fillSubtitle(helper, item);
        }

        /**
         * voucherType 2 coupons hide the subtitle. Others show the minimum-spend text when
         * fullAmount is positive, or a no-threshold text when it is not.
         */
        private void fillSubtitle(BaseViewHolder helper, CouponBean item) {
            TextView subtitle = helper.getView(IdRes.tv_ps);
            if (item.getVoucherType() == 2) {
                subtitle.setVisibility(View.GONE);
            } else {
                subtitle.setVisibility(View.VISIBLE);
                if (item.getFullAmount() > 0) {
                    subtitle.setText(mContext.getString(StringRes.lib_coupon_amount_limit, item.getFullAmount()));
                } else {
                    subtitle.setText("无门槛");
                }
            }
        }
    }
}
