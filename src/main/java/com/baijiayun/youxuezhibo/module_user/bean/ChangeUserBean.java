/*
 * The reply to a profile update, carrying the grade id and grade name.
 */
package com.baijiayun.youxuezhibo.module_user.bean;

/**
 * 更新个人信息的返回，年级修改后用其中的年级
 */
public class ChangeUserBean {

    /**
     * The grade id from the reply. It is read together with grade_name below.
     */
    private int grade_id;
    private String grade_name;

    public int getGrade_id() {
        return grade_id;
    }

    public String getGrade_name() {
        return grade_name;
    }
}
