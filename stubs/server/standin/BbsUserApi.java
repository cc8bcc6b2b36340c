/*
 * Registers forum handlers on ApiServer that read and change the lists kept in the shared
 * api.state object, so each answer reflects earlier calls such as posts.create, posts.update or
 * follow.create. Lookups go through find and byId, which compare a field's value as a string
 * through str, so numeric and string ids match alike, and a missing or null field reads as an
 * empty string. The posts.update and thread.list handlers go into BbsApi.extra instead of being
 * served directly, and each returns null for the requests it does not take: an unknown post, or a
 * filter[complex] other than 3. Comments and replies share bbs_posts. replies gathers the posts
 * whose commentPostId is a comment's id, ordered by createdAt. reply and comment then shape those
 * posts into response rows.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import okhttp3.mockwebserver.MockResponse;

/**
 * The forum's people and talk (/bbs/): a thread's comments and their replies ("bbs_posts": id,
 * threadId, userId, content, images, createdAt, city, likedBy, commentPostId 0 for a comment on the
 * thread else the comment a reply belongs to, replyId, replyUserId), uploaded pictures (records in
 * "bbs_attachments"; the files are not kept), a topic's threads, a user's profile with its counts,
 * published threads, comments and collected threads
 * ("bbs_collects": userId: [threadId]), follows of users and topics ("bbs_follows": {userId,
 * toUserId} or {userId, topicId}) and the ranking of posters. Thread rows come from BbsApi; the
 * collected threads are its thread.list with filter[complex]=3, a comment's like its posts.update
 * (both through BbsApi.extra). Registered after AccountApi, whose
 * forum profile (api/v3/user) it answers with the counts, and for the other forum users too.
 */
final class BbsUserApi {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private BbsUserApi() {
    }

