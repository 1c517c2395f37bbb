/*
 * Base screen for a product detail page; subclasses supply the top layout, the title and the
 * purchase rules, and the presenter drives the page through the view callbacks here. initView
 * builds a vertical sales block from the subclass top view plus hidden coupon, VIP and group-buy
 * rows, and hands it to the tab layout header. registerListener uses views found in initView.
 * showSalesLayout reveals rows and may start a one-second countdown that refreshes the group-buy
 * row and any open group dialog until onDestroy. Order confirmation shows loading until navigation
 * ends.
 */
package www.baijiayun.module_common.template.shopdetail;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.LayoutRes;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.basic.adapter.CommonPagerAdapter;
import com.baijiayun.basic.bean.ShareInfo;
import com.baijiayun.basic.utils.DensityUtil;
import com.baijiayun.basic.utils.PriceUtil;
import com.baijiayun.basic.widget.MultipleStatusView;
import com.baijiayun.basic.widget.TopBarView;
import com.baijiayun.basic.widget.coorinator.CoordinatorTabLayout;
import com.nj.baijiayun.logger.log.Logger;

import java.lang.ref.WeakReference;
import java.util.List;

import www.baijiayun.module_common.R;
import www.baijiayun.module_common.activity.BjyMvpActivity;
import www.baijiayun.module_common.bean.CouponBean;
import www.baijiayun.module_common.coupon.CollectCouponDialog;
import www.baijiayun.module_common.groupbuy.adapter.GroupAdapter;
import www.baijiayun.module_common.groupbuy.bean.GroupBuyBean;
import www.baijiayun.module_common.groupbuy.bean.GroupItemBean;
import www.baijiayun.module_common.groupbuy.widget.GroupItemView;
import www.baijiayun.module_common.groupbuy.widget.GroupLayoutView;
import www.baijiayun.module_common.helper.PushHelper;
import www.baijiayun.module_common.widget.BJYDialogFactory;
import www.baijiayun.module_common.widget.dialog.CommonListDialog;

/**
 * 详情页面Activity,包含页面基础布局，商品销售布局，商品详情布局，收藏分享功能，用户操作商品购买等功能
 */
public abstract class DetailActivity<P extends DetailPresenter> extends BjyMvpActivity<P> implements IDetailView {

    private TopBarView mTopBarView;
    private ImageView mShareIv;
    private ImageView mStarIv;
    public static final String EXTRA_GROUP_BUY = "group_buy";
    private ViewPager mViewPager;
    private CoordinatorTabLayout mCoordinatorTabLayout;
    private TextView mBottomBuyTv;
    protected MultipleStatusView multipleStatusView;
    private TextView mGroupBuyTv;
    private TextView mSingleBuyTv;
    protected CouponLayout mCouponLayout;
    protected JoinVipLayout mJoinVipLayout;
    protected CollectCouponDialog mCollectCouponDialog;
    protected GroupLayoutView mGroupBuyLayout;
    /**
     * A new dialog is built on each showSpellDialog call. The countdown reads this field to
     * refresh the dialog's rows while it is showing.
     */
    private CommonListDialog mGroupDialog;
    /**
     * Handler for the latest group countdown; onDestroy stops its repeating messages.
     */
    private GroupCountDownHandler groupCountDownHandler;
    /**
     * Created on the first setBottomLayout call and reused afterwards. getFragmentByPosition needs
     * it to exist.
     */
    private CommonPagerAdapter mPagerAdapter;

    /**
     * 获取底部购买按钮
     *
     * @return 购买按钮
     */
    public TextView getBottomBuyTextView() {
        return mBottomBuyTv;
    }

    /**
     * 获取上方布局
     *
     * @return 布局资源id
     */
    @LayoutRes
    protected abstract int getTopLayoutRes();

    /**
     * 初始化上方布局
     */
    protected abstract void initTopLayout();

