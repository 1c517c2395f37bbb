/*
 * Binds LearningCardBean items into rows that show the card name and its number, formatted through
 * the user_learning_card_number string.
 */
package com.baijiayun.youxuezhibo.module_user.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.youxuezhibo.module_user.R;
import com.baijiayun.youxuezhibo.module_user.bean.LearningCardBean;

public class LearningCardAdapter extends CommonRecyclerAdapter<LearningCardBean, LearningCardAdapter.ViewHolder> {

    public LearningCardAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.user_item_list_learning_card, null));
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, LearningCardBean item, int position) {
        holder.nameTxt.setText(item.getName());
        holder.infoTxt.setText(mContext.getString(R.string.user_learning_card_number, item.getNumber()));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameTxt;
        /**
         * Held only so its layer type can be set; binding never touches it.
         */
        View lineView;
        TextView infoTxt;

        public ViewHolder(View itemView) {
            super(itemView);
            nameTxt = (TextView) itemView.findViewById(R.id.name_txt);
            lineView = itemView.findViewById(R.id.line_view);
            infoTxt = (TextView) itemView.findViewById(R.id.info_txt);
            // Forces software rendering for the divider view; this happens once when the holder is
            // created, not on each bind.
            lineView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }
}
