/*
 * Builds the profile screen: a pull-to-refresh list whose only content is a header of user details
 * and menu rows. Cached user data from PreferenceStore is shown first. UserInfoLoader then fetches
 * fresh data on a background thread, and UserInfoHandler saves it and redraws through
 * refreshUserInfo. UserInfoReceiver listens for user, message and coupon broadcasts, and clicks on
 * the rows open the matching screens.
 */
package com.ellavel.czj.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellavel.czj.R;
import com.ellavel.czj.activity.EditUserinfoActivity;
import com.ellavel.czj.activity.FeedBackActivity;
import com.ellavel.czj.activity.InputCodeActivity;
import com.ellavel.czj.activity.MyAddrlistActivity;
import com.ellavel.czj.activity.MyCarlistActivity;
import com.ellavel.czj.activity.MyMessagelistActivity;
import com.ellavel.czj.activity.MyOcuponlistActivity;
import com.ellavel.czj.activity.MyScoreInfoActivity;
import com.ellavel.czj.activity.MyStorelistActivity;
import com.ellavel.czj.activity.OrderActivity;
import com.ellavel.czj.activity.SettingActivity;
import com.ellavel.czj.activity.ShareCodeActivity;
import com.ellavel.czj.entity.UserInfo;
import com.ellavel.czj.utils.CommonUtils;
import com.ellavel.czj.utils.ImageDisplayer;
import com.ellavel.czj.utils.PreferenceStore;
import com.ellavel.czj.utils.UmengShare;
import com.ellavel.czj.utils.Utils;
import com.ellavel.czj.view.XListView;
import com.ellavel.czj.view.XListViewRefreshListener;

/**
 * 我的
 */
public class MineFragment extends BaseFragment implements XListViewRefreshListener {

	/**
	 * Header text fields, filled from userInfo by refreshUserInfo.
	 */
	private TextView nicknameText, mobileText, pointText, redPacketText, couponText, unpaidText;
	private LayoutInflater inflater = null;
	private View rootView = null, headerView = null;
	/**
	 * Package-visible so UserInfoHandler can stop its refresh indicator.
	 */
	XListView listView = null;
	private ImageView avatarImage = null;
	/**
	 * Last user read from PreferenceStore; onClick reads couponCode from it, and initHeaderViews
	 * loads it before any row can be clicked.
	 */
	private UserInfo userInfo = null;

	private RelativeLayout orderRow = null, carListRow = null, orderAllRow = null, addressRow = null,
				storeRow = null, scoreRow = null, couponRow = null;
	private LinearLayout feedbackRow = null, messageRow = null, settingRow = null, hotlineRow = null, editUserinfoRow = null, inputCodeRow = null;
	private LinearLayout shareRow = null;

	/**
	 * Package-visible so UserInfoReceiver can update the unread-message indicator.
	 */
	ImageView messageIcon = null;

	/**
	 * Created with the fragment, registered in initData and unregistered in onDestroy.
	 */
	BroadcastReceiver userInfoReceiver = new UserInfoReceiver(this);
	/**
	 * Receives UserInfoLoader's result on the looper of the thread that constructs the fragment.
	 */
	@SuppressLint("HandlerLeak")
	Handler userInfoHandler = new UserInfoHandler(this);

