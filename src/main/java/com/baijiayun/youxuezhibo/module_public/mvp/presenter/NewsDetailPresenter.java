/*
 * Shows one news article with its comments and handles posting, liking, paging and sharing.
 * getNewsInfo zips the article and its first comment page into one NewsBean and keeps it in
 * mNewsBean. submitComment, getShareInfo and getComment read the article id from that bean, so
 * getNewsInfo has to succeed first; submitComment and getShareInfo return quietly when it has not.
 * mPage counts comment pages loaded, and each comment request asks for mPage + 1. Actions that
 * need a user send the view to login when no user info is stored.
 */
package com.baijiayun.youxuezhibo.module_public.mvp.presenter;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.bean.ShareInfo;
import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.basic.libwapper.http.exception.ApiException;
import com.baijiayun.youxuezhibo.module_public.bean.NewsBean;
import com.baijiayun.youxuezhibo.module_public.bean.NewsCommentBean;
import com.baijiayun.youxuezhibo.module_public.bean.NewsInfoBean;
import com.baijiayun.youxuezhibo.module_public.mvp.contract.NewsDetailContact;
import com.baijiayun.youxuezhibo.module_public.mvp.model.NewsDetailModel;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;

import java.util.List;

import www.baijiayun.module_common.bean.ListItemResult;
import www.baijiayun.module_common.bean.UserLoginBean;
import www.baijiayun.module_common.helper.AppUserInfoHelper;
import www.baijiayun.module_common.http.BJYNetObserver;

/**
 * 新闻的预置类
 */
public class NewsDetailPresenter extends NewsDetailContact.INewsDetailPresenter {
    /**
     * Set only by a successful getNewsInfo and null until then.
     */
    private NewsBean mNewsBean;
    /**
     * Number of comment pages already loaded; it is reset to 0 by getNewsInfo and by a refresh,
     * and increased in getComment's success branch.
     */
    private int mPage = 0;

    public NewsDetailPresenter(NewsDetailContact.INewsDetailView view) {
        this.mView = view;
        this.mModel = new NewsDetailModel();
    }

    @Override
    public void getNewsInfo(String id) {
        // Resets paging so the zipped comment request asks for page 1.
        mPage = 0;
        Observable<Result<NewsInfoBean>> newBean = mModel.getNewsInfo(id);
        Observable<ListItemResult<NewsCommentBean>> commentBean = mModel.getCommentList(id, mPage + 1);
        // zip waits for both replies and emits a single NewsBean; if either request fails, onFail
        // runs and nothing is shown.
        Observable<NewsBean> oberable = Observable.zip(newBean, commentBean, new BiFunction<Result<NewsInfoBean>, ListItemResult<NewsCommentBean>, NewsBean>() {

            @Override
            public NewsBean apply(Result<NewsInfoBean> newsInfoBeanResult, ListItemResult<NewsCommentBean> newsCommentBeanListResult) throws Exception {
                NewsBean newBean = new NewsBean();
                newBean.setComments(newsCommentBeanListResult.getList());
                newBean.setNewsInfo(newsInfoBeanResult.getData());
                return newBean;
            }
        });
        HttpManager.getInstance().commonRequest(oberable, new BJYNetObserver<NewsBean>() {
            @Override
            public void onPreRequest() {
                mView.showLoadV();
            }

            @Override
            public void onSuccess(NewsBean newsBean) {
                // Stored so later comment, share and paging calls can read the article id.
                mNewsBean = newsBean;
                mView.dataSuccess(newsBean);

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
                mView.closeLoadV();
            }
        });

    }

    @Override
    public void submitComment(String message) {
        UserLoginBean user = AppUserInfoHelper.getInstance().getUserInfo();
        // The login check comes before the article check, so a logged-out user is sent to login
        // even before the article has loaded.
        if (user == null) {
            mView.jumpToLogin();
            return;
        }
        if (mNewsBean == null) {
            return;
        }
        // Sends the article id, the comment text and the stored user's uid.
        HttpManager.getInstance().commonRequest(mModel.submitComment(mNewsBean.getNewsInfo().getId(), message, user.getUid()), new BJYNetObserver<Result>() {
            @Override
            public void onPreRequest() {
                mView.showLoadV();
            }

            @Override
            public void onSuccess(Result newsBean) {
                // Status 200 reloads the comments from page 1 and closes the input, with the
                // loading view closed by getComment's onComplete; any other status shows the
                // server message and closes the loading view here.
                if (newsBean.getStatus() == 200) {
                    getComment(true);
                    mView.finishComment();
                } else {
                    mView.showToastMsg(newsBean.getMsg());
                    mView.closeLoadV();
                }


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

    /**
     * Sends the comment id and like value without showing a loading view; status 200 reloads the
     * comments from page 1.
     */
    @Override
    public void doComment(int id, int like) {
        if (AppUserInfoHelper.getInstance().getUserInfo() == null) {
            mView.jumpToLogin();
            return;
        }
        HttpManager.getInstance().commonRequest(mModel.doComment(id, like), new BJYNetObserver<Result>() {
            @Override
            public void onPreRequest() {
            }

            @Override
            public void onSuccess(Result newsBean) {
                if (newsBean.getStatus() == 200) {
                    getComment(true);
                } else {
                    mView.showToastMsg(newsBean.getMsg());
                }

            }

            @Override
            public void onFail(ApiException e) {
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

    @Override
    public void getShareInfo() {
        if (AppUserInfoHelper.getInstance().getUserInfo() == null) {
            mView.jumpToLogin();
            return;
        }
        if (mNewsBean == null) {
            return;
        }
        // Asks for share data for the loaded article and passes it to the view; the loading view
        // is closed on failure or completion.
        HttpManager.getInstance().commonRequest(mModel.getShareInfo(mNewsBean.getNewsInfo().getId()), new BJYNetObserver<Result<ShareInfo>>() {
            @Override
            public void onPreRequest() {
                mView.showLoadV();
            }

            @Override
            public void onSuccess(Result<ShareInfo> result) {
                mView.share(result.getData());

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
                mView.closeLoadV();
            }
        });

    }

    /**
     * Shortcut used after a comment or a like, which always refreshes from page 1.
     */
    private void getComment(boolean first) {
        getComment(first, true);
    }

    /**
     * Loads the next comment page, or page 1 when refresh is set; the first flag is not read here.
     */
    @Override
    public void getComment(boolean first, final boolean refresh) {
        if (refresh) {
            mPage = 0;
        }
        HttpManager.getInstance().commonRequest(mModel.getCommentList(mNewsBean.getNewsInfo().getId() + "", mPage + 1), new BJYNetObserver<ListItemResult<NewsCommentBean>>() {
            @Override
            public void onPreRequest() {

            }

            @Override
            public void onSuccess(ListItemResult<NewsCommentBean> newsBean) {
                List<NewsCommentBean> list = newsBean.getList();
                // An empty reply on refresh calls loadFinish(true) without passing new data, and
                // mPage stays at 0.
                if ((list == null || list.size() == 0) && refresh) {
                    mView.loadFinish(true);
                } else {
                    // Otherwise the page counts as loaded, including an empty page that is not a
                    // refresh.
                    mPage++;
                    mView.dataSuccess(list, refresh);
                    // Only a page of 10 or more items passes true: 10 items gives
                    // loadFinish(true), while 4 items or a null list gives false.
                    mView.loadFinish(list == null || list.size() < 10 ? false : true);
                }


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
                mView.closeLoadV();
            }
        });
    }
}
