/*
 * Drives the homework detail screen: it loads the details, uploads the student's answer images and
 * submits the result. uploadJob shows one loading view and calls upLoadFile for each path. Each
 * image is compressed with Luban on an I/O thread and then posted as a multipart part, and each
 * result reaches the view with its original local path. The view then calls uploadWorkTask with
 * the JSON. Success closes the screen and, one second later, posts SubmitWorkSuccessEvent on
 * RxBus. Every subscription is registered through addSubscribe, and mView is cast to Activity, so
 * the view must be one.
 */
package com.nj.baijiayun.module_clazz.mvp.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.basic.libwapper.http.exception.ApiException;
import com.baijiayun.basic.rxbus.RxBus;
import com.nj.baijiayun.logger.log.Logger;
import com.nj.baijiayun.module_clazz.bean.res.HomeWorkInfoRes;
import com.nj.baijiayun.module_clazz.bean.res.ImageUploadRes;
import com.nj.baijiayun.module_clazz.event.SubmitWorkSuccessEvent;
import com.nj.baijiayun.module_clazz.mvp.contranct.HomeWorkInfoContranct;
import com.nj.baijiayun.module_clazz.mvp.model.HomeWorkInfoModel;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;

import www.baijiayun.module_common.http.BJYNetObserver;

public class HomeWorkInfoPresenter extends HomeWorkInfoContranct.HomeWorkInfoPresenter {

	/**
	 * Holds the id from the last successful details response; a response with null data leaves it
	 * unchanged.
	 */
	private int mHomeworkId;

	public HomeWorkInfoPresenter(HomeWorkInfoContranct.HomeWorkInfoView iView) {
		this.mView = iView;
		mModel = new HomeWorkInfoModel();
	}

	@Override
	public void getHomeWorkInfo(int id, int status) {
		// Details always come from the finished-homework request, with the caller's status passed
		// along.
		if (mView == null) return;
		getFinishedWork(id, status);
	}

	@Override
	public void uploadJob(int id, List<String> uploadList) {
		// Null or empty input shows a toast and returns before the loading view is shown, so
		// nothing is left open to close.
		if (uploadList == null || uploadList.size() == 0) {
			mView.showToastMsg("请选择需要上传的图片");
			return;
		}
		// uploadWorkTask's callbacks close this loading view; a failed per-image upload also
		// closes it.
		mView.showLoadV("正在上传作业");
		// Compression runs on an I/O thread, so this loop starts every upload without waiting, and
		// results can reach the view in any order.
		for (int i = 0; i < uploadList.size(); i++) {
			upLoadFile(uploadList.get(i));
		}
	}

	@Override
	public void uploadWorkTask(int id, String studentFileJson) {
		Logger.e("fileToMultipartBodyParts-->uploadWorkTask");
		HttpManager.getInstance().commonRequest(mModel.uploadWorkTask(id, studentFileJson), new BJYNetObserver<Result>() {
			@Override
			public void onPreRequest() {

			}

			@Override
			public void onSuccess(Result result) {
				// The screen closes at once through onBackPressed on the Activity view. The event
				// is posted 1000 ms later on the calling thread's Handler, so listeners hear of
				// the submission after the screen is already closing.
				mView.closeLoadV();
				mView.showToastMsg("提交成功");
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						RxBus.getInstanceBus().post(new SubmitWorkSuccessEvent());
					}
				}, 1000);
				((Activity) mView).onBackPressed();
			}

			@Override
			public void onFail(ApiException e) {
				mView.showToastMsg(e.getMessage());
				mView.closeLoadV();
			}

			@Override
			public void onSubscribe(Disposable d) {
				addSubscribe(d);
			}

