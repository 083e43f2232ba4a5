/*
 * Shows a tabbed record screen: a ViewPager of HistoryListFragment pages, one per visible tab
 * label, with an ImageView cursor that slides under the selected label. setTitle reads the
 * "cateId" extra, which picks the title, relabels the tabs for 11 and is handed to every page.
 * initTextView collects the labels into textList and installs a pre-draw listener that sizes the
 * cursor to one label's width. The "data" extra picks the starting page. Page changes reach
 * onPageSelected, which moves the cursor and then records currentIndex; label clicks only change
 * the pager's page.
 */
package com.obrevo.guogege.ui.profile.record;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrevo.guogege.R;
import com.obrevo.guogege.sdk.util.Constants;
import com.obrevo.guogege.sdk.util.androidutil.LoggerUtil;
import com.obrevo.guogege.ui.HomeActivity;
import com.obrevo.guogege.ui.profile.base.BaseActivityWithTitle;
import com.obrevo.guogege.ui.profile.suggestion.MainPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class RecordCheckActivity extends BaseActivityWithTitle implements ViewPager.OnPageChangeListener {
	ViewPager viewPager;
	TextView tvTopay, tvHandling, tvDone, tvCanceled;
	List<Fragment> fragmentList;
	List<TextView> textList;
	ImageView ivCursor;
	int offset;
	int width;
	int currentIndex = 0;
	int oldIndex = 0;
	long cateId;
	int[] removes;
	int tag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initUI is not called by the base onCreate here, so the activity calls it itself once the
		// base setup has run.
		initUI();
	}

	@Override
	protected void initUI() {
		setContentView(R.layout.activity_record_check);
		// super.initUI() runs after setContentView, and btnSet and tvTitle are used only after it.
		super.initUI();
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		btnSet.setVisibility(View.GONE);
		tvTopay = (TextView) findViewById(R.id.tvTopay);
		tvHandling = (TextView) findViewById(R.id.tvHandling);
		tvDone = (TextView) findViewById(R.id.tvDone);
		tvCanceled = (TextView) findViewById(R.id.tvCanceled);
		ivCursor = (ImageView) findViewById(R.id.ivCursor);
		viewPager.setId(100000);
		// setTitle must run before the page loop because it fills cateId, which each fragment
		// receives.
		setTitle();
		initTextView();
		viewPager.setOnPageChangeListener(this);
		fragmentList = new ArrayList<Fragment>();
		HistoryListFragment fragment;
		// With no removes this is 4 pages; removes of {3} would give 3.
		int length = getItemNum();
		for (int i = 0; i < length; i++) {
			fragment = new HistoryListFragment();
			// Page types are 1-based: page 0 gets type 1, page 3 gets type 4.
			fragment.setType(i + 1);
			fragment.setCateId(cateId);
			fragmentList.add(fragment);
		}
		viewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), fragmentList));
		// -1 means no starting page was asked for, and the pager stays on page 0.
		tag = getIntent().getIntExtra("data", -1);
		if (tag != -1) {
			viewPager.setCurrentItem(tag);
			LoggerUtil.info(getClass().getName(), "record tag = " + tag);
			// Page 0 needs no move because the cursor starts there with currentIndex 0. At this
			// point width is usually still 0, so the listener in initTextView moves the cursor
			// again once the labels are measured.
			if (tag != 0) {
				moveCursorTo(tag);
			}
		}
	}
	
	private int getItemNum() {
		// Four tabs exist in the layout; each entry in removes hides one of them.
		int length = 4;
		if (removes != null) {
			length -= removes.length;
		}
		return length;
	}

	private void initTextView() {
		textList = new ArrayList<TextView>();
		textList.add(tvTopay);
		textList.add(tvHandling);
		textList.add(tvDone);
		textList.add(tvCanceled);
		if (removes != null) {
			for (int i = 0; i < removes.length; i++) {
				textList.get(removes[i]).setVisibility(View.GONE);
				textList.remove(removes[i]);
			}
		}
		for (TextView tv : textList) {
			tv.setOnClickListener(this);
		}
		ViewTreeObserver vto = tvTopay.getViewTreeObserver();
		vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

			@Override
			public boolean onPreDraw() {
				// size the cursor to one tab once the tabs have been measured
				if (tvTopay.getWidth() != 0 && ivCursor.getWidth() == 0) {
					// The test on the cursor's width stops this from re-running once the cursor
					// has its measured width, and returning true lets the frame draw.
					LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ivCursor
							.getLayoutParams();
					width = tvTopay.getWidth();
					lp.width = width;
					ivCursor.setLayoutParams(lp);
					if (tag != -1) {
						moveCursorTo(tag);
						// Clearing tag keeps later pre-draw passes from moving the cursor back to
						// the starting page.
						tag = -1;
					}
				}

				return true;
			}
		});
	}

	private void setTitle() {
		cateId = getIntent().getIntExtra("cateId", -1);
		LoggerUtil.info(getClass().getName(), "record cateId = " + cateId);
		String title = "";
		if (cateId == 10) {
			title = getString(R.string.myOrder);
		} else if (cateId == 11) {
			title = getString(R.string.suggestion);
			tvTopay.setText(R.string.all);
			tvHandling.setText(R.string.submited);
			tvDone.setText(R.string.received);
			tvCanceled.setText(R.string.done);
		}
		tvTitle.setText(title);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int index) {
		LoggerUtil.info(getClass().getName(), "index  = " + index);
		// Re-selecting the current page leaves the cursor and colours as they are. currentIndex is
		// updated only after the move because moveCursorTo animates from it.
		if (index != currentIndex) {
			moveCursorTo(index);
		}
		currentIndex = index;
	}

	private void moveCursorTo(int index) {
		// The old label turns gray and the new one takes the main colour. Example with width 120
		// moving from page 0 to 2: the cursor slides from x 0 to x 240.
		textList.get(currentIndex).setTextColor(
				getResources().getColor(R.color.gray));
		textList.get(index).setTextColor(
				getResources().getColor(R.color.mainColor));
		Animation animation = new TranslateAnimation(currentIndex * (width), index * (width), 0, 0);
		// A TranslateAnimation does not move the view's layout, so fill-after keeps the cursor
		// drawn at the end position.
		animation.setFillAfter(true);
		animation.setDuration(Constants.ANIM_LINE_DURATION);
		ivCursor.startAnimation(animation);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Clicks on other views, which super.onClick may handle, leave index at -1 and do not
		// change the page.
		int index = -1;
		switch (v.getId()) {
		case R.id.tvTopay:
			index = 0;
			break;
		case R.id.tvHandling:
			index = 1;
			break;
		case R.id.tvDone:
			index = 2;
			break;
		case R.id.tvCanceled:
			index = 3;
			break;
		}
		if (index != -1) {
			// Changing the page here fires onPageSelected, which moves the cursor, so clicks and
			// swipes share one path.
			viewPager.setCurrentItem(index);
		}
	}

	public void setRemoves(int[] removes) {
		this.removes = removes;
	}

	@Override
	public void onBackPressed() {
		Intent data = new Intent();
		// The result is set before super.onBackPressed() finishes the activity, so the caller
		// receives the user-tab index.
		data.putExtra("id", HomeActivity.INDEX_USER);
		this.setResult(RESULT_OK, data);
		super.onBackPressed();
	}

}
