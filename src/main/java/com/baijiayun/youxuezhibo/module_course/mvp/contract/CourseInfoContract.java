package com.baijiayun.youxuezhibo.module_course.mvp.contract;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.youxuezhibo.module_course.fragment.bean.CourseInfoBean;
import com.baijiayun.youxuezhibo.module_course.fragment.bean.DatumBean;

import io.reactivex.Observable;

import java.util.List;

import www.baijiayun.module_common.groupbuy.bean.GroupBuyBean;
import www.baijiayun.module_common.template.shopdetail.DetailPresenter;
import www.baijiayun.module_common.template.shopdetail.IDetailView;
import www.baijiayun.module_common.videoplay.BjyTokenBean;

/**
 * Contract for the course detail page, built on the shared detail-page view and presenter types.
 */
public interface CourseInfoContract {

    interface CourseInfoModule extends BaseModel {
        /**
         * The model needs sub_class_id, but the presenter's getCourseInfo takes only course_id.
         * The presenter has to supply sub_class_id itself.
         */
        Observable<Result<CourseInfoBean>> getCourseInfo(String course_id, int sub_class_id);

        Observable<Result<BjyTokenBean>> getBjyToken(String course_id, String chapter_id);

        /**
         * sendCode and verifyCode both take the area code separately from the phone number.
         */
        Observable<Result> sendCode(String areacode, String phone);

        Observable<Result> verifyCode(String areacode, String phone, String code);
    }

    /**
     * The view separates price display, per-type description rows, detail sections and button
     * states. The presenter chooses which to call.
     */
    interface CourseInfoView extends IDetailView {
        void showContent();
        void showNormalPrice(int price, GroupBuyBean bean);
        void showSingleCourseDetail(String description);
        void showFullCourseDetail(List<CourseInfoBean.ListBean> list, String period, CourseInfoBean.InfoBean infoBean, List<DatumBean> datumBeans, CourseInfoBean.RoomInfo roomInfo);
        void setCourseType(int type);
        void showCommonPrice(int price, int coupon_price, int vip_price, GroupBuyBean bean);
        void showLiveDescView(String time, int subject_count, int sales_number);
        void showRecordDescView(int subject_count, int sales_number, int en_number);
        void showFaceDescView(String period, String address);
        void showSystemView(int question_number, int subject_count);
        void showPublicDescView(String time, int subject_count);
        void showTeacherLayout(List<CourseInfoBean.TeachersBean> teachers);
        void showCommonCourseInfo(CourseInfoBean.InfoBean courseItem);
        void showStudyButton();
        void showCourseDetail(CourseInfoBean bean);
        void showDoubleCourseDetail(String period, int sub_class_id);
        void showSystemCourseDetail(List<CourseInfoBean.CourseItem> courseItems,String period);
        void showFreeView(CourseInfoBean.InfoBean courseItem);

        void SuccessBjyToken(BjyTokenBean courseItem);

        void finishPage();
        void showCourseStoreNum(int store_num);
        void showPriceLayout();
        void showRegisteredButton();
        void showBuyButton();
        void showJoinButton();

        void showWatchButton();
        /**
         * isClick is passed in with the button, so the same call can show it either enabled or
         * not.
         */
        void showRegisterButton(boolean isClick);
        void showSignButton(boolean isClick);
    }

    /**
     * Extends DetailPresenter rather than BasePresenter, so shared detail-page behaviour comes
     * from that base.
     */
    abstract class CourseInfoPresenter extends DetailPresenter<CourseInfoView, CourseInfoModule> {

        public abstract void getCourseInfo(String course_id);

        public abstract void getBjyToken(String course_id);

        public abstract void handleBuyClick();

        public abstract void handleBuySuccess();

        public abstract void joinGroup(int groupId);
    }
}