    /**
     * 是否可以重复购买
     *
     * @return boolean
     */
    public abstract boolean canRepeatBuy();

    /**
     * String resource for the top bar's centre title, read once in initView.
     */
    protected abstract int getTitleRes();

    /**
     * 参加拼团
     *
     * @param pinId int
     */
    protected abstract void onJoinGroup(int pinId);

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.common_activity_detail);
        multipleStatusView = (MultipleStatusView) getViewById(R.id.multiple_status_view);
        multipleStatusView.setContentViewResId(R.layout.common_layout_detail);
        mCoordinatorTabLayout = (CoordinatorTabLayout) getViewById(R.id.coordinatortablayout);
        mTopBarView = (TopBarView) getViewById(R.id.top_bar_view);
        // The share and star icons live in the top bar's right custom view, not in the activity
        // layout.
        View topView = mTopBarView.getRightCustomView();
        mShareIv = (ImageView) topView.findViewById(R.id.iv_share);
        mStarIv = (ImageView) topView.findViewById(R.id.iv_star);
        mTopBarView.getCenterTextView().setText(getTitleRes());

        mViewPager = (ViewPager) getViewById(R.id.vp);
        mBottomBuyTv = (TextView) getViewById(R.id.tv_buy);
        mSingleBuyTv = (TextView) getViewById(R.id.tv_single_buy);

        // Built before initTopLayout runs, so the coupon, VIP and group-buy rows already exist
        // when subclass setup touches them.
        View topLayout = setupSalesLayout(getTopLayoutRes());
        mCoordinatorTabLayout.setTopLayout(topLayout);
        initTopLayout();
    }

    /**
     * 设置上方销售布局
     *
     * @param topLayoutResId 展示销售布局视图layout id
     * @return 销售布局layout
     */
    private View setupSalesLayout(int topLayoutResId) {

        // Inflated with no parent, so the root's layout params come from the addView call below.
        View customView = LayoutInflater.from(this).inflate(topLayoutResId, null);
        // 50dp high with a 10dp top margin; used only for the coupon row.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(50));
        layoutParams.topMargin = DensityUtil.dp2px(10);

        LinearLayout salesLayout = new LinearLayout(this);
        salesLayout.setOrientation(LinearLayout.VERTICAL);
        // 添加子视图
        salesLayout.addView(customView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // 优惠券、会员、拼团布局，showSalesLayout 决定显示哪些
        mCouponLayout = new CouponLayout(this);
        // All three sales rows start hidden; showSalesLayout reveals them once data arrives.
        mCouponLayout.setVisibility(View.GONE);
        mCouponLayout.setCouponImgClickListener(new CouponLayout.CouponClickListener() {
            @Override
            public void onCouponClick(List<CouponBean> couponList) {
                showCouponDialog(couponList);
            }
        });
        salesLayout.addView(mCouponLayout, layoutParams);
        mJoinVipLayout = new JoinVipLayout(this);
        mJoinVipLayout.setVisibility(View.GONE);
        salesLayout.addView(mJoinVipLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(50)));
        mGroupBuyLayout = new GroupLayoutView(this);
        mGroupBuyLayout.setVisibility(View.GONE);
        mGroupBuyLayout.setOnGroupBuyClickListener(new GroupLayoutView.OnGroupBuyClickListener() {
            @Override
            public void onGroupBuyClick(GroupBuyBean groupBuyBean) {
                showSpellDialog(groupBuyBean);
            }
        });
        mGroupBuyLayout.setOnJoinGroupListener(new GroupLayoutView.OnJoinGroupListener() {
            @Override
            public void onJoinGroupClick(int spellId, int groupId) {
                // Joining requires a login; the group id is handed to the subclass's onJoinGroup.
                if (checkLogin()) {
                    onJoinGroup(groupId);
                }
            }
        });
        salesLayout.addView(mGroupBuyLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        salesLayout.setPadding(0, 0, 0, DensityUtil.dp2px(10));
        return salesLayout;
    }

    @Override
    protected void registerListener() {
        // 公共点击点击事件
        mTopBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String tag) {
                // Only action value 2 finishes the screen; other top bar actions do nothing here.
                if (action == 2) {
                    finish();
                }
            }
        });
        mStarIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Star and share both require a logged-in user before any request is sent.
                if (!checkLogin()) {
                    return;
                }
                // 收藏
                mPresenter.handleStar();
            }
        });
        mShareIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkLogin()) {
                    return;
                }
                // 分享
                mPresenter.getShareInfo();
            }
        });
        mSingleBuyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击单独购买
                mBottomBuyTv.performClick();
            }
        });
    }

    protected void showCouponDialog(List<CouponBean> couponList) {
        if (!checkLogin()) {
            return;
        }
        // 优惠券领取
        if (mCollectCouponDialog == null) {
            mCollectCouponDialog = new CollectCouponDialog(this)
                    .setCouponList(couponList)
                    .setOnCouponSelectDialogListener(new CollectCouponDialog.OnCouponSelectDialogListener() {
                        @Override
                        public void onCouponItemSelected(int position, CouponBean bean) {
                            mPresenter.handleCouponCollect(position, bean);
                        }
                    });
        }
        mCollectCouponDialog.show();
    }

    private void showSpellDialog(GroupBuyBean groups) {
        // 参团
        List<GroupItemBean> groupList = groups.getGroupList();
        // No dialog is shown when there are no open groups.
        if (groupList == null || groupList.size() <= 0) {
            return;
        }
        // A new dialog and adapter are created on each call and stored, so the countdown can
        // refresh the rows.
        mGroupDialog = BJYDialogFactory.buildCommonListDialog(this)
                .setTitleTxt(R.string.common_group_buy_doing);
        GroupAdapter groupAdapter = new GroupAdapter(this);
        groupAdapter.addAll(groupList);
        groupAdapter.setJoinGroupListener(new GroupItemView.OnJoinGroupListener() {
            @Override
            public void onJoinGroup(int groupId) {
                if (checkLogin()) {
                    DetailActivity.this.onJoinGroup(groupId);
                }
                // The dialog closes after the tap whether or not the login check passed.
                mGroupDialog.dismiss();
            }
        });
        mGroupDialog.getRecyclerView().setAdapter(groupAdapter);
        mGroupDialog.show();
    }

    @Override
    public void starEnable(boolean enable) {
        mStarIv.setEnabled(enable);
    }

    @Override
    public void share(ShareInfo data) {
        // Null share data is ignored.
        if (data == null) return;
        PushHelper.ShareListener platActionListener = new PushHelper.ShareListener(this);
        PushHelper.getInstance().openShape(this, data, platActionListener);
    }

    @Override
    public void showStarResult(boolean isStar) {
        mStarIv.setImageResource(isStar ? R.drawable.common_star_after : R.drawable.common_star);
    }

    public void setBottomLayout(List<String> tabTitleList, List<Fragment> fragmentList) {
        // The first call creates the adapter with both titles and fragments. Later calls only swap
        // the fragment list, so the original titles are kept.
        if (mPagerAdapter == null) {
            mPagerAdapter = new CommonPagerAdapter(getSupportFragmentManager(), fragmentList, tabTitleList);
        } else {
            mPagerAdapter.setFragmentList(fragmentList);
        }
        mViewPager.setAdapter(mPagerAdapter);
        Logger.e("mCoordinatorTabLayout" + mCoordinatorTabLayout);
        mCoordinatorTabLayout.setBackEnable(true);
        mCoordinatorTabLayout.setupWithViewPager(mViewPager);
        System.out.println("test");
    }

    @Override
    public void handleCouponCollect(int position, int isCanGet) {
        // The presenter calls this after a 200 response. The dialog row at position is then
        // updated with whether more of that coupon can be collected. The dialog exists at this
        // point because collection is only started from it.
        showToastMsg(R.string.common_collect_success);
        closeLoadV();
        mCollectCouponDialog.updateCoupon(position, isCanGet);
    }

    public Fragment getFragmentByPosition(int position) {
        // Positions at or beyond the page count return null. setBottomLayout must have run first.
        if (position >= mPagerAdapter.getCount())
            return null;
        return mPagerAdapter.getItem(position);
    }

    public void selectPage(int position) {
        // Both the tab and the pager are moved so they stay in step.
        mCoordinatorTabLayout.selectTab(position);
        mViewPager.setCurrentItem(position);
    }

    @Override
    public void showLoadView() {
        multipleStatusView.showLoading();
    }

    @Override
    public void showNoNetWork() {
        multipleStatusView.showNoNetwork();
    }

    @Override
    public void showNoData() {
        multipleStatusView.showEmpty();
    }

    @Override
    public void showErrorData() {
        multipleStatusView.showError();
    }

    @Override
    public void confirmOrder(int id, boolean needAddress, int shopType, int price) {
        // These bundle keys carry the order data to the order route. Loading stays visible until
        // RouterCallback sees arrival or interruption.
        Bundle bundle = new Bundle();
        bundle.putInt("shop_type", shopType);
        bundle.putInt("shop_id", id);
        bundle.putInt("shop_price", price);
        bundle.putBoolean("need_address", needAddress);
        showLoadV();
        ARouter.getInstance()
                .build("/order/again")
                .with(bundle)
                .navigation(this, new RouterCallback(this));
    }


    @Override
    public void confirmOrder(int id, int shopType, boolean needAddress, int price, int spellId, int groupId) {
        Bundle bundle = new Bundle();
        // Same route as above, plus the group-buy spell and group ids.
        bundle.putInt("shop_type", shopType);
        bundle.putInt("shop_id", id);
        bundle.putInt("shop_price", price);
        bundle.putInt("shop_spell_id", spellId);
        bundle.putInt("shop_group_id", groupId);
        bundle.putBoolean("need_address", needAddress);
        showLoadV();
        ARouter.getInstance()
                .build("/order/again")
                .with(bundle)
                .navigation(this, new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {
                        closeLoadV();
                    }

                    @Override
                    public void onInterrupt(Postcard postcard) {
                        super.onInterrupt(postcard);
                        closeLoadV();
                    }
                });
    }

    /**
     * Holds the activity weakly, so a pending navigation callback does not keep a finished screen
     * alive. It posts closeLoadV to the UI thread.
     */
    public static class RouterCallback extends NavCallback {
        private WeakReference<DetailActivity> activity;

        public RouterCallback(DetailActivity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void onArrival(Postcard postcard) {
            closeLoadingV();
        }

        @Override
        public void onInterrupt(Postcard postcard) {
            super.onInterrupt(postcard);
            closeLoadingV();
        }

        private void closeLoadingV() {
            DetailActivity detailActivity = activity.get();
            // There is nothing to close if the activity has already been collected.
            if (detailActivity != null) {
                detailActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        detailActivity.closeLoadV();
                    }
                });
            }
        }
    }

    @Override
    public void postResult() {
        // Set after a star change so the caller receives RESULT_OK.
        setResult(Activity.RESULT_OK);
    }

    @Override
    public void showSalesLayout(List<CouponBean> couponList, int price, int vipPrice, boolean isVip, int isSetVip, GroupBuyBean group, boolean isBuy) {
        // 是否展示优惠券布局
        if (shouldShowSalesLayout()) {
            // The coupon row is handled only when the subclass allows it. CouponLayout itself
            // hides the row for zero prices or an empty list.
            mCouponLayout.setCouponList(couponList, price, vipPrice, isVip);
        }

        // 有未结束的拼团，且未购买或可以重复购买时展示拼团布局
        if (!((isBuy && !canRepeatBuy()) || group == null || (group.getEnd_time()<=(System.currentTimeMillis()/1000) && group.getEnd_time()!=0))) {
            // The group-buy row and the VIP row are exclusive, so the VIP row is hidden while a
            // group is shown.
            mJoinVipLayout.setVisibility(View.GONE);
            // 开启拼团倒计时
            mGroupBuyLayout.setVisibility(View.VISIBLE);
            mGroupBuyLayout.showContent(group);
            // Starts the one-second refresh loop. The handler keeps rescheduling itself until
            // onDestroy.
            groupCountDownHandler = new GroupCountDownHandler(this);
            groupCountDownHandler.sendEmptyMessage(GroupCountDownHandler.COUNT_DOWN);
        } else {
            mGroupBuyLayout.setVisibility(View.GONE);
            // 是否展示VIP
            if (isSetVip == 1) {
                mJoinVipLayout.setVipDiscountPrice(isVip, price, vipPrice);
            }
        }
    }

    /**
     * 是否需要展示销售布局
     *
     * @return true：显示；false：不显示
     */
    protected boolean shouldShowSalesLayout() {
        // By default the coupon row is shown; subclasses override this to skip it.
        return true;
    }

    public static class GroupCountDownHandler extends Handler {

        /**
         * The message code that drives the loop; other what values are ignored.
         */
        public static final int COUNT_DOWN = 22;
        /**
         * Weak, so pending messages do not hold the activity. Once the activity is collected, the
         * loop stops rescheduling.
         */
        private WeakReference<DetailActivity> refActivity;


        public GroupCountDownHandler(DetailActivity activity) {
            refActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == COUNT_DOWN) {
                DetailActivity activity = refActivity.get();
                if (activity != null) {
                    activity.updateGroupBuy();
                    // Reschedules itself every 1000 ms, which forms the countdown tick.
                    sendEmptyMessageDelayed(COUNT_DOWN, 1000);
                }
            }
        }
    }

    /**
     * 更新拼团界面
     */
    private void updateGroupBuy() {
        // One timestamp is used for both the row and the dialog, so their countdowns agree.
        long currentTimeMillis = System.currentTimeMillis();
        mGroupBuyLayout.updateTime(currentTimeMillis);
        updateShowingGroupItem(currentTimeMillis);
    }

    /**
     * 更新正在展示的拼团列表，如果有的话
     *
     * @param currentTImeMillis currentTImeMillis
     */
    public void updateShowingGroupItem(long currentTImeMillis) {
        if (mGroupDialog != null && mGroupDialog.isShowing()) {
            RecyclerView recyclerView = mGroupDialog.getRecyclerView();
            // Only the RecyclerView's attached child views are walked, so rows off screen are not
            // touched here.
            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                GroupItemView childGroupView = (GroupItemView) recyclerView.getChildAt(i);
                childGroupView.updateTime(currentTImeMillis);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (groupCountDownHandler != null) {
            // Passing null removes every pending message, which ends the self-rescheduling loop.
            groupCountDownHandler.removeCallbacksAndMessages(null);
            groupCountDownHandler = null;
        }
    }

    @Override
    public void showNormalBuyLayout() {
        // Normal purchase: the bottom buy button replaces the single-buy button.
        mBottomBuyTv.setVisibility(View.VISIBLE);
        mSingleBuyTv.setVisibility(View.GONE);
    }

    @Override
    public void showGroupBottomLayout(int singlePrice, int groupPrice) {
        mBottomBuyTv.setVisibility(View.GONE);
        // Group mode shows the single-buy button, labelled with the single price after a fullwidth
        // ¥ sign.
        mSingleBuyTv.setVisibility(View.VISIBLE);
        mSingleBuyTv.setText("\uffe5" + PriceUtil.getCommonPrice(singlePrice));
    }
}
