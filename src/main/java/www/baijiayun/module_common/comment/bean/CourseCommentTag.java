package www.baijiayun.module_common.comment.bean;

import www.baijiayun.module_common.bean.ITagInterface;

/** A comment tag with the number of comments that chose it, shown as "name(num)". */
public class CourseCommentTag implements ITagInterface {
    private String name;
    private int num;

    @Override
    public String getShowContent() {
        return name + "(" + num + ")";
    }
}
