/*
 * Runs a search screen that switches between stored history and live results. Every edit passes
 * the trimmed query to onQueryChanged: an empty query shows history from SearchHistoryDao and
 * shuts the executor, while a non-empty one hides history, shows the XListView and submits a
 * suggestion task to a single-thread executor, creating it again if it is null. The keyboard
 * search action runs performSearch, which drops the executor and starts a full search task on a
 * new thread behind a progress dialog. Tapping a history row or a rootLayout view opens the web
 * view activity for a store or service item and writes that entry back into history.
 */
package com.ellavel.czj.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ellavel.czj.R;
import com.ellavel.czj.adapter.SearchAdapter;
import com.ellavel.czj.db.SearchHistoryDao;
import com.ellavel.czj.entity.SearchListBean;
import com.ellavel.czj.entity.ServicelistBean;
import com.ellavel.czj.entity.ShoplistBean;
import com.ellavel.czj.view.XListView;

import java.util.List;
import java.util.Timer;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class SearchActivity extends BaseFragmentActivity {

	XListView resultList = null;
	private LinearLayout resultContainer = null;
	private ScrollView resultScroll = null;

	EditText searchEdit = null;
	ProgressBar progressBar = null;

	ImageView clearButton = null;
	private Button cancelButton = null;
	private TextView searchButton = null;
	/**
	 * True after clearing the input or starting a full search, false while a non-empty query is
	 * being typed.
	 */
	boolean historyMode = false;
	/**
	 * One worker, so suggestion tasks run one at a time in submit order. It is set to null
	 * whenever it is shut down, and onQueryChanged builds a new one on the next non-empty query.
	 */
	private ScheduledExecutorService executor = Executors
			.newSingleThreadScheduledExecutor();

	SearchAdapter adapter = null;

	private SearchHistoryDao historyStore = null;

	private LayoutInflater inflater = null;

	/**
	 * Any storage failure is ignored; the history panel is hidden either way.
	 */
	private void clearHistory() {
		try {
			historyStore.deleteAll();
		} catch (Exception e) {
		}
		resultScroll.setVisibility(View.GONE);
	}

	/**
	 * Rebuilds the history panel from scratch. Each entry is stored as its row container's tag, so
	 * the click listener reads the entry back from the clicked view and not from the loop index.
	 */
	private void renderResults(List<SearchListBean> results) {
		resultContainer.removeAllViews();
		for (int i = 0; i < results.size(); i++) {
			View child = inflater.inflate(R.layout.searchitemview, null);
			ImageView imageView = (ImageView) child.findViewById(R.id.icon);
			imageView.setBackgroundResource(R.drawable.lishijilu);
			TextView textView = (TextView) child.findViewById(R.id.title);
			textView.setText(results.get(i).text);
			LinearLayout container = (LinearLayout) child
					.findViewById(R.id.container);
			container.setTag(results.get(i));
			container.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					SearchListBean info = (SearchListBean) v.getTag();
					Intent intent = new Intent(context,
							AllInfoAtWebviewActivity.class);
					ShoplistBean sinfo = null;
					ServicelistBean ssinfo = null;
					// Type "0" opens a store with type extra 1; any other value, null included,
					// opens a service item with type extra 2.
					if ("0".equals(info.type)) {
						sinfo = new ShoplistBean();
						sinfo.storeId = info.id;
						intent.putExtra("info", sinfo);
						intent.putExtra("type", 1);
					} else {
						ssinfo = new ServicelistBean();
						ssinfo.itemId = info.id;
						intent.putExtra("info", ssinfo);
						intent.putExtra("type", 2);
					}
					startActivity(intent);
					// Deleting before inserting keeps one copy per id and type. Storage errors are
					// swallowed because the activity has already started.
					try {
						historyStore.deleteByIdAndType(info.id, info.type);
						historyStore.insert(info);
					} catch (Exception e) {
					}
				}
			});
			resultContainer.addView(child);
		}
	}

	@SuppressLint("HandlerLeak")
	Handler historyHandler = new SearchHistoryHandler(this);

	@SuppressLint("HandlerLeak")
	Handler searchHandler = new SearchResultHandler(this);

	/**
	 * Works in afterTextChanged on the trimmed text, so a query made only of spaces is treated as
	 * empty.
	 */
	private TextWatcher textWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			String query = s.toString().trim();
			onQueryChanged(query);
		}
	};

	/**
	 * setText("") fires the watcher, so onQueryChanged runs with an empty query before the
	 * explicit loadHistory below.
	 */
	private void clearInput() {
		if(null!=adapter){
			adapter.getItems().clear();
			adapter.notifyDataSetChanged();
		}
		historyMode = true;
		searchEdit.setText("");
		resultList.setVisibility(View.GONE);
		loadHistory();
	}

	/**
	 * With no stored entries the panel is hidden, not shown empty.
	 */
	private void loadHistory() {
		List<SearchListBean> results = historyStore.queryRecent();
		if (results.size() == 0) {
			resultScroll.setVisibility(View.GONE);
		} else {
			resultScroll.setVisibility(View.VISIBLE);
			renderResults(results);
		}
	}

	@SuppressLint("HandlerLeak")
	Handler suggestHandler = new SearchSuggestHandler(this);

	/**
	 * shutdown stops the executor from taking new suggestion tasks, though tasks already queued
	 * still run. If it is already null, the catch swallows the exception. Then the clear icon is
	 * shown, the small progress bar is hidden and the full search starts on its own thread.
	 */
	final void performSearch() {
		String text = searchEdit.getText().toString().trim();
		try {
			executor.shutdown();
			executor = null;
		} catch (Exception e) {
		}
		clearButton.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.GONE);
		historyMode = true;
		showProgressDialog("正在进行搜索...");
		new Thread(new SearchTask(this, text)).start();
	}

	/**
	 * For example, typing "ab" and then deleting both characters ends with a zero-length call that
	 * restores history and shuts and nulls the executor; typing again creates a new executor.
	 */
	final void onQueryChanged(String input) {
		if (input.length() == 0) {
			clearButton.setVisibility(View.GONE);
			progressBar.setVisibility(View.GONE);
			loadHistory();
			resultList.setVisibility(View.GONE);
			if (executor != null) {
				executor.shutdown();
				executor = null;
			}
			return;
		}
		if (executor == null) {
			executor = Executors.newSingleThreadScheduledExecutor();
		}
		clearButton.setVisibility(View.GONE);
		historyMode = false;
		resultScroll.setVisibility(View.GONE);
		resultList.setVisibility(View.VISIBLE);

		executor.submit(new SearchSuggestTask(this, input));
	}

	@Override
	public void initData() {
		super.initData();

		resultList = (XListView) findViewById(R.id.list);
		resultList.setPullLoadEnable(false);
		resultList.setPullRefreshEnable(false);

		resultContainer = (LinearLayout) this
				.findViewById(R.id.result_container);
		resultScroll = (ScrollView) this.findViewById(R.id.result_scroll);

		searchEdit = (EditText) findViewById(R.id.search_edit);
		searchEdit.addTextChangedListener(textWatcher);
		searchEdit.setFocusable(true);
		searchEdit.setFocusableInTouchMode(true);
		searchEdit.requestFocus();

		progressBar = (ProgressBar) findViewById(R.id.progress_bar);

		clearButton = (ImageView) findViewById(R.id.clear_button);

		clearButton.setOnClickListener(this);

		cancelButton = (Button) findViewById(R.id.cancel_button);
		cancelButton.setOnClickListener(this);
		searchButton = (TextView) findViewById(R.id.clear_history);
		searchButton.setOnClickListener(this);

		loadHistory();

		new Timer().schedule(new SearchDelayedTask(this), 500L);

		searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				// Only the IME search action starts a full search, and returning true consumes it;
				// other actions fall through to default handling.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					performSearch();
					return true;
				}
				return false;
			}
		});
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.clear_history:
			clearHistory();
			break;
		case R.id.clear_button:
			clearInput();
			break;
		case R.id.cancel_button:
			finish();
			break;
		// Same navigation and history update as the history rows, for rootLayout views whose tag
		// is a SearchListBean.
		case R.id.rootLayout: {
			SearchListBean info = (SearchListBean) v.getTag();
			Intent intent = new Intent(context,
					AllInfoAtWebviewActivity.class);
			ShoplistBean sinfo = null;
			ServicelistBean ssinfo = null;
			if ("0".equals(info.type)) {
				sinfo = new ShoplistBean();
				sinfo.storeId = info.id;
				intent.putExtra("info", sinfo);
				intent.putExtra("type", 1);
			} else {
				ssinfo = new ServicelistBean();
				ssinfo.itemId = info.id;
				intent.putExtra("info", ssinfo);
				intent.putExtra("type", 2);
			}
			startActivity(intent);
			try {
				historyStore.deleteByIdAndType(info.id, info.type);
				historyStore.insert(info);
			} catch (Exception e) {
			}
		}

			break;

		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Null check needed because onQueryChanged and performSearch may already have shut it down
		// and cleared it.
		if (executor != null) {
			executor.shutdown();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.searchactivity);
		// Both are created before initData because its loadHistory call uses the store and then
		// renderResults uses the inflater.
		inflater = LayoutInflater.from(context);
		historyStore = new SearchHistoryDao(context);
		initData();
	}

}
