/*
 * Holds one comment to post against an order: course id, text, grade, type, order number and tags.
 * Each setter returns the same instance so calls chain, as in new
 * OrderCommentReq().setCourse_id(5).setGrade(4). Fields never set keep Java defaults: 0 for the
 * ints and null for the strings.
 */
package com.baijiayun.youxuezhibo.module_order.bean.req;

public class OrderCommentReq {

    private int course_id;
    private String content;
    private int grade;
    private int type;
    private String order_number;
    private String tags;

    public int getCourse_id() {
        return course_id;
    }

    /**
     * Returns this rather than void, so a full request can be built in one expression.
     */
    public OrderCommentReq setCourse_id(int course_id) {
        this.course_id = course_id;
        return this;
    }

    public String getContent() {
        return content;
    }

    public OrderCommentReq setContent(String content) {
        this.content = content;
        return this;
    }

    public int getGrade() {
        return grade;
    }

    public OrderCommentReq setGrade(int grade) {
        this.grade = grade;
        return this;
    }

    public int getType() {
        return type;
    }

    public OrderCommentReq setType(int type) {
        this.type = type;
        return this;
    }

    public String getOrder_number() {
        return order_number;
    }

    public OrderCommentReq setOrder_number(String order_number) {
        this.order_number = order_number;
        return this;
    }

    public String getTags() {
        return tags;
    }

    public OrderCommentReq setTags(String tags) {
        this.tags = tags;
        return this;
    }
}
