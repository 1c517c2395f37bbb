/*
 * Builds the request map for converting a learning card and sends it to the service from the
 * shared HttpManager. Card number, password and a fixed tag_type are always sent, and an address
 * id is added only when one is given.
 */
package com.baijiayun.youxuezhibo.module_user.mvp.model;

import android.util.ArrayMap;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.basic.utils.StringUtils;
import com.baijiayun.youxuezhibo.module_user.config.HttpApiService;
import com.baijiayun.youxuezhibo.module_user.mvp.contract.LearningCardConvertContract;

import io.reactivex.Observable;

import java.util.Map;

public class LearningCardConvertModel implements LearningCardConvertContract.ILearningCardConvertModel {
    @Override
    public Observable<Result> convertLearningCard(String codeNumber, String password, String addressId) {
        Map<String, String> map = new ArrayMap<>();
        map.put("card_number", codeNumber);
        map.put("password", password);
        // A missing address id leaves the address_id key out instead of sending a blank value; the
        // presenter passes null when no address is chosen.
        if (!StringUtils.isEmpty(addressId)) {
            map.put("address_id", addressId);
        }
        map.put("tag_type", "2");
        return HttpManager.getInstance().getService(HttpApiService.class).convertLearningCard(map);
    }
}
