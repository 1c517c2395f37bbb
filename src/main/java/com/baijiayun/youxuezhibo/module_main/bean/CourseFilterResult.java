/*
 * Holds a course filter choice, made of a classify id, a sort id and a positional list of filter
 * values, and turns it into form fields for a course list request. defaultResult builds the
 * starting state, and getParamsMap leaves out classify_id, course_type and teacher_id while they
 * still hold their default markers.
 */
package com.baijiayun.youxuezhibo.module_main.bean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseFilterResult {

    private int classifyId;
    private int sortId;
    private List<Integer> filter;

    public CourseFilterResult() {
    }

    public CourseFilterResult(int classifyId, int sortId, List<Integer> filter) {
        this.classifyId = classifyId;
        this.sortId = sortId;
        this.filter = filter;
    }

    //填充满默认值的数据
    public static final int ALL_DEFAULT_VALUE = 0;

    /**
     * Fills each of filerSize slots with ALL_DEFAULT_VALUE and sets classify to -1 and sort to 0.
     * getParamsMap reads slots 0 to 2, so filerSize must be at least 3 before that call.
     */
    public static CourseFilterResult defaultResult(int filerSize) {
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < filerSize; i++){
            list.add(ALL_DEFAULT_VALUE);
        }
        return new CourseFilterResult(-1, 0, list);
    }

    public int getClassifyId() {
        return classifyId;
    }

    public void setClassifyId(int classifyId) {
        this.classifyId = classifyId;
    }

    public int getSortId() {
        return sortId;
    }

    public void setSortId(int sortId) {
        this.sortId = sortId;
    }

    public List<Integer> getFilter() {
        return filter;
    }

    public void setFilter(List<Integer> filter) {
        this.filter = filter;
    }

    public Map<String, String> getParamsMap() {
        Map<String, String> paramsMap = new HashMap<>();
        // Example: defaultResult(3).getParamsMap() yields only order_by=0 and free_type=0.
        if (classifyId != -1) {
            // classifyId 等于-1的时候应该是展示全部，所以不含有该参数
            paramsMap.put("classify_id", String.valueOf(classifyId));
        }

        // order_by is always sent, even for sort id 0. free_type below is likewise always sent,
        // unlike the two slots before it.
        paramsMap.put("order_by", String.valueOf(sortId));

        // Slot 0 maps to course_type and slot 1 to teacher_id, and each is skipped when it equals
        // ALL_DEFAULT_VALUE. A null slot throws here on unboxing.
        if (filter.get(0) != ALL_DEFAULT_VALUE) {
            paramsMap.put("course_type", String.valueOf(filter.get(0)));
        }

        if (filter.get(1) != ALL_DEFAULT_VALUE) {
            paramsMap.put("teacher_id", String.valueOf(filter.get(1)));
        }
        //筛选出免费还是收费
        paramsMap.put("free_type", String.valueOf(filter.get(2)));
        return paramsMap;
    }
}
