/*
 * Holds grade and title names and ids, a course id and type, all as strings, plus a checked flag
 * and an int view type, with no logic beyond isParent.
 */
package com.baijiayun.youxuezhibo.module_main.bean;

public class GradeBean {
    String grade_name;
    String tittle;
    String tittle_id;
    String grade_id;
    String courseId;
    String courseType;
    /**
     * Read and written through getViee_type and setViee_type, and also read by isParent.
     */
    int view_type;
    boolean isChecked;

    public String getCourseType() {
        return courseType;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public int getViee_type() {
        return view_type;
    }
    /**
     * Returns true only for view type 1, so a new object with the default 0 gives false.
     */
    public boolean isParent(){return 1==view_type;}
    public void setViee_type(int view_type) {
        this.view_type = view_type;
    }

    public String getTittle() {
        return tittle;
    }

    public void setTittle(String tittle) {
        this.tittle = tittle;
    }

    public String getGrade_name() {
        return grade_name;
    }

    public void setGrade_name(String grade_name) {
        this.grade_name = grade_name;
    }

    public String getTittle_id() {
        return tittle_id;
    }

    public void setTittle_id(String tittle_id) {
        this.tittle_id = tittle_id;
    }

    public String getGrade_id() {
        return grade_id;
    }

    public void setGrade_id(String grade_id) {
        this.grade_id = grade_id;
    }
}
