/*
 * Abstract search screen that shows a tag cloud of past queries while the box is blank, live
 * suggestions while typing, and a paged result list after a search runs. Subclasses supply the
 * history storage names, the result adapter and its styling, the item-click handling and the
 * presenter. Listeners and history code use the views and adapters that initView binds, so
 * initView has to have run first. User actions go to the presenter, which picks history or result
 * mode and calls back through this class's view methods to switch layouts, fill the list, save
 * history and end load-more. Suggestions are fetched here directly from the HTTP service, not
 * through the presenter.
 */
package www.baijiayun.module_common.template.search;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.basic.helper.SharedPrefsHelper;
import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.basic.libwapper.http.exception.ApiException;
import com.baijiayun.basic.utils.SharedPrefsUtil;
import com.baijiayun.basic.utils.StringUtils;
import com.baijiayun.basic.widget.MultipleStatusView;
import com.nj.baijiayun.logger.log.Logger;
import com.nj.baijiayun.refresh.SmartRefreshLayout;
import com.nj.baijiayun.refresh.api.RefreshLayout;
import com.nj.baijiayun.refresh.listener.OnLoadMoreListener;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import www.baijiayun.module_common.R;
import www.baijiayun.module_common.activity.BjyMvpActivity;
import www.baijiayun.module_common.adapter.FuzzyListAdapter;
import www.baijiayun.module_common.bean.FuzzySearchBean;
import www.baijiayun.module_common.config.CommonHttpService;
import www.baijiayun.module_common.helper.RefreshUtils;
import www.baijiayun.module_common.http.BJYNetObserver;

/**
 * 搜索界面
 */
public abstract class SearchActivity<T> extends BjyMvpActivity<SearchContract.SearchPresenter<T>> implements SearchContract.SearchView<T> {
    /**
     * Key and file name under which the history is stored as one string: processLogic reads it,
     * and saveSearchString and the clear-history button write it.
     */
    protected abstract String getSPName();
    protected abstract String getSPFileName();



    private MultipleStatusView multipleStatusView;
    private RecyclerView recyclerView;
    private TextView mSearchTxt;
    private EditText mSearchEdit;
    private SmartRefreshLayout swipeRefreshLayout;
    private CommonRecyclerAdapter mAdapter;
    private ImageView back_img;
    private TagFlowLayout mFlowLayout;
    private ImageView mClearHistoryImg;
    private TagAdapter<String> mHistoryAdapter;
    /**
     * Newest-first past queries, shared in place with the tag adapter, so every change must be
     * followed by notifyDataChanged to redraw the flow layout.
     */
    private List<String> mHistory;
    private LinearLayout mHistoryLayout;
    private ListView mListView;
    private FuzzyListAdapter mFuzzyAdapter;
    private ImageView mClearIm;
    /**
     * Read in registerListener with "0" as the default and sent with every search and suggestion
     * request.
     */
    private String gradeId;
    /**
     * Handle of the suggestion request most recently subscribed.
     */
    private Disposable request;

    /**
     * Backing list for the suggestion ListView; the same instance goes to the adapter in initView
     * and is refilled in place on each successful suggestion response.
     */
    private List<FuzzySearchBean.DataBean> fuzzySearchBeanList = new ArrayList<>();

    protected abstract void initRecyclerStyle(RecyclerView recyclerView);

    protected abstract CommonRecyclerAdapter getAdapter();

