/*
 * Extends ListView with two callbacks: a load-more request when the list is scrolled to its very
 * bottom, limited to one per three seconds, and an onScrollUp call when the finger is pulled down
 * while the list sits at its top. A scroll listener installed after inflation tracks the first
 * visible item and the top state, and touch dispatch uses that state to decide whether the parent
 * may intercept gestures.
 */
package com.obrevo.guogege.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.obrevo.guogege.sdk.util.androidutil.LoggerUtil;

public class MyListView extends ListView {
	public static final int HEIGHT = 10;
	/**
	 * Milliseconds that must pass between two onLoadMore calls.
	 */
	public static final int WAIT_TIME = 3000;
	int mFirstItem = -1;
	
	/**加载更多的监听器*/
	OnLoadMoreListener mLoadMoreListener;
	
	float y;
	ScrollListener listener;
	boolean isScroll = false;
	
	/**
	 * Refreshed only when the scroll state changes, from the first visible item last seen in
	 * onScroll.
	 */
	boolean isTop = true;
	
	/**当前时间*/
	long currentTime;
	/**上一次加载时间*/
	long lastTime;
	
	public MyListView(Context context) {
		super(context);
		init();
	}

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public MyListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Installed only on XML inflation, so a list built in code gets no load-more or top
		// tracking; a later setOnScrollListener call would replace it.
		setOnScrollListener(new OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if(mFirstItem == 0) {
					isTop = true;
				} else {
					isTop = false;
				}
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
					int totalItemCount) {
				mFirstItem = firstVisibleItem;
				
				int lastItem = firstVisibleItem  + visibleItemCount;
				// Bottom means the last item is visible and its view ends exactly at the list
				// height. Example: with lastTime 0 the first bottom hit fires at once; another hit
				// 2000 ms later is dropped because 2000 is not above 3000.
				if (lastItem == totalItemCount) {
					System.out.println("Scroll to the listview last item");
					View lastItemView = getChildAt(getChildCount() - 1);
					if (lastItemView != null) {
						if(getHeight() == lastItemView.getBottom()) {
							System.out.println("========Scroll to the listview bottom =============");
							if (mLoadMoreListener != null) {
								currentTime = System.currentTimeMillis();
								if(currentTime - lastTime > WAIT_TIME) {
									mLoadMoreListener.onLoadMore();
									lastTime = System.currentTimeMillis();
								}
							}
						}
					}
				}
			}
		});
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		LoggerUtil.info(getClass().getName(),"top = "+getTop());
		// At the top the parent may intercept; elsewhere the list keeps the gesture for its own
		// scrolling.
		if(isTop) {
			getParent().requestDisallowInterceptTouchEvent(false);
			switch (ev.getAction()) {
				case MotionEvent.ACTION_DOWN:
					y = ev.getRawY();
					isScroll = false;
					break;
				case MotionEvent.ACTION_UP:
					if(listener!=null&&isScroll) {
						listener.onScrollUp();
					}
					isScroll = false;
					break;
				case MotionEvent.ACTION_MOVE:
					// Example: down at raw y 200, move to 215 gives 15 > 10, so lifting the finger
					// calls onScrollUp; y stays 0 before any down event, which blocks the check.
					if(ev.getRawY() - y > HEIGHT && y != 0) {
						isScroll = true;
					}
					break;
							
				default:
					isScroll = false;
					break;
			}
		} else {
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		return super.dispatchTouchEvent(ev);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if(isTop){
			getParent().requestDisallowInterceptTouchEvent(false);
		}
		return super.onTouchEvent(ev);
	}

	public void setListener(ScrollListener listener) {
		this.listener = listener;
	}
	
	public interface ScrollListener{
		public void onScrollUp();
	}
	
	public void setmLoadMoreListener(OnLoadMoreListener mLoadMoreListener) {
		this.mLoadMoreListener = mLoadMoreListener;
	}

	/**
	 * 加载更多监听器
	 */
	public interface OnLoadMoreListener {
		/**加载更多*/
		public void onLoadMore();
	}
}
