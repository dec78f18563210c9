/*
 * List adapter for the address list. Each row shows the receiver, the mobile number and the full
 * address built from province, city, county and street, plus a checked or unchecked icon for the
 * default address. The edit, delete and select areas all share one listener supplied by the caller
 * and carry the row position as their tag, so the listener reads the tag to learn which row was
 * hit.
 */
package com.ellavel.czj.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellavel.czj.R;
import com.ellavel.czj.entity.AddrinfoBean;

import java.util.List;

public class AddrListAdapter extends BaseListAdapter {

	private List<AddrinfoBean> addresses =null;
	private View.OnClickListener clickListener = null;
	/**
	 * Display mode chosen by the caller; mode 0 sets the divider and the content area to visible
	 * on every bind.
	 */
	public int type = 0;
	
	public AddrListAdapter(Context context, List<AddrinfoBean> list, View.OnClickListener listener, int type) {
		super(context);
		addresses = list;
		this.clickListener = listener;
		this.type = type;
	}
	
	/**
	 * Returns the backing list itself, the same one that getItem and the position tags index into.
	 */
	public List<AddrinfoBean> getAll(){
		return addresses;
	}
	
	@Override
	public int getCount() {
		return addresses.size();
	}

	@Override
	public Object getItem(int position) {
		return addresses.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AddrListHolder holder = null;
		if(convertView == null){
			holder = new AddrListHolder(this);
			convertView = inflater.inflate(R.layout.addrlistitem, null);
			holder.addrNameText = (TextView) convertView.findViewById(R.id.receivername);
			holder.addrPhoneText = (TextView) convertView.findViewById(R.id.phonenumber);
			holder.addrDetailText = (TextView) convertView.findViewById(R.id.phonedetail);
			holder.defaultIcon = (ImageView) convertView.findViewById(R.id.gou);
			holder.editLayout = (LinearLayout) convertView.findViewById(R.id.linearlayout);
			holder.deleteLayout = (LinearLayout) convertView.findViewById(R.id.delete);
			holder.selectLayout = (LinearLayout) convertView.findViewById(R.id.choseaddr);
			holder.divider = convertView.findViewById(R.id.divider);
			holder.contentLayout = (LinearLayout) convertView.findViewById(R.id.addrcontent);
			convertView.setTag(holder);
		}else{
			holder = (AddrListHolder) convertView.getTag();
		}
		
		AddrinfoBean ad = addresses.get(position);
		holder.addrNameText.setText(ad.receiver);
		holder.addrPhoneText.setText(ad.mobile);
		// Parts are joined with no separator, so "A" + "B" + "C" + "D" shows as ABCD.
		holder.addrDetailText.setText(ad.province + ad.city + ad.county + ad.addr);
		// The icon is set in both branches, so a recycled row never keeps the previous address's
		// default mark.
		if(ad.dftFlag){
			holder.defaultIcon.setBackgroundResource(R.drawable.ico_check_seleted);
		}else{
			holder.defaultIcon.setBackgroundResource(R.drawable.ico_check_unselected);
		}

		// Position is stored as a boxed Integer tag for the shared listener and is reset on each
		// bind, so a recycled row reports its current index.
		holder.editLayout.setTag(position);
		holder.editLayout.setOnClickListener(clickListener);		
		holder.deleteLayout.setTag(position);
		holder.deleteLayout.setOnClickListener(clickListener);	
		holder.selectLayout.setTag(position);
		holder.selectLayout.setOnClickListener(clickListener);
		
		if(type == 0){
			holder.divider.setVisibility(View.VISIBLE);
			holder.contentLayout.setVisibility(View.VISIBLE);
		}
		
		return convertView;
	}
	
}
