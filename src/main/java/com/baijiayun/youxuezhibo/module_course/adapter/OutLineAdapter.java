/*
 * Drives an expandable course outline in which groups are chapters from lists and children are the
 * lessons of each chapter. A group row shows the chapter title with an up or down arrow for its
 * expanded state. A lesson row shows its period title, a label picked by course type and play
 * state, a free tag, a download icon when the lesson allows it, and a start-to-end time for type
 * 1. Tapping the download icon sends logged-out users to the login route and otherwise hands the
 * lesson to the VideoStatusCall set through setmCall. lastLearnId is set by the three-argument
 * constructor or by setCurrentIndexId.
 */
package com.baijiayun.youxuezhibo.module_course.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.basic.utils.DensityUtil;
import com.baijiayun.youxuezhibo.module_course.R;
import com.baijiayun.youxuezhibo.module_course.call.VideoStatusCall;
import com.baijiayun.youxuezhibo.module_course.fragment.bean.CourseInfoBean;
import com.baijiayun.youxuezhibo.module_course.config.CourseConstant;

import java.util.List;

import www.baijiayun.module_common.helper.AppUserInfoHelper;

public class OutLineAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    private List<CourseInfoBean.ListBean> lists;
    /**
     * Id of the lesson to resume from; it holds the index passed in, or one found by the
     * constructor.
     */
    private int lastLearnId;

    private VideoStatusCall mCall;

    /**
     * Optional; without it, download taps from a logged-in user do nothing.
     */
    public void setmCall(VideoStatusCall mCall) {
        this.mCall = mCall;
    }

    public OutLineAdapter(List<CourseInfoBean.ListBean> lists, Context mContext) {
        this.lists = lists;
        this.mContext = mContext;
    }

    public OutLineAdapter(List<CourseInfoBean.ListBean> lists, Context mContext, int index) {
        this.lists = lists;
        this.mContext = mContext;
        lastLearnId = index;
        // A positive index is kept as is. Otherwise the scan takes the first lesson, chapter by
        // chapter in order, whose play type is not started or in progress; if none matches,
        // lastLearnId stays at the passed value.
        if (lastLearnId <= 0 && lists != null) {
            for (CourseInfoBean.ListBean bean : lists) {
                if (bean != null && bean.getChild() != null) {
                    for (CourseInfoBean.ListBean.ChildBean children : bean.getChild()) {
                        if (children.getPlay_type() == CourseConstant.PLAY_TYPE_NOT_START || children.getPlay_type() == CourseConstant.PLAY_TYPE_PROCESSING) {
                            lastLearnId = children.getId();
                            // Returning here stops both loops at the first match; it is the
                            // constructor's last step, so nothing else is skipped.
                            return;
                        }
                    }
                }
            }
        }
    }

    @Override
    public int getGroupCount() {
        return lists.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Any exception, such as a null child list or a group position past the end, yields 0
        // children instead.
        try {
            return lists.get(groupPosition).getChild().size();
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public CourseInfoBean.ListBean getGroup(int groupPosition) {
        return lists.get(groupPosition);
    }

    @Override
    public CourseInfoBean.ListBean.ChildBean getChild(int groupPosition, int childPosition) {
        // Unlike getChildrenCount, this has no guard, so it relies on the framework asking only
        // for counted children.
        return lists.get(groupPosition).getChild().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        if (convertView == null) {
            holder = new GroupViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.course_outgroup_item, null);
            holder.tv_group_name = (TextView) convertView.findViewById(R.id.tv_group_name);
            holder.arrowImg = (ImageView) convertView.findViewById(R.id.arrow_img);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        CourseInfoBean.ListBean chapterBean = getGroup(groupPosition);
        holder.tv_group_name.setText(chapterBean.getTitle());
        // The arrow follows the expanded flag passed in, so it updates whenever the list redraws
        // the group.
        holder.arrowImg.setImageResource(isExpanded ? R.drawable.common_arrow_up : R.drawable.common_arrow_down);

        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            holder = new ChildViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.course_outchild_item, null);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.course_time = (TextView) convertView.findViewById(R.id.course_time);
            holder.downVideo = (ImageView) convertView.findViewById(R.id.downVideo);
            holder.end_time_tv = (TextView) convertView.findViewById(R.id.end_time_tv);
            holder.freeTv = (TextView) convertView.findViewById(R.id.tv_free);
            holder.child_item = (LinearLayout) convertView.findViewById(R.id.child_item);
            // The 60dp row height is applied once when the row is inflated, and recycled rows keep
            // it.
            int height = DensityUtil.dp2px(60f);
            convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        final CourseInfoBean.ListBean.ChildBean bean = getChild(groupPosition, childPosition);

        // Colors are reset on every bind, before any branch below, so each row starts from the
        // same look.
        holder.course_time.setTextColor(ContextCompat.getColor(mContext, R.color.main_text_color_subtitle));
        holder.time.setTextColor(ContextCompat.getColor(mContext, R.color.main_text_color_subtitle));
        holder.end_time_tv.setTextColor(ContextCompat.getColor(mContext, R.color.main_text_color_subtitle));
        holder.freeTv.setTextColor(ContextCompat.getColor(mContext, R.color.main_bg));

        holder.time.setText(bean.getPeriodsTitle());

        int playedType = bean.getPlay_type();
        // Hidden first so a recycled row never keeps an icon from a lesson that cannot be
        // downloaded; the cases below turn it back on.
        holder.downVideo.setVisibility(View.GONE);
        holder.freeTv.setVisibility(bean.getIs_free() == CourseInfoBean.COURSE_FREE ? View.VISIBLE : View.GONE);

        switch (bean.getCourse_type()) {
            // For course type 1, the icon shows only when the play type is replay and downloads
            // are allowed, and the label follows the play type. For a play type outside the four
            // cases, or a course type other than 1, 5 or 8, the label text is not set here.
            case 1:
                if (playedType == CourseConstant.PLAY_TYPE_REPLAY)
                    if (bean.getIs_download() == 1) {
                        holder.downVideo.setVisibility(View.VISIBLE);
                    }
                switch (bean.getPlay_type()) {
                    case CourseConstant.PLAY_TYPE_NOT_START:
                        holder.course_time.setText("[直播]");
                        break;
                    case CourseConstant.PLAY_TYPE_PROCESSING:
                        holder.course_time.setText("[直播中]");
                        break;
                    case CourseConstant.PLAY_TYPE_STOP:
                        holder.course_time.setText("[暂无回放]");
                        break;
                    case CourseConstant.PLAY_TYPE_REPLAY:
                        holder.course_time.setText("[回放]");
                        break;

                }
                break;
            // Types 5 and 8 show the icon whenever downloads are allowed, whatever the play type.
            case 5:
                if (bean.getIs_download() == 1) {
                    holder.downVideo.setVisibility(View.VISIBLE);
                }
                holder.course_time.setText("[视频]");
                break;
            case 8:
                if (bean.getIs_download() == 1) {
                    holder.downVideo.setVisibility(View.VISIBLE);
                }
                holder.course_time.setText("[音频]");
                break;
        }

        // A new listener per bind captures this row's lesson, so a recycled view never downloads
        // the previous lesson.
        holder.downVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No stored user info means logged out, so the login route opens with isAgainLogin
                // set and the tap ends there.
                if (AppUserInfoHelper.getInstance().getUserInfo() == null) {
                    ARouter.getInstance().build("/public/LoginActivity").withBoolean("isAgainLogin", true).navigation();
                    return;
                }
                if (mCall == null) {
                    return;
                }
                mCall.getVideoCall(bean);
            }
        });

        // INVISIBLE rather than GONE keeps the time view's space, so the row keeps the same layout
        // either way.
        if (bean.getType() == 1) {
            holder.end_time_tv.setVisibility(View.VISIBLE);
            holder.end_time_tv.setText(bean.getStart_play() + "~" + bean.getEnd_play());
        }else {
            holder.end_time_tv.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {

        return true;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Reports that some items may be disabled, although isChildSelectable returns true for
        // every lesson.
        return false;
    }

    @Override
    public boolean isEmpty() {
        // Reports non-empty even when lists holds no chapters.
        return false;
    }

    @Override
    public void onGroupExpanded(int groupPosition) {

    }

    @Override
    public void onGroupCollapsed(int groupPosition) {

    }

    @Override
    public long getCombinedChildId(long groupId, long childId) {
        return super.getCombinedChildId(groupId, childId);
    }

    @Override
    public long getCombinedGroupId(long groupId) {
        return super.getCombinedGroupId(groupId);
    }

    class GroupViewHolder {
        TextView tv_group_name;
        ImageView arrowImg;
    }

    class ChildViewHolder {
        TextView time;
        TextView course_time;
        TextView end_time_tv;
        TextView freeTv;
        ImageView downVideo;
        ImageView img;
        LinearLayout child_item;
    }

    /**
     * Only the id is stored, and the group and child positions are not used; the full refresh
     * redraws every visible row.
     */
    public void setCurrentIndexId(int mCurrentIndexId, int currentGroupPosition, int currentChildPosition) {
        lastLearnId = mCurrentIndexId;
        notifyDataSetChanged();
    }
}
