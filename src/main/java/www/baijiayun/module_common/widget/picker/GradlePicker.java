/*
 * Shows a plain list dialog of the items' string forms and hands the tapped index and item to the
 * listener. The labels are built when show runs, while the tap reads the list by index at click
 * time.
 */
package www.baijiayun.module_common.widget.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.List;

/** Picks one item of a list; each item shows its toString(). */
public class GradlePicker<T> {
    private final Activity mActivity;
    /**
     * The caller's list is kept by reference, not copied.
     */
    private final List<T> mItems;
    private OnItemPickListener<T> mListener;

    public GradlePicker(Activity activity, List<T> items) {
        mActivity = activity;
        mItems = items;
    }

    public void setOnItemPickListener(OnItemPickListener<T> listener) {
        mListener = listener;
    }

    public void show() {
        String[] names = new String[mItems.size()];
        for (int i = 0; i < names.length; i++) {
            // String.valueOf turns a null item into the text "null" instead of throwing.
            names[i] = String.valueOf(mItems.get(i));
        }
        new AlertDialog.Builder(mActivity).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (mListener != null) {
                    // which is the row index, and it matches the index in mItems only while the
                    // list is unchanged since show.
                    mListener.onItemPicked(which, mItems.get(which));
                }
            }
        }).show();
    }

    public interface OnItemPickListener<T> {
        void onItemPicked(int index, T item);
    }
}
