/*
 * Shows a loading dialog in the shared dialog style whose only changeable part is its text, set
 * through a chaining setter.
 */
package www.baijiayun.module_common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.TextView;

import www.baijiayun.module_common.R;

/** Spinner with a short text while a request runs. */
public class LoadingDialog extends Dialog {
    private TextView mLoadingTv;

    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.CommonDialog);
        setContentView(R.layout.common_dialog_loading);
        // Only outside touches are disabled; setCancelable is not changed, so the back key can
        // still cancel the dialog.
        setCanceledOnTouchOutside(false);
        mLoadingTv = findViewById(R.id.tv_loading);
    }

    public LoadingDialog setLoadingTxt(String txt) {
        mLoadingTv.setText(txt);
        return this;
    }
}
