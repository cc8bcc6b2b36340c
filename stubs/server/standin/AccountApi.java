package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.concurrent.ThreadLocalRandom;

/**
 * Stand-in for the account service (/core/) and the forum's token login (/bbs/): logins by SMS code
 * and by password (its MD5 digest), the SMS gateway (the codes it sent are kept in state
 * "sms_codes", read by {@link #smsCode}), and the forum user each account gets, with its profile
 * (signature, gender 1 male / 2 female / 3 private, avatar).
 */
public final class AccountApi {
    private AccountApi() {
    }

    static void register(ApiServer api) {
        JsonObject codes = new JsonObject();
        api.state.add("sms_codes", codes);
        api.serve("/core/api/account/mobile/sms_login", (p, user) -> sendCode(codes, p.get("mobile")));
        api.serve("/core/api/account/mobile/login", (p, user) -> {
            String mobile = p.get("mobile");
            if (!checkCode(codes, mobile, p.get("code"))) return ApiServer.fail(1002, "验证码错误");
            JsonObject found = find(api, "mobile", mobile);
            if (found == null) found = create(api, mobile);
            return ApiServer.ok(ApiServer.publicUser(found));
        });
        api.serve("/core/api/account/user/login", (p, user) -> {
            String name = p.getOrDefault("username", "");
            JsonObject found = find(api, "uid", name);
            if (found == null) found = find(api, "mobile", name);
            if (found == null || string(found, "password") == null || !string(found, "password").equalsIgnoreCase(p.get("password"))) {
                return ApiServer.fail(1003, "账号或密码错误");
            }
            return ApiServer.ok(ApiServer.publicUser(found));
        });
        api.serve("/bbs/api/v3/users/token.login", (p, user) -> {
            if (user == null) return ApiServer.fail(1001, "登录已失效，请重新登录");
            JsonObject bbs = new JsonObject();
            bbs.addProperty("userId", user.get("uid").getAsString());
            bbs.addProperty("accessToken", "bbs-" + user.get("token").getAsString());
            user.add("bbs_user", bbs);
            return ApiServer.ok(bbs);
        });
        api.serve("/bbs/api/v3/user", (p, user) -> {
            JsonObject found = find(api, "uid", p.get("userId"));
            return found == null ? ApiServer.fail(1014, "用户不存在") : ApiServer.ok(forumProfile(found));
        });
        api.serve("/bbs/api/v3/users/update.user", (p, user) -> {
            if (user == null) return ApiServer.fail(1001, "请先登录");
            String signature = p.get("signature"), gender = p.get("gender");
            if (signature != null && signature.length() > 130) return ApiServer.fail(1015, "签名不能超过130个字");
            if (gender != null && !gender.matches("[123]")) return ApiServer.fail(1016, "性别有误");
            if (signature != null) user.addProperty("signature", signature);
            if (gender != null) user.addProperty("gender", Integer.parseInt(gender));
            return ApiServer.ok(forumProfile(user));
        });
        api.serve("/core/api/user/set_avatar", (p, user) -> {
            if (user == null) return ApiServer.fail(1001, "请先登录");
            if (p.getOrDefault("avatar", "").isEmpty()) return ApiServer.fail(1017, "请上传头像");
            user.addProperty("avatar", api.baseUrl() + "/avatar/" + user.get("uid").getAsString() + "-" + p.get("avatar").hashCode() + ".jpg");
            return ApiServer.ok(ApiServer.publicUser(user));
        });
        registerSettings(api, codes);
    }

    /** A user as the forum shows it. */
    private static JsonObject forumProfile(JsonObject user) {
        JsonObject profile = new JsonObject();
        for (String field : new String[]{"nickname", "signature", "gender"}) {
            if (user.has(field)) profile.add(field, user.get(field));
        }
        if (user.has("avatar")) profile.add("avatarUrl", user.get("avatar"));
        return profile;
    }

