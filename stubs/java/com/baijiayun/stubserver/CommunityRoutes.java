/**
 * Backend stand-in, module_community: groups (list, hot, detail with members, join and leave, the user's own),
 * topics (per group, hot or newest, detail with its page, publish, the user's collected and joined ones) and
 * their comments. Topic collect and like are CommonRoutes' (topic_collects, topic_likes).
 */
package com.baijiayun.stubserver;

import com.baijiayun.stubserver.StubServer.ApiError;
import com.baijiayun.stubserver.StubServer.Req;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static com.baijiayun.stubserver.StubServer.arr;
import static com.baijiayun.stubserver.StubServer.obj;
import static com.baijiayun.stubserver.StubServer.ok;
import static com.baijiayun.stubserver.StubServer.okMsg;
import static com.baijiayun.stubserver.StubServer.page;
import static com.baijiayun.stubserver.StubServer.pick;
import static com.baijiayun.stubserver.Store.num;
import static com.baijiayun.stubserver.Store.str;

class CommunityRoutes {

    static void register(StubServer s) {
        Store st = s.store;
        // type 1 hot (most liked, then most commented), 2 newest; group_id 0: all groups
        s.on("GET", "api/app/discuss/questionList", r -> {
            int group = r.i("group_id", 0);
            List<JsonObject> out = st.where("topics", t -> group == 0 || num(t, "group_id") == group);
            Comparator<JsonObject> newest = Comparator.comparingLong(t -> -t.get("created_at").getAsLong());
            out.sort(r.i("type", 1) == 1 ? Comparator.<JsonObject>comparingInt(t -> -num(t, "like_count"))
                    .thenComparingInt(t -> -comments(st, num(t, "id")).size()).thenComparing(newest) : newest);
            return page(r, topics(st, out));
        });
        // groups with the most members
        s.on("GET", "api/app/group/hotGroup", r -> {
            List<JsonObject> out = groups(st, r.userOrNull(), st.all("groups"));
            out.sort(Comparator.comparingInt(g -> -num(g, "user_count")));
            return ok(obj("group_list", arr(out.subList(0, Math.min(5, out.size())))));
        });
        s.on("GET", "api/app/group/groupList", r -> ok(obj("group_list", obj("list", arr(groups(st, r.userOrNull(), st.all("groups")))))));
        // the user's groups carry their id in group_id (id 0)
        s.on("GET", "api/app/group/myGroup", r -> {
            JsonObject u = r.user();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : groups(st, u, st.where("groups", g -> member(st, num(u, "id"), num(g, "id"))))) {
                g.add("group_id", g.remove("id"));
                out.add(g);
            }
            return StubServer.pageAll(out);
        });
        // states 1 join, 0 leave
        s.on("POST", "api/app/group/joinGroup", r -> {
            int uid = r.uid(), id = num(st.get("groups", r.need("group_id")), "id");
            st.all("group_users").removeIf(m -> num(m, "user_id") == uid && num(m, "group_id") == id);
            if (r.i("states", 1) == 1) st.add("group_users", obj("user_id", uid, "group_id", id, "created_at", PublicRoutes.now()));
            return okMsg(r.i("states", 1) == 1 ? "加入成功" : "已退出小组");
        });
        s.on("GET", "api/app/group/groupInfo", r -> {
            JsonObject g = st.get("groups", r.need("group_id"));
            List<JsonObject> users = new ArrayList<>();
            for (JsonObject m : st.where("group_users", m -> num(m, "group_id") == num(g, "id"))) {
                JsonObject u = st.find("users", "id", num(m, "user_id"));
                if (u != null) users.add(obj("avatar", str(u, "avatar"), "user_name", str(u, "user_nickname")));
            }
            List<JsonObject> one = new ArrayList<>();
            one.add(g);
            return ok(obj("group_info", groups(st, r.userOrNull(), one).get(0), "user_list", arr(users)));
        });

