/*
 * Defines the MVP contract for a news detail screen with comments. The model loads the article,
 * pages comments, posts comments, fetches share data and sends a comment action. The presenter's
 * methods take no news id apart from getNewsInfo, and the view receives the article, comment pages
 * with a hasMore flag, comment completion and share info.
 */
package com.baijiayun.youxuezhibo.module_public.mvp.contract;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.bean.ShareInfo;
import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.mvp.BaseView;
import com.baijiayun.youxuezhibo.module_public.bean.NewsBean;
import com.baijiayun.youxuezhibo.module_public.bean.NewsCommentBean;
import com.baijiayun.youxuezhibo.module_public.bean.NewsInfoBean;

import io.reactivex.Observable;

import java.util.List;

import www.baijiayun.module_common.bean.ListItemResult;

public interface NewsDetailContact {
    interface INewsDetailModel extends BaseModel {
        /**
         * Pages by a last_time cursor instead of a page number, and takes the news id as a String.
         */
        Observable<ListItemResult<NewsCommentBean>> getCommentList(String newsId, int last_time);

        Observable<Result<NewsInfoBean>> getNewsInfo(String newsId);

        /**
         * Takes the news id as an int, unlike getNewsInfo and getCommentList, which use a String;
         * commentId is a String here but an int in doComment.
         */
        Observable<Result> submitComment(int newsId, String content, String commentId);

        Observable<Result<ShareInfo>> getShareInfo(int newsId);

        Observable<Result> doComment(int newsId, int commentId);
    }

    abstract class INewsDetailPresenter extends BasePresenter<INewsDetailView, INewsDetailModel> {
        /**
         * isRefresh and isLoadMore choose between reloading comments from the start and fetching
         * the next batch.
         */
        public abstract void getComment(boolean isRefresh, boolean isLoadMore);

        public abstract void getNewsInfo(String newsId);

        public abstract void submitComment(String content);

        public abstract void getShareInfo();

        public abstract void doComment(int type, int commentId);
    }

    interface INewsDetailView extends BaseView {
        void dataSuccess(NewsBean data);

        /**
         * hasMore tells the view whether another comment batch can be requested.
         */
        void dataSuccess(List<NewsCommentBean> commentList, boolean hasMore);

        void loadFinish(boolean hasMore);

        void finishComment();

        void share(ShareInfo shareInfo);
    }
}
