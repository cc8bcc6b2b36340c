/*
 * Each v3 handler registered through serve first lets an endpoint stored in extra under the same
 * full path answer, and uses its own logic only when that endpoint is absent or returns null.
 * Handlers read and change the shared state in place: likes, board bindings, moderation flags and
 * new or edited threads are written straight into the stored JSON. Threads are found by filtering
 * bbs_threads through category, which also writes parentid and parentName onto the stored boards
 * and sub-boards it walks past. Paging goes through slice and ApiServer.page, while threadItem and
 * ability shape each stored thread for the requesting user.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.mockwebserver.MockResponse;

import static standin.ApiServer.toInt;

/**
 * The forum boards of the stand-in server (/bbs/api/v3/...): boards with their sub-boards, adverts and
 * quick menus, the games a user bound, a board's header, threads (list, sticky, hot topics), likes,
 * moderation and new threads. State: "bbs_categories", "bbs_user_categories" (userId: board ids),
 * "bbs_users", "bbs_topics", "bbs_threads" (likes in "likedBy"). A forum user id is the account's uid.
 * Other forum areas add their variant of a shared path in {@link #extra}: it answers first, null = not its.
 */
final class BbsApi {
    static final Map<String, ApiServer.Endpoint> extra = new ConcurrentHashMap<>();
    private static final String V3 = "/bbs/api/v3/";

    private BbsApi() {
    }

