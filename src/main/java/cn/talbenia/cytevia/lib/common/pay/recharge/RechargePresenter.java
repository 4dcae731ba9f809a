/*
 * Drives a recharge. loadRechargeInfo and loadPayConfig fetch coupon info and the goods list for
 * RechargeView, then recharge asks RechargeModel for a signature bundle. The resulting
 * SignatureBean goes to startDefaultPay or startYeepayPay, chosen from two switches in the global
 * app config and the payway. Both routes post the same fields and differ in thirdPayChannel ("1"
 * versus "2") and in how the reply reaches the view. On the startYeepayPay route with payway 1, a
 * second request through openAlipayUrl must finish before the view can start payment.
 * queryPayStatus, checkOrderStatus and loadPayResult read status afterwards.
 */
package cn.talbenia.cytevia.lib.common.pay.recharge;

import android.text.TextUtils;

import cn.talbenia.cytevia.lib.base.base.BasePresenter;
import cn.talbenia.cytevia.lib.common.Global;
import cn.talbenia.cytevia.lib.common.domain.GoodsItem;
import cn.talbenia.cytevia.lib.common.domain.SignatureBean;
import cn.talbenia.cytevia.lib.common.network.ResponseCallback;
import cn.talbenia.cytevia.lib.common.pay.alipay.AlipayInfo;
import cn.talbenia.cytevia.wxapi.WxpayInfo;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

import app.common.JsonUtils;
import app.common.StringUtils;

public class RechargePresenter extends BasePresenter<RechargeView, RechargeModel> {
    @Override
    protected RechargeModel createModel() {
        return new RechargeModel();
    }

