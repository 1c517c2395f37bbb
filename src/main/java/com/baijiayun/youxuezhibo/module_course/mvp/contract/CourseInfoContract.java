/*
 * Declares the model, view and presenter contracts for a course detail page. The presenter loads a
 * CourseInfoBean through the model and drives the view: price display, one of several
 * type-specific description rows, the teacher list, detail content, and which action button to
 * show. The model also covers sending and verifying SMS codes and fetching a video token. The view
 * extends IDetailView and the presenter extends DetailPresenter, so the shared detail template
 * supplies part of the behavior.
 */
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

public interface CourseInfoContract {

    interface CourseInfoModule extends BaseModel {
        /**
         * The model also needs isLogin (1 when a user is logged in, 0 otherwise), but the
         * presenter's getCourseInfo takes only course_id. The presenter has to supply isLogin
         * itself.
         */
        Observable<Result<CourseInfoBean>> getCourseInfo(String courseId, int isLogin);

        /**
         * Keyed by chapter id and user phone, while the presenter's getBjyToken takes only
         * course_id, so the presenter must supply the phone itself.
         */
        Observable<Result<BjyTokenBean>> getBjyToken(String chapterId, String userPhone);

        /**
         * sendCode and verifyCode both send the SMS type along with the phone number.
         */
        Observable<Result> sendCode(String mobile, String smsType);

        Observable<Result> verifyCode(String phone, String code, String smsType);
    }

    interface CourseInfoView extends IDetailView {
        void showContent();
        /**
         * Paired with showCommonPrice: this form carries a GroupBuyBean but no VIP fields.
         */
        void showNormalPrice(int price, GroupBuyBean bean);
        void showSingleCourseDetail(String description);
        void showFullCourseDetail(List<CourseInfoBean.ListBean> list, String period, CourseInfoBean.InfoBean infoBean, List<DatumBean> datumBeans, CourseInfoBean.RoomInfo roomInfo);
        void setCourseType(int type);
        /**
         * isSetVip is passed as an int, not a boolean.
         */
        void showCommonPrice(int price, int vipPrice, int isSetVip, GroupBuyBean groupBuyBean);
        /**
         * This method and the next four each take only the fields their course kind displays. For
         * example, the record row gets en_number, while the live row gets a time text.
         */
        void showLiveDescView(String time, int subject_count, int sales_number);
        void showRecordDescView(int subject_count, int sales_number, int en_number);
        void showFaceDescView(String address, String time);
        void showSystemView(int chapterCount, int salesNum);
        void showPublicDescView(String time, int subject_count);
        void showTeacherLayout(List<CourseInfoBean.TeachersBean> teachers);
        void showCommonCourseInfo(CourseInfoBean.InfoBean courseItem);
        void showStudyButton();
        void showCourseDetail(CourseInfoBean bean);
        void showDoubleCourseDetail(String detailUrl, int courseId);
        void showSystemCourseDetail(List<CourseInfoBean.CourseItem> courseItems,String detailUrl);
        void showFreeView(CourseInfoBean.InfoBean courseItem);

        /**
         * Receives only the token; unlike the chapter contract, no item or download flag comes
         * with it.
         */
        void SuccessBjyToken(BjyTokenBean courseItem);

        void finishPage();
        void showCourseStoreNum(int store_num);
        void showPriceLayout();
        void showRegisteredButton();
        void showBuyButton();
        void showJoinButton();

        void showWatchButton();
        void showRegisterButton(boolean isClick);
        void showSignButton(boolean isClick);
    }

    abstract class CourseInfoPresenter extends DetailPresenter<CourseInfoView, CourseInfoModule> {

        public abstract void getCourseInfo(String course_id);

        public abstract void getBjyToken(String course_id);

        public abstract void handleBuyClick();

        public abstract void handleBuySuccess();

        /**
         * groupId is an int here, while course ids elsewhere in this contract are Strings.
         */
        public abstract void joinGroup(int groupId);
    }
}
