/*
 * Loads comments page by page and keeps the item id, type and count of pages loaded.
 * getComments(id, type) stores the item and loads page 1, and getComments(false) loads the page
 * after the last one. On success, a header of tags and average score is built only for a refresh,
 * and the rows go to the view. The page count moves forward only when rows came back, and
 * load-more stays on only when a full page arrived. Each request's subscription is handed to
 * addSubscribe.
 */
package www.baijiayun.module_common.comment.presenter;

import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.basic.libwapper.http.exception.ApiException;

import io.reactivex.disposables.Disposable;

import java.util.List;

import www.baijiayun.module_common.comment.bean.CommentHeadWrapBean;
import www.baijiayun.module_common.comment.bean.CommentListResBean;
import www.baijiayun.module_common.comment.bean.CommentsBean;
import www.baijiayun.module_common.comment.bean.res.CommentListRes;
import www.baijiayun.module_common.comment.contact.CommentContranct;
import www.baijiayun.module_common.comment.model.CommentModel;
import www.baijiayun.module_common.config.CommonUrlConfig;
import www.baijiayun.module_common.http.BJYNetObserver;

public class CommentPresenter extends CommentContranct.ICommentPresenter {

    private String mCourseId;
    private int mType;


    public CommentPresenter(CommentContranct.ICommentView mView) {
        this.mView = mView;
        this.mModel = new CommentModel();
    }

    /**
     * @param id 资料id或课程id
     */
    @Override
    public void getComments(String id, int type) {
        // Every later request reads these, so they must be set before any load-more call.
        mCourseId = id;
        mType = type;
        getComments(true);
    }

    /**
     * Counts the pages loaded so far, with 0 meaning none. Requests ask for page + 1, so server
     * pages start at 1.
     */
    int page = 0;

    @Override
    public void getComments(final boolean refresh) {
        if (refresh) {
            // Resets the count so this request asks for page 1.
            page = 0;
        }
        // Example: after two full pages, page is 2 and a load-more asks for page 3.
        HttpManager.getInstance().commonRequest(mModel.getComments(mType, mCourseId, page + 1), new BJYNetObserver<CommentListRes>() {
            @Override
            public void onPreRequest() {

            }

            @Override
            public void onSuccess(CommentListRes data) {

                CommentListResBean resBean = data.getData();
                // If the response carries no data object, this line throws.
                List<CommentsBean> datas = resBean.getList();
                // On a load-more the header stays null, and the fragment ignores it then.
                CommentHeadWrapBean headWrapBean = null;
                if (refresh) {
                    headWrapBean = new CommentHeadWrapBean();
                    headWrapBean.setTags(resBean.getTags());
                    headWrapBean.setScore(resBean.getAvg_score());
                }
                mView.dataSuccess(datas, headWrapBean, refresh);
                // A missing or empty list turns load-more off and leaves page unchanged.
                if (datas == null || datas.size() == 0) {
                    mView.loadFinish(false);
                } else {
                    page += 1;
                    mView.loadFinish(datas.size() == CommonUrlConfig.PAGE_LIMIT);
                }
            }

            @Override
            public void onFail(ApiException e) {
                // Ends the loading state. After a failed load-more, load-more stays on and page is
                // unchanged, so the same page can be asked for again.
                mView.loadFinish(!refresh);
            }

            @Override
            public void onSubscribe(Disposable d) {
                // Hands the subscription to the base presenter.
                addSubscribe(d);
            }

            @Override
            public void onComplete() {

            }
        });

    }
}
