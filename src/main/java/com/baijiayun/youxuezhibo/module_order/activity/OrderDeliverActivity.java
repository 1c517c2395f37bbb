/*
 * Lists the delivery records passed in by the opener, under an order-number header. The intent
 * must carry the list as a parcelable ArrayList under EXTRA_DELIVER_INFO and the order number
 * under EXTRA_ORDER_NUMBER. onCreate runs initView before processLogic because processLogic fills
 * the adapter that initView creates. Any top bar action goes back.
 */
package com.baijiayun.youxuezhibo.module_order.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.baijiayun.basic.widget.CommonLineDividerDecoration;
import com.baijiayun.basic.widget.TopBarView;
import com.baijiayun.youxuezhibo.module_order.R;
import com.baijiayun.youxuezhibo.module_order.adapter.OrderDeliverAdapter;
import com.baijiayun.youxuezhibo.module_order.bean.DeliveryInfo;

import java.util.List;

import www.baijiayun.module_common.activity.BjyBaseActivity;

public class OrderDeliverActivity extends BjyBaseActivity {
    public static final String EXTRA_DELIVER_INFO = "deliver_info";
    public static final String EXTRA_ORDER_NUMBER = "order_number";

    private TopBarView topBarView;
    private TextView orderNumberTv;
    private RecyclerView recyclerView;
    private OrderDeliverAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base setup methods are called here in this order, so views and the adapter exist
        // before any data or listener touches them.
        initView(savedInstanceState);
        processLogic(savedInstanceState);
        registerListener();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.order_activity_order_deliver);
        topBarView =  getViewById(R.id.topbarview);
        orderNumberTv = getViewById(R.id.tv_order_number);
        recyclerView = getViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Draws a 1dp divider line between delivery rows.
        recyclerView.addItemDecoration(new CommonLineDividerDecoration(this, LinearLayoutManager.VERTICAL, false)
                .setLineWidthDp(1)
                .setLineColor(ContextCompat.getColor(this, R.color.common_line_color3))
        );
        adapter = new OrderDeliverAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void registerListener() {
        topBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // The action code is not checked, so every top bar click acts as back.
                onBackPressed();
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        List<DeliveryInfo> deliveryInfos = getIntent().getParcelableArrayListExtra(EXTRA_DELIVER_INFO);
        // The list is added as received from the intent; the header text puts a fixed label in
        // front of the order number string.
        adapter.addAll(deliveryInfos);
        orderNumberTv.setText(" 订单编号："+getIntent().getStringExtra(EXTRA_ORDER_NUMBER));
    }
}
