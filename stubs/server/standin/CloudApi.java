/*
 * Serves cloud-phone requests by reading and changing records in api.state, with times in Unix
 * seconds from the system clock, so whether a machine counts as expired depends on when a call
 * arrives. machines keeps only the cloud_machines entries with the caller's ucid, and machine
 * looks a user_phone_id up in that list alone. Listing and swapping levels scale the seconds left
 * by the current level's daily price over the target's; for example, 10 days left at price 2
 * become 5 days at a level priced 4. order/create only appends an unpaid order. paid, called from
 * outside, marks that user's latest cloud order as paid, then either adds a machine or extends the
 * renewed one from the later of now and its end. paid and tokensIssued hold the lock on api.state
 * while they work.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static standin.ApiServer.toInt;
import static standin.ApiServer.ucid;
import static standin.ApiServer.record;

/**
 * Cloud phones of the stand-in server (nothing is streamed: it only keeps the records). Seed
 * "cloud_machines" holds every user's machines (by ucid; item_type 1 idle-run, 2 cloud phone;
 * trans_number the level swaps left), "cloud_levels" the levels with their price a day,
 * "cloud_goods" what can be bought, "cloud_coupons" each user's coupons, "sub_accounts" the game
 * accounts (by ucid and project), "cloud_try_games" the games a trial may run, "cloud_config" the
 * service's links. A machine past its end_ts is refused, a game's trial machine
 * (trial_package) is not given twice; an order is paid only when the pay service
 * says so ({@link #paid}), never here; a bought machine runs cloud_config's package.
 */
public final class CloudApi {
    private static final int TRIAL_SECONDS = 3600;

    private CloudApi() {
    }