    static void register(ApiServer api) {
        JsonObject s = api.state;
        JsonArray pictures = new JsonArray();
        s.add("bbs_attachments", pictures);
        api.serve("/bbs/api/v3/posts.list", (p, user) -> {
            JsonObject thread = byId(s.getAsJsonArray("bbs_threads"), "id", p.get("filter[thread]"));
            if (thread == null) return ApiServer.fail(4004, "帖子不存在");
            String sort = p.getOrDefault("sort", "-likeCount");
            Comparator<JsonObject> order = sort.endsWith("likeCount")
                    ? Comparator.comparingInt(post -> post.getAsJsonArray("likedBy").size())
                    : Comparator.comparing(post -> str(post, "createdAt"));
            List<JsonObject> comments = find(s, "bbs_posts", post -> same(post, "threadId", str(thread, "id")) && str(post, "commentPostId").equals("0"));
            comments.sort(sort.startsWith("-") ? order.reversed() : order);
            JsonArray page = new JsonArray();
            for (JsonObject post : page(comments, p, 20)) page.add(comment(s, post, user));
            return pageData(page);
        });
        api.serve("/bbs/api/v3/posts.detail", (p, user) -> {
            JsonObject post = byId(s.getAsJsonArray("bbs_posts"), "id", p.get("postId"));
            if (post == null) return ApiServer.fail(4004, "评论不存在");
            JsonObject top = str(post, "commentPostId").equals("0") ? post : byId(s.getAsJsonArray("bbs_posts"), "id", str(post, "commentPostId"));
            JsonArray all = new JsonArray();
            all.add(reply(s, top, user));
            for (JsonObject r : replies(s, top)) all.add(reply(s, r, user));
            JsonObject detail = new JsonObject();
            detail.add("commentPosts", all);
            return ApiServer.ok(detail);
        });
        BbsApi.extra.put("/bbs/api/v3/posts.update", (p, user) -> {
            JsonObject post = byId(s.getAsJsonArray("bbs_posts"), "id", p.get("postId"));
            if (post == null) return null;
            if (user == null) return ApiServer.fail(1001, "请先登录");
            JsonArray likes = post.getAsJsonArray("likedBy");
            likes.remove(user.get("uid"));
            if ("true".equals(p.get("data[attributes][isLiked]"))) likes.add(user.get("uid"));
            // a comment's like is answered in the forum's older form: code 200, the post in data.data
            JsonObject attributes = new JsonObject();
            attributes.addProperty("isLiked", likes.contains(user.get("uid")));
            attributes.addProperty("likeCount", likes.size());
            JsonObject item = new JsonObject();
            item.addProperty("type", "posts");
            item.addProperty("id", str(post, "id"));
            item.add("attributes", attributes);
            JsonObject envelope = new JsonObject();
            envelope.addProperty("code", 200);
            envelope.addProperty("message", "ok");
            envelope.add("data", new JsonObject());
            envelope.getAsJsonObject("data").add("data", item);
            return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(envelope.toString());
        });
        api.serve("/bbs/api/v3/attachments.create", (p, user) -> {
            if (user == null) return ApiServer.fail(1001, "请先登录");
            JsonObject picture = new JsonObject();
            picture.addProperty("id", pictures.size() + 1);
            picture.addProperty("url", api.baseUrl() + "/bbs/storage/attachments/" + (pictures.size() + 1) + ".jpg");
            pictures.add(picture);
            return ApiServer.ok(picture);
        });
        api.serve("/bbs/api/v3/posts.create", (p, user) -> create(s, pictures, p, user));
        api.serve("/bbs/api/v3/hot_topics.list", (p, user) -> {
            JsonArray found = new JsonArray();
            JsonObject topic = byId(s.getAsJsonArray("bbs_topics"), "topicId", p.get("filter[topicId]"));
            if (topic != null) {
                Comparator<JsonObject> order = "1".equals(p.get("threadFilter[sortBy]"))
                        ? Comparator.comparingInt(t -> t.getAsJsonArray("likedBy").size()) : Comparator.comparing(t -> str(t, "createdAt"));
                List<JsonObject> threads = find(s, "bbs_threads", t -> same(t, "topicId", str(topic, "topicId")));
                threads.sort(order.reversed());
                JsonObject item = topicItem(s, topic);
                item.add("threads", threads(api, page(threads, p, 20), user));
                found.add(item);
            }
            return pageData(found);
        });
        BbsApi.extra.put("/bbs/api/v3/thread.list", (p, user) -> {
            if (!"3".equals(p.get("filter[complex]"))) return null;
            JsonElement ids = s.getAsJsonObject("bbs_collects").get(p.get("filter[toUserId]"));
            List<JsonObject> threads = find(s, "bbs_threads", t -> ids != null && ids.getAsJsonArray().contains(t.get("id")));
            return pageData(threads(api, page(threads, p, 10), user));
        });
        api.serve("/bbs/api/v3/homepage/thread.list", (p, user) -> {
            List<JsonObject> threads = find(s, "bbs_threads", t -> same(t, "userId", p.get("filter[toUserId]")));
            threads.sort(Comparator.comparing((JsonObject t) -> str(t, "createdAt")).reversed());
            return pageData(threads(api, page(threads, p, 10), user));
        });
        api.serve("/bbs/api/v3/homepage/post.list", (p, user) -> {
            if (BbsApi.forumUser(api, p.get("userId")) == null) return ApiServer.fail(1014, "用户不存在");
            List<JsonObject> posts = find(s, "bbs_posts", post -> same(post, "userId", p.get("userId")));
            posts.sort(Comparator.comparing((JsonObject post) -> str(post, "createdAt")).reversed());
            JsonArray page = new JsonArray();
            for (JsonObject post : page(posts, p, 10)) {
                JsonObject thread = byId(s.getAsJsonArray("bbs_threads"), "id", str(post, "threadId"));
                JsonObject board = byId(s.getAsJsonArray("bbs_categories"), "category_id", parentOf(s, str(thread, "categoryId")));
                JsonObject item = new JsonObject();
                item.addProperty("created_at", str(post, "createdAt"));
                item.addProperty("top_category_name", board == null ? "" : str(board, "name"));
                item.addProperty("content", str(thread, "title").isEmpty() ? str(thread, "text") : str(thread, "title"));
                String top = str(post, "commentPostId");
                item.addProperty("type", top.equals("0") ? 1 : top.equals(str(post, "replyId")) ? 2 : 3);
                item.addProperty("_content", str(post, "content"));
                item.addProperty("thread_id", str(thread, "id"));
                item.addProperty("reply_post_id", top.equals("0") ? str(post, "id") : top);
                page.add(item);
            }
            return pageData(page);
        });
        api.serve("/bbs/api/v3/user", (p, user) -> {
            String id = p.get("userId");
            JsonObject found = byId(s.getAsJsonArray("bbs_users"), "userId", id);
            if (found == null) found = byId(s.getAsJsonArray("users"), "uid", id);
            if (found == null) return ApiServer.fail(1014, "用户不存在");
            JsonObject profile = new JsonObject();
            for (String field : new String[]{"nickname", "signature", "gender"}) {
                if (found.has(field)) profile.add(field, found.get(field));
            }
            profile.add("avatarUrl", found.get("avatar"));
            int likes = 0, reposts = 0;
            for (JsonObject t : find(s, "bbs_threads", t -> same(t, "userId", id))) {
                likes += t.getAsJsonArray("likedBy").size();
                reposts += t.get("repostCount").getAsInt();
            }
            for (JsonObject post : find(s, "bbs_posts", post -> same(post, "userId", id))) likes += post.getAsJsonArray("likedBy").size();
            profile.addProperty("fansCount", find(s, "bbs_follows", f -> same(f, "toUserId", id)).size());
            profile.addProperty("followCount", find(s, "bbs_follows", f -> same(f, "userId", id) && f.has("toUserId")).size());
            profile.addProperty("totalLikeCount", likes);
            profile.addProperty("repostCount", reposts);
            profile.addProperty("follow", follows(s, uid(user), id) ? 1 : 0);
            return ApiServer.ok(profile);
        });
        api.serve("/bbs/api/v3/homepage/topic/follow.list", (p, user) -> {
            JsonArray topics = new JsonArray();
            for (JsonObject f : page(find(s, "bbs_follows", f -> same(f, "userId", p.get("filter[userId]")) && f.has("topicId")), p, 20)) {
                topics.add(topicItem(s, byId(s.getAsJsonArray("bbs_topics"), "topicId", str(f, "topicId"))));
            }
            return pageData(topics);
        });
        api.serve("/bbs/api/v3/follow.create", (p, user) -> {
            String id = p.get("toUserId");
            if (user == null) return ApiServer.fail(1001, "请先登录");
            if (name(s, id) == null) return ApiServer.fail(1014, "用户不存在");
            if (id.equals(uid(user))) return ApiServer.fail(4010, "不能关注自己");
            if (!follows(s, uid(user), id)) {
                JsonObject follow = new JsonObject();
                follow.addProperty("userId", uid(user));
                follow.addProperty("toUserId", id);
                s.getAsJsonArray("bbs_follows").add(follow);
            }
            return ApiServer.ok(new JsonObject());
        });
        api.serve("/bbs/api/v3/follow.delete", (p, user) -> {
            if (user == null) return ApiServer.fail(1001, "请先登录");
            s.getAsJsonArray("bbs_follows").remove(byPair(s, uid(user), p.get("id")));
            return ApiServer.ok(new JsonObject());
        });
        api.serve("/bbs/api/v3/user.hot", (p, user) -> {
            // "this week" ends at the forum's newest thread or post, so the seeded posts keep their week
            String newest = "";
            for (String key : new String[]{"bbs_threads", "bbs_posts"}) {
                for (JsonObject x : find(s, key, x -> str(x, "createdAt").length() == 19)) {
                    if (str(x, "createdAt").compareTo(newest) > 0) newest = str(x, "createdAt");
                }
            }
            String weekAgo = LocalDateTime.parse(newest, TIME).minusDays(7).format(TIME);
            List<JsonObject> posters = new ArrayList<>();
            List<String> ids = new ArrayList<>();
            for (JsonElement u : s.getAsJsonArray("users")) ids.add(str(u.getAsJsonObject(), "uid"));
            for (JsonElement u : s.getAsJsonArray("bbs_users")) ids.add(str(u.getAsJsonObject(), "userId"));
            for (String id : ids) {
                Predicate<JsonObject> counted = x -> same(x, "userId", id) && ("1".equals(p.get("type")) || str(x, "createdAt").compareTo(weekAgo) >= 0);
                int num = find(s, "bbs_threads", counted).size() + find(s, "bbs_posts", counted).size();
                if (num == 0) continue;
                JsonObject poster = name(s, id);
                poster.addProperty("user_id", Integer.parseInt(id));
                poster.addProperty("num", num);
                poster.addProperty("fans_count", find(s, "bbs_follows", f -> same(f, "toUserId", id)).size());
                poster.add("username", poster.get("nickname"));
                poster.addProperty("signature", str(poster, "signature"));
                poster.addProperty("follow_status", follows(s, uid(user), id));
                posters.add(poster);
            }
            posters.sort(Comparator.comparingInt((JsonObject x) -> x.get("num").getAsInt()).reversed());
            JsonArray page = new JsonArray();
            page(posters, p, 20).forEach(page::add);
            return ApiServer.ok(page);
        });
    }

