/*
 * Typed response whose data payload is a list of comment tags.
 */
package www.baijiayun.module_common.comment.bean.res;

import com.baijiayun.basic.bean.Result;

import java.util.List;

import www.baijiayun.module_common.comment.bean.CourseCommentTag;

public class CommentTagRes extends Result<List<CourseCommentTag>> {
}
