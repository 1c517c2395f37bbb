/*
 * Binds one comment row: nickname, formatted creation time, text, an avatar loaded through
 * GlideManager with a default head image, and a read-only star rating.
 */
package www.baijiayun.module_common.apdater.holder;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.baijiayun.basic.adapter.recycleview2.BaseMultTypeViewHolder;
import com.baijiayun.basic.adapter.recycleview2.BaseRecyclerAdapter;
import com.baijiayun.basic.glide.GlideManager;
import com.baijiayun.basic.utils.TimeUtils;
import com.baijiayun.basic.widget.MyRatingBar;

import www.baijiayun.module_common.R;
import www.baijiayun.module_common.comment.bean.CommentsBean;

public class CommentHolder extends BaseMultTypeViewHolder<CommentsBean> {
    public CommentHolder(ViewGroup parent) {
        super(parent, R.layout.common_comment_item);
    }

    @Override
    public void bindData(CommentsBean item, int position, BaseRecyclerAdapter adapter) {

        setText(R.id.user_nice_tv, item.getUser_nickname());
        // created_at must be a numeric string; anything else makes Long.parseLong throw
        // NumberFormatException and the bind fails.
        setText(R.id.time_tv, TimeUtils.getDateToString(Long.parseLong(item.getCreated_at()), "yyyy-MM-dd HH:mm"));
        setText(R.id.comment_tv, item.getContent());
        GlideManager.getInstance().setCommonPhoto((ImageView) getView(R.id.user_img), R.drawable.common_default_head, context, item.getAvatar(), true);

        // The rating bar is made non-clickable so it only displays the grade; getGrade must parse
        // as a float, or parseFloat throws.
        getView(R.id.pfxx_rb).setClickable(false);
        ((MyRatingBar)getView(R.id.pfxx_rb)).setStar(Float.parseFloat(item.getGrade()));
    }
}
