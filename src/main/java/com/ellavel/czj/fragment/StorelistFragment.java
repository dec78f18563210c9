package com.ellavel.czj.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellavel.czj.R;
import com.ellavel.czj.activity.AllInfoAtWebviewActivity;
import com.ellavel.czj.activity.StoreMaplistActivity;
import com.ellavel.czj.adapter.ShopSalesAdapter;
import com.ellavel.czj.adapter.TypeInfoAdapter;
import com.ellavel.czj.entity.ShoplistBean;
import com.ellavel.czj.entity.TypeInfoBean;
import com.ellavel.czj.utils.CommonUtils;
import com.ellavel.czj.utils.ImageDisplayer;
import com.ellavel.czj.view.MyListView;
import com.ellavel.czj.view.XListView;
import com.ellavel.czj.view.XListViewRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists nearby stores in a pull-to-refresh list with two filter popups, one for distance (the
 * "type" options) and one for sort order. initDataShowlayout binds the title bar, list, popup
 * containers and mask, builds the options with the first of each preselected, and starts the first
 * load. Tapping a filter header opens its popup list, backed by a fresh TypeInfoAdapter, and
 * rotates that header's arrow. Tapping the same header again or the search overlay closes it.
 * Picking an item records its index, closes the popup and reloads page 1 on a new thread. The
 * thread runs a StorelistLoadRunnable, and a StorelistLoadHandler built from this fragment is kept
 * in handler.
 */
public class StorelistFragment extends BaseFragment implements XListViewRefreshListener {

	private View rootView =null;
	XListView listView = null;
	ShopSalesAdapter shopAdapter = null;
	
	/**
	 * Holds the distance options, not shop types: five entries whose ids come from distanceValues.
	 */
	List<TypeInfoBean> typeOptions = new ArrayList<TypeInfoBean>();
	List<TypeInfoBean> sortOptions = new ArrayList<TypeInfoBean>();

	private TextView typeText,sortText;
	private ImageView typeArrow,distanceArrow,sortArrow;
	/**
	 * Index of the chosen distance option; 0 ("全部") after initFilterOptions.
	 */
	int selectedTypeIndex;
	private RotateAnimation expandAnimation,collapseAnimation;
	int selectedSortIndex;
	public LinearLayout searchLayout = null;
	private LinearLayout typeLayout,sortLayout;
	private TypeInfoAdapter popupAdapter = null;
	private MyListView popupListView = null;
	/**
	 * Popup id now showing: 0 type, 1 distance, 2 sort, -1 none. openedPopup tracks whose arrow is
	 * rotated; both are reset to -1 when the popup closes.
	 */
	private int currentPopup = -1;
	private int openedPopup = -1;
	private View typeListView;
	private View sortListView;
	private View maskView = null;
	private String[] sortLabels = {"默认排序","距离由近到远","评分由高到低","销量由高到低"};
	/**
	 * distanceLabels and distanceValues are parallel arrays of equal length; label i pairs with
	 * value i, e.g. "3公里以内" with "3".
	 */
	private String[] distanceLabels = {"全部","1公里以内","3公里以内","5公里以内","10公里以内"};
	private String[] distanceValues = {"0","1","3","5","10"};
	/**
	 * Must run after bindViews because it writes typeText and sortText. It adds 5 distance beans
	 * and 4 sort beans, with sort ids "0" to "3", and marks index 0 of each as selected; running
	 * it twice would append duplicates.
	 */
	private void initFilterOptions(){
		for (int i = 0; i < distanceLabels.length; i++) {
			TypeInfoBean opt = new TypeInfoBean();
			opt.id = distanceValues[i];
			opt.typename = distanceLabels[i];
			if(i == 0){
				opt.isSelect = true;
				typeText.setText(distanceLabels[i]);
				selectedTypeIndex = i;
			}
			typeOptions.add(opt);
		}
		for (int i = 0; i < sortLabels.length; i++) {
			TypeInfoBean opt = new TypeInfoBean();
			opt.id = i+"";
			opt.typename = sortLabels[i];
			if(i == 0){
				opt.isSelect = true;
				sortText.setText(sortLabels[i]);
				selectedSortIndex = i;
			}
			sortOptions.add(opt);
		}
	}
	/**
	 * Only popup 0 updates the type choice; any other value, including sort popup 2, updates the
	 * sort choice. It must run before invisibileSearchlayout resets currentPopup to -1, or the
	 * choice would fall into the sort branch.
	 */
	private void applyFilter(int position){
		switch(currentPopup){
			case 0://类型
				selectedTypeIndex = position;
				typeText.setText(popupAdapter.getTypeList().get(position).typename);
				break;
			default:
				selectedSortIndex = position;
				sortText.setText(popupAdapter.getTypeList().get(position).typename);
				break;
		}
	}
	private void loadShops(int page,int method){
		new Thread(new StorelistLoadRunnable(this,page,method)).start();
	}
	
