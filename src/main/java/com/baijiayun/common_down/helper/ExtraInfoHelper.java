/*
 * Packs a download task's user, course, chapter and periods values into one JSON object string,
 * and reads single values back from such a string by key. makeExtraInfos writes all eight keys.
 * Each getter parses the whole string again through one private lookup. That lookup turns a
 * missing key or a JSON null into an empty string, so a getter returns an empty string rather than
 * null for a stored null.
 */
package com.baijiayun.common_down.helper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * 下载任务的附加信息：用户、课程、章节、小节存成一个 JSON 字符串，读取时按名取回
 */
public class ExtraInfoHelper {
    /**
     * These key names are written into stored strings, so renaming one makes values saved earlier
     * unreadable by the getters.
     */
    private static final String UID = "uid";
    private static final String COURSE_ID = "course_id";
    private static final String COURSE_COVER = "course_cover";
    private static final String COURSE_NAME = "course_name";
    private static final String CHAPTER_ID = "chapter_id";
    private static final String CHAPTER_NAME = "chapter_name";
    private static final String PERIODS_ID = "periods_id";
    private static final String PERIODS_NAME = "periods_name";

    public static String makeExtraInfos(String uid, String courseId, String courseCover, String courseName,
                                        String chapterId, String chapterName, String periodsId, String periodsName) {
        JsonObject info = new JsonObject();
        // Gson's addProperty stores a null String as JSON null, which get later reads back as an
        // empty string.
        info.addProperty(UID, uid);
        info.addProperty(COURSE_ID, courseId);
        info.addProperty(COURSE_COVER, courseCover);
        info.addProperty(COURSE_NAME, courseName);
        info.addProperty(CHAPTER_ID, chapterId);
        info.addProperty(CHAPTER_NAME, chapterName);
        info.addProperty(PERIODS_ID, periodsId);
        info.addProperty(PERIODS_NAME, periodsName);
        return info.toString();
    }

    /**
     * 取不到时返回空字符串
     */
    private static String get(String extraInfo, String key) {
        // The input must parse to a JSON object; any other input makes this call throw instead of
        // returning a default.
        JsonElement value = new JsonParser().parse(extraInfo).getAsJsonObject().get(key);
        // getAsString also turns a number into its text, so {"uid":42} gives "42"; an array or
        // object value would throw here.
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    public static String getUid(String extraInfo) {
        return get(extraInfo, UID);
    }

    public static String getCourseId(String extraInfo) {
        return get(extraInfo, COURSE_ID);
    }

    public static String getCourseCover(String extraInfo) {
        return get(extraInfo, COURSE_COVER);
    }

    public static String getCourseName(String extraInfo) {
        return get(extraInfo, COURSE_NAME);
    }

    public static String getPeriodsId(String extraInfo) {
        return get(extraInfo, PERIODS_ID);
    }

    public static String getPeriodsName(String extraInfo) {
        return get(extraInfo, PERIODS_NAME);
    }
}
