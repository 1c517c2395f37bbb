/*
 * Single-choice list without dividers that passes each tapped row's item to the listener, while
 * ListView's single-choice mode checks the tapped row. The adapter must be given through adapter()
 * before setList or any tap, because both use it directly.
 */
package www.baijiayun.module_common.widget.dropmenu.typeview;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.baijiayun.basic.interfaces.OnFilterItemClickListener;

import java.util.List;

import www.baijiayun.module_common.widget.dropmenu.SimpleTextAdapter;

/** One level menu list; a click checks the row and reports its item. */
public class SingleListView<T> extends ListView {
    private SimpleTextAdapter<T> mAdapter;
    private OnFilterItemClickListener<T> mOnItemClickListener;

    public SingleListView(Context context) {
        super(context);
        setChoiceMode(CHOICE_MODE_SINGLE);
        setDivider(null);
        setBackgroundColor(0xffffffff);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Without a listener a tap only checks the row.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(mAdapter.getItem(position));
                }
            }
        });
    }

    /**
     * Keeps its own typed reference so the click handler gets a T without casting the result of
     * getAdapter().
     */
    public SingleListView<T> adapter(SimpleTextAdapter<T> adapter) {
        mAdapter = adapter;
        setAdapter(adapter);
        return this;
    }

    public SingleListView<T> onItemClick(OnFilterItemClickListener<T> listener) {
        mOnItemClickListener = listener;
        return this;
    }

    public void setList(List<T> list, int checkedPosition) {
        mAdapter.setList(list);
        // The items are swapped first, so the position refers to the new list.
        setChecked(checkedPosition);
    }

    public void setChecked(int position) {
        setItemChecked(position, true);
    }
}
