/*
 * Shows one homework assignment and lets the student attach photos and submit them. processLogic
 * reads the homework id and state type from the Intent and starts the presenter's detail request.
 * setHomeWorkInfo fills the views, chooses what the lower grid shows for that type, and sets the
 * title, tip and commit button through handlerUiByType. photoList is the shared state: picked
 * images enter with only a local path, and the commit button sends those without a remote path to
 * the presenter. Each uploadImageSuccess swaps in the uploaded bean, and once every entry has a
 * remote path the list is submitted as JSON.
 */
package com.nj.baijiayun.module_clazz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baijiayun.basic.adapter.recycleview2.BaseRecyclerAdapter;
import com.baijiayun.basic.adapter.recycleview2.BaseViewHolder;
import com.baijiayun.basic.adapter.recycleview2.SpaceItemDecoration;
import com.baijiayun.basic.widget.CollapsibleTextView;
import com.baijiayun.basic.widget.MultipleStatusView;
import com.baijiayun.basic.widget.TopBarView;
import com.google.gson.Gson;
import com.nj.baijiayun.logger.log.Logger;
import com.nj.baijiayun.module_clazz.R;
import com.nj.baijiayun.module_clazz.adapter.ClazzCommonAdapter;
import com.nj.baijiayun.module_clazz.adapter.UploadPhototAdapter;
import com.nj.baijiayun.module_clazz.bean.BaseImageBean;
import com.nj.baijiayun.module_clazz.bean.HomeWorkInfoBean;
import com.nj.baijiayun.module_clazz.bean.WorkFileBean;
import com.nj.baijiayun.module_clazz.config.ClazzConstant;
import com.nj.baijiayun.module_clazz.helper.FileOpenHelper;
import com.nj.baijiayun.module_clazz.helper.ImageGetHelper;
import com.nj.baijiayun.module_clazz.mvp.contranct.HomeWorkInfoContranct;
import com.nj.baijiayun.module_clazz.mvp.presenter.HomeWorkInfoPresenter;
import com.nj.baijiayun.module_clazz.utils.TimeChangeUtils;

import java.util.ArrayList;
import java.util.List;

import www.baijiayun.module_common.activity.BjyMvpActivity;
import www.baijiayun.module_common.http.ClickUtils;

@Route(path = "/clazz/workinfo")
public class ClazzWorkInfoActivity extends BjyMvpActivity<HomeWorkInfoContranct.HomeWorkInfoPresenter> implements HomeWorkInfoContranct.HomeWorkInfoView {

    private TextView mWorkNameTv;
    private TextView mWorkHourTv;
    private TextView mWorkFullScoreTv;
    private TextView mWorkEndTimeTv;
    private CollapsibleTextView mWorkRemarkTv;
    private RecyclerView mWorkFilesRv;
    private RecyclerView mMyWorkRv;
    private TextView mWarnTipTv;
    private TextView mWorkCommentTv;
    private Button mWorkCommitBtn;
    private ClazzCommonAdapter clazzCommonAdapter;
    private TopBarView mTopbarview;
    /**
     * Read from the "homeWorkId" extra, or -10 when that extra is absent; every presenter call
     * passes it.
     */
    private int mHomeWorkId;
    private MultipleStatusView multipleStatusView;
    private GridLayoutManager mWorkFilesGridLayoutManager;
    private GridLayoutManager mUploadFilesGridLayoutManager;
    /**
     * A ClazzConstant HOMEWORK_TYPE value from the "type" extra. It selects both the lower grid's
     * content and which state method runs.
     */
    private int mWorkType;
    private UploadPhototAdapter uploadPhototAdapter;
    /**
     * Holds the last bean given to setHomeWorkInfo; the score-detail click and
     * checkStudentFileShow read it later.
     */
    private HomeWorkInfoBean mHomeWorkInfoBean;
    private LinearLayout mWorkLayout;
    private TextView mWorkScoreTv;
    private TextView mWorkLookinfoTv;
    private LinearLayout mWorkScoreLl;
    private LinearLayout mWorkCommentLl;
    /**
     * Photo limit shared by the add-button check, the picker's remaining count and the
     * picker-result check.
     */
    private final static int mPhotoMax = 10000;
    /**
     * Request code for the image picker, matched in onActivityResult.
     */
    private static final int REQUEST_LIST_CODE = 0;
    /**
     * Holds the chosen images in display order and is handed to uploadPhototAdapter, which is
     * notified after each change. An entry counts as uploaded once getRemotePath is non-null.
     */
    private ArrayList<BaseImageBean> photoList = new ArrayList<>();


