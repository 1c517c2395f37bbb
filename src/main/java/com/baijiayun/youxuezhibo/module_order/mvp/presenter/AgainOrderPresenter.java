/*
 * Drives the checkout screen for buying a product again, holding the loaded product, chosen
 * address, coupon list and chosen coupon between calls. getPageInfo starts the address lookup when
 * one is needed, then loads the product. On success it stores mShopInfo and calls getCouponList,
 * which preselects the first usable coupon through handleSelectCoupon and so computes the pay
 * price. getCouponList and getPayPrice read mShopInfo, so both may only run after the product has
 * loaded. postOrder later reads the stored address and coupon to build the order request. Every
 * request's Disposable is passed to addSubscribe.
 */
package com.baijiayun.youxuezhibo.module_order.mvp.presenter;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.basic.libwapper.http.exception.ApiException;
import com.baijiayun.basic.utils.GsonUtils;
import com.baijiayun.youxuezhibo.module_order.bean.CouponInfoBean;
import com.baijiayun.youxuezhibo.module_order.bean.ShopInfoBean;
import com.baijiayun.youxuezhibo.module_order.mvp.contract.AgainOrderContract;
import com.baijiayun.youxuezhibo.module_order.mvp.model.AgainOrderModel;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.nj.baijiayun.logger.log.Logger;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

import www.baijiayun.module_common.address.bean.AddressBean;
import www.baijiayun.module_common.bean.DownOrderData;
import www.baijiayun.module_common.bean.InfoResult;
import www.baijiayun.module_common.config.CommonConstant;
import www.baijiayun.module_common.http.BJYNetObserver;

public class AgainOrderPresenter extends AgainOrderContract.IAgainOrderPresenter {

    /**
     * Set only by a successful product-info request. The coupon and price logic dereference it
     * without a null check.
     */
    private ShopInfoBean mShopInfo;
    /**
     * Filled by the default-address lookup or by handleSelectAddress. postOrder requires it for
     * address-bound orders and sends its id whenever it is present.
     */
    private AddressBean mSelectedAddress;
    /**
     * Holds both the usable and unusable coupon lists from the last successful coupon request. It
     * is null before that request succeeds.
     */
    private CouponInfoBean mCouponInfo;
    /**
     * The coupon applied to the price and sent as coupon_id. It is null when no coupon is chosen.
     */
    private CouponInfoBean.CouponBean selectedCoupon;

    public AgainOrderPresenter(AgainOrderContract.IAgainOrderView mView) {

        this.mView = mView;
        mModel = new AgainOrderModel();
    }