	/**
	 * Passed to CommonUtils.isTimedOut in onHiddenChanged to decide whether to reload; starts at
	 * 0.
	 */
	long lastLoadTime = 0;
	@SuppressLint("HandlerLeak")
	Handler handler = new StorelistLoadHandler(this);
	
	/**
	 * Requires listView to be assigned already, since the store adapter is attached to it here.
	 */
	private void bindViews(View view){
		typeLayout = (LinearLayout) view.findViewById(R.id.layout_type);
		typeLayout.setOnClickListener(this);
		sortLayout = (LinearLayout) view.findViewById(R.id.layout_sort);
		sortLayout.setOnClickListener(this);
		typeText = (TextView) view.findViewById(R.id.tv_type);
		sortText = (TextView) view.findViewById(R.id.tv_sort);
		typeArrow = (ImageView) view.findViewById(R.id.iv_type);
		distanceArrow = (ImageView) view.findViewById(R.id.iv_distance);
		sortArrow = (ImageView) view.findViewById(R.id.iv_sort);
		shopAdapter = new ShopSalesAdapter(context, new ArrayList<ShoplistBean>(), this);
		listView.setAdapter(shopAdapter);
	}
	
	//箭头旋转动画
	private void rotateArrow(ImageView arrow,boolean flag) {
		if(flag){//展开
			expandAnimation = new RotateAnimation(0f, 180f, Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF, 0.5f);
			expandAnimation.setDuration(500);
			expandAnimation.setRepeatCount(0);
			expandAnimation.setFillAfter(true);
			expandAnimation.setStartOffset(0);
			arrow.startAnimation(expandAnimation);
		}else{//折叠
			collapseAnimation = new RotateAnimation(180f, 360f, Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF, 0.5f);
			collapseAnimation.setDuration(500);
			collapseAnimation.setRepeatCount(0);
			collapseAnimation.setFillAfter(true);
			collapseAnimation.setStartOffset(0);
			arrow.startAnimation(collapseAnimation);
		}
	}

	@Override
	public void initDataShowlayout(View view) {
		super.initDataShowlayout(view);
		
		setTitle("附近门店");
		setRightIcon(R.drawable.icon_list, false);
		// Replaces the loader built in BaseFragment.onCreate with one made from the same
		// arguments.
		imageLoader = new ImageDisplayer(context, R.drawable.mr1, R.drawable.mr1);
		//初始化控件
		listView = (XListView) view.findViewById(R.id.list);
		listView.setPullRefreshEnable(true);
		// Load-more stays off, matching the empty onLoadMore.
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(this);
		
		searchLayout = (LinearLayout) view.findViewById(R.id.layout_search);
		searchLayout.setOnClickListener(this);
		typeListView = view.findViewById(R.id.popup_type);
		sortListView = view.findViewById(R.id.popup_sort);
		popupListView = (MyListView) view.findViewById(R.id.list_popups);
		maskView = view.findViewById(R.id.layout_mask);
		
		// Order matters: listView is set above before bindViews uses it, and bindViews binds the
		// text views that initFilterOptions writes.
		bindViews(view);
		initFilterOptions();
		
		readDataFromService();
	}
	
	/**
	 * Closes any open filter popup: the mask shows, the popup layer hides, and the arrow of the
	 * popup recorded in openedPopup turns back. For example, after the type popup, openedPopup is
	 * 0, so typeArrow collapses.
	 */
	public void invisibileSearchlayout(){
		maskView.setVisibility(View.VISIBLE);
		searchLayout.setVisibility(View.GONE);
		if(openedPopup == 0){//类型
			rotateArrow(typeArrow,false);
		}else if(openedPopup == 1){//距离
			rotateArrow(distanceArrow,false);
		}else if(openedPopup == 2){//排序
			rotateArrow(sortArrow,false);
		}
		openedPopup = -1;
		currentPopup = -1;
	}
		
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		context = getActivity();
		rootView =  inflater.inflate(R.layout.page_storelist_2, null);
		initDataShowlayout(rootView);
		
