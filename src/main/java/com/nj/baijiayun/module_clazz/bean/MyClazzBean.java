/*
 * Data for one entry in the user's class list: title, schedule, period count, homework flag,
 * assistant and teachers. The 0/1 int flags are exposed as booleans.
 */
package com.nj.baijiayun.module_clazz.bean;

import java.util.List;

/**
 * 我的班级
 */
public class MyClazzBean {
    private int cid;                // 班级ID
    private String title;           // 班级名称
    private long start;             // 开课时间
    private long end;               // 结课时间
    private int total_periods;      // 总课时
    private int has_unfinished;     // 是否有未完成作业 0-否 1-是
    private String assistant;       // 助教姓名
    private String avatar;          // 助教头像
    private List<TeachersBean> teachers;

    public int getCid() {
        return cid;
    }

    public String getTitle() {
        return title;
    }

    public long getStart() {
        return start;
    }

    public long getEnd() {
        return end;
    }

    public int getTotal_periods() {
        return total_periods;
    }

    /**
     * Only the value 1 counts as true; 0 or any other value gives false.
     */
    public boolean isHasUnfinished() {
        return has_unfinished == 1;
    }

    public String getAssistant() {
        return assistant;
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * Returns the stored list as is, so it may be null; no empty list is put in its place.
     */
    public List<TeachersBean> getTeachers() {
        return teachers;
    }

    public static class TeachersBean {
        private String user_name;
        private String avatar;
        private int is_assistant;   // 0-讲师 1-助教

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        /**
         * Same rule as isHasUnfinished: only 1 means assistant.
         */
        public boolean isAssistant() {
            return is_assistant == 1;
        }

        public void setAssistant(boolean assistant) {
            // Stores the boolean back in the 0/1 form the field uses, so isAssistant reads the
            // same value back.
            this.is_assistant = assistant ? 1 : 0;
        }
    }
}
