/*
 * Common base for the list adapters: it gives subclasses the context, a layout inflater and an
 * ImageDisplayer, plus an idle flag they can read and set. Its own list methods report an empty
 * list with no views, so subclasses override them.
 */
package com.ellavel.czj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ellavel.czj.R;
import com.ellavel.czj.utils.ImageDisplayer;

public class BaseListAdapter extends BaseAdapter{
	protected boolean idleState = true;
	protected LayoutInflater inflater;
	protected Context context;
	ImageDisplayer imageLoader;
	public BaseListAdapter(Context context){
		this.context = context;
		// With a null context, inflater and imageLoader stay null, and subclasses inflate their
		// rows through inflater.
		if(this.context != null){
			this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.imageLoader = new ImageDisplayer(this.context, R.drawable.default_pic);
		}
	}
	/**
	 * Same as the one-argument constructor, except that failResId is passed to ImageDisplayer in
	 * place of R.drawable.default_pic.
	 */
	public BaseListAdapter(Context context, int failResId){
		this.context = context;
		if(this.context != null){
			this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.imageLoader = new ImageDisplayer(this.context, failResId);
		}
	}
	
	@Override
	public int getCount() {
		return 0;
	}

	public boolean getIdleState() {
		return idleState;
	}
	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	public void setIdleState(boolean idleState) {
		this.idleState = idleState;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return null;
	}

}
