/*
 * Lets the user rate an ordered service with one to five stars and a text comment, then submits
 * it. onCreate reads the order bean and the "type" extra; type 1 prefills the stars and text from
 * the order's existing evaluation. Tapping the title bar's right view validates the text, shows a
 * progress dialog and starts a background runnable. buildCommentInfo must run before buildParams,
 * because buildParams reads commentInfo.
 */
package com.ellavel.czj.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellavel.czj.R;
import com.ellavel.czj.entity.CommentInfoBean;
import com.ellavel.czj.entity.SumitOrderInfoBean;
import com.ellavel.czj.utils.NameValuePair;
import com.ellavel.czj.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class SubmitCommentActivity extends BaseFragmentActivity {

	private TextView productName;
	private ImageView starImage1, starImage2, starImage3, starImage4, starImage5;
	private EditText commentInput;
	TextView wordCount;
	
	private SumitOrderInfoBean orderInfo = null;
	private List<ImageView> starImages = new ArrayList<ImageView>();
	private String commentText = "";
	private CommentInfoBean commentInfo = null;
	private int starLevel = 5;
	/**
	 * 1 when the "type" extra is 1, which prefills from the existing evaluation; 0 when the extra
	 * is missing.
	 */
	private int editMode = 0;
	/**
	 * The level loaded in edit mode, sent as evaluation.lastStarLevel; stays 0 for a new comment.
	 */
	private int lastStarLevel = 0;
	
	@SuppressLint("HandlerLeak")
	Handler submitHandler = new SubmitCommentHandler(this);
	
	private TextWatcher textWatcher = new CommentTextWatcher(this);
	
	private String validateComment() {
		// Stores the trimmed text in commentText for buildCommentInfo; returns an error message
		// for blank input, or an empty string when the text is valid.
		commentText = commentInput.getText().toString().trim();
		if("".equals(commentText)) {
			return "评价内容不能为空";
		}
		return "";
	}
	
	private void setStarLevel(int level) {
		// Skipped when the level is unchanged; otherwise stars below level get the selected image
		// and the rest the unselected one, so level 3 lights stars 1 to 3 and clears 4 and 5.
		if(starLevel != level) {
			starLevel = level;
			for(int i=0; i<level; i++) {
				starImages.get(i).setBackgroundResource(R.drawable.icon_star_selected);
			}
			for(int i=level; i<starImages.size(); i++) {
				starImages.get(i).setBackgroundResource(R.drawable.icon_star_unselected);
			}
		}
	}
	
	final void buildCommentInfo() {
		commentInfo = new CommentInfoBean();
		// itemName and content come from the order and the typed text; mobile, name and head
		// picture come from the stored "mobile", "name" and "headpic" preferences.
		commentInfo.itemName = orderInfo.itemName;
		commentInfo.starLevel = starLevel;
			
		commentInfo.chezhuMobile = Utils.getpreference(context, "mobile");
		commentInfo.chezhuName = Utils.getpreference(context, "name");
		commentInfo.headPic = Utils.getpreference(context, "headpic");
		commentInfo.content = commentText;
		
		commentInfo.companyId = orderInfo.companyId;
		commentInfo.storeId= orderInfo.storeId;
		commentInfo.itemId= orderInfo.itemId;
		// Concatenating with "" turns the value into a string, and a null becomes the text "null".
		commentInfo.orderNo=orderInfo.orderNo+"";
		commentInfo.storeName = orderInfo.storeName+"";
		commentInfo.storeItemPid = orderInfo.storeItemPid;
	}
	
	final List<NameValuePair> buildParams() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new NameValuePair("evaluation.itemName", commentInfo.itemName+""));
		params.add(new NameValuePair("evaluation.starLevel", starLevel+""));
		params.add(new NameValuePair("evaluation.chezhuMobile", commentInfo.chezhuMobile+""));
		params.add(new NameValuePair("evaluation.chezhuName", commentInfo.chezhuName+""));
		params.add(new NameValuePair("evaluation.headPic", commentInfo.headPic+""));
		params.add(new NameValuePair("evaluation.content", commentInfo.content+""));
		
		params.add(new NameValuePair("evaluation.companyId", commentInfo.companyId+""));
		params.add(new NameValuePair("evaluation.storeId", commentInfo.storeId+""));
		params.add(new NameValuePair("evaluation.orderNo", commentInfo.orderNo+""));
		params.add(new NameValuePair("evaluation.storeName", commentInfo.storeName+""));
		params.add(new NameValuePair("evaluation.itemId", commentInfo.itemId+""));
		params.add(new NameValuePair("evaluation.storeItemPid", commentInfo.storeItemPid+""));
		params.add(new NameValuePair("evaluation.lastStarLevel", lastStarLevel+""));
		params.add(new NameValuePair("evaluation.id", orderInfo.evaluation.id+""));
		return params;
	}
	
	private void onSubmit() {
		String tips = validateComment();
		// Invalid text only shows the message, and nothing is sent.
		if(!"".equals(tips)) {
			showToast(tips);
		}else {
			showProgressDialog("正在提交...");
			new Thread(new SubmitCommentRunnable(this)).start();
		}
	}
	
	@Override
	public void initData() {
		super.initData();
		setTitleText("服务评价");
		setLeftView(R.drawable.icon_ruturn, false);
		setRightView(R.string.btn_submit, true);
		
		productName = (TextView) findViewById(R.id.product_name);
		productName.setText(orderInfo.itemName);

		starImage1 = (ImageView) findViewById(R.id.star_level_1);
		starImage1.setOnClickListener(this);
		starImage2 = (ImageView) findViewById(R.id.star_level_2);
		starImage2.setOnClickListener(this);
		starImage3 = (ImageView) findViewById(R.id.star_level_3);
		starImage3.setOnClickListener(this);
		starImage4 = (ImageView) findViewById(R.id.star_level_4);
		starImage4.setOnClickListener(this);
		starImage5 = (ImageView) findViewById(R.id.star_level_5);
		starImage5.setOnClickListener(this);
		starImages.add(starImage1);
		starImages.add(starImage2);
		starImages.add(starImage3);
		starImages.add(starImage4);
		starImages.add(starImage5);
		
		commentInput = (EditText) findViewById(R.id.comment_input);
		commentInput.addTextChangedListener(textWatcher);
		wordCount = (TextView) findViewById(R.id.word_count_remained);
		// In edit mode setStarLevel redraws the stars and starLevel is then assigned again; if the
		// stored level equals the default 5, setStarLevel returns without redrawing. The cursor is
		// placed after the loaded text.
		if(editMode == 1) {
			setStarLevel((int)orderInfo.evaluation.starLevel);
			starLevel = (int)orderInfo.evaluation.starLevel;
			lastStarLevel = starLevel;
			commentInput.setText(orderInfo.evaluation.content);
			commentInput.setSelection(orderInfo.evaluation.content.length());
			
		}
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.star_level_1:
			setStarLevel(1);
			break;
		case R.id.star_level_2:
			setStarLevel(2);
			break;
		case R.id.star_level_3:
			setStarLevel(3);
			break;
		case R.id.star_level_4:
			setStarLevel(4);
			break;
		case R.id.star_level_5:
			setStarLevel(5);
			break;
		// The title bar's right view, labelled btn_submit in initData, triggers submission.
		case R.id.rightView:
			onSubmit();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_submit_comment);
		orderInfo = (SumitOrderInfoBean) getIntent().getSerializableExtra("bean");
		editMode = getIntent().getIntExtra("type", 0);
		initData();
	}
	
}
