/*
 * Routes deep links and push notifications to app screens through ARouter. init stores the
 * expected scheme and host in static fields that checkUri compares against, so checkUri returns
 * false until both are set. getParams flattens a URI's query and path into a string map, and
 * handleUriExtra dispatches on string values held in a Bundle. jpushJumpInfo decodes a push JSON
 * payload. Those last two can end in one of two jumpInfo overloads, which pick a route by numeric
 * content type.
 */
package www.baijiayun.module_common.helper;

import android.net.Uri;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.basic.utils.AppUtils;
import com.baijiayun.basic.utils.StringUtils;
import com.google.gson.Gson;
import com.nj.baijiayun.logger.log.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import www.baijiayun.module_common.bean.JPushReceiverBean;

public class URLJumpHelper {
    //uri格式示例：schema://host/path/value?key=value;
    private static String uriSchema;
    private static String uriHost;
    /**
     * Content type codes; the String jumpInfo overload handles 1 to 4, and the int overload
     * handles 1 to 6.
     */
    private static final int TYPE_COURSE = 1;
    private static final int TYPE_WENKU = 2;
    private static final int TYPE_BOOKS = 3;
    private static final int TYPE_NEWS = 4;
    private static final int TYPE_WORK = 5;
    private static final int TYPE_LEARN_REPORT = 6;

    /**
     * A null scheme or host in the URI fails the equals checks, giving false.
     */
    public static boolean checkUri(Uri uri) {
        if (StringUtils.isEmpty(uriSchema) || StringUtils.isEmpty(uriHost)) {
            return false;
        }
        String scheme = uri.getScheme();
        String host = uri.getHost();
        return uriSchema.equals(scheme) && uriHost.equals(host);
    }

    /**
     * Must run before checkUri; a later call replaces both values.
     */
    public static void init(String schema, String host) {
        uriSchema = schema;
        uriHost = host;
    }

    public static Map<String, String> getParams(Uri uri) {
        String query = uri.getQuery();
        Logger.e(query);
        Map<String, String> params = new HashMap<>();
        // Only parameters with a non-null value are copied; for a repeated name getQueryParameter
        // yields its first value.
        Set<String> paramNames = uri.getQueryParameterNames();
        for (String paramName : paramNames) {
            String paramValue = uri.getQueryParameter(paramName);
            if (paramValue != null) {
                params.put(paramName, paramValue);
            }
        }
        List<String> pathSegments = uri.getPathSegments();
        // Every segment goes under the same "path" key, so only the last survives: path /a/info
        // with query type=1 gives {type=1, path=info}.
        for (String path : pathSegments) {
            params.put("path", path);
        }
        return params;
    }

    /**
     * Reads string entries path, type and type_id, plus spell_id and group_id for "spell". type is
     * parsed before the switch, so it must be numeric whenever path is present, even for unknown
     * paths.
     */
    public static void handleUriExtra(Bundle bundle) {
        String path = bundle.getString("path");
        if (path == null) return;

        int type = Integer.parseInt(bundle.getString("type"));
        String typeId = bundle.getString("type_id");
        switch (path) {
            case "spell":
                // Without a logged-in user the login screen opens, flagged as a repeat login, and
                // the spell ids are never read.
                if (AppUserInfoHelper.getInstance().getUserInfo() == null) {
                    ARouter.getInstance().build("/public/LoginActivity")
                            .withBoolean("isAgainLogin", true)
                            .navigation();
                } else {
                    int spell_id = Integer.parseInt(bundle.getString("spell_id"));
                    int group_id = Integer.parseInt(bundle.getString("group_id"));
                    // E.g. type "1", type_id "42", spell_id "7", group_id "9" give shop_type 1,
                    // shop_id 42, shop_spell_id 7 and shop_group_id 9, with shop_price fixed at 1.
                    Bundle b = new Bundle();
                    b.putInt("shop_type", type);
                    b.putInt("shop_id", Integer.parseInt(typeId));
                    b.putInt("shop_price", 1);
                    b.putInt("shop_spell_id", spell_id);
                    b.putInt("shop_group_id", group_id);
                    ARouter.getInstance().build("/order/again").with(b).navigation();
                }

                break;
            case "info":
                jumpInfo(type, typeId);
                break;
            default:
                break;

        }
    }

