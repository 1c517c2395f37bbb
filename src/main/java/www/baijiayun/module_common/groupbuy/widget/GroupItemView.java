/*
 * Shows one open group of a group-buy offer: a user's nickname and avatar, a description built
 * from the residue count, and an h/m/s countdown to the group's end_time, plus a button that
 * reports the group id. showContent must run first, because updateTime and the button do nothing
 * while no bean is set. The countdown does not tick by itself; the owner calls updateTime with a
 * millisecond clock.
 */
package www.baijiayun.module_common.groupbuy.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baijiayun.basic.glide.GlideManager;

import www.baijiayun.module_common.R;
import www.baijiayun.module_common.groupbuy.bean.GroupItemBean;

public class GroupItemView extends RelativeLayout {

    private GroupItemBean itemBean;

    private TextView groupBuyTv;
    private TextView nameTv;
    private TextView descTv;
    private TextView timeTv;
    private ImageView headIv;

    private GroupItemView.OnJoinGroupListener joinGroupListener;

    public interface OnJoinGroupListener {
        void onJoinGroup(int groupId);
    }

    public GroupItemView(Context context) {
        this(context, null);
    }

    public GroupItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GroupItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.common_layout_group_buy_item, this);
        groupBuyTv = (TextView) findViewById(R.id.tv_group_buy);
        nameTv = (TextView) findViewById(R.id.tv_name);
        descTv = (TextView) findViewById(R.id.tv_desc);
        timeTv = (TextView) findViewById(R.id.tv_time);
        headIv = (ImageView) findViewById(R.id.iv_head);

        groupBuyTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemBean != null) {
                    // Joining is allowed only while end_time is strictly in the future, so an
                    // expired group or one with end_time 0 ignores the tap without feedback.
                    boolean canJoin = itemBean.getEnd_time() - System.currentTimeMillis() / 1000 > 0;
                    if (!canJoin) {
                        return;
                    }
                    if (joinGroupListener != null)
                        joinGroupListener.onJoinGroup(itemBean.getGroup_id());
                }
            }
        });
    }

    public void showContent(GroupItemBean itemBean) {
        // A null bean leaves the previous content and visibility unchanged.
        if (itemBean == null) {
            return;
        }

        this.itemBean = itemBean;

        setVisibility(VISIBLE);
        nameTv.setText(itemBean.getUser_nickname());
        GlideManager.getInstance().setCommonPhoto(headIv, getContext(), itemBean.getAvatar());

        String desc = getContext().getString(R.string.common_group_buy_item_desc, itemBean.getResidue_num());
        SpannableStringBuilder ssb = new SpannableStringBuilder(desc);
        int color = ContextCompat.getColor(getContext(), R.color.main_color_pink_bg);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        // Colors the fixed character range 4–5 of the formatted text whatever the count's length;
        // setSpan throws if the text is shorter than 6 characters.
        ssb.setSpan(colorSpan, 4, 6, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        descTv.setText(ssb);

    }

    public void updateTime(long curTime) {
        if (itemBean == null) {
            return;
        }
        // Seconds left are end_time minus the clock in seconds, floored at zero. For example,
        // end_time 10000 at 6338000 ms gives 3662 s, shown as 1 h 1 min 2 s. Hours are not capped
        // at 24.
        long lastSecond = itemBean.getEnd_time() - curTime / 1000;
        if (lastSecond < 0) {
            lastSecond = 0;
        }
        int hour = (int) (lastSecond / 3600);
        long hourRemain = lastSecond % 3600;
        int minute = (int) (hourRemain / 60);
        long minuteRemain = hourRemain % 60;
        int second = (int) (minuteRemain);

        String time = getContext().getString(R.string.common_group_buy_time, hour, minute, second);
        timeTv.setText(time);
    }

    public void setOnJoinGroupListener(OnJoinGroupListener joinGroupListener) {
        this.joinGroupListener = joinGroupListener;
    }
}
