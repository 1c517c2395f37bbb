/*
 * Shows the detail page for one course. processLogic reads the course id from the launching intent
 * and asks the presenter for the course. The presenter then calls back into the view methods here
 * to fill the header text, price, stock, promotion rows, teacher row, purchase button and the
 * tabbed bottom section. Several callbacks cache values (courseDes, courseMetr, coupons,
 * teacherList) so the click handlers attached in registerListener can open dialogs later, and
 * mCourseType decides whether the inherited sales layout appears. RxBus order and login events
 * send control back to the presenter.
 */
package com.baijiayun.youxuezhibo.module_course.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.basic.rxbus.RxBus;
import com.baijiayun.basic.utils.PriceUtil;
import com.baijiayun.youxuezhibo.module_course.R;
import com.baijiayun.youxuezhibo.module_course.dialog.CourseBottomDialog;
import com.baijiayun.youxuezhibo.module_course.dialog.CourseTeacherListDialog;
import com.baijiayun.youxuezhibo.module_course.fragment.CourseDatumFragment;
import com.baijiayun.youxuezhibo.module_course.fragment.CourseOutFragment;
import com.baijiayun.youxuezhibo.module_course.fragment.CourseRelativeFragment;
import com.baijiayun.youxuezhibo.module_course.fragment.bean.CourseInfoBean;
import com.baijiayun.youxuezhibo.module_course.fragment.bean.DatumBean;
import com.baijiayun.youxuezhibo.module_course.mvp.contract.CourseInfoContract;
import com.baijiayun.youxuezhibo.module_course.mvp.presenter.CourseInfoPresenter;
import com.baijiayun.youxuezhibo.module_course.view.TeacherView;
import com.baijiayun.youxuezhibo.module_course.config.CourseConstant;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import www.baijiayun.module_common.bean.CouponBean;
import www.baijiayun.module_common.comment.fragment.CommentFragment;
import www.baijiayun.module_common.fragment.BjyWebViewFragment;
import www.baijiayun.module_common.groupbuy.bean.GroupBuyBean;
import www.baijiayun.module_common.helper.SalesHelper;
import www.baijiayun.module_common.taskBean.RxLoginBean;
import www.baijiayun.module_common.taskBean.RxOrderMessage;
import www.baijiayun.module_common.template.shopdetail.DetailActivity;
import www.baijiayun.module_common.template.shopdetail.PriceLayout;
import www.baijiayun.module_common.videoplay.BjyTokenBean;
import www.baijiayun.module_common.videoplay.VideoPlayHelper;
import www.baijiayun.module_common.widget.dialog.CommonMDDialog;

@Route(path = "/course/info")
public class CourseInfoActivity extends DetailActivity<CourseInfoContract.CourseInfoPresenter> implements CourseInfoContract.CourseInfoView {
    /**
     * Intent extra key read in processLogic; its value becomes courseId, which is used for every
     * course request and for the comment tabs.
     */
    public static final String EXTRA_COURSE_ID = "course_id";

    private PriceLayout   mPriceLayout;
    private TextView      mStoreDescTxt;
    private TextView      mDescTxt;

    private TextView      isbuy_tv;

    private TextView mStoreNumTxt;
    private TextView courseDateTv;
    private LinearLayout dateLl;
    private TextView     courseAddressTv;
    private LinearLayout addressLl;

    /**
     * Set by the presenter through setCourseType and read by shouldShowSalesLayout; it stays 0
     * until that callback runs.
     */
    private int mCourseType = 0;

    private CommonMDDialog commonTipDialog;

    private TextView mPromotionTitle;//营销模块标题

    private LinearLayout mVipLayout; //会员优惠
    private TextView     mVipContentTv;
    private ImageView    mVipArrow;

    private LinearLayout mCouponLayout;//优惠券
    private ImageView    mCouponArrow;
    private TextView     mCouponTv;
    /**
     * Last coupon list passed to showSalesLayout; the coupon row click hands it to
     * showCouponDialog, so it is null until that callback has run.
     */
    private List<CouponBean> coupons;

