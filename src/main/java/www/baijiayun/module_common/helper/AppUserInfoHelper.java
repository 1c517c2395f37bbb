/*
 * Holds the current user's login bean in a static field, saves it as JSON in shared preferences,
 * and sends changes through a BehaviorSubject that each subscriber filters by property name. init
 * loads the saved bean, builds the getter list that checkChange relies on and creates the single
 * instance, and it does this only while no instance exists, so it must run before getInstance.
 * saveLoginInfo compares the new bean with the stored one getter by getter. Only when something
 * differs does it store a clone, emit the changed names and write preferences. Subscriptions are
 * grouped per owner object so unSubscribe can dispose them together.
 */
package www.baijiayun.module_common.helper;

import cn.jpush.android.api.TagAliasCallback;

import com.baijiayun.basic.utils.AppUtils;
import com.baijiayun.basic.utils.GsonUtils;
import com.baijiayun.basic.utils.SharedPrefsUtil;
import com.nj.baijiayun.logger.log.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.subjects.BehaviorSubject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.TypeVariable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import www.baijiayun.module_common.bean.UserInfoChangeWrapper;
import www.baijiayun.module_common.bean.UserLoginBean;

public class AppUserInfoHelper {

    /**
     * Each owner object passed to subscribe maps to the CompositeDisposable holding its
     * subscriptions; HashMap keys match by the owner's equals and hashCode.
     */
    private Map<Object, CompositeDisposable> mCompositeMap = new HashMap<>();

    private static boolean init = false;

    private static AppUserInfoHelper userInfoUtils;

    /**
     * Current user as last loaded or saved; null means no user. Readers get clones through
     * getUserInfo.
     */
    private static UserLoginBean sUserLoginBean;

    /**
     * Getters of UserLoginBean collected once by initCheckMethods and invoked on both beans in
     * checkChange.
     */
    private static List<Method> sCheckMethods;

    /**
     * Maps each collected getter to the property name placed in change lists.
     */
    private static Map<Method, String> sMethodPropertyMap;

    // 所有property
    public static final String PROPERTY_ALL = "property_all";

    /**
     * A BehaviorSubject replays its latest item to every new subscriber, so a subscriber gets the
     * current state at once. The default item carries PROPERTY_ALL and so passes every filter; it
     * reads sUserLoginBean when the instance is built.
     */
    private BehaviorSubject<UserInfoChangeWrapper> mLoginSubject = BehaviorSubject.createDefault(new UserInfoChangeWrapper(sUserLoginBean, PROPERTY_ALL));

    /**
     * Creates the instance lazily without loading the saved user or collecting getters; that work
     * happens only in init.
     */
    public static AppUserInfoHelper getInstance() {

        if (userInfoUtils == null) {
            userInfoUtils = new AppUserInfoHelper();
        }
        return userInfoUtils;
    }

    private AppUserInfoHelper() {

    }

    public static void init() {

        if (null == userInfoUtils) {
            synchronized (AppUserInfoHelper.class) {
                if (null == userInfoUtils) {
                    init = true;
                    sUserLoginBean = initUserInfo();
                    initCheckMethods();
                    // The instance is built last because the mLoginSubject initializer reads
                    // sUserLoginBean, which must already be loaded.
                    userInfoUtils = new AppUserInfoHelper();
                }
            }
        }
    }


    private static void initCheckMethods() {
        sCheckMethods = new ArrayList<>();
        sMethodPropertyMap = new HashMap<>();
        Class<UserLoginBean> clazz = UserLoginBean.class;
        // 先找到所有的get开头方法
        for (Method method: clazz.getMethods()) {
            // Keeps public methods, inherited ones included, that start with get or is, return a
            // value and declare no generic type variables.
            TypeVariable<Method>[] parameters = method.getTypeParameters();
            String name = method.getName();
            Class<?> type = method.getReturnType();
            // 无类型参数，以get，is开头，有返回值，记录正确的方法
            if (parameters.length == 0 && type != void.class && (name.startsWith("get") || name.startsWith("is"))) {
                sCheckMethods.add(method);
                // An is-prefixed name is kept whole (isFoo is reported as isFoo), while getUserAcc
                // becomes userAcc.
                if (name.startsWith("is")) { // 说明返回类型是boolean
                    sMethodPropertyMap.put(method, name);
                } else {
                    sMethodPropertyMap.put(method, getPropertyName(name, "get"));
                }
            }

        }
    }