    /** posts.create: a comment on the thread, or (isComment) a reply to the post replyId. */
    private static MockResponse create(JsonObject s, JsonArray pictures, Map<String, String> p, JsonObject user) {
        if (user == null) return ApiServer.fail(1001, "请先登录");
        JsonObject thread = byId(s.getAsJsonArray("bbs_threads"), "id", p.get("id"));
        if (thread == null) return ApiServer.fail(4004, "帖子不存在");
        if (thread.get("isCloseReply").getAsBoolean()) return ApiServer.fail(4006, "该帖子已关闭回复");
        JsonArray images = new JsonArray();
        if (p.get("attachments") != null) {
            for (JsonElement a : JsonParser.parseString(p.get("attachments")).getAsJsonArray()) {
                JsonObject picture = byId(pictures, "id", str(a.getAsJsonObject(), "id"));
                if (picture != null) images.add(picture);
            }
        }
        String content = p.getOrDefault("content", "");
        if (content.isBlank() && images.size() == 0) return ApiServer.fail(4005, "内容不能为空");
        JsonObject post = new JsonObject();
        int id = 1000;
        for (JsonElement e : s.getAsJsonArray("bbs_posts")) id = Math.max(id, e.getAsJsonObject().get("id").getAsInt());
        post.addProperty("id", id + 1);
        post.addProperty("threadId", thread.get("id").getAsInt());
        post.addProperty("userId", uid(user));
        post.addProperty("content", content);
        post.add("images", images);
        post.addProperty("createdAt", LocalDateTime.now().format(TIME));
        post.addProperty("city", "");
        post.add("likedBy", new JsonArray());
        post.addProperty("commentPostId", 0);
        if ("true".equals(p.get("isComment"))) {
            JsonObject target = byId(s.getAsJsonArray("bbs_posts"), "id", p.get("replyId"));
            if (target == null || !same(target, "threadId", str(thread, "id"))) return ApiServer.fail(4004, "评论不存在");
            String top = str(target, "commentPostId");
            post.addProperty("commentPostId", Integer.parseInt(top.equals("0") ? str(target, "id") : top));
            post.add("replyId", target.get("id"));
            post.add("replyUserId", target.get("userId"));
        }
        s.getAsJsonArray("bbs_posts").add(post);
        thread.addProperty("postCount", thread.get("postCount").getAsInt() + 1);
        return ApiServer.ok(reply(s, post, user));
    }

