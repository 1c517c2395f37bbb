/*
 * Defines the contract for one homework's detail screen. The view receives the details, each
 * uploaded image and state changes. The model exposes RxJava requests for the details, for
 * uploading a file and for the final submission, and the presenter base ties view and model
 * together. A submission has two stages: each image goes up on its own through uploadWorkFile,
 * then the collected result is sent as a JSON string through uploadWorkTask.
 */
package com.nj.baijiayun.module_clazz.mvp.contranct;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.mvp.MultiStateView;
import com.nj.baijiayun.module_clazz.bean.BaseImageBean;
import com.nj.baijiayun.module_clazz.bean.HomeWorkInfoBean;
import com.nj.baijiayun.module_clazz.bean.res.HomeWorkInfoRes;
import com.nj.baijiayun.module_clazz.bean.res.ImageUploadRes;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

public interface HomeWorkInfoContranct {
	interface HomeWorkInfoView extends MultiStateView {

		void setHomeWorkInfo(HomeWorkInfoBean data);

		/**
		 * Receives one uploaded image per successful upload, so a single uploadJob can call it
		 * several times.
		 */
		void uploadImageSuccess(BaseImageBean imageBean);

		void stateNotUpload();

		void stateWaitMarking();

		void stateComplete();

		void stateDeadLine();

		void stateClose();

		void setUploadSuccess(String id);
	}

	interface HomeWorkInfoModel extends BaseModel {
		Observable<HomeWorkInfoRes> getUnFinishHomeWorkInfo(int id);

		Observable<HomeWorkInfoRes> getFinishedHomeWorkInfo(int id, int status);

		Observable<Result> uploadWorkTask(int id, String studentFileJson);

		Observable<ImageUploadRes> uploadWorkFile(MultipartBody.Part file);
	}

	/**
	 * uploadJob uploads each image on its own. uploadWorkTask then submits the student_file
	 * JSON string for the homework id.
	 */
	abstract class HomeWorkInfoPresenter extends BasePresenter<HomeWorkInfoView, HomeWorkInfoModel> {
		public abstract void getHomeWorkInfo(int id, int status);

		public abstract void uploadJob(int id, List<String> imageList);

		public abstract void uploadWorkTask(int id, String studentFileJson);
	}
}
