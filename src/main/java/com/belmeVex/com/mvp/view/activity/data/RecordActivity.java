/*
 * Shows a paged list of feeding records in a swipe-refresh list backed by RecordAdapter,
 * requesting pages through FeedRecordsPresenter and handling results in the
 * FeedRecordsContract.View callbacks. initViews wires the back, retry, pull-to-refresh,
 * swipe-delete and bottom-of-list triggers, then starts the first request. The retry and pull
 * paths reset pageNow to 1 and pass false as the last argument; the bottom-scroll path passes true
 * and sets isLoadingMore. getFeedRecordsSus replaces the adapter's rows, onLoadMoreRecords appends
 * rows, and deleteSus removes one row and recomputes pageNow. showError clears every loading
 * state.
 */
package com.belmeVex.com.mvp.view.activity.data;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belmeVex.com.R;
import com.belmeVex.com.adapter.RecordAdapter;
import com.belmeVex.com.base.BaseActivity;
import com.belmeVex.com.mvp.contract.FeedRecordsContract;
import com.belmeVex.com.mvp.model.Base;
import com.belmeVex.com.mvp.model.FeedRecordBean;
import com.belmeVex.com.mvp.persenter.FeedRecordsPresenter;
import com.belmeVex.com.utils.ToastUtils;
import com.belmeVex.com.widget.refresh.SwipeRecyclerView;
import com.belmeVex.com.widget.refresh.VerticalSwipeRefreshLayout;

/**
 * Paged list of feeding records. pageNow is the next page to request and moves forward only when a
 * response with data arrives, or back after a delete.
 */
public class RecordActivity extends BaseActivity<FeedRecordsContract.View, FeedRecordsContract.Presenter> implements FeedRecordsContract.View {
    /**
     * Records per page; it is also the divisor deleteSus uses to turn the shown row count back
     * into a page number.
     */
    private static final int pageSize = 10;
    private RecordAdapter adapter;
    private ImageView ivBack;
    //空页面
    private FrameLayout flEmpty;
    //刷新
    private TextView tvRefresh;
    private VerticalSwipeRefreshLayout refresher;
    private SwipeRecyclerView rvDatas;
    /**
     * Starts at 1; initRefresh sets it back to 1 before each full reload.
     */
    private int pageNow = 1;
    /**
     * True from a load-more request until onLoadMoreRecords or showError clears it; bottom-scroll
     * requests are ignored meanwhile.
     */
    private boolean isLoadingMore = false;

    @Override
    protected FeedRecordsContract.Presenter initPresenter() {
        FeedRecordsPresenter presenter = new FeedRecordsPresenter();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_record;
    }

    @Override
    protected void initViews() {
        flEmpty = findViewById(R.id.flEmpty);
        tvRefresh = findViewById(R.id.tvRefresh);
        ivBack = findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog opened here is closed by getFeedRecordsSus or showError.
                showDialog();
                initRefresh();
                mPresenter.getFeedRecords(RecordActivity.this, null, pageNow, pageSize, false);
            }
        });
        refresher = findViewById(R.id.refresher);
        refresher.setColorSchemeColors(ContextCompat.getColor(this, R.color.themeColor));//设置颜色
        refresher.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initRefresh();
                // The pull gesture shows its own spinner, so no dialog is opened;
                // getFeedRecordsSus or showError stops it.
                mPresenter.getFeedRecords(RecordActivity.this, null, pageNow, pageSize, false);
            }
        });
        rvDatas = findViewById(R.id.rvDatas);
        rvDatas.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecordAdapter(this);
        adapter.setOnSwipeClickListener(new RecordAdapter.OnSwipeClickListener() {
            @Override
            public void onItemClick(int position) {

            }

            @Override
            public void onSwipeCloseOthers() {

            }

            @Override
            public void onDelete(String id) {
                //删除喂养记录
                showDialog();
                // deleteSus or showError closes the dialog; the row stays in the list until
                // deleteSus removes it.
                mPresenter.deleteRecords(RecordActivity.this, id);
            }
        });
        rvDatas.setAdapter(adapter);
        rvDatas.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // canScrollVertically(1) is false when nothing more is below. A scroll-state
                // change at the bottom requests the current pageNow unless one is already pending.
                boolean isSlideToBottom = !recyclerView.canScrollVertically(1);//RV滑到底部
                if (isSlideToBottom) {
                    onLoadMore();
                }
            }
        });
        getInitData();
    }

    private void onLoadMore() {
        if (isLoadingMore) {
            return;
        }
        isLoadingMore = true;
        // Passing true marks this as the load-more request; the refresh paths pass false.
        mPresenter.getFeedRecords(this, null, pageNow, pageSize, true);
    }

    private void getInitData() {
        //设置当前页面为loading 默认加载
        refresher.setRefreshing(true);
        mPresenter.getFeedRecords(this, null, pageNow, pageSize, false);
    }

    @Override
    protected void initDatas() {

    }

    @Override
    public void getFeedRecordsSus(FeedRecordBean feedRecordBean) {
        disMissDialog();
        refresher.setRefreshing(false);
        // Null data shows the empty view but keeps whatever rows the adapter already has, and
        // leaves pageNow unchanged.
        if (feedRecordBean.getData() == null) {
            showEmpty();
            return;
        }
        // An empty list clears the adapter as well as showing the empty view; pageNow is not
        // advanced.
        if (feedRecordBean.getData().size() == 0) {
            adapter.setNewDataByRefresh(feedRecordBean.getData());
            showEmpty();
            return;
        }
        flEmpty.setVisibility(View.GONE);
        // After a full reload pageNow goes from 1 to 2, so the next load-more asks for page 2.
        pageNow++;
        adapter.setNewDataByRefresh(feedRecordBean.getData());
    }

    @Override
    public void onLoadMoreRecords(FeedRecordBean feedRecordBean) {
        isLoadingMore = false;
        // Null data leaves pageNow as is, so the next bottom scroll asks for the same page again.
        // Any non-null list, even an empty one, advances it.
        if (feedRecordBean.getData() == null) {
            return;
        }
        pageNow++;
        adapter.addDataByLoadMore(feedRecordBean.getData());
    }

    @Override
    public void deleteSus(Base bean, String id) {
        disMissDialog();
        // Removes the row locally by id. The server's later pages now start one record earlier,
        // so the next load-more asks again for the page holding the first record not shown yet
        // (the adapter counts one footer row after the records); rows already shown are skipped.
        adapter.delete(id);
        // Example: 19 records remain plus the footer, giving 20 items, so (20 - 1) / 10 + 1 = 2.
        // With only the footer (1 item) it is 0 / 10 + 1 = 1, and Math.max keeps a count of 0 at
        // page 1 too.
        pageNow = Math.max(0, adapter.getItemCount() - 1) / pageSize + 1;


    }

    @Override
    public void showError(int code, String message) {
        // Clears both the spinner and the load-more flag, so the next pull or bottom scroll can
        // try again.
        refresher.setRefreshing(false);
        isLoadingMore = false;
        ToastUtils.showToast(message);
        disMissDialog();
    }

    @Override
    public void inTokenError() {
        disMissDialog();
        reStartLogin();
    }


    private void initRefresh() {
        // Only the page counter is reset; the rows are replaced when getFeedRecordsSus arrives.
        pageNow = 1;
    }

    private void showEmpty() {
        flEmpty.setVisibility(View.VISIBLE);
    }

}