    /**
     * Lower-cases the character after the prefix and appends the rest, so "getUserAcc" with "get"
     * gives 'u' + "serAcc" = "userAcc". It throws when nothing follows the prefix.
     */
    private static String getPropertyName(String name, String pre) {

        char first = Character.toLowerCase(name.charAt(pre.length()));

        String substring = name.substring(pre.length() + 1);

        return first + substring;
    }


    private static UserLoginBean initUserInfo() {
        Logger.e("initUserInfo");
        String json = SharedPrefsUtil.getValue(AppUtils.getContext(), "save_user_login", "save_user_login", "");
        UserLoginBean userLoginBean = null;
        try {
            // Any parse exception is logged and null is returned, which the class treats as no
            // user.
            userLoginBean = GsonUtils.newInstance().getBean(json, UserLoginBean.class);
        } catch (Exception e) {
            Logger.e("initUserInfo e+" + e.getMessage());
            Logger.e(e.getMessage());
        }
        return userLoginBean;
    }

    public void subscribe(Object object, Consumer<UserLoginBean> consumer) {

        // PROPERTY_ALL on the observed side makes the filter pass every emission.
        subscribe(object, consumer, PROPERTY_ALL);
    }

    /**
     * 订阅要观察的属性变化，如果不传值，或者传递的PROPERTY_ALL常量，则代表所有属性都要观察。
     * @param object
     * @param consumer
     * @param observeProperties
     */
    public void subscribe(Object object, Consumer<UserLoginBean> consumer, String... observeProperties) {
        // A wrapper passes when either side holds PROPERTY_ALL, or when an observed name is in
        // the change list. With no properties given, the observed list is empty,
        // so only PROPERTY_ALL changes pass.
        Disposable disposable = mLoginSubject.filter(new Predicate<UserInfoChangeWrapper>() {
            @Override
            public boolean test(UserInfoChangeWrapper userInfoChangeWrapper) throws Exception {
                Logger.d("login subject test");
                List<String> needObserveList = Arrays.asList(observeProperties);
                List<String> changeList = userInfoChangeWrapper.getChangeList();
                if (!(needObserveList.contains(PROPERTY_ALL) || changeList.contains(PROPERTY_ALL))) {
                    // Example: observing "userAcc" with change list ["userAcc", "nickname"]
                    // passes, but a change list of ["nickname"] alone is dropped.
                    return !Collections.disjoint(changeList, needObserveList);
                }
                return true;
            }
        }).map(new Function<UserInfoChangeWrapper, UserLoginBean>() {
            @Override
            public UserLoginBean apply(UserInfoChangeWrapper userInfoChangeWrapper) throws Exception {
                UserLoginBean userLoginBean = userInfoChangeWrapper.getUserLoginBean();
                // RxJava 2 does not allow null items from map, so a cleared user reaches consumers
                // as UserLoginBean.getEmpty() and never as null.
                return userLoginBean == null ? UserLoginBean.getEmpty() : userLoginBean;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(consumer, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Logger.e(throwable.getMessage());
            }
        });

        CompositeDisposable compositeDisposable = mCompositeMap.get(object);
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
            mCompositeMap.put(object, compositeDisposable);
        }

        compositeDisposable.add(disposable);

    }


    /**
     * Disposes every subscription registered under this owner and drops the map's reference to it;
     * an unknown owner does nothing.
     */
    public void unSubscribe(Object object) {

        CompositeDisposable remove = mCompositeMap.remove(object);

        if (remove != null) {
            remove.clear();
        }
    }

