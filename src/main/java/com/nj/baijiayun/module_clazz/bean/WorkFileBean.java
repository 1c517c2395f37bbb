/*
 * Read-only homework attachment with a file address and its original file name; it has no setters.
 */
package com.nj.baijiayun.module_clazz.bean;

/**
 * 作业附件
 */
public class WorkFileBean {
    private String path;            // 文件地址
    private String originalName;    // 原文件名

    public String getPath() {
        return path;
    }

    public String getOriginalName() {
        return originalName;
    }
}
