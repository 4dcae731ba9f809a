/*
 * Builds request parameters for the pay flow, hands them to PayModel, and turns each JSON reply
 * into a call on PayView. Each public method sends one request, and its ResponseCallback is bound
 * to this presenter. Replies carry a code field in which 200 means success, and the payload sits
 * under obj or map depending on the endpoint. requestSign produces a Sign through onSignReady.
 * createOrder or createOrderWithCoupon take that Sign as input to build an order, and queryOrder
 * later checks the pay result by order ids. loadCoupons, loadBalance and payOrder are separate
 * requests that report to the same view.
 */
package cn.talbenia.cytevia.lib.common.pay;

import cn.talbenia.cytevia.lib.base.base.BasePresenter;
import cn.talbenia.cytevia.lib.common.network.ResponseCallback;
import cn.talbenia.cytevia.lib.common.pay.domain.CouponBean;
import cn.talbenia.cytevia.lib.common.pay.domain.Order;
import cn.talbenia.cytevia.lib.common.pay.domain.Sign;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

import utils.DisplayUtils;
import app.common.JsonUtils;
import utils.LogUtils;
import app.common.StringUtils;
import app.account.AccountManager;

/**
 * 支付Presenter
 */

public class PayPresenter extends BasePresenter<PayView, PayModel> {

    @Override
    protected PayModel createModel() {
        return new PayModel();
    }

    /**
     * 加载优惠券列表
     */
    public void loadCoupons(String goodsJsonStr) {
        // platform is fixed to "2" here. The recharge presenter's pay requests send the same
        // value.
        Map<String,Object> map = new HashMap<>();
        map.put("goodsJsonStr", goodsJsonStr);
        map.put("platform", "2");
        mModel.requestCoupons(map, new ResponseCallback(this) {
            @Override
            protected void onFail(Response response) {
                super.onFail(response);
                mView.onNoCoupons();
            }

            @Override
            protected void onSuccess(JSONObject data) {
                // Every non-success path ends in onNoCoupons: a non-200 code, empty obj text, or a
                // parsed list that is null or empty. So the view gets a single outcome whichever
                // branch runs.
                if (data.optInt("code") == 200) {
                    String obj = data.optString("obj");
                    if (!StringUtils.isEmpty(obj)) {
                        // obj arrives as JSON array text and is parsed through a TypeToken, so the
                        // CouponBean element type survives erasure.
                        ArrayList<CouponBean> coupons = (ArrayList<CouponBean>) JsonUtils.fromJsonType(obj,
                                new TypeToken<ArrayList<CouponBean>>() {
                                }.getType());
                        if (coupons != null && !coupons.isEmpty()) {
                            mView.onCouponsLoaded(coupons);
                        } else {
                            mView.onNoCoupons();
                        }
                    } else {
                        mView.onNoCoupons();
                    }
                } else {
                    mView.onNoCoupons();
                }
            }
        });
    }

