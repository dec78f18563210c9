/*
 * Resets a forgotten password by phone number and verification code. onCreate loads the button
 * colours, then initData wires the views, focus and touch listeners, and text watchers. It also
 * schedules FocusCodeTimerTask once after 500 ms. Text changes call updateSubmitState, which
 * enables the reset button only when all three fields are filled. The code button runs requestCode
 * and the reset button runs resetPassword. Each validates its input, fills the shared phone, code
 * and password fields, then starts its runnable on a new thread; three handlers take the results,
 * including one for the countdown.
 */
package com.ellavel.czj.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ellavel.czj.R;
import com.ellavel.czj.utils.Utils;

import java.util.Timer;

public class FindPassActivity extends BaseFragmentActivity {

	EditText phoneEdit;
	private EditText passwordEdit;
	private EditText codeEdit;
	ImageView clearPhoneButton;
	private ImageView togglePasswordButton;
	View phoneLine;
	View passwordLine;
	View codeLine;
	Button sendCodeButton = null;
	private TextView resetButton = null;
	/**
	 * Starting value for the verification-code countdown: 120 seconds.
	 */
	int countdownSeconds = 120;
	ScrollView scrollView = null;
	Handler timerHandler = new Handler();
	/**
	 * These hold the last trimmed text of each field; they are refreshed before every request or
	 * check so the runnables, given this, can read them.
	 */
	String phone = "";
	String code = "";
	String password = "";
	private boolean passwordVisible = false;
	private int enabledColor = 0;
	private int disabledColor = 0;
	/**
	 * Used once in initData and cancelled in onDestroy, so a task that has not yet fired does not
	 * run after the activity is gone.
	 */
	private Timer focusTimer = new Timer();
	
	
	@SuppressLint("HandlerLeak")
	Handler sendCodeHandler = new FindPassSendCodeHandler(this);
	
	@SuppressLint("HandlerLeak")
	Handler resetHandler = new FindPassResetHandler(this);
	
	@SuppressLint("HandlerLeak")
	Handler countdownHandler = new FindPassCountdownHandler(this);
	
	private void requestCode(){
		
		phone = phoneEdit.getText().toString().trim();
		// An empty or badly formed number stops here with a toast, and no thread starts.
		if("".equals(phone) || !Utils.isMobileNO(phone)){
			showToast("您输入的手机号有误");
			return;
		}
		
		showProgressDialog("正在获取验证码...");
		new Thread(new GetVerifyCodeRunnable(this)).start();
		
	}
	
	/**
	 * Returns an error message, or "" when the input passes. The phone is checked first, then
	 * password length: "abc12" has 5 characters and fails. The code is not checked here;
	 * updateSubmitState only requires it to be non-empty.
	 */
	private String validateInput(){
		
		phone = phoneEdit.getText().toString().trim();
		password = passwordEdit.getText().toString().trim();
		code = codeEdit.getText().toString().trim();
		if(!Utils.isMobileNO(phone)){
			return "您输入的手机号有误";
		}else if(password.length()<6){
			return "您输入的密码长度小于了6个字符";
		}
		return "";
	}
	
	private void resetPassword(){
		
		String message = validateInput();
		// Any non-empty message means a check failed, so it is shown and the request is skipped.
		if(!"".equals(message)){
			showToast(message);
			return;
		}
		
		showProgressDialog("正在进行密码重置...");
		new Thread(new ResetPassRunnable(this)).start();
	}
	
	private void bindFocusListeners() {
		
		phoneEdit.setOnFocusChangeListener(new PhoneFocusChangeListener(this));
		
		passwordEdit.setOnFocusChangeListener(new PasswordFocusChangeListener(this));
		
		codeEdit.setOnFocusChangeListener(new CodeFocusChangeListener(this));
	}
	
	private void bindTextWatchers() {
		
		phoneEdit.addTextChangedListener(new PhoneTextWatcher(this));
		
		codeEdit.addTextChangedListener(new CodeTextWatcher(this));
		
		passwordEdit.addTextChangedListener(new PasswordTextWatcher(this));
	}
	
	final void updateSubmitState() {
		
		phone = phoneEdit.getText().toString().trim();
		password = passwordEdit.getText().toString().trim();
		code = codeEdit.getText().toString().trim();
		// The button is enabled only if phone, code and password are all non-empty after trimming;
		// one blank field disables it.
		boolean flag = true;
		if("".equals(phone)){
			flag = false;
		}
		if("".equals(code)){
			flag = false;
		}
		if("".equals(password)){
			flag = false;
		}
		
		if(flag){
			resetButton.setClickable(true);
			resetButton.setTextColor(enabledColor);
		}else{
			resetButton.setClickable(false);
			resetButton.setTextColor(disabledColor);
		}
	}
	
	@Override
	public void initData() {
		super.initData();
		setTitleText("找回密码");
		setLeftView(R.drawable.icon_back,false);
		phoneEdit = (EditText) findViewById(R.id.et_phone_number);
		passwordEdit = (EditText) findViewById(R.id.et_login_pwd);
		codeEdit = (EditText) findViewById(R.id.et_verify);
		clearPhoneButton = (ImageView) findViewById(R.id.iv_phone_clear);
		clearPhoneButton.setOnClickListener(this);
		togglePasswordButton = (ImageView) findViewById(R.id.iv_pwd_toggle);
		togglePasswordButton.setOnClickListener(this);
		phoneLine = findViewById(R.id.line_one);
		passwordLine = findViewById(R.id.line_three);
		codeLine = findViewById(R.id.line_two);
		sendCodeButton = (Button) findViewById(R.id.btn_get_verify);
		sendCodeButton.setOnClickListener(this);
		resetButton = (TextView) findViewById(R.id.textview_register);
		resetButton.setOnClickListener(this);
		scrollView = (ScrollView) findViewById(R.id.rootLayout);
		passwordEdit.setOnTouchListener(new PasswordTouchListener(this));
		codeEdit.setOnTouchListener(new CodeTouchListener(this));
		// Runs FocusCodeTimerTask once, 500 ms after setup.
		focusTimer.schedule(new FocusCodeTimerTask(this), 500); 
		bindFocusListeners();
		bindTextWatchers();
		// Called last so the button starts in the right state; enabledColor and disabledColor must
		// already be loaded, which onCreate does before initData.
		updateSubmitState();
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_get_verify:
			requestCode();
			break;
			
		case R.id.iv_phone_clear:
			// Clearing the text also fires PhoneTextWatcher, which can update the button state.
			phoneEdit.setText("");
			break;
			
		case R.id.iv_pwd_toggle:
			if(passwordVisible){
				passwordVisible = false;
				passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
				togglePasswordButton.setBackgroundResource(R.drawable.invisible);
				// The cursor is moved back to the end of the text after the display mode changes.
				passwordEdit.setSelection(passwordEdit.getText().toString().length());
			}else{
				passwordVisible = true;
				passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				togglePasswordButton.setBackgroundResource(R.drawable.visible);
				passwordEdit.setSelection(passwordEdit.getText().toString().length());
			}
			break;
			
		case R.id.textview_register:
			resetPassword();
			break;

		default:
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		focusTimer.cancel();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window resizes for the keyboard, and the keyboard starts hidden.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		setContentView(R.layout.find_pass_layout);
		// Colours are read before initData, because updateSubmitState applies them there.
		enabledColor = getResources().getColor(R.color.register_enableclick);
		disabledColor = getResources().getColor(R.color.register_untouch);
		initData();
	}
}