    /** The signed-in user's settings: nickname, mobile, real name, password, deletion. */
    private static void registerSettings(ApiServer api, JsonObject codes) {
        api.serve("/core/api/user/set_nickname", (p, user) -> {
            if (user == null) return ApiServer.fail(1001, "请先登录");
            String name = p.getOrDefault("nickname", "").trim();
            if (name.length() < 2 || name.length() > 10) return ApiServer.fail(1005, "昵称需为2-10个字符");
            user.addProperty("nickname", name);
            return ApiServer.ok(ApiServer.publicUser(user));
        });
        api.serve("/core/api/user/bind_mobile/sms", (p, user) -> user == null ? ApiServer.fail(1001, "请先登录")
                : find(api, "mobile", p.get("mobile")) != null ? ApiServer.fail(1007, "该手机号已绑定其他账号") : sendCode(codes, p.get("mobile")));
        api.serve("/core/api/user/bind_mobile/bind", (p, user) -> {
            if (user == null) return ApiServer.fail(1001, "请先登录");
            if (!checkCode(codes, p.get("mobile"), p.get("code"))) return ApiServer.fail(1002, "验证码错误");
            user.addProperty("mobile", p.get("mobile"));
            return ApiServer.ok(ApiServer.publicUser(user));
        });
        api.serve("/core/api/user/unbind_mobile/sms", (p, user) -> user == null ? ApiServer.fail(1001, "请先登录")
                : !p.getOrDefault("mobile", "").equals(string(user, "mobile")) ? ApiServer.fail(1008, "不是当前绑定的手机号") : sendCode(codes, p.get("mobile")));
        api.serve("/core/api/user/info", (p, user) -> {
            if (user == null) return ApiServer.fail(1001, "请先登录");
            JsonObject info = ApiServer.publicUser(user);
            String card = string(user, "card_no");
            if (card != null) info.addProperty("card_no", card.substring(0, 3) + "***********" + card.substring(14));
            return ApiServer.ok(info);
        });
        api.serve("/core/api/user/attest", (p, user) -> {
            if (user == null) return ApiServer.fail(1001, "请先登录");
            if (user.get("is_real").getAsBoolean()) return ApiServer.fail(1009, "已实名认证");
            String name = p.getOrDefault("name", ""), card = p.getOrDefault("card_no", "");
            if (!name.matches("[\\u4e00-\\u9fa5·]{2,20}") || !card.matches("\\d{17}[\\dXx]")) return ApiServer.fail(1010, "姓名或身份证号有误");
            user.addProperty("real_name", name);
            user.addProperty("card_no", card);
            user.addProperty("is_real", true);
            return ApiServer.ok(ApiServer.publicUser(user));
        });
        api.serve("/core/api/user/reset_password/initial", (p, user) -> {
            if (user == null) return ApiServer.fail(1001, "请先登录");
            if (string(user, "password") != null) return ApiServer.fail(1011, "已设置过密码");
            if (!p.getOrDefault("password", "").matches("[0-9a-f]{32}")) return ApiServer.fail(1012, "密码格式有误");
            user.addProperty("password", p.get("password"));
            return ApiServer.ok(new JsonObject());
        });
        api.serve("/core/api/user/reset_account/request", (p, user) -> {
            if (user == null) return ApiServer.fail(1001, "请先登录");
            if (user.get("is_real").getAsBoolean() && !(p.getOrDefault("name", "").equals(string(user, "real_name"))
                    && p.getOrDefault("card_no", "").equalsIgnoreCase(string(user, "card_no")))) {
                return ApiServer.fail(1013, "实名信息不一致");
            }
            user.addProperty("delete_requested", true);
            return ApiServer.ok(new JsonObject());
        });
    }

    private static String string(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** The last code the SMS gateway sent to a mobile and not yet used, or null. */
    public static String smsCode(ApiServer api, String mobile) {
        synchronized (api.state) {
            JsonElement code = api.state.getAsJsonObject("sms_codes").get(mobile);
            return code == null ? null : code.getAsString();
        }
    }

    private static okhttp3.mockwebserver.MockResponse sendCode(JsonObject codes, String mobile) {
        if (mobile == null || !mobile.matches("1\\d{10}")) return ApiServer.fail(1004, "请输入正确的手机号");
        codes.addProperty(mobile, String.format("%06d", ThreadLocalRandom.current().nextInt(1_000_000)));
        return ApiServer.ok(new JsonObject());
    }

    /** A code matches once; a used code is gone. */
    private static boolean checkCode(JsonObject codes, String mobile, String code) {
        JsonElement sent = mobile == null ? null : codes.get(mobile);
        if (sent == null || !sent.getAsString().equals(code)) return false;
        codes.remove(mobile);
        return true;
    }

    static JsonObject find(ApiServer api, String field, String value) {
        for (JsonElement e : api.state.getAsJsonArray("users")) {
            JsonElement v = e.getAsJsonObject().get(field);
            if (value != null && v != null && !v.isJsonNull() && value.equals(v.getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    /** An SMS login of an unknown mobile opens an account for it, without a password. */
    private static JsonObject create(ApiServer api, String mobile) {
        int n = api.state.getAsJsonArray("users").size() + 1;
        JsonObject user = new JsonObject();
        user.addProperty("token", "tk-" + mobile);
        user.addProperty("ucid", String.valueOf(10000 + n));
        user.addProperty("uid", String.valueOf(20000 + n));
        user.addProperty("mobile", mobile);
        user.addProperty("nickname", "玩家" + mobile.substring(7));
        user.addProperty("is_real", false);
        user.add("claimed_gifts", new com.google.gson.JsonArray());
        user.add("account", api.state.getAsJsonArray("users").get(0).getAsJsonObject().get("account").deepCopy());
        api.state.getAsJsonArray("users").add(user);
        return user;
    }
}
