/*
 * MVP contract for the book detail screen. The model fetches details from a book id and a login
 * flag, and the presenter drives loading, buying, joining a group and handling a completed
 * purchase. The view receives the detail data together with a shop type.
 */
package com.baijiayun.youxuezhibo.module_books.contact;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.youxuezhibo.module_books.bean.BookDetailBean;

import io.reactivex.Observable;

import www.baijiayun.module_common.template.shopdetail.DetailPresenter;
import www.baijiayun.module_common.template.shopdetail.IDetailView;

public interface BooksDetailContact {
    interface IBooksDetailView extends IDetailView {
        void showContent(BookDetailBean data, int shopType);
    }

    interface IBooksDetailModel extends BaseModel {
        Observable<Result<BookDetailBean>> getBooksDetail(int id, int isLogin);
    }

    abstract class IBooksDetailPresenter extends DetailPresenter<IBooksDetailView, IBooksDetailModel> {
        /**
         * Takes only the id, while the model also needs a login flag, so the presenter supplies
         * that flag itself.
         */
        public abstract void getBooksDetail(int id);

        public abstract void handleBuy();

        public abstract void joinGroup(int groupId);

        public abstract void handleBuySuccess(int shopType, int shopId);
    }
}
