/*
 * Tests module_common helpers that the app flows depend on. AppUserInfoHelper saves, notifies and
 * clears login info. URLJumpHelper checks deep links and reads their query. SalesHelper and
 * ChapterDateAndNumHelper build icons and texts. BJYNetObserver passes API errors to onFail and
 * posts re-login events on RxBus for some codes. Each test starts from AppTestSupport.setUp, and
 * results delivered on the main looper are read only after AppTestSupport.idle.
 */
package www.baijiayun.module_common;

import android.net.Uri;
import android.widget.TextView;

import com.baijiayun.basic.libwapper.http.exception.ApiException;
import com.baijiayun.basic.rxbus.RxBus;
import com.baijiayun.youxuezhibo.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import www.baijiayun.module_common.bean.UserLoginBean;
import www.baijiayun.module_common.helper.AppUserInfoHelper;
import www.baijiayun.module_common.helper.ChapterDateAndNumHelper;
import www.baijiayun.module_common.helper.SalesHelper;
import www.baijiayun.module_common.helper.URLJumpHelper;
import www.baijiayun.module_common.http.BJYNetObserver;
import www.baijiayun.module_common.taskBean.RxLoginBean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The common part's rules that the jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class CommonRulesTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.setUp();
    }

    @Test
    public void loginInfoIsSavedNotifiedByPropertyAndCleared() {
        AppUserInfoHelper helper = AppUserInfoHelper.getInstance();
        List<String> all = new ArrayList<>();
        List<String> names = new ArrayList<>();
        // The first subscriber records the uid for each notification it hears. The second is keyed
        // by the names list, subscribes only to the userNiceName property and records the
        // nickname. Both record out when the bean is empty.
        helper.subscribe(this, bean -> all.add(bean.empty ? "out" : bean.getUid()));
        helper.subscribe(names, bean -> names.add(bean.empty ? "out" : String.valueOf(bean.getUserNiceName())), "userNiceName");
        // Any notifications delivered on subscribing are drained by idling and then discarded, so
        // the lists count only the saves below.
        AppTestSupport.idle();
        all.clear();
        names.clear();

        UserLoginBean user = new UserLoginBean();
        user.setUid("7");
        user.setUserAcc("13800000000");
        user.setUserToken("tk");
        // A fresh clone is passed to each save, so setters called on user afterwards act on a
        // different object from the one already saved.
        assertTrue(helper.saveLoginInfo(user.clone()));
        user.setUserSex("1");
        helper.saveLoginInfo(user.clone());
        user.setUserNiceName("Ann");
        helper.saveLoginInfo(user.clone());
        helper.saveLoginInfo(user.clone());
        AppTestSupport.idle();
        assertEquals("tk", helper.getUserInfo().getUserToken());
        // Four saves give three notifications, because the last save repeats the third with no
        // change. The nickname subscriber hears only the first save, whose nickname is still null
        // and is recorded as the string null, and the nickname change. The sex change is not its
        // property.
        assertEquals(Arrays.asList("7", "7", "7"), all);
        assertEquals(Arrays.asList("null", "Ann"), names);

        helper.clearAllInfo();
        AppTestSupport.idle();
        assertNull(helper.getUserInfo());
        assertEquals("out", all.get(all.size() - 1));
        // Clearing removes the user but keeps the last account number.
        assertEquals("13800000000", helper.getLastAccount());
        // Each subscriber is removed by the key it subscribed with.
        helper.unSubscribe(this);
        helper.unSubscribe(names);
    }

    @Test
    public void deepLinksAreCheckedAndTheirParametersRead() {
        // A link passes only with both the youxueol scheme and the classroom host; a wrong scheme
        // or a wrong host fails the check.
        assertTrue(URLJumpHelper.checkUri(Uri.parse("youxueol://classroom/course?type=1&type_id=3")));
        assertFalse(URLJumpHelper.checkUri(Uri.parse("http://classroom/course")));
        assertFalse(URLJumpHelper.checkUri(Uri.parse("youxueol://other/course")));
        Map<String, String> params = URLJumpHelper.getParams(Uri.parse("youxueol://classroom/course?type=1&type_id=3"));
        assertEquals("1", params.get("type"));
        assertEquals("3", params.get("type_id"));
    }

    @Test
    public void salesIconsAndChapterTexts() {
        // With both flags set, the group icon comes before the coupon icon; with the second flag
        // 0, only the coupon icon is left.
        assertEquals(Arrays.asList(R.drawable.common_group_icon, R.drawable.common_coupon_icon),
                SalesHelper.getSalesImage(1, 1));
        assertEquals(Arrays.asList(R.drawable.common_coupon_icon), SalesHelper.getSalesImage(1, 0));
        TextView title = new TextView(RuntimeEnvironment.getApplication());
        SalesHelper.setSalesText(title.getContext(), "数学", 1, 0, title);
        assertEquals("c数学", title.getText().toString());

        long start = 1700000000L;
        String date = com.baijiayun.basic.utils.TimeUtils.getDateToString(start, "MM月dd日");
        String chapters = String.format(RuntimeEnvironment.getApplication().getString(R.string.common_chapter_fmt), 3);
        // The five-argument form puts a space between the formatted start date and the chapter
        // text, while the four-argument form joins them directly. With a zero start and zero
        // chapters the result is empty.
        assertEquals(date + " " + chapters, ChapterDateAndNumHelper.getChapter(title.getContext(), 1, start, 0, 3));
        assertEquals(date + chapters, ChapterDateAndNumHelper.getChapter(title.getContext(), start, 0, 3));
        assertEquals("", ChapterDateAndNumHelper.getChapter(title.getContext(), 1, 0, 0, 0));
    }

    @Test
    public void loginExpiredStatusesAskForLoginAgain() {
        List<Integer> relogin = new ArrayList<>();
        List<Integer> failed = new ArrayList<>();
        RxBus.getInstanceBus().registerRxBus(this, RxLoginBean.class, bean -> relogin.add(bean.getLoginType()));
        BJYNetObserver<Object> observer = new BJYNetObserver<Object>() {
            @Override
            public void onSuccess(Object o) {
            }

            @Override
            public void onFail(ApiException ex) {
                failed.add(ex.getErrorCode());
            }

            @Override
            public void onPreRequest() {
            }

            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {
            }

            @Override
            public void onComplete() {
            }
        };
        // All four codes reach onFail in order, but only two of them post an RxLoginBean, both
        // with login type 777.
        for (int code : new int[]{201, 202, 205, 206}) {
            observer.onError(new ApiException(code, "m"));
        }
        AppTestSupport.idle();
        // Unsubscribing happens after idle, so queued bus events are delivered before the lists
        // are checked.
        RxBus.getInstanceBus().unSubscribe(this);
        assertEquals(Arrays.asList(201, 202, 205, 206), failed);
        assertEquals(Arrays.asList(777, 777), relogin);
    }
}
