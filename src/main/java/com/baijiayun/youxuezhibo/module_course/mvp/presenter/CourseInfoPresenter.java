/*
 * Loads one course's detail from the model and keeps the response in mCourseInfo, the course type
 * in mCourseType and the numeric id in mShopId. It then drives the view: first the shared header
 * and sales sections, then the type-specific info block, the detail content and the bottom
 * buttons, in that order. handleBuyClick, joinGroup, getShopType, getStarType and getShopId all
 * read these cached fields, so they rely on an earlier successful getCourseInfo. handleBuySuccess
 * repeats the whole load with the stored id.
 */
package com.baijiayun.youxuezhibo.module_course.mvp.presenter;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.basic.libwapper.http.exception.ApiException;
import com.baijiayun.youxuezhibo.module_course.fragment.bean.CourseInfoBean;
import com.baijiayun.youxuezhibo.module_course.mvp.contract.CourseInfoContract;
import com.baijiayun.youxuezhibo.module_course.mvp.model.CourseInfoModel;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import www.baijiayun.module_common.bean.UserLoginBean;
import www.baijiayun.module_common.groupbuy.bean.GroupBuyBean;
import www.baijiayun.module_common.helper.AppUserInfoHelper;
import www.baijiayun.module_common.helper.LiveTimeHelper;
import www.baijiayun.module_common.http.BJYNetObserver;
import www.baijiayun.module_common.videoplay.BjyTokenBean;

public class CourseInfoPresenter extends CourseInfoContract.CourseInfoPresenter {

    private CourseInfoBean mCourseInfo;
    /**
     * Logged-in user as last read from AppUserInfoHelper: set on every getCourseInfo, refreshed by
     * handleBuyClick, and read by getBjyToken and handleBottomInfo.
     */
    private UserLoginBean userLoginInfo;
    /**
     * Course type from the last successful response; it stays 0 until then, so getShopType and
     * getStarType return 1 before any load.
     */
    private int mCourseType;
    private int mShopId;


    public CourseInfoPresenter(CourseInfoContract.CourseInfoView iView) {
        mView = iView;
        mModel = new CourseInfoModel();
    }

