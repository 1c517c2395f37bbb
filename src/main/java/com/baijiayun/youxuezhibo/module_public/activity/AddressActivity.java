/*
 * Shows the user's address list and lets them add, edit, delete or set a default address, or pick
 * one address and return it to the caller. The screen runs in pick mode when it is started with a
 * non-empty "select_address" extra. It asks AddressPresenter for data. The presenter replies
 * through the view callbacks, which switch the status view, the empty layout and the adapter.
 * Adding and editing happen in AddressEditActivity, started for a result. After an add the whole
 * list is reloaded, while after an edit only the returned position is updated in the adapter.
 * Deleting goes through one confirmation dialog, which reads the item to delete from two fields
 * set just before it is shown.
 */
package com.baijiayun.youxuezhibo.module_public.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.basic.utils.DensityUtil;
import com.baijiayun.basic.utils.StringUtils;
import com.baijiayun.basic.widget.CommonLineDividerDecoration;
import com.baijiayun.basic.widget.MultipleStatusView;
import com.baijiayun.basic.widget.TopBarView;
import com.baijiayun.youxuezhibo.module_public.R;
import com.baijiayun.youxuezhibo.module_public.adapter.AddressAdapter;
import com.baijiayun.youxuezhibo.module_public.mvp.contract.AddressContact;
import com.baijiayun.youxuezhibo.module_public.mvp.presenter.AddressPresenter;

import java.util.List;

import www.baijiayun.module_common.activity.BjyMvpActivity;
import www.baijiayun.module_common.address.bean.AddressBean;
import www.baijiayun.module_common.widget.BJYDialogFactory;
import www.baijiayun.module_common.widget.dialog.CommonMDDialog;

/**
 * desc   : 地址列表页面
 */

@Route(path = "/public/address")
public class AddressActivity extends BjyMvpActivity<AddressContact.IAddressPresenter> implements AddressContact.IAddressView {

    private TopBarView mTopBarView;
    private RecyclerView mRecyclerView;
    private MultipleStatusView mMultipleStateView;
    private AddressAdapter mAdapter;
    /**
     * Empty-state layout shown in place of the list. showNoData and deleteAddress make it visible,
     * and dataSuccess hides it again.
     */
    private RelativeLayout emptyLayput;

    /**
     * The two request codes are 2 << 4 = 32 and 2 << 3 = 16, so onActivityResult can tell an add
     * result from an edit result.
     */
    private final static int REQ_ADD_ADDRESS = 2 << 4;
    private final static int REQ_EDIT_ADDRESS = 2 << 3;

    /**
     * Set in processLogic. When true, tapping an item sends it back to the caller; otherwise item
     * taps do nothing.
     */
    private boolean isSelectAddress = false;
    /**
     * Built on the first delete click and reused after that. Its confirm listener reads
     * deletePosition and deleteBean when it is clicked, not when it was built.
     */
    private CommonMDDialog deleteDialog;
    // item the delete dialog currently refers to
    private int deletePosition;
    private AddressBean deleteBean;

    @Override
    protected AddressContact.IAddressPresenter onCreatePresenter() {
        return new AddressPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.public_activity_address);
        mMultipleStateView = getViewById(R.id.multiplestatusview);
        // Gives the status view the layout that holds the list, before the RecyclerView is looked
        // up by id below.
        mMultipleStateView.setContentViewResId(R.layout.basic_recycler_layout);

        mTopBarView = this.getViewById(R.id.topbarview);

        mRecyclerView = getViewById(R.id.recyclerView);
        // Adds 10dp of padding above and below the list, converted to pixels.
        mRecyclerView.setPadding(0,DensityUtil.dp2px(10),0,DensityUtil.dp2px(10));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRecyclerView.addItemDecoration(new CommonLineDividerDecoration(this,RecyclerView.VERTICAL).setLineWidthDp(10));
        mAdapter = new AddressAdapter(this);
        mRecyclerView.setAdapter(mAdapter);

