/*
 * Paged list fragment driven by a RefreshLayout. A swipe resets page to 0 and calls refreshData. A
 * load event or a last-item call fetches the next page and shows a footer. isGettingNext blocks
 * overlapping loads. The subclass must set mSwipe, and lvData if it uses one, before calling
 * initList. It must also call onRefreshComplete with each response to clear the flag and update
 * isHasNext.
 */
package com.obrevo.guogege.ui.profile.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.obrevo.guogege.R;
import com.obrevo.guogege.sdk.domain.response.BaseResponse;
import com.obrevo.guogege.sdk.view.RefreshLayout;

import java.util.Timer;
import java.util.TimerTask;

public abstract class BaseListFragment extends BaseFragmentWithTitle implements
        AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener,RefreshLayout.OnLoadListener {

    /**
     * isNeedLast lets a subclass turn off next-page loading altogether; isHasNext starts false, so
     * nothing pages until a response reports more.
     */
    protected boolean isGettingNext = false, isNeedLast = true;
    protected boolean isHasNext;

    protected RefreshLayout mSwipe;
    protected BaseAdapter adapter;
    protected ListView lvData;


    protected int page;

    @Override
    protected void initView(View view) {
        super.initView(view);

    }

    protected void initList() {
        // mSwipe is used without a null check, so the subclass must assign it before this call.
        mSwipe.setColorSchemeResources(R.color.mainColor);

        mSwipe.setOnLoadListener(this);
        mSwipe.setOnRefreshListener(this);
        if (lvData != null) {
            lvData.setOnItemClickListener(this);
        }

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tvPre:
                pressedLeft();
                break;
            case R.id.flRight:
            case R.id.tvRight:
                pressedRight();
                break;
        }
    }

    protected void pressedRight() {
    }

    ;

    protected void pressedLeft() {
    }

    ;

    @Override
    public void onLoad() {
        // A load request from the layout goes through the same guard as a last-item event.
        onLastItemVisible();
    }

    @Override
    public void onRefresh() {
        // Resetting page to 0 means the next load after a refresh asks for page 1.
        page = 0;
        refreshData();
    }

    public void onLastItemVisible() {
        // For example, with page 0 and isHasNext true, one event sets page 1 and calls
        // getNextPage; a second event before onRefreshComplete only reaches setLoading(false).
        if (isNeedLast && !isGettingNext) {
            isGettingNext = true;
            // This path returns early. isGettingNext stays set until the page arrives
            // (onRefreshComplete), and the loading state is not turned off here.
            if (isHasNext) {
                page++;
                mSwipe.addFooter();
                getNextPage();
                return;
            } else {

                // With no next page, the flag clears 2000 ms later on a timer thread, so load
                // events in that window only stop the loading state.
                new Timer().schedule(new TimerTask() {

                    @Override
                    public void run() {
                        isGettingNext = false;
                    }
                }, 2000);
            }
        }
        // Reached when paging is off, a load is in progress, or no next page exists; each case
        // stops the layout's loading state.
        mSwipe.setLoading(false);

    }

    /**
     * Records whether a next page exists and lets the next last-item event load it. Unlike the
     * activity version, it does not stop any indicator.
     */
    protected void onRefreshComplete(BaseResponse response) {
        isHasNext = response.isHasNextPage();
        isGettingNext = false;

    }

    protected abstract void refreshData();

    protected abstract void getNextPage();

}
