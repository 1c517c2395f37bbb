/*
 * Base RxJava observer that adapts BaseObserver callbacks to two abstract hooks. Each value goes
 * to onSuccess, and each error is turned into an ApiException and passed to onFail. A lost
 * connection only shows a short toast.
 */
package www.baijiayun.module_common.http;

import android.widget.Toast;

import com.baijiayun.basic.libwapper.http.exception.ApiErrorHelper;
import com.baijiayun.basic.libwapper.http.exception.ApiException;
import com.baijiayun.basic.libwapper.http.observer.BaseObserver;
import com.baijiayun.basic.rxbus.RxBus;
import com.baijiayun.basic.utils.AppUtils;
import com.nj.baijiayun.logger.log.Logger;

import www.baijiayun.module_common.taskBean.RxLoginBean;

public abstract class BJYNetObserver<T> extends BaseObserver<T> {


    protected BJYNetObserver() {
        super();
    }

    @Override
    public void onError(Throwable e) {
        ApiException commonError = ApiErrorHelper.handleCommonError(e);
        // these error codes mean the user has to log in again
        if (commonError.getErrorCode() == 202
                || commonError.getErrorCode() == 203
                || commonError.getErrorCode() == 204
                || commonError.getErrorCode() == 205) {
            // For these codes an RxLoginBean built with 777 is posted on RxBus first; the error is
            // still logged and onFail still runs afterwards, as it does for every error.
            RxLoginBean rxTask = new RxLoginBean(777);
            RxBus.getInstanceBus().post(rxTask);
        }

        Logger.e("--->" + commonError.originMessage);

        onFail(commonError);
    }


    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onNoNetwork() {
        Toast.makeText(AppUtils.getContext(), "连接失败，请检查网络", Toast.LENGTH_SHORT).show();
    }

    public abstract void onSuccess(T t);

    public abstract void onFail(ApiException ex);

}
