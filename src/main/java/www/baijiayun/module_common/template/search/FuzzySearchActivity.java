/*
 * Base search screen that pairs a search box and a tag list of past queries with a paged result
 * list, while the search logic lives in a SearchContract presenter supplied by a subclass.
 * initView binds the views and installs the subclass adapter. processLogic loads the saved history
 * string from SharedPreferences into mHistory and the tag flow. registerListener turns clicks, IME
 * actions, typing, focus changes and load-more into presenter calls. The presenter answers through
 * the view methods here (results, history saving, panel switching, status screens). mHistory is
 * shared by the tag adapter, the clear button, tag clicks and saveSearchString, so every edit to
 * it is followed by notifyDataChanged and, when saved, by a write back to preferences.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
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

import java.util.List;

import www.baijiayun.module_common.R;
import www.baijiayun.module_common.activity.BjyMvpActivity;
import www.baijiayun.module_common.helper.RefreshUtils;

/**
 * T is the result item type; subclasses choose the preference file and key, the recycler styling,
 * the adapter and what an item click does.
 */
public abstract class FuzzySearchActivity<T> extends BjyMvpActivity<SearchContract.SearchPresenter<T>> implements SearchContract.SearchView<T> {

    //列表控件
    private RecyclerView                 recyclerView;
    private MultipleStatusView           multipleStatusView;
    private ImageView                    back_img;
    private TextView                     mSearchTxt;
    private EditText                     mSearchEdit;
    private SmartRefreshLayout           swipeRefreshLayout;
    private CommonRecyclerAdapter        mAdapter;
    private TagFlowLayout                mFlowLayout;
    private ImageView                    mClearHistoryImg;
    private List<String>                 mHistory;
    private TagAdapter<String>           mHistoryAdapter;
    //记录是否有内容 改变searchTxt的显示
    private boolean                      showCancel = true;

