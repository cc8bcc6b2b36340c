/*
 * Registration serves the package bytes of each game already in the catalogue at its download_url,
 * then the home, menu, hot-plan, package, subscription, role and played endpoints, all built from
 * the shared state. Game views come from game, which deep-copies the catalogue entry and adds the
 * gifts and is_subscribe for the user, so handlers can add open_number or role_name to a view
 * without changing the stored game. Menu reads and subscriptions are appended to the user's lists
 * in state.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import okhttp3.mockwebserver.MockResponse;

import static standin.ApiServer.list;

/**
 * The games area of the stand-in server: the home feed ("home": menus, plates of game ids, float
 * advert), the hot plan ("hot_plan"), a game by id or package, the user's roles ("roles"),
 * subscriptions ("subscriptions", ucid: ids), read menus ("menu_reads") and played games
 * ("played"), and each game's package file at its download_url (4 KB every 100 ms). Games go out with an absolute
 * download_url, their gifts (claimed ones marked) and whether the user subscribed them.
 */
public final class GameApi {
    private GameApi() {
    }

    static void register(ApiServer api) {
        JsonObject state = api.state;
        for (JsonElement game : state.getAsJsonArray("games")) {
            String pkg = game.getAsJsonObject().get("package").getAsString();
            api.serve(game.getAsJsonObject().get("download_url").getAsString(), (p, user) -> new MockResponse()
                    .setHeader("Content-Type", "application/vnd.android.package-archive")
                    .setBody(new okio.Buffer().write(ApiServer.apkOf(pkg)))
                    .throttleBody(4096, 100, java.util.concurrent.TimeUnit.MILLISECONDS)); // as over a network
        }
        api.serve("/box/api/recommend/index", (p, user) -> {
            JsonObject home = state.getAsJsonObject("home");
            JsonArray menus = new JsonArray();
            for (JsonElement e : home.getAsJsonArray("menus")) {
                JsonObject menu = e.getAsJsonObject().deepCopy();
                if (user != null && list(state, "menu_reads", user).contains(menu.get("id"))) menu.addProperty("is_red_point", 0);
                menus.add(menu);
            }
            JsonArray plates = new JsonArray();
            for (JsonElement e : home.getAsJsonArray("plates")) {
                JsonObject plate = e.getAsJsonObject().deepCopy();
                JsonArray data = new JsonArray();
                if (plate.has("zones")) {
                    for (JsonElement z : plate.remove("zones").getAsJsonArray()) {
                        JsonObject zone = new JsonObject();
                        zone.add("zone_time", z.getAsJsonObject().get("zone_time"));
                        zone.add("game_list", games(api, user, z.getAsJsonObject().getAsJsonArray("games")));
                        data.add(zone);
                    }
                } else {
                    data = games(api, user, plate.remove("games").getAsJsonArray());
                }
                plate.add("data", data);
                plates.add(plate);
            }
            JsonObject model = new JsonObject();
            model.add("menus", menus);
            model.add("mygame", user == null ? new JsonArray() : played(api, user));
            model.add("plates", plates);
            model.add("expired_time", home.get("expired_time"));
            return ApiServer.ok(model);
        });
        api.serve("/box/api/user/menu/report", (p, user) -> {
            if (user == null) return ApiServer.fail(1001, "请先登录");
            JsonArray read = list(state, "menu_reads", user);
            int id = Integer.parseInt(p.get("id"));
            if (!read.contains(new com.google.gson.JsonPrimitive(id))) read.add(id);
            return ApiServer.ok(null);
        });
        api.serve("/box/api/user/advert/bar", (p, user) -> ApiServer.ok(state.getAsJsonObject("home").get("float_ad")));
        api.serve("/box/api/game_plan/hot", (p, user) -> {
            JsonArray hot = new JsonArray();
            for (JsonElement e : state.getAsJsonArray("hot_plan")) {
                JsonObject game = game(api, user, e.getAsJsonObject().get("package_id").getAsString());
                game.add("open_number", e.getAsJsonObject().get("open_number"));
                hot.add(game);
            }
            return ApiServer.ok(hot);
        });
        api.serve("/box/api/game/package", (p, user) -> {
            for (JsonElement e : state.getAsJsonArray("games")) {
                JsonObject game = e.getAsJsonObject();
                if (game.get("package_id").getAsString().equals(p.get("package_id"))
                        || game.get("package").getAsString().equals(p.get("yun_package"))) {
                    return ApiServer.ok(game(api, user, game.get("package_id").getAsString()));
                }
            }
            return ApiServer.fail(2001, "游戏不存在");
        });
        api.serve("/box/api/user/game/subscribe", (p, user) -> {
            if (user == null) return ApiServer.fail(1001, "请先登录");
            JsonObject game = game(api, user, p.get("package_id"));
            if (game == null) return ApiServer.fail(2001, "游戏不存在");
            if (game.get("is_subscribe").getAsBoolean()) return ApiServer.fail(2004, "已预约");
            list(state, "subscriptions", user).add(game.get("package_id"));
            return ApiServer.ok(null);
        });
        api.serve("/box/api/user/game/subscribe_list", (p, user) ->
                user == null ? ApiServer.fail(1001, "请先登录") : ApiServer.ok(games(api, user, list(state, "subscriptions", user))));
        api.serve("/box/api/user/game/role_list", (p, user) -> {
            if (user == null) return ApiServer.fail(1001, "请先登录");
            JsonArray roles = new JsonArray();
            for (JsonElement e : state.getAsJsonArray("roles")) {
                JsonObject role = e.getAsJsonObject();
                if (role.get("ucid").equals(user.get("ucid")) && role.get("package_id").getAsString().equals(p.get("package_id"))) {
                    roles.add(role);
                }
            }
            return ApiServer.ok(roles);
        });
        api.serve("/box/api/user/game/play", (p, user) ->
                user == null ? ApiServer.fail(1001, "请先登录") : ApiServer.ok(played(api, user)));
    }