	/**
	 * Inflates the header, keeps references to its text views, adds it to the list, points every
	 * menu row at this fragment's onClick, and finally fills in the cached values.
	 */
	private void initHeaderViews() {
		headerView = this.inflater.inflate( R.layout.fragment_mine_top , null );
		avatarImage = (ImageView) headerView.findViewById( R.id.avatarurl );
		nicknameText = (TextView) headerView.findViewById( R.id.nickname );
		mobileText = (TextView) headerView.findViewById( R.id.userphone );
		pointText = (TextView) headerView.findViewById( R.id.userscore );
		redPacketText = (TextView) headerView.findViewById( R.id.red_packet_amount );
		couponText = (TextView) headerView.findViewById( R.id.usercoupon );
		unpaidText = (TextView) headerView.findViewById( R.id.unpaid_order );
		messageIcon = (ImageView) headerView.findViewById( R.id.message_icon );

		// The header is added before initData calls listView.setAdapter, because older platform
		// versions reject headers added after an adapter is set.
		listView.addHeaderView( headerView );

		carListRow = (RelativeLayout) headerView.findViewById( R.id.cars_cell );
		carListRow.setOnClickListener( this );

		orderAllRow = (RelativeLayout) headerView.findViewById( R.id.order_cell01 );
		orderAllRow.setOnClickListener( this );

		addressRow = (RelativeLayout) headerView.findViewById( R.id.addr_cell );
		addressRow.setOnClickListener( this );

		feedbackRow = (LinearLayout) headerView.findViewById( R.id.feedback );
		feedbackRow.setOnClickListener( this );

		storeRow = (RelativeLayout) headerView.findViewById( R.id.collection_cell );
		storeRow.setOnClickListener( this );

		messageRow = (LinearLayout) headerView.findViewById( R.id.message_cell );
		messageRow.setOnClickListener( this );

		settingRow = (LinearLayout) headerView.findViewById( R.id.setup );
		settingRow.setOnClickListener( this );

		hotlineRow = (LinearLayout) headerView.findViewById( R.id.call_cell );
		hotlineRow.setOnClickListener( this );

		orderRow = (RelativeLayout) headerView.findViewById( R.id.order_cell02 );
		orderRow.setOnClickListener( this );

		editUserinfoRow = (LinearLayout) headerView.findViewById( R.id.userinfo_cell );
		editUserinfoRow.setOnClickListener( this );

		scoreRow = (RelativeLayout) headerView.findViewById( R.id.score_cell );
		scoreRow.setOnClickListener( this );

		couponRow = (RelativeLayout) headerView.findViewById( R.id.coupon_cell );
		couponRow.setOnClickListener( this );

		shareRow = (LinearLayout) headerView.findViewById( R.id.share_app );
		shareRow.setOnClickListener( this );

		inputCodeRow = (LinearLayout) headerView.findViewById( R.id.invitation_cell );
		inputCodeRow.setOnClickListener( this );

		// Shows the stored values at once, before the network fetch finishes.
		refreshUserInfo();
	}

	/**
	 * Reloads the user from PreferenceStore and writes it to the header; it runs at setup, after
	 * each successful fetch and on a USERINFOCHANGE broadcast.
	 */
	final void refreshUserInfo() {
		userInfo = PreferenceStore.loadUser( context );
		// An empty name shows a placeholder label instead of a blank.
		if( "".equals( userInfo.name ) ) {
			nicknameText.setText( "昵称" );
		} else {
			nicknameText.setText( "" + userInfo.name );
		}
		mobileText.setText( userInfo.mobile );
		// Appending "" forces the string overload of setText; a bare int would be taken as a
		// resource id.
		pointText.setText( userInfo.point + "" );
		redPacketText.setText( "￥" + userInfo.redpacket );
		couponText.setText( userInfo.coupon + "" );
		unpaidText.setText( userInfo.nopay + "" );
		// Loads the avatar, using the placeholder images set up in onCreateView.
		imageLoader.display( context , avatarImage , userInfo.headPic );

		CommonUtils.updateVisibility( context , messageIcon );
	}

	/**
	 * Registers userInfoReceiver for user, message and coupon changes; onDestroy unregisters it.
	 */
	private void registerReceivers() {
		IntentFilter filter = new IntentFilter();
		filter.addAction( "com.ellavel.czj.USERINFOCHANGE" );
		filter.addAction( "com.ellavel.czj.MESSAGECHANGE" );
		filter.addAction( "com.ellavel.czj.COUPONCHANGE" );
		this.getActivity().registerReceiver( userInfoReceiver , filter );
	}

	/**
	 * 加载用户信息
	 */
	final void loadUserInfo() {
		// Each call starts a new thread, so overlapping calls run several fetches, and the handler
		// applies each result as it arrives.
		new Thread( new UserInfoLoader( this ) ).start(); // 读取信息
	}

	@Override
	public void initData( View view ) {
		super.initData( view );
		setRightIcon( R.drawable.share_normal , false );
		inflater = LayoutInflater.from( context );
		setTitle( "我的" );
		listView = (XListView) view.findViewById( R.id.list_view );
		// Loading more is turned off; only pull-to-refresh is used.
		listView.setPullLoadEnable( false );
		listView.setXListViewListener( this );

		initHeaderViews();

		// A null adapter is enough, because the list wraps the header on its own and holds no
		// other rows.
		listView.setAdapter( null );

		loadUserInfo();

		registerReceivers();
	}

