/*
 * Collects a feedback message and submits it with the user's stored mobile number. initData wires
 * the edit box to FeedBackTextWatcher and makes the right title button the submit action.
 * submitFeedback refuses blank text; otherwise it shows a progress dialog and starts
 * SubmitFeedBackRunnable on a new thread. That runnable is given this and can use buildParams.
 */
package com.ellavel.czj.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ellavel.czj.R;
import com.ellavel.czj.utils.NameValuePair;
import com.ellavel.czj.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class FeedBackActivity extends BaseFragmentActivity{

	private EditText feedbackEdit = null;
	TextView countText = null;
	
	@SuppressLint("HandlerLeak")
	Handler handler = new FeedBackHandler(this);
	private TextWatcher textWatcher = new FeedBackTextWatcher(this);
	
	final List<NameValuePair> buildParams() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// The content is trimmed before sending, and appending "" turns a null preference into the
		// text "null".
		params.add(new NameValuePair("suggestion.content", feedbackEdit.getText().toString().trim()+""));
		params.add(new NameValuePair("suggestion.mobile", Utils.getpreference(context, "mobile")+""));
		return params;
	}
	
	private void submitFeedback(){
		
		// Text made only of whitespace counts as empty, so "   " gets the toast and no request is
		// sent.
		if("".equals(feedbackEdit.getText().toString().trim())){
			showToast("反馈内容不能为空");
		}else{
			showProgressDialog("正在提交...");
			new Thread(new SubmitFeedBackRunnable(this)).start();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback_layout);
		initData();
	}
	
	@Override
	public void initData() {
		super.initData();
		setTitleText("意见反馈");
		setLeftView(R.drawable.icon_back, false);
		setRightView(R.string.feedback_submit, true);
		feedbackEdit = (EditText) findViewById(R.id.fab_edit);
		feedbackEdit.addTextChangedListener(textWatcher);
		countText = (TextView) findViewById(R.id.count_text);
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.rightView:
			submitFeedback();
			break;

		default:
			break;
		}
	}
	
}
