/*
 * Shows one library item's detail page on top of the shared DetailActivity template. processLogic
 * asks the presenter for the item by the id in the intent, and the presenter calls back
 * showContent, showBottomTab and showBuySuccess to fill the header, the three bottom tabs and the
 * buy button. A click on the buy button goes through checkLogin before mPresenter.handleBuyClick.
 * A BUY_SUCCESS order message arriving on RxBus is handed to the presenter with its shop type and
 * shop id. The isBuy field is written by showBottomTab and read back through checkBuy.
 */
package com.baijiayun.youxuezhibo.module_library.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baijiayun.basic.glide.GlideManager;
import com.baijiayun.basic.rxbus.RxBus;
import com.baijiayun.youxuezhibo.module_library.R;
import com.baijiayun.youxuezhibo.module_library.bean.LibraryDetailBean;
import com.baijiayun.youxuezhibo.module_library.bean.LibraryFileBean;
import com.baijiayun.youxuezhibo.module_library.bean.LibraryInfoBean;
import com.baijiayun.youxuezhibo.module_library.contact.LibraryDetailContact;
import com.baijiayun.youxuezhibo.module_library.fragment.LibraryInfoFragment;
import com.baijiayun.youxuezhibo.module_library.presenter.LibraryDetailPresenter;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import www.baijiayun.module_common.bean.CouponBean;
import www.baijiayun.module_common.comment.fragment.CommentFragment;
import www.baijiayun.module_common.fragment.BjyWebViewFragment;
import www.baijiayun.module_common.groupbuy.bean.GroupBuyBean;
import www.baijiayun.module_common.taskBean.RxOrderMessage;
import www.baijiayun.module_common.template.shopdetail.DetailActivity;
import www.baijiayun.module_common.template.shopdetail.PriceLayout;

@Route(path = "/library/detail")
public class LibraryDetailActivity extends DetailActivity<LibraryDetailContact.ILibraryDetailPresenter> implements LibraryDetailContact.ILibraryDetailView {
    /**
     * Intent key for the library id; processLogic reads it as an int with a default of 0.
     */
    public static final String EXTRA_LIBRARY_ID = "extra_library_id";
    private ImageView mLibraryIv;
    private TextView mNameTv, mAuthorTv, mDescTv;
    private PriceLayout mPriceLayout;
    /**
     * Set only in showBottomTab and returned by checkBuy, so it stays false until the tabs have
     * been built.
     */
    private boolean isBuy;

    @Override
    protected LibraryDetailContact.ILibraryDetailPresenter onCreatePresenter() {
        return new LibraryDetailPresenter(this);
    }

    @Override
    protected int getTitleRes() {
        return R.string.library_library_detail;
    }

    /**
     * Binds the header views from the layout named by getTopLayoutRes; showContent writes into
     * these fields, so they must be bound before it is called.
     */
    @Override
    protected void initTopLayout() {
        mLibraryIv = (ImageView) findViewById(R.id.iv_library);
        mNameTv = (TextView) findViewById(R.id.tv_name);
        mAuthorTv = (TextView) findViewById(R.id.tv_author);
        mDescTv = (TextView) findViewById(R.id.tv_desc);
        mPriceLayout = (PriceLayout) findViewById(R.id.price_layout);
    }

    @Override
    protected int getTopLayoutRes() {
        return R.layout.library_layout_library_detail_top;
    }