    static void register(ApiServer api) {
        JsonObject state = api.state;
        serve(api, "user.categories.bind", (p, user) -> {
            if (user == null) return ApiServer.fail(1001, "请先登录");
            JsonArray bound = new JsonArray();
            for (JsonElement id : bound(state, uid(user))) bound.add(board(category(state, id.getAsInt()), false));
            JsonObject data = new JsonObject();
            data.add("user_categories", bound);
            return ApiServer.ok(data);
        });
        serve(api, "user.categories.add", (p, user) -> bind(state, user, p.get("category_id"), true));
        serve(api, "user.categories.delete", (p, user) -> bind(state, user, p.get("category_id"), false));
        serve(api, "tom.permissions", (p, user) -> {
            if (forumUser(api, p.get("userId")) == null) return ApiServer.fail(1014, "用户不存在");
            JsonObject enable = new JsonObject();
            enable.addProperty("enable", true);
            JsonObject permissions = new JsonObject();
            permissions.add("createThread", enable);
            return ApiServer.ok(permissions);
        });
        serve(api, "stat.categories", (p, user) -> {
            JsonObject board = category(state, toInt(p.get("category_id")));
            if (board == null) return ApiServer.fail(1020, "版块不存在");
            int users = 0;
            for (Map.Entry<String, JsonElement> e : state.getAsJsonObject("bbs_user_categories").entrySet()) {
                if (e.getValue().getAsJsonArray().contains(board.get("category_id"))) users++;
            }
            JsonArray roles = new JsonArray();
            for (JsonElement role : state.getAsJsonArray("roles")) {
                JsonObject r = role.getAsJsonObject();
                if (user != null && r.get("ucid").equals(user.get("ucid")) && r.get("package_id").equals(board.get("box_package_id"))) roles.add(r);
            }
            JsonObject header = new JsonObject();
            header.addProperty("userCount", users);
            header.addProperty("threadCount", threads(state, List.of(board.get("category_id").getAsInt())).size());
            header.add("roles", roles);
            return ApiServer.ok(header);
        });
        serve(api, "thread.game_box.package", (p, user) -> {
            JsonObject board = category(state, toInt(p.get("categoryId")));
            for (JsonElement game : state.getAsJsonArray("games")) {
                if (board != null && game.getAsJsonObject().get("package_id").equals(board.get("box_package_id"))) return ApiServer.ok(game);
            }
            return ApiServer.fail(1021, "尚未配置游戏包");
        });
        serve(api, "categories", (p, user) -> {
            JsonArray boards = new JsonArray();
            for (JsonElement board : state.getAsJsonArray("bbs_categories")) boards.add(board(board.getAsJsonObject(), true));
            return ApiServer.ok(boards);
        });
        serve(api, "categories.options", (p, user) -> {
            JsonObject board = category(state, toInt(p.get("parentid")));
            if (board == null) return ApiServer.fail(1020, "版块不存在");
            JsonArray options = new JsonArray();
            JsonObject hot = board(board, false);
            hot.addProperty("name", "热门");
            options.add(hot);
            for (JsonElement child : board(board, true).getAsJsonArray("children")) options.add(child);
            return ApiServer.ok(options);
        });
        serve(api, "advs", (p, user) -> {
            JsonObject board = category(state, toInt(p.get("category_2")) != 0 ? toInt(p.get("category_2")) : toInt(p.get("category_1")));
            return board == null || !board.has("advert") ? ApiServer.fail(1022, "暂无广告") : ApiServer.ok(board.get("advert"));
        });
        serve(api, "entry_menus", (p, user) -> {
            JsonObject board = category(state, toInt(p.get("category_1")));
            return ApiServer.ok(board == null || !board.has("menus") ? new JsonArray() : board.get("menus"));
        });
        serve(api, "thread.stick", (p, user) -> {
            JsonArray sticks = new JsonArray();
            for (JsonObject t : threads(state, indexed(p, "categoryIds"))) {
                if (t.get("isSticky").getAsBoolean()) {
                    JsonObject stick = new JsonObject();
                    stick.add("threadId", t.get("id"));
                    stick.add("title", t.get("title"));
                    sticks.add(stick);
                }
            }
            return ApiServer.ok(sticks);
        });
        serve(api, "hot_category_topics.list", (p, user) -> {
            int board = toInt(p.get("filter[categoryId]"));
            List<JsonObject> threads = threads(state, List.of(board));
            if (p.containsKey("filter[topicId]")) {
                threads.removeIf(t -> !t.get("topicId").getAsString().equals(p.get("filter[topicId]")));
                threads.sort(Comparator.comparing((JsonObject t) -> t.get("createdAt").getAsString()).reversed());
                JsonObject data = new JsonObject();
                data.add("threads", page(api, threads, p, user));
                return ApiServer.ok(data);
            }
            List<JsonObject> topics = new ArrayList<>();
            for (JsonElement topic : state.getAsJsonArray("bbs_topics")) {
                JsonObject t = topic.getAsJsonObject();
                if (toInt(t.get("categoryId").getAsString()) != board) continue;
                JsonObject view = t.deepCopy();
                view.addProperty("id", t.get("topicId").getAsString());
                view.addProperty("threadCount", threads.stream().filter(th -> th.get("topicId").equals(t.get("topicId"))).count());
                topics.add(view);
            }
            topics.sort(Comparator.comparingInt((JsonObject t) -> t.get("viewCount").getAsInt()).reversed());
            return ApiServer.ok(slice(topics, p));
        });
        serve(api, "thread.list", (p, user) -> {
            List<JsonObject> threads = threads(state, indexed(p, "filter[categoryids]"));
            if ("1".equals(p.get("filter[hot]"))) threads.removeIf(t -> !t.get("isHot").getAsBoolean());
            String sort = p.getOrDefault("filter[sort]", "1");
            Comparator<JsonObject> order = "3".equals(sort)
                    ? Comparator.comparingInt(t -> t.getAsJsonArray("likedBy").size() + t.get("postCount").getAsInt())
                    : Comparator.comparing(t -> t.get("2".equals(sort) ? "updatedAt" : "createdAt").getAsString());
            // sunk threads go last, whatever the order
            threads.sort(Comparator.comparing((JsonObject t) -> t.get("isSink").getAsBoolean()).thenComparing(order.reversed()));
            JsonObject data = new JsonObject();
            data.add("pageData", page(api, threads, p, user));
            return ApiServer.ok(data);
        });
        serve(api, "posts.update", (p, user) -> {
            JsonObject thread = null;
            for (JsonElement t : state.getAsJsonArray("bbs_threads")) {
                if (t.getAsJsonObject().get("postId").getAsString().equals(p.get("postId"))) thread = t.getAsJsonObject();
            }
            if (thread == null) return ApiServer.fail(1023, "帖子不存在");
            if (user == null) return ApiServer.fail(1001, "请先登录");
            JsonArray likes = thread.getAsJsonArray("likedBy");
            JsonPrimitive me = new JsonPrimitive(uid(user));
            likes.remove(me);
            if ("true".equals(p.get("data[attributes][isLiked]"))) likes.add(me);
            JsonObject star = new JsonObject();
            star.addProperty("isLiked", likes.contains(me));
            star.addProperty("likePayCount", likes.size());
            return ApiServer.ok(star);
        });
        serve(api, "threads.operate", (p, user) -> {
            JsonObject thread = thread(state, p.get("id"));
            if (thread == null) return ApiServer.fail(1023, "帖子不存在");
            JsonObject can = ability(state, thread, user);
            for (String flag : new String[]{"isEssence", "isSticky", "isHot", "isSink", "isDeleted"}) {
                if (!p.containsKey(flag)) continue;
                if (!can.get("isDeleted".equals(flag) ? "canDelete" : "canEssence").getAsBoolean()) return ApiServer.fail(1024, "没有权限");
                if ("isDeleted".equals(flag)) state.getAsJsonArray("bbs_threads").remove(thread);
                else thread.addProperty(flag, "true".equals(p.get(flag)));
            }
            return ApiServer.ok(threadItem(api, thread, user));
        });
        serve(api, "thread.create", (p, user) -> write(api, user, p, null));
        serve(api, "thread.update", (p, user) -> {
            JsonObject thread = thread(state, p.get("id"));
            if (thread == null) return ApiServer.fail(1023, "帖子不存在");
            if (!ability(state, thread, user).get("canEdit").getAsBoolean()) return ApiServer.fail(1024, "没有权限");
            return write(api, user, p, thread);
        });
    }

