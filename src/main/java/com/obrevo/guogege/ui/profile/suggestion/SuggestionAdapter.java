/*
 * Adapts a list of SuggestionRecord items into rows for a list view. Each row shows the title, a
 * date range built from start and end, and a status label taken from the suggestionStatus string
 * array. The row view carries the record's cp_id as its tag. getList hands the same backing list
 * to the base adapter.
 */
package com.obrevo.guogege.ui.profile.suggestion;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obrevo.guogege.R;
import com.obrevo.guogege.sdk.domain.suggestion.SuggestionRecord;
import com.obrevo.guogege.sdk.util.javautil.DateUtil;
import com.obrevo.guogege.ui.profile.base.BaseAddAdapter;

import java.util.List;

public class SuggestionAdapter extends BaseAddAdapter<SuggestionRecord>{
	List<SuggestionRecord> suggestions;
	Context context;

	public SuggestionAdapter(Context context, List<SuggestionRecord> suggestions) {
		this.context = context;
		this.suggestions = suggestions;
	}

	@Override
	public int getCount() {
		return suggestions.size();
	}

	@Override
	public Object getItem(int position) {
		return suggestions.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A recycled convertView is reused as is, so every field and visibility below is set
			// on each call.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_record_suggestion, null);
		}
		SuggestionRecord suggestion = suggestions.get(position);
		TextView textView = (TextView) convertView.findViewById(R.id.tvTitle);
		textView.setText(suggestion.getTitle());
		String time = DateUtil.getDateSection(suggestion.getStart(),
				suggestion.getEnd());
		textView = (TextView) convertView.findViewById(R.id.tvTime);
		textView.setText(time);
		String status = context.getResources().getStringArray(
				R.array.suggestionStatus)[suggestion.getStatus()];
		textView = (TextView) convertView.findViewById(R.id.tvStatus);
		textView.setText(status);
		convertView.setTag(suggestion.getCp_id());
		// The divider is hidden only under the last row, and the top spacer is shown only above
		// the first. Both branches are needed because a recycled row keeps its earlier visibility.
		if (position == suggestions.size() -1 ) {
			convertView.findViewById(R.id.line).setVisibility(View.INVISIBLE);
		  }else {
			  convertView.findViewById(R.id.line).setVisibility(View.VISIBLE);
		  };
		 if (position == 0 ) {
			 convertView.findViewById(R.id.llSpace).setVisibility(View.VISIBLE);
		 }else {
			 convertView.findViewById(R.id.llSpace).setVisibility(View.GONE);
		 }
		return convertView;
	}
	@Override
	protected List<SuggestionRecord> getList() {
		return suggestions;
	}
}