    @Override
    protected HomeWorkInfoContranct.HomeWorkInfoPresenter onCreatePresenter() {
        return new HomeWorkInfoPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Inflates the shared top bar and status-view shell, then sets the homework layout as its
        // content, so the lookups below find views inside it.
        setContentView(R.layout.common_activity_topbar_and_multstatusview);
        multipleStatusView = (MultipleStatusView) getViewById(R.id.multiple_status_view);
        multipleStatusView.setContentViewResId(R.layout.clazz_activity_course_work_info);
        mTopbarview = (TopBarView) getViewById(R.id.top_bar_view);
        mWorkNameTv = (TextView) getViewById(R.id.tv_work_name);
        mWorkHourTv = (TextView) getViewById(R.id.tv_work_hour);
        mWorkFullScoreTv = (TextView) getViewById(R.id.tv_work_full_score);
        mWorkEndTimeTv = (TextView) getViewById(R.id.tv_work_end_time);
        mWorkRemarkTv = (CollapsibleTextView) getViewById(R.id.tv_work_remark);
        mWorkFilesRv = (RecyclerView) getViewById(R.id.rv_work_files);
        mMyWorkRv = (RecyclerView) getViewById(R.id.rv_my_work);
        mWarnTipTv = (TextView) getViewById(R.id.tv_warn_tip);
        mWorkCommentTv = (TextView) getViewById(R.id.tv_work_comment);
        mWorkCommitBtn = (Button) getViewById(R.id.btn_work_commit);
        mWorkScoreTv = (TextView) findViewById(R.id.tv_work_score);
        mWorkLookinfoTv = (TextView) findViewById(R.id.tv_work_lookinfo);
        mWorkScoreLl = (LinearLayout) findViewById(R.id.ll_work_score);
        mWorkCommentLl = (LinearLayout) findViewById(R.id.ll_work_comment);
        mWorkLayout = (LinearLayout) findViewById(R.id.my_work_ll);
        // Both grids have three columns. Only the homework-file grid gets spacing decoration, and
        // the lower grid's adapter is set later in setHomeWorkInfo according to the type.
        mWorkFilesGridLayoutManager = new GridLayoutManager(this, 3);
        mUploadFilesGridLayoutManager = new GridLayoutManager(this, 3);
        mWorkFilesRv.setLayoutManager(mWorkFilesGridLayoutManager);
        mWorkFilesRv.addItemDecoration(SpaceItemDecoration.create()
                .setSpace(10)
                .setIncludeEdge(false)
                .setLayoutManagerType(1));
        mMyWorkRv.setLayoutManager(mUploadFilesGridLayoutManager);
        clazzCommonAdapter = new ClazzCommonAdapter(this);
        mWorkFilesRv.setAdapter(clazzCommonAdapter);
    }

