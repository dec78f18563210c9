/*
 * Shows a list of service shops under three filter tabs (distance, service and sort) and an
 * optional row for the user's car model, with taps opening detail, car and location screens.
 * onCreateView reads dimensions and the host activity's sinfo and slist, then initDataShowlayout
 * finds the views, registers the broadcast receiver, builds the three filter lists and requests
 * page 1. Each load starts a ServicelistLoadRunnable on a new thread with this fragment, a page, a
 * mode and an optional store id. The open popup is tracked in popupType and lastPopupType, and the
 * chosen entries are kept as indices into typeList, brandList and sortList, which onClick reads
 * when it builds intents. sinfo, slist, listView and headerContainer must be set before initViews
 * and setListHeight run, so the set-up order in initDataShowlayout matters.
 */
package com.ellavel.czj.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellavel.czj.R;
import com.ellavel.czj.activity.AllInfoAtWebviewActivity;
import com.ellavel.czj.activity.CarBrandActivity;
import com.ellavel.czj.activity.MyCarlistActivity;
import com.ellavel.czj.activity.ServiceListActivity;
import com.ellavel.czj.adapter.ServiceShopListAdapter;
import com.ellavel.czj.adapter.TypeInfoAdapter;
import com.ellavel.czj.entity.CarListBean;
import com.ellavel.czj.entity.ServiceInfoBean;
import com.ellavel.czj.entity.ServicelistBean;
import com.ellavel.czj.entity.ShoplistBean;
import com.ellavel.czj.entity.TypeInfoBean;
import com.ellavel.czj.utils.ImageDisplayer;
import com.ellavel.czj.utils.LocationForService;
import com.ellavel.czj.utils.Utils;
import com.ellavel.czj.view.MyListView;
import com.ellavel.czj.view.XListView;
import com.ellavel.czj.view.XListViewListener;
import com.ellavel.czj.view.XListViewRefreshListener;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;

import java.util.ArrayList;
import java.util.List;

