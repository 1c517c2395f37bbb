/*
 * Maps each list item to a view type by its class; the @TypeHolder annotation on each type
 * constant ties that type to the holder class that renders it.
 */
package www.baijiayun.module_common.apdater;

import com.baijiayun.basic.adapter.recycleview2.AbstractDefaultViewTypeRegisterFactory;
import com.baijiayun.basic.adapter.recycleview2.TypeHolder;

import www.baijiayun.module_common.apdater.holder.CommentHeaderHolder;
import www.baijiayun.module_common.apdater.holder.CommentHolder;
import www.baijiayun.module_common.comment.bean.CommentHeadWrapBean;
import www.baijiayun.module_common.comment.bean.CommentsBean;

public class CommonViewTypeFactory extends AbstractDefaultViewTypeRegisterFactory {
    @TypeHolder(CommentHeaderHolder.class)
    private final static int TYPE_COMMENT_HEADER = 1;
    @TypeHolder(CommentHolder.class)
    private final static int TYPE_COMMENT = 2;

    @Override
    public int getViewType(Object item) {
        if (item instanceof CommentHeadWrapBean) {
            return TYPE_COMMENT_HEADER;
        } else if (item instanceof CommentsBean) {
            return TYPE_COMMENT;
        } else {
            // Any other item class gets 0, and no holder is annotated with that type here.
            return 0;
        }
    }
}
