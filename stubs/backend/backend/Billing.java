// Stand-in for the app's servers (test side): VIP goods, the pay signature, the pay gate's orders
// and auto-renewal. It is a billing stand-in and answers unpaid: an order it places stays NOTPAY
// for ever, and it sells no single material, so a material's purchase check answers unpaid. Only
// test code may mark one paid, through BackendServer.markOrderPaid, which no request reaches; a
// paid order then gives the VIP days of its goods (and a renewal contract for auto-renew goods).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static backend.BackendServer.needLogin;
import static backend.BackendServer.ok;
import static backend.BackendServer.res;

final class Billing {

    private static final class Order {
        final String id;
        final long userId;
        final JsonObject goods;
        String status = "NOTPAY";

        Order(String id, long userId, JsonObject goods) {
            this.id = id;
            this.userId = userId;
            this.goods = goods;
        }
    }

    private final BackendServer server;
    private final String secret = UUID.randomUUID().toString();
    private final Map<String, JsonObject> trades = new HashMap<>();
    private final Map<String, Order> orders = new HashMap<>();
    private int nextId = 1;

    Billing(BackendServer s) {
        server = s;
        s.on("v2/user/goods/list", this::goods);
        s.on("v3/app-pay/signature/merge", this::signature);
        s.on("recharge/order/placeAnOrder", this::placeOrder);
        s.on("recharge/order/queryOrderPayment", r -> {
            Order o = orders.get(r.param("orderId"));
            if (o == null) {
                return res(400, "order not found");
            }
            JsonObject obj = new JsonObject();
            obj.addProperty("orderId", o.id);
            obj.addProperty("status", o.status);
            return ok("obj", obj);
        });
        s.on("v2/mall/product/verify/*", r -> {
            JsonObject map = new JsonObject();
            map.addProperty("paid", 0);
            return ok("map", map);
        });
        s.on("v2/renewal/goods/list", r -> {
            Accounts.User u = r.user();
            return u == null ? needLogin() : u.renewal == null ? ok() : ok("map", u.renewal);
        });
        s.on("v2/renewal/goods/cancel", r -> {
            Accounts.User u = r.user();
            if (u == null || u.renewal == null) {
                return u == null ? needLogin() : res(400, "no auto renewal");
            }
            u.renewal = null;
            return ok();
        });
    }

