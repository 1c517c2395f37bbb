/*
 * Adds list-row state to a homework record: submit time, a marking flag held as text and a status
 * code. The status values 1 to 5 match the HOMEWORK_TYPE constants in ClazzConstant.
 */
package com.nj.baijiayun.module_clazz.bean;

public class WorkListItemBean extends HomeWorkInfoBean {

    /**
     * is_correct : 2
     * status : 1                                     类型 1-未提交 2-待批改 3-已完成  4-已关闭 5-未截止
     * finished_at : 当前时间
     */

    private long finished_at;           // 提交时间
    /**
     * This is a string, not a number, so checks on it must compare text.
     */
    private String is_correct;          // 是否批改
    private int status;                 // 状态

    public String getIs_correct() {
        return is_correct;
    }

    public void setIs_correct(String is_correct) {
        this.is_correct = is_correct;
    }

    /**
     * Returns true only when is_correct is the text "2". Null or any other value, such as "1",
     * gives false. Calling equals on the literal means a null field causes no exception.
     */
    public boolean isMarkingComplete(){
        return "2".equals(is_correct) ;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getFinished_at() {
        return finished_at;
    }

    public void setFinished_at(long finished_at) {
        this.finished_at = finished_at;
    }
}
