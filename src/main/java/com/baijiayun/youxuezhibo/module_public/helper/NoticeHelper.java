/*
 * Maps a notice tab position to its localized title: 0 is course notices, 1 is system notices and
 * 2 is order notices, each read from string resources through the given Context.
 */
package com.baijiayun.youxuezhibo.module_public.helper;

import android.content.Context;

import com.baijiayun.youxuezhibo.module_public.R;

/**
 * 根据消息类型位置获取对应的消息标题(课程/系统/订单).
 */
public class NoticeHelper {
    /**
     * @param position <br/>
     * 0: 课程消息<br/>
     * 1: 系统通知<br/>
     * 2: 订单消息<br/>
     */
    public static String getNoticeTitle(Context context, int position){
        // Starts empty so any position outside 0 to 2 returns "" rather than null; for example,
        // position 5 matches no case and the method returns "".
        String title = "";
        switch (position){
            case 0:
                title = context.getString(R.string.public_course_notice);
                break;
            case 1:
                title = context.getString(R.string.public_system_notice);
                break;
            case 2:
                title = context.getString(R.string.public_order_notice);
            default:
                break;
        }
        return title;
    }
}