public class ServicelistFragment
  extends BaseFragment
  implements XListViewListener, XListViewRefreshListener
{
  /**
   * Both animations are rebuilt on every rotateArrow call; the fields only keep the latest one.
   */
  private RotateAnimation arrowCloseAnim;
  private RotateAnimation arrowOpenAnim;
  private ImageView brandArrow;
  private LinearLayout brandLayout;
  private View brandPopup;
  private TextView brandText;
  /**
   * Parallel to typeIds: initFilterData loops over typeNames and reads typeIds at the same index,
   * so both arrays must keep the same length and order.
   */
  private String[] typeNames = { "全部", "1公里以内", "3公里以内", "5公里以内", "10公里以内" };
  /**
   * Registered in registerReceivers during view set-up and unregistered in onDestroyView.
   */
  BroadcastReceiver serviceReceiver = new ServicelistReceiver(this);
  private LinearLayout sortLayout;
  /**
   * A sort entry's index becomes its bean id ("0" to "5"), which the more_sales click sends as
   * sortType.
   */
  private String[] sortNames = { "默认排序", "距离由近到远", "价格由高到低", "价格由低到高", "评分由高到低", "销量由高到低" };
  private View sortPopup;
  private ImageView sortArrow;
  private TextView sortText;
  private String[] typeIds = { "0", "1", "3", "5", "10" };
  

  LinearLayout carLayout;
  private LinearLayout locationLayout;
  private ImageView locationIcon;
  private RelativeLayout headerLayout;
  TextView locationText = null;
  

  public LinearLayout searchLayout = null;
  
  /**
   * Empty means no car model is chosen; refreshCarModel and onActivityResult set it.
   */
  String modelId = "";
  
  private LinearLayout modelInfoLayout = null;
  private ImageView modelIcon = null;
  private Button addCarButton = null;
  private LinearLayout modelEmptyLayout = null;
  private TextView modelName = null;
  @SuppressLint("HandlerLeak")
  Handler handler = new ServicelistLoadHandler(this);
  private ImageView typeArrow;
  private LinearLayout typeLayout;
  private View typePopup;
  private TextView typeText;
  XListView listView = null;
  ServiceShopListAdapter shopAdapter = null;
  /**
   * These three lists back the popups and are filled once by initFilterData; selectedCategory,
   * selectedBrand and selectedSort are indices into them.
   */
  List<TypeInfoBean> typeList = new ArrayList();
  List<TypeInfoBean> brandList = new ArrayList();
  List<TypeInfoBean> sortList = new ArrayList();
  


  private TypeInfoAdapter popupAdapter = null;
  private MyListView popupListView = null;
  /**
   * -1 means no popup is open, and 0, 1 and 2 mean the type, brand and sort popups. lastPopupType
   * records whose arrow must be turned back when the popup closes or changes.
   */
  private int popupType = -1;
  private int lastPopupType = -1;
  
  private View filterBar = null;
  

  int selectedCategory;
  
  int selectedBrand;
  
  int selectedSort;
  /**
   * Read by onLoadMore as the page to request; the first load and every reload in the shown code
   * ask for page 1 directly.
   */
  int pageIndex = 1;
  public ServiceInfoBean sinfo = null;
  public ArrayList<ServiceInfoBean> slist = null;
  
  private View rootView = null;
  private View headerView = null;
  
  private LinearLayout headerContainer = null;
  
  /**
   * The saved modelIcon preference decides the state: a non-empty icon shows the model row with
   * the saved icon and name and takes modelId from preferences, while an empty one shows the "add
   * car" row and clears modelId.
   */
  final void refreshCarModel()
  {
    if (!"".equals(Utils.getpreference(context, "modelIcon")))
    {
      modelEmptyLayout.setVisibility(View.GONE);
      modelInfoLayout.setVisibility(View.VISIBLE);
      imageLoader.display(context, modelIcon, Utils.getpreference(context, "modelIcon"));
      
      modelName.setText(Utils.getpreference(context, "modelName"));
      
      modelId = Utils.getpreference(context, "modelId");
    }
    else
    {
      modelEmptyLayout.setVisibility(View.VISIBLE);
      modelInfoLayout.setVisibility(View.GONE);
      modelId = "";
    }
  }
  
  /**
   * index points into popupAdapter's list, which is the list passed to showTJpopup, so it is also
   * valid in typeList, brandList or sortList. popupType picks which one is updated, and any value
   * other than 0 or 1, including -1, falls through to the sort branch.
   */
  private void selectFilterItem(int index)
  {
    if (popupType == 0)
    {
      selectedCategory = index;
      typeText.setText(popupAdapter.getTypeList().get(index).typename);
    }
    else if (popupType == 1)
    {
      selectedBrand = index;
      brandText.setText(popupAdapter.getTypeList().get(selectedBrand).typename);
      
      // The chosen service's need flag decides whether the car row is animated in or out.
      if (popupAdapter.getTypeList().get(index).need)
      {
        setCarlayout(true);
      }
      else
      {
        setCarlayout(false);
      }
    }
    else
    {
      selectedSort = index;
      sortText.setText(popupAdapter.getTypeList().get(selectedSort).typename);
    }
  }
  
  /**
   * page and mode go to the runnable unchanged; onRefresh passes mode 1 and every other caller
   * passes 0.
   */
  final void loadServiceList(int page, int mode, String firstStoreId)
  {new Thread(new ServicelistLoadRunnable(this, page, mode, firstStoreId)).start();}
  
  /**
   * listView must already be assigned, because both branches call setmToolbarHeight before
   * setAdapter, and sinfo must be non-null.
   */
  private void initViews(View view)
  {
    typeLayout = ((LinearLayout)view.findViewById(R.id.sl_tab_type));
    typeLayout.setOnClickListener(this);
    brandLayout = ((LinearLayout)view.findViewById(R.id.sl_tab_brand));
    brandLayout.setOnClickListener(this);
    sortLayout = ((LinearLayout)view.findViewById(R.id.sl_tab_sort));
    sortLayout.setOnClickListener(this);
    
    typeText = ((TextView)view.findViewById(R.id.sl_tab_type_text));
    brandText = ((TextView)view.findViewById(R.id.sl_tab_brand_text));
    sortText = ((TextView)view.findViewById(R.id.sl_tab_sort_text));
    
    typeArrow = ((ImageView)view.findViewById(R.id.sl_tab_type_arrow));
    brandArrow = ((ImageView)view.findViewById(R.id.sl_tab_brand_arrow));
    sortArrow = ((ImageView)view.findViewById(R.id.sl_tab_sort_arrow));
    
    modelInfoLayout = ((LinearLayout)view.findViewById(R.id.sl_car_info));
    modelIcon = ((ImageView)view.findViewById(R.id.sl_car_icon));
    modelName = ((TextView)view.findViewById(R.id.sl_car_name));
    
    addCarButton = ((Button)view.findViewById(R.id.sl_change_car));
    addCarButton.setOnClickListener(this);
    
    modelEmptyLayout = ((LinearLayout)view.findViewById(R.id.sl_car_empty));
    modelEmptyLayout.setOnClickListener(this);
    
    carLayout = ((LinearLayout)view.findViewById(R.id.sl_car_row));
    
    shopAdapter = new ServiceShopListAdapter(context, new ArrayList(), this);
    
    // Turning need into text means the car row is shown only when that text is exactly "true". The
    // header then has two rows, for example 2 * 48 + 10 = 106 px, instead of one.
    if ("true".equals(sinfo.need + ""))
    {
      carLayout.setVisibility(View.VISIBLE);
      setListHeight(2);
      listView.setmToolbarHeight(itemHeight * 2 + paddingHeight);
    }
    else
    {
      carLayout.setVisibility(View.GONE);
      setListHeight(1);
      listView.setmToolbarHeight(itemHeight + paddingHeight);
    }
    // Runs after the car row's visibility is set, so the model or empty sub-row fills whichever
    // state the row is in.
    refreshCarModel();
    
    listView.setAdapter(shopAdapter);
  }
  
  /**
   * Opening turns the icon from 0 to 180 degrees and closing turns it from 180 to 360, which ends
   * in the same orientation as the start; each turn takes 500 ms.
   */
  private void rotateArrow(ImageView icon, boolean isOpen) {float mFromDegrees = 0.0F;
    float mToDegrees = 0.0F;
    if (isOpen)
    {
      mFromDegrees = 0.0F;
      mToDegrees = 180.0F;
      
      // A pivot of 0.5 relative to self rotates about the icon's centre. fillAfter keeps
      // the end angle.
      arrowOpenAnim = new RotateAnimation(mFromDegrees, mToDegrees, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
      arrowOpenAnim.setDuration(500L);
      arrowOpenAnim.setRepeatCount(0);
      arrowOpenAnim.setFillAfter(true);
      arrowOpenAnim.setStartOffset(0L);
      icon.startAnimation(arrowOpenAnim);
    }
    else
    {
      mFromDegrees = 180.0F;
      mToDegrees = 360.0F;
      arrowCloseAnim = new RotateAnimation(mFromDegrees, mToDegrees, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
      arrowCloseAnim.setDuration(500L);
      arrowCloseAnim.setRepeatCount(0);
      arrowCloseAnim.setFillAfter(true);
      arrowCloseAnim.setStartOffset(0L);
      icon.startAnimation(arrowCloseAnim);
    }
  }
  
  /**
   * Both actions go to serviceReceiver; registration happens once for each view creation, before
   * the first load.
   */
  private void registerReceivers()
  {
    IntentFilter filter = new IntentFilter();
    filter.addAction("com.ellavel.czj.SERVICECARADD");
    filter.addAction("com.ellavel.czj.ADDRESSCHANGE");
    getActivity().registerReceiver(serviceReceiver, filter);
  }
  
  /**
   * Pairs with registerReceivers, which runs from onCreateView through initDataShowlayout, so each
   * created view has one matching unregister.
   */
  public void onDestroyView()
  {
    super.onDestroyView();
    getActivity().unregisterReceiver(serviceReceiver);
  }
  
  /**
   * headerContainer must already be inflated; it is set in initDataShowlayout before initViews
   * calls this.
   */
  final void setListHeight(int rows)
  {
    // The header height is rows * itemHeight + paddingHeight. For example, itemHeight 48 and
    // paddingHeight 10 give 106 px for two rows and 58 px for one.
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, rows * this.itemHeight + this.paddingHeight);
    this.headerContainer.setLayoutParams(params);
  }
  
  /**
   * The first type and the first sort entry start selected. The brand list holds only services
   * whose open flag is set, and the one whose name equals sinfo.name becomes selected. If no name
   * matches, selectedBrand keeps its default 0, no brand bean is marked and brandText is not set
   * here.
   */
  private void initFilterData()
  {
    for (int i = 0; i < this.typeNames.length; i++)
    {
      TypeInfoBean typeBean = new TypeInfoBean();
      typeBean.id = this.typeIds[i];
      typeBean.typename = this.typeNames[i];
      if (i == 0)
      {
        typeBean.isSelect = true;
        this.typeText.setText(this.typeNames[i]);
        this.selectedCategory = i;
      }
      this.typeList.add(typeBean);
    }
    // Example: open flags [true, false, true] with a match on the third entry give brandList a
    // size of 1 at the match, so selectedBrand becomes 1.
    for (int j = 0; j < this.slist.size(); j++) {
      if (this.slist.get(j).open)
      {
        TypeInfoBean brandBean = new TypeInfoBean();
        brandBean.id = this.slist.get(j).typeId;
        brandBean.typename = this.slist.get(j).name;
        brandBean.need = this.slist.get(j).need;
        if (this.slist.get(j).name.equals(this.sinfo.name))
        {
          brandBean.isSelect = true;
          this.brandText.setText(this.slist.get(j).name);
          // index within brandList, which only holds the open services
          this.selectedBrand = this.brandList.size();
        }
        this.brandList.add(brandBean);
      }
    }
    for (int k = 0; k < this.sortNames.length; k++)
    {
      TypeInfoBean sortBean = new TypeInfoBean();
      sortBean.id = (k + "");
      sortBean.typename = this.sortNames[k];
      if (k == 0)
      {
        sortBean.isSelect = true;
        this.sortText.setText(this.sortNames[k]);
        this.selectedSort = k;
      }
      this.sortList.add(sortBean);
    }
  }
  
  /**
   * Order matters: the list, header container and popup views are found first, because initViews
   * needs listView and headerContainer, initFilterData needs the tab texts, and
   * readDataFromService then starts the page 1 load.
   */
  public void initDataShowlayout(View view)
  {
    super.initDataShowlayout(view);
    
    setTitle("服务列表");
    setLeftIcon(R.drawable.btn_back_selector, false);
    
    this.imageLoader = new ImageDisplayer(context, R.drawable.default_icon_car, R.drawable.default_icon_car);
    
    // The header is inflated without a parent and added to the list, so headerContainer's height
    // set by setListHeight reserves space under the floating filter header.
    this.headerView = LayoutInflater.from(context).inflate(R.layout.servicelist_header, null);
    this.headerContainer = ((LinearLayout)this.headerView.findViewById(R.id.sl_header_space));
    
    this.listView = ((XListView)view.findViewById(R.id.sl_list));
    // Pull to refresh is off here, so onRefresh runs only if XListView calls it some other way.
    this.listView.setPullRefreshEnable(false);
    this.listView.setXListViewListener(this);
    this.listView.setDownOrUpListener(this);
    this.listView.addHeaderView(this.headerView);
    
    this.searchLayout = ((LinearLayout)view.findViewById(R.id.sl_popup_layer));
    this.searchLayout.setOnClickListener(this);
    this.typePopup = view.findViewById(R.id.sl_pointer_type);
    this.brandPopup = view.findViewById(R.id.sl_pointer_brand);
    this.sortPopup = view.findViewById(R.id.sl_pointer_sort);
    this.popupListView = ((MyListView)view.findViewById(R.id.sl_popup_list));
    
    this.filterBar = view.findViewById(R.id.sl_filter_bar);
    
    this.locationLayout = ((LinearLayout)view.findViewById(R.id.sl_location_row));
    this.locationLayout.setOnClickListener(this);
    this.locationText = ((TextView)view.findViewById(R.id.sl_location_text));
    this.locationIcon = ((ImageView)view.findViewById(R.id.sl_location_icon));
    this.headerLayout = ((RelativeLayout)view.findViewById(R.id.sl_float_header));
    
    registerReceivers();
    
    initViews(view);
    initFilterData();
    readDataFromService();
    
    // An empty nowlocation preference shows the failure text instead of the address.
    if (!"".equals(Utils.getpreference(context, "nowlocation"))) {
      this.locationText.setText("当前位置: " + Utils.getpreference(context, "nowlocation"));
    } else {
      this.locationText.setText("定位失败");
    }
  }
  
  /**
   * Turns back only the arrow of lastPopupType, so calling this when no popup is open animates
   * nothing. Both trackers are reset to -1, which is why selectFilterItem has to run before it.
   */
  public void invisibileSearchlayout()
  {
    this.filterBar.setVisibility(View.VISIBLE);
    this.searchLayout.setVisibility(View.GONE);
    if (this.lastPopupType == 0) {
      rotateArrow(this.typeArrow, false);
    } else if (this.lastPopupType == 1) {
      rotateArrow(this.brandArrow, false);
    } else if (this.lastPopupType == 2) {
      rotateArrow(this.sortArrow, false);
    }
    this.lastPopupType = -1;
    this.popupType = -1;
  }
  
  public void loadDataFail()
  {
    super.loadDataFail();
  }
  
  public void loadDataNodata()
  {
    super.loadDataNodata();
  }
  
  public void loadDataSuccess()
  {
    super.loadDataSuccess();
  }
  
  /**
   * The branch is chosen by resultCode, not requestCode.
   */
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    
    // Result 1009 is expected to carry a CarListBean under "bean", so data must be
    // non-null. Both branches reload from page 1.
    if (resultCode == 1009)
    {
      CarListBean car = (CarListBean)data.getSerializableExtra("bean");
      
      modelId = car.modelId;
      
      this.imageLoader.display(context, this.modelIcon, car.icon);
      
      this.modelName.setText(car.name);
      
      loadServiceList(1, 0, "");
    }
    else if (resultCode == 1008)
    {
      refreshCarModel();
      
      loadServiceList(1, 0, "");
    }
  }
  
  /**
   * The shop and buy ids come from list rows whose tag holds the bean that is passed on as "info";
   * type_info_item comes from popup rows whose tag holds the row position.
   */
  public void onClick(View view)
  {
    super.onClick(view);
    switch (view.getId())
    {
    case R.id.sl_car_empty: 
      Intent brandIntent = new Intent(context, CarBrandActivity.class);
      brandIntent.putExtra("type", "2");
      startActivity(brandIntent);
      break;
    case R.id.shop_item: 
      ShoplistBean shop = (ShoplistBean)view.getTag();
      
      Intent shopIntent = new Intent(context, AllInfoAtWebviewActivity.class);
      
      shopIntent.putExtra("type", 1);
      shopIntent.putExtra("info", shop);
      // The id of the currently selected service entry goes with the shop, so brandList must hold
      // an entry at selectedBrand.
      shopIntent.putExtra("id", brandList.get(selectedBrand).id);
      startActivity(shopIntent);
      break;
    case R.id.header_left: 
      getActivity().finish();
      
      break;
    
    case R.id.sl_location_row: 
      LocationForService.getInstance().locationForReg(context, this.locationText, this.locationIcon);
      break;
    // buy_item_1, buy_item_2, buy_button_1 and buy_button_2 all open the detail screen the same
    // way, with type 2 and the tagged bean.
    case R.id.buy_item_2: 
      ServicelistBean secondItem = (ServicelistBean)view.getTag();
      
      Intent secondItemIntent = new Intent(context, AllInfoAtWebviewActivity.class);
      
      secondItemIntent.putExtra("type", 2);
      secondItemIntent.putExtra("info", secondItem);
      
      startActivity(secondItemIntent);
      break;
    case R.id.buy_item_1: 
      ServicelistBean firstItem = (ServicelistBean)view.getTag();
      
      Intent firstItemIntent = new Intent(context, AllInfoAtWebviewActivity.class);
      
      firstItemIntent.putExtra("type", 2);
      firstItemIntent.putExtra("info", firstItem);
      
      startActivity(firstItemIntent);
      break;
    case R.id.buy_button_1: 
      ServicelistBean firstBuyItem = (ServicelistBean)view.getTag();
      
      Intent firstBuyIntent = new Intent(context, AllInfoAtWebviewActivity.class);
      
      firstBuyIntent.putExtra("type", 2);
      firstBuyIntent.putExtra("info", firstBuyItem);
      
      startActivity(firstBuyIntent);
      break;
    case R.id.buy_button_2: 
      ServicelistBean secondBuyItem = (ServicelistBean)view.getTag();
      
      Intent secondBuyIntent = new Intent(context, AllInfoAtWebviewActivity.class);
      
      secondBuyIntent.putExtra("type", 2);
      secondBuyIntent.putExtra("info", secondBuyItem);
      
      startActivity(secondBuyIntent);
      break;
    case R.id.sl_change_car: 
      Intent carListIntent = new Intent(context, MyCarlistActivity.class);
      carListIntent.putExtra("type", "2");
      // Request code 1009 is used here; onActivityResult tests the result code 1009 instead.
      startActivityForResult(carListIntent, 1009);
      
      break;
    
    case R.id.more_sales: 
      ShoplistBean moreShop = (ShoplistBean)view.getTag();
      
      Intent moreSalesIntent = new Intent(context, AllInfoAtWebviewActivity.class);
      
      moreSalesIntent.putExtra("type", 8);
      moreSalesIntent.putExtra("info", moreShop);
      // The detail screen also gets the selected sort's id, one of "0" to "5".
      moreSalesIntent.putExtra("id", brandList.get(selectedBrand).id);
      moreSalesIntent.putExtra("sortType", sortList.get(selectedSort).id);
      startActivity(moreSalesIntent);
      break;
    case R.id.sl_tab_type: 
      showTJpopup(0, this.typeList, view);
      
      break;
    case R.id.sl_tab_brand: 
      showTJpopup(1, this.brandList, view);
      
      break;
    case R.id.sl_tab_sort: 
      showTJpopup(2, this.sortList, view);
      
      break;
    case R.id.sl_popup_layer: 
      invisibileSearchlayout();
      
      break;
    case R.id.type_info_item: 
      // The tag is the row position, which is used as an index into the popup's list.
      int position = ((Integer)view.getTag()).intValue();
      for (int j = 0; j < this.popupAdapter.getTypeList().size(); j++) {
        this.popupAdapter.getTypeList().get(j).isSelect = false;
      }
      this.popupAdapter.getTypeList().get(position).isSelect = true;
      this.popupAdapter.notifyDataSetChanged();
      // This must come before invisibileSearchlayout: once popupType has been reset to -1,
      // selectFilterItem would treat any choice as a sort choice.
      selectFilterItem(position);
      invisibileSearchlayout();
      
      // Any filter change reloads from page 1 behind a progress dialog.
      showProgressDialog("正在刷新列表...");
      loadServiceList(1, 0, "");
      break;
    }
  }
  
  /**
   * Both stay 0 until onCreateView reads the dimensions, and that happens before
   * initDataShowlayout uses them.
   */
  int itemHeight = 0;
  int paddingHeight = 0;
  
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    context = getActivity();
    this.rootView = inflater.inflate(R.layout.servicelist_fragment, null);
    // getDimension returns pixels as a float, and the cast drops the fraction, so 47.9 becomes 47.
    this.itemHeight = ((int)getResources().getDimension(R.dimen.sl_header_row_height));
    this.paddingHeight = ((int)getResources().getDimension(R.dimen.sl_header_padding));

    // The host must be a ServiceListActivity, or the cast throws. Both values are read before
    // initDataShowlayout, which uses them.
    this.sinfo = ((ServiceListActivity)getActivity()).sinfo;
    this.slist = ((ServiceListActivity)getActivity()).slist;
    initDataShowlayout(this.rootView);
    return this.rootView;
  }
  
  /**
   * If the second shop in the adapter is marked top, its storeId is passed with the page. With
   * fewer than two shops, get(1) throws, the catch ends the call and nothing loads.
   */
  public void onLoadMore()
  {
    try
    {
      if (shopAdapter.getShoplist().get(1).top) {
        loadServiceList(this.pageIndex, 0, shopAdapter.getShoplist().get(1).storeId);
      } else {
        loadServiceList(this.pageIndex, 0, "");
      }
    } catch (Exception e) {}
  }

	/**
	 * The floating header moves up by the list's offset, so an offset of 40 gives a translationY
	 * of -40.
	 */
	public void onMoved(int offset) {this.headerLayout.setTranslationY(-offset);}
	
	/**
	 * The only caller that passes mode 1; it always asks for page 1.
	 */
	public void onRefresh() {loadServiceList(1, 1, "");}

	public void readDataFromService()
	{
		super.readDataFromService();
		loadServiceList(1, 0, "");
	}

	/**
	 * Acts only when the request changes the row's state. Showing makes it visible, flips it down
	 * from -90 degrees about its top edge in 500 ms, fades it from 0.5 to 1 in 750 ms and grows
	 * the header to two rows straight away. Hiding plays a shorter flip and fade and leaves the
	 * rest to ServicelistAnimatorListener. When the state doesn't change, an empty set is started.
	 */
	public void setCarlayout(boolean status)
	{
		AnimatorSet animatorSet = new AnimatorSet();
		if ((status) && (!carLayout.isShown())) {
			carLayout.setVisibility(View.VISIBLE);
			ObjectAnimator flipIn = ObjectAnimator.ofFloat(carLayout, "rotationX", new float[] { -90.0F, 0.0F }).setDuration(500L);
			ObjectAnimator fadeIn = ObjectAnimator.ofFloat(carLayout, "alpha", new float[] { 0.5F, 1.0F }).setDuration(750L);
			ViewHelper.setPivotX(carLayout, carLayout.getWidth() / 2);
			ViewHelper.setPivotY(carLayout, 0.0F);
			animatorSet.playTogether(flipIn, fadeIn);
			listView.setmToolbarHeight(itemHeight * 2 + paddingHeight);
			setListHeight(2);
		} else if ((!status) && (carLayout.isShown())) {
			ObjectAnimator flipOut = ObjectAnimator.ofFloat(carLayout, "rotationX", new float[] { 0.0F, -90.0F }).setDuration(300L);
			ObjectAnimator fadeOut = ObjectAnimator.ofFloat(carLayout, "alpha", new float[] { 1.0F, 0.5F }).setDuration(450L);
			ViewHelper.setPivotX(carLayout, carLayout.getWidth() / 2);
			ViewHelper.setPivotY(carLayout, 0.0F);
			animatorSet.playTogether(flipOut, fadeOut);
			animatorSet.addListener(new ServicelistAnimatorListener(this));
		}
		animatorSet.start();
	}

	/**
	 * Tapping the tab that is already open closes it. Otherwise the previous tab's arrow turns
	 * back, the new one turns open, a new adapter is built over the given list, only the matching
	 * pointer panel is shown, and the popup layer replaces the filter bar.
	 */
	public void showTJpopup(int type, List<TypeInfoBean> list, View view){
		if (type == popupType) {
			invisibileSearchlayout();
		} else {
			if (lastPopupType == 0)
				rotateArrow(typeArrow, false);
			else if (lastPopupType == 1)
				rotateArrow(brandArrow, false);
			else if (lastPopupType == 2) {
				rotateArrow(sortArrow, false);
			}
			popupType = type;
			if (popupType == 0)
				rotateArrow(typeArrow, true);
			else if (popupType == 1)
				rotateArrow(brandArrow, true);
			else if (popupType == 2) {
				rotateArrow(sortArrow, true);
			}
			lastPopupType = type;

			popupAdapter = new TypeInfoAdapter(context, list, this);
			popupListView.setAdapter(popupAdapter);

			// The hidden panels keep their layout space.
			if (type == 0) {
				typePopup.setVisibility(View.VISIBLE);
				brandPopup.setVisibility(View.INVISIBLE);
				sortPopup.setVisibility(View.INVISIBLE);
			} else if (type == 1) {
				brandPopup.setVisibility(View.VISIBLE);
				typePopup.setVisibility(View.INVISIBLE);
				sortPopup.setVisibility(View.INVISIBLE);
			} else {
				sortPopup.setVisibility(View.VISIBLE);
				typePopup.setVisibility(View.INVISIBLE);
				brandPopup.setVisibility(View.INVISIBLE);
			}

			searchLayout.setVisibility(View.VISIBLE);
			filterBar.setVisibility(View.GONE);
		}
	}
}
