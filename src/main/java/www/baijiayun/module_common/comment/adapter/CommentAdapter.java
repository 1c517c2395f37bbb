/*
 * Binds each comment record to one row of a RecyclerView list. The view holder looks up the row's
 * child views once, and binding then fills in the nickname, formatted time, text, avatar and a
 * star rating taken from the record.
 */
package www.baijiayun.module_common.comment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.basic.glide.GlideManager;
import com.baijiayun.basic.utils.TimeUtils;
import com.baijiayun.basic.widget.MyRatingBar;

import www.baijiayun.module_common.R;
import www.baijiayun.module_common.comment.bean.CommentsBean;

public class CommentAdapter extends CommonRecyclerAdapter<CommentsBean, CommentAdapter.ViewHolder> {
    public CommentAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.common_comment_item, null));
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, CommentsBean item, int position) {
        holder.user_nice_tv.setText(item.getUser_nickname());
        // The timestamp arrives as a string and is parsed as a long, so a null or non-numeric
        // created_at throws NumberFormatException while this row binds.
        holder.time_tv.setText(TimeUtils.getDateToString(Long.parseLong(item.getCreated_at()), "yyyy-MM-dd HH:mm"));
        holder.comment_tv.setText(item.getContent());
        GlideManager.getInstance().setCommonPhoto(holder.user_img,R.drawable.common_default_head,mContext,item.getAvatar(),true);
        // The bar only shows the grade, so taps on it are turned off.
        holder.myRatingBar.setClickable(false);
        // The grade is parsed from a string, so a null or non-numeric grade throws while binding.
        holder.myRatingBar.setStar(Float.parseFloat(item.getGrade()));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView user_nice_tv;
        TextView time_tv;
        TextView comment_tv;
        ImageView user_img;
        MyRatingBar myRatingBar;

        public ViewHolder(View itemView) {
            super(itemView);
            user_nice_tv = itemView.findViewById(R.id.user_nice_tv);
            time_tv = itemView.findViewById(R.id.time_tv);
            comment_tv = itemView.findViewById(R.id.comment_tv);
            user_img = itemView.findViewById(R.id.user_img);
            // In the row layout the rating bar's id is pfxx_rb, not a name matching the field.
            myRatingBar = itemView.findViewById(R.id.pfxx_rb);
        }
    }

}