    public void loadRechargeInfo(String version) {
        // version is forwarded unchanged. Only a 200 reply with an obj object shows coupons, and
        // every other outcome hides the coupon layout.
        mModel.requestRechargeInfo(version, new ResponseCallback(this) {
            @Override
            protected void onFail(Response response) {
                super.onFail(response);
                mView.hideCouponLayout();
            }

            @Override
            protected void onSuccess(JSONObject data) {
                try {
                    if (data.getInt("code") == 200) {
                        // getJSONObject throws rather than returning null when obj is missing or
                        // not an object. That case reaches the catch and hides the layout.
                        JSONObject object = data.getJSONObject("obj");
                        if (object != null) {
                            mView.onCouponsLoaded(object);
                        }
                    } else {
                        mView.hideCouponLayout();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mView.hideCouponLayout();
                }
            }
        });

    }

    public void loadPayConfig(String coupons) {
        // coupons is forwarded to requestGoodsList unchanged. The view receives the goods parsed
        // from the list field.
        mModel.requestGoodsList(coupons, new ResponseCallback(this) {
            @Override
            protected void onFail(Response response) {
                super.onFail(response);
                mView.onDataLoadError();
            }

            @Override
            protected void onSuccess(JSONObject data) {
                try {
                    if (data.getInt("code") == 200) {
                        // getString throws when list is absent, and the catch turns that into
                        // onDataLoadError. An empty string or an empty parsed list gives the same
                        // call.
                        if (!TextUtils.isEmpty(data.getString("list"))) {
                            List<GoodsItem> goodsItems = (List<GoodsItem>) JsonUtils.fromJsonType(data.getString("list"), new TypeToken<List<GoodsItem>>() {
                            }.getType());
                            if (goodsItems != null && !goodsItems.isEmpty()) {
                                mView.onGoodsLoaded(goodsItems);
                            } else {
                                mView.onDataLoadError();
                            }
                        } else {
                            mView.onDataLoadError();
                        }
                    } else {
                        mView.onDataLoadError();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mView.onDataLoadError();
                }
            }
        });
    }

    /**
     * payway selects the sign request and, later, the pay route and the way its reply is read.
     * params goes to the model as given.
     */
    public void recharge(int payway, int coupons, Map<String, Object> params) {
        JSONObject obj = new JSONObject();
        try {
            // 优惠券
            if (coupons != 0) {
                obj.putOpt("coupons", coupons);
            } else {
                obj.putOpt("coupons", null);
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        mModel.requestRechargeSign(payway, obj, params, new ResponseCallback(this) {
            @Override
            protected void onFail(Response response) {
                super.onFail(response);
                mView.onPayFailed(null);
            }

            @Override
            protected void onSuccess(JSONObject data) {
                // map is read as text and parsed. If it is empty or missing, no bean results and
                // the server's msg is shown through onPayFailed.
                final SignatureBean bean = (SignatureBean) JsonUtils.fromJson(data.optString("map"), SignatureBean.class);
                if (bean != null) {
                    Global global = Global.INSTANCE;
                    // Without an app config the default route is always used.
                    if (global.getAppConfig() != null) {
                        // 根据开关选择易宝支付或默认支付
                        int yeepayUseSwitch = global.getAppConfig().getYeepayUseSwitch();
                        int zfbYeepayUseSwitch = global.getAppConfig().getZfbYeepayUseSwitch();
                        // && binds tighter than ||, so this reads (first switch on and payway not
                        // 1) or (second switch on and payway 1). Example: switches 1 and 0 with
                        // payway 0 take startYeepayPay. The same switches with payway 1 take
                        // startDefaultPay.
                        if (yeepayUseSwitch == 1 && payway != 1 || zfbYeepayUseSwitch == 1 && payway == 1) {
                            startYeepayPay(bean);
                        } else {
                            startDefaultPay(bean);
                        }
                    } else {
                        startDefaultPay(bean);
                    }
                } else {
                    mView.onPayFailed(data.optString("msg"));
                }
            }
        });
    }

    /**
     * 默认支付方式
     */
    private void startDefaultPay(final SignatureBean bean) {
        // Copies the signature fields into the pay request. coupons is added only when non-null,
        // and upDiscountPrice falls back to "0" when empty. The other bean fields are put as they
        // are.
        Map<String, String> parmas = new HashMap<>();
        parmas.put("payway", bean.getPayway());
        parmas.put("orderAppId", bean.getOrderAppId());
        parmas.put("orderTradeId", bean.getOrderTradeId());
        parmas.put("remark", bean.getRemark());
        parmas.put("notifyUrl", bean.getNotifyUrl());
        parmas.put("sign", bean.getSign());
        parmas.put("productCode", bean.getProductCode());
        if (bean.getCoupons() != null) {
            parmas.put("coupons", bean.getCoupons());
        }
        parmas.put("mainPrice", bean.getMainPrice());
        parmas.put("subGoods", bean.getSubGoods());
        parmas.put("mainCount", bean.getMainCount());
        // thirdPayChannel "1" marks this route. startYeepayPay sends "2" with otherwise the same
        // field set.
        parmas.put("thirdPayChannel", "1");
        parmas.put("platform", "2");
        parmas.put("bizType", "1");
        if (!StringUtils.isEmpty(bean.getUpDiscountPrice())) {
            parmas.put("upDiscountPrice", bean.getUpDiscountPrice());
        } else {
            parmas.put("upDiscountPrice", "0");
        }
        if (!StringUtils.isEmpty(bean.getTemplateId())) {
            parmas.put("templateId", bean.getTemplateId());
        }
        if (!StringUtils.isEmpty(bean.getXkUserId())) {
            parmas.put("xkUserId", bean.getXkUserId());
        }
        if (!StringUtils.isEmpty(bean.getBenefitId())) {
            parmas.put("benefitId", bean.getBenefitId());
        }
        mModel.requestDefaultPay(parmas, new ResponseCallback(this) {
            @Override
            protected void onFail(Response response) {
                super.onFail(response);
                mView.onPayFailed(null);
            }

            @Override
            protected void onSuccess(JSONObject data) {
                // An empty obj shows msg through onPayFailed. The 403 check runs only once obj is
                // known to be non-empty, so a 403 with an empty obj reports onPayFailed rather
                // than onNoPermission.
                String objStr = data.optString("obj");
                if (!TextUtils.isEmpty(objStr)) {
                    try {
                        if (data.optInt("code") == 403) {
                            mView.onNoPermission();
                            return;
                        }
                        // obj is parsed once here just to read orderId, which is an empty string
                        // if absent. It is then parsed again below into the info type for the
                        // payway.
                        JSONObject object = new JSONObject(objStr);
                        String orderId = object.optString("orderId");
                        // Integer.valueOf parses the bean's payway text. 0 builds WxpayInfo, 1
                        // builds AlipayInfo, and any other number makes no view call.
                        switch (Integer.valueOf(bean.getPayway())) {
                            //微信支付
                            case 0: {
                                WxpayInfo info = (WxpayInfo) JsonUtils.fromJson(data.getString("obj"), WxpayInfo.class);
                                if (info != null) {
                                    mView.onWxpayInfoLoaded(info, orderId);
                                } else {
                                    mView.onDataLoadFailed();
                                }
                                break;
                            }
                            //支付宝
                            case 1: {
                                AlipayInfo info = (AlipayInfo) JsonUtils.fromJson(data.getString("obj"), AlipayInfo.class);
                                if (info != null) {
                                    mView.onAlipayInfoLoaded(info, orderId);
                                } else {
                                    mView.onDataLoadFailed();
                                }
                                break;
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        mView.onDataLoadFailed();
                    }
                } else {
                    mView.onPayFailed(data.optString("msg"));
                }

            }
        });
    }

    /**
     * 易宝支付
     */
    private void startYeepayPay(final SignatureBean bean) {
        // Same field set and defaults as startDefaultPay, except thirdPayChannel is "2".
        Map<String, String> parmas = new HashMap<>();
        parmas.put("payway", bean.getPayway());
        parmas.put("orderAppId", bean.getOrderAppId());
        parmas.put("orderTradeId", bean.getOrderTradeId());
        parmas.put("remark", bean.getRemark());
        parmas.put("notifyUrl", bean.getNotifyUrl());
        parmas.put("sign", bean.getSign());
        parmas.put("productCode", bean.getProductCode());
        if (bean.getCoupons() != null) {
            parmas.put("coupons", bean.getCoupons());
        }
        parmas.put("mainPrice", bean.getMainPrice());
        parmas.put("subGoods", bean.getSubGoods());
        parmas.put("mainCount", bean.getMainCount());
        parmas.put("thirdPayChannel", "2");
        parmas.put("platform", "2");
        parmas.put("bizType", "1");
        if (!StringUtils.isEmpty(bean.getUpDiscountPrice())) {
            parmas.put("upDiscountPrice", bean.getUpDiscountPrice());
        } else {
            parmas.put("upDiscountPrice", "0");
        }
        if (!StringUtils.isEmpty(bean.getTemplateId())) {
            parmas.put("templateId", bean.getTemplateId());
        }
        if (!StringUtils.isEmpty(bean.getXkUserId())) {
            parmas.put("xkUserId", bean.getXkUserId());
        }
        if (!StringUtils.isEmpty(bean.getBenefitId())) {
            parmas.put("benefitId", bean.getBenefitId());
        }
        mModel.requestYeepayPay(parmas, new ResponseCallback(this) {
            @Override
            protected void onFail(Response response) {
                super.onFail(response);
                mView.onPayFailed(null);
            }

            @Override
            protected void onSuccess(JSONObject data) {
                try {
                    String objStr = data.optString("obj");
                    // As on the default route, 403 is checked only after obj is non-empty.
                    if (!TextUtils.isEmpty(objStr)) {
                        if (data.optInt("code") == 403) {
                            mView.onNoPermission();
                            return;
                        }
                        // obj is used as raw text on this route. Payway 0 hands it with mainPrice
                        // to startWxPay, and payway 1 treats it as the order id for openAlipayUrl.
                        switch (Integer.valueOf(bean.getPayway())) {
                            //微信支付
                            case 0: {
                                mView.startWxPay(objStr, bean.getMainPrice());
                                break;
                            }
                            //支付宝
                            case 1: {
                                openAlipayUrl(objStr);
                                break;
                            }
                        }
                    } else {
                        mView.onPayFailed(data.optString("msg"));
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 易宝支付宝
     */
    private void openAlipayUrl(final String orderId) {
        // Second step of the payway 1 branch of startYeepayPay: exchanges the order id for a pay
        // URL.
        Map<String, String> params = new HashMap<>();
        params.put("payway", "1");
        params.put("orderId", orderId);
        mModel.requestYeepayAlipayUrl(params, new ResponseCallback(this) {
            @Override
            protected void onFail(Response response) {
                super.onFail(response);
                mView.onPayFailed(null);
            }

            @Override
            protected void onSuccess(JSONObject data) {
                // optJSONObject returns null when obj is missing or not an object. The server's
                // msg is then shown.
                JSONObject object = data.optJSONObject("obj");
                if (object == null) {
                    mView.onPayFailed(data.optString("msg"));
                    return;
                }
                // url falls back to an empty string if absent. The order id from the first step is
                // passed back with it.
                String payData = object.optString("url");
                mView.startAlipay(payData, orderId);
            }
        });

    }

    public void queryPayStatus(String orderId) {
        // Only the status text under obj is passed on. Mapping it to an outcome is left to the
        // view.
        mModel.requestPayStatus(orderId, new ResponseCallback(this) {
            @Override
            protected void onFail(Response response) {
                super.onFail(response);
                mView.onDataLoadFailed();
            }

            @Override
            protected void onSuccess(JSONObject data) {
                if (data.optInt("code") == 200) {
                    String status = data.optJSONObject("obj").optString("status");
                    mView.onPayStatus(status);
                } else {
                    mView.onDataLoadFailed();
                }
            }
        });
    }


    void checkOrderStatus(String orderAppId) {
        // Uses the same request as loadPayResult, but this one calls hideBuyVip on failure or a
        // non-200 code. On success it passes the whole reply to onVipBannerLoaded.
        mModel.requestOrderStatus(orderAppId, new ResponseCallback(this) {
            @Override
            protected void onFail(Response response) {
                super.onFail(response);
                mView.hideBuyVip();
            }

            @Override
            protected void onSuccess(JSONObject data) {
                if (data.optInt("code") == 200) {
                    mView.onVipBannerLoaded(data);
                } else {
                    mView.hideBuyVip();
                }
            }
        });
    }

    void loadPayResult(String id) {
        // Failures and non-200 replies make no view call here. Only a 200 reply is passed whole to
        // onBannerLoaded.
        mModel.requestOrderStatus(id, new ResponseCallback(this) {
            @Override
            protected void onFail(Response response) {
                super.onFail(response);
            }

            @Override
            protected void onSuccess(JSONObject data) {
                if (data.optInt("code") == 200) {
                    mView.onBannerLoaded(data);
                }
            }
        });
    }
}
