/*
 * Drives a phone-number sign-up screen: the user enters a phone number, requests an SMS code,
 * types the code and a password, accepts the agreement and submits. Every edit and every agreement
 * tap calls updateSubmitState, so the middlenext label is clickable only while phone, code and
 * password are non-empty and the agreement is checked. Requesting a code and submitting each show
 * a progress dialog and start a task on a new thread, passing it this activity. An SMS receiver is
 * registered at the end of initData and unregistered in onDestroy, and it forwards messages to a
 * listener built on this activity.
 */
package com.ellavel.czj.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ellavel.czj.R;
import com.ellavel.czj.receiver.SMSBroadcastReceiver;
import com.ellavel.czj.utils.LocationForReg;
import com.ellavel.czj.utils.Utils;

import java.util.Timer;

public class RegisterActivity extends BaseFragmentActivity {

	ImageView clearPhoneButton;
	EditText phoneEdit;
	EditText codeEdit;
	private EditText passwordEdit;
	private ImageView passwordToggle;

	View phoneLine;
	View passwordLine;
	View codeLine;
	Button submitButton = null;

	private TextView registerButton = null;
	int countdownSeconds = 120;
	ScrollView scrollView = null;
	Handler handler = new Handler();
	/**
	 * sendVerifyCode, validateForm and updateSubmitState each refresh phone, code and password
	 * from the trimmed fields, so these hold the values from the last read, not live text.
	 */
	String phone = "";
	String code = "";
	String password = "";
	/**
	 * validateForm accepts the typed code only if it equals this value exactly.
	 */
	String verifyCode = "";
	private boolean passwordVisible = false;

	private ImageView agreementCheck = null;
	private TextView agreementLink = null;
	/**
	 * Starts true, so the agreement counts as accepted until the user taps agreementCheck.
	 */
	private boolean agreed = true;

	private int enabledColor = 0;
	private int disabledColor = 0;

	@SuppressLint("HandlerLeak")
	Handler sendCodeHandler = new RegisterSendCodeHandler(this);

	private SMSBroadcastReceiver smsReceiver;
	/**
	 * One-shot timer that runs FocusCodeTimerTask 500 ms after initData; onDestroy cancels it so a
	 * pending task is dropped.
	 */
	private Timer focusTimer = new Timer();

	@SuppressLint("HandlerLeak")
	Handler registerHandler = new RegisterSubmitHandler(this);

	@SuppressLint("HandlerLeak")
	Handler countdownHandler = new RegisterCountdownHandler(this);

	/**
	 * An empty number fails the first test and short-circuits before Utils.isMobileNO runs; either
	 * failure shows a toast and sends nothing.
	 */
	private void sendVerifyCode() {
		phone = phoneEdit.getText().toString().trim();

		if ("".equals(phone) || !Utils.isMobileNO(phone)) {
			showToast("您输入的手机号有误");
			return;
		}
		showProgressDialog("正在获取验证码...");
		new Thread(new RegisterSendCodeTask(this)).start();
	}

	/**
	 * Returns the message of the first failing rule, or an empty string when all pass. The order
	 * is phone, code, password length, then agreement, so a valid phone with a wrong code reports
	 * the code error even if the password is also short. Length is counted after trim, so " 12345
	 * " has 5 characters and fails.
	 */
	private String validateForm() {
		phone = phoneEdit.getText().toString().trim();
		password = passwordEdit.getText().toString().trim();
		code = codeEdit.getText().toString().trim();

		if (!Utils.isMobileNO(phone)) {
			return "您输入的手机号有误";
		}
		if (!code.equals(verifyCode)) {
			return "您输入的验证码有误";
		}
		if (password.length() < 6) {
			return "您输入的密码长度小于了6个字符";
		}
		if (!agreed) {
			return "请勾选同意行易服务协议";
		}
		return "";
	}

	/**
	 * The submit task starts only when validateForm returns the empty string; any other result is
	 * shown as a toast.
	 */
	private void register() {
		String validate = validateForm();
		if ("".equals(validate)) {
			showProgressDialog("正在注册...");
			new Thread(new RegisterSubmitTask(this)).start();
		} else {
			showToast(validate);
		}
	}

