/*
 * Draws 26 letters in equal cells down the view and maps each touch to a cell. A touch highlights
 * the letter and shows it in the TextView given to setNowTextView. It also selects, in the list
 * given to setPuListView, the first brand from setList with that initial. Lifting the finger hides
 * the TextView. Without a brand list or list view the bar still highlights letters but does not
 * scroll anything.
 */
package com.ellavel.czj.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ellavel.czj.entity.CarBrandBean;

import java.util.List;

/**
 * Vertical A-Z index bar of the brand list. Touching a letter shows it in the letter TextView and
 * scrolls the list to the first brand with that initial.
 */
public class SelectLetterView extends View {

	private static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private List<CarBrandBean> list;
	private XListView listView;
	private TextView nowTextView;
	private String nowStr = "";

	public SelectLetterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
	}

	public void setList(List<CarBrandBean> list) {
		this.list = list;
	}

	public void setPuListView(XListView listView) {
		this.listView = listView;
	}

	public void setNowTextView(TextView textView) {
		this.nowTextView = textView;
	}

	/** Marks the current letter. */
	public void setNoStr(String str) {
		nowStr = str;
		if (nowTextView != null) {
			nowTextView.setText(str);
		}
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cell = getHeight() / (float) LETTERS.length();
		for (int i = 0; i < LETTERS.length(); i++) {
			String letter = LETTERS.substring(i, i + 1);
			paint.setColor(letter.equalsIgnoreCase(nowStr) ? 0xFFFF6600 : 0xFF666666);
			// Centres each letter in its cell: subtracting half of descent plus ascent moves the
			// baseline down so the glyph sits on the middle of the cell.
			canvas.drawText(letter, getWidth() / 2f, cell * (i + 0.5f) - (paint.descent() + paint.ascent()) / 2, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			if (nowTextView != null) {
				nowTextView.setVisibility(View.GONE);
			}
			return true;
		}
		// Example: on a 520 px bar each cell is 20 px, so y 45 gives index 2, the letter C;
		// touches above or below the bar clamp to A or Z.
		int index = Math.max(0, Math.min(LETTERS.length() - 1, (int) (event.getY() / getHeight() * LETTERS.length())));
		String letter = LETTERS.substring(index, index + 1);
		if (nowTextView != null) {
			nowTextView.setVisibility(View.VISIBLE);
		}
		setNoStr(letter);
		scrollTo(letter);
		// Returning true keeps the rest of the gesture coming here, so dragging along the bar
		// keeps changing the letter.
		return true;
	}

	private void scrollTo(String letter) {
		if (list == null || listView == null) {
			return;
		}
		for (int i = 0; i < list.size(); i++) {
			if (letter.equalsIgnoreCase(list.get(i).initial)) {
				// Adds the header count because list positions include header rows, such as the
				// pull header XListView adds; a letter with no brand leaves the list where it is.
				listView.setSelection(i + listView.getHeaderViewsCount());
				return;
			}
		}
	}
}