	@Override
	public void onActivityResult( int requestCode , int resultCode , Intent data ) {
		super.onActivityResult( requestCode , resultCode , data );
		switch( requestCode ) {
		// Request code 1005 is used by both order rows and the invitation-code row, and returning
		// from any of them refetches the user.
		case 1005:
			loadUserInfo();
			break;
		}
	}

	@Override
	public void onClick( View v ) {
		super.onClick( v );
		Intent it = null;
		switch( v.getId() ) {
		case R.id.share_app:
			// Sharing needs the coupon code held in userInfo; an empty code shows a toast instead.
			if( "".equals( userInfo.couponCode ) ) {
				showToast( "获取邀请码失败，您暂时还不能分享优惠码" );
			} else {
				startActivity( new Intent( context , ShareCodeActivity.class ) );
			}
			break;
		case R.id.setup:
			it = new Intent( context , SettingActivity.class );
			startActivity( it );
			break;
		case R.id.cars_cell:
			it = new Intent( context , MyCarlistActivity.class );
			startActivity( it );
			break;
		case R.id.addr_cell:
			it = new Intent( context , MyAddrlistActivity.class );
			startActivity( it );
			break;
		case R.id.collection_cell:
			it = new Intent( context , MyStorelistActivity.class );
			startActivity( it );
			break;
		case R.id.message_cell:
			it = new Intent( context , MyMessagelistActivity.class );
			startActivity( it );
			break;
		case R.id.call_cell:
			// The hotline number comes from stored preferences; ACTION_DIAL only opens the dialler
			// with the number filled in.
			Uri uri = Uri.parse( "tel:" + Utils.getpreference( context , "hotline" ) );
			Intent intent = new Intent( Intent.ACTION_DIAL , uri );
			context.startActivity( intent );
			break;
		case R.id.feedback:
			it = new Intent( context , FeedBackActivity.class );
			startActivity( it );
			break;
		case R.id.userinfo_cell:
			it = new Intent( context , EditUserinfoActivity.class );
			startActivity( it );
			break;
		case R.id.order_cell02:
			it = new Intent( context , OrderActivity.class );
			// order_cell02 passes type 1, while order_cell01 sends no extra, so the two rows open
			// OrderActivity with different extras.
			it.putExtra( "type" , 1 );
			startActivityForResult( it , 1005 );
			break;
		case R.id.order_cell01:
			startActivityForResult( new Intent( context , OrderActivity.class ) , 1005 );
			break;
		case R.id.coupon_cell:
			it = new Intent( context , MyOcuponlistActivity.class );
			startActivity( it );
			break;
		case R.id.score_cell:
			it = new Intent( context , MyScoreInfoActivity.class );
			startActivity( it );
			break;
		case R.id.invitation_cell:
			startActivityForResult( new Intent( context , InputCodeActivity.class ) ,
					1005 );
			break;
		// The header's right icon, set to the share image in initData, shares the app through the
		// social share helper.
		case R.id.header_right:
			UmengShare.shareSocial( getActivity() ,
					"优养宝是汽车后市场的移动商城,每用一次,多省一点http://m.yybshop.example/appserver/html/share.html" ,
					"http://images.yybshop.example/@/appserver/images/logo.png" , "优养宝" ,
					"http://m.yybshop.example/appserver/html/share.html" ,
					"优养宝是汽车后市场的移动商城,每用一次,多省一点http://m.yybshop.example/appserver/html/share.html" ,
					"http://images.yybshop.example/@/appserver/images/logo.png" ,
					false );
			break;
		}
	}

	@Override
	public View onCreateView( LayoutInflater inflater , ViewGroup container , Bundle savedInstanceState ) {
		// context and imageLoader must be set before initData, which uses both.
		context = getActivity();
		rootView = inflater.inflate( R.layout.fragment_mine_cell , null );
		imageLoader = new ImageDisplayer( context , R.drawable.no_avatar_tiny , R.drawable.no_avatar_tiny );
		initData( rootView );
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if( userInfoReceiver != null ) {
			// Unregisters the receiver from the activity that registered it.
			this.getActivity().unregisterReceiver( userInfoReceiver );
		}
	}

	@Override
	public void onHiddenChanged( boolean hidden ) {
		super.onHiddenChanged( hidden );
		// Becoming visible again refetches the user.
		if( !hidden ) {
			loadUserInfo();
		}
	}

	@Override
	public void onLoadMore() {

	}

	@Override
	public void onRefresh() {
		// UserInfoHandler stops the refresh indicator when the result arrives, whether it
		// succeeded or not.
		loadUserInfo();
	}
}
