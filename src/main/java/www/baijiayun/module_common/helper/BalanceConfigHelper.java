/*
 * Keeps the server's balance configuration in a public static field and in shared preferences, and
 * pairs it with the user's account data. initBalance starts a background fetch while the field is
 * still null. getBalanceConfig resolves the config from memory first, then from stored JSON, then
 * from the network. saveConfig updates the field and writes preferences only for non-null data.
 * getBalanceInfo zips the config with an account request into one BalanceInfo.
 */
package www.baijiayun.module_common.helper;

import android.annotation.SuppressLint;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.basic.utils.AppUtils;
import com.baijiayun.basic.utils.GsonUtils;
import com.baijiayun.basic.utils.SharedPrefsUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import www.baijiayun.module_common.bean.BalanceConfigBean;
import www.baijiayun.module_common.bean.BalanceInfo;
import www.baijiayun.module_common.bean.UserAccountBean;
import www.baijiayun.module_common.config.CommonHttpService;

public class BalanceConfigHelper {

    /**
     * Null until a fetch succeeds or stored JSON is parsed; getBalanceConfig fills it on demand.
     */
    public static BalanceConfigBean balanceConfig;
    private static boolean initialized = false;

    /**
     * The same string is used as both the preferences file name and the key inside it.
     */
    private static final String SAVE_BALANCE_DATA = "save_balance";

    /**
     * The returned Disposable is discarded, so the request cannot be cancelled and runs to
     * completion.
     */
    @SuppressLint("CheckResult")
    public static void initBalance() {
        if (balanceConfig == null && !initialized) {
            getConfig()
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Consumer<Result<BalanceConfigBean>>() {
                        @Override
                        public void accept(Result<BalanceConfigBean> balanceConfigBeanResult) throws Exception {
                            BalanceConfigBean data = balanceConfigBeanResult.getData();
                            // Null data sets the field back to null without writing preferences.
                            saveConfig(data);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // getBalanceConfig fetches again when the config is still missing.
                        }
                    });
        }
    }

    private static void saveConfig(BalanceConfigBean data) {
        balanceConfig = data;
        if (balanceConfig != null) {
            SharedPrefsUtil.putValue(AppUtils.getContext(), SAVE_BALANCE_DATA, SAVE_BALANCE_DATA, GsonUtils.newInstance().GsonToString(balanceConfig));
        }
    }

    private static Observable<Result<BalanceConfigBean>> getConfig() {
        return HttpManager.getInstance().getService(CommonHttpService.class)
                .getBalanceConfig();
    }

    public static Observable<BalanceConfigBean> getBalanceConfig() {
        // Only a null field leads to storage or network; a set field skips straight to
        // Observable.just.
        if (balanceConfig == null) {
            String json = SharedPrefsUtil.getValue(AppUtils.getContext(), SAVE_BALANCE_DATA, SAVE_BALANCE_DATA, "");
            // With nothing stored, the config comes from the network, is cached by saveConfig and
            // is delivered on the main thread.
            if (json == null || json.length() <= 0) {
                return getConfig()
                        .subscribeOn(Schedulers.io())
                        .map(new Function<Result<BalanceConfigBean>, BalanceConfigBean>() {
                            @Override
                            public BalanceConfigBean apply(Result<BalanceConfigBean> balanceConfigBeanResult) throws Exception {
                                BalanceConfigBean data = balanceConfigBeanResult.getData();
                                saveConfig(data);
                                return data;
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread());
            } else {
                balanceConfig = GsonUtils.newInstance().parseJson(json, BalanceConfigBean.class);
                // A stored value that parses to null is treated like a missing one and fetched
                // again.
                if (balanceConfig == null) {
                    return getConfig()
                            .subscribeOn(Schedulers.io())
                            .map(new Function<Result<BalanceConfigBean>, BalanceConfigBean>() {
                                @Override
                                public BalanceConfigBean apply(Result<BalanceConfigBean> balanceConfigBeanResult) throws Exception {
                                    BalanceConfigBean data = balanceConfigBeanResult.getData();
                                    saveConfig(data);
                                    return data;
                                }
                            })
                            .observeOn(AndroidSchedulers.mainThread());
                }
            }
        }
        // Reached when the field was already set or the stored JSON parsed to a non-null config.
        return Observable.just(balanceConfig);
    }

    public static Observable<BalanceInfo> getBalanceInfo() {
        Observable<Result<UserAccountBean>> accountInfo = HttpManager.getInstance().getService(CommonHttpService.class)
                .getBalanceInfo();
        // zip emits once both sources have emitted, and an error from either one fails the result.
        // A null getData() from the account response throws inside apply and arrives as an error.
        return Observable.zip(getBalanceConfig(), accountInfo, new BiFunction<BalanceConfigBean, Result<UserAccountBean>, BalanceInfo>() {
            @Override
            public BalanceInfo apply(BalanceConfigBean balanceConfigBean, Result<UserAccountBean> userAccountBeanResult) throws Exception {
                BalanceInfo balanceInfo = new BalanceInfo();
                balanceInfo.setConfig(balanceConfigBean);
                // The remaining balance is the account's integral value.
                balanceInfo.setRemain(userAccountBeanResult.getData().getIntegral());
                return balanceInfo;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