    @Override
    protected void registerListener() {
        super.registerListener();
        getBottomBuyTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The purchase is started only when checkLogin returns true; otherwise this
                // listener does nothing more.
                if (checkLogin())
                    mPresenter.handleBuyClick();
            }
        });
        // Only BUY_SUCCESS messages are acted on; any other action type is ignored, and the shop
        // type and id are passed to the presenter unchanged.
        RxBus.getInstanceBus().registerRxBus(this, RxOrderMessage.class, new Consumer<RxOrderMessage>() {
            @Override
            public void accept(RxOrderMessage rxOrderMessage) {
                // BUY_SUCCESS: order paid
                if (rxOrderMessage.getActionType() == RxOrderMessage.BUY_SUCCESS) {
                    mPresenter.handleBuySuccess(rxOrderMessage.getShopType(), rxOrderMessage.getShopId());
                }
            }
        });
    }

    @Override
    protected void onJoinGroup(int groupId) {
        mPresenter.joinGroup(groupId);
    }

    @Override
    public boolean canRepeatBuy() {
        return false;
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // An intent without EXTRA_LIBRARY_ID sends id 0 to the presenter.
        mPresenter.getLibraryDetail(getIntent().getIntExtra(EXTRA_LIBRARY_ID, 0));
    }

    @Override
    public void showContent(LibraryDetailBean data, List<CouponBean> couponBeanList) {
        LibraryInfoBean infoBean = data.getInfo();
        multipleStatusView.showContent();
        GlideManager.getInstance().setCommonPhoto(mLibraryIv, this, infoBean.getImg());
        mNameTv.setText(infoBean.getName());
        mAuthorTv.setText(infoBean.getAuthor());
        // The sales count and the browse count fill the two placeholders of the description string
        // resource.
        mDescTv.setText(getString(R.string.library_library_main_desc, infoBean.getSales_num(), infoBean.getBrowse_num()));
        int price = infoBean.getPrice();
        int vipPrice = infoBean.getVip_price();
        boolean isVip = infoBean.isVip();
        // Read from data.getInfo(), which is the same object as infoBean above.
        int isSetVip = data.getInfo().getIs_setvip();
        GroupBuyBean groupBuyBean = data.getSpellGroup();
        mPriceLayout.setPrice(price, vipPrice, isSetVip, groupBuyBean);
        // Here the purchase flag is computed as getIs_buy() == 1, while the branch below uses
        // isBuy().
        showSalesLayout(couponBeanList, price, vipPrice, isVip, isSetVip, groupBuyBean, infoBean.getIs_buy() == 1);
        showStarResult(infoBean.isCollect());
        // Chooses the bottom bar. It shows the normal buy bar when the item is already bought, has
        // no group offer, or the offer is out of date. Otherwise it shows the group bar with both
        // prices; for example, isBuy false and a live offer lead to showGroupBottomLayout(price,
        // spell_price).
        if (infoBean.isBuy() || groupBuyBean == null || groupBuyBean.isOutOfDate()) {
            showBuySuccess(infoBean.isBuy(), groupBuyBean);
        } else {
            showGroupBottomLayout(price, groupBuyBean.getSpell_price());
        }
    }

    @Override
    public void showBottomTab(int id, String details, List<LibraryFileBean> libraryFileBeanList, boolean isBuy) {
        // Titles are matched to fragmentList by position (first title, first fragment), so both
        // lists must be edited together and keep the same order.
        List<String> name = new ArrayList<>();
        name.add("文库详情");
        name.add("文库目录");
        name.add("文库评价");
        this.isBuy = isBuy;
        List<Fragment> fragmentList = new ArrayList<>();
        //详情
        fragmentList.add(BjyWebViewFragment.newInstcace(details));
        //目录
        fragmentList.add(LibraryInfoFragment.newInstance(libraryFileBeanList, isBuy));
        //评价
        fragmentList.add(CommentFragment.newInstance(String.valueOf(id), 4));
        setBottomLayout(name, fragmentList);
    }

    /**
     * When bought, the button shows the bought label and is disabled; otherwise it shows the
     * direct-buy label and stays clickable.
     */
    @Override
    public void showBuySuccess(boolean isBuy, GroupBuyBean groupBuyBean) {
        showNormalBuyLayout();
        getBottomBuyTextView().setText(isBuy ? R.string.common_bought : R.string.common_buy_directe);
        getBottomBuyTextView().setEnabled(!isBuy);
    }
    /**
     * Returns the flag stored by the most recent showBottomTab call.
     */
    public boolean checkBuy(){
        return isBuy;
    }
}
