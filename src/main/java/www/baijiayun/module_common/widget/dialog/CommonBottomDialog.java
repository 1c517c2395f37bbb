/*
 * Bottom dialog that fills a vertical layout with one inflated TextView per string and reports a
 * click with its position, view and text. A cancel row dismisses it, but item clicks do not, so
 * the listener has to, as PushHelper.openShape does. Setters return the dialog for chaining, and
 * the tip row above the items hides itself when empty.
 */
package www.baijiayun.module_common.widget.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baijiayun.basic.widget.dialog.BaseBottomDialog;

import java.util.List;

import www.baijiayun.module_common.R;

/** Bottom sheet of text choices with a cancel row. */
public class CommonBottomDialog extends BaseBottomDialog {
    private LinearLayout mContentLayout;
    /**
     * Read at click time, so a listener set after setContents still gets the clicks.
     */
    private OnItemClickListener mListener;

    public CommonBottomDialog(Context context) {
        super(context);
        setContentView(R.layout.common_dialog_bottom);
        // Full width at the bottom of the screen; the height follows the number of items.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mContentLayout = findViewById(R.id.ll_content);
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public CommonBottomDialog setContents(List<String> contents) {
        // Old items are removed first, so a second call replaces the choices instead of appending
        // to them.
        mContentLayout.removeAllViews();
        for (int i = 0; i < contents.size(); i++) {
            // Position and text are captured per item; for example, with ["微信", "QQ"] a click on
            // the second row reports 1 and "QQ".
            final int position = i;
            final String text = contents.get(i);
            TextView item = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.common_item_bottom_dialog, mContentLayout, false);
            item.setText(text);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onItemClick(position, v, text);
                    }
                }
            });
            mContentLayout.addView(item);
        }
        return this;
    }

    /** 列表上方的提示，空时不显示 */
    public CommonBottomDialog setTip(String tip) {
        TextView tipView = findViewById(R.id.tv_tip);
        tipView.setText(tip);
        tipView.setVisibility(tip == null || tip.isEmpty() ? View.GONE : View.VISIBLE);
        return this;
    }

    public CommonBottomDialog setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
        return this;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view, String text);
    }
}
