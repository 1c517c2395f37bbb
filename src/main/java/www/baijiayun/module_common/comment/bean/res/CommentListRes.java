/*
 * Typed response whose data payload is one page of comments.
 */
package www.baijiayun.module_common.comment.bean.res;

import com.baijiayun.basic.bean.Result;

import www.baijiayun.module_common.comment.bean.CommentListResBean;

public class CommentListRes extends Result<CommentListResBean> {
}
