/*
 * Order creation appends to the orders array, created on first use, and numbers each order_sn from
 * that array's size; both pay requests then look the order up by order_sn and the caller's ucid.
 * Wallet reads create an empty wallet for a ucid on first use, and a cash-out subtracts from cash
 * and rebuilds cash_records with the new record first.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

import static standin.ApiServer.toInt;

/**
 * Orders and money of the stand-in server. Orders are created unpaid and only handed to a pay app
 * (the parameters WeChat or Alipay would be given); nothing here marks an order paid. Each user's
 * wallet (seed "wallets", by ucid) holds the cashable amount in fen, the WeChat binding (made with
 * the code of a WeChat login), the welfare-coin records and the cash-out records (newest first).
 */
final class PayApi {
    private PayApi() {
    }

    static void register(ApiServer api) {
        api.serve("/box/api/pay/order/create", (p, user) -> {
            if (user == null) return ApiServer.fail(1001, "请先登录");
            int fee = toInt(p.get("fee"));
            if (fee <= 0 || p.getOrDefault("vorderid", "").isEmpty()) return ApiServer.fail(2001, "订单信息有误");
            JsonArray orders = array(api.state, "orders");
            JsonObject order = new JsonObject();
            order.addProperty("order_sn", "SN" + (10000 + orders.size()));
            order.addProperty("fee", fee);
            order.addProperty("name", p.get("subject"));
            order.addProperty("vorderid", p.get("vorderid"));
            order.add("ucid", user.get("ucid"));
            orders.add(order);
            JsonObject data = order.deepCopy();
            data.remove("ucid");
            return ApiServer.ok(data);
        });
        api.serve("/box/api/pay/wechat/request", (p, user) -> payRequest(api, p, user, false));
        api.serve("/box/api/pay/alipay/request", (p, user) -> payRequest(api, p, user, true));
        api.serve("/box/api/user/account/cash", (p, user) -> {
            if (user == null) return ApiServer.fail(1001, "请先登录");
            JsonObject data = new JsonObject();
            data.add("cash", wallet(api, user).get("cash"));
            return ApiServer.ok(data);
        });
        api.serve("/box/api/user/order/cashlist", (p, user) -> user == null ? ApiServer.fail(1001, "请先登录")
                : ApiServer.ok(page(wallet(api, user).getAsJsonArray("cash_records"), p)));
        api.serve("/box/core/api/user/order/fb", (p, user) -> {
            if (user == null) return ApiServer.fail(1001, "请先登录");
            JsonObject data = new JsonObject();
            JsonArray records = wallet(api, user).getAsJsonArray("fb");
            data.addProperty("total", records.size());
            data.add("list", page(records, p));
            return ApiServer.ok(data);
        });
        api.serve("/core/api/user/wechat/bind_status", (p, user) -> {
            if (user == null) return ApiServer.fail(1001, "请先登录");
            JsonObject data = new JsonObject();
            data.add("is_bind", wallet(api, user).get("wechat_bound"));
            return ApiServer.ok(data);
        });
        api.serve("/core/api/user/wechat/bind", (p, user) -> {
            if (user == null) return ApiServer.fail(1001, "请先登录");
            if (p.getOrDefault("code", "").isEmpty()) return ApiServer.fail(3005, "微信授权无效");
            wallet(api, user).addProperty("wechat_bound", true);
            return ApiServer.ok(new JsonObject());
        });
        api.serve("/box/api/user/order/cashout", (p, user) -> {
            if (user == null) return ApiServer.fail(1001, "请先登录");
            JsonObject wallet = wallet(api, user);
            int fee = toInt(p.get("fee"));
            int type = toInt(p.get("type"));
            if (fee <= 0 || fee > wallet.get("cash").getAsInt()) return ApiServer.fail(3001, "可提现金额不足");
            if (type == 1 && p.getOrDefault("account", "").isEmpty()) return ApiServer.fail(3002, "请输入提现账号");
            if (type == 2 && !wallet.get("wechat_bound").getAsBoolean()) return ApiServer.fail(3003, "请先绑定微信");
            if (type != 1 && type != 2) return ApiServer.fail(3004, "提现方式有误");
            wallet.addProperty("cash", wallet.get("cash").getAsInt() - fee);
            JsonObject record = new JsonObject();
            record.addProperty("icon", "");
            record.addProperty("fee", fee);
            record.addProperty("subject", type == 1 ? "提现到支付宝" : "提现到微信");
            record.addProperty("ctime", System.currentTimeMillis() / 1000);
            JsonArray records = wallet.getAsJsonArray("cash_records");
            JsonArray updated = new JsonArray();
            updated.add(record);
            updated.addAll(records);
            wallet.add("cash_records", updated);
            return ApiServer.ok(new JsonObject());
        });
    }

    /** The parameters the chosen pay app needs for an order of the user. */
    private static MockResponse payRequest(ApiServer api, Map<String, String> p, JsonObject user, boolean alipay) {
        if (user == null) return ApiServer.fail(1001, "请先登录");
        JsonObject order = null;
        for (JsonElement e : array(api.state, "orders")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("order_sn").getAsString().equals(p.get("order_sn")) && o.get("ucid").equals(user.get("ucid"))) order = o;
        }
        if (order == null) return ApiServer.fail(2002, "订单不存在");
        String sn = order.get("order_sn").getAsString();
        String sign = Integer.toHexString((sn + order.get("fee")).hashCode());
        JsonObject data = new JsonObject();
        if (alipay) {
            data.addProperty("body", "out_trade_no=" + sn + "&total_amount=" + order.get("fee").getAsInt() / 100.0
                    + "&subject=" + order.get("name").getAsString() + "&sign=" + sign);
        } else {
            data.addProperty("appid", "YOUR_WECHAT_APP_ID");
            data.addProperty("partnerid", "1900000109");
            data.addProperty("prepayid", "wx" + sn);
            data.addProperty("package", "Sign=WXPay");
            data.addProperty("noncestr", sign);
            data.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            data.addProperty("sign", sign);
        }
        return ApiServer.ok(data);
    }

    /** The user's wallet; a user without one has nothing. */
    private static JsonObject wallet(ApiServer api, JsonObject user) {
        JsonObject wallets = api.state.getAsJsonObject("wallets");
        String ucid = user.get("ucid").getAsString();
        if (!wallets.has(ucid)) {
            JsonObject empty = new JsonObject();
            empty.addProperty("cash", 0);
            empty.addProperty("wechat_bound", false);
            empty.add("fb", new JsonArray());
            empty.add("cash_records", new JsonArray());
            wallets.add(ucid, empty);
        }
        return wallets.getAsJsonObject(ucid);
    }

    /** Page "page" (from 1) of "page_size" rows. */
    private static JsonArray page(JsonArray all, Map<String, String> p) {
        JsonArray rows = new JsonArray();
        ApiServer.page(all.asList(), toInt(p.get("page")), toInt(p.get("page_size"))).forEach(rows::add);
        return rows;
    }

    private static JsonArray array(JsonObject state, String name) {
        if (!state.has(name)) state.add(name, new JsonArray());
        return state.getAsJsonArray(name);
    }
}
