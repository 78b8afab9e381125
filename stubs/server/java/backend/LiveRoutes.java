// The live area's endpoints of the backend stand-in: the live home, room lists, search, room
// status, room passwords, pay status, rankings, online counts, recordings and creating a room.
// Pay status is always unpaid and nothing here adds to a wallet.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.HashMap;
import java.util.Map;

final class LiveRoutes {
    private LiveRoutes() {
    }

    static void add(BackendServer s) {
        JsonObject d = s.data;
        JsonArray rooms = d.getAsJsonArray("liveRooms");
        Map<String, Integer> online = new HashMap<>();
        s.routes.put("api/live/entertainment", r -> {
            JsonObject o = new JsonObject();
            o.add("defaultLvb", BackendServer.where(rooms, "recommend", "true"));
            o.add("defaultType", d.get("liveTypes"));
            JsonArray common = new JsonArray();
            for (JsonElement t : d.getAsJsonArray("liveTypes")) {
                JsonObject channel = new JsonObject();
                channel.add("typeName", t.getAsJsonObject().get("name"));
                channel.add("list", BackendServer.where(rooms, "typeid", t.getAsJsonObject().get("id").getAsString()));
                common.add(channel);
            }
            o.add("common", common);
            return BackendServer.ok(o);
        });
        s.routes.put("api/live/list", r -> r.get("typeid") == null ? BackendServer.reply(1, "缺少分类")
                : BackendServer.page(r, BackendServer.where(rooms, "typeid", r.get("typeid"))));
        s.routes.put("api/live/recommend", r -> BackendServer.page(r, BackendServer.where(rooms, "recommend", "true")));
        // type 5: personal rooms, 3: activity rooms, 4: both (count of each)
        s.routes.put("api/live/search", r -> {
            String key = r.get("channelName") == null ? "" : r.get("channelName");
            int type = r.integer("type", 4);
            JsonArray person = named(rooms, key);
            JsonArray company = named(d.getAsJsonArray("activityLives"), key);
            JsonArray shown = type == 3 ? company : person;
            JsonObject reply = BackendServer.page(r, shown);
            JsonObject o = new JsonObject();
            if (type != 3) {
                o.add("person", reply.get("result"));
            }
            if (type != 5) {
                o.add("company", type == 3 ? reply.get("result") : BackendServer.page(r, company).get("result"));
            }
            reply.add("result", o);
            return reply;
        });
        s.routes.put("api/live/status", r -> {
            JsonObject room = room(d, "channelId", r.get("channelId"));
            return room == null ? BackendServer.reply(1, "直播间不存在") : BackendServer.ok(room.get("lvbStatus"));
        });
        // result 1: the password is right, 0: wrong
        s.routes.put("api/live/verify-password", r -> {
            JsonElement password = d.getAsJsonObject("livePasswords").get(String.valueOf(r.get("id")));
            if (password == null || r.get("playerpassword") == null) {
                return BackendServer.reply(1, "直播间不存在");
            }
            return BackendServer.ok(new JsonPrimitive(password.getAsString().equals(r.get("playerpassword")) ? 1 : 0));
        });
        s.routes.put("api/live/pay-status", r -> me(s, r) == null ? BackendServer.reply(4, "请先登录")
                : room(d, "id", r.get("vid")) == null ? BackendServer.reply(1, "直播间不存在") : BackendServer.ok(new JsonPrimitive(false)));
        // the anchor state: the me area's ID-card state (auther) or liveAnchors; -1 when never applied
        s.routes.put("api/user/channel-status", r -> {
            JsonObject u = me(s, r);
            if (u == null) {
                return BackendServer.reply(4, "请先登录");
            }
            JsonObject anchor = BackendServer.first(d.getAsJsonArray("liveAnchors"), "uid", u.get("uid").getAsString());
            return BackendServer.ok(u.has("auther") ? u.get("auther") : anchor != null ? anchor.get("state") : new JsonPrimitive(-1));
        });
        s.routes.put("api/attention/week", r -> BackendServer.ok(ranks(d, "week", r.get("fid"))));
        s.routes.put("api/live/week-schedule", r -> BackendServer.ok(ranks(d, "total", r.get("fid"))));
        // num 1 entering, -1 leaving, 0 only asking
        s.routes.put("api/live/online-count", r -> {
            if (room(d, "id", r.get("id")) == null) {
                return BackendServer.reply(1, "直播间不存在");
            }
            int n = Math.max(0, online.getOrDefault(r.get("id"), 0) + r.integer("num", 0));
            online.put(r.get("id"), n);
            return BackendServer.ok(new JsonPrimitive(n));
        });
        s.routes.putIfAbsent("api/history/record", r -> BackendServer.ok(BackendServer.where(d.getAsJsonArray("liveRecords"), "uid", r.get("uid"))));
        // a user's home: fans (fn), follows (mn) and profile
        s.routes.putIfAbsent("api/user/home", r -> {
            String uid = String.valueOf(r.get("uid"));
            JsonObject p = BackendServer.first(d.getAsJsonArray("users"), "uid", uid);
            p = p != null ? p : BackendServer.first(d.getAsJsonArray("people"), "uid", uid);
            if (p == null) {
                return BackendServer.reply(1, "用户不存在");
            }
            JsonObject user = p.deepCopy();
            user.remove("password");
            user.remove("passwordMd5");
            JsonObject o = new JsonObject();
            o.addProperty("fn", BackendServer.where(d.getAsJsonArray("follows"), "sid", uid).size());
            o.addProperty("mn", BackendServer.where(d.getAsJsonArray("follows"), "fid", uid).size());
            o.add("user", user);
            return BackendServer.ok(o);
        });
        s.routes.put("api/live/replay/delete", r -> {
            JsonObject record = BackendServer.first(d.getAsJsonArray("liveRecords"), "id", String.valueOf(r.get("id")));
            if (record == null) {
                return BackendServer.reply(1, "录像不存在");
            }
            d.getAsJsonArray("liveRecords").remove(record);
            for (JsonElement room : rooms) {
                JsonArray records = room.getAsJsonObject().getAsJsonArray("lvbChannelRecords");
                records.remove(BackendServer.first(records, "id", r.get("id")));
            }
            return BackendServer.reply(0, "删除成功");
        });
        s.routes.put("api/live/types", r -> BackendServer.ok(d.get("liveTypes")));
        // the app sends a placeholder token here: the user is the uid sent; the house is the user's last room
        s.routes.put("api/live/house/create", r -> {
            JsonObject u = BackendServer.first(d.getAsJsonArray("users"), "uid", String.valueOf(r.get("uid")));
            if (u == null) {
                return BackendServer.reply(4, "用户不存在");
            }
            JsonArray own = BackendServer.where(rooms, "uid", r.get("uid"));
            JsonObject o = new JsonObject();
            o.add("giftGroupList", d.get("liveGiftGroups"));
            o.addProperty("playerpassword", "null");
            if (own.size() > 0) {
                JsonObject last = own.get(own.size() - 1).getAsJsonObject();
                o.add("channelName", last.get("channelName"));
                o.add("img", last.get("img"));
                o.add("price", last.get("price"));
                o.addProperty("isCharge", last.get("price").getAsInt() > 0 ? 1 : 0);
            }
            return BackendServer.ok(o);
        });
        s.routes.put("api/live/room/create", r -> {
            JsonObject u = BackendServer.first(d.getAsJsonArray("users"), "uid", String.valueOf(r.get("uid")));
            if (u == null) {
                return BackendServer.reply(4, "用户不存在");
            }
            if (r.get("channelName") == null || r.get("channelName").isEmpty() || r.get("typeId") == null) {
                return BackendServer.reply(1, "请填写直播标题和分类");
            }
            int id = rooms.size() + 1;
            JsonObject room = new JsonObject();
            room.addProperty("id", id);
            room.add("uid", u.get("uid"));
            room.add("username", u.get("username"));
            room.addProperty("head", u.has("head") ? u.get("head").getAsString() : "");
            room.addProperty("alipay", "group_live" + id);
            room.addProperty("channelId", "live_" + id);
            room.addProperty("channelName", r.get("channelName"));
            room.addProperty("img", "room_live" + id + ".png");
            room.addProperty("isJugePsd", r.get("playerpassword") == null || r.get("playerpassword").isEmpty() ? 0 : 1);
            room.addProperty("lvbStatus", 1);
            room.addProperty("price", r.integer("price", 0));
            room.addProperty("typeid", r.get("typeId"));
            String base = rooms.get(0).getAsJsonObject().get("rtmpDownstreamAddress").getAsString().replaceAll("media/.*", "");
            room.addProperty("rtmpDownstreamAddress", base + "media/live" + id + ".flv");
            room.add("lvbChannelRecords", new JsonArray());
            rooms.add(room);
            if (room.get("isJugePsd").getAsInt() == 1) {
                d.getAsJsonObject("livePasswords").addProperty(String.valueOf(id), r.get("playerpassword"));
            }
            JsonObject o = room.deepCopy();
            o.addProperty("upstreamAddress", base.replaceFirst("^http", "rtmp") + "live/live_" + id);
            return BackendServer.ok(o);
        });
        s.routes.put("api/live/room/picture", r -> {
            JsonObject room = room(d, "id", r.get("id"));
            if (room == null) {
                return BackendServer.reply(1, "直播间不存在");
            }
            JsonObject o = new JsonObject();
            o.add("path", room.get("img"));
            return BackendServer.ok(o);
        });
    }

