/*
 * Contract for the favorites container: an empty view and presenter, plus the model interface
 * through which both presenters fetch one page of favorites by type and page number.
 */
package com.baijiayun.youxuezhibo.module_favorites.contact;

import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.mvp.BaseView;
import com.baijiayun.youxuezhibo.module_favorites.bean.CourseInfoBean;

import io.reactivex.Observable;

import www.baijiayun.module_common.bean.ListItemResult;

public interface FavoritesContact {
    interface IFavoritesView extends BaseView{

    }

    abstract class IFavoritesPresenter extends BasePresenter<IFavoritesView,IFavoritesModel>{

    }

    interface IFavoritesModel extends BaseModel{
        /**
         * 获取收藏列表
         * @param type
         * @param page
         * @return
         */
        Observable<ListItemResult<CourseInfoBean>> getFavoriteList(int type, int page);
    }
}