    private LinearLayout mMterialLayout; // 活动到场
    private ImageView    mMterialArrow;
    private TextView     mMterialTv;
    /**
     * Material name cached by showCommonCourseInfo for the material row's bottom dialog.
     */
    private String       courseMetr;

    private LinearLayout mCourseDesLayout; // 课程介绍
    private TextView     mCourseTittleTv;
    private TextView     mCourseContentTv;
    private ImageView    mDesArrow;
    /**
     * Course note cached by showCommonCourseInfo; starting as an empty string means the
     * description dialog gets a non-null value even before data arrives.
     */
    private String       courseDes = "";

    private LinearLayout mTeacherArrowLayout;//查看全部老师

    private LinearLayout teacherRl;//老师容器
    private LinearLayout teacherContainer;//老师布局
    /**
     * Replaced as a whole by showTeacherLayout; only the first three entries are drawn inline,
     * while the full-list dialog receives whatever list was stored last.
     */
    private List<CourseInfoBean.TeachersBean> teacherList = new ArrayList<>();//老师列表

    private TextView mTitleTxt;
    private RelativeLayout promotionLayout;//营销模块父布局
    private String courseId;

    @Override
    protected CourseInfoPresenter onCreatePresenter() {
        return new CourseInfoPresenter(this);
    }

    @Override
    protected int getTitleRes() {
        return R.string.course_course_detail;
    }

    @Override
    protected void initTopLayout() {
        // Base-class buy button; the show*Button callbacks switch its text and enabled state, and
        // each tap is routed to the presenter's handleBuyClick.
        isbuy_tv = getBottomBuyTextView();
        mTitleTxt = findViewById(R.id.tv_title);
        mPriceLayout = getViewById(R.id.price_layout);
        mStoreNumTxt = getViewById(R.id.store_count_txt);
        mStoreDescTxt = getViewById(R.id.store_desc_txt);
        // A colour state list is used so that showCourseStoreNum's setEnabled(false) for zero
        // stock also changes the number's colour.
        mStoreNumTxt.setTextColor(getResources().getColorStateList(R.color.common_store_selector));
        
        courseDateTv = findViewById(R.id.course_date_tv);
        dateLl = findViewById(R.id.date_ll);
        courseAddressTv = findViewById(R.id.course_address_tv);
        addressLl = findViewById(R.id.ll_address);


        mDescTxt = getViewById(R.id.desc_txt);

        mPromotionTitle = getViewById(R.id.promotion_tittle_tv);

        mVipLayout = getViewById(R.id.promotion_vip_layout);
        mVipContentTv = getViewById(R.id.promotion_vip_content_tv);
        mVipArrow = getViewById(R.id.course_vip_arrow_iv);

        mCouponLayout = getViewById(R.id.promotion_coupon_layout);
        mCouponArrow = getViewById(R.id.course_coupon_arrow_iv);
        mCouponTv = getViewById(R.id.promotion_coupon_content_tv);

        mMterialLayout = getViewById(R.id.promotion_material_layout);
        mMterialArrow = getViewById(R.id.course_material_arrow_iv);
        mMterialTv = getViewById(R.id.promotion_material_content_tv);

        mCourseDesLayout = getViewById(R.id.course_des_layout);
        mCourseTittleTv = getViewById(R.id.course_des_tittle_tv);
        mCourseContentTv = getViewById(R.id.course_des_content_tv);
        mDesArrow = getViewById(R.id.course_material_arrow_iv);

        mTeacherArrowLayout = getViewById(R.id.teacher_arrow);
        teacherRl = getViewById(R.id.ll_teacher);
        teacherContainer = getViewById(R.id.teacher_group_layout);

        promotionLayout = getViewById(R.id.promotion_layout);
    }

    @Override
    protected int getTopLayoutRes() {
        return R.layout.course_layout_course_info_top;
    }

