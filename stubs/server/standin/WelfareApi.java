package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.util.Map;

import static standin.ApiServer.list;
import static standin.ApiServer.record;
import static standin.ApiServer.ucid;

/**
 * The welfare area of the stand-in server: tab notices, today's sign-in, the sign-in gift groups and
 * claiming their gifts (a claim signs the user in for the day), welfare activities, adverts, the
 * featured game's gifts by game, and the user's messages with their read state. Per-user records
 * live in the state under "sign_ins" (ucid: day), "sign_claims" and "message_reads" (ucid: list).
 */
public final class WelfareApi {
    private WelfareApi() {
    }

    static void register(ApiServer api) {
        JsonObject state = api.state;
        api.serve("/box/api/notice/more", (p, user) -> ok(byType(state.getAsJsonArray("notices"), p.get("type"))));
        api.serve("/box/api/advert/get", (p, user) -> ok(byType(state.getAsJsonArray("adverts"), p.get("type"))));
        api.serve("/box/api/reward/list", (p, user) -> ok(state.get("rewards")));
        api.serve("/box/api/services/member/sign/init", (p, user) -> {
            if (user == null) return ApiServer.fail(1001, "请先登录");
            JsonObject init = new JsonObject();
            boolean signed = LocalDate.now().toString().equals(string(record(state, "sign_ins").get(ucid(user))));
            init.addProperty("is_sign_today", signed ? 1 : 0);
            return ok(init);
        });
        api.serve("/box/api/signin/gift_list", (p, user) -> {
            JsonArray groups = new JsonArray();
            for (JsonElement e : state.getAsJsonArray("sign_games")) {
                JsonObject group = e.getAsJsonObject().deepCopy();
                if (user == null) group.add("user_roles", new JsonArray());
                for (JsonElement gift : group.getAsJsonArray("gifts")) {
                    gift.getAsJsonObject().addProperty("is_get", user != null && claims(state, user).toString().contains("\"" + id(gift) + ":"));
                }
                groups.add(group);
            }
            return ok(groups);
        });
        api.serve("/box/api/user/gift/receive", (p, user) -> {
            if (user == null) return ApiServer.fail(1001, "请先登录");
            for (JsonElement e : state.getAsJsonArray("sign_games")) {
                JsonObject group = e.getAsJsonObject();
                if (!group.get("package_id").getAsString().equals(p.get("package_id"))) continue;
                for (JsonElement gift : group.getAsJsonArray("gifts")) {
                    if (!id(gift).equals(p.get("id"))) continue;
                    if (!group.getAsJsonArray("user_roles").toString().contains("\"role_id\":\"" + p.get("role_id") + "\"")) {
                        return ApiServer.fail(2002, "角色不存在");
                    }
                    JsonArray claims = claims(state, user);
                    if (claims.toString().contains("\"" + id(gift) + ":")) return ApiServer.fail(2003, "今日已领取");
                    claims.add(id(gift) + ":" + p.get("role_id"));
                    record(state, "sign_ins").addProperty(ucid(user), LocalDate.now().toString());
                    return ok(gift.getAsJsonObject().get("code"));
                }
            }
            for (JsonElement gift : state.getAsJsonArray("gifts")) {
                if (!id(gift).equals(p.get("id"))) continue;
                JsonArray claimed = user.getAsJsonArray("claimed_gifts");
                if (claimed.contains(gift.getAsJsonObject().get("id"))) return ApiServer.fail(2003, "已领取过该礼包");
                claimed.add(gift.getAsJsonObject().get("id"));
                return ok(gift.getAsJsonObject().get("code"));
            }
            return ApiServer.fail(2001, "礼包不存在");
        });
        api.serve("/box/api/home/game_gift", (p, user) -> {
            JsonObject model = new JsonObject();
            for (JsonElement game : state.getAsJsonArray("games")) {
                if (game.getAsJsonObject().get("package_id").getAsString().equals(p.get("package_id"))) model.add("package_info", game);
            }
            if (model.size() == 0) return ApiServer.fail(2001, "游戏不存在");
            JsonArray gifts = new JsonArray();
            for (JsonElement e : state.getAsJsonArray("gifts")) {
                JsonObject gift = e.getAsJsonObject().deepCopy();
                if (!gift.get("package_id").getAsString().equals(p.get("package_id"))) continue;
                gift.addProperty("is_get", user != null && user.getAsJsonArray("claimed_gifts").contains(gift.get("id")));
                gifts.add(gift);
            }
            model.add("package_gift", gifts);
            return ok(model);
        });
        api.serve("/box/api/user/message/list", (p, user) -> {
            if (user == null) return ApiServer.fail(1001, "请先登录");
            JsonArray all = state.getAsJsonArray("messages");
            JsonArray read = list(state, "message_reads", user);
            int size = Integer.parseInt(p.getOrDefault("page_size", "10"));
            int from = (Integer.parseInt(p.getOrDefault("page", "1")) - 1) * size;
            JsonArray page = new JsonArray();
            for (int i = from; i < Math.min(all.size(), from + size); i++) {
                JsonObject message = all.get(i).getAsJsonObject().deepCopy();
                message.addProperty("is_read", read.contains(message.get("id")));
                page.add(message);
            }
            JsonObject model = new JsonObject();
            model.addProperty("total", all.size());
            model.add("list", page);
            return ok(model);
        });
        api.serve("/box/api/user/message/read", (p, user) -> {
            if (user == null) return ApiServer.fail(1001, "请先登录");
            JsonArray read = list(state, "message_reads", user);
            for (JsonElement id : JsonParser.parseString(p.getOrDefault("ids", "[]")).getAsJsonArray()) {
                if (!read.contains(id)) read.add(id.getAsInt());
            }
            return ok(null);
        });
    }

    /** Adds an advert of this type that opens url, with the next id. */
    public static void addAdvert(ApiServer api, int type, String url) {
        synchronized (api.state) {
            JsonArray adverts = api.state.getAsJsonArray("adverts");
            JsonObject advert = adverts.get(0).getAsJsonObject().deepCopy();
            advert.addProperty("type", type);
            advert.addProperty("id", adverts.size() + 1);
            advert.addProperty("url", url);
            adverts.add(advert);
        }
    }

    /** The sign gifts the user has claimed, as "giftId:roleId". */
    static JsonArray claims(JsonObject state, JsonObject user) {
        return list(state, "sign_claims", user);
    }

    private static JsonArray byType(JsonArray items, String type) {
        JsonArray found = new JsonArray();
        for (JsonElement item : items) {
            if (item.getAsJsonObject().get("type").getAsString().equals(type)) found.add(item);
        }
        return found;
    }

    private static String id(JsonElement gift) {
        return gift.getAsJsonObject().get("id").getAsString();
    }

    private static String string(JsonElement e) {
        return e == null ? null : e.getAsString();
    }

    private static okhttp3.mockwebserver.MockResponse ok(JsonElement data) {
        return ApiServer.ok(data);
    }
}
