/*
 * Holds the total score shown above a score list, set directly through setScore.
 */
package com.nj.baijiayun.module_clazz.bean;

/**
 * 成绩列表头部：总分
 */
public class WorkScoreHeadBean {
    private int score;

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
