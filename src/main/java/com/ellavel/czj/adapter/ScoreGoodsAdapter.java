/*
 * Shows points-shop goods with their points, name and a square thumbnail. The thumbnail's side is
 * a third of the screen width minus a fixed spacing, computed once in the constructor. Rows are
 * recycled through a holder kept in the view tag, and getGoods and addGoods share the adapter's
 * own list.
 */
package com.ellavel.czj.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellavel.czj.R;
import com.ellavel.czj.entity.ScoreGoodsBean;
import com.ellavel.czj.utils.ImageDisplayer;
import com.ellavel.czj.utils.ScreenInfo;

import java.util.List;

public class ScoreGoodsAdapter extends BaseListAdapter {

	private List<ScoreGoodsBean> goods;

	public ScoreGoodsAdapter(Context context, List<ScoreGoodsBean> goods) {
		super(context);
		this.goods = goods;
		// The cast applies before the division, so the result is integer division. For a 1080 px
		// screen and 30 px spacing it gives (1080 - 30) / 3 = 350 px.
		itemSize = (int) (ScreenInfo.getScreenWidth(context) - context
				.getResources().getDimension(R.dimen.score_space)) / 3;

		imageLoader = new ImageDisplayer(this.context, R.drawable.score_goods_logo,
				R.drawable.score_goods_logo);
	}

	public List<ScoreGoodsBean> getGoods() {
		return goods;
	}

	public void addGoods(List<ScoreGoodsBean> g) {
		goods.addAll(g);
	}

	/**
	 * Instance initializers run before the rest of the constructor body, so this 0 is overwritten
	 * by the computed size, not the other way round.
	 */
	private int itemSize = 0;

	@Override
	public int getCount() {
		return goods.size();
	}

	@Override
	public Object getItem(int arg0) {
		return goods.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int arg0, View convertView, ViewGroup parent) {
		ScoreGoodsViewHolder holder = null;
		if (convertView == null) {
			holder = new ScoreGoodsViewHolder();
			convertView = inflater.inflate(R.layout.scoreprogulistitem, null);
			holder.pointsText = (TextView) convertView
					.findViewById(R.id.goodsitemname_tv_score);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.goodsitemname_tv_name);
			holder.goodsImage = (ImageView) convertView
					.findViewById(R.id.scoreprogulistitem_iv);
			convertView.setTag(holder);
		} else {
			holder = (ScoreGoodsViewHolder) convertView.getTag();
		}

		ScoreGoodsBean g = goods.get(arg0);
		holder.pointsText.setText("积分：" + g.points);
		holder.nameText.setText(g.name);
		// New parameters are built on every bind, which replaces any layout rules or margins the
		// row layout gave the image.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				itemSize, itemSize);
		
		holder.goodsImage.setLayoutParams(params);
		imageLoader.display(context, holder.goodsImage, g.smallImg);

		return convertView;
	}

}
