/*
 * Form for entering a discount code. A text watcher holding this activity is attached to the
 * input. updateSubmitState stores the trimmed code and turns the submit button on or off. Tapping
 * submit shows a progress dialog and runs SubmitCodeTask on a new thread.
 */
package com.ellavel.czj.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ellavel.czj.R;

public class InputCodeActivity extends BaseFragmentActivity {

	private EditText codeInput = null;
	private TextView submitButton = null;

	/**
	 * The trimmed input as of the last updateSubmitState call.
	 */
	String code = "";

	@SuppressLint("HandlerLeak")
	Handler handler = new InputCodeHandler(this);

	private int enabledColor = 0, disabledColor = 0;

	private void submitCode() {
		showProgressDialog("正在提交...");
		new Thread(new SubmitCodeTask(this)).start();
	}

	/** Enables the submit button only while a code is entered. */
	final void updateSubmitState() {
		code = codeInput.getText().toString().trim();
		// Whitespace-only input counts as empty, so "  " disables the button.
		boolean codeNotEmpty = !"".equals(code);
		if (codeNotEmpty) {
			submitButton.setClickable(true);
			submitButton.setTextColor(enabledColor);
		} else {
			submitButton.setClickable(false);
			submitButton.setTextColor(disabledColor);
		}
	}

	public void initData() {
		super.initData();
		setTitleText("输入优惠码");
		setLeftView(R.drawable.back_arrow_selector, false);
		codeInput = (EditText) findViewById(R.id.discount_code);
		submitButton = (TextView) findViewById(R.id.submit);
		submitButton.setOnClickListener(this);
		codeInput.addTextChangedListener(new CodeTextWatcher(this));
		// Run once so the button starts disabled while the field is empty.
		updateSubmitState();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.submit:
			submitCode();
			break;
		default:
			break;
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_code);
		// The colours must be loaded before initData, because its updateSubmitState uses them.
		enabledColor = getResources().getColor(R.color.emerald_font_color);
		disabledColor = getResources().getColor(R.color.all_font_hint);
		initData();
	}
}