    /** A post as a reply row (CommentReply). */
    private static JsonObject reply(JsonObject s, JsonObject post, JsonObject user) {
        JsonObject row = new JsonObject();
        row.addProperty("id", str(post, "id"));
        row.addProperty("content", str(post, "content"));
        row.add("images", post.get("images"));
        row.add("user", name(s, str(post, "userId")));
        if (post.has("replyUserId")) row.add("replyUser", name(s, str(post, "replyUserId")));
        row.addProperty("createdAt", str(post, "createdAt"));
        if (!str(post, "city").isEmpty()) {
            JsonObject location = new JsonObject();
            location.addProperty("city", str(post, "city"));
            row.add("location", location);
        }
        row.addProperty("likeCount", post.getAsJsonArray("likedBy").size());
        row.addProperty("isLiked", user != null && post.getAsJsonArray("likedBy").contains(user.get("uid")));
        return row;
    }

    /** A comment on the thread with its reply count and first three replies (TopicCommentData). */
    private static JsonObject comment(JsonObject s, JsonObject post, JsonObject user) {
        JsonObject row = reply(s, post, user);
        row.addProperty("userId", str(post, "userId"));
        row.add("commentUser", row.get("user"));
        row.addProperty("isApproved", 1);
        List<JsonObject> replies = replies(s, post);
        JsonArray three = new JsonArray();
        for (JsonObject r : replies.subList(0, Math.min(3, replies.size()))) three.add(reply(s, r, user));
        row.addProperty("replyCount", replies.size());
        row.add("lastThreeComments", three);
        row.addProperty("canDelete", same(post, "userId", uid(user)));
        row.addProperty("canApprove", false);
        return row;
    }

