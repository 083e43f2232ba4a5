/*
 * Lists a feature map as a two-column table, one row per entry: the key plus a full-width colon,
 * then the value. A null feature adds nothing, and rows are appended, so calling fillFeature again
 * adds to the existing rows.
 */
package com.obrevo.guogege.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.obrevo.guogege.R;
import com.obrevo.guogege.model.Feature;

import java.util.Map;

public class FeatureTable extends TableLayout {
	public FeatureTable(Context context, AttributeSet attrs)  {
		super(context, attrs);
	}

	/**
	 * Field initialisers run after the TableLayout constructor, so resources are available here.
	 */
	private final int mMarginTop = getResources().getDimensionPixelSize(R.dimen.item_detail_row_margin);

	public void fillFeature(Feature feature) {
		if (feature != null) {
			for (Map.Entry<String, String> entry : feature.entrySet()) {
				addRow(entry.getKey(), entry.getValue());
			}
		}
	}

	private void addRow(String key, String value) {
		boolean hasRows = getChildCount() != 0;
		TableRow row = new TableRow(getContext());
		// The row is added before its params are read, because addView gives a row without params
		// TableLayout params. Only rows after the first get the top margin, which makes it spacing
		// between rows.
		addView(row);
		if (hasRows) {
			TableLayout.LayoutParams params = (TableLayout.LayoutParams) row.getLayoutParams();
			params.topMargin = mMarginTop;
		}
		TextView lable = new TextView(getContext());
		lable.setText(key + "：");
		row.addView(lable);
		TextView des = new TextView(getContext());
		des.setText(value);
		row.addView(des);
	}
}
