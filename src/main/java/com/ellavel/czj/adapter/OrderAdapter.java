/*
 * Renders order beans as rows whose status label, colours and visible action buttons depend on the
 * paid flag, the evaluated flag and the numeric status. Because rows are recycled, every bind
 * first restores the defaults and then enables only what the current order needs. Each clickable
 * view gets its row position as an Integer tag and the one shared listener. The listener therefore
 * tells pay, cancel, evaluate and whole-row clicks apart by view and looks the order up by
 * position.
 */
package com.ellavel.czj.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellavel.czj.R;
import com.ellavel.czj.entity.SumitOrderInfoBean;

import java.util.List;

public class OrderAdapter extends BaseListAdapter {

	private List<SumitOrderInfoBean> orders;
	private View.OnClickListener clickListener;

	private int primaryTextColor;
	private int secondaryTextColor;
	private int priceColor;

	public OrderAdapter(Context context, List<SumitOrderInfoBean> orders, View.OnClickListener clickListener) {
		super(context);
		this.orders = orders;
		this.clickListener = clickListener;

		primaryTextColor=context.getResources().getColor(R.color.color_primary);
		secondaryTextColor=context.getResources().getColor(R.color.front_3);
		priceColor=context.getResources().getColor(R.color.price_color);
		statusColors[0]=context.getResources().getColor(R.color.order_status_1);
		statusColors[1]=context.getResources().getColor(R.color.order_status_2);
		statusColors[2]=context.getResources().getColor(R.color.order_status_3);
		statusColors[3]=context.getResources().getColor(R.color.order_status_4);
	}
	
	public List<SumitOrderInfoBean> getOrders() {
		return orders;
	}
	
	/**
	 * Appends to the backing list in place and does not refresh anything, so callers must refresh
	 * the list view themselves afterwards.
	 */
	public void addOrders(List<SumitOrderInfoBean> o) {
		orders.addAll(o);
	}

	@Override
	public int getCount() {
		return orders.size();
	}

	@Override
	public Object getItem(int arg0) {
		return orders.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	/**
	 * Filled in the constructor: index 0 is for unpaid orders, 1 for statuses 1, 2 and 3, 2 for
	 * status 4, and 3 for evaluated orders.
	 */
	private int[] statusColors = new int[4];

	@Override
	public View getView(int arg0, View convertView, ViewGroup parent) {
		OrderViewHolder holder = null;
		if (convertView == null) {
			holder = new OrderViewHolder();
			convertView = inflater.inflate(R.layout.orderlistitem, null);
			holder.itemNameText = (TextView) convertView
					.findViewById(R.id.orderlistitem_tv_itemname);
			holder.orderNoText = (TextView) convertView
					.findViewById(R.id.orderlistitem_tv_no);
			holder.createTimeText = (TextView) convertView
					.findViewById(R.id.orderlistitem_tv_time);
			holder.moneyText = (TextView) convertView
					.findViewById(R.id.orderlistitem_tv_money);
			holder.statusText = (TextView) convertView
					.findViewById(R.id.orderlistitem_tv_status);
			holder.actionsLayout = (LinearLayout) convertView
					.findViewById(R.id.actionsLayout);
			holder.payButton = (Button) convertView
					.findViewById(R.id.orderlistitem_btn_pay);
			holder.cancelButton = (Button) convertView
					.findViewById(R.id.orderlistitem_btn_cancel);
			holder.evaluateButton = (Button) convertView
					.findViewById(R.id.orderlistitem_btn_evaluate);
			holder.rootLayout = (LinearLayout) convertView
					.findViewById(R.id.rootLayout);
			convertView.setTag(holder);
		} else {
			holder = (OrderViewHolder) convertView.getTag();
		}

		SumitOrderInfoBean order = orders.get(arg0);
		holder.itemNameText.setText(order.itemName);
		// Concatenating with an empty string hands setText a String whatever type orderNo has.
		holder.orderNoText.setText(""+ order.orderNo);
		// These three colours are reset here because the evaluated branch below greys them, and a
		// recycled row would otherwise keep that grey.
		holder.orderNoText.setTextColor(primaryTextColor);
		holder.createTimeText.setText(order.createTime);
		holder.createTimeText.setTextColor(primaryTextColor);
		holder.moneyText.setText("￥" + order.orderMoney);
		holder.moneyText.setTextColor(priceColor);

		// All actions start hidden, and each branch below shows only the buttons its state needs.
		holder.actionsLayout.setVisibility(View.GONE);
		holder.payButton.setVisibility(View.GONE);
		holder.cancelButton.setVisibility(View.GONE);
		holder.evaluateButton.setVisibility(View.GONE);

		// 整个项的点击
		holder.rootLayout.setTag(arg0);
		// The tag is the position rather than the order, so the listener resolves it against
		// getOrders.
		holder.rootLayout.setOnClickListener(clickListener);

		// Unpaid orders show both pay and cancel, whatever their status or evaluated flag.
		if (!order.paidFlag) {//新订单
			holder.actionsLayout.setVisibility(View.VISIBLE);
			holder.payButton.setVisibility(View.VISIBLE);
			holder.cancelButton.setVisibility(View.VISIBLE);

			holder.payButton.setTag(arg0);
			holder.payButton.setOnClickListener(clickListener);
			holder.cancelButton.setBackgroundResource(R.drawable.bg_stroke_search);
			holder.cancelButton.setTag(arg0);
			holder.cancelButton.setOnClickListener(clickListener);
			holder.payButton.setBackgroundResource(R.drawable.bg_stroke);
			holder.payButton.setTextColor(secondaryTextColor);
			holder.statusText.setText("待付款");
			holder.statusText.setTextColor(statusColors[0]);
		} else {//已经支付过的订单
			// Evaluated is tested before status, so an evaluated order is labelled as such
			// whatever its status. For example, a paid, evaluated order with status 4 takes this
			// branch, not the awaiting-evaluation one.
			if(order.evaluated) {//订单已经被评价过了
				holder.orderNoText.setTextColor(secondaryTextColor);
				holder.createTimeText.setTextColor(secondaryTextColor);
				holder.moneyText.setTextColor(secondaryTextColor);
				holder.statusText.setText("已评价");
				holder.statusText.setTextColor(statusColors[3]);
				holder.evaluateButton.setVisibility(View.VISIBLE);
			}else if (order.status == 1) {//还未开始施工
				holder.actionsLayout.setVisibility(View.VISIBLE);
				holder.payButton.setVisibility(View.VISIBLE);
				holder.payButton.setTag(arg0);
				holder.payButton.setOnClickListener(clickListener);
				holder.statusText.setText("待施工");
				holder.statusText.setTextColor(statusColors[1]);
				holder.payButton
						.setBackgroundResource(R.drawable.bg_stroke);
				holder.payButton.setTextColor(secondaryTextColor);
			} else if (order.status == 4) {//待评价订单
				holder.statusText.setText("待评价");
				holder.statusText.setTextColor(statusColors[2]);
				holder.actionsLayout.setVisibility(View.VISIBLE);
				holder.evaluateButton.setVisibility(View.VISIBLE);
				holder.evaluateButton.setTag(arg0);
				holder.evaluateButton.setOnClickListener(clickListener);
			} else if (order.status == 2) {//施工中
				holder.statusText.setText("施工中");
				holder.statusText.setTextColor(statusColors[1]);
			} else if (order.status == 3) {//已施工 
				holder.statusText.setText("已施工");
				holder.statusText.setTextColor(statusColors[1]);
			}
		}

		return convertView;
	}

}
