/*
 * Declares the view, model and presenter roles for a course's chapter list and for fetching video
 * tokens for one chapter or several at once. The presenter takes requests from the view and calls
 * the model's Observable methods. It reports back through dataSuccess or the SuccessBjyToken
 * callbacks, whose isDown and item parameters match those the presenter receives, so the view can
 * tell what each result belongs to.
 */
package com.baijiayun.youxuezhibo.module_course.mvp.contract;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.mvp.BaseView;
import com.baijiayun.youxuezhibo.module_course.fragment.bean.CourseChapterInfo;
import com.baijiayun.youxuezhibo.module_course.fragment.bean.CourseChapterItemInfo;
import com.baijiayun.youxuezhibo.module_course.fragment.bean.res.ChapterInfoRes;

import io.reactivex.Observable;

import java.util.List;

import www.baijiayun.module_common.videoplay.BjyTokenBean;
import www.baijiayun.module_common.videoplay.BjyTokenData;
import www.baijiayun.module_common.videoplay.ICourseInfo;
import www.baijiayun.module_common.videoplay.res.BjyTokensRes;

public interface CourseChapterContract {
    interface ICourseChapterView extends BaseView {

        /**
         * isRefresh matches the flag passed to the presenter's getChapterInfo, letting the view
         * tell a refresh from a first load.
         */
        void dataSuccess(CourseChapterInfo chapterInfo,boolean isRefresh);
        /**
         * Receives the token along with the download flag, the chapter item the request was for, and
         * the course info.
         */
        void SuccessBjyToken(BjyTokenBean bjyToken, boolean isDown,CourseChapterItemInfo info, ICourseInfo courseInfo);

        /**
         * Batch form of SuccessBjyToken, where the token list and item list answer one
         * getBjyTokens call.
         */
        void SuccessBjyTokens(List<BjyTokenData> tokens, boolean isDown, List<CourseChapterItemInfo> info, ICourseInfo courseInfo);
    }

    interface ICourseChapterModule extends BaseModel{
        Observable<ChapterInfoRes> getChapterInfo(String course_id);
        Observable<Result<BjyTokenBean>> getBjyToken(String course_id, String chapter_id);

        /**
         * Unlike getBjyToken, several chapters go out as one String, and the reply is a
         * BjyTokensRes rather than a Result.
         */
        Observable<BjyTokensRes> getBjyTokens(String course_id, String chapterIds);
    }

    abstract class AbstractCourseChapterPresenter extends BasePresenter<ICourseChapterView,ICourseChapterModule>{
        public abstract void getChapterInfo(String courseId,boolean isRefresh);
        /**
         * The model also needs a chapter id, which this signature only offers through itemInfo.
         */
        public abstract void getBjyToken(String course_id, boolean isDown, CourseChapterItemInfo itemInfo);
        /**
         * The isDown flag and items taken here match what the view callbacks receive.
         */
        public abstract void getBjyTokens(String course_id, boolean isDown, List<CourseChapterItemInfo> itemInfos);
    }
}