    @Override
    protected abstract SearchContract.SearchPresenter<T> onCreatePresenter();


    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.common_fuzzy_search_layout);

        multipleStatusView = (MultipleStatusView) getViewById(R.id.multiplestatusview);
        // The status view swaps this refresh layout with its loading, empty, error and no-network
        // screens.
        multipleStatusView.setContentViewResId(R.layout.common_refresh_layout);

        recyclerView = (RecyclerView) getViewById(R.id.recyclerView);
        mSearchTxt = (TextView) getViewById(R.id.search_txt);
        mSearchEdit = (EditText) getViewById(R.id.search_edit);
        swipeRefreshLayout = (SmartRefreshLayout) getViewById(R.id.refreshLayout);
        back_img = (ImageView) getViewById(R.id.back_img);
        mFlowLayout = (TagFlowLayout) getViewById(R.id.flow_layout);
        mClearHistoryImg = (ImageView) getViewById(R.id.clear_history_img);


        RefreshUtils.getInstance().defaultRefreSh(this, swipeRefreshLayout);

        initRecyclerStyle(recyclerView);
        // The adapter must exist here because registerListener attaches the item click listener to
        // it and dataSuccess fills it.
        mAdapter = getAdapter();
        recyclerView.setAdapter(mAdapter);

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // With no saved history the empty default is returned, so a first launch starts from
        // whatever convertStrToList makes of it.
        String history = SharedPrefsUtil.getValue(this, getSPFileName(), getSPName(), "");
        Logger.d("get search history from sp," + history);
        mHistory = StringUtils.convertStrToList(history);
        // getView reads mHistory directly instead of the passed string, so tags always show the
        // current list contents after notifyDataChanged.
        mHistoryAdapter = new TagAdapter<String>(mHistory) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                View view = View.inflate(FuzzySearchActivity.this, R.layout.common_item_search_history, null);
                TextView historyTxt = (TextView) view.findViewById(R.id.history_txt);
                historyTxt.setText(mHistory.get(position));
                return view;
            }
        };
        mFlowLayout.setAdapter(mHistoryAdapter);
    }


    @Override
    public void dataSuccess(List<T> list,boolean isRefresh) {

        multipleStatusView.showContent();

        // The presenter passes isRefresh along with each page, and the adapter receives both
        // unchanged.
        mAdapter.addAll(list,isRefresh);
    }

    /**
     * Moves the key to the front of the history, caps it at 20 and persists it. Example: history
     * [a, b, c] with key b removes b, giving [a, c], then inserts it as [b, a, c].
     */
    @Override
    public void saveSearchString(String key) {
        if (TextUtils.isEmpty(key)) {
            return ;
        }
        for (int i = 0; i < mHistory.size(); i++) {
            if (mHistory.get(i).equals(key)) {
                mHistory.remove(key);
            }
        }
        mHistory.add(0, key);
        // Each call adds at most one entry, so dropping index 20 removes the single oldest tag
        // when the list reaches 21.
        if (mHistory.size() > 20) {
            mHistory.remove(20);
        }
        mHistoryAdapter.notifyDataChanged();
        String listToStr = StringUtils.listToStr(mHistory);
        Logger.d("save history to sp," + listToStr);
        SharedPrefsUtil.putValue(this, getSPFileName(), getSPName(), listToStr);
    }

    @Override
    public void showHistoryLayout(boolean showHistory) {
        // History and results share the screen: showing history hides the results area and brings
        // back the search label.
        multipleStatusView.setVisibility(showHistory ? View.GONE : View.VISIBLE);
        if(showHistory){
            showSearchTxt();
        }
    }

    /**
     * onBackPressed is routed to the presenter, so this is the path that really leaves the screen,
     * hiding the keyboard first.
     */
    @Override
    public void superBackPressed() {
        hintKeyBoard();
        super.onBackPressed();
    }

    /**
     * Tells the refresh layout to end its load-more animation and whether more pages may be
     * loaded.
     */
    @Override
    public void LoadMore(boolean loadMoreEnable) {
        RefreshUtils.getInstance().finishLoading(loadMoreEnable, swipeRefreshLayout);
    }

    @Override
    protected void registerListener() {

        mSearchTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty box turns the label into "cancel", and clicking it closes the screen
                // instead of searching.
                if (showCancel) {
                    finish();
                    return ;
                }
                String currentT = mSearchEdit.getText().toString().trim();
                if (TextUtils.isEmpty(currentT)) {
                    showToastMsg("请输入要搜索的关键字");
                } else {
                    hintKeyBoard();
                    // The label click goes through handleSearchClick, while the keyboard action
                    // and tag clicks use handleSearch; all pass an empty second argument.
                    mPresenter.handleSearchClick(currentT,"");
                }
            }
        });
        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // false asks the presenter for the next page rather than a refresh.
                mPresenter.getCourseList(false);
            }
        });

        mAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view, Object itemData) {
                // The item is cast to T without a check, so the adapter from getAdapter must hold
                // T items.
                onListItemClick(position,(T)itemData);
            }
        });

        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mClearHistoryImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHistory.clear();
                mHistoryAdapter.notifyDataChanged();
                // Storing the empty string means the next processLogic starts from the same value
                // as a first launch.
                SharedPrefsUtil.putValue(FuzzySearchActivity.this, getSPFileName(), getSPName(), "");
            }
        });

        mSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search action is consumed even when the box is empty, so the keyboard stays
                // up next to the toast.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String currentT = mSearchEdit.getText().toString().trim();
                    if (TextUtils.isEmpty(currentT)) {
                        showToastMsg("请输入要搜索的关键字");
                    } else {
                        hintKeyBoard();
                        mPresenter.handleSearch(currentT,"");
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
                // Recomputed after every edit, so showCancel tracks whether the trimmed text is
                // empty and the label switches between cancel and search.
                showCancel = s.toString().trim().length() == 0;
                mSearchTxt.setText(getString(showCancel ? R.string.common_cancel : R.string.common_search));
            }
        });
        mSearchEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The label is hidden only after searchFinish, so this fires when the user returns
                // to the box after a search and lets the presenter switch back to editing.
                if (hasFocus && mSearchTxt.getVisibility() == View.GONE) {
                    mPresenter.handleSearchEtClick();
                }
            }
        });
        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Fills the box with the tapped query, puts the cursor at its end and searches at
                // once without hiding the keyboard.
                String key = mHistory.get(position);
                mSearchEdit.setText(key);
                mSearchEdit.setSelection(key.length());
                mPresenter.handleSearch(key,"");
                return true;
            }
        });
    }


    /**
     * Same validation as the label click: trimmed empty text shows a toast, otherwise the keyboard
     * is hidden and handleSearchClick runs.
     */
    private void search() {
        String currentT = mSearchEdit.getText().toString().trim();
        if (TextUtils.isEmpty(currentT)) {
            showToastMsg("请输入要搜索的关键字");
        } else {
            hintKeyBoard();
            mPresenter.handleSearchClick(currentT,"");
        }
    }

    /**
     * 影藏软键盘
     */
    public void hintKeyBoard() {
        //拿到InputMethodManager
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        //如果window上view获取焦点 && view不为空
        if (imm.isActive() && getCurrentFocus() != null) {
            //拿到view的token 不为空
            if (getCurrentFocus().getWindowToken() != null) {
                //表示软键盘窗口总是隐藏，除非开始时以SHOW_FORCED显示
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }

        }
    }


    @Override
    public void hintSearchTxt() {
        // Hiding the label is the state that the focus listener checks for.
        mSearchTxt.setVisibility(View.GONE);
    }

    @Override
    public void showSearchTxt() {
        mSearchTxt.setVisibility(View.VISIBLE);
        // Resets the text to "search" even if the box is empty, until the next edit recomputes
        // showCancel.
        mSearchTxt.setText(R.string.common_search);
    }

    /**
     * Hides the label and drops focus, so the next tap into the box fires the focus listener and
     * reaches handleSearchEtClick.
     */
    @Override
    public void searchFinish() {
        //关闭搜素label
        hintSearchTxt();
        //取消搜索框获取焦点
        mSearchEdit.clearFocus();
    }

    @Override
    public void onBackPressed() {
        // Back is handed to the presenter, which can close a result view or call superBackPressed
        // to exit.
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
    public void finishLoadMore(boolean isLoadMore) {
        // Same call as LoadMore: ends loading on the refresh layout with the given more-pages
        // flag.
        RefreshUtils.getInstance().finishLoading(isLoadMore,swipeRefreshLayout);
    }

    /**
     * Preference file that holds the history string; used together with getSPName as its key for
     * load, save and clear.
     */
    protected abstract String getSPFileName();

    protected abstract String getSPName();

    protected abstract void initRecyclerStyle(RecyclerView recyclerView);

    /**
     * Called once in initView; its items must be T for the cast in the item click listener.
     */
    protected abstract CommonRecyclerAdapter getAdapter();

    protected abstract void onListItemClick(int position,T t);
}