    /** A path of the forum's v3 API; a variant another area put in {@link #extra} answers first. */
    private static void serve(ApiServer api, String path, ApiServer.Endpoint endpoint) {
        api.serve(V3 + path, (p, user) -> {
            ApiServer.Endpoint other = extra.get(V3 + path);
            MockResponse answer = other == null ? null : other.answer(p, user);
            return answer != null ? answer : endpoint.answer(p, user);
        });
    }

    /** Creates a thread (into null) or edits one: board, title, text and images[i]. */
    private static MockResponse write(ApiServer api, JsonObject user, Map<String, String> p, JsonObject thread) {
        if (user == null) return ApiServer.fail(1001, "请先登录");
        JsonObject board = category(api.state, toInt(p.get("categoryId")));
        if (thread == null && (board == null || board.has("children") && board.getAsJsonArray("children").size() > 0)) {
            return ApiServer.fail(1025, "请选择版块");
        }
        if (p.getOrDefault("content", "").isBlank()) return ApiServer.fail(1026, "请输入内容");
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        if (thread == null) {
            int id = 0;
            for (JsonElement t : api.state.getAsJsonArray("bbs_threads")) id = Math.max(id, t.getAsJsonObject().get("id").getAsInt());
            thread = new JsonObject();
            thread.addProperty("id", id + 1);
            thread.addProperty("postId", id + 101);
            thread.addProperty("userId", uid(user));
            thread.add("categoryId", board.get("category_id"));
            thread.addProperty("topicId", 0);
            thread.addProperty("createdAt", now);
            thread.addProperty("city", "");
            for (String flag : new String[]{"isSticky", "isEssence", "isHot", "isSink", "isCloseReply"}) thread.addProperty(flag, false);
            thread.add("likedBy", new JsonArray());
            thread.addProperty("postCount", 0);
            thread.addProperty("repostCount", 0);
            thread.addProperty("viewCount", 0);
            api.state.getAsJsonArray("bbs_threads").add(thread);
        }
        thread.addProperty("title", p.getOrDefault("title", ""));
        thread.addProperty("text", p.get("content"));
        thread.addProperty("updatedAt", now);
        JsonArray images = new JsonArray();
        for (int i = 0; p.containsKey("images[" + i + "]"); i++) images.add(p.get("images[" + i + "]"));
        if (images.size() > 0 || !thread.has("images")) thread.add("images", images);
        return ApiServer.ok(threadItem(api, thread, user));
    }

