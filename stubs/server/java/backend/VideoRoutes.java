// The video tab's endpoints of the backend stand-in: a topic's videos one by one, search, detail,
// video collects and rewards (which never succeed on the empty wallet: nothing is ever paid here).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class VideoRoutes {

    private VideoRoutes() {
    }

    static void add(BackendServer s) {
        // one video per request: the page-th (from 1) of the topic sent as topicId or id
        s.routes.put("api/topic/vods", r -> {
            String topic = r.get("topicId") != null ? r.get("topicId") : r.get("id");
            JsonArray vods = BackendServer.where(s.data.getAsJsonArray("vods"), "topicId", topic == null ? "" : topic);
            int page = r.integer("page", 1);
            return page < 1 || page > vods.size() ? BackendServer.reply(1, "没有更多视频") : BackendServer.ok(vods.get(page - 1));
        });
        s.routes.put("api/video/recommend/list", r -> s.routes.get("api/video/recommend").apply(r));
        s.routes.put("api/video/search", r -> {
            String keywords = r.get("keywords");
            if (keywords == null || keywords.trim().isEmpty()) {
                return BackendServer.reply(1, "请输入关键词");
            }
            JsonArray found = new JsonArray();
            for (JsonElement e : s.data.getAsJsonArray("vods")) {
                JsonObject vod = e.getAsJsonObject();
                if (vod.get("channelName").getAsString().contains(keywords.trim())) {
                    JsonObject shown = vod.deepCopy();
                    shown.add("img", vod.get("img1"));
                    shown.add("sweepImg", vod.get("img1"));
                    found.add(shown);
                }
            }
            return BackendServer.page(r, found);
        });
        s.routes.put("api/video/detail", r -> {
            JsonObject vod = BackendServer.first(s.data.getAsJsonArray("vods"), "id", String.valueOf(r.get("vodId")));
            return vod == null ? BackendServer.reply(1, "视频不存在") : BackendServer.ok(vod);
        });
        // collects of a video (vid) or a topic (topicId), by the logged-in user
        s.routes.putIfAbsent("api/collect/add", r -> collect(s, r, true));
        s.routes.putIfAbsent("api/collect/cancel", r -> collect(s, r, false));
        s.routes.putIfAbsent("api/collect/is-collected", r -> {
            JsonObject user = s.user(r);
            if (!sameUser(user, r)) {
                return BackendServer.reply(4, "请先登录");
            }
            return BackendServer.ok(new com.google.gson.JsonPrimitive(find(s, r) == null ? "1" : "0"));
        });
        s.routes.putIfAbsent("api/collect/delete", r -> {
            if (!sameUser(s.user(r), r)) {
                return BackendServer.reply(4, "请先登录");
            }
            return BackendServer.ok(new com.google.gson.JsonPrimitive(find(s, r) == null ? 1 : 0));
        });
        // rewards come out of the wallet, which starts at 0
        s.routes.putIfAbsent("api/reward/give", r -> {
            JsonObject user = s.user(r);
            if (!sameUser(user, r)) {
                return BackendServer.reply(4, "请先登录");
            }
            int money = r.integer("money", 0);
            if (money <= 0) {
                return BackendServer.reply(1, "打赏金额错误");
            }
            int balance = user.has("money") ? user.get("money").getAsInt() : 0;
            if (balance < money) {
                return BackendServer.reply(2, "账户余额不足");
            }
            user.addProperty("money", balance - money);
            return BackendServer.ok(new com.google.gson.JsonPrimitive(""));
        });
    }

    private static boolean sameUser(JsonObject user, BackendServer.Request r) {
        return user != null && user.get("uid").getAsString().equals(r.get("uid"));
    }

    private static JsonObject find(BackendServer s, BackendServer.Request r) {
        String field = r.get("vid") != null ? "vid" : "topicId";
        for (JsonElement e : BackendServer.where(s.data.getAsJsonArray("videoCollects"), "uid", r.get("uid"))) {
            JsonObject c = e.getAsJsonObject();
            if (c.has(field) && c.get(field).getAsString().equals(r.get(field))) {
                return c;
            }
        }
        return null;
    }

    private static Object collect(BackendServer s, BackendServer.Request r, boolean add) {
        if (!sameUser(s.user(r), r)) {
            return BackendServer.reply(4, "请先登录");
        }
        String field = r.get("vid") != null ? "vid" : "topicId";
        if (r.get(field) == null) {
            return BackendServer.reply(1, "缺少参数");
        }
        JsonObject found = find(s, r);
        if (add == (found != null)) {
            return BackendServer.reply(3, add ? "已收藏" : "未收藏");
        }
        if (add) {
            JsonObject c = new JsonObject();
            c.addProperty("uid", r.get("uid"));
            c.addProperty(field, r.get(field));
            s.data.getAsJsonArray("videoCollects").add(c);
        } else {
            s.data.getAsJsonArray("videoCollects").remove(found);
        }
        return BackendServer.reply(0, add ? "收藏成功" : "取消收藏成功");
    }
}
