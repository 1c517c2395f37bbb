/*
 * Builds the rows of the personal info screen from an array of string resource ids, one row per
 * id, with values taken from a UserBean. Binding picks a row style by position. The head-icon row
 * shows the avatar, the real-name row shows its value with its arrow hidden, and the other rows
 * show a value and an arrow. The last row's header is replaced by the grade name. setUserData
 * swaps the bean and redraws all rows, and clicks report the row position and its displayed value
 * text.
 */
package com.baijiayun.youxuezhibo.module_user.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baijiayun.basic.glide.GlideManager;
import com.baijiayun.basic.utils.AppUtils;
import com.baijiayun.youxuezhibo.module_user.R;
import com.baijiayun.youxuezhibo.module_user.bean.UserBean;
import com.baijiayun.youxuezhibo.module_user.helper.PersonalInfoHelper;

/**
 * 我的界面Adapter
 */

public class PersonalAdapter extends RecyclerView.Adapter<PersonalAdapter.ViewHolder> {
    private final Context mContext;
    private UserBean userLoginInfo;
    /**
     * String resource ids for the row headers; the array length is the item count and decides
     * which row is the last.
     */
    private int[] words;
    private int code;
    private Intent data;
    private OnItemClickListener onItemClickListener;

    public PersonalAdapter(Context context, int[] words, UserBean userLoginInfo, OnItemClickListener onItemClickListener) {
        this.mContext = context;
        this.words = words;
        this.userLoginInfo = userLoginInfo;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.user_item_personal, null), onItemClickListener);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.header.setText(words[position]);
        if (position == PersonalInfoHelper.POSITION_HEAD_ICON) {
            holder.icon.setVisibility(View.VISIBLE);
            holder.word.setVisibility(View.GONE);
            holder.arrow.setVisibility(View.VISIBLE);
            // Loads the avatar URL with a round transform, passing common_default_head as the
            // default image.
            GlideManager.getInstance().setGlideRoundTransImage(holder.icon, R.drawable.common_default_head, AppUtils.getContext(), userLoginInfo.getAvatar());
        } else {
            if (position == PersonalInfoHelper.POSITION_USER_REAL_NAME) {
                holder.icon.setVisibility(View.GONE);
                holder.word.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the arrow's space, so this value lines up with
                // rows that show an arrow.
                holder.arrow.setVisibility(View.INVISIBLE);
            } else {
                // The last row ignores its header resource and shows the grade name, so
                // userLoginInfo.getGrade() must be non-null when that row binds. For example, with
                // 6 ids, position 5 shows the grade.
                if (position == words.length - 1) {
                    holder.header.setText(userLoginInfo.getGrade().getName());
                }
                holder.icon.setVisibility(View.GONE);
                holder.word.setVisibility(View.VISIBLE);
                holder.arrow.setVisibility(View.VISIBLE);
            }
            holder.word.setText(PersonalInfoHelper.getByPosition(userLoginInfo, position));
        }
    }


    @Override
    public int getItemCount() {
        return words.length;
    }

    public void setData(Intent data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setUserData(UserBean userLoginInfo) {
        this.userLoginInfo = userLoginInfo;
        notifyDataSetChanged();
    }

    public UserBean getUserData() {
        return userLoginInfo;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        TextView header;
        TextView word;
        ImageView icon, arrow;

        public ViewHolder(View itemView, final OnItemClickListener mClickListner) {
            super(itemView);
            // The listener is captured when the holder is created, so setOnItemClickListener only
            // affects holders created after the call. The word view is read at click time, so
            // assigning it below is early enough.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = getAdapterPosition();
                    String item = word.getText().toString().trim();
                    if (mClickListner != null && pos >= 0) {
                        mClickListner.onItemClick(pos, item);
                    }
                }
            });
            word = itemView.findViewById(R.id.tv_personal_word);
            icon = itemView.findViewById(R.id.iv_personal_icon);
            header = itemView.findViewById(R.id.tv_personal_header);
            arrow = itemView.findViewById(R.id.iv_personal_arrows);

        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, String data);
    }
}
