/*
 * Contract for a screen that confirms and places an order for one shop item. The model fetches
 * shop info, the default address and coupons as RxJava Observables and submits the order. The
 * presenter, typed on this view and model through BasePresenter, turns those results into view
 * calls: a layout and content per shop type, address or empty-address state, coupon counts and
 * discount, pay price, group-buy members, and finally starting payment or reporting it finished.
 */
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

public interface AgainOrderContract {

    interface IAgainOrderView extends BaseView {
        /**
         * hideCouponDiscount is the counterpart that clears the discount shown here.
         */
        void showCouponDiscount(int discount);

        void showPayPrice(int payPrice);

        void showAddressEmptyToast();

        void refresh();

        void payFinished(int shopId, int shopType);

        /**
         * The order price is an int here, but the shop type is a String.
         */
        void startPayActivity(String orderNumber, int orderPrice, String shopType);

        void loadingFail();

        void showAddress(AddressBean result);

        /**
         * Course, books and library each have a layout call with no data and a content call that
         * takes the ShopInfoBean. showContent takes the same bean without naming a type.
         */
        void showCourseLayout();

        void showContent(ShopInfoBean result);

        void showCourseContent(ShopInfoBean result);

        void showBooksLayout();

        void showBooksContent(ShopInfoBean result);

        void showLibraryLayout();

        void showLibraryContent(ShopInfoBean result);

        /**
         * The flag is true when there is no address, and the view then shows the empty state.
         */
        void showEmptyAddress(boolean isEmpty);

        /**
         * The dialog receives the whole coupon info together with the currently selected coupon,
         * so it can show the selection against the full list.
         */
        void showCouponSelectDialog(CouponInfoBean result, CouponInfoBean.CouponBean selectedCouponBean);

        /**
         * Two separate counts are passed: coupons usable for this order and the others.
         */
        void showCouponInfo(int usableCouponSize, int otherCouponSize);

        void hideCouponDiscount();

        /**
         * The member count is passed apart from the list, so it is not derived from the list's
         * size.
         */
        void showGroupInfo(List<GroupUserItem> userList, int userNum);
    }

    interface IAgainOrderModel extends BaseModel {
        /**
         * Shop info comes wrapped in InfoResult, and the other calls use Result. The order result
         * is an untyped JsonElement.
         */
        Observable<InfoResult<ShopInfoBean>> getShopInfo(Map<String, String> params);

        Observable<Result<JsonElement>> downOrder(Map<String, String> params);

        Observable<Result<AddressBean>> getDefaultAddress();

        /**
         * The presenter's getCouponList takes only shopType, so the shopId for this call is not
         * passed in by its caller.
         */
        Observable<Result<CouponInfoBean>> getCouponList(int shopId, int shopType);
    }

    abstract class IAgainOrderPresenter extends BasePresenter<IAgainOrderView, IAgainOrderModel> {
        /**
         * spellId and groupId travel with the page request and reappear in the five-argument
         * postOrder.
         */
        public abstract void getPageInfo(int shopId, boolean needAddress, int shopType, int spellId, int groupId);

        /**
         * Takes shopId before shopType, as the five-argument overload does. Both are ints, so
         * swapped arguments still compile.
         */
        public abstract void postOrder(int shopId, int shopType, boolean needAddress);

        public abstract void getCouponList(int shopType);

        /**
         * The argument order is shopId, then shopType, as in the three-argument overload.
         */
        public abstract void postOrder(int shopId, int shopType, boolean isNeedAddress, int spellId, int groupId);

        /**
         * The picked coupon and address arrive as beans from the selection UI.
         */
        public abstract void handleSelectCoupon(CouponInfoBean.CouponBean couponBean);

        public abstract void showShopLayout(int shopType);

        public abstract void showCouponDialog();

        public abstract void handleSelectAddress(AddressBean addressBean);
    }
}
