// The meeting endpoints of the backend stand-in: halls and rooms, opening, joining and their pay
// checks, VIP (meeting entitlement) info, prices and quotes, and purchases. (The purchase records are the
// wallet statement, answered by the me area's routes.)
// Wallet balances are 0 and nothing here marks anything paid: every purchase and every paid join
// is answered "balance too low" once its rules pass.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.Date;

final class MeetingsRoutes {

    private static final String POOR = "蛙豆余额不足，请先充值";
    private static final int[] SIZES = {25, 50, 100, 200, 300, 500};
    private static final String[] SIZE_PRICES = {"meetTwentyFivePriceTrue", "meetFivtyPriceTrue", "meetOneHundredPriceTrue",
            "meetTowHundredPriceTrue", "meetThreeHundredPriceTrue", "meetFiveHundredPriceTrue"};

    private MeetingsRoutes() {
    }

    static void add(final BackendServer s) {
        final JsonArray rooms = s.data.getAsJsonArray("zoomRooms");
        s.routes.put("api/zoom/hall", r -> {
            JsonObject halls = new JsonObject();
            for (String hall : new String[]{"xiao", "zhong", "da"}) {
                halls.add(hall, BackendServer.where(rooms, "hall", hall));
            }
            return BackendServer.ok(halls);
        });
        s.routes.put("api/zoom/special", r -> who(s, r, "uid") == null ? unknown()
                : BackendServer.ok(orNull(find(rooms, "owner", r.get("uid")))));
        s.routes.put("api/zoom/meeting/state", r -> {
            JsonObject room = find(rooms, "id", r.get("id"));
            return room == null ? BackendServer.reply(1, "会议室不存在") : BackendServer.ok(room.get("meetstatus"));
        });
        s.routes.put("api/zoom/meeting/session", r -> {
            JsonObject room = find(rooms, "hymeetid", r.get("hymeetid"));
            return room == null || room.get("meetstatus").getAsInt() != 1
                    ? BackendServer.reply(1, "会议号不存在或会议未开始") : BackendServer.ok(room);
        });
        s.routes.put("api/zoom/meeting/start", r -> {
            JsonObject room = find(rooms, "zoomid", r.get("zoomid"));
            return room == null || !room.get("hostid").getAsString().equals(r.get("hostid"))
                    ? BackendServer.reply(1, "会议室不存在") : BackendServer.ok(room);
        });
        s.routes.put("api/zoom/meeting/open", r -> open(s, rooms, r));
        s.routes.put("api/zoom/meeting/state/update", r -> {
            if (who(s, r, r.get("uid") != null ? "uid" : "currentuid") == null) {
                return unknown();
            }
            JsonObject room = find(rooms, "id", r.get("id"));
            if (room != null) {
                room.addProperty("truestatus", r.integer("truestatus", 0));
            }
            return BackendServer.reply(0, "成功");
        });
        s.routes.put("api/zoom/meeting/join", r -> find(rooms, "id", r.get("zoomid")) == null
                ? BackendServer.reply(1, "会议室不存在") : BackendServer.reply(0, "成功"));
        s.routes.put("api/zoom/meeting/paid", r -> {
            JsonObject user = who(s, r, "uid");
            JsonObject room = find(rooms, "zoomid", r.get("zoomid"));
            if (user == null || room == null) {
                JsonObject o = BackendServer.reply(1, user == null ? "请先登录" : "会议室不存在");
                o.addProperty("result", 2);
                return o;
            }
            boolean free = room.get("price").getAsInt() == 0 || room.get("currentuid").getAsString().equals(r.get("uid"));
            JsonObject o = BackendServer.reply(0, free ? "可以加入" : "需要付费");
            o.addProperty("result", free ? 1 : 0);
            return o;
        });
        s.routes.put("api/zoom/meeting/pay", r -> {
            JsonObject room = find(rooms, "zoomid", r.get("zoomid"));
            if (who(s, r, "uid") == null || room == null) {
                return unknown();
            }
            return room.get("price").getAsInt() > 0 ? BackendServer.reply(2, POOR) : BackendServer.reply(0, "成功");
        });
        s.routes.put("api/zoom/price", r -> BackendServer.ok(s.data.get("zoomPrice")));
        s.routes.put("api/zoom/vip", r -> who(s, r, "uid") == null ? unknown() : BackendServer.ok(vip(s, r.get("uid"))));
        s.routes.put("api/zoom/vip/price", r -> BackendServer.ok(s.data.get("zoomVipPrice")));
        s.routes.put("api/zoom/special-vip/price", r -> {
            if (who(s, r, "uid") == null) {
                return unknown();
            }
            int num = r.integer("num", 0);
            int month = r.integer("month", 0);
            int discount = s.data.getAsJsonObject("zoomPrice").get("discount").getAsInt();
            return perMonth(s, num) <= 0 || month <= 0 ? BackendServer.reply(1, "请选择会议室人数和时长")
                    : BackendServer.ok(new JsonPrimitive(perMonth(s, num) * month * (100 - (month - 1) * discount) / 100));
        });
        s.routes.put("api/zoom/special-vip/price/list", r -> {
            JsonElement level = s.data.getAsJsonObject("zoomVipPrice").get(String.valueOf(r.get("vip")));
            return who(s, r, "uid") == null ? unknown() : level == null ? BackendServer.reply(1, "没有这个会员等级")
                    : BackendServer.ok(level.getAsJsonObject().get("truePrice"));
        });
        s.routes.put("api/zoom/special-vip/price/detail", r -> {
            Object refused = upgradeRefused(s, r);
            if (refused != null) {
                return refused;
            }
            JsonObject v = vip(s, r.get("uid"));
            int months = Math.max(1, (v.get("laveDay").getAsInt() + 29) / 30);
            return BackendServer.ok(new JsonPrimitive((perMonth(s, r.integer("num", 0)) - perMonth(s, v.get("meetCapacity").getAsInt())) * months));
        });
        s.routes.put("api/zoom/purchase", r -> who(s, r, "uid") == null ? unknown()
                : r.integer("num", 0) <= 0 ? BackendServer.reply(1, "请选择购买次数") : BackendServer.reply(2, POOR));
        s.routes.put("api/zoom/purchase/record", r -> {
            if (who(s, r, "uid") == null) {
                return unknown();
            }
            int capacity = vip(s, r.get("uid")).get("meetCapacity").getAsInt();
            if (capacity != 0 && r.integer("num", 0) != capacity) {
                return BackendServer.reply(3, "你已开通过专属会议室");
            }
            return r.integer("month", 0) <= 0 || (capacity == 0 && perMonth(s, r.integer("num", 0)) <= 0)
                    ? BackendServer.reply(1, "请选择会议室人数和时长") : BackendServer.reply(2, POOR);
        });
        s.routes.put("api/zoom/purchase/buy", r -> {
            if (who(s, r, "uid") == null) {
                return unknown();
            }
            int level = r.integer("vip", 0);
            return level < 1 || level > 3 ? BackendServer.reply(1, "没有这个会员等级")
                    : level <= vip(s, r.get("uid")).get("vip").getAsInt() ? BackendServer.reply(3, "只能升级到更高的会员")
                    : BackendServer.reply(2, POOR);
        });
        s.routes.put("api/zoom/purchase/cancel", r -> {
            Object refused = upgradeRefused(s, r);
            return refused != null ? refused : BackendServer.reply(2, POOR);
        });
    }

