/*
 * Adapts suggestion messages into a chat-style list. MSG_TO rows use the right-hand layout and any
 * other type uses the left-hand one. Row 0 shows the user's own title header. When the first
 * message has pictures, row 1 shows them. The first left-hand row ever inflated gets a header
 * naming its sender. ViewHolder caches each row's views, and bitRight holds one avatar bitmap that
 * is reused for later rows once it is loaded.
 */
package com.obrevo.guogege.ui.profile.suggestion;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.obrevo.guogege.R;
import com.obrevo.guogege.sdk.domain.suggestion.SuggestionMessage;
import com.obrevo.guogege.sdk.util.androidutil.BitmapUtil;
import com.obrevo.guogege.sdk.util.javautil.DateUtil;
import com.obrevo.guogege.sdk.util.javautil.StringUtil;
import com.obrevo.guogege.sdk.view.imageview.CircleImageView;
import com.obrevo.guogege.sdk.view.picsview.PicsView;

import java.util.List;

public class SuggestionMessageAdapter extends BaseAdapter {
	List<SuggestionMessage> suggestions;
	/**
	 * These counters are passed by value to setAvatar and keep their initial value of 0.
	 */
	int indexRight;
	int indexLeft;
	Context context;
	Bitmap bitRight, bitLeft;
	/**
	 * This is the position of the first left-layout row inflated, or -1 until one is inflated.
	 */
	int titlePosition = -1;

	public SuggestionMessageAdapter(List<SuggestionMessage> suggestions,
			Context context) {
		this.suggestions = suggestions;
		this.context = context;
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
	public int getItemViewType(int position) {
		SuggestionMessage message = suggestions.get(position);
		// The message type doubles as the view type, so a recycled row always has the matching
		// left or right layout.
		return message.getType();
	}

	@Override
	public int getViewTypeCount() {
		// view types are the message types, so the count must exceed the largest one
		return Math.max(suggestions.size(), MsgViewType.MSG_COM + 1);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SuggestionMessage message = suggestions.get(position);
		int type = message.getType();
		ViewHolder holder;
		if (convertView == null) {
			if (type == MsgViewType.MSG_TO) {
				convertView = LayoutInflater
						.from(context)
						.inflate(R.layout.layout_suggestin_msg_right, null);
			} else {
				convertView = LayoutInflater
						.from(context)
						.inflate(R.layout.layout_suggestion_msg_left, null);
				// titlePosition is set only when a row is first inflated, so later scrolling never
				// moves the sender header.
				if (titlePosition == -1) {
					titlePosition = position;
				}
			}
			holder = new ViewHolder();
			holder.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
			holder.tvContent = (TextView) convertView
					.findViewById(R.id.tvContent);
			holder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
			holder.ivAvatar = (CircleImageView) convertView
					.findViewById(R.id.ivAvatar);
			holder.llPics = (PicsView) convertView.findViewById(R.id.llPics);
			holder.llTitle = (LinearLayout) convertView
					.findViewById(R.id.llTitle);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		String time = (String) DateUtil.getDateFromTime(message.getTime(),
				"yyyy.MM.dd HH:mm");
		holder.tvTime.setText(time);
		// Pictures and header are hidden first because a recycled row may still show them from an
		// earlier position.
		holder.llPics.setVisibility(View.GONE);
		holder.llTitle.setVisibility(View.GONE);
		if (type == MsgViewType.MSG_TO) {
			setAvatar(bitRight, message, indexRight, holder);
		} else {
			setAvatar(bitLeft, message, indexLeft, holder);
		}
		if (position == 0) {
			holder.llTitle.setVisibility(View.VISIBLE);
			holder.tvTitle.setText(R.string.mineMsgTitle);
			holder.tvContent.setText(message.getContent());
		} else {
			SuggestionMessage first = suggestions.get(0);
			// The first message decides whether row 1 is a picture row. SuggestionHandleActivity
			// uses the same test when it inserts that row.
			if (!StringUtil.isNotEmpty(first.getPics())) {
				if (position == titlePosition) {
					holder.llTitle.setVisibility(View.VISIBLE);
					holder.tvTitle.setText(context.getString(
							R.string.msgTitle, message.getName()));
				}
				holder.tvContent.setText(message.getContent());
			} else {
				if (position == 1) {
					holder.llTitle.setVisibility(View.GONE);
					holder.llPics.setVisibility(View.VISIBLE);
					// This row's item holds only the suggestion's pictures.
					holder.llPics.setPics(message.getPics());
					holder.tvContent.setText(message.getContent());
				} else if (position == titlePosition) {
					holder.llTitle.setVisibility(View.VISIBLE);
					holder.tvTitle.setText(context.getString(
							R.string.msgTitle, message.getName()));
					holder.tvContent.setText(message.getContent());
				} else {
					holder.tvContent.setText(message.getContent());
				}
			}
		}
		return convertView;
	}

	private void setAvatar(Bitmap bit, SuggestionMessage message, int index,
			ViewHolder holder) {
		// Until bitRight is cached, each row loads its avatar from head_pic through ImageLoader
		// with the default avatar as placeholder. After that, the cached bitmap is drawn directly
		// for both sides.
		if (bitRight == null) {
			if (StringUtil.isNotEmpty(message.getHead_pic())) {
				ImageLoader.getInstance().displayImage(message.getHead_pic(),
						holder.ivAvatar,
						BitmapUtil.getOptions(R.drawable.mine_avatar));
				// The synchronous load fills the cache only when index is positive and the avatar
				// has already been measured, because its size gives the target ImageSize.
				if (index++ > 0 && holder.ivAvatar.getWidth() != 0) {
					bitRight = ImageLoader.getInstance().loadImageSync(
							message.getHead_pic(),
							new ImageSize(holder.ivAvatar.getWidth(),
									holder.ivAvatar.getHeight()));
				}
			}
		} else {
			holder.ivAvatar.setImageBitmap(bitRight);
		}
	}

	public void addMessage(SuggestionMessage message) {
		// The list is the one passed to the constructor, so the caller's list grows too; notifying
		// makes the list view redraw with the new last row.
		suggestions.add(message);
		notifyDataSetChanged();
	}

	/**
	 * Type values must stay below getViewTypeCount, which this class bases on MSG_COM.
	 */
	public interface MsgViewType {
		int MSG_TO = 1;
		int MSG_COM = 2;
	}

	class ViewHolder {
		TextView tvContent, tvTitle, tvTime;
		PicsView llPics;
		CircleImageView ivAvatar;
		LinearLayout llTitle;
	}
}
