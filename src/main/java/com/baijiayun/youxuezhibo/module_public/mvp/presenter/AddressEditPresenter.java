/*
 * Drives the create/edit address screen. handleExtra must run first: it either adopts the passed
 * address or starts a blank one and marks it new. Region picks write names and ids into that same
 * mAddress. handleSaveAddress builds the form map and picks submit or edit from isNew. On a 200
 * reply it copies the entered fields and the returned id into mAddress and hands it back to the
 * view.
 */
package com.baijiayun.youxuezhibo.module_public.mvp.presenter;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.basic.libwapper.http.exception.ApiException;
import com.baijiayun.youxuezhibo.module_public.mvp.contract.AddressEditContact;
import com.baijiayun.youxuezhibo.module_public.mvp.model.AddressModel;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import www.baijiayun.module_common.address.bean.AddressBean;
import www.baijiayun.module_common.http.BJYNetObserver;

public class AddressEditPresenter extends AddressEditContact.IAddressEditPresenter {

    /**
     * This is the address being edited; the picker and save steps read and write it. It stays null
     * until handleExtra runs.
     */
    private AddressBean mAddress;


    /**
     * This is true only when handleExtra received null. It chooses submit over edit and keeps "id"
     * out of the request.
     */
    private boolean isNew;

    /**
     * Always uses a fresh AddressModel. mView and mModel are inherited fields of the contract
     * presenter.
     */
    public AddressEditPresenter(AddressEditContact.IAddressEditView view) {
        mView = view;
        mModel = new AddressModel();
    }

    @Override
    public void handleExtra(AddressBean address) {
        // A passed address is shown at once. A null one gets an empty AddressBean, so later steps
        // never see mAddress as null.
        if (address != null) {
            mAddress = address;
            mView.showAddress(mAddress);
        } else {
            mAddress = new AddressBean();
            isNew = true;
        }
    }

    @Override
    public void handleAddressPick() {
        // The null branch only runs if handleExtra was never called. The picker then opens with no
        // preselected province, city or county.
        if (mAddress != null) {
            mView.showAddressPick(mAddress.getRegion_lv1(), mAddress.getRegion_lv2(),mAddress.getRegion_lv3());

        } else {
            mView.showAddressPick(null, null,null);
        }
    }

    @Override
    public void handleAddressPicked(String province, String provinceId, String city, String cityId, String county, String countyId) {
        // Assumes handleExtra has run; otherwise mAddress is null here. Names and ids are stored
        // separately because the save map sends ids while the view shows names.
        mAddress.setRegion_lv1(province);
        mAddress.setRegion_lv2(city);
        mAddress.setRegion_lv3(county);
        mAddress.setRegion_lv1_id(provinceId);
        mAddress.setRegion_lv2_id(cityId);
        mAddress.setRegion_lv3_id(countyId);
        mView.showFullAddress(mAddress.getFullAddress());
    }

    @Override
    public void handleSaveAddress(final String name, final String phone, final String detail) {
        // Server field names: the detail text goes under "consignee", and the three region levels
        // are sent as their ids, not their display names.
        HashMap<String, String> map = new HashMap<>();
        map.put("user_name", name);
        map.put("mobile", phone);
        map.put("consignee", detail);
        map.put("region_lv1", mAddress.getRegion_lv1_id());
        map.put("region_lv2", mAddress.getRegion_lv2_id());
        map.put("region_lv3", mAddress.getRegion_lv3_id());
        Observable<Result<JsonObject>> submitOb;
        if (isNew) {
            submitOb = mModel.submit(map);
        } else {
            // Only an existing address adds "id", which AddressModel.edit also reads as its
            // separate argument.
            map.put("id", String.valueOf(mAddress.getId()));
            submitOb = mModel.edit(map);
        }
        HttpManager.getInstance().commonRequest(submitOb, new BJYNetObserver<Result<JsonObject>>() {
            @Override
            public void onPreRequest() {
                mView.showLoadV();
            }

            @Override
            public void onSuccess(Result<JsonObject> result) {
                // Only status 200 counts as saved. The entered values are copied into mAddress
                // only then, so a failed save leaves it unchanged.
                if (result.getStatus() == 200) {
                    mAddress.setUser_name(name);
                    mAddress.setMobile(phone);
                    mAddress.setConsignee(detail);
                    // Both create and edit expect the reply data to carry an "id". For a new
                    // address this is how mAddress gets its server id.
                    mAddress.setId(result.getData().get("id").getAsInt());
                    mView.finishSave(mAddress);
                } else {
                    // A non-200 reply is routed through onFail, so the loader closes and the
                    // server message is shown the same way as a network error.
                    onFail(new ApiException(result.getStatus(),result.getMsg()));
                }
            }

            @Override
            public void onFail(ApiException e) {
                // The loader is closed here as well as in onComplete, so it closes whichever path
                // ends the request.
                mView.closeLoadV();
                mView.showToastMsg(e.getMessage());
            }

            @Override
            public void onComplete() {
                mView.closeLoadV();
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                // Registers the request with the presenter so it can be disposed when the
                // presenter is detached.
                addSubscribe(disposable);
            }
        });
    }
}
