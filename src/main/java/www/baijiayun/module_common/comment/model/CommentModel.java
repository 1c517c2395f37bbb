/*
 * Fetches one page of comments for an item through the shared HTTP service.
 */
package www.baijiayun.module_common.comment.model;

import com.baijiayun.basic.libwapper.http.HttpManager;

import io.reactivex.Observable;

import www.baijiayun.module_common.comment.bean.res.CommentListRes;
import www.baijiayun.module_common.comment.contact.CommentContranct;
import www.baijiayun.module_common.config.CommonHttpService;

public class CommentModel implements CommentContranct.ICommentModel {
    @Override
    public Observable<CommentListRes> getComments(int type, String id, int page) {
        // The service takes id, type, page, while this interface takes type, id, page, so the
        // order is swapped here.
        return HttpManager.getInstance().getService(CommonHttpService.class).getComments(id, type, page);
    }

}