    /**
     * Builds the order from a Sign plus an optional coupon, and sends the parsed Order to
     * onSignOrder on success. Text fields such as productName or notifyUrl are added only when
     * non-empty. orderAmount, orderAppId, sign and productCode are always put, even if null.
     */
    public void createOrderWithCoupon(Sign sign, int couponId, String couponRel, int payType, String category) {
        HashMap<String, Object> parmas = new HashMap<>();
        if (!StringUtils.isEmpty(sign.getProductName())) {
            parmas.put("productName", sign.getProductName());
        }
        if (!StringUtils.isEmpty(sign.getProductId())) {
            parmas.put("productId", sign.getProductId());
        }
        parmas.put("orderAmount", sign.getOrderAmount());
        parmas.put("orderAppId", sign.getOrderAppId());
        if (!StringUtils.isEmpty(sign.getOrderRemark())) {
            parmas.put("orderRemark", sign.getOrderRemark());
        }
        if (!StringUtils.isEmpty(sign.getReturnUrl())) {
            parmas.put("returnUrl", sign.getReturnUrl());
        }
        if (!StringUtils.isEmpty(sign.getNotifyUrl())) {
            parmas.put("notifyUrl", sign.getNotifyUrl());
        }
        if (!StringUtils.isEmpty(sign.getOrderTradeId())) {
            parmas.put("orderTradeId", sign.getOrderTradeId());
        }
        parmas.put("sign", sign.getSign());
        parmas.put("productCode", sign.getProductCode());
        // -1 means no coupon, as passed by createOrder. Any other value, including 0,
        // is sent as a string.
        if (couponId != -1) {
            parmas.put("couponId", String.valueOf(couponId));
        }
        if (!StringUtils.isEmpty(couponRel)) {
            parmas.put("couponRel", couponRel);
        }
        if (!StringUtils.isEmpty(sign.getGoodsJsonStr())) {
            parmas.put("goodsJsonStr", sign.getGoodsJsonStr());
        }
        // bizType is fixed to "1" for every order created here.
        parmas.put("bizType", "1");
        if (!StringUtils.isEmpty(category)) {
            parmas.put("category", category);
        }
        mModel.requestCreateOrder(parmas, new ResponseCallback(this) {
            @Override
            protected void onFail(Response response) {
                super.onFail(response);
                mView.onOrderError("创建订单失败,请重试");
            }

            @Override
            protected void onSuccess(JSONObject data) {
                try {
                    int code = data.optInt("code");
                    if (code == 200) {
                        // isNull is true both when obj is absent and when it is JSON null. Both
                        // cases therefore report the retry message before getJSONObject is
                        // reached.
                        if (data.isNull("obj")) {
                            mView.onOrderError("创建订单失败,请重试");
                            return;
                        }
                        // getJSONObject throws JSONException when obj is present but not an
                        // object, for example a string. The catch below turns that into the same
                        // retry message.
                        Order order = (Order) JsonUtils.fromJsonObject(data.getJSONObject("obj"), Order.class);
                        if (order != null) {
                            mView.onSignOrder(order);
                        } else {
                            mView.onOrderError("创建订单失败,请重试");
                        }
                    } else if (code == 9722) {
                        mView.onOrderError("该订单正在处理中,请耐心等待");
                    } else {
                        mView.onOrderError("创建订单失败,请重试");
                    }
                } catch (JSONException e) {
                    LogUtils.d("", e.toString());
                    mView.onOrderError("创建订单失败,请重试");
                }
            }
        });
    }

    /**
     * Plain order without a coupon: -1 suppresses couponId and null suppresses couponRel in
     * createOrderWithCoupon.
     */
    public void createOrder(Sign sign, int paytype, String category) {
        createOrderWithCoupon(sign, -1, null, paytype, category);
    }

