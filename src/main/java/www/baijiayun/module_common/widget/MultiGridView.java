/*
 * Shows a vertical filter panel made of a container for filter rows plus reset and confirm
 * buttons, inflated in init, which both attribute constructors run. setAdapter hands the container
 * to a MultiGridAdapter, which fills it. Reset clears the group selections through the adapter,
 * and confirm passes the selected ids to the listener. Both buttons dereference mAdapter, so
 * setAdapter must come before either is tapped.
 */
package www.baijiayun.module_common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baijiayun.basic.R;

import java.util.List;

public class MultiGridView extends LinearLayout {
    private LinearLayout mFilterLinearLayout;

    private TextView mResetTxt;
    private TextView mConfirmTxt;
    private MultiGridAdapter mAdapter;
    /**
     * Optional; when null, confirm does nothing.
     */
    private FilterConfirmListener mListener;

    public MultiGridView(Context context) {
        this(context, null);
    }

    public MultiGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    public MultiGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Orientation is set before inflating so the inflated children stack vertically.
        setOrientation(LinearLayout.VERTICAL);
        inflate(context, R.layout.basic_merge_filter_grid, this);
        mFilterLinearLayout = (LinearLayout) findViewById(R.id.filter_linearlayout);
        mResetTxt = (TextView) findViewById(R.id.reset_txt);
        mConfirmTxt = (TextView) findViewById(R.id.confirm_txt);
        mResetTxt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mAdapter.reset();
            }
        });
        mConfirmTxt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.filterConfirm(mAdapter.getFilterId());
                }
            }
        });
    }

    public MultiGridView setAdapter(MultiGridAdapter adapter) {
        mAdapter = adapter;
        // Rows are built immediately, so the adapter's filters must already be set; a later call
        // rebuilds the container when the new adapter has filters.
        mAdapter.adapter(mFilterLinearLayout);
        return this;
    }


    public MultiGridView setFilterConfirmListener(FilterConfirmListener listener) {
        mListener = listener;
        return this;
    }

    public interface FilterConfirmListener {
        /**
         * One id per filter group in group order, as produced by MultiGridAdapter.getFilterId.
         */
        void filterConfirm(List<Integer> selectedIds);
    }

}
