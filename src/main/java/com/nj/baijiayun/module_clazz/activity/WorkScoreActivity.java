/*
 * Shows a homework score breakdown in a screen with no presenter. start() packs the score list,
 * total score and title into the intent. initView reads them back, puts the title in the top bar
 * and places a WorkScoreListFragment built from the list and score into R.id.frameContent. The
 * other lifecycle hooks are left empty.
 */
package com.nj.baijiayun.module_clazz.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.widget.TopBarView;
import com.nj.baijiayun.module_clazz.R;
import com.nj.baijiayun.module_clazz.bean.WorkScoreBean;
import com.nj.baijiayun.module_clazz.fragment.WorkScoreListFragment;

import java.io.Serializable;
import java.util.List;

import www.baijiayun.module_common.activity.BjyMvpActivity;

public class WorkScoreActivity extends BjyMvpActivity {

    public static void start(Context context, List<WorkScoreBean> scoreBeanList, int score, String title) {
        Intent intent = new Intent(context, WorkScoreActivity.class);
        Bundle bundle = new Bundle();
        // The cast needs a List implementation that is Serializable; any other List throws
        // ClassCastException here, before the activity starts.
        bundle.putSerializable("scoreBeanList", (Serializable) scoreBeanList);
        bundle.putInt("score", score);
        bundle.putString("title", title);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected BasePresenter onCreatePresenter() {
        return null;
    }

    @Override
    protected void registerListener() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.clazz_activity_work_score);
        TopBarView topbarview = (TopBarView) findViewById(R.id.topbarview);

        Intent intent = getIntent();
        // Without an intent the layout stays inflated but gets no title and no fragment.
        if (intent == null) {
            return;
        }
        List<WorkScoreBean> scoreBeanList = (List<WorkScoreBean>) intent.getSerializableExtra("scoreBeanList");

        // A missing "score" extra gives 0.
        int score = intent.getIntExtra("score", 0);

        String title = intent.getStringExtra("title");
        topbarview.getCenterTextView().setText(title);
        // The fragment is added without a back-stack entry, so Back leaves the activity and does
        // not pop the fragment first.
        addFragmentNotAddBackStack(WorkScoreListFragment.newInstace(scoreBeanList, score), R.id.frameContent);

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }


}