    /**
     * 加载签名参数
     * @param id   商品ID
     * @param type 业务类型
     * @param goodsJsonStr 商品的json信息
     * @param paidPrice    用户实际支付价格
     */
    public void requestSign(long id, final int type, String goodsJsonStr, String paidPrice, int version) {
        // channel is always "22", while type and id depend on the business type and version.
        // Example: type 15 with id 42 sends id "42" and type "21". Type 5 with version 3 and id 0
        // sends type "24" and no id.
        Map<String, Object> map = new HashMap<>();
        try {
            map.put("channel", String.valueOf(22));
            map.put("paidPrice", paidPrice);
            map.put("goodsJsonStr", goodsJsonStr);
            // For these business types the id is sent only when non-zero. Type 5 is also handled
            // in a later branch, and that second put stores the same value under the same key.
            if (type == 15 || type == 27 || type == 38 || type == 39 || type == 22 || type == 33 ||
                    type == 34 || type == 35 || type == 36 || type == 40 || type == 5) {
                if (id != 0) {
                    map.put("id", String.valueOf(id));
                }
            }
            // Types 15, 1, 2, 3 and 4 all collapse onto type "21". A type matched by neither
            // branch is sent unchanged as its own number.
            if (type == 15 || type == 3 || type == 1 || type == 2 || type == 4) {
                map.put("type", String.valueOf(21));
            } else if (type == 5) {
                // For business type 5 the version picks the type: 11 gives "26", 1 gives "25", 3
                // gives "24", and any other version gives "23".
                if (version == 11) {
                    map.put("type", "26");
                } else if (version == 1) {
                    map.put("type", "25");
                } else if (version == 3) {
                    map.put("type", "24");
                } else {
                    map.put("type", "23");
                }
                if (id != 0) {
                    map.put("id", String.valueOf(id));
                }
            } else {
                map.put("type", String.valueOf(type));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mModel.requestSign(map, new ResponseCallback(this) {
            @Override
            protected void onFail(Response response) {
                super.onFail(response);
                mView.onRequestError("数据获取失败");
            }

            @Override
            protected void onSuccess(JSONObject data) {
                try {
                    // getInt throws when code is missing or not numeric, unlike the optInt used
                    // elsewhere. Such a reply lands in the catch and reports 数据获取失败.
                    int code = data.getInt("code");
                    if (code == 200) {
                        if (data.isNull("map")) {
                            mView.onRequestError("网络连接异常");
                            return;
                        }
                        Sign sign = (Sign) JsonUtils.fromJsonObject(data.getJSONObject("map"), Sign.class);
                        if (sign != null) {
                            mView.onSignReady(sign);
                        } else {
                            mView.onRequestError("网络连接异常");
                        }
                    } else {
                        // Non-200 replies show the server's msg text. If msg is missing, getString
                        // throws and the catch reports the generic message instead.
                        mView.onRequestError(data.getString("msg"));
                    }
                } catch (JSONException e) {
                    LogUtils.d("", e.toString());
                    mView.onRequestError("数据获取失败");
                }
            }
        });
    }

    /**
     * 加载用户秀点
     */
    public void loadBalance(final boolean showLoadingDialog) {
        // showLoadingDialog plays no part in the request. It is only handed back with the points
        // to onBalanceLoaded.
        mModel.requestUserPoints(new ResponseCallback(this) {

            @Override
            protected void onFail(Response response) {
                super.onFail(response);
                mView.onLoadingDone();
            }

            @Override
            protected void onSuccess(JSONObject data) {
                if (data.optInt("code") == 200) {
                    // A missing or non-numeric obj yields 0 points rather than an error.
                    int points = data.optInt("obj", 0);
                    mView.onBalanceLoaded(points, showLoadingDialog);
                } else {
                    mView.onLoadingDone();
                }
            }
        });
    }

    /**
     * 添加秀点充值订单
     * @param params 必须
     * @param points 奖励积分，大于0时弹出提示
     */
    public void payOrder(Map<String, String> params, final int points) {
        // params is passed on as given. points only decides whether a toast follows a successful
        // order.
        mModel.requestPayWithPoints(params, new ResponseCallback(this) {
            @Override
            protected void onFail(Response response) {
                super.onFail(response);
                mView.onBuyError();
            }

            @Override
            protected void onSuccess(JSONObject data) {
                try {
                    int code = data.getInt("code");
                    if (code == 200) {
                        // getJSONObject throws when obj is absent. The broad catch maps that, like
                        // any other exception in this handler, to onBuyFailed.
                        Order order = (Order) JsonUtils.fromJsonObject(data.getJSONObject("obj"), Order.class);
                        if (order != null) {
                            mView.onOrderCreated(order);
                            // The toast fires after onOrderCreated, and only when the bonus is
                            // positive and the account is logged in. With points 0 nothing is
                            // shown.
                            if (points > 0 && AccountManager.getInstance().isLoggedIn()) {
                                DisplayUtils.showToast("秀点支付成功+" + points + "积分");
                            }
                        } else {
                            mView.onBuyFailed();
                        }
                    } else {
                        mView.onBuyFailed();
                    }
                } catch (Exception e) {
                    LogUtils.d("", e.toString());
                    mView.onBuyFailed();
                }
            }
        });
    }

    /**
     * 查询支付结果
     */
    public void queryOrder(String id, String orderAppId) {
        // Any outcome other than status 0 or 1 under a 200 reply is reported as onQueryTimeout.
        // That includes transport failure, a null body, and any exception while reading.
        mModel.requestPayResult(id, orderAppId, new ResponseCallback(this) {
            @Override
            protected void onFail(Response response) {
                super.onFail(response);
                mView.onQueryTimeout();
            }

            @Override
            protected void onSuccess(JSONObject data) {
                try {
                    if (data != null) {
                        int code = data.getInt("code");
                        if (code == 200) {
                            // authedPath stays null unless the map object carries that key. It is
                            // passed through for both status 0 and status 1.
                            String authedPath = null;
                            JSONObject obj = data.getJSONObject("map");
                            int state = obj.getInt("status");
                            if (obj.has("authedPath")) {
                                authedPath = obj.getString("authedPath");
                            }
                            if (state == 0) {
                                mView.onPayResult(0, null, authedPath);
                            } else if (state == 1) {
                                // getString on an object-valued scene returns its JSON text, so a
                                // present object passes this check. If scene is a plain string,
                                // getJSONObject throws and the catch reports a timeout.
                                if (obj.has("scene") && !StringUtils.isEmpty(obj.getString("scene"))) {
                                    mView.onPayResult(1, obj.getJSONObject("scene"), authedPath);
                                } else {
                                    // state is 1 here, so this reports the same result code as the
                                    // branch above, only without scene data.
                                    mView.onPayResult(state, null, authedPath);
                                }
                            } else {
                                mView.onQueryTimeout();
                            }
                        } else {
                            mView.onQueryTimeout();
                        }
                    } else {
                        mView.onQueryTimeout();
                    }
                } catch (Exception e) {
                    LogUtils.d("", e.getMessage());
                    mView.onQueryTimeout();
                }
            }
        });
    }
}