    /** Opens a free room: a hall room takes one of the host's meeting counts, an exclusive room must be the host's. */
    private static Object open(BackendServer s, JsonArray rooms, BackendServer.Request r) {
        JsonObject room = find(rooms, "id", r.get("id"));
        if (who(s, r, "currentuid") == null || room == null) {
            return room == null ? BackendServer.reply(1, "会议室不存在") : unknown();
        }
        if (room.get("meetstatus").getAsInt() == 1) {
            return BackendServer.reply(2, "会议室正在使用");
        }
        JsonObject v = vip(s, r.get("currentuid"));
        if (room.get("owner").getAsInt() != 0) {
            if (!room.get("owner").getAsString().equals(r.get("currentuid"))) {
                return BackendServer.reply(4, "这不是你的专属会议室");
            }
        } else if (v.get("open").getAsInt() <= 0) {
            return BackendServer.reply(5, "开会次数不足，请升级会员或购买开会次数");
        } else {
            v.addProperty("open", v.get("open").getAsInt() - 1);
        }
        String password = r.get("password") == null ? "" : r.get("password");
        room.addProperty("meetstatus", 1);
        room.addProperty("currentuid", Integer.parseInt(r.get("currentuid")));
        room.addProperty("price", Math.max(0, r.integer("price", 0)));
        room.addProperty("password", password);
        room.addProperty("ishavepsd", password.isEmpty() ? 0 : 1);
        long end = System.currentTimeMillis() + Math.max(1, r.integer("endtime", 48)) * 30 * 60000L;
        room.addProperty("updateat", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(end)));
        return BackendServer.ok(room);
    }

    /** The refusal of a capacity upgrade (no room yet, or not larger), or null. */
    private static Object upgradeRefused(BackendServer s, BackendServer.Request r) {
        if (who(s, r, "uid") == null) {
            return unknown();
        }
        int capacity = vip(s, r.get("uid")).get("meetCapacity").getAsInt();
        return capacity == 0 ? BackendServer.reply(1, "请先购买专属会议室")
                : perMonth(s, r.integer("num", 0)) <= 0 || r.integer("num", 0) <= capacity
                ? BackendServer.reply(3, "只能升级到更大的会议室") : null;
    }

    private static int perMonth(BackendServer s, int size) {
        for (int i = 0; i < SIZES.length; i++) {
            if (SIZES[i] == size) {
                return s.data.getAsJsonObject("zoomPrice").get(SIZE_PRICES[i]).getAsInt();
            }
        }
        return 0;
    }

    /** The user's meeting entitlements (all 0 for a new user), kept in data under zoomVip. */
    private static JsonObject vip(BackendServer s, String uid) {
        JsonObject all = s.data.getAsJsonObject("zoomVip");
        if (!all.has(uid)) {
            JsonObject v = new JsonObject();
            for (String f : new String[]{"vip", "join", "open", "meetCapacity", "laveDay", "coin"}) {
                v.addProperty(f, 0);
            }
            all.add(uid, v);
        }
        return all.getAsJsonObject(uid);
    }

    /** The user the field names; null when unknown, or when a session token belongs to someone else. */
    private static JsonObject who(BackendServer s, BackendServer.Request r, String field) {
        JsonObject user = find(s.data.getAsJsonArray("users"), "uid", r.get(field));
        JsonObject session = s.user(r);
        return user == null || (session != null && !session.get("uid").equals(user.get("uid"))) ? null : user;
    }

    /** The first item whose field equals the value; null when no value is sent. */
    private static JsonObject find(JsonArray all, String field, String value) {
        return value == null ? null : BackendServer.first(all, field, value);
    }

    private static JsonObject unknown() {
        return BackendServer.reply(1, "用户不存在，请先登录");
    }

    private static JsonElement orNull(JsonElement e) {
        return e == null ? JsonNull.INSTANCE : e;
    }
}
