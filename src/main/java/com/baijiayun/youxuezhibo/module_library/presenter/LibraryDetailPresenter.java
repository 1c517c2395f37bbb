/*
 * Loads a library item's detail and turns it into view calls, then drives buying, group joining
 * and share typing from the loaded data. getLibraryDetail stores the id and asks for coupon data
 * only when a user is logged in. On success it caches the detail bean before filling the content
 * and the bottom tab. handleBuyClick and joinGroup read that cached bean, so both need a
 * successful load first. handleBuySuccess reloads using the stored id.
 */
package com.baijiayun.youxuezhibo.module_library.presenter;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.basic.libwapper.http.exception.ApiException;
import com.baijiayun.youxuezhibo.module_library.bean.LibraryDetailBean;
import com.baijiayun.youxuezhibo.module_library.bean.LibraryInfoBean;
import com.baijiayun.youxuezhibo.module_library.contact.LibraryDetailContact;
import com.baijiayun.youxuezhibo.module_library.model.LibraryDetailModel;

import io.reactivex.disposables.Disposable;

import www.baijiayun.module_common.config.CommonConstant;
import www.baijiayun.module_common.helper.AppUserInfoHelper;
import www.baijiayun.module_common.http.BJYNetObserver;

public class LibraryDetailPresenter extends LibraryDetailContact.ILibraryDetailPresenter {
    /**
     * Id of the item last requested; getShopId returns it, and reloads and order calls reuse it.
     */
    private int mId;
    /**
     * Set only in onSuccess, so it stays null until the first load succeeds. A later failed reload
     * keeps the previous bean.
     */
    private LibraryDetailBean mDeatailBean;
    public LibraryDetailPresenter(LibraryDetailContact.ILibraryDetailView view) {
        mView = view;
        mModel = new LibraryDetailModel();
    }

    @Override
    public void handleBuyClick() {
        // Price is vip_price when the info marks the user as VIP, otherwise the normal price. A
        // need_address of 1 becomes true, and any other value becomes false.
        LibraryInfoBean libraryInfoBean = mDeatailBean.getInfo();
        mView.confirmOrder(mId,libraryInfoBean.getNeed_address()==1,getShopType(ACTION_PAY), libraryInfoBean.isVip()?libraryInfoBean.getVip_price():libraryInfoBean.getPrice());
    }

    @Override
    public void getLibraryDetail(int id) {
        mId = id;
        // Coupon data is requested with "1" only when AppUserInfoHelper holds user info; without
        // it the request sends "0".
        String is_get_coupon = "0";
        if (AppUserInfoHelper.getInstance().getUserInfo()!=null){
            is_get_coupon = "1";
        }
        HttpManager.getInstance().commonRequest(mModel.getLibraryDetail(id,is_get_coupon), new BJYNetObserver<Result<LibraryDetailBean>>() {
            @Override
            public void onPreRequest() {
                mView.showLoadV();
            }

            @Override
            public void onSubscribe(Disposable d) {
                // Every request's subscription is handed to addSubscribe.
                addSubscribe(d);
            }

            @Override
            public void onComplete() {
                mView.closeLoadV();
            }

            @Override
            public void onSuccess(Result<LibraryDetailBean> libraryDetailBeanResult) {
                // Assumes the success result carries data with a non-null info. The bean is cached
                // before the view calls so that later buy and join clicks can use it.
                LibraryDetailBean data = libraryDetailBeanResult.getData();
                mDeatailBean = data;
                LibraryInfoBean libraryInfoBean = data.getInfo();
                mView.showContent(data,data.getCouponList());
                // The bottom tab receives the item id, its app detail url, its files and whether
                // it is already bought.
                mView.showBottomTab(libraryInfoBean.getId(),libraryInfoBean.getAppDetailUrl(),libraryInfoBean.getFiles(),libraryInfoBean.isBuy());
            }

            @Override
            public void onFail(ApiException e) {
                mView.showErrorData();
                mView.showToastMsg(e.getMessage());
                mView.closeLoadV();
            }
        });
    }

    @Override
    protected int getStarType() {
        return 2;
    }

    @Override
    public int getShopType(int type) {
        // Only ACTION_SHARE maps to 2; every other action, ACTION_PAY included, maps to
        // CommonConstant.SHOP_TYPE_LIBRARY.
        if (type ==ACTION_SHARE){
            return 2;
        }
        return CommonConstant.SHOP_TYPE_LIBRARY;
    }

    @Override
    public void handleBuySuccess(int shopType, int shopId) {
        // Shop type and shop id are ignored; reloading refreshes isBuy and the bottom tab after a
        // purchase.
        getLibraryDetail(mId);
    }

    @Override
    protected int getShopId() {
        return mId;
    }

    @Override
    public void joinGroup(int groupId) {
        LibraryInfoBean libraryInfoBean = mDeatailBean.getInfo();
        // Uses the same need_address and price rules as handleBuyClick, plus the spell id from the
        // loaded spell group and the chosen group id. The loaded detail must therefore contain a
        // spell group.
        mView.confirmOrder(mId,getShopType(ACTION_PAY), libraryInfoBean.getNeed_address()==1,libraryInfoBean.isVip()?libraryInfoBean.getVip_price():libraryInfoBean.getPrice(),mDeatailBean.getSpellGroup().getSpell_id(),groupId);
    }
}
