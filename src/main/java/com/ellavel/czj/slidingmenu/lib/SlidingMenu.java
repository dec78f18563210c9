/*
 * Lays out menu and content once at full size and moves them only through translationX, driven by
 * one value, open. Drags change open directly; releases and showContent animate it, and setOpen
 * applies the clamp and both translations. menuShowing holds the target state, which onLayout
 * reapplies, so a size change keeps the menu open or closed.
 */
package com.ellavel.czj.slidingmenu.lib;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Side menu behind the content: the content slides aside by a swipe (or back by a tap on its
 * visible strip) and uncovers the menu, which is as wide as the screen less the behind offset.
 */
public class SlidingMenu extends ViewGroup {

	public static final int LEFT = 0;
	public static final int TOUCHMODE_MARGIN = 0;
	public static final int TOUCHMODE_FULLSCREEN = 1;

	private final Paint fadePaint = new Paint();
	private final int touchSlop;
	private final int margin;
	private View behind;
	private View content;
	/** 1 when the menu is on the left (content slides right), -1 for the right. */
	private int side = 1;
	private int behindOffset;
	private boolean fadeEnabled;
	private float fadeDegree;
	private float behindScrollScale;
	private int touchModeAbove = TOUCHMODE_MARGIN;
	private Drawable shadow;
	/** How far the content is slid aside, 0 (closed) to the menu width (open). */
	private float open;
	private boolean menuShowing;
	private ValueAnimator animator;
	private float downX;
	private float downY;
	private float lastX;
	private boolean dragging;

