// The "me" area's endpoints of the backend stand-in: profile, password, certification, follows
// and fans, the collect list, watch history, contributions and the wallet. The wallet starts at 0,
// a recharge order stays unpaid (only cancelled), and nothing here ever marks anything paid.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

final class MeRoutes {
    private MeRoutes() {
    }

    static void add(BackendServer s) {
        JsonObject d = s.data;
        // register keeps the phone sent, so the password can be changed later
        Function<BackendServer.Request, Object> register = s.routes.get("api/user/register");
        s.routes.put("api/user/register", r -> {
            JsonObject reply = (JsonObject) register.apply(r);
            if (reply.get("code").getAsInt() == 0 && r.get("phone") != null) {
                BackendServer.first(d.getAsJsonArray("users"), "username", r.get("username")).addProperty("phone", r.get("phone"));
                reply.getAsJsonObject("result").getAsJsonObject("user").addProperty("phone", r.get("phone"));
            }
            return reply;
        });
        // a changed password is kept as the app sends it, md5(password + phone's first five digits)
        Function<BackendServer.Request, Object> login = s.routes.get("api/user/login");
        s.routes.put("api/user/login", r -> {
            JsonObject u = BackendServer.first(d.getAsJsonArray("users"), "username", String.valueOf(r.get("username")));
            if (u != null && u.has("passwordMd5")) {
                if (!u.get("passwordMd5").getAsString().equals(md5(r.get("password") + phone5(u)))) {
                    return BackendServer.reply(3, "用户名或密码错误");
                }
                r.params.put("password", u.get("password").getAsString());
            }
            return login.apply(r);
        });
        s.routes.put("api/user/info", r -> me(s, r, u -> {
            JsonObject o = new JsonObject();
            o.addProperty("auther", u.has("auther") ? u.get("auther").getAsInt() : -1);
            o.addProperty("mn", BackendServer.where(d.getAsJsonArray("follows"), "fid", uid(u)).size());
            o.addProperty("fn", BackendServer.where(d.getAsJsonArray("follows"), "sid", uid(u)).size());
            o.addProperty("money", money(u));
            return BackendServer.ok(o);
        }));
        s.routes.put("api/user/update", r -> me(s, r, u -> {
            for (String f : Arrays.asList("sex", "username", "email", "birthday", "signature")) {
                if (r.get(f) != null) {
                    if (f.equals("sex")) {
                        u.addProperty(f, r.integer(f, 0));
                    } else {
                        u.addProperty(f, r.get(f));
                    }
                }
            }
            return BackendServer.reply(0, "修改成功");
        }));
        s.routes.put("api/user/head", r -> me(s, r, u -> {
            u.addProperty("head", "head" + uid(u) + "_" + System.nanoTime() + ".png");
            return BackendServer.reply(0, u.get("head").getAsString());
        }));
        s.routes.put("api/user/password", r -> me(s, r, u -> {
            String now = u.has("passwordMd5") ? u.get("passwordMd5").getAsString() : md5(u.get("password").getAsString() + phone5(u));
            if (r.get("newPassword") == null || !now.equals(r.get("password"))) {
                return BackendServer.reply(1, "原密码错误");
            }
            u.addProperty("passwordMd5", r.get("newPassword"));
            return BackendServer.reply(0, "修改成功");
        }));
        // certification: a submitted ID card is under review (auther 0) until someone reviews it
        s.routes.put("api/user/certification", r -> byUid(d, r) == null ? BackendServer.reply(4, "用户不存在") : BackendServer.ok(new JsonPrimitive(0)));
        s.routes.put("api/user/certification/fail", r -> me(s, r, u -> {
            JsonObject o = new JsonObject();
            o.addProperty("remark", u.has("failRemark") ? u.get("failRemark").getAsInt() : 0);
            return BackendServer.ok(o);
        }));
        Function<BackendServer.Request, Object> idCard = r -> me(s, r, u -> {
            if (r.get("fullName") == null || r.get("cardNum") == null || r.get("front") == null || r.get("back") == null) {
                return BackendServer.reply(1, "请填写完整的认证信息");
            }
            u.addProperty("auther", 0);
            return BackendServer.ok(new JsonPrimitive(0));
        });
        s.routes.put("api/user/identity-card/upload", idCard);
        s.routes.put("api/user/identity-card/edit", idCard);
        // follows {fid: follower, sid: followed}
        s.routes.put("api/attention/list", r -> me(s, r, u -> BackendServer.page(r, people(d, "fid", uid(u), "sid", null))));
        s.routes.put("api/attention/fans", r -> me(s, r, u -> BackendServer.page(r, people(d, "sid", uid(u), "fid", uid(u)))));
        s.routes.put("api/attention/add", r -> me(s, r, u -> {
            if (r.get("sid") == null || profile(d, r.get("sid")) == null || r.get("sid").equals(uid(u))) {
                return BackendServer.reply(1, "用户不存在");
            }
            JsonObject f = follow(d, uid(u), r.get("sid"));
            if (f != null) {
                d.getAsJsonArray("follows").remove(f);
            } else {
                f = new JsonObject();
                f.addProperty("fid", uid(u));
                f.addProperty("sid", r.get("sid"));
                d.getAsJsonArray("follows").add(f);
            }
            return BackendServer.ok(new JsonPrimitive(f != null && d.getAsJsonArray("follows").contains(f) ? 1 : 0));
        }));
        // the user's collected videos and topics, paged by page and count
        s.routes.put("api/collect/list", r -> me(s, r, u -> {
            JsonArray vods = new JsonArray();
            JsonArray topics = new JsonArray();
            for (JsonElement e : BackendServer.where(d.getAsJsonArray("videoCollects"), "uid", uid(u))) {
                JsonObject c = e.getAsJsonObject();
                JsonObject v = c.has("vid") ? BackendServer.first(d.getAsJsonArray("vods"), "id", c.get("vid").getAsString())
                        : BackendServer.first(d.getAsJsonArray("topics"), "id", c.get("topicId").getAsString());
                if (v == null) {
                    continue;
                }
                JsonObject item = v.deepCopy();
                if (c.has("vid")) {
                    item.addProperty("sweepImg", v.has("img1") ? v.get("img1").getAsString() : "");
                    vods.add(item);
                } else {
                    item.addProperty("name", v.get("channelName").getAsString());
                    item.addProperty("img", v.get("sweepImg").getAsString());
                    topics.add(item);
                }
            }
            JsonObject map = new JsonObject();
            map.add("channelList", BackendServer.page(r, vods).get("result"));
            map.add("topicList", BackendServer.page(r, topics).get("result"));
            JsonObject o = new JsonObject();
            o.add("resultMap", map);
            o.add("channelPage", pages(r, vods));
            o.add("topicPage", pages(r, topics));
            return BackendServer.ok(o);
        }));
        // watch history {owner, type "0" video / "1" live, ...}; delete by a comma list of ids
        s.routes.put("api/history/list", r -> me(s, r, u -> BackendServer.page(r,
                BackendServer.where(BackendServer.where(d.getAsJsonArray("watchHistory"), "owner", uid(u)), "type", r.get("type")))));
        s.routes.put("api/collect/status", r -> me(s, r, u -> {
            if (r.get("vids") == null) {
                return BackendServer.reply(1, "缺少参数");
            }
            List<String> ids = Arrays.asList(r.get("vids").split(","));
            JsonArray all = d.getAsJsonArray("watchHistory");
            for (JsonElement e : BackendServer.where(all, "owner", uid(u))) {
                if (ids.contains(e.getAsJsonObject().get("id").getAsString())) {
                    all.remove(e);
                }
            }
            return BackendServer.reply(0, "删除成功");
        }));
        s.routes.put("api/account/contributions", r -> me(s, r, u -> {
            r.params.put("page", r.get("pager"));
            return BackendServer.page(r, people(d, "anchor", uid(u), null, null, "contributions"));
        }));
        // wallet: balance, charge options, orders (unpaid until cancelled), statement
        s.routes.put("api/account/balance", r -> me(s, r, u -> BackendServer.ok(new JsonPrimitive(money(u)))));
        s.routes.put("api/account/charge/options", r -> me(s, r, u -> BackendServer.ok(d.get("chargeOptions"))));
        s.routes.put("api/account/charge/order", r -> me(s, r, u -> {
            JsonObject option = BackendServer.first(d.getAsJsonObject("chargeOptions").getAsJsonArray("list"), "id", r.get("id"));
            return option == null ? BackendServer.reply(1, "充值套餐不存在") : order(d, u, option.get("money").getAsInt());
        }));
        s.routes.put("api/account/charge/custom-order", r -> me(s, r, u ->
                r.integer("price", 0) <= 0 ? BackendServer.reply(1, "请输入正确的金额") : order(d, u, r.integer("price", 0))));
        // the live rooms' pay dialogs recharge by cid, an unpaid order of that amount
        s.routes.put("api/account/recharge", r -> me(s, r, u -> order(d, u, r.integer("cid", 0))));
        s.routes.put("api/account/charge/cancel", r -> me(s, r, u -> {
            JsonObject o = BackendServer.first(BackendServer.where(d.getAsJsonArray("orders"), "uid", uid(u)), "id", r.get("id"));
            if (o == null) {
                return BackendServer.reply(1, "订单不存在");
            }
            o.addProperty("status", "cancelled");
            return BackendServer.reply(0, "订单已取消");
        }));
        s.routes.put("api/account/recharge-records", r -> me(s, r, u -> BackendServer.ok(BackendServer.where(d.getAsJsonArray("orders"), "uid", uid(u)))));
        s.routes.put("api/account/statement", r -> me(s, r, u -> BackendServer.page(r, BackendServer.where(d.getAsJsonArray("statements"), "uid", uid(u)))));
    }