    @Override
    protected void registerListener() {
        // The base listeners are registered first; the listeners below are attached to views bound
        // in initTopLayout, so those fields must already be set.
        super.registerListener();
        //购买完成代理事件
        RxBus.getInstanceBus().registerRxBus(this, RxOrderMessage.class, new Consumer<RxOrderMessage>() {
            @Override
            public void accept(RxOrderMessage integerRxOrderMessage) throws Exception {
                // Only order messages with action type 333 reach handleBuySuccess; other action
                // types are ignored.
                if (integerRxOrderMessage.getActionType() == 333) {
                    mPresenter.handleBuySuccess();
                }
            }
        });

        RxBus.getInstanceBus().registerRxBus(this, RxLoginBean.class, new Consumer<RxLoginBean>() {
            @Override
            public void accept(RxLoginBean rxLoginBean) throws Exception {
                // Login events of type 1002 re-request the course with the stored courseId; other
                // login types leave the page as it is.
                if (rxLoginBean.getLoginType() == 1002)
                    mPresenter.getCourseInfo(courseId);
            }
        });

        isbuy_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.handleBuyClick();
            }
        });

        mVipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The member-center route opens only when checkLogin passes.
                if (checkLogin()) {
                    ARouter.getInstance().build("/user/membercenter").navigation();
                }
            }
        });

        mCouponLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the list cached by showSalesLayout, which may still be null if no sales
                // data has arrived.
                showCouponDialog(coupons);
            }
        });

        mMterialLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CourseBottomDialog courseMetrDialog = new CourseBottomDialog(CourseInfoActivity.this);
                // The material dialog gets a fixed title, while the description dialog below sets
                // none.
                courseMetrDialog.setTittle("活动");
                courseMetrDialog.setData(courseMetr);
                courseMetrDialog.show();
            }
        });

        mCourseDesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CourseBottomDialog courseDesDialog = new CourseBottomDialog(CourseInfoActivity.this);
                courseDesDialog.setData(courseDes);
                courseDesDialog.show();
            }
        });
        mTeacherArrowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CourseTeacherListDialog teacherListDialog = new CourseTeacherListDialog(CourseInfoActivity.this);
                // The dialog shows the full stored list, not just the three inline slots.
                teacherListDialog.setAdapterList(teacherList);
                teacherListDialog.show();
            }
        });
    }

    @Override
    public boolean canRepeatBuy() {
        // Always false for courses, so the base class is told a course cannot be bought again.
        return false;
    }

    @Override
    protected void onJoinGroup(int groupId) {
        mPresenter.joinGroup(groupId);
    }

    @Override
    protected boolean shouldShowSalesLayout() {
        // Type 7 hides the inherited sales layout. Every other value, including the default 0,
        // shows it.
        return mCourseType != 7;
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        //获取课程ID
        courseId = getIntent().getStringExtra(EXTRA_COURSE_ID);
        //请求课程数据
        mPresenter.getCourseInfo(courseId);
    }

    @Override
    public void SuccessBjyToken(BjyTokenBean bjyTokenData) {
        // Arrives after showCourseDetail asks the presenter for a token for a chapter whose room
        // is in the processing play state.
        VideoPlayHelper.playVideo(bjyTokenData);
    }

    @Override
    public void showCommonCourseInfo(CourseInfoBean.InfoBean courseInfo) {
        // Both values are cached for the two bottom dialogs, independent of whether their rows end
        // up visible.
        courseDes = courseInfo.getNote();
        courseMetr = courseInfo.getMaterial_name();
        SalesHelper.setSalesText(CourseInfoActivity.this, courseInfo.getTitle(), 0, courseInfo.getIs_has_coupon(), mTitleTxt);
        // need_address of 1 shows the material row. Hiding a row never hides promotionLayout, so
        // once any row has revealed it, it stays visible.
        if (courseInfo.getNeed_address() == 1) { //是否到场
            mMterialLayout.setVisibility(View.VISIBLE);
            mMterialTv.setText(courseInfo.getMaterial_name());
            promotionLayout.setVisibility(View.VISIBLE);
        } else {
            mMterialLayout.setVisibility(View.GONE);
        }
        // A null or empty note hides the description row; any other text is shown inline and kept
        // for the dialog.
        if (courseInfo.getNote() != null && !"".equals(courseInfo.getNote())) {
            mCourseDesLayout.setVisibility(View.VISIBLE);
            mCourseContentTv.setText(courseInfo.getNote());
            promotionLayout.setVisibility(View.VISIBLE);
        } else {
            mCourseDesLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showSystemCourseDetail(List<CourseInfoBean.CourseItem> recommends, String detail) {
        // The title and fragment lists are parallel, with title i labelling fragment i, so a tab
        // must be added or removed in both lists at the same index.
        List<String> titles = new ArrayList<>();
        titles.add("课程详情");
        titles.add("关联课程");
        titles.add("课程评论");
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(BjyWebViewFragment.newInstcace(detail));
        fragments.add(CourseRelativeFragment.newInstance(recommends));
        // The comment tab is keyed by the courseId field with type 1, the same in every bottom
        // layout built here.
        fragments.add(CommentFragment.newInstance(courseId, 1));
        setBottomLayout(titles, fragments);
    }

    @Override
    public void showFullCourseDetail(List<CourseInfoBean.ListBean> chapters, String detail,
                                     CourseInfoBean.InfoBean info, List<DatumBean> datum, CourseInfoBean.RoomInfo roomInfo) {
        List<String> titles = new ArrayList<>();
        titles.add("课程详情");
        titles.add("课程大纲");
        titles.add("课件资料");
        titles.add("课程评论");
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(BjyWebViewFragment.newInstcace(detail));
        // The outline tab gets the chapters together with the course info and room info.
        fragments.add(CourseOutFragment.newInstance(chapters, info, roomInfo));
        fragments.add(CourseDatumFragment.newInstance(datum, true));
        fragments.add(CommentFragment.newInstance(courseId, 1));
        setBottomLayout(titles, fragments);
    }

    @Override
    public void showDoubleCourseDetail(String detailUrl, int course_id) {
        List<String> titles = new ArrayList<>();
        titles.add("课程详情");
        titles.add("课程评论");
        List<Fragment> fragments = new ArrayList<>();
        // The comment tab uses the stored courseId field rather than the int parameter.
        fragments.add(BjyWebViewFragment.newInstcace(detailUrl));
        fragments.add(CommentFragment.newInstance(courseId, 1));
        setBottomLayout(titles, fragments);
    }

    @Override
    public void showCommonPrice(int price, int viPrice, int isSetVip, GroupBuyBean groupBuyBean) {
        //设置价格
        mPriceLayout.setPrice(price, viPrice, isSetVip, groupBuyBean);
    }

    @Override
    public void showNormalPrice(int price, GroupBuyBean groupBuyBean) {
        mPriceLayout.setNormalPrice(price, groupBuyBean);
    }

    @Override
    public void setCourseType(int courseType) {
        this.mCourseType = courseType;
    }

    @Override
    public void finishPage() {
        finish();
    }

    @Override
    public void showFreeView(CourseInfoBean.InfoBean courseInfo) {
        // Free courses hide both stock views and the VIP row, and the price area shows the simple
        // free form.
        mStoreDescTxt.setVisibility(View.GONE);
        mStoreNumTxt.setVisibility(View.GONE);
        mPriceLayout.showSimpleFree();
        mVipLayout.setVisibility(View.GONE);
    }

    @Override
    public void showSingleCourseDetail(String detailUrl) {
        List<String> titles = new ArrayList<>();
        titles.add("课程详情");
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(BjyWebViewFragment.newInstcace(detailUrl));
        setBottomLayout(titles, fragments);
    }

    @Override
    public void showLiveDescView(String start_time, int period_num, int sales_num) {
        // The string resource's placeholders are filled in argument order; the record, system and
        // public variants below work the same way.
        mDescTxt.setText(getString(R.string.course_live_desc, start_time, period_num, sales_num));
    }

    @Override
    public void showPriceLayout() {
        mPriceLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showRecordDescView(int period_num, int sales_num, int browse_num) {
        mDescTxt.setText(getString(R.string.course_record_desc, period_num, sales_num, browse_num));
    }

    @Override
    public void showSystemView(int period_num, int sales_num) {
        mDescTxt.setText(getString(R.string.course_system_desc, period_num, sales_num));
    }

    @Override
    public void showPublicDescView(String publicTime, int sales_num) {
        mDescTxt.setText(getString(R.string.course_public_desc, publicTime, sales_num));
    }

    @Override
    public void showSalesLayout(List<CouponBean> couponList, int price, int vipPrice, boolean isVip, int isSetVip, GroupBuyBean groupBuyBean, boolean isSelected) {
        coupons = couponList;
        // The coupon row appears only for a non-empty list and a positive price. Its label uses
        // just the first coupon's account, formatted by PriceUtil.getCommonPrice.
        if (couponList != null && couponList.size() > 0 && price > 0) {
            mCouponLayout.setVisibility(View.VISIBLE);
            String coupon = couponList.get(0).getAccount();
            mCouponLayout.setVisibility(View.VISIBLE);
            mCouponTv.setText(getString(R.string.common_coupon_desc, PriceUtil.getCommonPrice(coupon)));
            mPromotionTitle.setVisibility(View.VISIBLE);
            promotionLayout.setVisibility(View.VISIBLE);
        } else {
            mCouponLayout.setVisibility(View.GONE);
        }
        // The VIP saving is shown only to non-members when a VIP price is set. For example, price
        // 9900 and vipPrice 7900 give a difference of 2000, which is passed to getCommonPrice for
        // the label.
        if (!isVip && isSetVip == 1) {
            String promotion = PriceUtil.getCommonPrice(price - vipPrice);
            mVipContentTv.setText(getString(R.string.common_vip_discount_desc, promotion));
            // At a price of 0 the row stays in its previous visibility state, yet promotionLayout
            // below is still made visible.
            if (price != 0) {
                mVipLayout.setVisibility(View.VISIBLE);
                mPromotionTitle.setVisibility(View.VISIBLE);
            }
            promotionLayout.setVisibility(View.VISIBLE);
        } else {
            mVipLayout.setVisibility(View.GONE);
        }
        // The title is hidden only when all three rows are gone. The material row's state comes
        // from showCommonCourseInfo, so the result depends on whether that callback ran first.
        if (mVipLayout.getVisibility() == View.GONE && mCouponLayout.getVisibility() == View.GONE && mMterialLayout.getVisibility() == View.GONE) {
            mPromotionTitle.setVisibility(View.GONE);
        }
    }

    @Override
    public void showTeacherLayout(final List<CourseInfoBean.TeachersBean> teachers) {
        this.teacherList = teachers;
        // A null or empty list hides the whole teacher container and leaves the slot children
        // untouched.
        if (teacherList == null || teacherList.size() == 0) {
            teacherContainer.setVisibility(View.GONE);
        } else {
            teacherContainer.setVisibility(View.VISIBLE);
            // Exactly three slots are filled, so teacherRl needs at least three children, each a
            // TeacherView. With five teachers, the first three appear inline and the rest only in
            // the dialog.
            for (int i = 0; i < 3; i++) {
                CourseInfoBean.TeachersBean item = getSafeItem(teachers, i);
                if (item == null) {
                    // For example, with two teachers, getSafeItem returns null at i = 2, so the
                    // third slot is hidden.
                    teacherRl.getChildAt(i).setVisibility(View.GONE);
                } else {
                    View child = teacherRl.getChildAt(i);
                    child.setVisibility(View.VISIBLE);
                    ((TeacherView) child).setContent(item);
                    // The loop index is copied to a final local so each click listener reads its
                    // own teacher.
                    final int position = i;
                    child.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CourseInfoBean.TeachersBean teacher = teachers.get(position);
                            // Only entries marked as teachers open the teacher detail route;
                            // clicks on other entries do nothing.
                            if (teacher.isTeacher())
                                ARouter.getInstance().build("/teacher/teacherdetail").withString("teacher_id", teacher.getTeacher_id()).navigation();
                        }
                    });

                }
            }
        }
    }

    /**
     * Returns null rather than throwing for a null list or an index at or past the size. For
     * example, a list of size 2 gives items for 0 and 1 and null for 2.
     */
    private <T> T getSafeItem(List<T> list, int i) {
        if (list == null) {
            return null;
        } else if (list.size() > i) {
            return list.get(i);
        } else {
            return null;
        }
    }

    @Override
    public void showContent() {
        multipleStatusView.showContent();
    }

    @Override
    public void showWatchButton() {
        isbuy_tv.setText(R.string.course_watch_now);
        isbuy_tv.setEnabled(true);
    }

    @Override
    public void showRegisterButton(boolean isSignTime) {
        isbuy_tv.setText(R.string.course_sign_in);
        // The sign-in button is enabled only while isSignTime is true; showSignButton applies the
        // same rule to its own label.
        isbuy_tv.setEnabled(isSignTime);
    }

    @Override
    public void showSignButton(boolean isSignTime) {
        isbuy_tv.setText(R.string.course_not_sign_in);
        isbuy_tv.setEnabled(isSignTime);
    }

    @Override
    public void showRegisteredButton() {
        isbuy_tv.setText(R.string.course_has_sign_in);
        // An already-registered user gets a label that cannot be tapped.
        isbuy_tv.setEnabled(false);
    }

    @Override
    public void showBuyButton() {
        isbuy_tv.setText(R.string.course_buy_now);
        isbuy_tv.setEnabled(true);
    }

    @Override
    public void showJoinButton() {
        isbuy_tv.setText(R.string.course_join_study);
        isbuy_tv.setEnabled(true);
    }

    @Override
    public void showStudyButton() {
        isbuy_tv.setText(R.string.course_study_now);
        isbuy_tv.setEnabled(true);
    }

    //库存
    @Override
    public void showCourseStoreNum(int storeNum) {
        // The count is shown as plain text. For example, 0 becomes "0", and the disabled state
        // switches it to the selector's disabled colour.
        String num = storeNum + "";
        mStoreNumTxt.setText(num);
        mStoreNumTxt.setEnabled(storeNum != 0);
        mStoreNumTxt.setVisibility(View.VISIBLE);
        mStoreDescTxt.setVisibility(View.VISIBLE);
    }

    //地址和时间
    @Override
    public void showFaceDescView(String address, String startTime) {
        // Face-to-face courses replace the summary line with date and address rows. The address
        // row shows the course address.
        mDescTxt.setVisibility(View.GONE);
        dateLl.setVisibility(View.VISIBLE);
        addressLl.setVisibility(View.VISIBLE);
        courseAddressTv.setText(address);
        courseDateTv.setText(startTime);
    }

    @Override
    public void showCourseDetail(CourseInfoBean infoBean) {
        CourseInfoBean.InfoBean info = infoBean.getInfo();
        // Course types 4 and 1 depend on room info to choose between playback and tab selection;
        // all other types just select page 1.
        if (info.getCourse_type() == 4 || info.getCourse_type() == 1) {
            // Without room info the method returns before any page is selected.
            if (infoBean.getRoom_info() == null) return;
            // In the processing play state, a token is requested for the room's chapter, which
            // leads to SuccessBjyToken starting playback; otherwise page 1 is selected.
            if (infoBean.getRoom_info().getPlay_type() == CourseConstant.PLAY_TYPE_PROCESSING){
                if(infoBean.getRoom_info()!=null)
                    mPresenter.getBjyToken(String.valueOf(infoBean.getRoom_info().getCourse_chapter_id()));
            } else {
                selectPage(1);
                if (info.getCourse_type() == 1)
                selectNextLiveCourse();
            }
        } else {
            selectPage(1);
        }
    }

    private void selectNextLiveCourse() {
    }
}
