/*
 * A two-level course category tree, exposed through Classify so shared category code can walk it.
 * A top-level item returns its ChildBean list from getChild, and each child returns null, which
 * ends the walk after one level.
 */
package com.baijiayun.youxuezhibo.module_main.bean;

import java.util.List;

import www.baijiayun.module_common.bean.Classify;

/**
 * 课程分类(api/app/courseClassify): 一级分类及其子分类
 */
public class CourseClassifyData implements Classify {
    private int id;
    private String title;
    /**
     * Stays null when the response has no child key. Code that walks the tree has to handle null
     * as well as an empty list.
     */
    private List<ChildBean> child;

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getTitle() {
        return title;
    }

    /**
     * Narrows the interface's List<? extends Classify> to List<ChildBean>, so callers that hold a
     * CourseClassifyData get the concrete type without casting.
     */
    @Override
    public List<ChildBean> getChild() {
        return child;
    }

    public static class ChildBean implements Classify {
        private int id;
        private String title;

        @Override
        public int getId() {
            return id;
        }

        @Override
        public String getTitle() {
            return title;
        }

        // 子分类没有下一级
        @Override
        public List<? extends Classify> getChild() {
            return null;
        }
    }
}
