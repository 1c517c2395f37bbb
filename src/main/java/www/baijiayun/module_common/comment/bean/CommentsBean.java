package www.baijiayun.module_common.comment.bean;

/** One comment on a course: created_at is a unix time as text, grade the star score. */
public class CommentsBean {
    private String user_nickname;
    private String avatar;
    private String content;
    private String created_at;
    private String grade;

    public String getUser_nickname() {
        return user_nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getGrade() {
        return grade;
    }
}
