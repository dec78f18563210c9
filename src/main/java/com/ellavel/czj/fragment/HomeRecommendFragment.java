/*
 * Builds the home recommendation screen: a pull-to-refresh list whose header holds a banner pager,
 * a service grid and a red-list entry. Data is fetched on a background thread by
 * HomeRecommendLoader, and once homeInfo is set, showServices binds the grid and rebuilds the
 * banner. The banner's pages, dot indicators and auto-scroll timer are shared state that is reset
 * on each rebuild. onCreateView must run first, since it sets context and bannerLoader before
 * initDataShowlayout wires the views, starts the first request and registers the broadcast
 * receiver that onDestroy unregisters. Taps on rows, header buttons and banner pages open other
 * activities.
 */
package com.ellavel.czj.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ellavel.czj.R;
import com.ellavel.czj.activity.AllInfoAtWebviewActivity;
import com.ellavel.czj.activity.CarBrandActivity;
import com.ellavel.czj.activity.HotCityActivity;
import com.ellavel.czj.activity.LQOcuAndRedlistActivity;
import com.ellavel.czj.activity.MyMessagelistActivity;
import com.ellavel.czj.activity.SearchActivity;
import com.ellavel.czj.activity.ServiceListActivity;
import com.ellavel.czj.adapter.RecommendsAdapter;
import com.ellavel.czj.adapter.RecommendServiceAdapter;
import com.ellavel.czj.entity.HomeInfoBean;
import com.ellavel.czj.entity.VersionInfoBean;
import com.ellavel.czj.utils.CommonUtils;
import com.ellavel.czj.utils.ImageDisplayer;
import com.ellavel.czj.utils.LocationForHomepage;
import com.ellavel.czj.utils.LocationUtils;
import com.ellavel.czj.utils.PushAsyncTasks;
import com.ellavel.czj.utils.Utils;
import com.ellavel.czj.view.ChildViewPager;
import com.ellavel.czj.view.OnSingleTouchListener;
import com.ellavel.czj.view.XListView;
import com.ellavel.czj.view.XListViewRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class HomeRecommendFragment extends BaseFragment implements
OnSingleTouchListener,
XListViewRefreshListener
{
	private LayoutInflater inflater = null;
	private View headerView = null;
	
	ImageView topImage = null;
	/**
	 * Banner page views rebuilt by setupBanner; with exactly two activities it holds four views.
	 */
	List<View> pageViews = new ArrayList<View>();
	/**
	 * Dot indicators, one per activity and only when there are at least two activities, so this
	 * list can be shorter than pageViews or empty.
	 */
	private List<View> dotViews = new ArrayList<View>();
	XListView listView = null;
	/**
	 * Page number sent by onLoadMore.
	 */
	int pageNo = 1;
	HomeInfoBean homeInfo = null;
	private LinearLayout redListLayout = null;
	int selectedIndex = 0;
	/**
	 * Index of the last tapped service row, read from the row's tag in onClick.
	 */
	int clickedPosition = 0;
	RecommendsAdapter activityAdapter = null;
	/**
	 * Passed to CommonUtils.isTimedOut in onHiddenChanged to decide whether to reload when the
	 * screen is shown again.
	 */
	long lastLocateTime = 0;
	
	private View rootView = null;
	
	private ImageView searchButton = null;
	Button backToTopButton = null;
	private ImageDisplayer bannerLoader = null;
	
	public PopupWindow updatepopupWindow = null;
	
	/**
	 * Registered in registerReceivers for three custom actions and unregistered in onDestroy.
	 */
	BroadcastReceiver receiver = new HomeBroadcastReceiver(this);
	
	@SuppressLint("HandlerLeak")
	Handler dataHandler = new HomeRecommendHandler(this);
	@SuppressLint("HandlerLeak")
	Handler versionHandler = new BannerHandler(this);
	/**
	 * This is the handler passed to CommonUtils.startVersionCheck in onCreateView.
	 */
	@SuppressLint("HandlerLeak")
	private Handler locationHandler = new VersionCheckHandler(this);
	/**
	 * Drives banner auto-scroll; it is replaced on each setupBanner call and shut down in
	 * onDestroy.
	 */
	private ScheduledExecutorService autoScrollExecutor;
	private GridView serviceGrid;
	ChildViewPager viewPager;
	LinearLayout dotLayout;
	
	public HomeRecommendFragment()
	{
		super();
	}
	
	private void registerReceivers()
	{
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.ellavel.czj.HOMECARADD");
		filter.addAction("com.ellavel.czj.MESSAGECHANGE");
		filter.addAction("com.ellavel.czj.FRISTLOCATION");
		// Uses the hosting activity, so this must run while the fragment is attached.
		getActivity().registerReceiver(receiver, filter);
	}
	
	private void initHeader()
	{
		// Needs inflater and listView, so initDataShowlayout sets both before calling this.
		headerView = inflater.inflate(R.layout.home_recommend_header, null);
		viewPager = (ChildViewPager)headerView.findViewById(R.id.viewPager);
		dotLayout = (LinearLayout)headerView.findViewById(R.id.dot_layout);
		serviceGrid = (GridView)headerView.findViewById(R.id.serviceGrid);
		redListLayout = (LinearLayout)headerView.findViewById(R.id.redlist);
		// Clicks on the red-list entry reach onClick through the R.id.redlist case.
		redListLayout.setOnClickListener(this);
		listView.addHeaderView(headerView);
	}
	
	void selectDot(int position)
    {
    	// No dots exist when there are fewer than two activities, so there is nothing to
    	// highlight.
    	if(dotViews.size() == 0)
    	{
    		return;
    	}
    	for (int i = 0; i < dotViews.size(); i++)
		{
			dotViews.get(i).setBackgroundResource(R.drawable.shape);
		}
		// The position is wrapped by the dot count, so pager positions past the page count still
		// map to a dot: position 1005 with 3 dots highlights dot 0, and with two activities (four
		// pages, two dots) page 3 highlights dot 1.
		dotViews.get(position % dotViews.size()).setBackgroundResource(R.drawable.shape_yellow);
    }
	
	void requestData(int pn, int version)
	{
		// Each call starts a new thread. pn is the page, and version is 1 only for pull-to-refresh
		// and 0 for every other call.
		new Thread(new HomeRecommendLoader(this, pn, version)).start();
	}
	
	final void showServices()
	{
		// Requires homeInfo to be set: services feeds the grid, and activitys feeds the banner
		// built next.
		redListLayout.setVisibility(View.VISIBLE);
        RecommendServiceAdapter adapter = new RecommendServiceAdapter(context, homeInfo.services, this);
        serviceGrid.setAdapter(adapter);
        setupBanner();
	}
	
	private void setupBanner()
	{
		// All three collections are cleared first, so a repeated load does not append to the
		// previous banner.
		dotViews.clear();
    	pageViews.clear();
        dotLayout.removeAllViews();
        for(int i=0; i < homeInfo.activitys.size(); i++)
        {
        	View v = inflater.inflate(R.layout.viewpager_item, null);
			ImageView img = (ImageView)v.findViewById(R.id.pagerImage);
			bannerLoader.display(context, img, homeInfo.activitys.get(i).img);
			pageViews.add(v);
			// A single activity gets a page but no dot.
			if (homeInfo.activitys.size() > 1)
			{
				View doView = inflater.inflate(R.layout.dot, null);
				ImageView dot = (ImageView)doView.findViewById(R.id.dotImage);
				dotLayout.addView(doView);
				dotViews.add(dot);
			}
        }
        // with only two pages, add them a second time so the pager can cycle
        if (pageViews.size() == 2)
		{
			// The copies reuse the same activity images, giving four pages for two activities
			// while dotViews stays at two.
			for(int i=0; i < homeInfo.activitys.size(); i++)
	        {
	        	View v = inflater.inflate(R.layout.viewpager_item, null);
				ImageView img = (ImageView)v.findViewById(R.id.pagerImage);
				imageLoader.display(context, img, homeInfo.activitys.get(i).img);
				pageViews.add(v);
	        }
		}
        viewPager.setAdapter(new BannerPagerAdapter(this));
        viewPager.setOnPageChangeListener(new BannerPageListener(this));
        // Taps on a page arrive at onSingleTouch with the pager position.
        viewPager.setOnSingleTouchListener(this);
        selectDot(0);
        // With zero or one page, neither auto-scroll nor the offset start position is set up.
        if (pageViews.size() > 1)
        {
        	if (autoScrollExecutor != null)
    		{
    			// Stops the timer from an earlier setup so only one auto-scroll task runs.
    			autoScrollExecutor.shutdown();
    		}
        	autoScrollExecutor = Executors.newSingleThreadScheduledExecutor();
        	// The first scroll comes after 1 second, then one every 7 seconds, on the executor's
        	// own thread.
        	autoScrollExecutor.scheduleAtFixedRate(new BannerAutoScroll(this), 1, 7, TimeUnit.SECONDS);
			// Starts at the largest multiple of the page count not above 1005, so the first page
			// shows: 3 pages give 1005 - 0 = 1005, and 4 pages give 1005 - 1 = 1004.
			viewPager.setCurrentItem(1005 - 1005 % pageViews.size());
        }
	}
	
	@Override
	public void initDataShowlayout(View view)
	{
		super.initDataShowlayout(view);
		titleText.setOnClickListener(this);
		// inflater must be set here, before initHeader and setupBanner use it.
		inflater = LayoutInflater.from(context);
		setRightIcon(R.drawable.icon_msg_notice, false);
		// The left header shows the saved city name; tapping it opens HotCityActivity.
		leftView.setText(LocationUtils.getCityName(context));
		leftContainer.setOnClickListener(this);
		
		listView = (XListView)view.findViewById(R.id.listView);
		// Only pull-to-refresh is enabled; load-more is switched off here.
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(this);
		
		backToTopButton = (Button)view.findViewById(R.id.backtop);
		backToTopButton.setOnClickListener(this);
		
		topImage = (ImageView)view.findViewById(R.id.topimage);
		
		CommonUtils.updateVisibility(context, topImage);
		
		searchButton = (ImageView)view.findViewById(R.id.rightimg_search);
		searchButton.setOnClickListener(this);
		
		initHeader();
		
		readDataFromService();
		
		// The first page is requested only when a latitude is already saved in preferences, such
		// as by ServiceMapFragment.onLocationChanged.
		if(!"".equals(Utils.getpreference(context, "lat")))
		  requestData(pageNo, 0);
		
		registerReceivers();
		
		listView.setOnScrollListener(new HomeScrollListener(this));
	}
	
	@Override
	public void loadDataFail()
	{
		super.loadDataFail();
	}

	@Override
	public void loadDataSuccess()
	{
		super.loadDataSuccess();
	}
	
	@Override
	public void onClick(View v)
	{
		super.onClick(v);
		switch (v.getId())
		{
		case R.id.btn_again:
			requestData(1, 0);
			break;
		case R.id.row_layout:
			// Each service row carries its index in the services list as its tag.
			clickedPosition = (Integer) v.getTag();
			// A service that is not open shows a notice and opens nothing.
			if(!homeInfo.services.get(clickedPosition).open)
			{
				showToast("暂未开通");
				return;
			}
			
			// Services flagged need send the user to pick a car model first when no model icon is
			// saved.
			if(homeInfo.services.get(clickedPosition).need && "".equals(Utils.getpreference(context, "modelIcon")))
			{
				Intent serviceDetailIntent = new Intent(context, CarBrandActivity.class);
				serviceDetailIntent.putExtra("type", "1");
				startActivity(serviceDetailIntent);
				return;
			}
			
			Intent serviceIntent = new Intent(context, ServiceListActivity.class);
			serviceIntent.putExtra("serviceinfo", 
					homeInfo.services.get(clickedPosition));
			serviceIntent.putExtra("servicelist", homeInfo.services);
			startActivity(serviceIntent);
			break;
		case R.id.recommend_row_layout:
			// The tag is an index into the adapter's recommends list; type 6 is sent here, versus
			// 5 for banner taps in onSingleTouch.
			int pos = (Integer) v.getTag();
			Intent intent2 = new Intent(context, AllInfoAtWebviewActivity.class);
			intent2.putExtra("info", (Serializable) activityAdapter.getRecommends().get(pos));
			intent2.putExtra("type", 6);
			startActivity(intent2);
			break;
		case R.id.header_left:
			startActivity(new Intent(context, HotCityActivity.class));
			break;
		case R.id.backtop:
			// Jumps to the first row and hides the button.
			listView.setSelection(0);
			backToTopButton.setVisibility(View.GONE);
			break;
		case R.id.header_right:
			startActivity(new Intent(context, MyMessagelistActivity.class));
			break;
		case R.id.nav_title:
			// The title and the search icon both open SearchActivity.
			startActivity(new Intent(context, SearchActivity.class));
			break;
		case R.id.rightimg_search:
			startActivity(new Intent(context, SearchActivity.class));
			break;
		case R.id.redlist:
			startActivity(new Intent(context, LQOcuAndRedlistActivity.class));
			break;
		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		// context must be set first because the init calls below use it. bannerLoader must exist
		// before setupBanner runs.
		context = getActivity();
		bannerLoader = new ImageDisplayer(context, R.drawable.homepage_banner_default, R.drawable.homepage_banner_default);
		rootView = inflater.inflate(R.layout.fragment_home_recommend, null);
		initDataShowlayout(rootView);
		
		LocationForHomepage.getInstance().locationForReg(context, rootView);
		
		// The version check reports through locationHandler.
		CommonUtils.startVersionCheck(context, locationHandler);
		
		PushAsyncTasks.startPushRegistration(context);
		// Tags push with the saved city id right after starting registration.
		PushAsyncTasks.setPushTag(context, LocationUtils.getCityid(context));
		
		return rootView;
	}
	
	/**
	 * Pairs with registerReceivers, and stops the banner's auto-scroll timer.
	 */
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		if (receiver != null)
		{
			getActivity().unregisterReceiver(receiver);
		}
		if (autoScrollExecutor != null)
		{
			autoScrollExecutor.shutdown();
		}
	}
	
	@Override
	public void onHiddenChanged(boolean hidden)
	{
		super.onHiddenChanged(hidden);
		// Reloads the first page when the fragment becomes visible and isTimedOut reports
		// lastLocateTime as expired.
		if (!hidden && CommonUtils.isTimedOut(lastLocateTime))
		{
			requestData(1, 0);
		}
	}
	
	@Override
	public void onLoadMore() {
		requestData(pageNo, 0);
	}

	@Override
	public void onRefresh() {
		// Refresh always goes back to page 1.
		requestData(1, 1);
	}
	
	@Override
	public void onSingleTouch(int position)
	{
		Intent intent = new Intent(context, AllInfoAtWebviewActivity.class);
		// Wraps the pager position by the activity count: with two activities, page 3 opens
		// activity 1, and position 1005 with three activities opens activity 0.
		intent.putExtra("info", homeInfo.activitys.get(position % homeInfo.activitys.size()));
		intent.putExtra("type", 5);
		context.startActivity(intent);
	}
	
	@Override
	public void readDataFromService()
	{
		super.readDataFromService();
	}
	
	public void showUpdatePopupWindow(VersionInfoBean version)
	{
		View v = LayoutInflater.from(context).inflate(R.layout.dialog_myinfo_item, null);
		// Full-screen, focusable popup.
		updatepopupWindow = new PopupWindow(v,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,true);
		// A background drawable is set only when enforce is 0; without one, a PopupWindow on older
		// Android releases does not dismiss on the back key.
		if (0 == version.enforce)
		{
			updatepopupWindow.setBackgroundDrawable(new BitmapDrawable());
		}
		updatepopupWindow.setOutsideTouchable(false);
		
		TextView versionText = (TextView)v.findViewById(R.id.dialog_myinfo_title);
		versionText.setText("检测到新版本");
		TextView notify = (TextView)v.findViewById(R.id.button_negative);
		notify.setText("取消");
		notify.setOnClickListener(new UpdateDismissListener(this, version));
		TextView apply = (TextView)v.findViewById(R.id.button_positive);
		apply.setText("更新");
		apply.setTextColor(getResources().getColor(R.color.app_main));
		apply.setOnClickListener(new UpdateConfirmListener(this, version));
		
		// Anchored to rootView, so onCreateView must have run.
		updatepopupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
		
	}
}
