/*
 * Lays out member avatars in horizontally centered rows of five, padding the list with placeholder
 * users up to a target count. setUserList copies the given users, appends empty entries and then
 * rebuilds every child view from scratch, so no views are reused between calls.
 */
package www.baijiayun.module_common.groupbuy.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baijiayun.basic.glide.GlideManager;

import java.util.ArrayList;
import java.util.List;

import www.baijiayun.module_common.R;
import www.baijiayun.module_common.groupbuy.bean.GroupUserItem;

/**
 * 自动换行布局显示头像
 */

public class GroupUserLayout extends LinearLayout {

    private List<GroupUserItem> mUserList;

    private int mCurrentItemCount;

    public GroupUserLayout(Context context) {
        this(context, null);
    }

    public GroupUserLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GroupUserLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
        mUserList = new ArrayList<>();
    }

    /**
     * userNum is the number of slots to fill. With 3 users and userNum 7 the list becomes 3 real
     * and 4 empty entries, drawn as rows of 5 and 2. If userList already has userNum or more
     * entries, nothing is added or trimmed; a null userList makes addAll throw.
     */
    public void setUserList(List<GroupUserItem> userList,int userNum) {
        mUserList.clear();
        mUserList.addAll(userList);
        for (int i = mUserList.size();i<userNum;i++){
            mUserList.add(GroupUserItem.makeEmptyUser());
        }
        notifyDataSetChanged();
    }

    private void notifyDataSetChanged() {
        removeAllViews();
        LinearLayout childLayout = null;
        UserItemViewHolder userItem;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < mUserList.size(); i++) {
            userItem = getUserItem(mUserList.get(i));
            // A new row starts at indexes 0, 5, 10 and so on, and index 0 always starts one, so
            // childLayout is never null when an avatar is added.
            if (i % 5 == 0){//一行五个人
                childLayout = new LinearLayout(getContext());
                childLayout.setOrientation(LinearLayout.HORIZONTAL);
                LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER_HORIZONTAL;
                addView(childLayout,params);
            }
            childLayout.addView(userItem.itemView,layoutParams);
        }
        requestLayout();
    }

    private UserItemViewHolder getUserItem(GroupUserItem item) {
        UserItemViewHolder holder = new UserItemViewHolder(View.inflate(getContext(), R.layout.common_layout_group_user_item, null));

        // Real users get their avatar, and the launcher label is shown only when isOpenUser;
        // placeholders show the empty-user drawable and leave the label as the layout defines it.
        if (!item.isEmpty()){
            GlideManager.getInstance().setCommonPhoto(holder.headIv,getContext(),item.getAvatar());
            holder.launcherTv.setVisibility(item.isOpenUser()?VISIBLE:GONE);
        }else {
            holder.headIv.setImageResource(R.drawable.common_group_user_empty);
        }

        return holder;
    }

    private static class UserItemViewHolder{

        View itemView;

        TextView launcherTv;

        ImageView headIv;

        public UserItemViewHolder(View itemView) {
            this.itemView = itemView;
            launcherTv = itemView.findViewById(R.id.tv_launcher);
            headIv = itemView.findViewById(R.id.iv_head);

        }
    }


}
