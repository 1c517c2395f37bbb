/*
 * Defines the MVP contract for the address list screen. The model fetches, edits, submits, deletes
 * and marks the default address through Observables. The presenter drives the model and reports to
 * a multi-state view. The same model interface is reused by the address edit contract, so changes
 * here affect both screens.
 */
package com.baijiayun.youxuezhibo.module_public.mvp.contract;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.mvp.MultiStateView;
import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import www.baijiayun.module_common.address.bean.AddressBean;
import www.baijiayun.module_common.bean.ListResult;

/**
 * 地址列表concart
 */

public interface AddressContact {

    /**
     * edit and submit take a flat string map of form fields and return raw JSON, while
     * deleteAddress and setDefault need only the numeric address id.
     */
    interface IAddressModel extends BaseModel {
        Observable<ListResult<AddressBean>> getAddressList();
        Observable<Result<JsonObject>> edit(Map<String, String> map);
        Observable<Result<JsonObject>> submit(Map<String, String> map);
        Observable<Result> deleteAddress(int addressId);
        Observable<Result> setDefault(int addressId);
    }

    /**
     * handleDelete and handleSetDefault take two values: the address id, which matches the model's
     * int parameter, and the list position, which matches the view's setAddressDefault and
     * deleteAddress callbacks.
     */
    abstract class IAddressPresenter extends BasePresenter<IAddressView, IAddressModel> {
        public abstract void getAddressList();
        public abstract void handleDelete(int id,int position);
        public abstract void handleSetDefault(int id,int position);
    }

    /**
     * Extends MultiStateView, so besides the list callbacks the view can show loading, empty or
     * error states.
     */
    interface IAddressView extends MultiStateView {
        void dataSuccess(List<AddressBean> dataList);
        void setAddressDefault(int position);
        void deleteAddress(int position);
    }
}
