/*
 * Groups the model, view and presenter contracts for the comment list. The presenter is started
 * with an item id and type, and later pages are asked for with a refresh flag. The model fetches
 * one page, and the view gets the rows, an optional header and whether load-more stays on.
 */
package www.baijiayun.module_common.comment.contact;

import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.mvp.MultiStateView;

import io.reactivex.Observable;

import java.util.List;

import www.baijiayun.module_common.comment.bean.CommentHeadWrapBean;
import www.baijiayun.module_common.comment.bean.res.CommentListRes;

public interface CommentContranct {

    interface ICommentModel extends BaseModel {
        Observable<CommentListRes> getComments(int type, String id, int page);

    }

    interface ICommentView extends MultiStateView {

        /**
         * The header is only meaningful when refresh is true; callers pass null otherwise.
         */
        void dataSuccess(List data, CommentHeadWrapBean headWrapCountBean, boolean refresh);

        /**
         * loadMoreEnable tells the view whether another page may still exist.
         */
        void loadFinish(boolean loadMoreEnable);
    }

    abstract class ICommentPresenter extends BasePresenter<ICommentView, ICommentModel> {
        public abstract void getComments(boolean refresh);

        public abstract void getComments(String id, int type);

    }
}
