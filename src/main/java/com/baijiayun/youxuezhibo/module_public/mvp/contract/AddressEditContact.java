/*
 * Defines the MVP contract for adding or editing one address. It has no model of its own and
 * reuses AddressContact.IAddressModel. The presenter loads an incoming address, opens a region
 * picker seeded with the current ids, receives the picked province, city and county, and saves the
 * form, handing the saved bean back through finishSave.
 */
package com.baijiayun.youxuezhibo.module_public.mvp.contract;

import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.mvp.BaseView;

import www.baijiayun.module_common.address.bean.AddressBean;

public interface AddressEditContact {

    /**
     * Typed on the address list model, so saving here goes through the same edit and submit calls
     * as the list screen.
     */
    abstract class IAddressEditPresenter extends BasePresenter<IAddressEditView, AddressContact.IAddressModel> {
        /**
         * 地址选择
         */
        public abstract void handleAddressPick();

        /**
         * 处理地址选择后的数据
         *
         * @param provinceId
         * @param provinceName
         * @param cityId
         * @param cityName
         * @param countyId
         * @param countyName
         */
        public abstract void handleAddressPicked(String provinceId, String provinceName,
                                                 String cityId, String cityName,
                                                 String countyId, String countyName);

        /**
         * Receives the address passed in when editing, which the view renders through showAddress.
         */
        public abstract void handleExtra(AddressBean data);

        /**
         * Receives only the name, phone and detail text; the region parts come from the earlier
         * handleAddressPicked call.
         */
        public abstract void handleSaveAddress(String userName, String userPhone, String addressInfo);
    }

    interface IAddressEditView extends BaseView {
        void showAddress(AddressBean data);

        /**
         * 显示地址选择器
         *
         * @param provinceId
         * @param cityId
         * @param countyId
         */
        void showAddressPick(String provinceId, String cityId, String countyId);

        /**
         * Shows the combined region text built from the picked names.
         */
        void showFullAddress(String address);

        void finishSave(AddressBean data);
    }
}
