/*
 * Turns a list of items into rows, each one FilterCheckedTextView. Subclasses choose the row
 * layout, the text for an item and a one-time setup for each newly inflated row. Recycled rows
 * skip that setup and only get new text, so the setup must suit any item.
 */
package www.baijiayun.module_common.widget.dropmenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.baijiayun.basic.widget.FilterCheckedTextView;

import java.util.List;

import www.baijiayun.module_common.R;

/** One checkable text row per item of a drop menu list; the list view keeps the checked row. */
public abstract class SimpleTextAdapter<T> extends BaseAdapter {
    /**
     * May be null; getCount then reports zero, but getItem would throw.
     */
    private List<T> mList;
    private final Context mContext;
    // row layout, a FilterCheckedTextView
    protected int mItemLayout = R.layout.common_item_drop_text;

    public SimpleTextAdapter(List<T> list, Context context) {
        mList = list;
        mContext = context;
    }

    /**
     * Swaps in the caller's list by reference and redraws; later edits to that list show only
     * after another notifyDataSetChanged.
     */
    public void setList(List<T> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change meaning whenever the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast assumes the root of mItemLayout is a FilterCheckedTextView; any other root
        // throws ClassCastException.
        FilterCheckedTextView textView = (FilterCheckedTextView) convertView;
        if (textView == null) {
            textView = (FilterCheckedTextView) LayoutInflater.from(mContext).inflate(mItemLayout, parent, false);
            // Runs only for newly inflated rows, never for recycled ones.
            initCheckedTextView(textView);
        }
        textView.setText(provideText(getItem(position)));
        return textView;
    }

    public abstract String provideText(T t);

    protected abstract void initCheckedTextView(FilterCheckedTextView textView);
}
