/*
 * Shows a list of shipping addresses with masked phone numbers, and sends each row's edit, delete
 * and set-default taps to one OnAddressListener. Every ViewHolder tags its three clicks with a
 * type code and passes them to the adapter's shared onClickListener. That dispatcher looks up the
 * item at the holder's current position and calls the matching listener method. The default
 * address is expected at index 0: setDefault moves the chosen item there, and only that first row
 * gets a locked, checked box. delete and handleChanged edit mItems in place and notify the
 * RecyclerView.
 */
package com.baijiayun.youxuezhibo.module_public.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.basic.utils.StringUtils;
import com.baijiayun.youxuezhibo.module_public.R;

import www.baijiayun.module_common.address.bean.AddressBean;

public class AddressAdapter extends CommonRecyclerAdapter<AddressBean, AddressAdapter.ViewHolder> {
  private OnAddressListener onAddressListener;

  public AddressAdapter(Context context) {
    super(context);
  }

  @Override
  protected ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int type) {
    // Every holder gets the same adapter-level dispatcher, so the type code is what tells the
    // three buttons apart.
    return new ViewHolder(mInflater.inflate(R.layout.public_recycler_item_address, null), mContext, onClickListener);
  }

  @Override
  protected void onBindViewHolder(ViewHolder holder, AddressBean item, int position) {
    holder.nameTv.setText(item.getUser_name());
    holder.phoneTv.setText(StringUtils.getEncryptPhoneNum(item.getMobile()));
    holder.addressDetailTv.setText(item.getConsignee());
    // The box is checked and disabled only when the first row is flagged default, so the default
    // cannot be toggled off from the list. Both branches set both properties because holders are
    // recycled: without the else, a reused former top row would stay checked and disabled.
    if (position == 0 && item.isDefault()) {
      holder.defaultCb.setChecked(true);
      holder.defaultCb.setEnabled(false);
    } else {
      holder.defaultCb.setChecked(false);
      holder.defaultCb.setEnabled(true);
    }
  }

  public static class ViewHolder extends RecyclerView.ViewHolder {
    TextView nameTv;
    TextView phoneTv;
    TextView addressDetailTv;
    TextView editTv;
    TextView deleteTv;
    CheckBox defaultCb;

    /**
     * These distinct codes are the values the adapter's dispatcher switches on; a new action needs
     * a new code there too.
     */
    private static final int EDIT_TYPE = 2;
    private static final int DELETE_TYPE = 4;
    private static final int SET_DEFAULT_TYPE = 8;

    public ViewHolder(final View itemView, Context context, final OnAddressActionClickListener onClickListener) {
      super(itemView);
      nameTv = (TextView) itemView.findViewById(R.id.tv_name);
      phoneTv = (TextView) itemView.findViewById(R.id.tv_phone);
      addressDetailTv = (TextView) itemView.findViewById(R.id.tv_address_detail);
      editTv = (TextView) itemView.findViewById(R.id.tv_edit);
      deleteTv = (TextView) itemView.findViewById(R.id.tv_delete);
      defaultCb = (CheckBox) itemView.findViewById(R.id.cb_default);

      deleteTv.setTextColor(ContextCompat.getColorStateList(context, R.color.public_address_selector));
      editTv.setTextColor(ContextCompat.getColorStateList(context, R.color.public_address_selector));

      editTv.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(int position, View view) {
          onClickListener.onClick(position, view, EDIT_TYPE);
        }
      });

      deleteTv.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(int position, View view) {
          onClickListener.onClick(position, view, DELETE_TYPE);
        }
      });

      defaultCb.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(int position, View view) {
          onClickListener.onClick(position, view, SET_DEFAULT_TYPE);
        }
      });
    }

    /**
     * The position is read from the holder at click time rather than at bind time. Clicks that
     * report a negative position, which RecyclerView gives while the holder is being removed or
     * has no layout yet, are dropped.
     */
    public abstract class OnClickListener implements View.OnClickListener {
      @Override
      public void onClick(View v) {
        int position = ViewHolder.this.getAdapterPosition();
        if (position >= 0) {
          onClick(position, v);
        }
      }

      public abstract void onClick(int position, View v);
    }
  }

  /**
   * Example: items [A(default), B, C] and position 2. A's flag is cleared, C is removed, flagged
   * and inserted at 0, giving [C, A, B]. A negative position throws IllegalArgumentException. The
   * flag is cleared only on item 0, so this relies on any existing default already being first.
   */
  public void setDefault(int position) {
    if (getItemCount() < position || position < 0) {
      throw new IllegalArgumentException("the given position " + position + " is invalid with the total count is " + getItemCount());
    }

    AddressBean item = getItem(0);
//    第一个 item 是默认收货地址
    if (item.isDefault()) {
      item.setDefault(false);
    }

    AddressBean addressBean = mItems.remove(position);
    addressBean.setDefault(true);
    mItems.add(0, addressBean);
//    默认地址需要显示到顶部
    notifyItemMoved(position, 0);
    // A move notification does not rebind rows, so rows 0 and 1 are refreshed to lock the new
    // default's box and unlock the former default, which is now at index 1.
    notifyItemChanged(0);
    notifyItemChanged(1);
  }

  /**
   * Taps are ignored while no OnAddressListener is set, and any type code not in the switch does
   * nothing.
   */
  private OnAddressActionClickListener onClickListener = new OnAddressActionClickListener() {
    @Override
    public void onClick(int position, View view, int type) {
      if (onAddressListener != null) {
        switch (type) {
          case ViewHolder.EDIT_TYPE:
            onAddressListener.onEditClick(position, getItem(position));
            break;
          case ViewHolder.DELETE_TYPE:
            onAddressListener.onDeleteClick(position, getItem(position));
            break;
          case ViewHolder.SET_DEFAULT_TYPE:
            onAddressListener.onSetDefaultClick(position, getItem(position));
            break;
        }


      }
    }
  };

  public void setOnAddressListener(OnAddressListener onAddressListener) {
    this.onAddressListener = onAddressListener;
  }

  /**
   * Returns true when the removal leaves the list empty, for example after deleting the only
   * address.
   */
  public boolean delete(int position) {
    mItems.remove(position);
    notifyItemRemoved(position);

    return getItemCount() == 0;
  }

  /**
   * Swaps the bean at the same index, so no rows move and only that row is rebound.
   */
  public void handleChanged(int position, AddressBean addressBean) {
    mItems.remove(position);
    mItems.add(position, addressBean);
    notifyItemChanged(position);
  }

  public interface OnAddressActionClickListener {
    void onClick(int position, View view, int type);
  }


  public interface OnAddressListener {
    void onEditClick(int position, AddressBean addressBean);

    void onDeleteClick(int position, AddressBean addressBean);

    void onSetDefaultClick(int position, AddressBean addressBean);
  }
}