    private List<JsonObject> goodsOf(String types) {
        List<String> wanted = Arrays.asList(types.split(","));
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : server.config.getAsJsonArray("goods")) {
            if (wanted.contains(e.getAsJsonObject().get("type").getAsString())) {
                list.add(e.getAsJsonObject());
            }
        }
        list.sort(Comparator.comparingInt(g -> g.get("sort").getAsInt()));
        return list;
    }

    private Object goods(Req r) {
        return ok("list", goodsOf(r.param("types")));
    }

    private String sign(String tradeId, String price) {
        return Accounts.md5(tradeId + "|" + price + "|" + secret);
    }

    /** The pay parameters for the goods in subGoods, signed so that the pay gate can check them. */
    private Object signature(Req r) {
        Accounts.User u = r.user();
        if (u == null) {
            return needLogin();
        }
        JsonObject goods = null;
        try {
            String goodsId = JsonParser.parseString(r.param("subGoods")).getAsJsonArray().get(0).getAsJsonObject().get("goodsId").getAsString();
            for (JsonElement e : server.config.getAsJsonArray("goods")) {
                goods = e.getAsJsonObject().get("id").getAsString().equals(goodsId) ? e.getAsJsonObject() : goods;
            }
        } catch (RuntimeException e) {
            goods = null;
        }
        if (goods == null) {
            return res(400, "goods not found");
        }
        String wxAppId = "";
        try {
            JsonElement props = JsonParser.parseString(r.param("properties"));
            wxAppId = props.isJsonObject() && props.getAsJsonObject().has("wxAppId") ? props.getAsJsonObject().get("wxAppId").getAsString() : "";
        } catch (RuntimeException ignored) {
            // no properties
        }
        String tradeId = "T" + System.currentTimeMillis() + "-" + nextId++;
        String price = goods.get("price").getAsString();
        JsonObject map = new JsonObject();
        map.addProperty("payway", r.param("payway"));
        map.addProperty("orderAppId", "smartshot");
        map.addProperty("orderTradeId", tradeId);
        map.addProperty("goodsId", goods.get("id").getAsString());
        map.addProperty("productCode", "A020238");
        map.addProperty("mainPrice", price);
        map.addProperty("mainCount", "1");
        map.addProperty("subGoods", r.param("subGoods"));
        map.addProperty("benefitId", r.param("benefitId"));
        map.addProperty("wxAppId", wxAppId);
        map.addProperty("notifyUrl", "");
        map.addProperty("remark", goods.get("goodsName").getAsString());
        map.addProperty("sign", sign(tradeId, price));
        JsonObject trade = map.deepCopy();
        trade.addProperty("userId", u.id);
        trades.put(tradeId, trade);
        return ok("map", map);
    }

    private Object placeOrder(Req r) {
        JsonObject trade = trades.get(r.param("orderTradeId"));
        if (trade == null || !sign(r.param("orderTradeId"), r.param("mainPrice")).equals(r.param("sign"))
                || !trade.get("mainPrice").getAsString().equals(r.param("mainPrice"))) {
            return res(400, "invalid pay signature");
        }
        String payway = r.param("payway");
        if (!payway.equals("0") && !payway.equals("1")) {
            return res(400, "unsupported pay method");
        }
        trades.remove(r.param("orderTradeId"));
        JsonObject goods = null;
        for (JsonElement e : server.config.getAsJsonArray("goods")) {
            goods = e.getAsJsonObject().get("id").getAsString().equals(trade.get("goodsId").getAsString()) ? e.getAsJsonObject() : goods;
        }
        Order order = new Order("O" + System.currentTimeMillis() + "-" + nextId++, trade.get("userId").getAsLong(), goods);
        orders.put(order.id, order);
        JsonObject obj = new JsonObject();
        obj.addProperty("orderId", order.id);
        if (payway.equals("0")) {
            obj.addProperty("appid", trade.get("wxAppId").getAsString());
            obj.addProperty("partnerid", "stand-in");
            obj.addProperty("prepayid", "prepay-" + order.id);
            obj.addProperty("package", "Sign=WXPay");
            obj.addProperty("noncestr", Accounts.md5(order.id).substring(0, 16));
            obj.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            obj.addProperty("sign", sign(order.id, r.param("mainPrice")));
        } else {
            obj.addProperty("params", "order_id=" + order.id + "&total_amount=" + r.param("mainPrice"));
            obj.addProperty("price", Long.parseLong(r.param("mainPrice")));
            obj.addProperty("oprice", goods.has("sourcePrice") ? goods.get("sourcePrice").getAsLong() : Long.parseLong(r.param("mainPrice")));
        }
        return ok("obj", obj);
    }

    void markPaid(String orderId) {
        Order order = orders.get(orderId);
        Accounts.User u = order == null ? null : server.accounts.byId(order.userId);
        if (order == null || !"NOTPAY".equals(order.status)) {
            throw new IllegalArgumentException("no unpaid order " + orderId);
        }
        order.status = "SUCCESS";
        if (u == null) {
            return;
        }
        long now = System.currentTimeMillis();
        u.vipUntil = Math.max(now, u.vipUntil) + order.goods.get("expiryDays").getAsLong() * 86_400_000L;
        u.totalFee += order.goods.get("price").getAsInt();
        if (order.goods.has("autoRenew") && order.goods.get("autoRenew").getAsInt() == 1) {
            JsonObject renewal = new JsonObject();
            renewal.addProperty("goodsId", order.goods.get("id").getAsInt());
            renewal.addProperty("goodsName", order.goods.get("goodsName").getAsString());
            renewal.addProperty("nextRenewTime", u.vipUntil);
            renewal.addProperty("price", order.goods.get("price").getAsInt());
            renewal.addProperty("productCode", "A020238");
            u.renewal = renewal;
        }
    }
}
