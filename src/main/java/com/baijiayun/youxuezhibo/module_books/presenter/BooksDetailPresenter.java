/*
 * Loads a book's detail and turns the user's buy and group-buy actions into order confirmations on
 * the view. getBooksDetail records the id and caches the returned detail. handleBuy and joinGroup
 * price the order from that cached detail, and handleBuySuccess reloads it after a purchase.
 */
package com.baijiayun.youxuezhibo.module_books.presenter;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.basic.libwapper.http.exception.ApiException;
import com.baijiayun.youxuezhibo.module_books.bean.BookDetailBean;
import com.baijiayun.youxuezhibo.module_books.bean.BookInfoBean;
import com.baijiayun.youxuezhibo.module_books.contact.BooksDetailContact;
import com.baijiayun.youxuezhibo.module_books.model.BooksDetailModel;

import io.reactivex.disposables.Disposable;

import www.baijiayun.module_common.config.CommonConstant;
import www.baijiayun.module_common.helper.AppUserInfoHelper;
import www.baijiayun.module_common.http.BJYNetObserver;

public class BooksDetailPresenter extends BooksDetailContact.IBooksDetailPresenter {
    /**
     * Id of the book last requested. It is returned by getShopId and reused when the detail is
     * reloaded.
     */
    private int mId;
    /**
     * Detail from the last successful load. It stays null until onSuccess runs, so handleBuy and
     * joinGroup must only be called after the detail has loaded.
     */
    private BookDetailBean mDetailBean;

    public BooksDetailPresenter(BooksDetailContact.IBooksDetailView view) {
        mView = view;
        mModel = new BooksDetailModel();
    }

    @Override
    protected int getStarType() {
        return 3;
    }

    @Override
    public int getShopType(int type) {
        return CommonConstant.SHOP_TYPE_BOOKS;
    }

    @Override
    protected int getShopId() {
        return mId;
    }

    @Override
    public void getBooksDetail(int id) {
        // The id is stored before the request starts, so getShopId reports the new book even while
        // the load is still in flight.
        mId = id;
        // 1 when a user is logged in, 0 otherwise
        int isLogin = AppUserInfoHelper.getInstance().getUserInfo() == null ? 0 : 1;
        HttpManager.getInstance().commonRequest(mModel.getBooksDetail(id,isLogin), new BJYNetObserver<Result<BookDetailBean>>() {

            @Override
            public void onPreRequest() {
                mView.showLoadView();
            }

            @Override
            public void onSubscribe(Disposable d) {
                // Registering the disposable lets the presenter cancel the request along with its
                // other subscriptions.
                addSubscribe(d);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSuccess(Result<BookDetailBean> result) {
                // The detail is cached here because the buy handlers read price, VIP state and
                // group-buy data from it later.
                mDetailBean = result.getData();
                mView.showContent(mDetailBean, getShopType(1));
            }

            @Override
            public void onFail(ApiException e) {
                mView.showToastMsg(e.getMessage());
                // The server message is toasted first, then the view switches to its error state.
                mView.showErrorData();
            }
        });
    }

    @Override
    public void handleBuy() {
        BookInfoBean infoBean = mDetailBean.getInfo();
        // The VIP price is used when the book's info reports isVip, otherwise the regular price.
        // For example, a price of 50 and a VIP price of 40 on a VIP book gives 40.
        mView.confirmOrder(mId, true, getShopType(ACTION_PAY), infoBean.isVip() ? infoBean.getVip_price() : infoBean.getPrice());
    }

    @Override
    public void joinGroup(int groupId) {
        BookInfoBean infoBean = mDetailBean.getInfo();
        // This confirmOrder overload takes the shop type before the flag. Besides the same
        // VIP-or-regular price, it also passes the spell id from the cached detail's group-buy
        // data and the groupId the user chose.
        mView.confirmOrder(mId, getShopType(ACTION_PAY), true,
                infoBean.isVip() ? infoBean.getVip_price() : infoBean.getPrice(), mDetailBean.getSpellGroup().getSpell_id(), groupId);
    }

    @Override
    public void handleBuySuccess(int shopType, int shopId) {
        // Requests the stored book again, so after a purchase the page shows the state returned by
        // the server.
        getBooksDetail(mId);
    }
}
