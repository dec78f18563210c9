/*
 * Drives a phone-and-password login screen. Focus listeners and text watchers are attached to both
 * fields, and the watchers are given this activity so they can call updateLoginButton. That method
 * makes the login button clickable and coloured only while both trimmed fields are non-empty. A
 * click on the button validates the input, shows a progress dialog and starts LoginRunnable on a
 * new thread, with LoginHandler built against this activity. Registration is opened for a result,
 * and a result code of 1005 moves on to HomepageActivity.
 */
package com.ellavel.czj.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellavel.czj.R;
import com.ellavel.czj.utils.Utils;

@SuppressLint("InlinedApi")
public class LoginActivity extends BaseFragmentActivity{

	private EditText phoneEdit;
	private EditText passwordEdit;
	ImageView clearPhoneButton;
	private ImageView passwordToggleButton;
	View phoneDivider;
	View passwordDivider;
	private TextView findPassView;
	private TextView registerView;
	
	private TextView loginButton = null;
	
	
	/**
	 * Package-private, so helper classes handed this activity can read them; both are refreshed by
	 * validateInput and updateLoginButton.
	 */
	String phoneNo = "";
	String password = "";
	
	private boolean passwordVisible = false;
	private int enabledColor = 0;
	private int disabledColor = 0;
	
	@SuppressLint("HandlerLeak")
	Handler handler = new LoginHandler(this);

	/**
	 * Returns an empty string when the input is acceptable, and otherwise the first error message
	 * to show; attemptLogin relies on that empty-string contract.
	 */
	private String validateInput(){
		phoneNo = phoneEdit.getText().toString().trim();
		password = passwordEdit.getText().toString().trim();
		if(!Utils.isMobileNO(phoneNo))
			return "您输入的手机号格式不正确";
		// The length is measured after trimming, so "  abcde " counts as 5 characters and is
		// rejected.
		if(password.length() < 6)
			return "您输入的密码长度小于了6个字符";
		return "";
	}
	
	private void attemptLogin(){
		String validateMsg = validateInput();
		if("".equals(validateMsg)){
			showProgressDialog("正在登录...");
			// The login work runs off the UI thread; the progress dialog stays up until something
			// outside this method dismisses it.
			new Thread(new LoginRunnable(this)).start();
		}else{
			showToast(validateMsg);
		}
	}

	private void bindFocusListeners(){
		phoneEdit.setOnFocusChangeListener(new PhoneFocusChangeListener(LoginActivity.this));
		passwordEdit.setOnFocusChangeListener(new PasswordFocusChangeListener(LoginActivity.this));
	}
	
	private void bindTextWatchers(){
		phoneEdit.addTextChangedListener(new PhoneTextWatcher(LoginActivity.this));
		passwordEdit.addTextChangedListener(new PasswordTextWatcher(LoginActivity.this));
	}
	
	/**更新按钮样式*/
	final void updateLoginButton(){
		// Reads the fields again instead of trusting the stored values, because this runs on every
		// text change before any validation.
		phoneNo = phoneEdit.getText().toString().trim();
		password = passwordEdit.getText().toString().trim();
		boolean enabled = true;
		// Only emptiness is checked here: "1" and "x" enable the button, and format and length
		// errors are reported later by validateInput.
		if("".equals(phoneNo))
			enabled = false;
		if("".equals(password))
			enabled = false;
		if(enabled){
			loginButton.setClickable(true);
			loginButton.setTextColor(enabledColor);
		}else{
			loginButton.setClickable(false);
			loginButton.setTextColor(disabledColor);
		}
		
	}
	
	@Override
	public void initData() {
		phoneEdit = (EditText) findViewById(R.id.phone_edit);
		passwordEdit = (EditText) findViewById(R.id.password_edit);
		
		clearPhoneButton = (ImageView) findViewById(R.id.clear_phone_btn);
		clearPhoneButton.setOnClickListener(this);
		
		passwordToggleButton = (ImageView) findViewById(R.id.toggle_password_btn);
		passwordToggleButton.setOnClickListener(this);
		
		phoneDivider = findViewById(R.id.phone_divider);
		passwordDivider = findViewById(R.id.password_divider);
		
		findPassView = (TextView) findViewById(R.id.find_password_text);
		findPassView.setOnClickListener(this);
		
		registerView = (TextView) findViewById(R.id.register_text);
		registerView.setOnClickListener(this);
		
		loginButton = (TextView) findViewById(R.id.commit_button);
		loginButton.setOnClickListener(this);
		
		bindFocusListeners();
		bindTextWatchers();
		// Sets the initial state, which is disabled while both fields are empty; it needs the
		// colours loaded in onCreate.
		updateLoginButton();
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the result code is checked, not the request code, so any child that finishes with
		// 1005 leads to the homepage.
		if(resultCode == 1005){
			startActivity(new Intent(context,HomepageActivity.class));
            finish();
		}
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.clear_phone_btn:
			phoneEdit.setText("");
			break;
		case R.id.toggle_password_btn:
			if(passwordVisible){
				passwordVisible = false;
				passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
				passwordToggleButton.setBackgroundResource(R.drawable.ic_show_password_normal);
				// Moves the cursor back to the end of the text after the transformation is
				// switched, in both branches.
				passwordEdit.setSelection(passwordEdit.getText().toString().length());
			}else{
				passwordVisible = true;
				passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				passwordToggleButton.setBackgroundResource(R.drawable.ic_show_password_selected);
				passwordEdit.setSelection(passwordEdit.getText().toString().length());
			}
			break;
		case R.id.register_text:
			startActivityForResult(new Intent(context,RegisterActivity.class), 1005);
			break;
		case R.id.commit_button:
			attemptLogin();
			break;
		case R.id.find_password_text:
			startActivity(new Intent(context,FindPassActivity.class));
			break;
		default:
			break;
		}
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		// Read before initData, because updateLoginButton inside it applies these colours; until
		// then they are 0.
		this.enabledColor = getResources().getColor(R.color.btn_blue_text);
		this.disabledColor = getResources().getColor(R.color.btn_gray_text);
		initData();
	}

}
