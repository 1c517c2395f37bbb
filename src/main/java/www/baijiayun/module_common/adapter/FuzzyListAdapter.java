/*
 * Backs a ListView of suggested titles. addList swaps in a new list and notifies the view. getView
 * fills one TextView per row from the entry at that position.
 */
package www.baijiayun.module_common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import www.baijiayun.module_common.R;
import www.baijiayun.module_common.bean.FuzzySearchBean;

/** 模糊搜索联想列表，每行显示一个标题 */
public class FuzzyListAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Owned list: addList copies entries in, so later changes to the caller's list are not seen.
     */
    private List<FuzzySearchBean.DataBean> mList = new ArrayList<>();

    public FuzzyListAdapter(Context context) {
        mContext = context;
    }

    /** Shows the given suggestions in place of the previous ones. */
    public void addList(List<FuzzySearchBean.DataBean> list) {
        // An empty list clears all rows; a null list makes addAll throw.
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public FuzzySearchBean.DataBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the id, so ids shift whenever addList replaces the entries.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when none is recycled; a recycled row just gets its text
        // replaced.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.common_item_fuzzy_search, null);
        }
        ((TextView) convertView.findViewById(R.id.fuzzy_title_txt)).setText(getItem(position).getTitle());
        return convertView;
    }
}
