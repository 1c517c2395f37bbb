/*
 * Base presenter for detail pages that sends the star, share and coupon-collect requests through
 * HttpManager, using a CommonModel it owns. Subclasses supply the shop id, the shop type for each
 * action and the star type. Each request reports back through IDetailView methods and registers
 * its subscription with addSubscribe.
 */
package www.baijiayun.module_common.template.shopdetail;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.bean.ShareInfo;
import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.basic.libwapper.http.exception.ApiException;
import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.basic.mvp.BasePresenter;
import com.google.gson.JsonObject;

import io.reactivex.disposables.Disposable;

import www.baijiayun.module_common.bean.CouponBean;
import www.baijiayun.module_common.http.BJYNetObserver;
import www.baijiayun.module_common.model.CommonModel;

/**
 * 详情页面Presenter基类,实现网络请求
 */
public abstract class DetailPresenter<V extends IDetailView, M extends BaseModel> extends BasePresenter<V, M> {

    /**
     * Action codes passed to getShopType, so a subclass can return a type per action. Share
     * requests use ACTION_SHARE.
     */
    public static final int ACTION_PAY = 2;
    public static final int ACTION_SHARE = 1;

    private final CommonModel mCommonModel;

    public DetailPresenter() {
        mCommonModel = new CommonModel();
    }

    /**
     * 获取当前商品id
     *
     * @return 当前商品id
     */
    protected abstract int getShopId();

    public abstract int getShopType(int action);

    protected abstract int getStarType();

    /**
     * The star button is disabled while the request runs and re-enabled on completion or failure.
     * With status 200, an is_collect of 1 shows the starred icon, and the screen's result is set
     * to OK. Other statuses leave the icon unchanged.
     */
    public void handleStar() {
        HttpManager.getInstance().commonRequest(mCommonModel.collect(getShopId(), getStarType()), new BJYNetObserver<Result<JsonObject>>() {

            @Override
            public void onPreRequest() {
                mView.starEnable(false);
            }

            @Override
            public void onSuccess(Result<JsonObject> jsonObjectResult) {

                if (jsonObjectResult.getStatus() == 200) {
                    int isCollect = jsonObjectResult.getData().get("is_collect").getAsInt();
                    mView.showStarResult(isCollect == 1);
                    mView.postResult();
                }
            }

            @Override
            public void onFail(ApiException e) {
                mView.showToastMsg(e.getMessage());
                mView.starEnable(true);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onComplete() {
                mView.starEnable(true);
            }
        });
    }

    /**
     * Loading shows before the request and closes on completion or failure. The view ignores null
     * share data.
     */
    public void getShareInfo() {
        HttpManager.getInstance().commonRequest(mCommonModel.getShareInfo(getShopId(), getShopType(ACTION_SHARE)), new BJYNetObserver<Result<ShareInfo>>() {
            @Override
            public void onPreRequest() {
                mView.showLoadV();
            }

            @Override
            public void onSuccess(Result<ShareInfo> shareInfoResult) {
                mView.share(shareInfoResult.getData());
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
     * position is the coupon's row in the collect dialog. It is passed back unchanged so the view
     * updates that row.
     */
    public void handleCouponCollect(final int position, CouponBean bean) {
        HttpManager.getInstance().commonRequest(mCommonModel.collectCoupon(bean.getId()), new BJYNetObserver<Result<JsonObject>>() {
            @Override
            public void onPreRequest() {
                mView.showLoadV();
            }

            @Override
            public void onSuccess(Result<JsonObject> result) {
                // A non-200 response neither updates the dialog nor shows a toast; loading still
                // closes in onComplete.
                if (result.getStatus() == 200) {
                    // Defaults to 0 when the response lacks is_continue_get. For example, a reply
                    // with is_continue_get 1 passes 1 to the view.
                    int isCanGet = 0;
                    JsonObject data = result.getData();
                    if (data.has("is_continue_get")) {
                        isCanGet = data.get("is_continue_get").getAsInt();
                    }
                    mView.handleCouponCollect(position, isCanGet);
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
