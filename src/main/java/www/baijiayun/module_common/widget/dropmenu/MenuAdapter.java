/*
 * Supplies drop-down menu entries by position: the count, each title, a bottom margin and a view
 * built for a given container, plus a listener for title changes.
 */
package www.baijiayun.module_common.widget.dropmenu;

import android.view.View;
import android.widget.FrameLayout;

public interface MenuAdapter {
    int getMenuCount();

    String getMenuTitle(int position);

    int getBottomMargin(int position);

    View getView(int position, FrameLayout parentContainer);

    void setOnTitleChangeListener(OnTitleChangeListener listener);

    interface OnTitleChangeListener {

        void onTitleChanged(int position, String newTitle);
    }
}
