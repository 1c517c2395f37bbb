/*
 * A read-only record of one balance change, filled from outside since it has only getters and no
 * setters or constructor.
 */
package com.baijiayun.youxuezhibo.module_balance.bean;

/**
 * 余额变动记录，change_type 2 为支出，其余为收入
 */
public class ChangeItemBean {
    private long create_at;
    private String remark;
    private int change_type;
    /**
     * The amount and the remaining balance are plain ints, so they hold whole units with no
     * fraction.
     */
    private int change_price;
    private int remaining_sum;

    public long getCreate_at() {
        return create_at;
    }

    public String getRemark() {
        return remark;
    }

    public int getChange_type() {
        return change_type;
    }

    public int getChange_price() {
        return change_price;
    }

    public int getRemaining_sum() {
        return remaining_sum;
    }
}
