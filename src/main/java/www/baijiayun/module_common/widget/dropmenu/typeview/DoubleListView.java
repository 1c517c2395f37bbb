/*
 * Lays out two single-choice lists side by side, with the left list taking one share of the width
 * and the right list two. Picking a left row checks it, asks the left listener for the matching
 * right items and clears the right choice. Picking a right row reports the checked left item
 * together with the right item. Adapters must be set through leftAdapter and rightAdapter before
 * any list is filled or clicked, because setList and the click handlers use them without null
 * checks. setLeftChecked takes the same refill path as a tap, with byUser false, while setLeftList
 * only checks the row.
 */
package www.baijiayun.module_common.widget.dropmenu.typeview;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.List;

import www.baijiayun.module_common.widget.dropmenu.SimpleTextAdapter;

/** Two level menu; the adapter setters retype the view, so it may be created with <>. */
public class DoubleListView<L, R> extends LinearLayout {
    private final ListView mLeftListView;
    private final ListView mRightListView;
    private SimpleTextAdapter<L> mLeftAdapter;
    private SimpleTextAdapter<R> mRightAdapter;
    private OnLeftItemClickListener<L, R> mOnLeftItemClickListener;
    private OnRightItemClickListener<L, R> mOnRightItemClickListener;

    public DoubleListView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setBackgroundColor(0xffffffff);
        // Both lists start at zero width, so weights 1 and 2 give the left list one third and the
        // right list two thirds.
        mLeftListView = makeList(context, 1);
        mRightListView = makeList(context, 2);
        mLeftListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showRight(position, true);
            }
        });
        mRightListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mOnRightItemClickListener != null) {
                    // getCheckedItemPosition returns a negative value when no left row is checked,
                    // and that is passed on as a null left item.
                    int left = mLeftListView.getCheckedItemPosition();
                    mOnRightItemClickListener.onRightItemClick(left < 0 ? null : mLeftAdapter.getItem(left), mRightAdapter.getItem(position));
                }
            }
        });
    }

    private ListView makeList(Context context, int weight) {
        ListView listView = new ListView(context);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setDivider(null);
        // Zero width with a weight lets the weight alone decide each list's share.
        addView(listView, new LayoutParams(0, LayoutParams.MATCH_PARENT, weight));
        return listView;
    }

    /** Checks the left row and fills the right list from the listener. */
    private void showRight(int position, boolean byUser) {
        // Checking first means the right click handler later reads this row from
        // getCheckedItemPosition.
        mLeftListView.setItemChecked(position, true);
        if (mOnLeftItemClickListener != null) {
            // Without a left listener the row is still checked, but the right list keeps its old
            // items.
            mRightAdapter.setList(mOnLeftItemClickListener.provideRightList(mLeftAdapter.getItem(position), position, byUser));
            // The old right choice is cleared because its position referred to the previous right
            // list.
            mRightListView.clearChoices();
        }
    }

    @SuppressWarnings("unchecked")
    public <T> DoubleListView<T, R> leftAdapter(SimpleTextAdapter<T> adapter) {
        // Unchecked cast of the same object; only the type parameter changes, so callers keep the
        // returned reference to get the new type.
        DoubleListView<T, R> view = (DoubleListView<T, R>) this;
        view.mLeftAdapter = adapter;
        mLeftListView.setAdapter(adapter);
        return view;
    }

    @SuppressWarnings("unchecked")
    public <T> DoubleListView<L, T> rightAdapter(SimpleTextAdapter<T> adapter) {
        // Same retyping as leftAdapter, for the right type parameter.
        DoubleListView<L, T> view = (DoubleListView<L, T>) this;
        view.mRightAdapter = adapter;
        mRightListView.setAdapter(adapter);
        return view;
    }

    public DoubleListView<L, R> onLeftItemClickListener(OnLeftItemClickListener<L, R> listener) {
        mOnLeftItemClickListener = listener;
        return this;
    }

    public DoubleListView<L, R> onRightItemClickListener(OnRightItemClickListener<L, R> listener) {
        mOnRightItemClickListener = listener;
        return this;
    }

    public void setLeftList(List<L> list, int checkedPosition) {
        mLeftAdapter.setList(list);
        // Only checks the row; the listener is not asked, so the right list is not refilled,
        // unlike setLeftChecked.
        mLeftListView.setItemChecked(checkedPosition, true);
    }

    public void setRightList(List<R> list, int checkedPosition) {
        mRightAdapter.setList(list);
        // Clearing first means a negative checkedPosition leaves no right row checked.
        mRightListView.clearChoices();
        if (checkedPosition >= 0) {
            mRightListView.setItemChecked(checkedPosition, true);
        }
    }

    public void setLeftChecked(int position) {
        // byUser false lets the listener tell a programmatic selection from a tap.
        showRight(position, false);
    }

    public ListView getLeftListView() {
        return mLeftListView;
    }

    public interface OnLeftItemClickListener<L, R> {
        List<R> provideRightList(L item, int position, boolean byUser);
    }

    public interface OnRightItemClickListener<L, R> {
        void onRightItemClick(L item, R child);
    }
}
