/*
 * Plain data holder for one class tied to a course. It holds IDs, names, counts and a homework
 * flag, each with a getter and setter and no other logic. The field names keep the snake_case keys
 * seen in the sample record above them, so renaming a field also changes the key it lines up with.
 */
package com.nj.baijiayun.module_clazz.bean;

public class CourseWorkBean {

    /**
     * id : 73
     * class_name : 网直播测试班级
     * class_number : 2
     * course_basis_id : 2166
     * teacher_id : 372775
     * student_number : 13
     * created_at : 2017-07-17
     */
    private String assistant_name; // 助教姓名
    private String class_name; // 班级名称
    private int class_number;  // 班级编号
    private int course_basis_id; // 课程基础信息ID
    private String course_title; // 课程标题
    /**
     * Kept as the text it arrives in; nothing here parses it as a date.
     */
    private String created_at;  // 班级创建时间
    private int id; // 班级ID
    /**
     * When never set, it stays at the int default 0, which the field comment reads as no homework.
     */
    private int is_homework; // 0-无作业 1-有作业
    private String lecturer; // 讲师姓名
    private int student_number; // 学生编号
    /**
     * This is an ID number, not a name; the teacher_name field holds the name.
     */
    private int teacher_id;  // 班主任
    private String teacher_name; // 讲师姓名

    /**
     * This is the class ID; lecturer and teacher names sit in separate string fields.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public int getClass_number() {
        return class_number;
    }

    public void setClass_number(int class_number) {
        this.class_number = class_number;
    }

    public int getCourse_basis_id() {
        return course_basis_id;
    }

    public void setCourse_basis_id(int course_basis_id) {
        this.course_basis_id = course_basis_id;
    }

    public int getTeacher_id() {
        return teacher_id;
    }

    public void setTeacher_id(int teacher_id) {
        this.teacher_id = teacher_id;
    }

    public int getStudent_number() {
        return student_number;
    }

    public void setStudent_number(int student_number) {
        this.student_number = student_number;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getCourse_title() {
        return course_title;
    }

    public void setCourse_title(String course_title) {
        this.course_title = course_title;
    }

    public String getAssistant_name() {
        return assistant_name;
    }

    public void setAssistant_name(String assistant_name) {
        this.assistant_name = assistant_name;
    }


    public String getLecturer() {
        return lecturer;
    }

    public void setLecturer(String lecturer) {
        this.lecturer = lecturer;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public int getIs_homework() {
        return is_homework;
    }

    public void setIs_homework(int is_homework) {
        this.is_homework = is_homework;
    }
}
