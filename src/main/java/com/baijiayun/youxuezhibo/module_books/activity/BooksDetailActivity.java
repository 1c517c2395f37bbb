/*
 * Shows a book's detail page inside the shared DetailActivity template. It reads the book id from
 * the intent, asks the presenter to load that book, and fills the top section, price, sales, tab
 * pages and bottom buy bar when the presenter calls showContent. Buy clicks reach the presenter
 * only after checkLogin passes. An RxBus subscription forwards purchase-success order messages to
 * the presenter, and group joining is also delegated to it.
 */
package com.baijiayun.youxuezhibo.module_books.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baijiayun.basic.glide.GlideManager;
import com.baijiayun.basic.rxbus.RxBus;
import com.baijiayun.youxuezhibo.module_books.R;
import com.baijiayun.youxuezhibo.module_books.bean.BookDetailBean;
import com.baijiayun.youxuezhibo.module_books.bean.BookInfoBean;
import com.baijiayun.youxuezhibo.module_books.contact.BooksDetailContact;
import com.baijiayun.youxuezhibo.module_books.presenter.BooksDetailPresenter;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import www.baijiayun.module_common.comment.fragment.CommentFragment;
import www.baijiayun.module_common.fragment.BjyWebViewFragment;
import www.baijiayun.module_common.groupbuy.bean.GroupBuyBean;
import www.baijiayun.module_common.taskBean.RxOrderMessage;
import www.baijiayun.module_common.template.shopdetail.DetailActivity;
import www.baijiayun.module_common.template.shopdetail.PriceLayout;

@Route(path = "/books/detail")
public class BooksDetailActivity extends DetailActivity<BooksDetailContact.IBooksDetailPresenter> implements BooksDetailContact.IBooksDetailView {

    /**
     * This key carries the book id as an int; the list, home and search screens put
     * bookInfo.getId() under it.
     */
    public static final String EXTRA_ID = "extra_id";
    private PriceLayout mPriceLayout;
    private TextView mStoreNumTxt;
    private TextView mDescTv;
    private TextView mStoreDescTxt;
    private TextView mNameTv;
    private ImageView mBookIv;


    @Override
    protected BooksDetailContact.IBooksDetailPresenter onCreatePresenter() {
        return new BooksDetailPresenter(this);
    }

    @Override
    protected int getTitleRes() {
        return R.string.books_book_detail;
    }

    @Override
    protected void initTopLayout() {
        mNameTv = (TextView) getViewById(R.id.tv_name);
        mBookIv = (ImageView) getViewById(R.id.iv_book);
        mDescTv = (TextView) getViewById(R.id.tv_decs);

        mPriceLayout = (PriceLayout) getViewById(R.id.price_layout);
        mStoreNumTxt = (TextView) getViewById(R.id.store_count_txt);
        mStoreDescTxt = (TextView) getViewById(R.id.store_desc_txt);


        // A colour state list is used so the stock count's colour follows its enabled state, which
        // showContent turns off at zero inventory.
        mStoreNumTxt.setTextColor(getResources().getColorStateList(R.color.common_store_selector));
    }

    @Override
    protected int getTopLayoutRes() {
        return R.layout.books_layout_books_detail_top;
    }


    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // If the extra is missing, id 0 is still sent to the presenter.
        int id = getIntent().getIntExtra(EXTRA_ID,0);
        mPresenter.getBooksDetail(id);
    }

    @Override
    protected void registerListener() {
        // Calling super first keeps the template's own listeners before the buy button gets this
        // handler.
        super.registerListener();
        getBottomBuyTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkLogin()) {
                    mPresenter.handleBuy();
                }
            }
        });

        // The subscription is registered with this activity as its owner, and only BUY_SUCCESS
        // messages reach the presenter.
        RxBus.getInstanceBus().registerRxBus(this, RxOrderMessage.class, new Consumer<RxOrderMessage>() {
            @Override
            public void accept(RxOrderMessage rxOrderMessage) {
                // BUY_SUCCESS: order paid successfully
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
        return true;
    }


    @Override
    public void showContent(BookDetailBean data, int shopType) {
        multipleStatusView.showContent();
        GroupBuyBean spellGroup = data.getSpellGroup();

        BookInfoBean info = data.getInfo();
        // The same price, VIP price, VIP setting and group data feed both the price layout and the
        // sales layout, so the two sections show matching figures.
        int price = info.getPrice();
        int vipPrice = info.getVip_price();
        boolean isVip = info.isVip();
        int isSetVip = data.getInfo().getIs_setvip();
        mPriceLayout.setPrice(price, vipPrice, isSetVip, spellGroup);
        // An is_buy value of 1 is passed as the purchased flag, and any other value counts as not
        // bought.
        showSalesLayout(data.getCouponList(), price, vipPrice, isVip, isSetVip, spellGroup, info.getIs_buy() == 1);

        mNameTv.setText(info.getName());
        GlideManager.getInstance().setCommonPhoto(mBookIv, this, info.getImg());
        mDescTv.setText(info.getAbstractX());

        showStarResult(info.isCollection());
        mStoreNumTxt.setText(String.valueOf(info.getInventory()));
        // Zero inventory disables the count, so it takes the selector's disabled colour. For
        // example, 5 shows "5" enabled, while 0 shows "0" disabled.
        mStoreNumTxt.setEnabled(info.getInventory() != 0);

        // Titles and fragments are parallel lists: index 0 is the detail web page and index 1 is
        // the comments. Their order and length must match.
        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.books_book_detail));
        titles.add(getString(R.string.books_book_comment));
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(BjyWebViewFragment.newInstcace(info.getAppDetailUrl()));
        fragments.add(CommentFragment.newInstance(String.valueOf(info.getId()), shopType));
        setBottomLayout(titles, fragments);
        showStarResult(info.isCollection());

        // The group-buy bar appears only for a group offer that exists and has not expired.
        // Otherwise the normal bar is shown with the direct-buy label.
        if (spellGroup != null && !spellGroup.isOutOfDate()) {
            showGroupBottomLayout(price, spellGroup.getSpell_price());
        } else {
            showNormalBuyLayout();
            getBottomBuyTextView().setText(R.string.common_buy_directe);
        }
    }
}