    /** A stored thread as the app reads it (BbsThreadItem), seen by user (an account, or null). */
    static JsonObject threadItem(ApiServer api, JsonObject thread, JsonObject user) {
        JsonObject item = new JsonObject();
        item.add("threadId", thread.get("id"));
        item.add("id", thread.get("id"));
        item.add("postId", thread.get("postId"));
        item.add("userId", thread.get("userId"));
        JsonObject author = forumUser(api, thread.get("userId").getAsString());
        JsonObject u = new JsonObject();
        u.add("avatar", author == null ? null : author.get("avatar"));
        u.add("nickname", author == null ? null : author.get("nickname"));
        item.add("user", u);
        String group = author == null || !author.has("groupName") ? "" : author.get("groupName").getAsString();
        JsonObject g = new JsonObject();
        g.addProperty("isDisplay", !group.isEmpty());
        g.addProperty("groupName", group);
        item.add("group", g);
        for (String field : new String[]{"title", "createdAt", "updatedAt", "postCount", "repostCount", "isHot", "isSink", "isCloseReply", "topicId"}) {
            item.add(field, thread.get(field));
        }
        item.add("isStick", thread.get("isSticky"));
        JsonObject city = new JsonObject();
        city.add("city", thread.get("city"));
        item.add("ip_location", city);
        JsonObject content = new JsonObject();
        content.add("text", thread.get("text"));
        JsonArray body = new JsonArray();
        for (JsonElement url : thread.getAsJsonArray("images")) {
            JsonObject image = new JsonObject();
            image.add("thumbUrl", url);
            image.add("url", url);
            body.add(image);
        }
        JsonObject indexes = new JsonObject();
        if (body.size() > 0) {
            JsonObject pictures = new JsonObject();
            pictures.add("body", body);
            indexes.add("101", pictures);
        }
        content.add("indexes", indexes);
        item.add("content", content);
        JsonObject tag = new JsonObject();
        tag.add("isEssence", thread.get("isEssence"));
        item.add("displayTag", tag);
        JsonArray likes = thread.getAsJsonArray("likedBy");
        boolean liked = user != null && likes.contains(new JsonPrimitive(uid(user)));
        JsonObject reward = new JsonObject();
        reward.addProperty("likePayCount", likes.size());
        reward.add("postCount", thread.get("postCount"));
        item.add("likeReward", reward);
        item.addProperty("likeCount", likes.size());
        item.addProperty("isLike", liked);
        item.addProperty("likeStatus", liked);
        item.add("ability", ability(api.state, thread, user));
        JsonObject board = category(api.state, thread.get("categoryId").getAsInt());
        item.add("parentCategoryName", board == null ? null : board.get("parentName"));
        return item;
    }

    /** The forum user with that id: one of "bbs_users" or an account (by uid); null if none. */
    static JsonObject forumUser(ApiServer api, String userId) {
        for (JsonElement u : api.state.getAsJsonArray("bbs_users")) {
            if (u.getAsJsonObject().get("userId").getAsString().equals(userId)) return u.getAsJsonObject();
        }
        JsonObject account = AccountApi.find(api, "uid", userId);
        if (account == null) return null;
        JsonObject user = new JsonObject();
        user.addProperty("userId", userId);
        for (String field : new String[]{"nickname", "avatar", "signature"}) user.add(field, account.get(field));
        user.addProperty("groupName", "");
        return user;
    }

    /** The forum user id of an account. */
    static String uid(JsonObject user) {
        return user == null ? null : user.get("uid").getAsString();
    }

    /** What user may do to a thread: the author edits and deletes, the board's moderators manage it. */
    private static JsonObject ability(JsonObject state, JsonObject thread, JsonObject user) {
        JsonObject board = category(state, thread.get("categoryId").getAsInt());
        JsonObject top = board == null ? null : category(state, board.get("parentid").getAsInt());
        boolean own = user != null && thread.get("userId").getAsString().equals(uid(user));
        boolean moderator = user != null && top != null && top.getAsJsonArray("moderators").contains(new JsonPrimitive(uid(user)));
        JsonObject ability = new JsonObject();
        ability.addProperty("canEdit", own);
        ability.addProperty("canDelete", own || moderator);
        ability.addProperty("canEssence", moderator);
        ability.addProperty("canStick", moderator);
        return ability;
    }

