/*
 * Shows nearby shops on an AMap 2D map along with the user's own location. The fragment is the
 * map's location source: activate and onHiddenChanged start a LocationManagerProxy, whose fixes
 * move the location dot and are saved to preferences, and deactivate or hiding tears it down.
 * Shops load on a background thread; initOverlay places one marker per entry with its list index
 * as the marker object, and the info-window callbacks use that index to bind the shop's image,
 * name, address, hours and click listeners. Route callbacks from AMapNavi either open
 * SimpleNaviActivity or report failure, and the fragment forwards its lifecycle to the MapView.
 */
package com.ellavel.czj.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviInfo;
import com.ellavel.czj.R;
import com.ellavel.czj.activity.SimpleNaviActivity;
import com.ellavel.czj.entity.ShoplistBean;
import com.ellavel.czj.utils.ImageDisplayer;
import com.ellavel.czj.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class ServiceMapFragment extends BaseFragment implements View.OnClickListener,
LocationSource, AMapLocationListener, AMap.OnMarkerDragListener, AMap.OnMapLoadedListener, 
AMap.OnMarkerClickListener, AMap.OnInfoWindowClickListener, AMap.InfoWindowAdapter, AMapNaviListener
{
	/**
	 * Null whenever no location updates are active; activate and onHiddenChanged create it only in
	 * that state, and deactivate and hiding reset it to null.
	 */
	public LocationManagerProxy mLocationManagerProxy;
	private MapView mapView;
	private AMap aMap;
	private UiSettings uiSettings;
	/**
	 * Supplied by the map in activate; each fix is passed to it so the location dot moves.
	 */
	private LocationSource.OnLocationChangedListener locationListener;
	private View rootView = null;
	private LayoutInflater inflater = null;
	
	/**
	 * Scratch list rebuilt by each initOverlay call.
	 */
	private List<LatLng> markerPositions = new ArrayList<LatLng>();
	
	BitmapDescriptor markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.loadingmap_store_icon);
	/**
	 * List the info-window callbacks index into, using the position stored on the marker.
	 */
	List<ShoplistBean> shops = new ArrayList<ShoplistBean>();
	/**
	 * Last marker tapped, set by onMarkerClick.
	 */
	Marker selectedMarker = null;
	/**
	 * Checked in onHiddenChanged; while it is false, showing the fragment triggers another load.
	 */
	boolean shopsLoaded = false;
	
	@SuppressLint("HandlerLeak")
	Handler handler = new ServiceMapLoadHandler(this);
	
	private void initMap()
	{
		CameraUpdate update = CameraUpdateFactory.zoomTo(14);
		aMap.moveCamera(update);
		uiSettings = aMap.getUiSettings();
		
		MyLocationStyle myLocationStyle = new MyLocationStyle();
		myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.map_location));
		aMap.setMyLocationStyle(myLocationStyle);
		aMap.setMyLocationRotateAngle(180);
		// The location source must be set before setMyLocationEnabled(true), which is what makes
		// the map call activate.
		aMap.setLocationSource(this);// 设置定位监听
		uiSettings.setMyLocationButtonEnabled(true);
		aMap.setMyLocationEnabled(true);// 显示定位蓝点并启动定位
		aMap.setOnMarkerDragListener(this);// 设置marker可拖拽事件监听器
        aMap.setOnMapLoadedListener(this);// 设置amap加载成功事件监听器
        aMap.setOnMarkerClickListener(this);// 设置点击marker事件监听器
        aMap.setOnInfoWindowClickListener(this);// 设置点击infoWindow事件监听器
        aMap.setInfoWindowAdapter(this);// 设置自定义InfoWindow样式
        aMap.setOnMapClickListener(new MapClickListener(this));
	}
	
	private void loadShops(int pn)
	{
		// Each call starts a separate thread; pn is the page, and the first load uses 0.
		new Thread(new NearStoplistRunnable(this, pn)).start();
	}
	
	private void bindShopInfo(int position, View view)
	{
		// Both click listeners receive position, and position must be a valid index into shops.
		view.setOnClickListener(new ServiceDetailClickListener(this, position));
		ImageView shopImage = (ImageView)view.findViewById(R.id.shop_image);
		imageLoader.display(context, shopImage, shops.get(position).homeImg);
		
		TextView titleText = (TextView)view.findViewById(R.id.textview_shop_title);
		titleText.setText(shops.get(position).name);
		
		TextView addressText = (TextView)view.findViewById(R.id.textview_shop_address);
		addressText.setText(shops.get(position).addr);
		
		TextView businessHoursText = (TextView)view.findViewById(R.id.textview_business_hours);
		businessHoursText.setText("营业时间: " + shops.get(position).openingHours);
		
		RelativeLayout naviButton = (RelativeLayout)view.findViewById(R.id.relative_layout_navi_to);
		naviButton.setOnClickListener(new NaviClickListener(this, position));
	}

	@Override
	public void activate(LocationSource.OnLocationChangedListener listener)
	{
		locationListener = listener;
		// Creating the proxy only when none exists keeps a repeated activate from registering a
		// second set of updates.
		if (mLocationManagerProxy == null)
		{
			mLocationManagerProxy = LocationManagerProxy.getInstance(context);
			mLocationManagerProxy.setGpsEnable(true);
			// Requests updates with a minimum interval of 60 * 1000 = 60,000 ms and a minimum
			// distance of 100 metres, with GPS enabled.
			mLocationManagerProxy.requestLocationData("lbs", 60 * 1000, 100, this);
		}
	}

	@Override
	public void deactivate()
	{
		// The map calls this when it is destroyed, so location updates stop with it.
		if (mLocationManagerProxy != null)
		{
			mLocationManagerProxy.removeUpdates(this);
			mLocationManagerProxy.destroy();
			// Cleared so that activate or onHiddenChanged can start a new proxy later.
			mLocationManagerProxy = null;
		}
	}

	@Override
	public View getInfoContents(Marker marker)
	{
		View infoWindow = null;
		// The marker object is the index set in initOverlay, read back through its string form.
		int position = Integer.parseInt(marker.getObject().toString());
		if (position <= shops.size())
		{
			infoWindow = inflater.inflate(R.layout.infowindow_store, null);
			bindShopInfo(position, infoWindow);
		}
		return infoWindow;
	}

	@Override
	public View getInfoWindow(Marker marker)
	{
		// This supplies the whole bubble layout, while getInfoContents supplies only the contents;
		// both bind the same shop fields.
		View infoWindow = null;
		int position = Integer.parseInt(marker.getObject().toString());
		if (position <= shops.size())
		{
			infoWindow = inflater.inflate(R.layout.map_infowindow_bubble, null);
			bindShopInfo(position, infoWindow);
		}
		return infoWindow;
	}

	@Override
	public void initData(View view)
	{
		super.initData(view);
		setTitle("附近门店");
		// Registers for route callbacks; onDestroy removes the same listener.
		AMapNavi.getInstance(context).setAMapNaviListener(this);
		// Replaces the inherited imageLoader with one that uses the small car placeholder for shop
		// images.
		imageLoader = new ImageDisplayer(context, R.drawable.image_default_car_small, R.drawable.image_default_car_small);
		// Must be set before any info window is inflated.
		inflater = LayoutInflater.from(context);
		// mapView must already exist, so onCreateView finds it and calls mapView.onCreate before
		// this runs.
		if (aMap == null)
		{
			aMap = mapView.getMap();
			initMap();
		}
		loadShops(0);
	}

    public void initOverlay(List<ShoplistBean> entities, int type)
    {
    	markerPositions.clear();
		// Type 1 clears everything on the map first; any other type adds the new markers on top of
		// the old ones.
		if(type == 1)
			aMap.clear();
		
    	for(int i=0; i < entities.size(); i++)
    	{
    		LatLng position = new LatLng(
    				entities.get(i).lat,
    				entities.get(i).lng);
    		
			markerPositions.add(position);
    	}
		
		for (int i = 0; i < markerPositions.size(); i++)
		{
			MarkerOptions markerOption = new MarkerOptions();
			markerOption.position(markerPositions.get(i));
			markerOption.draggable(true);// 设置Marker可拖动
			markerOption.title("示例门店");
			// Later markers get a higher z-index and draw above earlier ones.
			markerOption.zIndex(i);// 设置Marker的zIndex
			markerOption.icon(BitmapDescriptorFactory.fromResource(R.drawable.loadingmap_store_icon));
			// The stored object is the marker's index in entities, which the info-window callbacks
			// parse back to look up shops.
			aMap.addMarker(markerOption).setObject(i);
		}
    }

    /**
     * The navigation callbacks with empty bodies are required by AMapNaviListener and do nothing
     * here.
     */
    @Override
    public void onArriveDestination()
    {
    	
    }

    @Override
    public void onArrivedWayPoint(int wayPointIndex)
    {
    	
    }

    @Override
    public void onCalculateRouteFailure(int errorCode)
    {
    	dismissProgressDialog();
    	showToast("导航加载失败");
    }

    @Override
    public void onCalculateRouteSuccess()
    {
    	dismissProgressDialog();
    	Intent intent = new Intent(context, SimpleNaviActivity.class);
		Bundle bundle = new Bundle();
		// Opens navigation in emulator mode; REORDER_TO_FRONT brings an existing
		// SimpleNaviActivity forward instead of stacking a new one.
		bundle.putBoolean("isemulator", true);
		bundle.putInt("activityindex", 3);
		intent.putExtras(bundle);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(intent);
    }

    @Override
    public void onEndEmulatorNavi()
    {
    	
    }

    @Override
    public void onGetNavigationText(int type, String text)
    {
    	
    }

    @Override
    public void onGpsOpenStatus(boolean enabled)
    {
    	
    }

    @Override
    public void onInitNaviFailure()
    {
    	
    }

    @Override
    public void onInitNaviSuccess()
    {
    	
    }

    @Override
    public void onLocationChange(AMapNaviLocation naviLocation)
    {
    	
    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo)
    {
    	
    }

    @Override
    @Deprecated
    public void onNaviInfoUpdated(AMapNaviInfo naviInfo)
    {

    }

    @Override
    public void onProviderDisabled(String provider)
    {
    	
    }

    @Override
    public void onProviderEnabled(String provider)
    {
    	
    }

    @Override
    public void onReCalculateRouteForTrafficJam()
    {
    	
    }

    @Override
    public void onReCalculateRouteForYaw()
    {
    	
    }

    @Override
    public void onStartNavi(int naviType)
    {
    	
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras)
    {
    	
    }

    @Override
    public void onTrafficStatusUpdate()
    {
    	
    }

	@Override
	public void onClick(View v)
	{
		super.onClick(v);
		// No view ids are handled here, so clicks only reach the base class.
		switch (v.getId())
		{
		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		// context must be set before initData, which uses it throughout.
		context = getActivity();
		rootView = inflater.inflate(R.layout.fragment_loadingmap, null);
		mapView = (MapView) rootView.findViewById(R.id.mapView);
		// The MapView needs the saved state and onCreate before initData calls getMap.
		mapView.onCreate(savedInstanceState);
		initData(rootView);
		return rootView;
	}
	 
	@Override
    public void onDestroy()
    {
        super.onDestroy();
        // Drops the navigation listener registered in initData, then destroys the map.
        AMapNavi.getInstance(context).removeAMapNaviListener(this);
        mapView.onDestroy();
    }

	@Override
	public void onHiddenChanged(boolean hidden)
	{
		super.onHiddenChanged(hidden);
		if (!hidden)
		{
			// Retries the shop load each time the fragment is shown, until shopsLoaded becomes
			// true.
			if (!shopsLoaded)
			{
				loadShops(0);
			}
			if (mLocationManagerProxy == null)
			{
				mLocationManagerProxy = LocationManagerProxy.getInstance(context);
				// Restarts updates with GPS off here, unlike activate, which turns GPS on.
				mLocationManagerProxy.setGpsEnable(false);
				mLocationManagerProxy.requestLocationData("lbs", 60 * 1000, 100, this);
			}
		}
		else
		{
			// Stops and releases updates when hidden; if no proxy exists, the resulting exception
			// is caught and ignored.
			try
			{
				mLocationManagerProxy.removeUpdates(this);
				mLocationManagerProxy.destroy();
				mLocationManagerProxy = null;
			}
			catch (Exception e)
			{
				
			}
		}
	}

    @Override
    public void onInfoWindowClick(Marker marker)
    {

    }

	@Override
	public void onLocationChanged(AMapLocation amapLocation)
	{
		if(locationListener != null)
		{
			// Forwards the fix so the map redraws the location dot.
			locationListener.onLocationChanged(amapLocation);
		}
		if(amapLocation != null)
		{
			try
			{
				// Stores coordinates and address as strings, ignoring any failure;
				// HomeRecommendFragment requests its first page only once "lat" is non-empty.
				Utils.savePreference(context, "lat", amapLocation.getLatitude()+"");
				Utils.savePreference(context, "lng", amapLocation.getLongitude()+"");
				Utils.savePreference(context, "nowlocation", amapLocation.getAddress() + "");
			}
			catch(Exception e)
			{
				
			}
		}
	}

	/**
	 * The Android LocationListener form of the callback is not used.
	 */
	@Override
	public void onLocationChanged(Location location)
	{

	}

    @Override
    public void onMapLoaded()
    {

    }
    
    @Override
    public boolean onMarkerClick(Marker marker)
    {
    	selectedMarker = marker;
    	// Returning false lets the map carry on with its default marker-click handling, such as
    	// showing the info window.
    	return false;
    }

	@Override
	public void onMarkerDrag(Marker marker)
	{

	}

	@Override
	public void onMarkerDragEnd(Marker marker)
	{

	}

	@Override
	public void onMarkerDragStart(Marker marker)
	{

	}

	@Override
	public void onPause()
	{
		super.onPause();
		// The MapView needs these lifecycle calls forwarded from its host.
		mapView.onPause();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		mapView.onResume();
	}

	@Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Lets the map save its own state into the fragment's bundle.
        mapView.onSaveInstanceState(outState);
    }
}