    /** The user of the session token whose uid was sent, or null. */
    private static JsonObject me(BackendServer s, BackendServer.Request r) {
        JsonObject u = s.user(r);
        return u != null && u.get("uid").getAsString().equals(r.get("uid")) ? u : null;
    }

    /** A personal or activity room by the field. */
    private static JsonObject room(JsonObject d, String field, String value) {
        if (value == null) {
            return null;
        }
        JsonObject room = BackendServer.first(d.getAsJsonArray("liveRooms"), field, value);
        return room != null ? room : BackendServer.first(d.getAsJsonArray("activityLives"), field, value);
    }

    private static JsonArray named(JsonArray all, String key) {
        JsonArray out = new JsonArray();
        for (JsonElement e : all) {
            if (e.getAsJsonObject().get("channelName").getAsString().contains(key)) {
                out.add(e);
            }
        }
        return out;
    }

    /** The anchors by the coins of the field, most first; state 1 when fid follows them. */
    private static JsonArray ranks(JsonObject d, String field, String fid) {
        JsonArray out = new JsonArray();
        java.util.List<JsonObject> ranks = new java.util.ArrayList<>();
        for (JsonElement e : d.getAsJsonArray("liveRanks")) {
            ranks.add(e.getAsJsonObject());
        }
        ranks.sort((a, b) -> b.get(field).getAsInt() - a.get(field).getAsInt());
        for (JsonObject rank : ranks) {
            String uid = rank.get("uid").getAsString();
            JsonObject p = BackendServer.first(d.getAsJsonArray("users"), "uid", uid);
            p = p != null ? p : BackendServer.first(d.getAsJsonArray("people"), "uid", uid);
            JsonObject row = new JsonObject();
            row.add("uid", rank.get("uid"));
            row.add("coin", rank.get(field));
            row.addProperty("state", fid != null && BackendServer.first(BackendServer.where(d.getAsJsonArray("follows"), "fid", fid), "sid", uid) != null ? 1 : 0);
            JsonObject user = new JsonObject();
            user.add("head", p.get("head"));
            user.add("username", p.get("username"));
            row.add("user", user);
            out.add(row);
        }
        return out;
    }
}
