/*
 * Holds one homework assignment as returned by the homework detail calls. It covers IDs and names
 * for class, course and period, scoring and remarks, the deadline, three file lists and a list of
 * answer-card scores. Most members are plain getters and setters. The three file-list getters
 * replace a null list on first read, so callers can loop over them without null checks. The
 * student file getter falls back to the teacher list, so both fields can end up pointing to the
 * same list object.
 */
package com.nj.baijiayun.module_clazz.bean;

import java.util.ArrayList;
import java.util.List;

public class HomeWorkInfoBean {
    /**
     * id : 17
     * class_grade_id : 16
     * course_basis_id : 2333
     * period_id : 3578
     * homework_name : 这是一次作业
     * class_name : 第十一届全国息故营销研讨会
     * course_name : 北斗卫星导航学习
     * period_name : 第3期
     * homework_num : 2
     * full_score : 100
     * score : 100
     * remark : 什么意思这是第二次给你加这个字么
     * homework_remark : 综合成绩80分,配合度50分,随手卖你收到
     * is_publish : 1
     * is_closed :
     * deadline_at : 1516687449
     * created_by : 41786
     * created_at : 2018-01-22 20:31:49
     * updated_at : 2018-01-22 22:08:33
     * deleted_at : 0
     * student_file : []
     */

    private List<WorkScoreBean> answer_card; // 批改卡片
    private int class_grade_id;     // 学员课程ID
    private String class_name;      // 课程班级
    private int course_basis_id;    // 课程ID
    private String course_name;     // 课程名称
    private String created_at;      // 创建时间
    private int created_by;         // 创建人
    /**
     * Held as a whole number, unlike created_at, which is text. Being an int, it cannot go above
     * 2147483647.
     */
    private int deadline_at;        // 作业提交截止时期
    /**
     * An int like deadline_at; the sample record shows 0 here.
     */
    private int deleted_at;         // 删除时间
    /**
     * Together with score, this gives the mark out of the total, for example 100 of 100 in the
     * sample record.
     */
    private int full_score;         // 作业总分
    private List<WorkFileBean> homework_file;         // 作业附件
    private String homework_name;   // 作业名称
    private int homework_num;       // 作业次数
    private String homework_remark; // 作业要求评语
    private int id;                 // 作业ID
    /**
     * Only 0 and 1 have a stated meaning; when never set, it stays 0.
     */
    private int is_closed;          // 是否关闭作业提交 0-否 1-是
    /**
     * Only 0 and 1 have a stated meaning; when never set, it stays 0, meaning the answer is not
     * published.
     */
    private int is_publish;         // 是否公布答案 0-否 1-是
    private int period_id;          // 课程期数ID
    private String period_name;     // 课程期数
    private String remark;          // 作业批改评语
    private int score;              // 得分
    private List<WorkFileBean> student_file;          // 学生上传文件
    private List<WorkFileBean> teacher_file;          // 教师批改文件
    private String updated_at;      // 更新时间

    public List<WorkScoreBean> getAnswer_card() {
        return answer_card;
    }

    public void setAnswer_card(List<WorkScoreBean> answer_card) {
        this.answer_card = answer_card;
    }

    public int getFull_score() {
        return full_score;
    }

    public void setFull_score(int full_score) {
        this.full_score = full_score;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * A null list is replaced by a new empty ArrayList, which is stored in the field. Later calls
     * return that same instance, so items added by a caller stay in this bean.
     */
    public List<WorkFileBean> getHomework_file() {
        if (homework_file == null) {
            homework_file = new ArrayList<>();
        }
        return homework_file;
    }

    /**
     * Null is accepted here; the next getHomework_file call swaps it for an empty list.
     */
    public void setHomework_file(List<WorkFileBean> homework_file) {
        this.homework_file = homework_file;
    }

    /**
     * When student_file is null, the field takes the teacher list, which getTeacher_file has
     * already made non-null, so this getter never returns null. For example, with no student files
     * and two teacher files, it returns those two teacher files. After that, both fields hold one
     * shared list, so edits through either getter show in both. A later setTeacher_file does not
     * re-point student_file.
     */
    public List<WorkFileBean> getStudent_file() {
        if (student_file == null) {
            student_file = getTeacher_file();
        }
        return student_file;
    }

    /**
     * Setting null makes the next getStudent_file fall back to the teacher list again.
     */
    public void setStudent_file(List<WorkFileBean> student_file) {
        this.student_file = student_file;
    }

    /**
     * Creates and stores an empty list when the field is null. Because getStudent_file calls this
     * getter, reading student files can also create the teacher list.
     */
    public List<WorkFileBean> getTeacher_file() {
        if (teacher_file == null) {
            teacher_file = new ArrayList<>();
        }
        return teacher_file;
    }

    public void setTeacher_file(List<WorkFileBean> teacher_file) {
        this.teacher_file = teacher_file;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getClass_grade_id() {
        return class_grade_id;
    }

    public void setClass_grade_id(int class_grade_id) {
        this.class_grade_id = class_grade_id;
    }

    public int getCourse_basis_id() {
        return course_basis_id;
    }

    public void setCourse_basis_id(int course_basis_id) {
        this.course_basis_id = course_basis_id;
    }

    public int getPeriod_id() {
        return period_id;
    }

    public void setPeriod_id(int period_id) {
        this.period_id = period_id;
    }

    public String getHomework_name() {
        return homework_name;
    }

    public void setHomework_name(String homework_name) {
        this.homework_name = homework_name;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public String getCourse_name() {
        return course_name;
    }

    public void setCourse_name(String course_name) {
        this.course_name = course_name;
    }

    public String getPeriod_name() {
        return period_name;
    }

    public void setPeriod_name(String period_name) {
        this.period_name = period_name;
    }

    public int getHomework_num() {
        return homework_num;
    }

    public void setHomework_num(int homework_num) {
        this.homework_num = homework_num;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getHomework_remark() {
        return homework_remark;
    }

    public void setHomework_remark(String homework_remark) {
        this.homework_remark = homework_remark;
    }

    public int getIs_publish() {
        return is_publish;
    }

    public void setIs_publish(int is_publish) {
        this.is_publish = is_publish;
    }

    public int getIs_closed() {
        return is_closed;
    }

    public void setIs_closed(int is_closed) {
        this.is_closed = is_closed;
    }

    public int getDeadline_at() {
        return deadline_at;
    }

    public void setDeadline_at(int deadline_at) {
        this.deadline_at = deadline_at;
    }

    public int getCreated_by() {
        return created_by;
    }

    public void setCreated_by(int created_by) {
        this.created_by = created_by;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public int getDeleted_at() {
        return deleted_at;
    }

    public void setDeleted_at(int deleted_at) {
        this.deleted_at = deleted_at;
    }

}
