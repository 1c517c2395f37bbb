/*
 * Route path strings, each a group segment followed by a page name, used to address pages across
 * the app's feature areas.
 */
package www.baijiayun.module_common.config;

public interface RouterConstant {
    String PAGE_MEMBER_EMPTY = "/user/memberempty";

    String PAGE_COMMUNITY = "/community/main";
    String PAGE_TEACHER_LIST = "/teacher/teacherlist";
    String PAGE_TEACHER_DETAIL = "/teacher/teacherdetail";
    String PAGE_COURSE_INFO = "/course/info";
    String PAGE_COURSE_CHAPTER = "/course/chapter";
    String PAGE_MY_LEARN_INFO = "/course/mylearninfo";
    String PAGE_LIVE_ROOM = "/live/liveroom";
    String PAGE_VIDEO_PROXY ="/sdk/videoproxy";
    String PAGE_FACE_LIST = "/course/facelist";
    /**
     * Page_COURSE_SEARCH keeps its mixed-case name, and references must use that exact spelling.
     */
    String Page_COURSE_SEARCH ="/course/search";

    String PAGE_BOOKS_DETAIL = "/books/detail";
    String PAGE_BOOKS = "/books/main";

    String PAGE_MY_COMMUNITY = "/community/mycommunity";

    String PAGE_MY_LIBRARY = "/library/mylibrary";
    String PAGE_LIBRARY = "/library/main";
    String PAGE_LIBRARY_DETAIL = "/library/detail";

    /**
     * The charge confirm page belongs to the order group even though it sits with the balance
     * routes.
     */
    String PAGE_MY_BALANCE = "/balance/main";
    String PAGE_CHARGE_CONFIRM = "/order/charge";

    //地址
    String PAGE_ADDRESS = "/public/address";

    String PAGE_CLAZZ_CLAZZLIST = "/clazz/myclazzlist";
    //作业列表
    String PAGE_CLAZZ_WORKLIST = "/clazz/worklist";
    //作业详情
    String PAGE_CLAZZ_WORK_INOF = "/clazz/workinfo";

}
