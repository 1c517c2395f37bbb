/*
 * Implements the homework-detail model by passing each call straight to the matching
 * ClazzApiService method obtained from HttpManager. Every method returns the service's Observable
 * unchanged and adds no caching, threading or error handling of its own.
 */
package com.nj.baijiayun.module_clazz.mvp.model;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.libwapper.http.HttpManager;
import com.nj.baijiayun.module_clazz.api.ClazzApiService;
import com.nj.baijiayun.module_clazz.bean.res.HomeWorkInfoRes;
import com.nj.baijiayun.module_clazz.bean.res.ImageUploadRes;
import com.nj.baijiayun.module_clazz.mvp.contranct.HomeWorkInfoContranct;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

public class HomeWorkInfoModel implements HomeWorkInfoContranct.HomeWorkInfoModel {
	@Override
	public Observable<HomeWorkInfoRes> getUnFinishHomeWorkInfo(int id) {
		return HttpManager.getInstance().getService(ClazzApiService.class).getHomeWorkInfoUnFinish(id);
	}

	@Override
	public Observable<HomeWorkInfoRes> getFinishedHomeWorkInfo(int id, int status) {
		// The status is forwarded as given; the presenter sends every detail load through this
		// method with the status it was asked for.
		return HttpManager.getInstance().getService(ClazzApiService.class).getHomeWorkInfoFinished(id, status);
	}

	@Override
	public Observable<Result> uploadWorkTask(int id, String studentFileJson) {
		return HttpManager.getInstance().getService(ClazzApiService.class).uploadWorkTask(id, studentFileJson);
	}

	@Override
	public Observable<ImageUploadRes> uploadWorkFile(MultipartBody.Part file) {
		return HttpManager.getInstance().getService(ClazzApiService.class).uploadWorkFile(file);
	}
}