			@Override
			public void onComplete() {

			}
		});
	}

	private void getFinishedWork(int id, int status) {
		HttpManager.getInstance().commonRequest(mModel.getFinishedHomeWorkInfo(id, status), new BJYNetObserver<HomeWorkInfoRes>() {
			@Override
			public void onPreRequest() {
				mView.showLoadV();
			}

			@Override
			public void onSuccess(HomeWorkInfoRes homeWorkInfoBeanResult) {
				if (mView == null) return;
				// A response without data is reported as a parameter error, but the loading view
				// is still closed below.
				if (homeWorkInfoBeanResult.getData() == null) {
					mView.showToastMsg("参数错误");
				} else {
					mHomeworkId = homeWorkInfoBeanResult.getData().getId();
					mView.setHomeWorkInfo(homeWorkInfoBeanResult.getData());
				}
				mView.closeLoadV();
			}

			@Override
			public void onFail(ApiException e) {
				if (mView == null) return;
				mView.closeLoadV();
				mView.showErrorData();
				mView.showToastMsg(e.getMessage());
			}

			@Override
			public void onSubscribe(Disposable d) {
				addSubscribe(d);
			}

			@Override
			public void onComplete() {

			}
		});
	}

	@SuppressLint("CheckResult")
	public void upLoadFile(final String path) {
		Disposable disposable = Flowable.just(path)
				.observeOn(Schedulers.io())
				.map(new Function<String, File>() {
					@Override
					public File apply(@NonNull String s) throws Exception {
						// This map step runs after observeOn(Schedulers.io()), so the blocking
						// compression stays off the main thread; the view, cast to Activity,
						// serves as Luban's context.
						return Luban.with((Activity) mView).load(new File(s)).get(path);
					}
				})
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<File>() {
					@Override
					public void accept(File file) throws Exception {
						// A null compressed file is dropped and the loading view is closed.
						if (file != null) {
							// The original path is carried on, not the compressed file's path, so
							// the uploaded image can be matched to what the user picked.
							upLoadCompressedFiles(path, file);
						} else if (mView != null) {
							mView.closeLoadV();
						}
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(Throwable throwable) throws Exception {
						// A compression error only logs and closes the loading view; no toast is
						// shown.
						Logger.e("upLoadFile e" + throwable.getMessage());
						if (mView != null) {
							mView.closeLoadV();
						}
					}
				});
		addSubscribe(disposable);
	}

	private void upLoadCompressedFiles(final String resourcePath, final File file) {
		if (mView == null) return;
		HttpManager.getInstance().commonRequest(mModel.uploadWorkFile(fileToMultipartBodyParts(file)), new BJYNetObserver<ImageUploadRes>() {
			@Override
			public void onPreRequest() {
				Logger.e("upLoadCompressedFiles onPreRequest");
			}

			@Override
			public void onSuccess(ImageUploadRes result) {
				Logger.e("upLoadCompressedFiles onSuccess");
				// setLocalPath returns the bean, so the chained call hands the view the server
				// data tagged with the user's path. Success does not close the loading view.
				mView.uploadImageSuccess(result.getData().setLocalPath(resourcePath));
			}

			@Override
			public void onFail(ApiException e) {
				Logger.e("upLoadCompressedFiles e" + e.getMessage());
				// One failed image closes the shared loading view, even if other uploads are still
				// running.
				mView.closeLoadV();
				mView.showToastMsg(e.getMessage());
			}

			@Override
			public void onSubscribe(Disposable d) {
				addSubscribe(d);
			}

			@Override
			public void onComplete() {
				Logger.e("upLoadCompressedFiles onComplete");
			}
		});
	}

	/**
	 * 将文件转成MultipartBody.Part
	 *
	 * @param file 文件
	 * @return MultipartBody.Part
	 */
	private MultipartBody.Part fileToMultipartBodyParts(File file) {
		//构建body
		RequestBody photo = RequestBody.create(MediaType.parse("image/*"), file);
		MultipartBody.Part part = MultipartBody.Part.createFormData(
				"file",
				file.getName(),
				photo);
		return part;
	}
}