    static void register(ApiServer api) {
        JsonObject state = api.state;
        api.serve("/yun/api/yun_phone/machine/list", (p, user) -> {
            if (user == null) return ApiServer.fail(1001, "请先登录");
            int type = toInt(p.get("type"));
            JsonArray list = new JsonArray();
            for (JsonObject m : machines(state, user)) {
                if (type != 3 && m.get("item_type").getAsInt() != type) continue;
                JsonObject copy = m.deepCopy();
                copy.remove("ucid");
                if (expired(m)) copy.addProperty("running_status", 5);
                list.add(copy);
            }
            return ApiServer.ok(list);
        });
        api.serve("/core/api/services/yun_app/config/get", (p, user) -> ApiServer.ok(state.get("cloud_config")));
        api.serve("/core/api/services/yun_app/config/client_token", (p, user) -> {
            if (user == null) return ApiServer.fail(1001, "请先登录");
            JsonObject m = machine(state, user, p.get("user_phone_id"));
            if (m == null) return ApiServer.fail(4001, "云手机不存在");
            if (expired(m)) return ApiServer.fail(4002, "云手机已到期，请续费后使用");
            int issued = state.has("cloud_tokens_issued") ? state.get("cloud_tokens_issued").getAsInt() + 1 : 1;
            state.addProperty("cloud_tokens_issued", issued);
            JsonObject token = new JsonObject();
            token.addProperty("access_token", "ct-" + ucid(user) + "-" + issued);
            token.addProperty("secret_key", Integer.toHexString((ucid(user) + issued).hashCode()));
            token.addProperty("member_id", toInt(ucid(user)));
            token.addProperty("env", "standin");
            token.addProperty("create_ts", now());
            token.addProperty("expire_ts", now() + 7200);
            return ApiServer.ok(token);
        });
        api.serve("/box/api/game_plan/install", (p, user) -> {
            JsonArray packages = new JsonArray();
            for (JsonElement g : state.getAsJsonArray("games")) packages.add(g.getAsJsonObject().get("package"));
            return ApiServer.ok(packages);
        });
        api.serve("/box/api/user/yun/game_list", (p, user) -> {
            JsonArray list = new JsonArray();
            for (JsonElement id : state.getAsJsonArray("cloud_try_games")) {
                for (JsonElement e : state.getAsJsonArray("games")) {
                    JsonObject g = e.getAsJsonObject();
                    if (!g.get("package_id").equals(id)) continue;
                    JsonObject row = new JsonObject();
                    row.add("package_id", g.get("package_id"));
                    row.add("project_id", g.get("project_id"));
                    row.add("pkg", g.get("package"));
                    row.addProperty("direction", "1");
                    row.add("name", g.get("name"));
                    list.add(row);
                }
            }
            return ApiServer.ok(list);
        });
        // each game may be tried once, on a trial idle-run machine of an hour
        api.serve("/box/api/user/yun/add_machine", (p, user) -> {
            if (user == null) return ApiServer.fail(1001, "请先登录");
            for (JsonObject m : machines(state, user)) {
                if (m.has("trial_package") && m.get("trial_package").getAsString().equals(p.get("package_id"))) {
                    return expired(m) ? ApiServer.fail(4004, "试玩已结束，可前往购买") : ApiServer.ok(new JsonObject());
                }
            }
            JsonObject m = newMachine(state, user, 1, 0, TRIAL_SECONDS);
            m.addProperty("trial_package", toInt(p.get("package_id")));
            m.addProperty("name", "试玩云挂机");
            return ApiServer.ok(new JsonObject());
        });
        api.serve("/core/api/services/yun_app/game/sublist", (p, user) -> {
            if (user == null) return ApiServer.fail(1001, "请先登录");
            JsonArray list = new JsonArray();
            for (JsonElement e : state.getAsJsonArray("sub_accounts")) {
                JsonObject a = e.getAsJsonObject();
                if (a.get("ucid").getAsString().equals(ucid(user)) && a.get("project_id").getAsString().equals(p.get("project_id"))) {
                    list.add(a);
                }
            }
            return ApiServer.ok(list);
        });
        api.serve("/core/api/services/yun_app/machine/status", (p, user) -> {
            if (user == null) return ApiServer.fail(1001, "请先登录");
            int total = 0;
            int use = 0;
            JsonArray free = new JsonArray();
            for (JsonObject m : machines(state, user)) {
                if (m.get("item_type").getAsInt() != toInt(p.get("type")) || expired(m)) continue;
                total++;
                if (m.get("running_status").getAsInt() != 0) use++;
                else free.add(m);
            }
            JsonObject status = new JsonObject();
            status.addProperty("total", total);
            status.addProperty("use", use);
            status.add("free_list", free);
            return ApiServer.ok(status);
        });
        // a cloud phone's other levels, each with its time left converted at the levels' prices
        // (none for an idle-run machine, or one with no time left)
        api.serve("/core/api/services/yun_app/goods/level", (p, user) -> {
            JsonObject m = user == null ? null : machine(state, user, p.get("user_phone_id"));
            if (m == null) return ApiServer.fail(4001, "云手机不存在");
            JsonArray list = new JsonArray();
            for (JsonElement e : state.getAsJsonArray("cloud_levels")) {
                JsonObject level = e.getAsJsonObject();
                if (level.get("is_high").equals(m.get("is_high")) || m.get("item_type").getAsInt() != 2 || expired(m)) continue;
                long left = Math.max(0, m.get("end_ts").getAsLong() - now()) * price(state, m.get("is_high").getAsInt())
                        / level.get("price").getAsLong();
                JsonObject row = new JsonObject();
                row.addProperty("type", 1);
                row.add("is_high", level.get("is_high"));
                row.addProperty("day", left / 86400);
                row.addProperty("hour", left % 86400 / 3600);
                row.addProperty("id", "lv" + level.get("is_high").getAsInt());
                row.addProperty("name", "云手机-" + level.get("name").getAsString() + "（" + left / 86400 + "天" + left % 86400 / 3600 + "小时）");
                list.add(row);
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            data.add("number", m.get("trans_number"));
            return ApiServer.ok(data);
        });
        api.serve("/core/api/services/yun_app/goods/trans", (p, user) -> {
            JsonObject m = user == null ? null : machine(state, user, p.get("user_phone_id"));
            if (m == null) return ApiServer.fail(4001, "云手机不存在");
            if (expired(m)) return ApiServer.fail(4002, "云手机已到期，请续费后使用");
            if (m.get("trans_number").getAsInt() <= 0) return ApiServer.fail(4003, "兑换次数已用完");
            String id = p.getOrDefault("id", "");
            int target = id.startsWith("lv") ? toInt(id.substring(2)) : -1;
            if (target < 0 || target == m.get("is_high").getAsInt() || price(state, target) == 0) return ApiServer.fail(4005, "档位不存在");
            long left = Math.max(0, m.get("end_ts").getAsLong() - now()) * price(state, m.get("is_high").getAsInt()) / price(state, target);
            m.addProperty("end_ts", now() + left);
            m.addProperty("is_high", target);
            m.addProperty("trans_number", m.get("trans_number").getAsInt() - 1);
            return ApiServer.ok(new JsonObject());
        });
        // what can be bought (of type; a renewal: for that machine's level) and the user's coupons
        api.serve("/core/api/services/yun_app/goods/list", (p, user) -> {
            if (user == null) return ApiServer.fail(1001, "请先登录");
            JsonObject renewed = p.get("user_phone_id") == null ? null : machine(state, user, p.get("user_phone_id"));
            if (p.get("user_phone_id") != null && renewed == null) return ApiServer.fail(4001, "云手机不存在");
            JsonArray list = new JsonArray();
            for (JsonElement e : state.getAsJsonArray("cloud_goods")) {
                JsonObject g = e.getAsJsonObject();
                if (renewed != null ? g.get("item_type").equals(renewed.get("item_type")) && g.get("is_high").equals(renewed.get("is_high"))
                        : toInt(p.get("type")) == 0 || g.get("item_type").getAsInt() == toInt(p.get("type"))) list.add(g);
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            JsonObject coupons = record(state, "cloud_coupons");
            data.add("coupons", coupons.has(ucid(user)) ? coupons.get(ucid(user)) : new JsonArray());
            return ApiServer.ok(data);
        });
        // an unpaid order of the pay service's list (api/pay/wechat|alipay/request hand it to a pay app)
        api.serve("/core/api/services/yun_app/order/create", (p, user) -> {
            if (user == null) return ApiServer.fail(1001, "请先登录");
            JsonObject goods = null;
            for (JsonElement e : state.getAsJsonArray("cloud_goods")) {
                if (e.getAsJsonObject().get("id").getAsString().equals(p.get("goods_id"))) goods = e.getAsJsonObject();
            }
            if (goods == null) return ApiServer.fail(4006, "套餐不存在");
            String phoneId = p.get("user_phone_id");
            if (phoneId != null && machine(state, user, phoneId) == null) return ApiServer.fail(4001, "云手机不存在");
            if (!state.has("orders")) state.add("orders", new JsonArray());
            JsonArray orders = state.getAsJsonArray("orders");
            JsonObject order = new JsonObject();
            order.addProperty("order_sn", "SN" + (10000 + orders.size()));
            order.add("fee", goods.get("price"));
            order.add("name", goods.get("name"));
            order.add("ucid", user.get("ucid"));
            order.add("cloud_goods", goods.get("id"));
            if (phoneId != null) order.addProperty("user_phone_id", phoneId);
            orders.add(order);
            JsonObject data = new JsonObject();
            data.add("order_sn", order.get("order_sn"));
            data.add("fee", order.get("fee"));
            data.add("name", order.get("name"));
            return ApiServer.ok(data);
        });
    }

    /**
     * What the pay service tells this server once user ucid has paid their latest cloud order (only
     * a test playing the pay app calls it): a new machine is added, or the renewed one's time extended.
     */
    public static void paid(ApiServer api, String ucid) {
        synchronized (api.state) {
            JsonObject order = null;
            for (JsonElement e : api.state.getAsJsonArray("orders")) {
                JsonObject o = e.getAsJsonObject();
                if (o.has("cloud_goods") && o.get("ucid").getAsString().equals(ucid)) order = o;
            }
            if (order == null || order.has("paid")) return;
            order.addProperty("paid", true);
            JsonObject goods = null;
            for (JsonElement g : api.state.getAsJsonArray("cloud_goods")) {
                if (g.getAsJsonObject().get("id").equals(order.get("cloud_goods"))) goods = g.getAsJsonObject();
            }
            JsonObject user = api.userOf(tokenOf(api, ucid));
            long days = goods.get("day").getAsLong() * 86400;
            JsonObject m = order.has("user_phone_id") ? machine(api.state, user, order.get("user_phone_id").getAsString()) : null;
            if (m == null) {
                // a bought machine runs the cloud-phone app the service names
                newMachine(api.state, user, goods.get("item_type").getAsInt(), goods.get("is_high").getAsInt(), days)
                        .add("package", api.state.getAsJsonObject("cloud_config").get("package"));
            } else {
                m.addProperty("end_ts", Math.max(now(), m.get("end_ts").getAsLong()) + days);
            }
        }
    }

    /** How many client tokens the service has handed out. */
    public static int tokensIssued(ApiServer api) {
        synchronized (api.state) {
            return api.state.has("cloud_tokens_issued") ? api.state.get("cloud_tokens_issued").getAsInt() : 0;
        }
    }

    private static JsonObject newMachine(JsonObject state, JsonObject user, int itemType, int isHigh, long seconds) {
        JsonArray all = state.getAsJsonArray("cloud_machines");
        JsonObject m = new JsonObject();
        m.add("ucid", user.get("ucid"));
        m.addProperty("user_phone_id", "p" + (3001 + all.size()));
        m.addProperty("facilities_id", "f1");
        m.addProperty("running_status", 0);
        m.addProperty("start_ts", now());
        m.addProperty("end_ts", now() + seconds);
        m.addProperty("is_high", isHigh);
        m.addProperty("screenshot", "");
        m.addProperty("package", "");
        m.addProperty("direction", "1");
        m.addProperty("item_type", itemType);
        m.addProperty("name", "");
        m.addProperty("screen", 1);
        m.addProperty("trans_number", 1);
        all.add(m);
        return m;
    }

    private static String tokenOf(ApiServer api, String ucid) {
        for (JsonElement u : api.state.getAsJsonArray("users")) {
            if (u.getAsJsonObject().get("ucid").getAsString().equals(ucid)) return u.getAsJsonObject().get("token").getAsString();
        }
        return null;
    }

    static java.util.List<JsonObject> machines(JsonObject state, JsonObject user) {
        java.util.List<JsonObject> mine = new java.util.ArrayList<>();
        for (JsonElement e : state.getAsJsonArray("cloud_machines")) {
            if (e.getAsJsonObject().get("ucid").getAsString().equals(ucid(user))) mine.add(e.getAsJsonObject());
        }
        return mine;
    }

    private static JsonObject machine(JsonObject state, JsonObject user, String id) {
        for (JsonObject m : machines(state, user)) {
            if (m.get("user_phone_id").getAsString().equals(id)) return m;
        }
        return null;
    }

    private static long price(JsonObject state, int isHigh) {
        for (JsonElement e : state.getAsJsonArray("cloud_levels")) {
            if (e.getAsJsonObject().get("is_high").getAsInt() == isHigh) return e.getAsJsonObject().get("price").getAsLong();
        }
        return 0;
    }

    private static boolean expired(JsonObject m) {
        return m.get("end_ts").getAsLong() <= now();
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
