/*
 * Shows a lazily loaded homework list for one course, filtered by the course id, type and period
 * given to newInstance. onCreatePresenter copies those arguments into fields and passes them to
 * WorkListPresenter. registerListener then checks mType to decide whether to listen for
 * SubmitWorkSuccessEvent. For the not-uploaded and waiting-for-marking types, each event schedules
 * a page refresh 500 ms later, and a newer event cancels the pending one, so a burst of events
 * produces a single refresh. Tapping an item opens ClazzWorkInfoActivity with the type and
 * homework id.
 */
package com.nj.baijiayun.module_clazz.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.baijiayun.basic.adapter.recycleview2.BaseMultTypeRvAdapter;
import com.baijiayun.basic.adapter.recycleview2.SpaceItemDecoration;
import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.rxbus.RxBus;
import com.nj.baijiayun.module_clazz.activity.ClazzWorkInfoActivity;
import com.nj.baijiayun.module_clazz.adapter.ClazzCommonAdapter;
import com.nj.baijiayun.module_clazz.bean.WorkListItemBean;
import com.nj.baijiayun.module_clazz.config.ClazzConstant;
import com.nj.baijiayun.module_clazz.event.SubmitWorkSuccessEvent;
import com.nj.baijiayun.module_clazz.mvp.presenter.WorkListPresenter;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import www.baijiayun.module_common.template.list.AbstractListAdapterFragment;

public class WorkListFragment extends AbstractListAdapterFragment {
    /**
     * This default stays in effect only until onCreatePresenter reads the "type" argument.
     */
    private int mType = ClazzConstant.HOMEWORK_TYPE_NOT_UPLOAD;
    /**
     * The bundle value replaces this default; Bundle.getString returns null when "courseId" is
     * missing.
     */
    private String mId = "";
    private String mPeriod;

    /**
     * The keys written here must match the ones read back in onCreatePresenter.
     */
    public static WorkListFragment newInstance(String courseId, int type, String period) {
        WorkListFragment homeWorkFragment = new WorkListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("courseId", courseId);
        bundle.putString("period", period);
        bundle.putInt("type", type);
        homeWorkFragment.setArguments(bundle);
        return homeWorkFragment;
    }

    @Override
    protected void initRecyclerViewStyle(RecyclerView recyclerView) {
        recyclerView.addItemDecoration(SpaceItemDecoration.create().setSpace(10).setIncludeEdge(true));
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    protected void onPageItemClick(int position, Object model) {
        // The activity is started even when the model is not a WorkListItemBean; in that case it
        // has no homeWorkId extra.
        Intent intent = new Intent(getContext(), ClazzWorkInfoActivity.class);
        intent.putExtra("type", mType);
        if (model instanceof WorkListItemBean) {
            intent.putExtra("homeWorkId", ((WorkListItemBean) model).getId());
        }
        startActivity(intent);
    }

    @Override
    public boolean isLazyFragment() {
        // Lazy: loading waits until the fragment is actually shown, as fits pages swapped in a
        // pager.
        return true;
    }

    @Override
    public BaseMultTypeRvAdapter createRecyclerAdapter() {
        return new ClazzCommonAdapter(getContext());
    }

    /**
     * Holds the pending delayed refresh, so a later event or onDestroy can cancel it.
     */
    private Disposable delayDisposable;

    @Override
    protected void registerListener() {
        super.registerListener();
        // Only these two types subscribe, so lists of other types never auto-refresh on
        // submission.
        if (mType == ClazzConstant.HOMEWORK_TYPE_NOT_UPLOAD || mType == ClazzConstant.HOMEWORK_TYPE_WAIT_MARKING) {
            RxBus.getInstanceBus().registerRxBus(this, SubmitWorkSuccessEvent.class, new Consumer<SubmitWorkSuccessEvent>() {
                @Override
                public void accept(SubmitWorkSuccessEvent submitWorkSuccessEvent) throws Exception {
                    // Cancelling the previous timer debounces the events: events at 0 ms and 300
                    // ms give one refresh at 800 ms.
                    if (delayDisposable != null) {
                        delayDisposable.dispose();
                    }
                    // Observable.timer emits on RxJava's computation scheduler by default, so
                    // refreshPage is called from that thread.
                    delayDisposable = Observable.timer(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            refreshPage();
                        }
                    });
                }
            });
        }
    }

    @Override
    protected BasePresenter onCreatePresenter() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mId = bundle.getString("courseId");
            // Bundle.getInt returns 0 if "type" is absent.
            mType = bundle.getInt("type");
            mPeriod = bundle.getString("period");
        }
        // The presenter gets the same id, type and period that the click handler and listener use.
        return new WorkListPresenter(this).setClazzId(mId).setType(mType).setPeriod(mPeriod);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a refresh still waiting on its timer, so it cannot fire after the fragment is
        // destroyed.
        if (delayDisposable != null) {
            delayDisposable.dispose();
        }
    }
}