    /**
     * Decodes the JSON string under the push extra key into JPushReceiverBean and passes its
     * fields to the int overload of jumpInfo.
     */
    public static void jpushJumpInfo(Bundle bundle) {
        String extra = bundle.getString("cn.jpush.android.EXTRA");
        Gson gson = new Gson();
        JPushReceiverBean jPushReceiverBean = gson.fromJson(extra, JPushReceiverBean.class);
        int type_id = jPushReceiverBean.getType_id();
        int type = jPushReceiverBean.getType();
        int chapter_id = jPushReceiverBean.getChapter_id();
        int period_id = jPushReceiverBean.getPeriod_id();
        int user_id = jPushReceiverBean.getUser_id();
        int course_type = jPushReceiverBean.getCourse_type();

        jumpInfo(user_id, type, type_id, course_type, chapter_id, period_id);

    }


    /**
     * Course and news keep the id as a string, while library and book ids are parsed to int and so
     * must be numeric; types 5 and 6 do nothing here.
     */
    private static void jumpInfo(int type, String typeId) {
        switch (type) {
            case TYPE_COURSE:
                ARouter.getInstance().build("/course/info").withString("course_id", typeId).navigation();
                break;
            case TYPE_WENKU:
                ARouter.getInstance().build("/library/detail").withInt("extra_library_id", Integer.parseInt(typeId)).navigation();
                break;
            case TYPE_BOOKS:
                ARouter.getInstance().build("/books/detail").withInt("extra_id", Integer.parseInt(typeId)).navigation();
                break;
            case TYPE_NEWS:
                ARouter.getInstance().build("/public/news").withString("news_id", typeId).navigation();
                break;
            default:
                break;
        }
    }

    private static void jumpInfo(int userId, int type, int typeId, int courseType, int chapter_id, int period_id) {
        switch (type) {
            case TYPE_COURSE:
                // these course types open the chapter list instead of the course info page
                if (courseType == 5 ||
                        courseType == 8 ||
                        courseType == 1) {
                    ARouter.getInstance().build("/course/chapter")
                            .withString("course_id", String.valueOf(typeId))
                            .withString("current_period_id", String.valueOf(period_id))
                            .navigation();
                } else {
                    ARouter.getInstance().build("/course/info")
                            .withString("course_id", String.valueOf(typeId))
                            .withInt("chapter_id", chapter_id)
                            .withInt("period_id", period_id)
                            .navigation();
                }
                break;
            case TYPE_WENKU:
                ARouter.getInstance().build("/library/detail").withInt("extra_library_id", typeId).navigation();
                break;
            case TYPE_BOOKS:
                ARouter.getInstance().build("/books/detail").withInt("extra_id", typeId).navigation();
                break;
            case TYPE_NEWS:
                ARouter.getInstance().build("/public/news").withString("news_id", String.valueOf(typeId)).navigation();
                break;
            case TYPE_WORK:
                ARouter.getInstance().build("/clazz/worklist")
                        .withString("courseId", String.valueOf(typeId))
                        .withString("period", String.valueOf(period_id))
                        .navigation();
                break;
            // The report opens only for a logged-in user, with that user's token and the period
            // id; otherwise nothing happens.
            case TYPE_LEARN_REPORT:
                if (AppUserInfoHelper.getInstance().getUserInfo() != null) {
                    String token = AppUserInfoHelper.getInstance().getUserInfo().getUserToken();
                    WebViewHelper.jumpReport(AppUtils.getContext(), token, String.valueOf(period_id));
                }
                break;
            default:
                break;
        }
    }
}
