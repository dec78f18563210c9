/*
 * List adapter for messages. Each row shows the time and the text, with a dot and a text colour
 * marking whether it has been read, and its container carries the row position as its tag along
 * with the caller's click listener. The read and unread colours are resolved once in the
 * constructor, and rows are recycled through a MessageViewHolder stored as the view's tag.
 */
package com.ellavel.czj.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellavel.czj.R;
import com.ellavel.czj.entity.MessageListBean;

import java.util.List;

public class MessageAdapter extends BaseListAdapter {

	private List<MessageListBean> messages;
	private int readColor;
	private int unreadColor;
	private View.OnClickListener clickListener;
	
	public MessageAdapter(Context context, List<MessageListBean> list, View.OnClickListener listener) {
		super(context);
		messages = list;
		this.clickListener = listener;
		unreadColor = context.getResources().getColor(R.color.msg_content_color);
		readColor = context.getResources().getColor(R.color.msg_content_color_read);
	}

	/**
	 * Returns the backing list itself, so the listener can look up the bean for a container's
	 * position tag.
	 */
	public List<MessageListBean> getMessages() {
		return messages;
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MessageViewHolder holder = null;
		if (convertView == null) {
			holder = new MessageViewHolder(this);
			convertView = inflater.inflate(R.layout.messageitem, null);
			holder.timeView = (TextView) convertView.findViewById(R.id.time);
			holder.msgView = (TextView) convertView.findViewById(R.id.message);
			holder.dotView = (ImageView) convertView.findViewById(R.id.readdot);
			holder.container = (LinearLayout) convertView.findViewById(R.id.linearlayout);
			convertView.setTag(holder);
		} else {
			holder = (MessageViewHolder) convertView.getTag();
		}
		MessageListBean bean = messages.get(position);
		holder.timeView.setText(bean.time);
		holder.msgView.setText(bean.msg);
		
		// Tag and listener are set on every bind, so a recycled container reports the position it
		// now shows.
		holder.container.setTag(position);
		holder.container.setOnClickListener(clickListener);
		
		// Both branches set the dot and the colour, so a recycled row never keeps the previous
		// message's read state; INVISIBLE keeps the dot's space, so the text does not shift
		// between states.
		if(bean.isread){
			holder.dotView.setVisibility(View.INVISIBLE);
			holder.msgView.setTextColor(readColor);
		}else{
			holder.dotView.setVisibility(View.VISIBLE);
			holder.msgView.setTextColor(unreadColor);
		}
		return convertView;
	}

}
