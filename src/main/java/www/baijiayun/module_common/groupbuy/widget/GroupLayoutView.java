/*
 * Renders a whole group-buy offer: a description with the total member count, a
 * day/hour/minute/second countdown to the offer's end_time, and up to two open groups from its
 * list in GroupItemView rows. Taps on the description area report the whole bean, and join taps
 * from either row are forwarded with the offer's spell_id added. showContent stores the bean and
 * refreshes the time right away; callers then drive later ticks through updateTime, which also
 * refreshes any visible row.
 */
package www.baijiayun.module_common.groupbuy.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import www.baijiayun.module_common.R;
import www.baijiayun.module_common.groupbuy.bean.GroupBuyBean;
import www.baijiayun.module_common.groupbuy.bean.GroupItemBean;
import www.baijiayun.module_common.widget.RoundBackgroundSpan;

/**
 * 拼团样式的布局view
 */

public class GroupLayoutView extends LinearLayout {

    /**
     * Set by showContent and read by the description click, the join forwarder and updateTime; it
     * stays null until the first non-null offer arrives.
     */
    private GroupBuyBean itemBean;

    public interface OnJoinGroupListener {
        void onJoinGroupClick(int spellId, int groupId);
    }

    /**
     * One forwarder shared by both rows that pairs each group id with the current offer's
     * spell_id. It reads itemBean at click time, which is already set because rows only receive
     * content and this listener inside showContent.
     */
    private GroupItemView.OnJoinGroupListener itemListener = new GroupItemView.OnJoinGroupListener() {
        @Override
        public void onJoinGroup(int groupId) {
            if (onJoinGroupListener != null) {
                onJoinGroupListener.onJoinGroupClick(itemBean.getSpell_id(), groupId);
            }
        }
    };

    private OnJoinGroupListener onJoinGroupListener;

    public interface OnGroupBuyClickListener {
        void onGroupBuyClick(GroupBuyBean groupBuyBean);
    }

    private OnGroupBuyClickListener mOnGroupBuyClickListener;

    private TextView descTv;
    private TextView remainTimeTv;
    private GroupItemView groupItemView1;
    private GroupItemView groupItemView2;
    private LinearLayout descLayout;
    private View divider;

    public GroupLayoutView(Context context) {
        this(context, null);
    }

    public GroupLayoutView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GroupLayoutView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.common_layout_group_buy_layout, this);

        descTv = findViewById(R.id.tv_desc);
        remainTimeTv = findViewById(R.id.tv_remain_time);
        groupItemView1 = findViewById(R.id.group_item_view1);
        groupItemView2 = findViewById(R.id.group_item_view2);
        descLayout = findViewById(R.id.ll_desc);
        divider = findViewById(R.id.divider);
        descLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnGroupBuyClickListener != null && itemBean != null) {
                    mOnGroupBuyClickListener.onGroupBuyClick(itemBean);
                }
            }
        });
    }


    /**
     * A null offer hides the view but keeps the previous itemBean, so later updateTime calls still
     * refresh the hidden countdown.
     */
    public void showContent(GroupBuyBean groupBuyBean) {
        if (groupBuyBean == null) {
            this.setVisibility(GONE);
            return;
        }

        this.setVisibility(VISIBLE);
        itemBean = groupBuyBean;

        // An end_time of 0 means no deadline, so the count-only text replaces the timed one, and
        // updateTime blanks the countdown in the same case.
        if (groupBuyBean.getEnd_time() == 0) {
            descTv.setText(getContext().getString(R.string.common_group_buy_count_desc, groupBuyBean.getTotal_user_num()));
        } else {
            descTv.setText(getContext().getString(R.string.common_group_buy_desc, groupBuyBean.getTotal_user_num()));
        }

        List<GroupItemBean> groupList = groupBuyBean.getGroupList();

        // Rows without data are hidden. The second row and the divider appear only when there are
        // two or more groups, and groups past the second are never shown.
        if (groupList == null || groupList.size() == 0) {
            groupItemView1.setVisibility(GONE);
            divider.setVisibility(GONE);
            groupItemView2.setVisibility(GONE);
        } else {
            groupItemView1.showContent(groupList.get(0));
            if (groupList.size() == 1) {
                divider.setVisibility(GONE);
                groupItemView2.setVisibility(GONE);
            } else {
                divider.setVisibility(VISIBLE);
                groupItemView2.showContent(groupList.get(1));
            }
        }
        // Listeners are set even on hidden rows, so a row revealed by a later showContent already
        // forwards joins.
        groupItemView1.setOnJoinGroupListener(itemListener);
        groupItemView2.setOnJoinGroupListener(itemListener);
        updateTime(System.currentTimeMillis());
    }

    public void updateTime(long currentTime) {
        if (itemBean == null) {
            return;
        }
        if (itemBean.getEnd_time() != 0) {
            // For example, end_time 200000 with a clock of 100000000 ms leaves 100000 s, which is
            // 1 day, 3 h, 46 min and 40 s.
            long lastSecond = itemBean.getEnd_time() - currentTime / 1000;
            if (lastSecond < 0) {
                lastSecond = 0;
            }
            int day = (int) (lastSecond / 86400);
            long dayRemain = lastSecond % 86400;
            int hour = (int) (dayRemain / 3600);
            long hourRemain = dayRemain % 3600;
            int minute = (int) (hourRemain / 60);
            long minuteRemain = hourRemain % 60;
            int second = (int) (minuteRemain);

            String time = getContext().getString(R.string.common_group_buy_remain_time, day, hour, minute, second);
            SpannableStringBuilder ssb = new SpannableStringBuilder(time);
            RoundBackgroundSpan backgroundSpan = new RoundBackgroundSpan(Color.BLACK, Color.WHITE, 3);
            backgroundSpan.setLeftMarginDp(3);
            backgroundSpan.setRightMarginDp(3);
            backgroundSpan.setLeftPaddingDp(3);
            backgroundSpan.setRightPaddingDp(3);
            // The four span ranges 0–2, 3–5, 6–8 and 9–11 are fixed character positions, so they
            // depend on the layout of the formatted string and not on the values; setSpan throws
            // if the text is shorter than 11 characters. Each range gets its own clone, because
            // setting one span object again only moves it.
            ssb.setSpan(backgroundSpan, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ssb.setSpan(backgroundSpan.clone(), 3, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ssb.setSpan(backgroundSpan.clone(), 6, 8, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ssb.setSpan(backgroundSpan.clone(), 9, 11, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            remainTimeTv.setText(ssb);
        } else {
            remainTimeTv.setText("");
        }

        // Hidden rows are skipped; they may still hold a bean from an earlier offer.
        if (groupItemView1.getVisibility() == VISIBLE) {
            groupItemView1.updateTime(currentTime);
        }
        if (groupItemView2.getVisibility() == VISIBLE) {
            groupItemView2.updateTime(currentTime);
        }

    }

    public void setOnJoinGroupListener(OnJoinGroupListener listener) {
        this.onJoinGroupListener = listener;
    }

    public void setOnGroupBuyClickListener(OnGroupBuyClickListener groupBuyClickListener) {
        mOnGroupBuyClickListener = groupBuyClickListener;
    }
}