    private static List<JsonObject> replies(JsonObject s, JsonObject comment) {
        List<JsonObject> replies = find(s, "bbs_posts", post -> same(post, "commentPostId", str(comment, "id")));
        replies.sort(Comparator.comparing(post -> str(post, "createdAt")));
        return replies;
    }

    private static JsonObject topicItem(JsonObject s, JsonObject topic) {
        JsonObject item = topic.deepCopy();
        item.addProperty("id", str(topic, "topicId"));
        item.addProperty("threadCount", find(s, "bbs_threads", t -> same(t, "topicId", str(topic, "topicId"))).size());
        return item;
    }

    private static JsonArray threads(ApiServer api, List<JsonObject> threads, JsonObject user) {
        JsonArray rows = new JsonArray();
        for (JsonObject t : threads) rows.add(BbsApi.threadItem(api, t, user));
        return rows;
    }

    /** The nickname, avatar and signature of a forum user (an account by its uid, or one of bbs_users). */
    private static JsonObject name(JsonObject s, String userId) {
        JsonObject found = byId(s.getAsJsonArray("bbs_users"), "userId", userId);
        if (found == null) found = byId(s.getAsJsonArray("users"), "uid", userId);
        if (found == null) return null;
        JsonObject name = new JsonObject();
        for (String field : new String[]{"nickname", "avatar", "signature"}) {
            if (found.has(field)) name.add(field, found.get(field));
        }
        return name;
    }

    /** The top board of a board (itself when it is one). */
    private static String parentOf(JsonObject s, String board) {
        for (JsonElement e : s.getAsJsonArray("bbs_categories")) {
            for (JsonElement child : e.getAsJsonObject().getAsJsonArray("children")) {
                if (same(child.getAsJsonObject(), "category_id", board)) return str(e.getAsJsonObject(), "category_id");
            }
        }
        return board;
    }

    private static boolean follows(JsonObject s, String from, String to) {
        return byPair(s, from, to) != null;
    }

    private static JsonObject byPair(JsonObject s, String from, String to) {
        List<JsonObject> found = find(s, "bbs_follows", f -> same(f, "userId", from) && same(f, "toUserId", to));
        return found.isEmpty() ? null : found.get(0);
    }

    private static List<JsonObject> find(JsonObject s, String key, Predicate<JsonObject> test) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : s.getAsJsonArray(key)) {
            if (test.test(e.getAsJsonObject())) found.add(e.getAsJsonObject());
        }
        return found;
    }

    private static JsonObject byId(JsonArray items, String field, String value) {
        for (JsonElement e : items) {
            if (same(e.getAsJsonObject(), field, value)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The page asked for (page from 1, perPage or the screen's size). */
    private static <T> List<T> page(List<T> all, Map<String, String> p, int size) {
        return ApiServer.page(all, ApiServer.toInt(p.getOrDefault("page", "1")), ApiServer.toInt(p.getOrDefault("perPage", String.valueOf(size))));
    }

    private static MockResponse pageData(JsonArray page) {
        JsonObject data = new JsonObject();
        data.add("pageData", page);
        return ApiServer.ok(data);
    }

    private static boolean same(JsonObject o, String field, String value) {
        return value != null && o.has(field) && str(o, field).equals(value);
    }

    private static String str(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String uid(JsonObject user) {
        return user == null ? null : str(user, "uid");
    }
}
