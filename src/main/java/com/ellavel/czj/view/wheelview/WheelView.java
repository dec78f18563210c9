/*
 * Draws the adapter's items in rows around a centre band, shifted by offset. currentItem and
 * offset are kept consistent by scrollBy, which every drag step and animation frame goes through.
 * Releasing a drag, or calling setCyclic with animation, starts one animator that scrolls by a
 * computed distance and ends at offset 0. An adapter must be set before the view draws or is
 * touched, since both read its count.
 */
package com.ellavel.czj.view.wheelview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.Interpolator;

/**
 * Vertical scroll wheel over an ArrayWheelAdapter: the item in the middle band is the current
 * one. A drag or fling ends snapped to an item, animated with the interpolator.
 */
public class WheelView extends View {

	/**
	 * The default height is five rows, e.g. 600 px at 120 px a row.
	 */
	private static final int VISIBLE_ITEMS = 5;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final int itemHeight;
	private ArrayWheelAdapter adapter;
	private int currentItem;
	private boolean cyclic;
	/** Distance the items are drawn below their rest place, within half an item. */
	private float offset;
	private Interpolator interpolator;
	private ValueAnimator animator;
	private VelocityTracker tracker;
	private float lastY;

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().scaledDensity;
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(18 * density);
		// 40 sp in pixels; e.g. scaledDensity 3 gives 120 px.
		itemHeight = (int) (40 * density);
	}

	public void setAdapter(ArrayWheelAdapter adapter) {
		this.adapter = adapter;
	}

	public void setInterpolator(Interpolator interpolator) {
		this.interpolator = interpolator;
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		setCurrentItem(index, false);
	}

	/**
	 * Turns wrap-around on or off, then moves the wheel to item index, scrolling there when
	 * animated.
	 */
	public void setCyclic(boolean cyclic, int index, boolean animated) {
		this.cyclic = cyclic;
		setCurrentItem(index, animated);
	}

	private void setCurrentItem(int index, boolean animated) {
		if (animated) {
			// The distance that brings the target item to the centre: e.g. current 5, target 2,
			// offset 10 and 120 px rows give 3*120 - 10 = 350 px down.
			animateBy((currentItem - index) * itemHeight - offset);
		} else {
			currentItem = index;
			offset = 0;
			invalidate();
		}
	}

	/** Moves the items down by dy, passing the current item on at each half item. */
	private void scrollBy(float dy) {
		int count = adapter.getItemsCount();
		offset += dy;
		// Dragging down by more than half a row makes the previous item current and takes a row
		// off offset; without wrap-around this stops at item 0.
		while (offset > itemHeight / 2f && (cyclic || currentItem > 0)) {
			// Adding count before the modulo makes item 0 wrap to the last item instead of a
			// negative index.
			currentItem = (currentItem - 1 + count) % count;
			offset -= itemHeight;
		}
		while (offset < -itemHeight / 2f && (cyclic || currentItem < count - 1)) {
			currentItem = (currentItem + 1) % count;
			offset += itemHeight;
		}
		// At an end without wrap-around the wheel cannot move further, so offset toward the
		// missing side is dropped.
		if (!cyclic && ((currentItem == 0 && offset > 0) || (currentItem == count - 1 && offset < 0))) {
			offset = 0;
		}
		invalidate();
	}

	private void animateBy(final float distance) {
		if (animator != null) {
			animator.cancel();
		}
		animator = ValueAnimator.ofFloat(0, distance).setDuration(400);
		animator.setInterpolator(interpolator);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			float done = 0;

			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float value = (Float) animation.getAnimatedValue();
				// Applies only the change since the last frame, because scrollBy adds to offset.
				scrollBy(value - done);
				done = value;
				if (animation.getAnimatedFraction() == 1f) {
					// Clears the rounding left after the last frame so the wheel rests exactly on
					// an item.
					offset = 0;
				}
			}
		});
		animator.start();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height = resolveSize(itemHeight * VISIBLE_ITEMS, heightMeasureSpec);
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int count = adapter.getItemsCount();
		float center = getHeight() / 2f;
		paint.setColor(0xFFCCCCCC);
		canvas.drawLine(0, center - itemHeight / 2f, getWidth(), center - itemHeight / 2f, paint);
		canvas.drawLine(0, center + itemHeight / 2f, getWidth(), center + itemHeight / 2f, paint);
		float textShift = -(paint.descent() + paint.ascent()) / 2;
		// Rows drawn on each side: e.g. 600 / 120 / 2 + 1 = 3, one more than fit, so a shifted row
		// still fills the edge.
		int half = getHeight() / itemHeight / 2 + 1;
		for (int i = -half; i <= half; i++) {
			int index = currentItem + i;
			if (cyclic) {
				// The double modulo also maps negative indexes: with 10 items, -1 becomes 9.
				index = ((index % count) + count) % count;
			} else if (index < 0 || index >= count) {
				continue;
			}
			paint.setColor(i == 0 ? 0xFF333333 : 0xFF999999);
			canvas.drawText(adapter.getItem(index), getWidth() / 2f, center + i * itemHeight + offset + textShift, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (tracker == null) {
			tracker = VelocityTracker.obtain();
		}
		tracker.addMovement(event);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			if (animator != null) {
				animator.cancel();
			}
			lastY = event.getY();
			// Stops a scrolling parent from taking the drag away.
			getParent().requestDisallowInterceptTouchEvent(true);
			break;
		case MotionEvent.ACTION_MOVE:
			scrollBy(event.getY() - lastY);
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			tracker.computeCurrentVelocity(1000);
			// A fling runs on for a quarter second at its release speed, then snaps to an item.
			float target = offset + tracker.getYVelocity() / 4;
			// Rounds to whole rows: e.g. offset 20 and velocity 600 px/s give a target of 170,
			// which is 1 row, so the wheel animates by 120 - 20 = 100 px.
			animateBy(Math.round(target / itemHeight) * itemHeight - offset);
			tracker.recycle();
			tracker = null;
			break;
		}
		// Consumes every event so the wheel receives the whole gesture.
		return true;
	}
}
