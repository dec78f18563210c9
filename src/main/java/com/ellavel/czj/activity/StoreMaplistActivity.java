/*
 * Shows the shops passed as the "list" extra as markers on an AMap 2D map, with the device
 * location and a custom info window describing each shop. onCreate forwards the saved state to the
 * MapView, then init wires the back button, the navigation listener and the image displayer, sets
 * up the map once and adds the markers. The map calls activate to start location updates, which
 * are passed on to the map and saved to preferences. A successful route calculation opens the
 * navigation screen.
 */
package com.ellavel.czj.activity;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.AMap.InfoWindowAdapter;
import com.amap.api.maps2d.AMap.OnInfoWindowClickListener;
import com.amap.api.maps2d.AMap.OnMapLoadedListener;
import com.amap.api.maps2d.AMap.OnMarkerClickListener;
import com.amap.api.maps2d.AMap.OnMarkerDragListener;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.LocationSource.OnLocationChangedListener;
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
import com.ellavel.czj.entity.ShoplistBean;
import com.ellavel.czj.utils.ImageDisplayer;
import com.ellavel.czj.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class StoreMaplistActivity extends BaseFragmentActivity implements OnClickListener, AMapLocationListener,
	InfoWindowAdapter, OnInfoWindowClickListener, OnMapLoadedListener,
	OnMarkerClickListener, OnMarkerDragListener, LocationSource, AMapNaviListener{

	private AMap aMap;
	private MapView mapView;
	private UiSettings uiSettings;
	public LocationManagerProxy mLocationManagerProxy;
	private OnLocationChangedListener locationChangedListener;
	/**
	 * Rebuilt by addShopMarkers with one position per shop, in list order.
	 */
	private List<LatLng> positions = new ArrayList<LatLng>();
	BitmapDescriptor markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_markdefault);
	ArrayList<ShoplistBean>  shops = new ArrayList<ShoplistBean>();
	/**
	 * The marker tapped most recently, recorded by onMarkerClick.
	 */
	Marker selectedMarker = null;
	private LayoutInflater inflater = null;
	private TextView backButton = null;
	
	/**
	 * Sets zoom 14, the custom location icon and the location button; setLocationSource(this)
	 * makes the map call activate, and this activity also serves as the marker, info-window and
	 * info-window-adapter listener.
	 */
	private void setupMap() {
		CameraUpdate update = CameraUpdateFactory.zoomTo(14);
		aMap.moveCamera(update);
		uiSettings = aMap.getUiSettings();
		MyLocationStyle myLocationStyle = new MyLocationStyle();
		myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.myloction2));
		aMap.setMyLocationStyle(myLocationStyle);
		aMap.setMyLocationRotateAngle(180);
		aMap.setLocationSource(this);// 设置定位监听
		uiSettings.setMyLocationButtonEnabled(true);
		aMap.setMyLocationEnabled(true);
		aMap.setOnMarkerDragListener(this);
		aMap.setOnMapLoadedListener(this);
		aMap.setOnMarkerClickListener(this);
		aMap.setOnInfoWindowClickListener(this);
		aMap.setInfoWindowAdapter(this);
		aMap.setOnMapClickListener(new StoreMapClickListener(this));
	}
	
	/**
	 * Fills one info-window view from the shop at index: image through the shared image displayer,
	 * then name, address and opening hours, plus two click listeners that receive the same index.
	 */
	private void bindShopView(final int index, View v) {
		
		v.setOnClickListener(new ShopInfoClickListener(this, index));
		
		ImageView shopImage = (ImageView) v.findViewById(R.id.image_view);
		helper.display(context, shopImage, shops.get(index).homeImg);
		TextView name = (TextView) v.findViewById(R.id.shop_name);
		name.setText(shops.get(index).name);
		TextView addr = (TextView) v.findViewById(R.id.shop_addr);
		addr.setText(shops.get(index).addr);
		TextView hour = (TextView) v.findViewById(R.id.shop_open_hour);
		hour.setText("营业时间: "+shops.get(index).openingHours);
		RelativeLayout layout = (RelativeLayout) v.findViewById(R.id.shop_action_layout);
		layout.setOnClickListener(new ShopActionClickListener(this, index));
	}
	
	private void addShopMarkers(List<ShoplistBean> shops) {
		// A null or empty list only shows a "no stores" toast and adds no markers.
		if (shops == null || shops.size() == 0) {
			showToast("没有门店");
			return;
		}
		positions.clear();
		for (int i = 0; i < shops.size(); i++) {
			LatLng latlng = new LatLng(
					shops.get(i).lat, shops.get(i).lng);
			positions.add(latlng);
		}
		// Each marker's object is set to its index in the list, and getInfoWindow and
		// getInfoContents parse it back to find the shop; the index also becomes the z-index, so
		// later shops draw above earlier ones.
		for (int i = 0; i < positions.size(); i++) {
			MarkerOptions markerOptions = new MarkerOptions();
			markerOptions.position(positions.get(i));
			markerOptions.draggable(true);
			markerOptions.title("示例门店");
			markerOptions.zIndex(i);
			markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_markdefault));
			Marker shopMark = aMap.addMarker(markerOptions);
			shopMark.setObject(i);
		}
	}
	
	@Override
	public void onLocationChanged(Location location) {
	}

	@Override
	public void deactivate() {

	}

	@Override
	public View getInfoContents(Marker marker) {
		View view = null;
		// The marker's object holds the index set in addShopMarkers, converted back from its
		// string form.
		int tag = Integer.parseInt(marker.getObject().toString());
		if(tag <= shops.size()) {
			view = inflater.inflate(R.layout.item_marker, null);
			bindShopView(tag, view);
		}
		return view;
	}

	@Override
	public View getInfoWindow(Marker marker) {
		View view = null;
		int tag = Integer.parseInt(marker.getObject().toString());
		if(tag <= shops.size()) {
			view = inflater.inflate(R.layout.chuangkou, null);
			bindShopView(tag, view);
		}
		return view;
	}

	@Override
	public void onInfoWindowClick(Marker marker) {

	}

	@Override
	public void onMapLoaded() {

	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		selectedMarker = marker;
		// Returning false leaves the map's default marker-click handling in place.
		return false;
	}

	@Override
	public void onMarkerDrag(Marker marker) {

	}

	@Override
	public void onMarkerDragEnd(Marker marker) {

	}

	@Override
	public void onMarkerDragStart(Marker marker) {

	}
	
	@Override
	public void activate(OnLocationChangedListener listener) {
		locationChangedListener = listener;
		if (mLocationManagerProxy == null) {
			mLocationManagerProxy = LocationManagerProxy.getInstance(context);
			mLocationManagerProxy.setGpsEnable(true);
			mLocationManagerProxy.requestLocationData("lbs", 60 * 1000, 100,
					this);
		}
	}
	
	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		// Each fix is passed to the map's location listener; then its latitude, longitude and
		// address are saved as the "lat", "lng" and "nowlocation" preferences, and errors while
		// saving are ignored.
		if (locationChangedListener != null) {
			locationChangedListener.onLocationChanged(amapLocation);
		}
		if (amapLocation != null) {
			try {
				Utils.savePreference(context, "lat", ""
						+ amapLocation.getLatitude());
				Utils.savePreference(context, "lng", ""
						+ amapLocation.getLongitude());
				Utils.savePreference(context, "nowlocation", ""
						+ amapLocation.getAddress());
			} catch (Exception e) {
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.back_button:
			this.finish();
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		setContentView(R.layout.activity_shoplist2);
		shops = (ArrayList<ShoplistBean>) getIntent().getSerializableExtra("list");
		mapView = (MapView) findViewById(R.id.mapview);
		// The MapView must receive the saved state here; its onResume, onPause,
		// onSaveInstanceState and onDestroy are forwarded further down.
		mapView.onCreate(savedInstanceState);
		init();
	}
	
	public void init() {
		backButton = (TextView) findViewById(R.id.back_button);
		backButton.setOnClickListener(this);
		inflater = LayoutInflater.from(context);
		AMapNavi.getInstance(context).setAMapNaviListener(this);
		helper = new ImageDisplayer(context, R.drawable.icon_default_shop, R.drawable.icon_default_shop);
		// Map setup happens only once, while aMap is still null.
		if (aMap == null) {
			aMap = mapView.getMap();
			setupMap();
		}
		addShopMarkers(shops);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Removes the navigation listener registered in init, destroys the map view, then stops
		// location updates; if activate never ran the proxy is null and the resulting exception is
		// caught.
		AMapNavi.getInstance(context).removeAMapNaviListener(this);
		mapView.onDestroy();
		try {
			mLocationManagerProxy.removeUpdates(this);
			mLocationManagerProxy.destroy();
			mLocationManagerProxy = null;
		}catch (Exception e) {
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	@Override
	public void onInitNaviFailure() {
		
	}

	@Override
	public void onInitNaviSuccess() {
		
	}

	@Override
	public void onArriveDestination() {
		
	}

	@Override
	public void onArrivedWayPoint(int wayID) {
		
	}

	@Override
	public void onStartNavi(int type) {
		
	}
	
	/**
	 * Closes the progress dialog and opens SimpleNaviActivity with "isemulator" true and
	 * "activityindex" 3; the reorder-to-front flag brings an existing instance of it forward
	 * instead of creating another.
	 */
	@Override
	public void onCalculateRouteSuccess() {
		dismissProgressDialog();
		Intent intent = new Intent(context, SimpleNaviActivity.class);
		Bundle bundle = new Bundle();
		bundle.putBoolean("isemulator", true);
		bundle.putInt("activityindex", 3);
		intent.putExtras(bundle);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(intent);
	}

	@Override
	public void onCalculateRouteFailure(int errorInfo) {
		dismissProgressDialog();
		showToast("导航加载失败");
	}

	@Override
	public void onEndEmulatorNavi() {
		
	}

	@Override
	public void onGetNavigationText(int type, String text) {
		
	}

	@Override
	public void onGpsOpenStatus(boolean enabled) {
		
	}

	@Override
	public void onLocationChange(AMapNaviLocation location) {
		
	}

	@Override
	@Deprecated
	public void onNaviInfoUpdated(AMapNaviInfo naviinfo) {
		
	}

	@Override
	public void onReCalculateRouteForTrafficJam() {
		
	}

	@Override
	public void onReCalculateRouteForYaw() {
		
	}

	@Override
	public void onNaviInfoUpdate(NaviInfo naviinfo) {
		
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		
	}

	@Override
	public void onProviderEnabled(String provider) {
		
	}

	@Override
	public void onProviderDisabled(String provider) {
		
	}

	@Override
	public void onTrafficStatusUpdate() {
		
	
	}
}
