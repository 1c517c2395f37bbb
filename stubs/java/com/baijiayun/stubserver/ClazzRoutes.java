/**
 * Backend stand-in, ClazzApiService: the user's classes, homework lists by state, homework detail, uploads
 * (multipart file parts are kept in the store and served back at the address answered) and submitting homework.
 */
package com.baijiayun.stubserver;

import com.baijiayun.stubserver.StubServer.ApiError;
import com.baijiayun.stubserver.StubServer.Req;
import com.baijiayun.stubserver.StubServer.Upload;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import static com.baijiayun.stubserver.PublicRoutes.now;
import static com.baijiayun.stubserver.StubServer.arr;
import static com.baijiayun.stubserver.StubServer.obj;
import static com.baijiayun.stubserver.StubServer.ok;
import static com.baijiayun.stubserver.StubServer.okMsg;
import static com.baijiayun.stubserver.StubServer.slice;
import static com.baijiayun.stubserver.Store.num;
import static com.baijiayun.stubserver.Store.str;

class ClazzRoutes {

    static void register(StubServer s) {
        Store st = s.store;
        // classes of the courses the user bought
        s.on("POST", "api/app/homework/myCourses", r -> {
            JsonObject u = r.user();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : st.where("classes", c -> CourseRoutes.bought(st, u, num(c, "course_id")))) out.add(clazz(st, u, c));
            return ok(arr(slice(r, out)));
        });
        s.on("GET", "api/app/classGrade/id={id}", r -> ok(clazz(st, r.user(), st.get("classes", r.s("id")))));
        // status 1 not submitted, 2 waiting for marks, 3 marked, 4 closed, 5 open (deadline not passed)
        s.on("POST", "api/app/homework/list/{id}", r -> {
            JsonObject u = r.user(), c = st.get("classes", r.s("id"));
            int status = r.i("status", 1);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject h : st.where("homework", h -> num(h, "course_id") == num(c, "course_id")
                    && (r.s("period") == null || str(h, "chapter_id").equals(r.s("period"))))) {
                if (state(st, u, h) == status || status == 1 && state(st, u, h) == 5) out.add(info(st, r, u, h));
            }
            return ok(obj("homework", obj("data", arr(slice(r, out)), "total", out.size())));
        });
        s.on("POST", "api/app/homework/homeworkInfo", r -> ok(info(st, r, r.user(), st.get("homework", r.need("homework_id")))));
        s.on("POST", "api/app/homework/finished", r -> ok(info(st, r, r.user(), st.get("homework", r.need("homework_id")))));
        s.on("GET", "api/app/homework/unfinished/{id}", r -> ok(info(st, r, r.user(), st.get("homework", r.s("id")))));
        // one file: answered with where it now lies
        s.on("POST", "api/app/homework/uploadHomework", r -> {
            r.user();
            if (r.files.isEmpty()) throw new ApiError(201, "请选择文件");
            String url = uploaded(r, r.files.get(0));
            return ok(obj("remotePath", url, "path", url));
        });
        // files and fields of a homework submitted in one multipart request
        s.on("POST", "api/app/homework/uploadjob", r -> {
            JsonArray files = new JsonArray();
            for (Upload f : r.files) files.add(obj("path", uploaded(r, f)));
            submit(st, r, st.get("homework", r.need("homework_id")), files);
            return okMsg("提交成功");
        });
        // student_file: the uploaded images as a JSON list (remotePath or path of each)
        s.on("POST", "api/app/homework/submit/{homework_id}", r -> {
            JsonArray files = new JsonArray();
            for (JsonElement e : new JsonParser().parse(r.s("student_file", "[]")).getAsJsonArray()) {
                JsonObject f = e.getAsJsonObject();
                files.add(obj("path", str(f, f.has("remotePath") ? "remotePath" : "path")));
            }
            submit(st, r, st.get("homework", r.s("homework_id")), files);
            return okMsg("提交成功");
        });
    }

    private static String uploaded(Req r, Upload f) {
        return r.url(r.store.upload(System.nanoTime() + "_" + f.name, f));
    }

    private static void submit(Store st, Req r, JsonObject h, JsonArray files) {
        JsonObject u = r.user();
        int s = state(st, u, h);
        if (s == 4) throw new ApiError(201, "作业已截止");
        if (s == 2 || s == 3) throw new ApiError(201, "作业已提交");
        st.add("homework_submits", obj("user_id", num(u, "id"), "homework_id", num(h, "id"), "student_file", files, "finished_at", now()));
    }

    private static JsonObject submission(Store st, JsonObject u, JsonObject h) {
        return st.where("homework_submits", x -> num(x, "user_id") == num(u, "id") && num(x, "homework_id") == num(h, "id"))
                .stream().findFirst().orElse(null);
    }

    private static int state(Store st, JsonObject u, JsonObject h) {
        JsonObject sub = submission(st, u, h);
        if (sub != null) return sub.has("score") ? 3 : 2;
        return num(h, "is_closed") == 1 || h.get("deadline_at").getAsLong() < now() ? 4 : 5;
    }

    /** HomeWorkInfoBean / WorkListItemBean: the homework with the user's submission and marks. */
    private static JsonObject info(Store st, Req r, JsonObject u, JsonObject h) {
        JsonObject o = h.deepCopy(), c = st.get("courses", num(h, "course_id")), sub = submission(st, u, h);
        for (JsonElement f : o.getAsJsonArray("homework_file")) f.getAsJsonObject().addProperty("path", r.url(str(f.getAsJsonObject(), "path")));
        o.addProperty("course_basis_id", num(c, "id"));
        o.addProperty("course_name", str(c, "title"));
        o.addProperty("period_id", num(h, "chapter_id"));
        o.addProperty("period_name", str(st.get("chapters", num(h, "chapter_id")), "title"));
        o.addProperty("status", state(st, u, h));
        if (sub != null) {
            for (String f : new String[]{"student_file", "teacher_file", "finished_at", "score", "remark", "answer_card"}) if (sub.has(f)) o.add(f, sub.get(f));
            o.addProperty("is_correct", sub.has("score") ? "2" : "1");
        }
        return o;
    }

    /** MyClazzBean: a class with its teachers and whether homework is left to do. */
    private static JsonObject clazz(Store st, JsonObject u, JsonObject c) {
        JsonObject o = StubServer.pick(c, "id", "title", "start", "end", "course_id");
        o.addProperty("cid", num(c, "id"));
        o.addProperty("total_periods", CourseRoutes.lessons(st, num(c, "course_id")).size());
        JsonArray teachers = new JsonArray();
        for (int id : CourseRoutes.ints(c, "teacher_ids")) teachers.add(person(st.get("teachers", id), 0));
        o.add("teachers", teachers);
        // the app adds the assistant to the teachers itself, from the class's assistant and avatar
        for (int id : CourseRoutes.ints(c, "assistant_ids")) {
            o.addProperty("assistant", str(st.get("teachers", id), "name"));
            o.addProperty("avatar", str(st.get("teachers", id), "avatar"));
        }
        boolean open = !st.where("homework", h -> num(h, "course_id") == num(c, "course_id") && state(st, u, h) == 5).isEmpty();
        o.addProperty("has_unfinished", open ? 1 : 0);
        return o;
    }

    private static JsonObject person(JsonObject t, int assistant) {
        return obj("id", num(t, "id"), "user_name", str(t, "name"), "avatar", str(t, "avatar"), "is_assistant", assistant);
    }
}