	public SlidingMenu(Context context) {
		super(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// 48 dp in pixels: the edge band that can start a drag in margin mode, and six times the
		// default shadow width.
		margin = (int) (48 * getResources().getDisplayMetrics().density);
		setWillNotDraw(false);
	}

	public void setContent(View view) {
		if (content != null) {
			// The old content view is removed first, so there is only ever one content child.
			removeView(content);
		}
		content = view;
		addView(view);
	}

	public void setMenu(View view) {
		if (behind != null) {
			removeView(behind);
		}
		behind = view;
		// Index 0 puts the menu first in drawing order, under the content.
		addView(view, 0);
	}

	public void setMode(int mode) {
		// Any mode other than LEFT is treated as a right-side menu.
		side = mode == LEFT ? 1 : -1;
		requestLayout();
	}

	/** The shadow drawn along the content's edge next to the menu. */
	public void setSecondaryShadowDrawable(int resId) {
		shadow = getResources().getDrawable(resId);
		invalidate();
	}

	/** Width of the content left visible when the menu is open. */
	public void setBehindOffset(int offset) {
		behindOffset = offset;
		requestLayout();
	}

	public void setFadeEnabled(boolean enabled) {
		fadeEnabled = enabled;
	}

	/** Darkness (0-1) of the menu while it is covered. */
	public void setFadeDegree(float degree) {
		fadeDegree = degree;
	}

	/** Fraction of the content's movement the menu follows (0 = the menu stands still). */
	public void setBehindScrollScale(float scale) {
		behindScrollScale = scale;
	}

	public void setTouchModeAbove(int mode) {
		touchModeAbove = mode;
	}

	public boolean isMenuShowing() {
		return menuShowing;
	}

	public void showContent() {
		menuShowing = false;
		animateTo(0);
	}

	private void showMenu() {
		menuShowing = true;
		animateTo(menuWidth());
	}

	private int menuWidth() {
		// Example: a 1080 px view with behindOffset 160 gives a 920 px menu; an offset wider than
		// the view gives 0.
		return Math.max(0, getWidth() - behindOffset);
	}

	private void setOpen(float value) {
		open = Math.max(0, Math.min(menuWidth(), value));
		if (content != null) {
			content.setTranslationX(side * open);
		}
		if (behind != null) {
			// The menu is shifted by (menuWidth - open) * scale toward its hidden side and reaches
			// 0 when fully open. Example: width 920, open 460 and scale 0.5 put it 230 px off.
			behind.setTranslationX(-side * (menuWidth() - open) * behindScrollScale);
		}
		invalidate();
	}

	private void animateTo(float target) {
		if (animator != null) {
			animator.cancel();
		}
		// Before the first layout the width is 0, so the clamp sets open to 0; onLayout later
		// reapplies the target from menuShowing.
		if (getWidth() == 0) {
			setOpen(target);
			return;
		}
		// Starting from the current open value lets an interrupted animation continue without a
		// jump.
		animator = ValueAnimator.ofFloat(open, target).setDuration(250);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				setOpen((Float) animation.getAnimatedValue());
			}
		});
		animator.start();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(width, height);
		int exactHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		if (content != null) {
			content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), exactHeight);
		}
		if (behind != null) {
			behind.measure(MeasureSpec.makeMeasureSpec(Math.max(0, width - behindOffset), MeasureSpec.EXACTLY), exactHeight);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		if (content != null) {
			content.layout(0, 0, width, b - t);
		}
		if (behind != null) {
			// A right menu starts at behindOffset so that its right edge meets the view's right
			// edge.
			int left = side == 1 ? 0 : behindOffset;
			behind.layout(left, 0, left + behind.getMeasuredWidth(), b - t);
		}
		setOpen(menuShowing ? menuWidth() : 0);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (content == null || open == 0) {
			return;
		}
		// edge is the content's border next to the menu: open for a left menu, width - open for a
		// right one.
		int edge = side == 1 ? (int) open : getWidth() - (int) open;
		if (fadeEnabled && behind != null) {
			// The alpha falls as the menu opens: fadeDegree 0.6 at half open gives about 76 in the
			// top byte of black. The division is safe because open > 0 implies menuWidth > 0.
			fadePaint.setColor((int) (fadeDegree * (1 - open / menuWidth()) * 255) << 24);
			canvas.drawRect(side == 1 ? 0 : edge, 0, side == 1 ? edge : getWidth(), getHeight(), fadePaint);
		}
		if (shadow != null) {
			int w = shadow.getIntrinsicWidth() > 0 ? shadow.getIntrinsicWidth() : margin / 6;
			shadow.setBounds(side == 1 ? edge - w : edge, 0, side == 1 ? edge : edge + w, getHeight());
			shadow.draw(canvas);
		}
	}

	/** Whether a touch starting at x may drag the content. */
	private boolean canStartDrag(float x) {
		if (menuShowing || touchModeAbove == TOUCHMODE_FULLSCREEN) {
			return true;
		}
		return side == 1 ? x < margin : x > getWidth() - margin;
	}

	private boolean onContentStrip(float x) {
		return side == 1 ? x > open : x < getWidth() - open;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = lastX = ev.getX();
			downY = ev.getY();
			dragging = false;
			// While the menu is open, touches on the content strip belong to the menu container.
			return menuShowing && onContentStrip(downX);
		case MotionEvent.ACTION_MOVE:
			float dx = Math.abs(ev.getX() - downX);
			// A drag needs more horizontal than vertical travel beyond the slop, so vertical
			// scrolls still reach the children.
			if (canStartDrag(downX) && dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
				dragging = true;
				lastX = ev.getX();
			}
			return dragging;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// Claiming the down event keeps the rest of the gesture coming here when no child took
			// it.
			return true;
		case MotionEvent.ACTION_MOVE:
			if (!dragging && canStartDrag(downX) && Math.abs(ev.getX() - downX) > touchSlop) {
				dragging = true;
			}
			if (dragging) {
				setOpen(open + side * (ev.getX() - lastX));
			}
			// lastX follows every move, so a drag that starts late does not jump by the earlier
			// travel.
			lastX = ev.getX();
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// A tap while open, with no drag, closes the menu; this is how a tap on the content
			// strip closes it.
			if (!dragging && menuShowing) {
				showContent();
			} else if (open > menuWidth() / 2f) {
				showMenu();
			} else {
				showContent();
			}
			dragging = false;
			return true;
		}
		return false;
	}
}
