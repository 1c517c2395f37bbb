/*
 * Static factory with one method per dialog type; each call creates a new dialog from the given
 * context and neither configures nor shows it. PushHelper.openShape, for example, gets a
 * CommonBottomDialog here, sets its tip, contents and listener, and then calls show().
 */
package www.baijiayun.module_common.widget;

import android.content.Context;

import com.baijiayun.basic.widget.dialog.CommonDialog;

import www.baijiayun.module_common.widget.dialog.AddressPickDialog;
import www.baijiayun.module_common.widget.dialog.CommonBottomDialog;
import www.baijiayun.module_common.widget.dialog.CommonGridViewDialog;
import www.baijiayun.module_common.widget.dialog.CommonListDialog;
import www.baijiayun.module_common.widget.dialog.CommonMDDialog;
import www.baijiayun.module_common.widget.dialog.LoadingDialog;

/** Builds the app's dialogs; callers finish them with the setters and show(). */
public class BJYDialogFactory {

    public static CommonMDDialog buildMDDialog(Context context) {
        return new CommonMDDialog(context);
    }

    public static LoadingDialog buildLoadingDialog(Context context) {
        return new LoadingDialog(context);
    }

    public static CommonDialog buildCommonDialog(Context context) {
        return new CommonDialog(context);
    }

    public static CommonListDialog buildCommonListDialog(Context context) {
        return new CommonListDialog(context);
    }

    public static CommonGridViewDialog buildCommonGridViewDialog(Context context) {
        return new CommonGridViewDialog(context);
    }

    public static CommonBottomDialog buildCommonBottomDialog(Context context) {
        return new CommonBottomDialog(context);
    }

    /**
     * The first AddressPickDialog built loads the region data from assets; later ones reuse it.
     */
    public static AddressPickDialog buildAddressPickDialog(Context context) {
        return new AddressPickDialog(context);
    }
}