    /** The games the user played, with the role and the code of a gift claimed for that game. */
    private static JsonArray played(ApiServer api, JsonObject user) {
        JsonArray games = new JsonArray();
        for (JsonElement e : api.state.getAsJsonArray("played")) {
            JsonObject play = e.getAsJsonObject();
            if (!play.get("ucid").equals(user.get("ucid"))) continue;
            JsonObject game = game(api, user, play.get("package_id").getAsString());
            game.add("role_name", play.get("role_name"));
            game.add("role_level", play.get("role_level"));
            for (JsonElement gift : game.getAsJsonArray("gifts")) {
                if (gift.getAsJsonObject().get("is_get").getAsBoolean()) game.add("gift_code", gift.getAsJsonObject().get("code"));
            }
            games.add(game);
        }
        return games;
    }

    private static JsonArray games(ApiServer api, JsonObject user, JsonArray ids) {
        JsonArray games = new JsonArray();
        for (JsonElement id : ids) games.add(game(api, user, id.getAsString()));
        return games;
    }

    /** The catalogue game with that package_id as the app is told of it, or null. */
    private static JsonObject game(ApiServer api, JsonObject user, String packageId) {
        for (JsonElement e : api.state.getAsJsonArray("games")) {
            if (!e.getAsJsonObject().get("package_id").getAsString().equals(packageId)) continue;
            JsonObject game = e.getAsJsonObject().deepCopy();
            JsonArray gifts = new JsonArray();
            for (JsonElement g : api.state.getAsJsonArray("gifts")) {
                JsonObject gift = g.getAsJsonObject().deepCopy();
                if (!gift.get("package_id").equals(game.get("package_id"))) continue;
                gift.addProperty("is_get", user != null && user.getAsJsonArray("claimed_gifts").contains(gift.get("id")));
                gifts.add(gift);
            }
            game.add("gifts", gifts);
            game.addProperty("is_subscribe", user != null && list(api.state, "subscriptions", user).contains(game.get("package_id")));
            return game;
        }
        return null;
    }

    /** Takes every game off the hot plan. */
    public static void emptyHotPlan(ApiServer api) {
        synchronized (api.state) {
            api.state.add("hot_plan", new JsonArray());
        }
    }
}