    /** Runs the operation for the user of the session token whose uid was sent; else a non-zero code. */
    private static Object me(BackendServer s, BackendServer.Request r, Function<JsonObject, Object> then) {
        JsonObject u = s.user(r);
        if (u == null || !uid(u).equals(r.get("uid"))) {
            return BackendServer.reply(-5, "请先登录");
        }
        return then.apply(u);
    }

    private static JsonObject byUid(JsonObject d, BackendServer.Request r) {
        return r.get("uid") == null ? null : BackendServer.first(d.getAsJsonArray("users"), "uid", r.get("uid"));
    }

    private static String uid(JsonObject u) {
        return u.get("uid").getAsString();
    }

    private static int money(JsonObject u) {
        return u.has("money") ? u.get("money").getAsInt() : 0;
    }

    private static String phone5(JsonObject u) {
        String phone = u.has("phone") ? u.get("phone").getAsString() : "";
        return phone.length() < 5 ? phone : phone.substring(0, 5);
    }

    private static String md5(String text) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A user or one of the other people of the data, by uid. */
    private static JsonObject profile(JsonObject d, String uid) {
        JsonObject u = BackendServer.first(d.getAsJsonArray("users"), "uid", uid);
        return u != null ? u : BackendServer.first(d.getAsJsonArray("people"), "uid", uid);
    }

