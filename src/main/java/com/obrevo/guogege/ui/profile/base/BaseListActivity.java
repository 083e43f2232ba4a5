/*
 * Paged list activity built on a pull-to-refresh list. Pulling down resets page to 0 and calls
 * refreshData. Showing the last item raises page and calls getNextPage while more pages exist.
 * Subclasses call initList once lvData is set, and call onRefreshComplete with each response so
 * isHasNext is updated and the pull indicator stops.
 */
package com.obrevo.guogege.ui.profile.base;

import android.widget.AdapterView;
import android.widget.ListView;

import com.obrevo.guogege.sdk.domain.response.BaseResponse;
import com.obrevo.guogege.sdk.view.pulltofreshlistview.PullToRefreshBase;
import com.obrevo.guogege.sdk.view.pulltofreshlistview.PullToRefreshListView;

import java.util.Timer;
import java.util.TimerTask;

public abstract class BaseListActivity extends BaseActivityWithTitle implements
        PullToRefreshBase.OnRefreshListener<ListView>,
        PullToRefreshBase.OnLastItemVisibleListener, AdapterView.OnItemClickListener {

    protected boolean isGettingNext = false;
    protected boolean isHasNext;

    protected PullToRefreshListView lvData;

    protected int page;

    protected boolean isHasRefresh=true ;

    @Override
    protected void initUI() {
        super.initUI();

    }

    protected void initList() {
        if (lvData != null) {
            // With isHasRefresh false, pull-down refresh is not wired, but last-item paging still
            // is.
            if(isHasRefresh)
            lvData.setOnRefreshListener(this);
            lvData.setOnLastItemVisibleListener(this);
        }
    }

    @Override
    public void onLastItemVisible() {
        // isGettingNext debounces last-item events: it is set at once and cleared on a timer
        // thread 500 ms later, whether or not a page was requested, so events within half a second
        // start at most one load.
        if (!isGettingNext) {
            isGettingNext = true;
            if (isHasNext) {
                page++;
                getNextPage();
            }

            new Timer().schedule(new TimerTask() {

                @Override
                public void run() {
                    isGettingNext = false;
                }
            }, 500);
        }

    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pages count from 0, so after a refresh the first next-page request uses page 1.
        page = 0 ;
        refreshData();
    }

    /**
     * response must be non-null; its isHasNextPage decides whether the next last-item event loads
     * more.
     */
    protected void onRefreshComplete(BaseResponse response) {
        isHasNext = response.isHasNextPage();
        lvData.onRefreshComplete();
    }

    protected abstract void refreshData();

    protected abstract void getNextPage();
}
