package www.baijiayun.module_common.comment.bean;

import java.util.List;

/** Head row of the comment list: the tags and the average score. */
public class CommentHeadWrapBean {
    private List<CourseCommentTag> tags;
    private String score;

    public List<CourseCommentTag> getTags() {
        return tags;
    }

    public void setTags(List<CourseCommentTag> tags) {
        this.tags = tags;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