    @Override
    public void getPageInfo(int shopId, boolean needAddress, int shopType, int spellId, int groupId) {
        // The non-short-circuit | gives the same result as || here. The address request runs
        // alongside the product request, and either one may finish first.
        if (shopType == CommonConstant.SHOP_TYPE_BOOKS | needAddress)
            getAddressInfo();

        // shop type 7 is queried as type 1
        if (shopType == CommonConstant.SHOP_TYPE_SYSTEM) {
            shopType = CommonConstant.SHOP_TYPE_COURSE;
        }

        // The parameters use the remapped shopType, so the "type" value sent can differ from the
        // argument passed in.
        Map<String, String> map = new HashMap<>();
        map.put("shop_id", String.valueOf(shopId));
        map.put("type", String.valueOf(shopType));

        // A spellId of -1 means a normal purchase. Otherwise both group-buy ids are sent together.
        if (spellId != -1) {
            map.put("spell_id", String.valueOf(spellId));
            map.put("group_id", String.valueOf(groupId));
        }

        // The anonymous observer can only capture an effectively final value, and shopType was
        // reassigned above.
        final int finalShopType = shopType;

        HttpManager.getInstance()
                .commonRequest(mModel.getShopInfo(map), new BJYNetObserver<InfoResult<ShopInfoBean>>() {

                    @Override
                    public void onPreRequest() {

                        mView.showLoadV();
                    }

                    @Override
                    public void onSuccess(InfoResult<ShopInfoBean> shopInfo) {

                        // Stored before anything else because the later coupon request and price
                        // calculation read mShopInfo.
                        mShopInfo = shopInfo.getInfo();
                        mView.showContent(mShopInfo);
                        if (mShopInfo.isSpell()) {
                            mView.showGroupInfo(mShopInfo.getUserList(), mShopInfo.getUser_num());
                        }

                        // Course-like types, including the remapped one, ask for coupons by the
                        // product's own course_type. Books and library use their shop type.
                        // getCouponShopType then folds every other value into the course type.
                        switch (finalShopType) {
                            default:
                                mView.showCourseContent(mShopInfo);
                                getCouponList(mShopInfo.getCourse_type());
                                break;
                            case CommonConstant.SHOP_TYPE_BOOKS:
                                mView.showBooksContent(mShopInfo);
                                getCouponList(finalShopType);
                                break;
                            case CommonConstant.SHOP_TYPE_LIBRARY:
                                mView.showLibraryContent(mShopInfo);
                                getCouponList(finalShopType);
                                break;
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        mView.showToastMsg(e.getMessage());
                        mView.loadingFail();
                        mView.closeLoadV();
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                        addSubscribe(d);
                    }
                });
    }

    private void getAddressInfo() {
        HttpManager.getInstance()
                .commonRequest(mModel.getDefaultAddress(), new BJYNetObserver<Result<AddressBean>>() {
                    @Override
                    public void onPreRequest() {

                    }

                    @Override
                    public void onSuccess(Result<AddressBean> result) {

                        AddressBean data = result.getData();
                        mSelectedAddress = data;
                        // A null address comes from an empty list in
                        // AgainOrderModel.getDefaultAddress. It is stored as null, so postOrder
                        // will block address-bound orders.
                        if (data == null) {
                            mView.showEmptyAddress(true);
                        } else {
                            mView.showAddress(data);
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        mView.showToastMsg(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                        addSubscribe(d);
                    }
                });
    }

    @Override
    public void getCouponList(int shopType) {
        HttpManager.getInstance()
                .commonRequest(mModel.getCouponList(mShopInfo.getId(), getCouponShopType(shopType)), new BJYNetObserver<Result<CouponInfoBean>>() {
                    @Override
                    public void onPreRequest() {

                    }

                    @Override
                    public void onSuccess(Result<CouponInfoBean> couponResult) {

                        mCouponInfo = couponResult.getData();
                        // A null list counts as zero, so a response with no lists at all shows 0
                        // usable and 0 unusable coupons.
                        mView.showCouponInfo(mCouponInfo.getIs_can__use() == null ? 0 : mCouponInfo.getIs_can__use().size(),
                                mCouponInfo.getIs_notcan_use() == null ? 0 : mCouponInfo.getIs_notcan_use().size());

                        // Cleared before preselecting, so a coupon from an earlier load does not
                        // stay selected. When no coupon is usable, handleSelectCoupon is not
                        // called and the pay price is not recomputed here.
                        selectedCoupon = null;
                        if (mCouponInfo.getIs_can__use() != null && mCouponInfo.getIs_can__use().size() > 0) {
                            handleSelectCoupon(mCouponInfo.getIs_can__use().get(0));
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        mView.showToastMsg(e.getMessage());
                        mView.closeLoadV();
                    }

                    @Override
                    public void onComplete() {
                        // This is where the loader opened by getPageInfo is closed on the normal
                        // path.
                        mView.closeLoadV();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                        addSubscribe(d);
                    }
                });
    }

    /**
     * Only books and library keep their own type for coupon lookup, and every other value becomes
     * the course type.
     */
    private int getCouponShopType(int shopType) {
        switch (shopType) {
            case CommonConstant.SHOP_TYPE_BOOKS:
            case CommonConstant.SHOP_TYPE_LIBRARY:
                return shopType;
            default:
                return CommonConstant.SHOP_TYPE_COURSE;
        }
    }

    /**
     * Unlike the coupon mapping, face and system types keep their own value here, so they reach
     * the server unchanged as order_type.
     */
    private int getOrderShopType(int shopType) {
        switch (shopType) {
            case CommonConstant.SHOP_TYPE_BOOKS:
            case CommonConstant.SHOP_TYPE_LIBRARY:
            case CommonConstant.SHOP_TYPE_FACE:
            case CommonConstant.SHOP_TYPE_SYSTEM:
                return shopType;
            default:
                return CommonConstant.SHOP_TYPE_COURSE;
        }
    }

    @Override
    public void postOrder(int shopId, int shopType, boolean needAddress) {

        // Passes -1 for both ids, which the overload below treats as "not a group buy".
        postOrder(shopId, shopType, needAddress, -1, -1);
    }

    @Override
    public void postOrder(int shopId, int shopType, boolean needAddress, int spellId, int groupId) {
        // Books, or any caller that needs an address, cannot be ordered without a selected
        // address. The method returns before any request is made.
        if (shopType == CommonConstant.SHOP_TYPE_BOOKS | needAddress) {
            if (mSelectedAddress == null) {
                mView.showAddressEmptyToast();
                return;
            }
        }

        Map<String, String> map = new HashMap<>();
        map.put("shop_id", String.valueOf(shopId));
        map.put("tag_type", "2");
        map.put("order_type", String.valueOf(getOrderShopType(shopType)));
        // coupon_id is always present and falls back to "0" when no coupon is selected.
        if (selectedCoupon != null) {
            map.put("coupon_id", String.valueOf(selectedCoupon.getCoupon_user_id()));
        } else {
            map.put("coupon_id", "0");
        }
        if (mSelectedAddress != null) {
            map.put("address_id", String.valueOf(mSelectedAddress.getId()));
        }
        // Each group-buy id is checked on its own here, unlike getPageInfo, where group_id follows
        // spell_id.
        if (groupId != -1) {
            map.put("group_id", String.valueOf(groupId));
        }
        if (spellId != -1) {
            map.put("spell_id", String.valueOf(spellId));
        }

        HttpManager.getInstance()
                .commonRequest(mModel.downOrder(map), new BJYNetObserver<Result<JsonElement>>() {
                    @Override
                    public void onPreRequest() {
                        mView.showLoadV();
                    }

                    @Override
                    public void onSuccess(Result<JsonElement> downOrderBeanResult) {

                        mView.closeLoadV();
                        // Stays null if the object has no "order_data", the array is empty, or
                        // parsing fails. In those cases only the loader is closed.
                        DownOrderData downOrderBean = null;
                        JsonElement data1 = downOrderBeanResult.getData();
                        // the order data comes either as an object with "order_data" or as an array
                        if (data1.isJsonObject()) {
                            JsonObject jsonObject = data1.getAsJsonObject();
                            if (jsonObject.has("order_data"))
                                downOrderBean = GsonUtils.newInstance().parseJson(jsonObject.get("order_data").toString(), DownOrderData.class);
                        } else if (data1.isJsonArray()) {
                            List<DownOrderData> downOrderData = null;
                            // A parse failure is only logged, so the user sees no error and no
                            // payment screen.
                            try {
                                downOrderData = GsonUtils.newInstance().readJsonArray(data1.toString(), DownOrderData.class);
                            } catch (JSONException e) {
                                Logger.e(e.getMessage());
                            }
                            if (downOrderData != null && !downOrderData.isEmpty()) {
                                // Only the first order in an array response is used.
                                downOrderBean = downOrderData.get(0);
                            }
                        }
                        if (downOrderBean != null) {

                            // An order that needs no payment goes straight to the finished state.
                            // Otherwise the payment screen opens with the server's order number,
                            // price and shop type, and the page is refreshed.
                            if (downOrderBean.isZeroBuy()) {
                                mView.payFinished(shopId, shopType);
                            } else {
                                mView.startPayActivity(downOrderBean.getOrder_number(), downOrderBean.getOrder_price(), downOrderBean.getShop_type());
                                mView.refresh();
                            }
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        // Uses originMessage, while the other failure handlers here use
                        // getMessage().
                        mView.showToastMsg(e.originMessage);
                        mView.closeLoadV();
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                        addSubscribe(d);
                    }
                });
    }

    @Override
    public void showCouponDialog() {
        // Passes the current selection so the dialog can mark it. mCouponInfo is still null if
        // coupons have not loaded.
        mView.showCouponSelectDialog(mCouponInfo, selectedCoupon);
    }

    @Override
    public void showShopLayout(int shopType) {
        // Course, face and system types share the course layout. Types not listed here change no
        // layout.
        switch (shopType) {
            case CommonConstant.SHOP_TYPE_COURSE:
            case CommonConstant.SHOP_TYPE_FACE:
            case CommonConstant.SHOP_TYPE_SYSTEM:
                mView.showCourseLayout();
                break;
            case CommonConstant.SHOP_TYPE_BOOKS:
                mView.showBooksLayout();
                break;
            case CommonConstant.SHOP_TYPE_LIBRARY:
                mView.showLibraryLayout();
                break;

        }
    }

    @Override
    public void handleSelectAddress(AddressBean address) {
        // Replacing the address here changes the address_id sent by the next postOrder.
        mSelectedAddress = address;
        mView.showAddress(address);
    }

    @Override
    public void handleSelectCoupon(CouponInfoBean.CouponBean couponBean) {

        selectedCoupon = couponBean;
        if (couponBean != null)
            mView.showCouponDiscount(couponBean.getAccount());
        else
            mView.hideCouponDiscount();

        int payPrice = getPayPrice(couponBean);

        mView.showPayPrice(payPrice);
    }

    /**
     * Group-buy pricing subtracts the group discount and the coupon from the normal price. For
     * example, price 100, spell discount 20 and coupon 10 give 70. Otherwise the VIP price
     * replaces the normal price when the product is marked VIP: VIP price 80 with coupon 10 gives
     * 70. Without VIP or a coupon, the result is just the price.
     */
    private int getPayPrice(CouponInfoBean.CouponBean couponBean) {

        int couponDiscount = couponBean == null ? 0 : couponBean.getAccount();
        if (mShopInfo.isSpell()) {
            return mShopInfo.getPrice() - mShopInfo.getSpell_discout() - couponDiscount;
        } else {
            return (mShopInfo.isVip() ? mShopInfo.getVip_price() : mShopInfo.getPrice()) - couponDiscount;
        }

    }
}
