/*
 * Loads paged homework lists for one class through HomeWorkListModel, filtered by a status type
 * and an optional period. The chained setters must be called before the template asks for a page,
 * because getListObservable reads clazzId, type and mPeriod at that moment.
 */
package com.nj.baijiayun.module_clazz.mvp.presenter;

import com.nj.baijiayun.module_clazz.bean.WorkListItemBean;
import com.nj.baijiayun.module_clazz.bean.res.HomeWorkListRes;
import com.nj.baijiayun.module_clazz.mvp.model.HomeWorkListModel;

import io.reactivex.Observable;

import java.util.List;

import www.baijiayun.module_common.template.list.AbstractListPresenter;
import www.baijiayun.module_common.template.list.IMultiNewRefreshView;

public class WorkListPresenter extends AbstractListPresenter<HomeWorkListRes> {

	String clazzId;
	int type;
	String mPeriod;

	public WorkListPresenter setPeriod(String mPeriod) {
		this.mPeriod = mPeriod;
		return this;
	}

	public WorkListPresenter setClazzId(String clazzId) {
		this.clazzId = clazzId;
		return this;
	}

	public WorkListPresenter setType(int type) {
		this.type = type;
		return this;
	}

	public WorkListPresenter(IMultiNewRefreshView view) {
		super(view);
		mModel = new HomeWorkListModel();
	}

	@Override
	public List resultCovertToList(HomeWorkListRes result) {

		List<WorkListItemBean> list = result.getData().getHomework().getData();

		// Each item is stamped with the type used for the query, so rows from a status-2 query all
		// carry status 2, whatever the server sent.
		for (int i = 0; i < list.size(); i++) {
			list.get(i).setStatus(type);
		}
		return list;
	}

	@Override
	public Observable<HomeWorkListRes> getListObservable(int page) {
		return ((HomeWorkListModel) mModel).getHomeWork(clazzId, "", mPeriod, type, page);
	}
}