    /**
     * Returns true even when nothing changed. Saving a bean equal to the stored one gives an empty
     * change list, so nothing is emitted or written. Any exception, including a failed write after
     * notifying, returns false.
     */
    public boolean saveLoginInfo(UserLoginBean userLoginBean) {
        Logger.e("saveLoginInfo" + userLoginBean);
        try {
            // 属性改变列表
            List<String> changeList = checkChange(userLoginBean);
            if (changeList.size() > 0) {
                // Stores the clone rather than the caller's reference, so later edits to the
                // caller's object do not alter the state the next comparison uses.
                sUserLoginBean = userLoginBean == null ? null : userLoginBean.clone();
                // Subscribers get the caller's bean, and they are notified before preferences are
                // written.
                notifyUserInfoChanged(userLoginBean, changeList);
                SharedPrefsUtil.putValue(AppUtils.getContext(), "save_user_login", "save_user_login", GsonUtils.newInstance().GsonToString(userLoginBean));
                // The last account goes under its own key, and clearAllInfo does not remove it, so
                // getLastAccount still returns it after logout.
                if (userLoginBean != null)
                    SharedPrefsUtil.putValue(AppUtils.getContext(), "last_login_phone", "last_login_phone", userLoginBean.getUserAcc());
            }
            return true;
        } catch (Exception e) {
            Logger.e("saveLoginInfo Exectption" + e.getMessage());
            Logger.e(e.getMessage());
            return false;
        }
    }

    private void notifyUserInfoChanged(UserLoginBean userLoginBean, List<String> changeFieldList) {
        mLoginSubject.onNext(new UserInfoChangeWrapper(userLoginBean, changeFieldList));
    }


    private List<String> checkChange(UserLoginBean userLoginBean) throws InvocationTargetException, IllegalAccessException {

        List<String> changePropertyList = new ArrayList<>();

        // 当前没有用户，之前有用户，或者当前有用户，原来没有用户
        if (userLoginBean == null || sUserLoginBean == null) {
            changePropertyList.add(PROPERTY_ALL);
            return changePropertyList;
        }

        for (Method checkMethod : sCheckMethods) {
            Object currentObject = checkMethod.invoke(userLoginBean);
            Object preObject = checkMethod.invoke(sUserLoginBean);
            // A property counts as changed when it turns null or when the new value is not equal
            // to the old; going from null to a value fails equals and is reported too.
            if (preObject == null && currentObject == null) {
                continue;
            } else if (currentObject == null) {
                changePropertyList.add(sMethodPropertyMap.get(checkMethod));
            } else {
                if (!currentObject.equals(preObject)) {
                    changePropertyList.add(sMethodPropertyMap.get(checkMethod));
                }
            }
        }

        return changePropertyList;
    }

    public UserLoginBean getUserInfo() {
        // Returns a clone, so callers cannot change the stored user; null means no user.
        return sUserLoginBean == null ? null : sUserLoginBean.clone();
    }


    /**
     * Clears push tags, deletes the saved-login preferences and the static bean, then emits
     * PROPERTY_ALL with a null bean so every subscriber receives getEmpty().
     */
    public boolean clearAllInfo() {

        try {

            clearJPushTags();

            SharedPrefsUtil.clearName(AppUtils.getContext(), "save_user_login");
            sUserLoginBean = null;
            // 不清除上一次登陆账号

            notifyUserInfoChanged(null, Collections.singletonList(PROPERTY_ALL));
            return true;
        } catch (Exception e) {
            Logger.e(e.getMessage());
            return false;
        }
    }

    /**
     * The callback only logs the result; code 0 is the success branch, and no failure is retried.
     */
    private void clearJPushTags() {

        PushHelper.getInstance().cancleTagAndAlias(AppUtils.getContext(), new TagAliasCallback() {
            @Override
            public void gotResult(int code, String alias, Set<String> tags) {
                Logger.d("changpeng 222JPushTag = " + alias + " JPushCode = " + code);
                if (code == 0) {
                    Logger.d("changpeng 22211JPushTag = " + alias + " JPushCode = " + code);
                }
            }
        });
    }


    public String getLastAccount() {

        try {
            // Returns the account stored by saveLoginInfo, the default "" when none exists, or ""
            // on any exception.
            return SharedPrefsUtil.getValue(AppUtils.getContext(), "last_login_phone", "last_login_phone", "");
        } catch (Exception e) {
            Logger.e(e.getMessage());
            return "";
        }

    }
}
