/*
 * Script bridge for the store detail WebView. Each @JavascriptInterface method takes a string,
 * usually JSON decoded with Gson. It then either starts an activity (image viewer, all comments,
 * order submission, phone dialer) or forwards to the StoreCallback set through setGuideListener.
 * getChezhuInfo works the other way, returning stored owner and location data as JSON. Calls
 * routed to the callback are dropped until a listener is set.
 */
package com.ellavel.czj.javascript;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.ellavel.czj.activity.MultiImageActivity;
import com.ellavel.czj.activity.StoreAllCommentActivity;
import com.ellavel.czj.activity.SubmitOrderCarActivity;
import com.ellavel.czj.entity.LookPicInfo;
import com.ellavel.czj.entity.ShoplistBean;
import com.ellavel.czj.entity.ShowCartypeBean;
import com.ellavel.czj.entity.SumitOrderInfoBean;
import com.ellavel.czj.entity.TOHtmlBean;
import com.ellavel.czj.utils.LocationUtils;
import com.ellavel.czj.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * @title: 车之健-商铺详情页的JS
 */
public class StoreJavaScriptinterface {

	private Context context;
	/**
	 * Null until setGuideListener is called. guide, showCartype and settitle check it and drop the
	 * call when it is unset.
	 */
	private StoreCallback callback = null;
	/** 实例化Gson **/
	public Gson gson = null;
	public GsonBuilder gsonBuilder = null;

	public StoreJavaScriptinterface(Context c) {
		this.context = c;
		this.gsonBuilder = new GsonBuilder();
		this.gson = gsonBuilder.create();
	}

	public void setGuideListener(StoreCallback callback) {
		this.callback = callback;
	}

	public void guide(ShoplistBean shopInfo) {
		if (callback != null)
			callback.guide(shopInfo);
	}

	/**
	 * 选择车型
	 * @param params
	 */
	@JavascriptInterface
	public void showCarType(String params) {
		// Each array element is turned back into a string by getString and decoded on its own, so
		// '[{..},{..}]' gives a list of two beans. Any JSON or Gson failure discards the whole
		// call, so no callback is made at all.
		try {
			JSONArray datas = new JSONArray(params);
			List<ShowCartypeBean> list = new ArrayList<ShowCartypeBean>();
			for (int i = 0; i < datas.length(); i++) {
				ShowCartypeBean showCartypeBean = gson.fromJson(datas.getString(i), ShowCartypeBean.class);
				list.add(showCartypeBean);
			}
			showCartype(list);
		} catch (Exception e) {
		}
	}

	public void showCartype(List<ShowCartypeBean> datas) {
		if (callback != null) {
			callback.showCarType(datas);
		}
	}

	/**
	 * Script calls setTitle, and the lower-case settitle is the Java-side path that reaches the
	 * callback.
	 */
	@JavascriptInterface
	public void setTitle(String content){
		settitle(content);
	}

	public void settitle(String content) {
		if (callback != null) {
			callback.settitle(content);
		}
	}

	/**
	 * 查看大图
	 * 
	 * @param params
	 */
	@JavascriptInterface
	public void lookBigpic(String params) {
		LookPicInfo pic = gson.fromJson(params, LookPicInfo.class);
		
		Intent intent = new Intent(context, MultiImageActivity.class);
		intent.putExtra("info", pic);
		context.startActivity(intent);
	}

	/**
	 * 打开商铺全部评价
	 * 
	 * @param params
	 */
	@JavascriptInterface
	public void moreComment(String params) {
		ShoplistBean shopInfo = gson.fromJson(params, ShoplistBean.class);
		Intent i = new Intent(context, StoreAllCommentActivity.class);
		i.putExtra("info", shopInfo);
		context.startActivity(i);
	}

	/**
	 * 路线导航
	 * 
	 * @param params
	 */
	@JavascriptInterface
	public void routeGuide(String params) {
		ShoplistBean shopInfo = gson.fromJson(params, ShoplistBean.class);
		guide(shopInfo);
	}

	/**
	 * 立即购买
	 * 
	 * @param params
	 */
	@JavascriptInterface
	public void buy(String params) {
		SumitOrderInfoBean info = gson.fromJson(params, SumitOrderInfoBean.class);
		Intent intent = new Intent(context, SubmitOrderCarActivity.class);
		intent.putExtra("info", info);
		context.startActivity(intent);
	}

	@JavascriptInterface
	public void call(String tel) {
		// ACTION_DIAL only fills in the number in the dialer; the user still places the call.
		Uri uri = Uri.parse("tel:" + tel);
		Intent intent = new Intent(Intent.ACTION_DIAL, uri);
		context.startActivity(intent);
	}

	@JavascriptInterface
	@SuppressLint("ShowToast")
	public void showToast(String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}
	
	@JavascriptInterface
	public String getChezhuInfo(){
		// Values come from stored preferences and LocationUtils. The default Gson names the JSON
		// keys after TOHtmlBean's fields.
		TOHtmlBean bean = new TOHtmlBean();
		bean.chezhuId = Utils.getpreference(context, "chezhuid");
		bean.mobile = Utils.getpreference(context, "mobile");
		bean.cityId = LocationUtils.getCityid(context);
		bean.lat = Utils.getpreference(context, "lat");
		bean.lng = Utils.getpreference(context, "lng");
		return gson.toJson(bean);
	}
}
