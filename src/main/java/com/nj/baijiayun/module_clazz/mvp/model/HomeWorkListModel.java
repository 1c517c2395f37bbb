/*
 * Builds the query map for the homework-list request and hands it, together with the class id, to
 * ClazzApiService.
 */
package com.nj.baijiayun.module_clazz.mvp.model;

import com.baijiayun.basic.libwapper.http.HttpManager;
import com.nj.baijiayun.module_clazz.api.ClazzApiService;
import com.nj.baijiayun.module_clazz.bean.res.HomeWorkListRes;
import com.nj.baijiayun.module_clazz.mvp.contranct.HomeWorkContranct;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class HomeWorkListModel implements HomeWorkContranct.HomeWorkModel {
	private Map<String, String> map = new HashMap<>();

	@Override
	public Observable<HomeWorkListRes> getHomeWork(String clazzId, String userId, String period, int type, int page) {
		// The map field is shared across calls, so clearing it drops a period left over from an
		// earlier request. A null or empty period leaves that key out, while status and page are
		// always sent.
		map.clear();
		if (period != null && period.length() > 0) {
			map.put("period", period);
		}
		map.put("status", String.valueOf(type));
		map.put("page", String.valueOf(page));
		return HttpManager.getInstance().getService(ClazzApiService.class).getHomeWorkList(clazzId, map);
	}
}