    protected abstract void onListItemClick(int position, T item);


    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.common_search_layout);
        multipleStatusView = getViewById(R.id.multiplestatusview);
        multipleStatusView.setContentViewResId(R.layout.common_refresh_layout);
        recyclerView = getViewById(R.id.recyclerView);
        mSearchTxt = getViewById(R.id.search_txt);
        mSearchEdit = getViewById(R.id.search_edit);
        swipeRefreshLayout = getViewById(R.id.refreshLayout);
        back_img = getViewById(R.id.back_img);
        mFlowLayout = getViewById(R.id.flow_layout);
        mClearHistoryImg = getViewById(R.id.clear_history_img);
        mHistoryLayout = getViewById(R.id.history_rl);
        mListView = getViewById(R.id.list_view);
        RefreshUtils.getInstance().defaultRefreSh(this,swipeRefreshLayout);
        // The subclass styles the recycler and supplies the adapter here; mAdapter must be
        // non-null before registerListener attaches its click listener.
        initRecyclerStyle(recyclerView);
        mAdapter = getAdapter();
        mFuzzyAdapter = new FuzzyListAdapter(this);
        recyclerView.setAdapter(mAdapter);
        mFuzzyAdapter.addList(fuzzySearchBeanList);
        mListView.setAdapter(mFuzzyAdapter);
        mClearIm = getViewById(R.id.searc_clear_iv);


    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Loads the stored history string, empty if nothing was saved, and splits it into
        // mHistory; the adapter reads mHistory by position, so in-place edits to that list show up
        // after notifyDataChanged.
        String history = SharedPrefsUtil.getValue(this, getSPFileName(), getSPName(), "");
        Logger.d("get search history from sp," + history);
        mHistory = StringUtils.convertStrToList(history);
        mHistoryAdapter = new TagAdapter<String>(mHistory) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                View view = View.inflate(SearchActivity.this, R.layout.common_item_search_history, null);
                TextView historyTxt = view.findViewById(R.id.history_txt);
                historyTxt.setText(mHistory.get(position));
                return view;
            }
        };
        mFlowLayout.setAdapter(mHistoryAdapter);
    }

    @Override
    public void dataSuccess(List<T> list, boolean refresh) {
        multipleStatusView.showContent();
        mAdapter.addAll(list, refresh);
    }

    @Override
    public void saveSearchString(String searchString) {

        if (TextUtils.isEmpty(searchString)) {
            return;
        }
        for (int i = 0; i < mHistory.size(); i++) {
            if (mHistory.get(i).equals(searchString)) {
                mHistory.remove(searchString);
            }
        }
        mHistory.add(0, searchString);
        if (mHistory.size() > 20) {
            mHistory.remove(20);
        }
        mHistoryAdapter.notifyDataChanged();
        String history = StringUtils.listToStr(mHistory);
        Logger.d("save history to sp," + history);
        SharedPrefsUtil.putValue(this, getSPFileName(), getSPName(), history);
    }

    @Override
    public void showHistoryLayout(boolean showHistory) {
        multipleStatusView.setVisibility(showHistory ? View.GONE : View.VISIBLE);
        if (showHistory) {
            showSearchTxt();
        }
    }

    @Override
    public void superBackPressed() {
        hintKeyBoard();
        super.onBackPressed();
    }

    @Override
    public void LoadMore(boolean loadMoreEnable) {

        RefreshUtils.getInstance().finishLoading(loadMoreEnable, swipeRefreshLayout);
    }

    /**
     * True while the trimmed input is empty; then the button next to the box reads cancel and
     * closes the screen, otherwise it reads search and runs the query.
     */
    private boolean showCancel = true;

    @Override
    protected void registerListener() {
        mClearIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSearchEdit.setText("");
            }
        });
        // Read once here, so a grade change made elsewhere while this screen is open is not picked
        // up.
        gradeId = SharedPrefsHelper.getCommonInfo(this, "search_gradeId","0");
        mSearchTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (showCancel){
                    SearchActivity.this.finish();

                }else{
                    String currentT = mSearchEdit.getText().toString().trim();
                    if (TextUtils.isEmpty(currentT)) {
                        showToastMsg("请输入要搜索的关键字");
                    } else {
                        hintKeyBoard();
                        // handleSearchClick reruns the query when already in result mode, or
                        // switches to result mode first.
                        mPresenter.handleSearchClick(currentT, gradeId);
                    }

                }
            }
        });

        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more asks the presenter for the next page of the last query.
                mPresenter.getCourseList(false);
            }
        });

        mAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view, Object item) {
                // Unchecked cast: items from the subclass's adapter are taken to be of type T.
                onListItemClick(position, (T) item);
            }
        });

        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through onBackPressed so the presenter can leave result mode before the
                // screen closes.
                onBackPressed();
            }
        });
        mClearHistoryImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHistory.clear();
                mHistoryAdapter.notifyDataChanged();
                // Empties the shown history and clears the stored history under the same file and key.
                SharedPrefsUtil.putValue(SearchActivity.this, getSPFileName(), getSPName(), "");
            }
        });
        mSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; returning false leaves other
                // actions to their default handling. This path always uses handleSearch, which
                // switches to result mode.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //点击搜索的时候隐藏软键盘
                    String currentT = mSearchEdit.getText().toString().trim();
                    if (TextUtils.isEmpty(currentT)) {
                        showToastMsg("请输入要搜索的关键字");
                    } else {
                        hintKeyBoard();
                        mPresenter.handleSearch(currentT, gradeId);
                    }
                    return true;
                }
                return false;
            }
        });

        mSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Each edit recomputes showCancel. Non-blank text requests suggestions and shows
                // the suggestion list instead of the history, while blank text brings the history
                // back. Example: typing "a" and then deleting it ends with the history shown and
                // the button labeled cancel.
                showCancel = s.toString().trim().length()==0;
                mSearchTxt.setText(getString(showCancel?R.string.common_cancel:R.string.common_search));
                if (!showCancel){
                    // The untrimmed text is sent, so leading and trailing spaces reach the
                    // request.
                    getFuzzyList(s.toString());
                    mHistoryLayout.setVisibility(View.GONE);
                    mListView.setVisibility(View.VISIBLE);
                }
                if (showCancel){
                    mHistoryLayout.setVisibility(View.VISIBLE);
                    mListView.setVisibility(View.GONE);
                }

            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Puts the chosen title in the box with the cursor at its end and searches it.
                // setText also fires the watcher above, which requests suggestions for that title.
                FuzzySearchBean.DataBean bean = mFuzzyAdapter.getItem(position);
                mSearchEdit.setText(bean.getTitle());
                mSearchEdit.setSelection(bean.getTitle().length());
                mPresenter.handleSearch(bean.getTitle(),gradeId);
            }
        });

        mSearchEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Once searchFinish has hidden the button, focusing the box again lets the
                // presenter show the button again in result mode.
                if (hasFocus && mSearchTxt.getVisibility() == View.GONE) {
                    mPresenter.handleSearchEtClick();
                }
            }
        });

        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // A history tag fills the box with its query, places the cursor at the end and
                // searches it; returning true marks the click as handled.
                String searchString = mHistory.get(position);
                mSearchEdit.setText(searchString);
                mSearchEdit.setSelection(searchString.length());
                mPresenter.handleSearch(searchString, gradeId);
                return true;
            }
        });
    }
    /**
     * Same check as the button's search branch: blank input gives a toast, otherwise the keyboard
     * is hidden and the presenter handles the click.
     */
    private void search(){
        String currentT = mSearchEdit.getText().toString().trim();
        if (TextUtils.isEmpty(currentT)) {
            showToastMsg("请输入要搜索的关键字");
        } else {
            hintKeyBoard();
            mPresenter.handleSearchClick(currentT, gradeId);
        }
    }
    /**
     * Hides the soft keyboard from the focused view's window; does nothing when no view has focus
     * or it has no window token.
     */
    public void hintKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    public void hintSearchTxt() {
        mSearchTxt.setVisibility(View.GONE);
    }

    @Override
    public void showSearchTxt() {
        mSearchTxt.setVisibility(View.VISIBLE);
        mSearchTxt.setText(R.string.common_search);
    }

    @Override
    public void searchFinish() {
        hintSearchTxt();
        mSearchEdit.clearFocus();
    }


    private void getFuzzyList(String title){
        // Asks for suggestions matching the typed title and grade. On success the shared list is
        // replaced and passed to the adapter again; on failure the previous suggestions stay.
        HttpManager.getInstance().commonRequest(HttpManager.getInstance().getService(CommonHttpService.class).getFuzzySearchList(title,gradeId), new BJYNetObserver<FuzzySearchBean>() {
            @Override
            public void onSuccess(FuzzySearchBean fuzzySearchBean) {
                fuzzySearchBeanList.clear();
                fuzzySearchBeanList.addAll(fuzzySearchBean.getData());
                mFuzzyAdapter.addList(fuzzySearchBeanList);
            }

            @Override
            public void onFail(ApiException e) {

            }

            @Override
            public void onPreRequest() {

            }

            @Override
            public void onSubscribe(Disposable disposable) {
                // Only the most recent suggestion request is held here; an earlier one is disposed.
                // onDestroy disposes it so its callback no longer reaches the adapter.
                if (request != null) request.dispose();
                request = disposable;
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected abstract SearchContract.SearchPresenter<T> onCreatePresenter();

    @Override
    public void onBackPressed() {
        mPresenter.handleBackPressed();
    }

    @Override
    public void showLoadView() {
        multipleStatusView.showLoading();
    }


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

    @Override
    public void finishLoadMore(boolean loadMoreEnable) {
        RefreshUtils.getInstance().finishLoading(loadMoreEnable, swipeRefreshLayout);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(request!=null)request.dispose();
    }
}