		return rootView;
	}
	
	//下拉刷新
	@Override
	public void onRefresh() {
		loadShops(1, 1);
	}

	@Override
	public void onLoadMore() {
	
	}
	
	@Override
	public void loadDataFail() {
		super.loadDataFail();
	}
	@Override
	public void loadDataNodata() {
		super.loadDataNodata();
		emptyText.setText("您周围木有门店/(ㄒoㄒ)/~~");
	}
	@Override
	public void loadDataSuccess() {
		super.loadDataSuccess();
	}
	
	/**
	 * Reloads page 1 on becoming visible only when isTimedOut(lastLoadTime) is true; this reload
	 * does not show the loading panel.
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if(!hidden){
			if(CommonUtils.isTimedOut(lastLoadTime)){
				loadShops(1, 0);
			}
		}
	}
	
	@Override
	public void readDataFromService() {
		super.readDataFromService();
		loadShops(1, 0);
	}
	
	/**
	 * The same id as the open popup toggles it closed. Otherwise the previous arrow collapses, the
	 * new arrow expands, and the list container for id 0 or for any other id is shown.
	 */
	public void showTJpopup(int popupID,List<TypeInfoBean> list,View view){
		if(popupID == currentPopup){
			invisibileSearchlayout();
		}else{
			//旧箭头归位
			if(openedPopup == 0){//类型
				rotateArrow(typeArrow,false);
			}else if(openedPopup == 1){//距离
				rotateArrow(distanceArrow,false);
			}else if(openedPopup == 2){//排序
				rotateArrow(sortArrow,false);
			}
			
			currentPopup = popupID;
			//激活箭头
			if(currentPopup == 0){//类型
				rotateArrow(typeArrow,true);
			}else if(currentPopup == 1){//距离
				rotateArrow(distanceArrow,true);
			}else if(currentPopup == 2){//排序
				rotateArrow(sortArrow,true);
			}
			
			openedPopup = popupID;
			// A new adapter is made on each opening over the same list object, so the isSelect
			// flags set in onClick persist between openings.
			popupAdapter = new TypeInfoAdapter(context, list, this);
			popupListView.setAdapter(popupAdapter);
			
			if(popupID == 0){
				typeListView.setVisibility(View.VISIBLE);
				sortListView.setVisibility(View.INVISIBLE);
			}else{
				sortListView.setVisibility(View.VISIBLE);
				typeListView.setVisibility(View.INVISIBLE);
			}
			searchLayout.setVisibility(View.VISIBLE);
			// The mask is hidden while a popup is open and shown again when it closes.
			maskView.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch(v.getId()){
			case R.id.header_right:
				Intent it3 = new Intent(context,StoreMaplistActivity.class);
				// Sends the currently loaded store list to the map screen.
				it3.putExtra("list", shopAdapter.getShoplist());
				startActivity(it3);
				break;
			case R.id.layout_type://类型
				showTJpopup(0,typeOptions,v);
				break;
			case R.id.layout_sort://排序
				showTJpopup(2,sortOptions,v);
				break;
			case R.id.layout_search:
				invisibileSearchlayout();
				break;
			// The tag is the tapped row index in the open popup list. The steps run in a set
			// order: clear all flags and mark the tapped row, store the choice while currentPopup
			// is still valid, close the popup, then reload page 1 with a progress dialog.
			case R.id.type_info_item:
				int position = (Integer) v.getTag();
				
				for (int i = 0; i < popupAdapter.getTypeList().size(); i++) {
					popupAdapter.getTypeList().get(i).isSelect = false;
				}
				popupAdapter.getTypeList().get(position).isSelect = true;
				popupAdapter.notifyDataSetChanged();
				applyFilter(position);
				invisibileSearchlayout();
				showProgressDialog("正在刷新列表...");
				loadShops(1, 0);
				break;
			case R.id.shop_item:
				// Store rows carry the ShoplistBean itself as the tag, not a position.
				ShoplistBean info = (ShoplistBean) v.getTag();
				Intent it = new Intent(context,AllInfoAtWebviewActivity.class);
				it.putExtra("type", 1);//门店详情
				it.putExtra("info", info);
				startActivity(it);
				break;
			default:
				break;
		}
	}
	
}
