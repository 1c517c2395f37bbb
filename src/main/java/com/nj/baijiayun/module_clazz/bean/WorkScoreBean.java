/*
 * Read-only pair of question number and score; it is Serializable, so Java serialization can carry
 * it, for example in a Bundle.
 */
package com.nj.baijiayun.module_clazz.bean;

import java.io.Serializable;

/**
 * 批改卡片：题号与得分
 */
public class WorkScoreBean implements Serializable {
    private int id;     // 题号
    private int score;  // 得分

    public int getId() {
        return id;
    }

    public int getScore() {
        return score;
    }
}
