/*
 * Contract for one favorites list. The view receives each page and the paging state, plus the
 * multi-state display calls. The presenter reuses FavoritesContact's model and has two entry
 * points: one fixes the category and loads it, the other refreshes or pages.
 */
package com.baijiayun.youxuezhibo.module_favorites.contact;

import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.mvp.MultiStateView;
import com.baijiayun.youxuezhibo.module_favorites.bean.CourseInfoBean;

import java.util.List;

public interface FavoritesCommonContact {
    interface IFavoritesCommonView extends MultiStateView{
        /**
         * 数据获取成功
         * @param courseInfoBeans
         */
        void dataSuccess(List<CourseInfoBean> courseInfoBeans,boolean isRefresh);

        /**
         * 数据获取完毕
         */
        void loadFinish(boolean loadAble);
    }

    /**
     * Typed with FavoritesContact.IFavoritesModel, so this list uses the same model as the
     * favorites container.
     */
    abstract class IFavoritesCommonPresenter extends BasePresenter<IFavoritesCommonView,FavoritesContact.IFavoritesModel>{
        public abstract void getFavoritesList(boolean showLoadView,boolean isRefresh);

        /**
         * Sets the category and loads its first page; call it before the two-flag overload, which
         * reuses the stored category.
         */
        public abstract void getFavoritesList(int type);
    }
}
