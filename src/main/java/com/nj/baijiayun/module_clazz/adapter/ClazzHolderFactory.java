/*
 * Maps the module's list item beans to view-type numbers. Each constant's @TypeHolder annotation
 * names the holder class the base factory uses for that number. For example, a WorkScoreBean gives
 * 4, which is drawn by WorkScoreHolder.
 */
package com.nj.baijiayun.module_clazz.adapter;

import com.baijiayun.basic.adapter.recycleview2.AbstractDefaultViewTypeRegisterFactory;
import com.baijiayun.basic.adapter.recycleview2.TypeHolder;
import com.nj.baijiayun.module_clazz.adapter.holder.ClazzListHolder;
import com.nj.baijiayun.module_clazz.adapter.holder.WorkFileHolder;
import com.nj.baijiayun.module_clazz.adapter.holder.WorkListHolder;
import com.nj.baijiayun.module_clazz.adapter.holder.WorkScoreHeadHolder;
import com.nj.baijiayun.module_clazz.adapter.holder.WorkScoreHolder;
import com.nj.baijiayun.module_clazz.bean.MyClazzBean;
import com.nj.baijiayun.module_clazz.bean.WorkFileBean;
import com.nj.baijiayun.module_clazz.bean.WorkListItemBean;
import com.nj.baijiayun.module_clazz.bean.WorkScoreBean;
import com.nj.baijiayun.module_clazz.bean.WorkScoreHeadBean;

public class ClazzHolderFactory extends AbstractDefaultViewTypeRegisterFactory {

    @TypeHolder(ClazzListHolder.class)
    private static final int TYPE_COURSE_LIST = 1;
    @TypeHolder(WorkListHolder.class)
    private static final int TYPE_WORK_LIST = 2;
    @TypeHolder(WorkFileHolder.class)
    private static final int TYPE_WORK_FILE = 3;
    @TypeHolder(WorkScoreHolder.class)
    private static final int TYPE_MY_WORK_SCORE = 4;
    @TypeHolder(WorkScoreHeadHolder.class)
    private static final int TYPE_MY_WORK_SCORE_HEAD = 5;

    @Override
    public int getViewType(Object item) {
        // Checked by instanceof in this order, so each bean class maps to one fixed type.
        if (item instanceof MyClazzBean) {
            return TYPE_COURSE_LIST;
        } else if (item instanceof WorkListItemBean) {
            return TYPE_WORK_LIST;
        } else if (item instanceof WorkFileBean) {
            return TYPE_WORK_FILE;
        } else if (item instanceof WorkScoreBean) {
            return TYPE_MY_WORK_SCORE;
        } else if (item instanceof WorkScoreHeadBean) {
            return TYPE_MY_WORK_SCORE_HEAD;
        }
        // Any other item gets 0, which has no registered holder here.
        return 0;
    }

}
