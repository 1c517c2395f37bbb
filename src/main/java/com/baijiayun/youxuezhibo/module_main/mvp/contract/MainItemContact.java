/*
 * Declares the home-page item contract: the model loads index data for a set of filter ids and
 * banners by type. The view receives the result as a list of WrapIndexBean, the type that the
 * banner and course row holders bind.
 */
package com.baijiayun.youxuezhibo.module_main.mvp.contract;

import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.mvp.MultiStateView;
import com.baijiayun.youxuezhibo.module_main.bean.IndexBean;
import com.baijiayun.youxuezhibo.module_main.bean.WrapIndexBean;

import io.reactivex.Observable;

import java.util.List;

import www.baijiayun.module_common.bean.HomeBannerBean;

/**
 * Description:<br>
 * 首页item的相关契约事件
 */
public interface MainItemContact {
    interface IMainItemView extends MultiStateView {
        void SucessIndex(List<WrapIndexBean> wrapIndexBeans);
    }

    interface IMainItemModel extends BaseModel {

        Observable<IndexBean> getHomePageData(String gradeId, String subjectId, String clsaasifyId, String sortType, String keyword, String teacherId);

        Observable<HomeBannerBean> getBanner(int type);
    }

    abstract class IMainItemPresenter extends BasePresenter<IMainItemView, IMainItemModel> {

        /**
         * This call takes no teacher id while the model's getHomePageData needs one, so the
         * presenter has to supply that argument itself.
         */
        public abstract void getHomeData(int i, String gradeId, String subjectId, String clsaasifyId, String sortType, String keyword, boolean refreCurrentData, boolean isLoadMore);
    }
}
