package www.baijiayun.module_common.videoplay;

/** Play token of one chapter's video in the vendor player. */
public class BjyTokenData {
    private String course_chapter_id;
    private long video_id;
    private String token;

    public String getCourse_chapter_id() {
        return course_chapter_id;
    }

    public long getVideo_id() {
        return video_id;
    }

    public String getToken() {
        return token;
    }
}