    @Override
    public void getCourseInfo(String basis_id) {
        // parseInt throws NumberFormatException for a non-numeric id before any request is made;
        // the parsed value is what handleBuySuccess and getShopId reuse later.
        mShopId = Integer.parseInt(basis_id);
        userLoginInfo = AppUserInfoHelper.getInstance().getUserInfo();
        // The request only says whether a user is present (1) or absent (0); the snapshot itself
        // is kept for the later VIP and phone checks.
        int is_login = userLoginInfo != null ? 1 : 0;
        Observable<Result<CourseInfoBean>> courseInfo = mModel.getCourseInfo(basis_id, is_login);
        HttpManager.getInstance().commonRequest(courseInfo, new BJYNetObserver<Result<CourseInfoBean>>() {
            @Override
            public void onPreRequest() {
                mView.showLoadView();
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onSuccess(Result<CourseInfoBean> courseInfoBean) {
                mView.showContent();
                mView.closeLoadV();
                // mCourseInfo and mCourseType must be assigned before the handle* calls below,
                // because all of them read these fields rather than taking parameters.
                mCourseInfo = courseInfoBean.getData();
                mCourseType = mCourseInfo.getInfo().getCourse_type();
                mView.setCourseType(mCourseType);
                mView.showStarResult(mCourseInfo.getInfo().getIs_collect() == 1);
                CourseInfoBean.InfoBean info = mCourseInfo.getInfo();
                mView.showTeacherLayout(courseInfoBean.getData().getTeachers());

                //显示包含团购信息在内的营销信息值
                mView.showSalesLayout(
                        mCourseInfo.getCouponList(),
                        info.getPrice(),
                        info.getVip_price(),
                        info.isVip(),
                        info.getIs_setvip(),
                        mCourseInfo.getSpellGroup(),
                        info.getIs_buy() == 1
                );
                mView.showCommonCourseInfo(info);
                // These three run in sequence after the common sections; handleBottomInfo may stop
                // early when a group-buy layout replaces the normal buttons.
                handleCourseInfo(); //每个场景的具体信息
                handleCourseDetail(); //视频、音频和图文的显示
                handleBottomInfo();  //底部按钮逻辑显示
            }

            @Override
            public void onFail(ApiException e) {
                // Error code 201 also closes the page, but the error view and the toast are still
                // shown in that case.
                if (e.getErrorCode() == 201) {
                    mView.finishPage();
                }
                mView.showErrorData();
                mView.showToastMsg(e.getMessage());
            }

            @Override
            public void onComplete() {
            }

        });
    }

    /**
     * 场景的视频、音频和图文的显示
     */
    private void handleCourseDetail() {
        // Types 1, 5 and 8 get the full detail with chapter list, datum and room info. Type 7 gets
        // only the detail URL, type 4 gets the URL and course id, and type 9 gets the course data
        // and URL. Any other type shows no detail section.
        if (mCourseType == 1
                || mCourseType == 5
                || mCourseType == 8
        ) {
            mView.showFullCourseDetail(
                    mCourseInfo.getList(),
                    mCourseInfo.getInfo().getAppDetailUrl(),
                    mCourseInfo.getInfo(),
                    mCourseInfo.getDatum(),
                    mCourseInfo.getRoom_info());
        } else if (mCourseType == 7) {
            //  线下
            mView.showSingleCourseDetail(mCourseInfo.getInfo().getAppDetailUrl());
        } else if (mCourseType == 4) {
            //  公开课
            mView.showDoubleCourseDetail(
                    mCourseInfo.getInfo().getAppDetailUrl(),
                    mCourseInfo.getInfo().getId());
        } else if (mCourseType == 9) {
            //  系统班
            mView.showSystemCourseDetail(mCourseInfo.getCourse(), mCourseInfo.getInfo().getAppDetailUrl());
        }

    }

    /**
     * 第一个部分具体信息显示
     */

    private void handleCourseInfo() {
        // Types 5 and 8 share one handler. An unlisted type leaves the info block untouched, while
        // handleCourseDetail and handleBottomInfo still run.
        switch (mCourseType) {
            case 1://直播
                handleLiveCourse();
                break;
            case 4://公开课
                handlePublicCourse();
                break;
            case 5://录播
            case 8://点播
                handleRecordingCourse();
                break;
            case 7://面授
                handleFaceCourse();
                break;
            case 9://系统班
                handleRecordingSystem();
                break;
            default:
                break;
        }
    }

    private void handleRecordingSystem() {
        CourseInfoBean.InfoBean info = mCourseInfo.getInfo();
        mView.showSystemView(info.getChapter_count(), info.getSales_num());
        showLiveLikeCoursePrice(info);
    }

    private void handleRecordingCourse() {
        CourseInfoBean.InfoBean info = mCourseInfo.getInfo();
        mView.showRecordDescView(
                info.getChapter_count(),
                info.getSales_num(),
                info.getBrowse_num());
        showLiveLikeCoursePrice(info);
    }

    /**
     * Shared price block for the live, recording, system and face-to-face types; the public-course
     * path uses showFreeView instead.
     */
    private void showLiveLikeCoursePrice(CourseInfoBean.InfoBean info) {
        mView.showCommonPrice(
                info.getPrice(),
                info.getVip_price(),
                info.getIs_setvip(),
                mCourseInfo.getSpellGroup());
    }

    private void handlePublicCourse() {
        CourseInfoBean.InfoBean info = mCourseInfo.getInfo();
        String publicTime = LiveTimeHelper.getPublicTime(info.getStart_play(), info.getEnd_play());
        mView.showPublicDescView(
                publicTime,
                info.getSales_num()
        );
        mView.showFreeView(info); //免费逻辑

    }

    /**
     * Face-to-face courses show both the normal price (with the spell group) and the common price
     * block, followed by the stock count.
     */
    private void handleFaceCourse() {
        CourseInfoBean.InfoBean info = mCourseInfo.getInfo();
        mView.showPriceLayout();
        mView.showFaceDescView(info.getAddress(),
                LiveTimeHelper.getPublicTime(info.getStart_play_date(), info.getEnd_play_date()));
        mView.showNormalPrice(info.getPrice(), mCourseInfo.getSpellGroup());
        showLiveLikeCoursePrice(info); //营销逻辑
        mView.showCourseStoreNum(info.getStore_num()); //库存信息
    }

    private void handleLiveCourse() {
        CourseInfoBean.InfoBean info = mCourseInfo.getInfo();
        mView.showLiveDescView(LiveTimeHelper.getLiveTime(info.getStart_play(), info.getEnd_play()),
                info.getChapter_count(),
                info.getSales_num());
        showLiveLikeCoursePrice(info);
    }

    @Override
    public void getBjyToken(String videoId) {
        // The loading view is opened here rather than in onPreRequest; both onSuccess and onFail
        // close it.
        mView.showLoadV("请求中.....");
        // The phone comes from the stored userLoginInfo snapshot, not from a fresh read of the
        // helper.
        Observable<Result<BjyTokenBean>> bjyToken = mModel.getBjyToken(videoId, userLoginInfo.getUserPhone());
        HttpManager.getInstance().commonRequest(bjyToken, new BJYNetObserver<Result<BjyTokenBean>>() {
            @Override
            public void onPreRequest() {

            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onSuccess(Result<BjyTokenBean> bjyTokenBeanResult) {
                mView.closeLoadV();
                BjyTokenBean data = bjyTokenBeanResult.getData();
                mView.SuccessBjyToken(data);
            }

            @Override
            public void onFail(ApiException e) {
                mView.closeLoadV();
                mView.showToastMsg(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * handleBuyClick
     * 点击购买逻辑
     * 此处需要分析该购买状态，展示不同的信息
     */
    @Override
    public void handleBuyClick() {
        // This login check refreshes the stored snapshot from the current helper state, and the
        // VIP price choice below uses that refreshed snapshot.
        userLoginInfo = AppUserInfoHelper.getInstance().getUserInfo();
        // With no logged-in user the click only opens login; no order or token request follows.
        if (userLoginInfo == null) {
            mView.jumpToLogin();
            return;
        }
        CourseInfoBean.InfoBean info = mCourseInfo.getInfo();
        // The price is chosen by the user's own VIP flag. For example, a VIP user with vip_price 0
        // and price 99 sends 0. joinGroup instead chooses by info.isVip().
        int show_price = 0;
        if (userLoginInfo.isVip()) {
            show_price = info.getVip_price();
        } else {
            show_price = info.getPrice();
        }
        // Type 7 goes to order confirmation with show_price without checking purchase state. Type
        // 4 either fetches a playback token for the course's chapter_id when isBuy() is true, or
        // confirms an order at price 0. getShopType(2) maps 7 to 6, 9 to 7 and everything else to
        // 1.
        if (mCourseType == 7) {
            //  线下课的流程
            //  展示确认订单信息
            mView.confirmOrder(
                    info.getId(),
                    info.getNeed_address() == 1,
                    getShopType(2),
                    show_price
            );
        } else if (mCourseType == 4) {
            //  公开课的流程
            if (info.isBuy()) {
                //  拿token去观看就行了
                getBjyToken(String.valueOf(mCourseInfo.getInfo().getChapter_id()));
            } else {
                //  需要走支付的流程
                mView.confirmOrder(
                        info.getId(),
                        info.getNeed_address() == 1,
                        getShopType(2),
                        0
                );
            }
        } else {
            // Other types use getIs_buy() == 1: a bought course opens the detail list with the
            // whole cached bean, and an unbought one confirms an order at show_price.
            if (info.getIs_buy() == 1) {
                //跳转至列表页(观看)
                mView.showCourseDetail(mCourseInfo);
            } else {
                mView.confirmOrder(
                        info.getId(),
                        info.getNeed_address() == 1,
                        getShopType(2),
                        show_price);
            }

        }

    }

    @Override
    public void handleBuySuccess() {
        // Converts the stored int id back to a string and reruns the full load, so every section
        // and button is redrawn from fresh data.
        getCourseInfo(String.valueOf(mShopId));
    }

    @Override
    public void joinGroup(int groupId) {
        CourseInfoBean.InfoBean info = mCourseInfo.getInfo();
        // This six-argument confirmOrder takes shop type before the address flag, unlike the
        // four-argument form. It uses mShopId rather than info.getId(), and it reads
        // getSpellGroup() without a null check, so it assumes the response carried a spell group.
        mView.confirmOrder(
                mShopId,
                getShopType(2),
                info.getNeed_address() == 1,
                info.isVip() ? info.getVip_price() : info.getPrice(),
                mCourseInfo.getSpellGroup().getSpell_id(),
                groupId);
    }

    /**
     * checkShowGroup
     * 判断是否拼团
     */
    private boolean checkShowGroup() {
        // Besides returning the decision, this shows the group-buy layout itself when it returns
        // true; callers must not draw another bottom layout afterwards.
        GroupBuyBean groupBuyBean = mCourseInfo.getSpellGroup();
        //1. 已购买、没有groupBuyBean对象或已经过期，直接展示普通购买
        if (mCourseInfo.getInfo().isBuy()
                || groupBuyBean == null
                || groupBuyBean.isOutOfDate()) {
            return false;
        }

        //2.展示拼团，展示加入团按钮
        mView.showGroupBottomLayout(mCourseInfo.getInfo().getPrice(), groupBuyBean.getSpell_price());
        return true;

    }


    /**
     * When checkShowGroup returns true, the method returns at once. In that case the normal buy
     * layout, the type buttons and the sign-button check are all skipped.
     */
    private void handleBottomInfo() {
        CourseInfoBean.InfoBean info = mCourseInfo.getInfo();
        //1. 是否要拼团
        if (checkShowGroup()) return;


        mView.showNormalBuyLayout();

        // Java matches the explicit labels 7 and 4 regardless of where default sits. So the
        // default branch, shared with 5, 8 and 9, handles only types not listed. Its logic is
        // identical to the branch for 1 and 2.
        switch (info.getCourse_type()) {
            case 1://直播
            case 2://小班课
                if (info.getIs_buy() == 1) {
                    mView.showStudyButton();
                } else if (info.getIs_free() == CourseInfoBean.COURSE_FREE) {//免费按钮
                    mView.showJoinButton();
                } else {
                    //判断是VIP 是否免费 要不要成为VIP
                    if (userLoginInfo != null && userLoginInfo.isVip() && info.getVip_price() == 0) {
                        mView.showJoinButton();
                    } else {
                        //上面的情况都不满足就是购买按钮
                        mView.showBuyButton();
                    }

                }
                break;
            case 5://录播
            case 8: //点播
            case 9:
            default:
                if (info.getIs_buy() == 1) {
                    mView.showStudyButton();
                } else if (info.getIs_free() == CourseInfoBean.COURSE_FREE) {//免费按钮
                    mView.showJoinButton();
                } else {
                    //判断是VIP 是否免费 要不要成为VIP
                    if (userLoginInfo != null && userLoginInfo.isVip() && info.getVip_price() == 0) {
                        mView.showJoinButton();
                    } else {
                        //上面的情况都不满足就是购买按钮
                        mView.showBuyButton();
                    }

                }
                break;
            case 7://面授课
                if (info.isBuy()) {
                    mView.showRegisteredButton();
                } else {
                    // Registration is enabled whenever store_num is not exactly 0, so a stock of 3
                    // enables it and 0 disables it.
                    mView.showRegisterButton(info.getStore_num() != 0);//判断库存是否大于0是否能加入
                }
                break;
            case 4://公开课
                if (info.isBuy()) {
                    //观看按钮
                    mView.showWatchButton();
                } else {
                    //加入按钮
                    mView.showJoinButton();
                }
                break;
        }

        //是否显示签到按钮
        if (info.getIs_buy() != 1 && !info.isSignUp()) {
            // showSignButton is only ever called with false, and only for a course that is neither
            // bought nor signed up; in every other case it is not called at all.
            mView.showSignButton(false);
        }

    }


    @Override
    protected int getStarType() {
        //1代表课程，6代表线下课
        return mCourseType == 7 ? 6 : 1;
    }

    @Override
    public int getShopType(int action) {
        if (action == 1) {
            return 1;
        }
        if (mCourseType == 7) {
            return 6;
        } else if (mCourseType == 9) {
            return 7;
        } else {
            return 1;
        }
    }

    /**
     * Returns 0 until getCourseInfo has parsed an id.
     */
    @Override
    protected int getShopId() {
        return mShopId;
    }
}