    private static MockResponse bind(JsonObject state, JsonObject user, String categoryId, boolean add) {
        if (user == null) return ApiServer.fail(1001, "请先登录");
        JsonObject board = category(state, toInt(categoryId));
        if (board == null || board.get("parentid").getAsInt() != 0) return ApiServer.fail(1020, "版块不存在");
        JsonArray bound = bound(state, uid(user));
        bound.remove(board.get("category_id"));
        if (add) bound.add(board.get("category_id"));
        return ApiServer.ok(board(board, false));
    }

    private static JsonArray bound(JsonObject state, String uid) {
        JsonObject all = state.getAsJsonObject("bbs_user_categories");
        if (!all.has(uid)) all.add(uid, new JsonArray());
        return all.getAsJsonArray(uid);
    }

    /** A board or sub-board by id, its parent's id in "parentid" (0 for a board) and name in "parentName". */
    private static JsonObject category(JsonObject state, int id) {
        for (JsonElement b : state.getAsJsonArray("bbs_categories")) {
            JsonObject board = b.getAsJsonObject();
            if (!board.has("parentid")) board.addProperty("parentid", 0);
            if (board.get("category_id").getAsInt() == id) return board;
            for (JsonElement c : board.getAsJsonArray("children")) {
                JsonObject child = c.getAsJsonObject();
                child.add("parentid", board.get("category_id"));
                child.add("parentName", board.get("name"));
                if (child.get("category_id").getAsInt() == id) return child;
            }
        }
        return null;
    }

    /** A board as the app reads it (BBSCategoryModel), with or without its sub-boards. */
    private static JsonObject board(JsonObject board, boolean children) {
        JsonObject model = new JsonObject();
        for (String field : new String[]{"category_id", "name", "icon", "background", "description", "box_package_id", "project_id", "parentid", "parentName"}) {
            if (board.has(field)) model.add(field, board.get(field));
        }
        model.add("categoryId", board.get("category_id"));
        if (children && board.has("children")) {
            JsonArray list = new JsonArray();
            for (JsonElement child : board.getAsJsonArray("children")) list.add(board(child.getAsJsonObject(), false));
            model.add("children", list);
        }
        return model;
    }

    /** The threads of these boards or sub-boards (a board takes in its sub-boards); no ids: all. */
    private static List<JsonObject> threads(JsonObject state, List<Integer> ids) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement t : state.getAsJsonArray("bbs_threads")) {
            JsonObject board = category(state, t.getAsJsonObject().get("categoryId").getAsInt());
            if (board != null && (ids.isEmpty() || ids.contains(board.get("category_id").getAsInt()) || ids.contains(board.get("parentid").getAsInt()))) {
                found.add(t.getAsJsonObject());
            }
        }
        return found;
    }

    private static JsonObject thread(JsonObject state, String id) {
        for (JsonElement t : state.getAsJsonArray("bbs_threads")) {
            if (t.getAsJsonObject().get("id").getAsString().equals(id)) return t.getAsJsonObject();
        }
        return null;
    }

    /** The page ("page", "perPage", 10 by default) of the threads, as the app reads them. */
    private static JsonArray page(ApiServer api, List<JsonObject> threads, Map<String, String> p, JsonObject user) {
        JsonArray items = new JsonArray();
        for (JsonElement t : slice(threads, p)) items.add(threadItem(api, t.getAsJsonObject(), user));
        return items;
    }

    private static <T extends JsonElement> JsonArray slice(List<T> all, Map<String, String> p) {
        JsonArray page = new JsonArray();
        ApiServer.page(all, toInt(p.getOrDefault("page", "1")), toInt(p.getOrDefault("perPage", "10"))).forEach(page::add);
        return page;
    }

    /** The values of key[0], key[1], ... as numbers. */
    private static List<Integer> indexed(Map<String, String> p, String key) {
        List<Integer> values = new ArrayList<>();
        for (int i = 0; p.containsKey(key + "[" + i + "]"); i++) values.add(toInt(p.get(key + "[" + i + "]")));
        return values;
    }
}