    private static JsonObject follow(JsonObject d, String fid, String sid) {
        return BackendServer.first(BackendServer.where(d.getAsJsonArray("follows"), "fid", fid), "sid", sid);
    }

    private static JsonArray people(JsonObject d, String field, String value, String other, String me) {
        return people(d, field, value, other, me, "follows");
    }

    /**
     * The rows of the list whose field is the value, each with the profile of its other side
     * (username, head, signature) and, for fans, sta 1 when the user follows them back.
     */
    private static JsonArray people(JsonObject d, String field, String value, String other, String me, String list) {
        JsonArray out = new JsonArray();
        for (JsonElement e : BackendServer.where(d.getAsJsonArray(list), field, value)) {
            JsonObject row = e.getAsJsonObject().deepCopy();
            JsonObject p = profile(d, row.get(other != null ? other : "uid").getAsString());
            for (String f : Arrays.asList("username", "head", "signature")) {
                row.addProperty(f, p != null && p.has(f) ? p.get(f).getAsString() : "");
            }
            if (me != null) {
                row.addProperty("sta", follow(d, me, row.get(other).getAsString()) != null ? 1 : 0);
            }
            out.add(row);
        }
        return out;
    }

    private static JsonObject pages(BackendServer.Request r, JsonArray all) {
        JsonObject p = new JsonObject();
        p.addProperty("page", (all.size() + r.integer("count", 10) - 1) / r.integer("count", 10));
        return p;
    }

    /** A new unpaid order; its sign is only an order reference for the billing stand-in. */
    private static Object order(JsonObject d, JsonObject u, int money) {
        JsonObject o = new JsonObject();
        o.addProperty("id", d.getAsJsonArray("orders").size() + 1);
        o.addProperty("uid", uid(u));
        o.addProperty("money", money);
        o.addProperty("status", "unpaid");
        o.addProperty("sign", "order=" + o.get("id").getAsInt() + "&total=" + money);
        d.getAsJsonArray("orders").add(o);
        return BackendServer.ok(o);
    }
}