    @Override
    protected void registerListener() {
        // Passes the stored bean's answer card, score and name to WorkScoreActivity.
        mWorkLookinfoTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WorkScoreActivity.start(getCurrentActivity(), mHomeWorkInfoBean.getAnswer_card(), mHomeWorkInfoBean.getScore(), mHomeWorkInfoBean.getHomework_name());

            }
        });
        mWorkCommitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores a tap that ClickUtils reports as coming too soon after the previous one.
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                //未提交附件之前
                List<String> uploadPath = new ArrayList<>();
                // If every photo already has a remote path, the work is submitted at once.
                // Otherwise only photos without a remote path go to the presenter, and submission
                // follows from uploadImageSuccess. With no photos this check is skipped and
                // uploadJob gets an empty list.
                if (photoList.size() > 0 && checkUploadAllSuccess()) {
                    uploadWorkTask();
                    return;
                }
                for (int i = 0; i < photoList.size(); i++) {
                    if (photoList.get(i).getRemotePath() == null) {
                        uploadPath.add(photoList.get(i).getLocalPath());
                    }
                }
                mPresenter.uploadJob(mHomeWorkId, uploadPath);

            }
        });
        clazzCommonAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseViewHolder holder, int position, View view, Object item) {

                // Homework files open by extension: .pdf goes to the PDF viewer with sharing, and
                // .png, .jpeg or .jpg go to the large-image viewer. Other endings do nothing, and
                // the match is case-sensitive, so ".PDF" is ignored.
                if (item instanceof WorkFileBean) {
                    String path = ((WorkFileBean) item).getPath();
                    if (path.endsWith(".pdf")) {
                        FileOpenHelper.openPdfNeedShare(getCurrentActivity(), ((WorkFileBean) item).getOriginalName(), ((WorkFileBean) item).getPath());
                    } else if (path.endsWith(".png") || path.endsWith(".jpeg") || path.endsWith(".jpg")) {
                        openImage(path);
                    }
                }
            }

            private void openImage(String path) {
                ImageGetHelper.lookBigImage(getCurrentActivity(), path);
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The -10 default marks a missing id, and the type defaults to not uploaded.
        mHomeWorkId = getIntent().getIntExtra("homeWorkId", -10);
        mWorkType = getIntent().getIntExtra("type", ClazzConstant.HOMEWORK_TYPE_NOT_UPLOAD);
        ImageGetHelper.initISNav();
        // The upload adapter is built here, but setHomeWorkInfo attaches it to mMyWorkRv only for
        // the not-uploaded type.
        uploadPhototAdapter = new UploadPhototAdapter(this, photoList, mUploadFilesGridLayoutManager);
        uploadPhototAdapter.setItemDeleteListener(new UploadPhototAdapter.ItemDeleteListener() {
            @Override
            public void onItemDelete(View view, int position, List<BaseImageBean> data) {
                uploadPhototAdapter.notifyDataSetChanged();
            }
        });
        uploadPhototAdapter.setNewWorkListener(new UploadPhototAdapter.OnNewWorkClickListener() {
            @Override
            public void onNewWorkClick() {
                // The picker is asked for the remaining count, which is mPhotoMax minus the photos
                // already chosen.
                if (photoList.size() > mPhotoMax) {
                    showShortToast("最多上传" + mPhotoMax + "张图片");
                    return;
                }
                ImageGetHelper.openImage(ClazzWorkInfoActivity.this, mPhotoMax - photoList.size(), REQUEST_LIST_CODE);
            }
        });
        // Starts the detail request for the id and type just read.
        mPresenter.getHomeWorkInfo(mHomeWorkId, mWorkType);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the picker is handled, and its "result" extra is the list
        // of chosen file paths. A selection that would push the total past mPhotoMax is dropped
        // whole with a toast: for example, with 9999 photos held and 2 picked, nothing is added.
        if (requestCode == REQUEST_LIST_CODE && resultCode == RESULT_OK) {
            if (data == null) return;
            ArrayList<String> pathList = data.getStringArrayListExtra("result");
            if (pathList.size() + photoList.size() > mPhotoMax) {
                showShortToast("最多上传" + mPhotoMax + "张图片");
                return;
            }
            addImgFromSelect(pathList);
        }
    }

    /**
     * Wraps each picked path in a bean with only the local path set, so checkUploadAllSuccess
     * treats it as not yet uploaded, and appends it after the existing photos.
     */
    private void addImgFromSelect(ArrayList<String> pathList) {
        List<BaseImageBean> imageDatas = new ArrayList<>();
        for (int i = 0; i < pathList.size(); i++) {
            imageDatas.add(new BaseImageBean().setLocalPath(pathList.get(i)));
        }
        photoList.addAll(imageDatas);
        uploadPhototAdapter.notifyDataSetChanged();
    }


    @Override
    public void setHomeWorkInfo(HomeWorkInfoBean homeWorkInfoBean) {
        // The content view is shown before the null check. A null bean is still stored, and the
        // method returns without filling any field.
        multipleStatusView.showContent();
        mHomeWorkInfoBean = homeWorkInfoBean;
        if (homeWorkInfoBean == null) return;
        mWorkNameTv.setText(homeWorkInfoBean.getHomework_name());
        mWorkHourTv.setText(homeWorkInfoBean.getPeriod_name());
        mWorkFullScoreTv.setText(String.valueOf(homeWorkInfoBean.getFull_score()));
        mWorkCommentTv.setText(homeWorkInfoBean.getRemark());
        mWorkScoreTv.setText(String.valueOf(homeWorkInfoBean.getScore()));
        // A deadline of 0 shows "无"; any other value is formatted by TimeChangeUtils.getIntTime.
        if (homeWorkInfoBean.getDeadline_at() == 0)
            mWorkEndTimeTv.setText("无");
        else
            mWorkEndTimeTv.setText(TimeChangeUtils.getIntTime(homeWorkInfoBean.getDeadline_at()));
        mWorkRemarkTv.setFullString(homeWorkInfoBean.getHomework_remark());
        clazzCommonAdapter.addAll(homeWorkInfoBean.getHomework_file());
        // For the lower grid, the not-uploaded type shows the editable photo grid, the complete
        // type shows teacher files, and every other type shows the student's submitted files.
        if (mWorkType == ClazzConstant.HOMEWORK_TYPE_NOT_UPLOAD) {
            mMyWorkRv.setAdapter(uploadPhototAdapter);
        } else if (mWorkType == ClazzConstant.HOMEWORK_TYPE_COMPLETE) {
            ClazzCommonAdapter adapter = new ClazzCommonAdapter(this);
            mMyWorkRv.setAdapter(adapter);
            adapter.addAll(homeWorkInfoBean.getTeacher_file());
        } else {
            ClazzCommonAdapter adapter = new ClazzCommonAdapter(this);
            mMyWorkRv.setAdapter(adapter);
            adapter.addAll(homeWorkInfoBean.getStudent_file());
        }
        // The score and comment rows appear only when the answer card is non-null.
        mWorkScoreLl.setVisibility(homeWorkInfoBean.getAnswer_card() == null ? View.GONE : View.VISIBLE);
        mWorkCommentLl.setVisibility(homeWorkInfoBean.getAnswer_card() != null ? View.VISIBLE : View.GONE);

        // Runs after mHomeWorkInfoBean is stored, since the closed and deadline states read its
        // student files.
        handlerUiByType();
    }

    /**
     * The closed and deadline states use this to hide the student work section when no student
     * file exists.
     */
    private void checkStudentFileShow() {
        mWorkLayout.setVisibility(mHomeWorkInfoBean.getStudent_file().size() > 0 ? View.VISIBLE : View.GONE);
    }

    private void handlerUiByType() {
        // A type not listed here leaves the title, tip and commit button as the layout set them.
        switch (mWorkType) {
            case ClazzConstant.HOMEWORK_TYPE_NOT_UPLOAD:
                stateNotUpload();
                break;
            case ClazzConstant.HOMEWORK_TYPE_WAIT_MARKING:
                stateWaitMarking();
                break;
            case ClazzConstant.HOMEWORK_TYPE_COMPLETE:
                stateComplete();
                break;
            case ClazzConstant.HOMEWORK_TYPE_CLOSE:
                stateClose();
                break;
            case ClazzConstant.HOMEWORK_TYPE_DEADLINE:
                stateDeadLine();
                break;
        }
    }

    @Override
    public void setUploadSuccess(String msg) {
    }

    @Override
    public void stateNotUpload() {
        Logger.e("mWorkType stateNotUpload");
        mTopbarview.getCenterTextView().setText(R.string.clazz_work_state_not_upload);
        mWarnTipTv.setVisibility(View.VISIBLE);
        mWarnTipTv.setText(R.string.clazz_work_state_not_upload_tip);
        mWorkCommitBtn.setVisibility(View.VISIBLE);
    }

    @Override
    public void stateWaitMarking() {
        mTopbarview.getCenterTextView().setText(R.string.clazz_work_state_wait_marking);
        mWarnTipTv.setVisibility(View.VISIBLE);
        mWarnTipTv.setText(R.string.clazz_work_state_wait_marking_tip);
        mWorkCommitBtn.setVisibility(View.GONE);
    }

    @Override
    public void stateComplete() {
        mTopbarview.getCenterTextView().setText(R.string.clazz_work_state_complete);
        mWarnTipTv.setVisibility(View.GONE);
        mWorkCommitBtn.setVisibility(View.GONE);
    }

    @Override
    public void stateClose() {
        mTopbarview.getCenterTextView().setText(R.string.clazz_work_state_close);
        mWarnTipTv.setVisibility(View.GONE);
        mWorkCommitBtn.setVisibility(View.GONE);
        checkStudentFileShow();
    }

    @Override
    public void stateDeadLine() {
        mTopbarview.getCenterTextView().setText(R.string.clazz_work_state_deadline);
        mWarnTipTv.setVisibility(View.GONE);
        mWorkCommitBtn.setVisibility(View.GONE);
        checkStudentFileShow();
    }

    @Override
    public void uploadImageSuccess(BaseImageBean imageUploadBean) {
        Logger.i("PathInfo--> uploadImageSuccess");
        if (photoList.size() < mPhotoMax) { //未到达上传总数时
            for (int i = 0; i < photoList.size(); i++) {
                Logger.i("PathInfo-->" + photoList.get(i).getLocalPath() + "----" + imageUploadBean.getLocalPath());
                if (photoList.get(i).getLocalPath().equals(imageUploadBean.getLocalPath()))
                    photoList.set(i, imageUploadBean);
            }
        }
        if (checkUploadAllSuccess()) {
            uploadWorkTask();
        }
    }

    private void uploadWorkTask() {
        // Sends the homework id together with photoList serialized as JSON.
        mPresenter.uploadWorkTask(mHomeWorkId, getStudentFileJson());
    }

    private String getStudentFileJson() {
        // Gson writes each bean's fields, including the local and remote paths; "[]" is returned
        // only if photoList is null.
        if (photoList != null) {
            return new Gson().toJson(photoList);
        } else {
            return "[]";
        }
    }

    /**
     * Returns true for an empty list, which is why the commit handler also requires a non-empty
     * list before submitting directly.
     */
    private boolean checkUploadAllSuccess() {
        for (int i = 0; i < photoList.size(); i++) {
            if (photoList.get(i).getRemotePath() == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * loading
     */
    @Override
    public void showLoadView() {
        multipleStatusView.showLoading();
    }

    /**
     * Each of these status callbacks switches the MultipleStatusView layout, and setHomeWorkInfo
     * switches it back to content.
     */
    @Override
    public void showNoNetWork() {
        multipleStatusView.showNoNetwork();
    }

    @Override
    public void showNoData() {
        multipleStatusView.showEmpty();
    }

    @Override
    public void showErrorData() {
        multipleStatusView.showError();
    }
}
