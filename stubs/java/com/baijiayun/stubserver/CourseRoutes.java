/**
 * Backend stand-in, courses and teachers: MainApiService (home tabs, grades and subjects, banners, course lists
 * with filters and paging, my learning, live calendar), TeacherApiService and CourseApiService (course detail,
 * chapters, video tokens, face-to-face and subject lists), and the lesson video files that the download SDK
 * stand-in fetches.
 */
package com.baijiayun.stubserver;

import com.baijiayun.stubserver.StubServer.ApiError;
import com.baijiayun.stubserver.StubServer.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.TreeSet;

import static com.baijiayun.stubserver.StubServer.arr;
import static com.baijiayun.stubserver.StubServer.list;
import static com.baijiayun.stubserver.StubServer.obj;
import static com.baijiayun.stubserver.StubServer.ok;
import static com.baijiayun.stubserver.StubServer.page;
import static com.baijiayun.stubserver.StubServer.pick;
import static com.baijiayun.stubserver.StubServer.slice;
import static com.baijiayun.stubserver.Store.num;
import static com.baijiayun.stubserver.Store.str;

class CourseRoutes {

    static void register(StubServer s) {
        Store st = s.store;
        s.on("GET", "api/banner/type={type}", r -> ok(arr(st.where("banners", b -> num(b, "banner_type_id") == r.i("type", 1)))));
        // grades: data is the list; no_all=1 leaves out the "all" entry
        s.on("GET", "api/app/attribute/grade", r -> {
            List<JsonObject> out = new ArrayList<>();
            if (r.i("no_all", 0) != 1) out.add(obj("id", 0, "detail_name", "全部"));
            for (JsonObject g : st.all("grades")) out.add(pick(g, "id", "detail_name"));
            return ok(arr(out));
        });
        // subjects of a grade; no_data 2 when no grade is chosen (all subjects); no_all=0 puts the "all" entry first
        s.on("GET", "api/app/attribute/subject", r -> {
            int grade = r.i("grade_id", 0);
            List<JsonObject> out = new ArrayList<>();
            if (r.i("no_all", 1) == 0) out.add(obj("id", 0, "detail_name", "全部"));
            for (JsonObject sub : st.all("subjects")) {
                if (grade == 0 || ints(sub, "grade_ids").contains(grade)) out.add(pick(sub, "id", "detail_name"));
            }
            return ok(obj("no_data", grade == 0 ? 2 : 1, "list", arr(out)));
        });
        s.on("GET", "api/app/attribute/coursetype", r -> ok(arr(st.all("course_types"))));
        s.on("GET", "api/app/attribute/map", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject gg : st.all("grade_groups")) {
                List<JsonObject> grades = new ArrayList<>();
                for (int id : ints(gg, "grade_ids")) grades.add(obj("detail_id", id, "detail_name", str(st.get("grades", id), "detail_name")));
                out.add(obj("id", num(gg, "id"), "map_name", str(gg, "map_name"), "list", arr(grades)));
            }
            return ok(out);
        });
        // home / search / face-to-face course list: filtered by grade, subject, title, course type; paged
        s.on("GET", "api/app/home/course", r -> listPage(r, items(st, st.where("courses", c ->
                match(r, "grade_id", c) && match(r, "subject_id", c) && match(r, "course_type", c)
                        && str(c, "title").contains(r.s("title", ""))))));
        s.on("GET", "api/app/courseClassify", r -> ok(arr(classifyTree(st, "course_classify", 0))));
        s.on("GET", "api/app/teacher", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : st.all("teachers")) out.add(obj("teacher_id", num(t, "id"), "name", str(t, "name")));
            return ok(arr(out));
        });
        s.on("GET", "api/app/webConfig", r -> ok(st.all("web_config").get(0)));
        s.on("GET", "api/app/courseBasisOpts", r -> ok(st.all("course_opts").get(0)));
        // course list of the courses tab: classify, course type, teacher, free/paid, order
        s.on("POST", "api/app/courseBasis", r -> {
            int classify = r.i("classify_id", -1), teacher = r.i("teacher_id", 0), free = r.i("free_type", 0);
            List<JsonObject> found = st.where("courses", c -> (classify < 0 || num(c, "course_classify_id") == classify
                    || num(st.get("course_classify", num(c, "course_classify_id")), "parent_id") == classify)
                    && match(r, "course_type", c) && (teacher == 0 || ints(c, "teacher_ids").contains(teacher))
                    && (free == 0 || (free == 1) == (num(c, "price") == 0)));
            int order = r.i("order_by", 0);
            Comparator<JsonObject> cmp = order == 1 ? Comparator.comparingInt(c -> -num(c, "id"))
                    : order == 2 ? Comparator.comparingInt(c -> -num(c, "sales_num"))
                    : order == 3 ? Comparator.comparingInt(c -> num(c, "price"))
                    : order == 4 ? Comparator.comparingInt(c -> -num(c, "price")) : Comparator.comparingInt(c -> num(c, "id"));
            found.sort(cmp);
            return page(r, items(st, found));
        });
        // my courses: type 0 all, else one course type
        s.on("GET", "api/app/myCourse/type={type}", r -> {
            int uid = r.uid(), type = r.i("type", 0);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject uc : st.where("user_courses", o -> num(o, "user_id") == uid)) {
                JsonObject c = st.get("courses", num(uc, "course_id"));
                if (type != 0 && num(c, "course_type") != type) continue;
                JsonObject o = item(st, c);
                int lessons = lessons(st, num(c, "id")).size(), learned = Math.min(num(uc, "learned"), lessons);
                o.addProperty("shop_id", num(c, "id"));
                o.addProperty("chapter_count", lessons);
                o.addProperty("for_chapter_count", learned);
                o.addProperty("chapter_rate", lessons == 0 ? 0f : learned * 100f / lessons);
                o.addProperty("study_rate", (lessons == 0 ? 0 : learned * 100 / lessons) + "%");
                o.addProperty("is_homework", st.where("homework", h -> num(h, "course_id") == num(c, "id")).isEmpty() ? 0 : 1);
                o.addProperty("created_at", str(uc, "created_at"));
                out.add(o);
            }
            return page(r, out);
        });
        // live calendar: the lessons of the user's courses on the day of "time", and the days of that month with lessons
        s.on("GET", "api/app/myCourse/apptype", r -> {
            int uid = r.uid();
            long time = r.i("time", (int) (System.currentTimeMillis() / 1000));
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd"), month = new SimpleDateFormat("yyyy-MM");
            String today = day.format(new Date(time * 1000)), thisMonth = month.format(new Date(time * 1000));
            List<JsonObject> lessons = new ArrayList<>();
            TreeSet<String> days = new TreeSet<>();
            for (JsonObject uc : st.where("user_courses", o -> num(o, "user_id") == uid)) {
                JsonObject c = st.get("courses", num(uc, "course_id"));
                for (JsonObject l : lessons(st, num(c, "id"))) {
                    Date start = new Date(l.get("start_play").getAsLong() * 1000);
                    if (month.format(start).equals(thisMonth)) days.add(day.format(start));
                    if (!day.format(start).equals(today)) continue;
                    JsonObject o = pick(c, "title", "course_type", "course_cover", "address");
                    o.addProperty("shop_id", num(c, "id"));
                    o.addProperty("teacher_name", teacherName(st, c));
                    o.addProperty("course_chapter_id", num(l, "id"));
                    o.addProperty("name", str(l, "title"));
                    for (String f : new String[]{"start_play", "end_play", "is_playback", "play_type"}) o.add(f, l.get(f));
                    lessons.add(o);
                }
            }
            lessons.sort(Comparator.comparingLong(o -> o.get("start_play").getAsLong()));
            return ok(obj("list", arr(lessons), "timeList", days));
        });
        s.on("GET", "api/app/getAppRoomCode/chapter_id={chapter_id}", r -> ok(obj("list", tokens(st, r, r.s("chapter_id")).get(0))));
        s.on("POST", "api/app/getAppRoomCodeBatch", r -> ok(arr(tokens(st, r, r.need("chapter_id")))));

        // teachers
        // each first classify's children begin with "全部", the first classify itself (its id), which the tab selects first
        s.on("GET", "api/app/teacherClassify", r -> {
            List<JsonObject> out = classifyTree(st, "teacher_classify", 0);
            for (JsonObject c : out) {
                JsonArray child = new JsonArray();
                child.add(obj("id", num(c, "id"), "title", "全部", "child", new JsonArray()));
                child.addAll(c.getAsJsonArray("child"));
                c.add("child", child);
            }
            return list(out);
        });
        s.on("GET", "api/app/teacher/province", r -> list(st.all("provinces")));
        s.on("POST", "api/app/teacher", r -> {
            int classify = r.i("teacher_classfiy", 0), province = r.i("province_id", 0);
            return listPage(r, teacherList(st, st.where("teachers", t -> (classify == 0 || num(t, "classify_id") == classify
                    || num(st.get("teacher_classify", num(t, "classify_id")), "parent_id") == classify)
                    && (province == 0 || num(t, "province_id") == province))));
        });
        s.on("POST", "api/app/teacherinfo", r -> ok(teacherList(st, java.util.Collections.singletonList(st.get("teachers", r.need("id")))).get(0)));
        s.on("POST", "api/app/teacher/course", r -> {
            int id = r.i("id", 0);
            return listPage(r, items(st, st.where("courses", c -> ints(c, "teacher_ids").contains(id))));
        });

        // course detail, chapters
        s.on("GET", "api/app/courseInfo/basis_id={basis_id}/st={st}", r -> ok(courseInfo(st, r, st.get("courses", r.s("basis_id")))));
        // the course's detail page shown in the detail tab
        s.on("GET", "course/{id}", r -> "<html><body><h3>" + str(st.get("courses", r.s("id")), "title") + "</h3>"
                + str(st.get("courses", r.s("id")), "course_details") + "</body></html>");
        s.on("GET", "api/app/myVideodetail/course_id={course_id}", r -> ok(chapterInfo(st, r, st.get("courses", r.s("course_id")))));
        s.on("GET", "api/app/courseBasis/classify_id={type}", r -> {
            List<JsonObject> found = items(st, st.where("courses", c -> num(c, "course_classify_id") == r.i("type", 0)));
            return ok(obj("list", arr(found.isEmpty() ? found : java.util.Collections.singletonList(
                    obj("year", new SimpleDateFormat("yyyy").format(new Date()), "courseList", arr(slice(r, found)))))));
        });
        s.on("GET", "api/app/subjectCourseList/subject_id={subject_id}", r ->
                page(r, items(st, st.where("courses", c -> num(c, "subject_id") == r.i("subject_id", 0)))));
        // play list: the lessons of the user's courses, by day
        s.on("POST", "api/app/getPlayList", r -> {
            JsonObject u = r.user();
            java.util.Map<String, JsonArray> days = new java.util.TreeMap<>();
            for (JsonObject l : st.where("chapters", l -> num(l, "parent_id") != 0 && bought(st, u, num(l, "course_id")))) {
                JsonObject o = pick(l, "id", "video_id", "title", "is_try_see", "try_see_time", "start_play", "end_play");
                o.addProperty("chapter_id", num(l, "id"));
                o.addProperty("course_cover", str(st.get("courses", num(l, "course_id")), "course_cover"));
                days.computeIfAbsent(new SimpleDateFormat("yyyy-MM-dd").format(new Date(l.get("start_play").getAsLong() * 1000)), k -> new JsonArray()).add(o);
            }
            JsonArray out = new JsonArray();
            days.forEach((day, lessons) -> out.add(obj("days", day, "courseList", lessons)));
            return ok(obj("list", out));
        });
        // courseware: the files of all courses the user can see
        s.on("POST", "", r -> ok(obj("list", arr(datum(r, st.all("datum"))))));

        // for the download SDK stand-in: a lesson's video (by video id, or room id for a playback) with its play token;
        // the file is text of 32 bytes per second of the lesson, computed from the id
        s.on("GET", "video/info/{id}", r -> {
            int duration = duration(video(st, r));
            return ok(obj("url", r.url("video/" + r.s("id") + ".mp4?token=" + r.s("token")), "size", duration * 32, "duration", duration));
        });
        s.on("GET", "video/{id}.mp4", r -> {
            int size = duration(video(st, r)) * 32;
            StringBuilder b = new StringBuilder(size + 40);
            while (b.length() < size) b.append("video ").append(r.s("id")).append(" byte ").append(b.length()).append('\n');
            b.setLength(size);
            return b.toString();
        });
    }

    /** The lesson whose video (or playback room) the id names, when the token is one issued for it; else 404. */
    static JsonObject video(Store st, Req r) {
        String id = r.s("id");
        for (JsonObject l : st.where("chapters", l -> id.equals(str(l, "video_id")) || id.equals(str(l, "room_id")))) {
            for (JsonObject u : st.all("users")) {
                if (Integer.toHexString((str(l, "id") + ":" + num(u, "id")).hashCode()).equals(r.s("token"))) return l;
            }
        }
        throw new ApiError(404, "视频不存在或无权下载");
    }

    static int duration(JsonObject l) {
        return num(l, "end_play") - num(l, "start_play");
    }

    /** Course material with file_url as a full URL. */
    static List<JsonObject> datum(Req r, List<JsonObject> files) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : files) {
            JsonObject o = f.deepCopy();
            o.addProperty("file_url", r.url(str(f, "file_url")));
            out.add(o);
        }
        return out;
    }

    /** Matches when the request leaves the filter out or 0, or the course has that value. */
    static boolean match(Req r, String field, JsonObject c) {
        int v = r.i(field, 0);
        return v == 0 || num(c, field) == v;
    }

    static List<Integer> ints(JsonObject o, String f) {
        List<Integer> out = new ArrayList<>();
        if (o.has(f)) for (JsonElement e : o.getAsJsonArray(f)) out.add(e.getAsInt());
        return out;
    }

    /** ListResult of one page, total_count counting all items. */
    static JsonObject listPage(Req r, List<JsonObject> all) {
        JsonObject o = list(slice(r, all));
        o.addProperty("total_count", all.size());
        return o;
    }

    /** Classify records as a tree: {id, title, child}. */
    static List<JsonObject> classifyTree(Store st, String kind, int parent) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : st.where(kind, o -> num(o, "parent_id") == parent)) {
            out.add(obj("id", num(c, "id"), "title", str(c, "title"), "child", arr(classifyTree(st, kind, num(c, "id")))));
        }
        return out;
    }

    static List<JsonObject> teacherList(Store st, List<JsonObject> teachers) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : teachers) {
            JsonObject o = pick(t, "name", "avatar", "teacher_info");
            o.addProperty("teacher_id", num(t, "id"));
            o.addProperty("id", num(t, "id"));
            o.addProperty("teacher_name", str(t, "name"));
            o.addProperty("type", 1);
            out.add(o);
        }
        return out;
    }

    static List<JsonObject> teachersOf(Store st, JsonObject c) {
        List<JsonObject> ts = new ArrayList<>();
        for (int id : ints(c, "teacher_ids")) ts.add(st.get("teachers", id));
        return teacherList(st, ts);
    }

    static String teacherName(Store st, JsonObject c) {
        StringBuilder b = new StringBuilder();
        for (int id : ints(c, "teacher_ids")) b.append(b.length() > 0 ? "," : "").append(str(st.get("teachers", id), "name"));
        return b.toString();
    }

    /** A course as the list beans read it (CourseItemListData, IndexBean, SubjectItemBean, TeacherCourseBean ...). */
    static JsonObject item(Store st, JsonObject c) {
        JsonObject o = pick(c, "id", "title", "subtitle", "course_cover", "price", "course_classify_id", "browse_num", "sales_num",
                "course_type", "is_has_spell", "spell_price", "start_play", "end_play", "address", "periods_num");
        o.addProperty("is_has_coupon", ShopRoutes.coupons(st, 1, num(c, "id")).isEmpty() ? 0 : 1);
        o.addProperty("teacher_name", teacherName(st, c));
        o.add("teachers", arr(teachersOf(st, c)));
        return o;
    }

    static List<JsonObject> items(Store st, List<JsonObject> courses) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : courses) out.add(item(st, c));
        return out;
    }

    static List<JsonObject> sections(Store st, int courseId) {
        return st.where("chapters", l -> num(l, "course_id") == courseId && num(l, "parent_id") == 0);
    }

    static List<JsonObject> lessons(Store st, int courseId) {
        return st.where("chapters", l -> num(l, "course_id") == courseId && num(l, "parent_id") != 0);
    }

    static boolean bought(Store st, JsonObject user, int courseId) {
        return user != null && !st.where("user_courses", o -> num(o, "user_id") == num(user, "id") && num(o, "course_id") == courseId).isEmpty();
    }

    /** A lesson as CourseChapterItemInfo / ChildBean read it. */
    static JsonObject lesson(Store st, JsonObject c, JsonObject l) {
        JsonObject o = pick(l, "id", "parent_id", "serial_num", "start_play", "end_play", "is_playback", "is_try_see", "try_see_time",
                "is_download", "is_free", "video_id", "play_type");
        JsonObject sec = st.get("chapters", num(l, "parent_id"));
        o.addProperty("type", num(l, "play_type"));
        // the lesson's time as the chapter rows show it: "start~end"
        if (l.has("start_play")) {
            o.addProperty("start_play", new SimpleDateFormat("MM-dd HH:mm").format(new Date(l.get("start_play").getAsLong() * 1000)));
            o.addProperty("end_play", new SimpleDateFormat("HH:mm").format(new Date(l.get("end_play").getAsLong() * 1000)));
        }
        o.addProperty("chapter_title", str(sec, "title"));
        o.addProperty("periods_title", str(l, "title"));
        o.addProperty("period_id", str(l, "id"));
        o.addProperty("basis_title", str(c, "title"));
        o.addProperty("classify_title", str(st.get("course_classify", num(c, "course_classify_id")), "title"));
        o.addProperty("course_type", num(c, "course_type"));
        o.addProperty("total_start_play", str(c, "start_play"));
        o.addProperty("total_end_play", str(c, "end_play"));
        o.addProperty("has_homework", st.where("homework", h -> num(h, "chapter_id") == num(l, "id")).isEmpty() ? 0 : 1);
        return o;
    }

    static JsonObject courseInfo(Store st, Req r, JsonObject c) {
        JsonObject user = r.userOrNull();
        int id = num(c, "id");
        c.addProperty("browse_num", num(c, "browse_num") + 1);
        JsonObject info = item(st, c);
        for (String f : new String[]{"vip_price", "cover_video", "course_details", "is_playback", "need_address", "material_name", "note", "store_num"}) {
            if (c.has(f)) info.add(f, c.get(f));
        }
        String classify = str(st.get("course_classify", num(c, "course_classify_id")), "title");
        info.addProperty("classify_title", classify);
        info.addProperty("classify_name", classify);
        info.addProperty("teacher", teacherName(st, c));
        info.addProperty("chapter_count", lessons(st, id).size());
        info.addProperty("is_free", num(c, "price") == 0 ? 1 : 0);
        info.addProperty("is_buy", bought(st, user, id) ? 1 : 0);
        info.addProperty("is_collect", CommonRoutes.marked(st, "collects", user, "basis_id", id, num(c, "course_type") == 7 ? 6 : 1) ? 1 : 0);
        info.addProperty("is_vip", user == null ? 0 : num(user, "is_vip"));
        info.addProperty("start_play_date", str(c, "start_play"));
        info.addProperty("end_play_date", num(c, "end_play"));
        info.addProperty("goods_type", 1);
        info.addProperty("is_setvip", num(c, "vip_price") > 0 ? 1 : 0);
        // sign-up is open until the course ends
        info.addProperty("is_signup", num(c, "end_play") > System.currentTimeMillis() / 1000 ? 1 : 0);
        info.addProperty("appDetailUrl", r.url("course/" + id));
        JsonArray sections = new JsonArray();
        for (JsonObject sec : sections(st, id)) {
            List<JsonObject> child = new ArrayList<>();
            for (JsonObject l : st.where("chapters", l -> num(l, "parent_id") == num(sec, "id"))) child.add(lesson(st, c, l));
            sections.add(obj("id", num(sec, "id"), "title", str(sec, "title"), "course_type", num(c, "course_type"), "child", arr(child)));
        }
        List<JsonObject> lessons = lessons(st, id);
        if (!lessons.isEmpty()) info.addProperty("chapter_id", num(lessons.get(0), "id"));
        // a system class (course type 9) links its courses
        JsonObject d = obj("info", info, "list", sections, "teachers", arr(teachersOf(st, c)),
                "course", arr(items(st, st.where("courses", o -> ints(c, "course_ids").contains(num(o, "id"))))));
        if (!lessons.isEmpty()) {
            JsonObject first = lessons.get(0);
            d.add("room_info", obj("course_chapter_id", num(first, "id"), "play_type", num(first, "play_type"), "parent_id", num(first, "parent_id")));
        }
        d.add("datum", arr(datum(r, st.where("datum", f -> num(f, "course_id") == id))));
        List<JsonObject> rec = new ArrayList<>();
        for (JsonObject o : st.where("courses", o -> num(o, "id") != id && num(o, "course_classify_id") == num(c, "course_classify_id"))) {
            rec.add(pick(o, "id", "title", "course_cover", "price", "sales_num", "browse_num"));
        }
        d.add("recommend", arr(rec));
        List<JsonObject> coupons = new ArrayList<>();
        for (JsonObject k : ShopRoutes.coupons(st, 1, num(c, "id"))) {
            JsonObject o = pick(k, "id", "name", "account", "classfiy_name", "valid_type", "valid_day", "valid_start", "valid_end");
            o.addProperty("is_can_get", CommonRoutes.canGet(st, user, k) ? 1 : 0);
            coupons.add(o);
        }
        d.add("couponList", arr(coupons));
        if (c.has("spell")) d.add("spellGroup", ShopRoutes.spellGroup(st, c.getAsJsonObject("spell")));
        return d;
    }

    static JsonObject chapterInfo(Store st, Req r, JsonObject c) {
        int id = num(c, "id");
        JsonObject user = r.user();
        JsonObject d = pick(c, "course_type", "browse_num", "start_play", "end_play", "sales_num");
        d.addProperty("basis_title", str(c, "title"));
        d.addProperty("courseId", str(c, "id"));
        List<JsonObject> lessons = lessons(st, id);
        d.addProperty("chapter_count", lessons.size());
        JsonObject uc = st.where("user_courses", o -> num(o, "user_id") == num(user, "id") && num(o, "course_id") == id).stream().findFirst().orElse(null);
        int learned = uc == null ? 0 : Math.min(num(uc, "learned"), lessons.size());
        d.addProperty("for_chapter_count", learned);
        if (!lessons.isEmpty()) {
            JsonObject last = lessons.get(Math.max(0, learned - 1));
            d.add("last_learn", obj("title", str(last, "title"), "video_id", str(last, "video_id"), "course_cover", str(c, "course_cover"), "chapter_id", str(last, "id")));
            d.addProperty("lastLearnChapterId", str(last, "id"));
            d.addProperty("lastLearnId", str(last, "parent_id"));
        }
        d.add("datum", arr(datum(r, st.where("datum", f -> num(f, "course_id") == id))));
        JsonArray detail = new JsonArray();
        for (JsonObject sec : sections(st, id)) {
            List<JsonObject> child = new ArrayList<>();
            for (JsonObject l : st.where("chapters", l -> num(l, "parent_id") == num(sec, "id"))) child.add(lesson(st, c, l));
            detail.add(obj("id", num(sec, "id"), "title", str(sec, "title"), "course_type", num(c, "course_type"),
                    "total_start_play", str(c, "start_play"), "total_end_play", str(c, "end_play"), "child", arr(child)));
        }
        d.add("detail", detail);
        return d;
    }

    /** Room / video tokens for the lessons named (comma list); only for buyers or free and trial lessons. */
    static List<JsonObject> tokens(Store st, Req r, String ids) {
        JsonObject user = r.user();
        List<JsonObject> out = new ArrayList<>();
        for (String id : ids.split(",")) {
            JsonObject l = st.get("chapters", id.trim());
            if (!bought(st, user, num(l, "course_id")) && num(l, "is_free") == 0 && num(l, "is_try_see") == 0) {
                throw new ApiError(201, "请先购买课程");
            }
            out.add(obj("course_chapter_id", str(l, "id"), "room_id", str(l, "room_id"), "video_id", l.get("video_id").getAsLong(),
                    "play_type", num(l, "play_type"), "title", str(l, "title"), "token", Integer.toHexString((str(l, "id") + ":" + num(user, "id")).hashCode())));
        }
        return out;
    }
}
