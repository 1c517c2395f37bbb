/*
 * Thin wrapper over CommonHttpService, fetched from HttpManager on every call, exposing
 * collecting, coupon claiming and share-info lookup as Observables of Result. The share-info
 * overloads form a chain: the three-argument form passes 0 for deneralizeId, and the four-argument
 * form builds an optional extra parameter map.
 */
package www.baijiayun.module_common.model;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.bean.ShareInfo;
import com.baijiayun.basic.libwapper.http.HttpManager;
import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import www.baijiayun.module_common.config.CommonHttpService;

public class CommonModel {

    /**
     * 收藏
     *
     * @param target_id   目标id
     * @param target_type 目标类型
     */
    public Observable<Result<JsonObject>> collect(int target_id, int target_type) {

        return HttpManager.getInstance()
                .getService(CommonHttpService.class)
                .collect(target_id, target_type);

    }

    /**
     * 获取分享信息
     *
     * @param target_id   目标id
     * @param target_type 目标类型
     */
    public Observable<Result<ShareInfo>> getShareInfo(int target_id, int target_type) {
        return HttpManager.getInstance()
                .getService(CommonHttpService.class)
                .getShareInfo(target_id, target_type);
    }

    public Observable<Result<JsonObject>> collectCoupon(String couponId) {
        return HttpManager.getInstance()
                .getService(CommonHttpService.class)
                .collectCoupon(couponId);

    }

    public Observable<Result<ShareInfo>> getShareInfo(int target_id, int target_type, int groupId, int deneralizeId) {
        Map<String, String> map = new HashMap<>();
        // -1 marks no group, so group_id is left out; 0 or any other value is sent.
        if (groupId != -1) {
            map.put("group_id", String.valueOf(groupId));
        }
        // A zero deneralizeId adds nothing; otherwise it is sent as us with a t prefix, e.g. 15
        // becomes "t15".
        if (deneralizeId != 0) {
            map.put("us", "t" + String.valueOf(deneralizeId));
        }

        return HttpManager.getInstance()
                .getService(CommonHttpService.class)
                .getShareInfo(target_id, target_type, map);
    }

    public Observable<Result<ShareInfo>> getShareInfo(int target_id, int target_type, int groupId) {
        return getShareInfo(target_id, target_type, groupId, 0);
    }
}
