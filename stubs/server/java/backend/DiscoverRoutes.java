// The discover area's endpoints of the backend stand-in: activities, games, ads, app version and
// the register gift. Counters (views, downloads) change in memory; nothing here is ever paid.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class DiscoverRoutes {
    private DiscoverRoutes() {
    }

    static void add(BackendServer s) {
        JsonObject d = s.data;
        s.routes.put("api/activity/list", r -> BackendServer.ok(d.get("activities")));
        s.routes.put("api/activity/live", r -> found(d.getAsJsonArray("activityLives"), r, "活动不存在"));
        s.routes.put("api/activity/view", r -> count(d.getAsJsonArray("activities"), r, "views"));
        s.routes.put("api/column/detail", r -> found(d.getAsJsonArray("columns"), r, "栏目不存在"));
        s.routes.put("api/ad/list", r -> r.get("typeName") == null ? BackendServer.reply(1, "缺少广告位")
                : BackendServer.ok(BackendServer.where(d.getAsJsonArray("ads"), "typeName", r.get("typeName"))));
        s.routes.put("api/app/register-gift", r -> BackendServer.ok(d.get("registerGift")));
        s.routes.put("api/app/version", r -> {
            if (r.get("versionNum") == null) {
                return BackendServer.reply(1, "缺少版本号");
            }
            JsonObject latest = d.getAsJsonObject("appVersion");
            return BackendServer.ok(latest.get("versionNum").getAsString().equals(r.get("versionNum")) ? null : latest);
        });
        s.routes.put("api/game/types", r -> BackendServer.ok(d.get("gameTypes")));
        s.routes.put("api/game/subtypes", r -> r.get("tid") == null ? BackendServer.reply(1, "缺少分类")
                : BackendServer.ok(BackendServer.where(d.getAsJsonArray("gameSubtypes"), "tid", r.get("tid"))));
        s.routes.put("api/game/list", r -> games(d.getAsJsonArray("games"), r));
        s.routes.put("api/game/detail", r -> {
            JsonObject game = byId(d.getAsJsonArray("games"), r);
            if (game == null) {
                return BackendServer.reply(1, "游戏不存在");
            }
            JsonObject result = new JsonObject();
            result.add("gameInfo", game);
            result.add("list", game.get("screenshots"));
            return BackendServer.ok(result);
        });
        s.routes.put("api/game/click", r -> count(d.getAsJsonArray("games"), r, "clickCont"));
        s.routes.put("api/game/download", r -> count(d.getAsJsonArray("games"), r, "clickCont"));
    }

    /** The item of the id sent; null when none is sent or none has it. */
    private static JsonObject byId(JsonArray all, BackendServer.Request r) {
        return r.get("id") == null ? null : BackendServer.first(all, "id", r.get("id"));
    }

    /** The item of the id sent, or a non-zero code. */
    private static Object found(JsonArray all, BackendServer.Request r, String missing) {
        JsonObject item = byId(all, r);
        return item == null ? BackendServer.reply(1, missing) : BackendServer.ok(item);
    }

    /** Adds one to the counter field of the item of the id sent. */
    private static Object count(JsonArray all, BackendServer.Request r, String field) {
        JsonObject item = byId(all, r);
        if (item == null) {
            return BackendServer.reply(1, "不存在");
        }
        item.addProperty(field, item.get(field).getAsInt() + 1);
        return BackendServer.reply(0, "成功");
    }

    /** Games of one type (and sub-type), sorted by the order field sent, five a page by mPager. */
    private static Object games(JsonArray all, BackendServer.Request r) {
        if (r.get("typeoneId") == null) {
            return BackendServer.reply(1, "缺少分类");
        }
        List<JsonElement> list = new ArrayList<>();
        BackendServer.where(BackendServer.where(all, "typeoneId", r.get("typeoneId")), "typetwo", r.get("typetwo")).forEach(list::add);
        String order = r.get("order");
        if (order != null) {
            Comparator<JsonElement> by = Comparator.comparing(e -> e.getAsJsonObject().get(order).getAsString(),
                    order.equals("clinkandupload") ? Comparator.comparingInt(Integer::parseInt) : Comparator.<String>naturalOrder());
            list.sort("desc".equals(r.get("asc")) ? by.reversed() : by);
        }
        JsonArray sorted = new JsonArray();
        list.forEach(sorted::add);
        r.params.put("page", r.get("mPager"));
        r.params.put("count", "5");
        return BackendServer.page(r, sorted);
    }
}
