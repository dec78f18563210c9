/*
 * Edits the signed-in user's nickname, sex and avatar and submits them. onCreate loads the stored
 * name and sex preferences, then initData wires every view. Clicks go through onClick, which first
 * collapses the nickname editor. The avatar runs as a chain: showAvatarDialog, an activity result,
 * cropImage, then request code 2 hands the crop to ImageUtils.getImageToView with this as the
 * ImageCallback. getImage then calls saveBitmap, which writes a JPEG and calls uploadHead on a
 * background thread. Nickname and sex are sent by SubmitUserinfoRunnable, which is given this and
 * can use buildParams.
 */
package com.ellavel.czj.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ellavel.czj.R;
import com.ellavel.czj.callback.ImageCallback;
import com.ellavel.czj.utils.ImageDisplayer;
import com.ellavel.czj.utils.ImageUtils;
import com.ellavel.czj.utils.NameValuePair;
import com.ellavel.czj.utils.UriPathResolver;
import com.ellavel.czj.utils.Utils;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class EditUserinfoActivity extends BaseFragmentActivity implements ImageCallback{

	private TextView mobileText = null;
	LinearLayout nicknameLayout = null;
	TextView nicknameText = null;
	EditText nicknameEdit = null;
	private Button submitButton = null;
	String nickname = "";
	private LinearLayout blankLayout = null;
	ImageView headImage = null;
	/**
	 * 0 means none selected, 1 male and 2 female, matching selectSex, updateSexColors and the
	 * value sent in buildParams.
	 */
	int sex = 0;
	private LinearLayout maleLayout, femaleLayout;
	private ImageView maleIcon, femaleIcon;
	private TextView maleText, femaleText;
	private int selectedColorOne, selectedColorTwo;
	int nameTextColor, defaultTextColor;
	
	@SuppressLint("HandlerLeak")
	Handler handler = new EditUserinfoHandler(this);
	
	private TextWatcher nicknameWatcher = new NicknameTextWatcher(this);
	
	@SuppressLint("HandlerLeak")
	Handler headpicHandler = new HeadpicHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_info_edit_activity);
		nameTextColor = getResources().getColor(R.color.tab_text_one);
		defaultTextColor = getResources().getColor(R.color.common_text);
		selectedColorOne = getResources().getColor(R.color.male);
		selectedColorTwo = getResources().getColor(R.color.fenale);
		helper = new ImageDisplayer(context, R.drawable.touxiang, R.drawable.touxiang);
		nickname = Utils.getpreference(context, "name");
		// The "sex" preference must hold an integer string, or parseInt throws before the screen
		// is built.
		sex = Integer.parseInt(Utils.getpreference(context, "sex"));
		initData();
	}
	
	/**
	 * Acts as a toggle. Tapping the sex already selected clears it: with sex 1, selectSex(1) greys
	 * both options and sets sex to 0. Any other type highlights that option and stores it, so
	 * selectSex(2) from 1 gives sex 2.
	 */
	private void selectSex(int type){
		if(sex==type){
			maleIcon.setBackgroundResource(R.drawable.male_icon_unpressed);
			femaleIcon.setBackgroundResource(R.drawable.fenale_icon_unpressed);
			maleText.setTextColor(defaultTextColor);
			femaleText.setTextColor(defaultTextColor);
			sex = 0;
			return;
		}
		
		if(type==1){
			maleIcon.setBackgroundResource(R.drawable.male_icon_pressed);
			femaleIcon.setBackgroundResource(R.drawable.fenale_icon_unpressed);
			maleText.setTextColor(selectedColorOne);
			femaleText.setTextColor(defaultTextColor);
		}else if(type==2){
			maleIcon.setBackgroundResource(R.drawable.male_icon_unpressed);
			femaleIcon.setBackgroundResource(R.drawable.fenale_icon_pressed);
			maleText.setTextColor(defaultTextColor);
			femaleText.setTextColor(selectedColorTwo);
		}
		sex = type;
	}
	
	/**
	 * Only repaints the icons and colours for type and never changes sex. initData uses it because
	 * selectSex(sex) would read the current value as a repeat tap and clear it.
	 */
	private void updateSexColors(int type){
		if(type==1){
			maleIcon.setBackgroundResource(R.drawable.male_icon_pressed);
			femaleIcon.setBackgroundResource(R.drawable.fenale_icon_unpressed);
			maleText.setTextColor(selectedColorOne);
			femaleText.setTextColor(defaultTextColor);
		}else if(type==2){
			maleIcon.setBackgroundResource(R.drawable.male_icon_unpressed);
			femaleIcon.setBackgroundResource(R.drawable.fenale_icon_pressed);
			maleText.setTextColor(defaultTextColor);
			femaleText.setTextColor(selectedColorTwo);
		}else{
			maleIcon.setBackgroundResource(R.drawable.male_icon_unpressed);
			femaleIcon.setBackgroundResource(R.drawable.fenale_icon_unpressed);
			maleText.setTextColor(defaultTextColor);
			femaleText.setTextColor(defaultTextColor);
		}
	}
	
	/**
	 * Slides nicknameText left by the width the layout has beyond the text, or back to 0 when
	 * collapsing. For a 600px layout and a 200px text it moves from 0 to -400, or from -400 to 0.
	 * Collapsing first hides the edit box and shows the layout, so the text is visible while it
	 * slides back.
	 */
	private void animateNickname(boolean isExpand){
		
		AnimatorSet set = new AnimatorSet();
		if(isExpand){
			set.playTogether(
					ObjectAnimator.ofFloat(nicknameText, "translationX",0,-(nicknameLayout.getWidth()-nicknameText.getWidth())).setDuration(500)
				);
		}else{
			nicknameEdit.setVisibility(View.GONE);
			nicknameLayout.setVisibility(View.VISIBLE);
			set.playTogether(
					ObjectAnimator.ofFloat(nicknameText, "translationX",-(nicknameLayout.getWidth()-nicknameText.getWidth()),0).setDuration(500)
				);
		}
		set.addListener(new NicknameAnimatorListener(this, isExpand));
		set.start();
	}
	
	final List<NameValuePair> buildParams() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Concatenating with "" turns a null nickname into the text "null"; sex goes out as "0",
		// "1" or "2".
		params.add(new NameValuePair("chezhu.name", nickname+""));
		params.add(new NameValuePair("chezhu.sex", sex+""));
		return params;
	}
	
	private void submitInfo(){
		
		showProgressDialog("正在提交...");
		new Thread(new SubmitUserinfoRunnable(this)).start();
	}
	
	private void hideNicknameEdit(){
		
		// Does nothing unless the edit box is showing, so the many callers in onClick cannot start
		// a collapse animation twice.
		if(nicknameEdit.isShown()){
			animateNickname(false);
			InputMethodManager	manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE); 
			// Closes the soft keyboard tied to the edit box's window, since the box is going away.
			manager.hideSoftInputFromWindow(nicknameEdit.getWindowToken(), 0);
		}
	}
	
	private void uploadHead(String path) {
		
		showProgressDialog("头像修改中...");
		
		new Thread(new UploadHeadRunnable(this, path)).start();
	}
	
	public void showAvatarDialog() {
		View parentView = LayoutInflater.from(context).inflate(
				R.layout.share_view_layout, null);

		final PopupWindow popupWindow = new PopupWindow(parentView,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, true);
		// A background drawable is set on the popup so that it takes its usual touch-outside and
		// back-key handling.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());

		RelativeLayout layout = (RelativeLayout) parentView
				.findViewById(R.id.boom_layout);
		AnimatorSet animatorSet = new AnimatorSet();
		// The bottom panel slides up 300px over 500 ms while fading in over 750 ms.
		animatorSet.playTogether(
				ObjectAnimator.ofFloat(layout, "translationY", 300, 0)
						.setDuration(500), ObjectAnimator.ofFloat(layout,
						"alpha", 0, 1).setDuration(750));
		animatorSet.start();

		Button pickButton = (Button) parentView.findViewById(R.id.weixin_friend);
		Button takePhotoButton = (Button) parentView.findViewById(R.id.fenxiang_kongjian);
		Button cancel = (Button) parentView.findViewById(R.id.cancel);

		pickButton.setOnClickListener(new PickPhotoClickListener(this, popupWindow));
		takePhotoButton.setOnClickListener(new TakePhotoClickListener(this, popupWindow));
		cancel.setOnClickListener(new ClosePopupClickListener(this, popupWindow));
		// pickButton serves only as an anchor to get a window token; the popup fills the screen,
		// centred.
		popupWindow.showAtLocation(pickButton, Gravity.CENTER, 0, 0);

	}
	
	public void saveBitmap(Bitmap mBitmap) {
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		// Calendar.MONTH counts from 0 and HOUR is the 12-hour value. The parts are joined with no
		// padding or separators, so hour 3, minute 7, second 9 add "379" to the file name.
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DATE);
		int minute = calendar.get(Calendar.MINUTE);
		int hour = calendar.get(Calendar.HOUR);
		int second = calendar.get(Calendar.SECOND);
		
		ImageUtils.getUploatFilePath();
		String filepath = Environment.getExternalStorageDirectory() + "/CZJ/headImg/"+year+month+day+hour+minute+second+".jpg";
		File file = new File(filepath);

		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(file);
			if (null != fos) {
				// Writes JPEG at quality 90. Any exception is only printed, and uploadHead below
				// is still called with the same path.
				mBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
				fos.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		uploadHead(filepath);
	}
	
	/**
	 * Asks an external crop activity for a square 128x128 result. With "return-data" set, the
	 * bitmap comes back inside the result intent, and request code 2 routes it to the matching
	 * case in onActivityResult.
	 */
	public void cropImage(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1); 
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 128);
		intent.putExtra("outputY", 128);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 2);
		
	}
	
	@Override
	public void getImage(Bitmap bitmap) {
		saveBitmap(bitmap);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any cancelled request stops here, so the cases below only see completed results.
		if (resultCode == RESULT_CANCELED){
			return;
		}
		switch (requestCode) {
		case 1:
			// Code 1 crops the file given by ImageUtils.getUploadFile, but only when storage is
			// present and that file exists.
			if (Utils.hasSdcard()) {
				
				File file = ImageUtils.getUploadFile();
                if (file.exists()){
                	cropImage(Uri.fromFile(file));
                }
			} else {
				Toast.makeText(context, "未找到存储卡，无法存储照片！", Toast.LENGTH_LONG).show();
			}
			break;
		case 2:
			if (data != null){
				// this is passed as the ImageCallback, whose getImage saves and uploads the
				// bitmap.
				ImageUtils.getImageToView(data, this);
			}
			break;
		case 3:
			if (data != null) {
				Uri uri = data.getData();
				// Code 3 crops the returned content Uri as it is.
				cropImage(uri); 
			} 
			break;
		case 4:
			if(null!=data){
				Uri uri = data.getData();
				// Code 4 first turns the Uri into a file path with UriPathResolver, then crops a
				// file Uri built from that path.
				String pathResult = UriPathResolver.getInstance().getPath(this, uri);
				cropImage(Uri.fromFile(new File(pathResult)));
			}
			break;

		default:
			break;
		}
	}
	
	@Override
	public void initData() {
		super.initData();
		setTitleText("编辑个人资料");
		setLeftView(R.drawable.btn_back_gray_selector, false);
		mobileText = (TextView) findViewById(R.id.mobile);
		mobileText.setText(Utils.getpreference(context, "mobile"));
		nicknameLayout = (LinearLayout) findViewById(R.id.nickname_layout);
		nicknameLayout.setOnClickListener(this);
		nicknameText = (TextView) findViewById(R.id.nickname);
		nicknameEdit = (EditText) findViewById(R.id.nickname_edit);
		nicknameEdit.addTextChangedListener(nicknameWatcher);
		// An empty stored name shows a grey placeholder in place of the name, while the edit box
		// still starts with the real value.
		if(nickname.length()==0){
			nicknameText.setTextColor(defaultTextColor);
			nicknameText.setText("请输入昵称");
		}else{
			nicknameText.setTextColor(nameTextColor);
			nicknameText.setText(nickname+"");
		}
		nicknameEdit.setText(nickname);
		submitButton = (Button) findViewById(R.id.submit_button);
		submitButton.setOnClickListener(this);
		blankLayout = (LinearLayout) findViewById(R.id.more_edit_layout);
		blankLayout.setOnClickListener(this);
		
		maleIcon = (ImageView) findViewById(R.id.male_icon);
		femaleIcon = (ImageView) findViewById(R.id.fenale_icon);
		maleLayout = (LinearLayout) findViewById(R.id.male_layout);
		maleLayout.setOnClickListener(this);
		femaleLayout = (LinearLayout) findViewById(R.id.fenale_layout);
		femaleLayout.setOnClickListener(this);
		maleText = (TextView) findViewById(R.id.male);
		femaleText = (TextView) findViewById(R.id.fenale);
		headImage = (ImageView) findViewById(R.id.header_img);
		headImage.setOnClickListener(this);
		// The avatar comes from the "headpic" preference, and helper uses the touxiang drawable
		// while loading and on failure.
		helper.display(context, headImage, Utils.getpreference(context, "headpic"));
		updateSexColors(sex);
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.more_edit_layout:
			hideNicknameEdit();
			break;
			
		case R.id.nickname_layout:
			animateNickname(true);
			break;
			
		// The editor is collapsed before the fields are read for submission.
		case R.id.submit_button:
			hideNicknameEdit();
			submitInfo();
			break;
			
		case R.id.male_layout:
			hideNicknameEdit();
			selectSex(1);
			break;
			
		case R.id.fenale_layout:
			hideNicknameEdit();
			selectSex(2);
			break;
			
		case R.id.header_img:
			hideNicknameEdit();
			showAvatarDialog();
			break;
			
		default:
			break;
		}
	}
	
}