        s.on("GET", "api/app/discuss/myCollect", r -> {
            int uid = r.uid();
            return page(r, topics(st, newest(st.where("topics", t -> !st.where("topic_collects",
                    c -> num(c, "user_id") == uid && num(c, "question_id") == num(t, "id")).isEmpty()))));
        });
        // topics the user published or commented on
        s.on("GET", "api/app/discuss/myJoin", r -> {
            int uid = r.uid();
            return page(r, topics(st, newest(st.where("topics", t -> num(t, "user_id") == uid
                    || comments(st, num(t, "id")).stream().anyMatch(c -> num(c, "user_id") == uid)))));
        });
        s.on("GET", "api/app/discuss/questionInfo", r -> {
            JsonObject t = st.get("topics", r.need("question_id")), u = r.userOrNull();
            t.addProperty("read_count", num(t, "read_count") + 1);
            JsonObject o = author(st, t, pick(t, "id", "title"));
            o.addProperty("created_at", str(t, "created_at"));
            o.addProperty("is_collect", CommonRoutes.marked(st, "topic_collects", u, "question_id", num(t, "id"), 0) ? 1 : 0);
            o.addProperty("like_status", CommonRoutes.marked(st, "topic_likes", u, "question_id", num(t, "id"), 0) ? 1 : 2);
            o.addProperty("appDetailUrl", r.url("discuss/" + num(t, "id")));
            return ok(obj("question_info", o));
        });
        // the topic's body, shown in the detail screen's WebView
        s.on("GET", "discuss/{id}", r -> {
            JsonObject t = st.get("topics", r.s("id"));
            return "<html><body><p>" + str(t, "content").replace("<", "&lt;") + "</p></body></html>";
        });
        s.on("GET", "api/app/discuss/commentList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : comments(st, r.i("question_id", 0))) {
                JsonObject o = comment(st, c), parent = st.find("topic_comments", "id", num(c, "comment_id"));
                if (parent != null) o.add("parent", comment(st, parent));
                out.add(o);
            }
            return page(r, out);
        });
        // comment_id: the comment replied to, 0 for the topic itself
        s.on("POST", "api/app/discuss/comment", r -> {
            int uid = r.uid(), id = num(st.get("topics", r.need("question_id")), "id");
            String content = r.need("content");
            if (r.i("comment_id", 0) != 0) st.get("topic_comments", r.s("comment_id"));
            st.add("topic_comments", obj("question_id", id, "comment_id", r.i("comment_id", 0), "user_id", uid,
                    "content", content, "created_at", PublicRoutes.now()));
            return okMsg("评论成功");
        });
        // only members of the group may publish in it
        s.on("POST", "api/app/discuss/addQuestion", r -> {
            int uid = r.uid(), group = num(st.get("groups", r.need("group_id")), "id");
            String title = r.need("title"), content = r.need("content");
            if (!member(st, uid, group)) throw new ApiError(201, "请先加入该小组");
            JsonObject t = st.add("topics", obj("group_id", group, "user_id", uid, "title", title, "content", content,
                    "like_count", 0, "read_count", 0, "created_at", PublicRoutes.now()));
            return StubServer.envelope(200, "发布成功", obj("id", num(t, "id")));
        });
    }

    static boolean member(Store st, int uid, int group) {
        return !st.where("group_users", m -> num(m, "user_id") == uid && num(m, "group_id") == group).isEmpty();
    }

    /** Groups as the app reads them, with member and topic counts and whether the user (or null) joined. */
    static List<JsonObject> groups(Store st, JsonObject u, List<JsonObject> groups) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : groups) {
            JsonObject o = pick(g, "id", "name", "img", "notice", "introduce");
            o.addProperty("user_count", st.where("group_users", m -> num(m, "group_id") == num(g, "id")).size());
            o.addProperty("question_count", st.where("topics", t -> num(t, "group_id") == num(g, "id")).size());
            o.addProperty("is_group", u != null && member(st, num(u, "id"), num(g, "id")) ? 1 : 0);
            out.add(o);
        }
        return out;
    }

    static List<JsonObject> newest(List<JsonObject> topics) {
        topics.sort(Comparator.comparingLong(t -> -t.get("created_at").getAsLong()));
        return topics;
    }

    /** Topic list items; question_id repeats the id (the "my" lists open the topic by it). */
    static List<JsonObject> topics(Store st, List<JsonObject> topics) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : topics) {
            JsonObject o = author(st, t, pick(t, "id", "title", "content", "content_img", "like_count", "read_count"));
            JsonObject g = st.find("groups", "id", num(t, "group_id"));
            o.addProperty("question_id", num(t, "id"));
            o.addProperty("created_at", str(t, "created_at"));
            o.addProperty("group_name", g == null ? "" : str(g, "name"));
            o.addProperty("comment_count", comments(st, num(t, "id")).size());
            out.add(o);
        }
        return out;
    }

    /** Adds the nickname and avatar of the record's user. */
    static JsonObject author(Store st, JsonObject rec, JsonObject o) {
        JsonObject u = st.find("users", "id", num(rec, "user_id"));
        o.addProperty("user_nickname", u == null ? "" : str(u, "user_nickname"));
        o.addProperty("avatar", u == null ? "" : str(u, "avatar"));
        return o;
    }

    /** A topic's comments, newest first. */
    static List<JsonObject> comments(Store st, int topic) {
        List<JsonObject> out = st.where("topic_comments", c -> num(c, "question_id") == topic);
        out.sort(Comparator.comparingLong(c -> -c.get("created_at").getAsLong()));
        return out;
    }

    static JsonObject comment(Store st, JsonObject c) {
        JsonObject o = author(st, c, pick(c, "id", "content", "created_at"));
        o.addProperty("user_name", str(o, "user_nickname"));
        return o;
    }
}
