/*
 * Adds a refresh header and a load-more footer around the list and drives both from onTouchEvent.
 * Moves grow the header height or the footer bottom margin at a reduced rate, and release decides
 * between loading and springing back through short animators. Header and footer each pass through
 * normal, ready and loading states that set their arrow, progress and hint. The list is its own
 * scroll listener: it forwards scroll events to the listener given to setOnScrollListener and
 * turns row movement into a toolbar offset for XListViewListener.
 */
package com.ellavel.czj.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ellavel.czj.R;

/**
 * ListView with a pull-down refresh header (list position 0) and a load-more footer. Releasing
 * the header pulled past its height calls onRefresh(); clicking the footer, or releasing it pulled
 * up far enough, calls onLoadMore(). stopRefresh()/stopLoadMore() end the running request.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

	/**
	 * Shared by header and footer: normal means not pulled far enough, ready means release will
	 * start loading, and loading lasts until stopRefresh or stopLoadMore.
	 */
	static final int STATE_NORMAL = 0;
	static final int STATE_READY = 1;
	static final int STATE_LOADING = 2;
	/** Drag resistance: the header/footer follows the finger at this fraction. */
	private static final float PULL_RATIO = 1.8f;

	private final View headerContainer;
	private final View headerArrow;
	private final View headerProgress;
	private final TextView headerHint;
	/**
	 * The fixed pixel height the header layout declares; a taller header is ready, and a
	 * refreshing header is held at this height.
	 */
	private final int headerContentHeight;
	private final View footerContent;
	private final View footerProgress;
	private final TextView footerHint;
	/**
	 * Bottom margin the footer must exceed to become ready: 50 dp, e.g. 150 px at density 3.
	 */
	private final int pullLoadDelta;

	private int headerState = STATE_NORMAL;
	private int footerState = STATE_NORMAL;
	private boolean pullRefreshEnable = true;
	private boolean pullLoadEnable = false;
	/**
	 * -1 means no gesture is being tracked; onTouchEvent then takes the next event's position as
	 * the start.
	 */
	private float lastY = -1;

	private XListViewRefreshListener listener;
	private XListViewListener movedListener;
	private OnScrollListener scrollListener;
	private int toolbarHeight;
	private int movedOffset;
	private int lastFirst;
	/**
	 * Tops of the children at the previous scroll callback, indexed from lastFirst, used to
	 * measure how far the rows moved.
	 */
	private int[] lastTops = new int[0];

	public XListView(Context context) {
		this(context, null);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = LayoutInflater.from(context);
		View header = inflater.inflate(R.layout.xlistview_header, null);
		headerContainer = header.findViewById(R.id.xlistview_header_container);
		headerArrow = header.findViewById(R.id.xlistview_header_arrow);
		headerProgress = header.findViewById(R.id.xlistview_header_progressbar);
		headerHint = (TextView) header.findViewById(R.id.xlistview_header_hint_textview);
		headerContentHeight = header.findViewById(R.id.xlistview_header_content).getLayoutParams().height;
		addHeaderView(header);

		View footer = inflater.inflate(R.layout.xlistview_footer, null);
		footerContent = footer.findViewById(R.id.xlistview_footer_content);
		footerProgress = footer.findViewById(R.id.xlistview_footer_progressbar);
		footerHint = (TextView) footer.findViewById(R.id.xlistview_footer_hint_textview);
		footerContent.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		// Hidden until setPullLoadEnable(true), to match pullLoadEnable starting false.
		footerContent.setVisibility(View.GONE);
		addFooterView(footer);
		pullLoadDelta = (int) (50 * getResources().getDisplayMetrics().density);

		// Calls the super version because this class overrides setOnScrollListener to store the
		// caller's listener instead.
		super.setOnScrollListener(this);
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnable = enable;
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoadEnable = enable;
		if (enable) {
			// Resets the footer, so enabling it again also drops a loading state left from before.
			setFooterState(STATE_NORMAL);
		}
		footerContent.setVisibility(enable ? View.VISIBLE : View.GONE);
	}

	public void setXListViewListener(XListViewRefreshListener l) {
		listener = l;
	}

	public void setDownOrUpListener(XListViewListener l) {
		movedListener = l;
	}

	/** Height of the header that onMoved slides away; the reported offset stays within it. */
	public void setmToolbarHeight(int height) {
		toolbarHeight = height;
		// Clamps an offset already reported above the new height and reports the clamped value at
		// once.
		if (movedOffset > height) {
			movedOffset = height;
			if (movedListener != null) {
				movedListener.onMoved(movedOffset);
			}
		}
	}

	/** Ends a running refresh; does nothing when none runs. */
	public void stopRefresh() {
		if (headerState == STATE_LOADING) {
			setHeaderState(STATE_NORMAL);
			// Closes the header fully; it was held at headerContentHeight while loading.
			animateHeaderTo(0);
		}
	}

	/** Ends a running load-more; does nothing when none runs. */
	public void stopLoadMore() {
		// Only resets the state; the footer margin was already animated back to 0 on release.
		if (footerState == STATE_LOADING) {
			setFooterState(STATE_NORMAL);
		}
	}

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		scrollListener = l;
	}

	private void setHeaderState(int state) {
		headerState = state;
		headerArrow.setVisibility(state == STATE_LOADING ? View.INVISIBLE : View.VISIBLE);
		headerProgress.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.INVISIBLE);
		headerArrow.setRotation(state == STATE_READY ? 180 : 0);
		headerHint.setText(state == STATE_LOADING ? "正在刷新..." : state == STATE_READY ? "松开刷新" : "下拉刷新");
	}

	private void setFooterState(int state) {
		footerState = state;
		footerProgress.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.GONE);
		footerHint.setText(state == STATE_LOADING ? "正在加载..." : state == STATE_READY ? "松开载入更多" : "查看更多");
	}

	private void startLoadMore() {
		// Blocks a second request while one runs, whether it comes from a click or a release.
		if (!pullLoadEnable || footerState == STATE_LOADING) {
			return;
		}
		setFooterState(STATE_LOADING);
		if (listener != null) {
			listener.onLoadMore();
		}
	}

	private int getHeaderHeight() {
		return headerContainer.getLayoutParams().height;
	}

	private void setHeaderHeight(int height) {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) headerContainer.getLayoutParams();
		// A negative height, from pushing up on a closed header, is set to 0.
		lp.height = Math.max(0, height);
		headerContainer.setLayoutParams(lp);
	}

	private int getFooterMargin() {
		return ((LinearLayout.LayoutParams) footerContent.getLayoutParams()).bottomMargin;
	}

	private void setFooterMargin(int margin) {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) footerContent.getLayoutParams();
		lp.bottomMargin = Math.max(0, margin);
		footerContent.setLayoutParams(lp);
	}

	private void animateHeaderTo(int height) {
		// Animates from the current height over 300 ms, calling setHeaderHeight on every frame.
		ValueAnimator animator = ValueAnimator.ofInt(getHeaderHeight(), height).setDuration(300);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				setHeaderHeight((Integer) animation.getAnimatedValue());
			}
		});
		animator.start();
	}

	private void animateFooterTo(int margin) {
		ValueAnimator animator = ValueAnimator.ofInt(getFooterMargin(), margin).setDuration(300);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				setFooterMargin((Integer) animation.getAnimatedValue());
			}
		});
		animator.start();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// When the gesture's down did not reach this method, the first event becomes the start, so
		// the first move gives dy 0.
		if (lastY == -1) {
			lastY = ev.getRawY();
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Change since the previous event, in raw screen pixels so that scrolling the list
			// does not shift it.
			float dy = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			// The header takes the move when the list is at its top and either the header is
			// already open or the finger moves down; e.g. dy 36 px grows it by 20 px after
			// PULL_RATIO.
			if (pullRefreshEnable && getFirstVisiblePosition() == 0 && (getHeaderHeight() > 0 || dy > 0)) {
				setHeaderHeight(getHeaderHeight() + (int) (dy / PULL_RATIO));
				if (headerState != STATE_LOADING) {
					// A running refresh keeps its loading state while the user drags the header
					// again.
					setHeaderState(getHeaderHeight() > headerContentHeight ? STATE_READY : STATE_NORMAL);
				}
				// Keeps the header row at the top so the list does not scroll while the header
				// grows.
				setSelection(0);
			} else if (pullLoadEnable && footerState != STATE_LOADING && getLastVisiblePosition() == getCount() - 1
					&& (getFooterMargin() > 0 || dy < 0)) {
				// dy is negative when pulling up, so subtracting it grows the margin; e.g. dy -90
				// adds 50 px.
				setFooterMargin(getFooterMargin() - (int) (dy / PULL_RATIO));
				setFooterState(getFooterMargin() > pullLoadDelta ? STATE_READY : STATE_NORMAL);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			lastY = -1;
			if (getHeaderHeight() > 0) {
				if (headerState == STATE_READY) {
					setHeaderState(STATE_LOADING);
					if (listener != null) {
						listener.onRefresh();
					}
				}
				// A started refresh holds the header at its content height; otherwise the header
				// springs back closed.
				animateHeaderTo(headerState == STATE_LOADING ? headerContentHeight : 0);
			}
			if (getFooterMargin() > 0) {
				if (footerState == STATE_READY) {
					// startLoadMore checks pullLoadEnable and an already running load again.
					startLoadMore();
				}
				animateFooterTo(0);
			}
			break;
		}
		// The super call runs for every event, so normal list scrolling and item clicks keep
		// working.
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollListener != null) {
			scrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (scrollListener != null) {
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
		if (movedListener != null) {
			reportMoved(firstVisibleItem);
		}
	}

	/**
	 * Finds how far the content moved since the last call through a row visible both times, and
	 * slides the toolbar offset by it: scrolling down hides the toolbar, scrolling up shows it.
	 */
	private void reportMoved(int first) {
		int count = getChildCount();
		int dy = 0;
		boolean found = false;
		for (int i = 0; i < count && !found; i++) {
			// k is this child's index in lastTops, that is, the same adapter position as seen at
			// the previous call.
			int k = first + i - lastFirst;
			if (k >= 0 && k < lastTops.length) {
				// Example: a row whose top was 120 and is now 80 gives dy 40, because the content
				// moved up 40 px.
				dy = lastTops[k] - getChildAt(i).getTop();
				found = true;
			}
		}
		if (!found) {
			// When no row is shared with the previous call, for example after a fast jump, a full
			// toolbar height is taken in the direction of the position change.
			dy = first > lastFirst ? toolbarHeight : -toolbarHeight;
		}
		lastFirst = first;
		lastTops = new int[count];
		for (int i = 0; i < count; i++) {
			lastTops[i] = getChildAt(i).getTop();
		}
		// Example: toolbarHeight 150, movedOffset 130 and dy 40 give 150, fully hidden; negative
		// sums clamp to 0.
		int offset = Math.max(0, Math.min(toolbarHeight, movedOffset + dy));
		// Reports only real changes, so onMoved does not fire on every scroll callback.
		if (offset != movedOffset) {
			movedOffset = offset;
			movedListener.onMoved(offset);
		}
	}
}
