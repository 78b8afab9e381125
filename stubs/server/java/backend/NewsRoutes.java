// The news and column endpoints of the backend stand-in (paths as in ENDPOINTS.txt).
package backend;

import static backend.BackendServer.first;
import static backend.BackendServer.ok;
import static backend.BackendServer.page;
import static backend.BackendServer.reply;
import static backend.BackendServer.where;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

final class NewsRoutes {

    private NewsRoutes() {
    }

    static void add(final BackendServer s) {
        final JsonArray news = s.data.getAsJsonArray("news");
        final JsonArray columns = s.data.getAsJsonArray("columns");
        // the app puts "http://" in front of an ad's address itself
        for (JsonElement e : news) {
            JsonObject n = e.getAsJsonObject();
            if (n.has("advertisingUrl")) {
                n.addProperty("advertisingUrl", n.get("advertisingUrl").getAsString().replace("http://", ""));
            }
        }
        s.routes.put("api/news/classify", r -> ok(s.data.get("newsClassify")));
        s.routes.put("api/news/list", r -> {
            JsonArray list = where(news, "isrecommend", r.get("isrecommend"));
            list = where(list, "contentType", r.get("contentType"));
            return page(r, where(list, "publisher", r.get("publisher")));
        });
        s.routes.put("api/news/detail", r -> {
            JsonObject n = first(news, "id", r.get("id"));
            if (n == null) {
                return reply(1, "资讯不存在");
            }
            JsonObject shown = n.deepCopy();
            JsonArray comments = n.getAsJsonArray("commectlist");
            shown.addProperty("commentCount", comments.size());
            shown.add("commectlist", page(r, comments).get("result"));
            return ok(shown);
        });
        s.routes.put("api/news/view", r -> {
            JsonObject n = first(news, "id", r.get("infoId"));
            if (n == null) {
                return reply(1, "资讯不存在");
            }
            n.addProperty("attention", n.get("attention").getAsInt() + 1);
            return reply(0, "成功");
        });
        s.routes.put("api/news/comment/add", r -> {
            JsonObject u = author(s, r);
            JsonObject n = first(news, "id", r.get("infoId"));
            if (u == null || n == null || empty(r.get("comment"))) {
                return reply(u == null ? 4 : 1, u == null ? "请先登录" : "评论失败");
            }
            JsonObject c = new JsonObject();
            c.addProperty("comment", r.get("comment"));
            c.addProperty("commentTime", now());
            c.add("user", who(u, "username", "head"));
            JsonArray comments = new JsonArray();
            comments.add(c);
            comments.addAll(n.getAsJsonArray("commectlist"));
            n.add("commectlist", comments);
            return reply(0, "评论成功");
        });

        s.routes.put("api/column/list", r -> {
            JsonObject result = new JsonObject();
            result.add("columns", page(r, columns).get("result"));
            result.add("columnTypes", s.data.get("columnTypes"));
            return ok(result);
        });
        s.routes.put("api/column/special", r -> empty(r.get("id")) ? reply(1, "缺少栏目类型")
                : ok(where(columns, "typeId", r.get("id"))));
        s.routes.put("api/column/introduction", r -> {
            JsonObject c = empty(r.get("id")) ? null : first(columns, "id", r.get("id"));
            return c == null ? reply(1, "栏目不存在") : ok(c);
        });
        s.routes.put("api/column/courses", r -> empty(r.get("cid")) ? reply(1, "缺少栏目")
                : ok(where(s.data.getAsJsonArray("courses"), "cid", r.get("cid"))));
        s.routes.put("api/column/comments", r -> empty(r.get("id")) ? reply(1, "缺少栏目")
                : page(r, where(s.data.getAsJsonArray("columnComments"), "cid", r.get("id"))));
        s.routes.put("api/column/comment/add", r -> {
            JsonObject u = author(s, r);
            if (u == null) {
                return reply(4, "请先登录");
            }
            if (empty(r.get("msg")) || empty(r.get("lessonId"))) {
                return reply(1, "评论失败");
            }
            JsonObject c = who(u, "username", "head");
            c.addProperty("cid", r.get("lessonId"));
            c.addProperty("msg", r.get("msg"));
            c.addProperty("time", now());
            s.data.getAsJsonArray("columnComments").add(c);
            return reply(0, "评论成功");
        });
    }

    /** The user of the request's session token, when the uid sent is that user's. */
    private static JsonObject author(BackendServer s, BackendServer.Request r) {
        JsonObject u = s.user(r);
        return u != null && u.get("uid").getAsString().equals(r.get("uid")) ? u : null;
    }

    private static JsonObject who(JsonObject user, String... fields) {
        JsonObject o = new JsonObject();
        for (String f : fields) {
            if (user.has(f)) {
                o.add(f, user.get(f));
            }
        }
        return o;
    }

    private static boolean empty(String value) {
        return value == null || value.isEmpty() || "null".equals(value);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}
