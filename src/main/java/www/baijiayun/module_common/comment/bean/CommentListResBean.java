/*
 * Holds one page of comments as parsed from the server. On a refresh, the presenter also copies
 * its tag list and average score into the list header.
 */
package www.baijiayun.module_common.comment.bean;

import java.util.List;

public class CommentListResBean {
    private List<CourseCommentTag> tags;
    /**
     * The average score stays a string and is passed through unchanged to the header.
     */
    private String avg_score;

    public List<CourseCommentTag> getTags() {
        return tags;
    }

    public void setTags(List<CourseCommentTag> tags) {
        this.tags = tags;
    }

    public String getAvg_score() {
        return avg_score;
    }

    public void setAvg_score(String avg_score) {
        this.avg_score = avg_score;
    }

    private List<CommentsBean> list;

    public List<CommentsBean> getList() {
        return list;
    }

    public void setList(List<CommentsBean> list) {
        this.list = list;
    }
}
