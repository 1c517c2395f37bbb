package com.baijiayun.youxuezhibo.module_library.contact;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.youxuezhibo.module_library.bean.LibraryDetailBean;
import com.baijiayun.youxuezhibo.module_library.bean.LibraryFileBean;

import io.reactivex.Observable;

import java.util.List;

import www.baijiayun.module_common.bean.CouponBean;
import www.baijiayun.module_common.groupbuy.bean.GroupBuyBean;
import www.baijiayun.module_common.template.shopdetail.DetailPresenter;
import www.baijiayun.module_common.template.shopdetail.IDetailView;

/**
 * Contract for one library's detail screen, built on the shared shop-detail presenter and view.
 */
public interface LibraryDetailContact {
    interface ILibraryDetailView extends IDetailView{
        /**
         * isBuy tells whether the library has been bought; groupBuyBean carries the group-buy
         * offer, if any.
         */
        void showBuySuccess(boolean isBuy, GroupBuyBean groupBuyBean);

        void showContent(LibraryDetailBean bean,List<CouponBean> couponUseBeans);

        /**
         * isBuy is the purchase state to show in the bottom tab alongside the library's files.
         */
        void showBottomTab(int libraryId, String detailUrl, List<LibraryFileBean> files, boolean isBuy);
    }

    interface ILibraryDetailModel extends BaseModel{
        /**
         * isGetCoupon is sent with the request along with the library id: "1" asks for coupon data
         * too, "0" does not.
         */
        Observable<Result<LibraryDetailBean>> getLibraryDetail(int libraryId, String isGetCoupon);
    }

    abstract class ILibraryDetailPresenter extends DetailPresenter<ILibraryDetailView,ILibraryDetailModel>{
        public abstract void handleBuyClick();

        public abstract void handleBuySuccess(int shopType, int shopId);

        public abstract void getLibraryDetail(int libraryId);

        public abstract void joinGroup(int groupId);
    }
}
