/*
 * Feeds GroupItemBean rows into a RecyclerView, one GroupItemView per row. Binding fills the row,
 * stamps its countdown with the current clock and attaches the shared join listener.
 * setJoinGroupListener should be called before rows bind, because rows already bound keep whatever
 * listener they got, which is null by default.
 */
package www.baijiayun.module_common.groupbuy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;

import www.baijiayun.module_common.groupbuy.bean.GroupItemBean;
import www.baijiayun.module_common.groupbuy.widget.GroupItemView;

public class GroupAdapter extends CommonRecyclerAdapter<GroupItemBean, GroupAdapter.ViewHolder> {

    private GroupItemView.OnJoinGroupListener joinGroupListener = null;

    public GroupAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(new GroupItemView(mContext));
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, GroupItemBean item, int position) {
        GroupItemView itemView = (GroupItemView) holder.itemView;
        itemView.showContent(item);
        // The clock is read at bind time, so a row shows the time left as of its last bind unless
        // something calls updateTime on it again.
        itemView.updateTime(System.currentTimeMillis());
        itemView.setOnJoinGroupListener(joinGroupListener);

    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
            // Rows span the full list width and wrap their height to their content.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public void setJoinGroupListener(GroupItemView.OnJoinGroupListener joinGroupListener) {
        this.joinGroupListener = joinGroupListener;
    }
}
