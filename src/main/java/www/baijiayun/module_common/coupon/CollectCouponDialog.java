/*
 * Bottom dialog listing coupons the user can collect. The constructor builds the view before any
 * list is set, so the list normally arrives through setCouponList, which hands it to the adapter.
 * Tapping a coupon not yet collected passes its position and bean to the listener. The caller then
 * reports the result through updateCoupon, which refreshes that row in place. The close icon or a
 * touch outside dismisses it.
 */
package www.baijiayun.module_common.coupon;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.baijiayun.basic.utils.DensityUtil;
import com.baijiayun.basic.widget.dialog.BaseBottomDialog;

import java.util.List;

import www.baijiayun.module_common.R;
import www.baijiayun.module_common.bean.CouponBean;

public  class CollectCouponDialog extends BaseBottomDialog {
    private OnCouponSelectDialogListener mOnCouponSelectDialogListener;
    private CouponCollectAdapter mAdapter;
    private ListView mCouponListView;
    private List<CouponBean> mCouponList;



    public CollectCouponDialog(Context context) {
        super(context);
        setContentView(R.layout.common_dialog_coupon_collect);
        // Sets a fixed 400dp height converted to pixels and the full screen width. The attributes
        // must be written back with setAttributes to take effect.
        final WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height = DensityUtil.dp2px(400);
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        initDialog();

    }

    private void initDialog() {
        mCouponListView = (ListView) findViewById(R.id.coupon_select_dialog_listView);

        ImageView mCloseImg = (ImageView) findViewById(R.id.iv_close);

        mAdapter = new CouponCollectAdapter(getContext());
        // mCouponList is still null when called from the constructor, so this branch only matters
        // if initDialog ran after a list was set.
        if (mCouponList != null) {
            mAdapter.setData(mCouponList);
        }
        mCouponListView.setAdapter(mAdapter);
        mCouponListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Collected rows are ignored, so the listener fires only for coupons still to
                // collect.
                if (!mAdapter.isCollected(position) && mOnCouponSelectDialogListener != null) {
                    mOnCouponSelectDialogListener.onCouponItemSelected(position, mCouponList.get(position));
                }
            }
        });
        mCloseImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CollectCouponDialog.this.dismiss();
            }
        });
    }

    public CollectCouponDialog setCouponList(List<CouponBean> mCouponList) {
        this.mCouponList = mCouponList;
        if (mAdapter != null) {
            mAdapter.setData(mCouponList);
        }
        return this;
    }

    public CollectCouponDialog setOnCouponSelectDialogListener(CollectCouponDialog.OnCouponSelectDialogListener listener) {
        this.mOnCouponSelectDialogListener = listener;
        return this;
    }


    /**
     * Needs initDialog to have run, which the constructor guarantees. position indexes the same
     * list given to setCouponList.
     */
    public void updateCoupon(int position, int isCanGet) {
        mAdapter.updateCoupon(position, isCanGet, mCouponListView);
    }

    public interface OnCouponSelectDialogListener {

        void onCouponItemSelected(int position, CouponBean coupon);
    }

}
