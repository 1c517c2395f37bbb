package com.baijiayun.youxuezhibo.module_order.mvp.contract;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.mvp.BaseView;
import com.baijiayun.youxuezhibo.module_order.bean.CouponInfoBean;
import com.baijiayun.youxuezhibo.module_order.bean.ShopInfoBean;
import com.google.gson.JsonElement;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import www.baijiayun.module_common.address.bean.AddressBean;
import www.baijiayun.module_common.bean.InfoResult;
import www.baijiayun.module_common.groupbuy.bean.GroupUserItem;

/**
 * Contract linking the view, model and presenter of the AgainOrder screen.
 */
public interface AgainOrderContract {

    interface IAgainOrderView extends BaseView {
        void showCouponDiscount(int exchangeScore);

        void showPayPrice(int payPrice);

        void showAddressEmptyToast();

        void refresh();

        void payFinished(int orderId, int shopType);

        /**
         * The pay price is a String here but an int in showPayPrice.
         */
        void startPayActivity(String orderNo, int shopType, String payPrice);

        void loadingFail();

        void showAddress(AddressBean result);

        void showCourseLayout();

        void showContent(ShopInfoBean result);

        void showCourseContent(ShopInfoBean result);

        void showBooksLayout();

        void showBooksContent(ShopInfoBean result);

        void showLibraryLayout();

        void showLibraryContent(ShopInfoBean result);

        /**
         * The flag tells the view whether a default address exists, so it can choose how to
         * present the empty state.
         */
        void showEmptyAddress(boolean hasDefaultAddress);

        void showCouponSelectDialog(CouponInfoBean result, CouponInfoBean.CouponBean selectedCouponBean);

        void showCouponInfo(int couponPrice, int size);

        void hideCouponDiscount();

        void showGroupInfo(List<GroupUserItem> items, int countDown);
    }

    interface IAgainOrderModel extends BaseModel {
        Observable<InfoResult<ShopInfoBean>> getShopInfo(Map<String, String> params);

        /**
         * Returns the raw JSON body. PriceFreeInterceptor also calls this with shop_id,
         * order_type, tag_type and coupon_id.
         */
        Observable<Result<JsonElement>> downOrder(Map<String, String> params);

        Observable<Result<AddressBean>> getDefaultAddress();

        Observable<Result<CouponInfoBean>> getCouponList(int shopId, int shopType);
    }

    abstract class IAgainOrderPresenter extends BasePresenter<IAgainOrderView, IAgainOrderModel> {
        public abstract void getPageInfo(int shopId, boolean needAddress, int shopType, int orderType, int principal);

        /**
         * Takes shopType before shopId, while the five-argument overload takes shopId first. Both
         * are ints, so swapped arguments still compile.
         */
        public abstract void postOrder(int shopType, int shopId, boolean isNeedAddress);

        public abstract void getCouponList(int shopId);

        /**
         * The argument order is shopId, then shopType, unlike the three-argument overload.
         */
        public abstract void postOrder(int shopId, int shopType, boolean isNeedAddress, int couponId, int scoreUsed);

        public abstract void handleSelectCoupon(CouponInfoBean.CouponBean couponBean);

        public abstract void showShopLayout(int from);

        public abstract void showCouponDialog();

        public abstract void handleSelectAddress(AddressBean addressBean);
    }
}
