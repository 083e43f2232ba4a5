/*
 * Adapter for the message list, backed by one List of MessageInfo that getCount, getItem and
 * getView all read. getList returns that same list object to BaseAddAdapter, not a copy.
 * MessageActivity appends later pages to it with addAll.
 */
package com.obrevo.guogege.ui.profile.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obrevo.guogege.R;
import com.obrevo.guogege.sdk.domain.mine.message.MessageInfo;
import com.obrevo.guogege.sdk.util.javautil.DateUtil;
import com.obrevo.guogege.ui.profile.base.BaseAddAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表：标题、内容和时间
 */
public class MessageAdapter extends BaseAddAdapter<MessageInfo>
{
    Context context;
    List<MessageInfo> messages;

    public MessageAdapter(Context context, List<MessageInfo> messages) {
        this.context = context;
        // A null list becomes an empty one, so getCount returns 0 instead of throwing.
        this.messages = messages == null ? new ArrayList<MessageInfo>() : messages;
    }

    @Override
    protected List<MessageInfo> getList() {
        return messages;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public MessageInfo getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids are not stable when items change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused; new rows are inflated against the parent without being
        // attached.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_message, parent, false);
        }
        // The three text views are looked up again on every bind; there is no view holder.
        MessageInfo info = getItem(position);
        ((TextView) convertView.findViewById(R.id.tvMsgTitle)).setText(info.getTitle());
        ((TextView) convertView.findViewById(R.id.tvMsgContent)).setText(info.getContent());
        ((TextView) convertView.findViewById(R.id.tvMsgTime)).setText(DateUtil.getDateFromTime(info.getC_time(), "yyyy-MM-dd HH:mm"));
        return convertView;
    }
}