	/**
	 * Each field has its own underline view, dark (0xff333333) while the field is focused and
	 * light grey (0xffcccccc) otherwise.
	 */
	private void bindFocusListeners() {
		phoneEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					phoneLine.setBackgroundColor(0xff333333);
				} else {
					phoneLine.setBackgroundColor(0xffcccccc);
				}
			}
		});

		passwordEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					passwordLine.setBackgroundColor(0xff333333);
				} else {
					passwordLine.setBackgroundColor(0xffcccccc);
				}
			}
		});
		codeEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					codeLine.setBackgroundColor(0xff333333);
				} else {
					codeLine.setBackgroundColor(0xffcccccc);
				}
			}
		});
	}

	/**
	 * All three watchers re-check the submit state on every change; the phone watcher also shows
	 * the clear icon only while that field has text.
	 */
	private void bindTextWatchers() {
		phoneEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				if (s.length() > 0) {
					clearPhoneButton.setVisibility(View.VISIBLE);
				} else {
					clearPhoneButton.setVisibility(View.GONE);
				}
				updateSubmitState();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		codeEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				updateSubmitState();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		passwordEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				updateSubmitState();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	/**
	 * Checks only for emptiness and the agreement flag, stopping at the first failure; full
	 * validation waits for validateForm. Because of trim, input made only of spaces counts as
	 * empty.
	 */
	final void updateSubmitState() {
		boolean ok = true;

		phone = phoneEdit.getText().toString().trim();
		password = passwordEdit.getText().toString().trim();
		code = codeEdit.getText().toString().trim();

		if ("".equals(phone)) {
			ok = false;
		} else if ("".equals(code)) {
			ok = false;
		} else if ("".equals(password)) {
			ok = false;
		} else if (!agreed) {
			ok = false;
		}

		if (ok) {
			registerButton.setClickable(true);
			registerButton.setTextColor(enabledColor);
		} else {
			registerButton.setClickable(false);
			registerButton.setTextColor(disabledColor);
		}
	}

	/**
	 * Must run after setContentView and after enabledColor and disabledColor are loaded, because
	 * updateSubmitState, called near the end, paints registerButton with those colors.
	 */
	@Override
	public void initData() {
		super.initData();

		setTitleText("注册");
		setLeftView(R.drawable.back, false);

		phoneEdit = (EditText) findViewById(R.id.phone);
		passwordEdit = (EditText) findViewById(R.id.password);
		codeEdit = (EditText) findViewById(R.id.verifycode);

		clearPhoneButton = (ImageView) findViewById(R.id.clear);
		clearPhoneButton.setOnClickListener(this);

		passwordToggle = (ImageView) findViewById(R.id.passwordyan);
		passwordToggle.setOnClickListener(this);

		phoneLine = findViewById(R.id.phoneline);
		passwordLine = findViewById(R.id.passwordline);
		codeLine = findViewById(R.id.codeline);

		submitButton = (Button) findViewById(R.id.next);
		submitButton.setOnClickListener(this);

		registerButton = (TextView) this.findViewById(R.id.middlenext);
		registerButton.setOnClickListener(this);

		agreementCheck = (ImageView) findViewById(R.id.agreement_check);
		agreementCheck.setOnClickListener(this);

		agreementLink = (TextView) findViewById(R.id.agreement_link);
		agreementLink.setOnClickListener(this);

		scrollView = (ScrollView) this.findViewById(R.id.canScroll);

		// Stops the ScrollView from taking over gestures that start in this field; returning false
		// lets the EditText still handle the touch.
		passwordEdit.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				scrollView.requestDisallowInterceptTouchEvent(true);
				return false;
			}
		});

		codeEdit.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				scrollView.requestDisallowInterceptTouchEvent(true);
				return false;
			}
		});

		focusTimer.schedule(new FocusCodeTimerTask(this), 500L);

		bindFocusListeners();
		bindTextWatchers();
		// Run once here so the label starts disabled while the fields are empty.
		updateSubmitState();

		smsReceiver = new SMSBroadcastReceiver();
		IntentFilter filter = new IntentFilter(
				"android.provider.Telephony.SMS_RECEIVED");
		// Maximum priority asks for this receiver to get the ordered SMS broadcast before
		// lower-priority receivers.
		filter.setPriority(Integer.MAX_VALUE);
		registerReceiver(smsReceiver, filter);
		smsReceiver.setOnReceivedMessageListener(new RegisterSmsListener(this));
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.clear:
			// Emptying the text fires the phone watcher, which hides this clear icon and refreshes
			// the submit state.
			phoneEdit.setText("");
			break;
		case R.id.next: {
			sendVerifyCode();
			break;
		}
		case R.id.middlenext:
			register();
			break;
		case R.id.passwordyan:
			// Swaps between masked and plain display and swaps the icon to match; the cursor is
			// then put back at the end of the text.
			if (passwordVisible) {
				passwordVisible = false;
				passwordEdit.setTransformationMethod(PasswordTransformationMethod
						.getInstance());
				passwordToggle.setBackgroundResource(R.drawable.dasheng);
				passwordEdit.setSelection(passwordEdit.getText().toString()
						.length());
			} else {
				passwordVisible = true;
				passwordEdit
						.setTransformationMethod(HideReturnsTransformationMethod
								.getInstance());
				passwordToggle.setBackgroundResource(R.drawable.xiaosheng);
				passwordEdit.setSelection(passwordEdit.getText().toString()
						.length());
			}
			break;
		case R.id.agreement_link: {
			Intent intent = new Intent(context, AllInfoAtWebviewActivity.class);
			intent.putExtra("type", 7);
			startActivity(intent);
			break;
		}
		case R.id.agreement_check:
			if (agreed) {
				agreed = false;
				agreementCheck.setBackgroundResource(R.drawable.icon_xieyi_no);
			} else {
				agreed = true;
				agreementCheck.setBackgroundResource(R.drawable.icon_xieyi_ok);
			}
			// Refreshed because agreed is one of the submit conditions.
			updateSubmitState();
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		focusTimer.cancel();
		unregisterReceiver(smsReceiver);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The keyboard starts hidden and the window resizes when it appears, so the ScrollView can
		// bring lower fields into view.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
						| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		setContentView(R.layout.registeractivity);

		LocationForReg.getInstance().locationForReg(context);

		// Loaded before initData, since its first updateSubmitState call already uses both colors.
		enabledColor = getResources().getColor(R.color.themecolor);
		disabledColor = getResources().getColor(R.color.c999999);

		initData();
	}
}