        emptyLayput = getViewById(R.id.rl_empty);
    }

    @Override
    protected void registerListener() {
        mTopBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String tag) {
                switch (action) {
                    // back button
                    case 2:
                        onBackPressed();
                        break;
                    // right text button: add a new address
                    case 3:
                        Intent intent = new Intent(AddressActivity.this, AddressEditActivity.class);
                        startActivityForResult(intent, REQ_ADD_ADDRESS);
                        break;
                }
            }
        });

        // Retry asks the presenter for the whole list again, as on first load.
        mMultipleStateView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.getAddressList();
            }
        });

        mAdapter.setOnAddressListener(new AddressAdapter.OnAddressListener() {
            @Override
            public void onDeleteClick(final int position, final AddressBean addressBean) {
                // Stored in fields rather than captured, because the reused dialog's listener was
                // created on the first click and would otherwise keep deleting that first item.
                deletePosition = position;
                deleteBean = addressBean;
                if (deleteDialog == null) {
                    deleteDialog = BJYDialogFactory.buildMDDialog(AddressActivity.this)
                            .setContentTxt(R.string.public_address_deleta_tip)
                            .setPositiveTxt(R.string.common_confirm)
                            .setNegativeTxt(R.string.common_cancel)
                            .setOnPositiveClickListener(new CommonMDDialog.OnPositiveClickListener() {
                                @Override
                                public void positiveClick() {
                                    // The presenter deletes by id. The position is passed on so
                                    // its deleteAddress(position) callback can remove the right
                                    // row.
                                    mPresenter.handleDelete(deletePosition, deleteBean.getId());
                                    deleteDialog.dismiss();
                                }
                            });
                }

                deleteDialog.show();

            }

            @Override
            public void onEditClick(int position, AddressBean addressBean) {
                Intent intent = new Intent(AddressActivity.this, AddressEditActivity.class);
                // The edit screen sends the position back in its result, which lets
                // onActivityResult replace just that row.
                intent.putExtra(AddressEditActivity.EXTRA_ADDRESS, addressBean);
                intent.putExtra(AddressEditActivity.EXTRA_POSITION, position);
                startActivityForResult(intent, REQ_EDIT_ADDRESS);
            }

            @Override
            public void onSetDefaultClick(int position, AddressBean addressBean) {
                // The presenter reports success through setAddressDefault(position), which updates
                // the adapter.
                mPresenter.handleSetDefault(position, addressBean.getId());
            }
        });

        mAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener<AddressBean>() {
            @Override
            public void onItemClick(int position, View view, AddressBean item) {
                if (isSelectAddress) {
                    Intent data = new Intent();
                    // The caller reads the chosen address under the key "address".
                    data.putExtra("address", item);
                    setResult(RESULT_OK, data);
                    finish();
                }
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Any non-empty value turns on pick mode; the value itself is never used.
        String selectAddress = getIntent().getStringExtra("select_address");
        if (!StringUtils.isEmpty(selectAddress)) {
            isSelectAddress = true;
        }

        // First load. Results arrive through showLoadView, dataSuccess, showNoData, showNoNetWork
        // or showErrorData.
        mPresenter.getAddressList();
    }

    @Override
    public void showLoadView() {
        mMultipleStateView.showLoading();
    }

    @Override
    public void showNoNetWork() {
        mMultipleStateView.showNoNetwork();
    }

    @Override
    public void showNoData() {
        // Only reveals the empty layout; the status view is left in whatever state it was in.
        emptyLayput.setVisibility(View.VISIBLE);
    }

    @Override
    public void showErrorData() {
        mMultipleStateView.showError();
    }

    @Override
    public void dataSuccess(List<AddressBean> data) {
        // Switches to content and hides the empty layout, clearing an empty state left by
        // showNoData or by deleting the last row.
        mMultipleStateView.showContent();
        mRecyclerView.setVisibility(View.VISIBLE);
        emptyLayput.setVisibility(View.GONE);
        mAdapter.addAll(data, true);
    }

    @Override
    public void deleteAddress(int position) {
        // delete reports whether the adapter is now empty. Removing the last remaining row shows
        // the empty layout.
        boolean isEmpty = mAdapter.delete(position);
        if (isEmpty) {
            emptyLayput.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setAddressDefault(int position) {
        mAdapter.setDefault(position);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored for both request codes.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQ_ADD_ADDRESS) {
                // An add result carries no position, so the full list is fetched again.
                mPresenter.getAddressList();
            }
            if (requestCode == REQ_EDIT_ADDRESS) {
                // A missing position falls back to -1 and skips the update. For example, a
                // returned position of 3 replaces row 3 with the returned bean.
                int pos = data.getIntExtra(AddressEditActivity.EXTRA_POSITION, -1);
                if (pos != -1) {
                    AddressBean bean = data.getParcelableExtra(AddressEditActivity.EXTRA_ADDRESS);
                    mAdapter.handleChanged(pos, bean);
                }
            }
        }
    }
}
